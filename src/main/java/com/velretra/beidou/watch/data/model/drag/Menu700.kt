package com.velretra.beidou.watch.data.model.drag

import com.velretra.base.getString
import com.velretra.beidou.watch.R

//700手表菜单
class Menu700 {
    /**
     * Stateless lookups keyed by the menu type Int; nothing here is cached or mutable, so they can
     * be called from anywhere without setup.
     */
    companion object{
        /**
         * Each TYPE_MENU_n holds n - 1, so the codes run without gaps from 0 (TYPE_MENU_1) to 47
         * (TYPE_MENU_48). The constants are private, so callers pass the raw Int.
         */
        private const val TYPE_MENU_1 = 0 //Daily target 每日目标
        private const val TYPE_MENU_2 = 1 //Heart rate 心率 ic_menu_hr
        private const val TYPE_MENU_3 = 2//Blood oxygen 血氧
        private const val TYPE_MENU_4 = 3//最新心电图 ecg
        private const val TYPE_MENU_5 = 4//身体动态 Body status
        private const val TYPE_MENU_6 = 5//定位 GPS
        private const val TYPE_MENU_7 = 6//指南针
        private const val TYPE_MENU_8 = 7//运动 Sport
        private const val TYPE_MENU_9 = 8//运动 记录 sport record
        private const val TYPE_MENU_10 = 9//Athletic ability运动能力
        private const val TYPE_MENU_11 = 10//睡眠 Sleep ic_menu_sleep
        private const val TYPE_MENU_12 = 11//高度 气压
        private const val TYPE_MENU_13 = 12//Weather forecast天气预报
        private const val TYPE_MENU_14 = 13//Stop watch秒表
        private const val TYPE_MENU_15 = 14//Countdown倒计时
        private const val TYPE_MENU_16 = 15//Alarm Clock闹钟
        private const val TYPE_MENU_17 = 16//主动拨号 telephone
        private const val TYPE_MENU_18 = 17//音乐
        /**
         * This type's icon comes from mipmap rather than drawable, as does type 44's; both lookups
         * still return a plain Int resource id.
         */
        private const val TYPE_MENU_19 = 18 //Alipay支付宝 ic_menu_alipay
        private const val TYPE_MENU_20 = 19//Flashlight 灯
        private const val TYPE_MENU_21 = 20//Calendar日历
        private const val TYPE_MENU_22 = 21//Find phone 查找手机
        private const val TYPE_MENU_23 = 22 //Transit Card 交通卡
        private const val TYPE_MENU_24 = 23//Setting 设置
        private const val TYPE_MENU_25 = 24//喝水提醒 Water reminder
        private const val TYPE_MENU_26 = 25//Sound recorder 录音机
        private const val TYPE_MENU_27 = 26//番茄闹钟 Pomodoro clock
        private const val TYPE_MENU_28 = 27//世界时钟 World clock
        private const val TYPE_MENU_29 = 28 //Flight information 航班信息
        private const val TYPE_MENU_30 = 29 //噪音检测 Sound level meter
        private const val TYPE_MENU_31 = 30//实时路况 Baidu map
        private const val TYPE_MENU_32 = 31//饿了么 Eleme
        private const val TYPE_MENU_33 = 32//Breathing training 呼吸训练
        private const val TYPE_MENU_34 = 33 //Take picture 相机控制
        private const val TYPE_MENU_35 = 34 //Weight 体重
        private const val TYPE_MENU_36 = 35 //Lag adviser 时差
        private const val TYPE_MENU_37 = 36//Environment Thermometer环境温度计
        private const val TYPE_MENU_38 = 37//Score board 记分盘
        private const val TYPE_MENU_39 = 38//咖啡因窗口 caffeine window
        private const val TYPE_MENU_40= 39//Training Course 训练课程
        private const val TYPE_MENU_41= 40//地图显示 Map display
        private const val TYPE_MENU_42= 41//训练计划 Training program
        private const val TYPE_MENU_43= 42//Mini check-up 迷你检测
        private const val TYPE_MENU_44= 43//门禁卡 Access card
        /**
         * Like type 18, this icon is a mipmap resource, so a rename must look there and not in
         * drawable.
         */
        private const val TYPE_MENU_45= 44//体温计 thermometer
        private const val TYPE_MENU_46= 45//峡谷机战 war ic_menu_war
        private const val TYPE_MENU_47= 46//伴飞 flight ic_menu_flight
        /**
         * A new code should take 48. Reusing an existing value would make only the first matching
         * branch in each when ever run.
         */
        private const val TYPE_MENU_48= 47//野径探索 wild exploration

        //获取菜单图标
        fun getIconFromType(type:Int,name:String):Int{
            // Only type 0 and unmatched types read name; every other branch returns a fixed
            // resource id. A new TYPE_MENU constant needs a branch here and in getNameFromType, or
            // its icon silently falls back to the daily-target one.
            return when(type) {
                //每日目标
                TYPE_MENU_1 ->{
                    // The match is a case-sensitive substring test, so "TA700 Pro" gets the plain
                    // icon, while "ta700" or an empty name gets the _3000 one.
                    if (name.contains("TA700")){
                        R.drawable.ic_menu_daily_goal
                    }else{
                        R.drawable.ic_menu_daily_goal_3000
                    }
                }
                //心率
                TYPE_MENU_2 -> R.drawable.ic_menu_hr
                //血氧
                TYPE_MENU_3 -> R.drawable.ic_menu_spo2
                //最新心电图
                TYPE_MENU_4 -> {
                    // This branch is a block only by style; it returns the same single id as the
                    // one-line branches.
                    R.drawable.ic_menu_ecg
                }
                //身体动态
                TYPE_MENU_5 -> R.drawable.ic_menu_body_status
                //手环定位
                TYPE_MENU_6 -> R.drawable.ic_menu_location
                //指南针
                TYPE_MENU_7 -> R.drawable.ic_menu_compass
                //运动
                TYPE_MENU_8 -> R.drawable.ic_menu_sport
                //运动记录
                TYPE_MENU_9 -> R.drawable.ic_menu_sport_record
                //运动能力
                TYPE_MENU_10 -> R.drawable.ic_menu_sport_ability
                //睡眠
                TYPE_MENU_11 -> R.drawable.ic_menu_sleep
                //高度气压
                TYPE_MENU_12 -> R.drawable.ic_menu_altitude_barometer
                //天气预报
                TYPE_MENU_13 -> R.drawable.ic_menu_weather
                //秒表
                TYPE_MENU_14 -> R.drawable.ic_menu_stopwatch
                //倒计时
                TYPE_MENU_15 -> R.drawable.ic_menu_countdown
                //闹钟
                TYPE_MENU_16 -> R.drawable.ic_menu_clock
                //拨电话
                TYPE_MENU_17 -> R.drawable.ic_menu_phone
                //音乐
                TYPE_MENU_18 -> R.drawable.ic_menu_music
                //支付宝
                TYPE_MENU_19 -> R.mipmap.ic_menu_alipay
                //手电筒
                TYPE_MENU_20 -> R.drawable.ic_menu_flashlight
                //日历
                TYPE_MENU_21 -> R.drawable.ic_menu_calendar
                //查找手机
                TYPE_MENU_22 -> R.drawable.ic_menu_find_watch
                //交通卡 卡贴
                TYPE_MENU_23 -> R.drawable.ic_menu_transit_code
                //设置
                TYPE_MENU_24 -> R.drawable.ic_menu_setting
                //喝水提醒
                TYPE_MENU_25-> R.drawable.ic_menu_water_helper
                //录音机
                TYPE_MENU_26 -> R.drawable.ic_menu_sound_recorder
                //番茄闹钟
                TYPE_MENU_27 -> R.drawable.ic_menu_pomodoro
                //世界时钟
                TYPE_MENU_28 -> R.drawable.ic_menu_world_clock
                //航班信息
                TYPE_MENU_29 -> R.drawable.ic_menu_flight_info
                //噪音检测
                TYPE_MENU_30-> R.drawable.ic_menu_db
                //实时路况
                TYPE_MENU_31-> R.drawable.ic_menu_baidu
                //饿了么
                TYPE_MENU_32-> R.drawable.ic_menu_eleme
                //呼吸训练
                TYPE_MENU_33-> R.drawable.ic_menu_breathing_training
                //相机控制
                TYPE_MENU_34-> R.drawable.ic_menu_take_picture
                //体重
                TYPE_MENU_35-> R.drawable.ic_menu_weight
                //时差顾问
                TYPE_MENU_36-> R.drawable.ic_menu_time_difference
                //环境温度计
                TYPE_MENU_37-> R.drawable.ic_menu_environmental_thermometer
                //记分盘
                TYPE_MENU_38-> R.drawable.ic_menu_score
                //咖啡因窗口
                TYPE_MENU_39-> R.drawable.ic_menu_caffeine
                //Training course 训练课程
                TYPE_MENU_40->R.drawable.ic_menu_training_course
                //Map display  地图显示
                TYPE_MENU_41->R.drawable.ic_menu_map
                //Training plan 训练计划
                TYPE_MENU_42->R.drawable.ic_menu_training_plan
                //Mini check-up 迷你检测
                TYPE_MENU_43->R.drawable.ic_menu_mini_checkup
                //门禁卡 Access card
                TYPE_MENU_44->R.drawable.ic_menu_access_card
                //体温计
                TYPE_MENU_45->R.mipmap.ic_menu_thermometer
                //峡谷机战
                TYPE_MENU_46-> R.drawable.ic_menu_war
                //伴飞
                TYPE_MENU_47-> R.drawable.ic_menu_flight
                //野径探索
                TYPE_MENU_48-> R.drawable.ic_menu_wild
                else -> {
                    // Any type outside 0..47 lands here and gets the daily-target icon, picked by
                    // the same name test as type 0. An unknown type therefore shows that icon
                    // instead of failing, while getNameFromType returns the unknown string for the
                    // same input.
                    if (name.contains("TA700")){
                        R.drawable.ic_menu_daily_goal
                    }else{
                        R.drawable.ic_menu_daily_goal_3000
                    }
                }
            }
        }

        //获取菜单名称
        fun getNameFromType(type:Int):String{
            // Unlike the icon lookup, the label depends on type alone. An unmatched type yields
            // the unknown string rather than the daily-target label, so the two lookups disagree
            // on unknown input.
            return when(type) {
                //每日目标
                TYPE_MENU_1 -> getString(R.string.daily_target)
                //心率
                TYPE_MENU_2 -> getString(R.string.heart_rate)
                //血氧
                TYPE_MENU_3 -> getString(R.string.bo)
                //最新心电图
                TYPE_MENU_4 -> getString(R.string.ecg)
                //身体动态
                TYPE_MENU_5 -> getString(R.string.body_status)
                //定位手环
                TYPE_MENU_6 -> getString(R.string.positioning_timing)
                //指南针
                TYPE_MENU_7 -> getString(R.string.compass)
                //运动
                TYPE_MENU_8 -> getString(R.string.workout)
                //运动记录
                TYPE_MENU_9 -> getString(R.string.sport_record)
                //运动能力
                TYPE_MENU_10 -> getString(R.string.athletic_ability)
                //睡眠
                TYPE_MENU_11 -> getString(R.string.sleep)
                //高度气压
                TYPE_MENU_12 -> getString(R.string.altitude_barometer)
                //天气预报
                TYPE_MENU_13 -> getString(R.string.weather)
                //秒表
                TYPE_MENU_14 -> getString(R.string.stopwatch)
                //倒计时
                TYPE_MENU_15 -> getString(R.string.countdown)
                //闹钟
                TYPE_MENU_16 -> getString(R.string.clock)
                //拨电话
                TYPE_MENU_17 -> getString(R.string.telephone)
                //音乐
                TYPE_MENU_18 -> getString(R.string.music)
                //支付宝
                TYPE_MENU_19 -> getString(R.string.alipay)
                //手电筒
                TYPE_MENU_20 -> getString(R.string.flashlight)
                //日历
                TYPE_MENU_21 -> getString(R.string.calendar)
                //查找手机
                TYPE_MENU_22 -> getString(R.string.find_phone)
                //交通卡 卡贴
                TYPE_MENU_23 -> getString(R.string.transit_code)
                //设置
                TYPE_MENU_24 -> getString(R.string.setting)
                //喝水提醒
                TYPE_MENU_25 -> getString(R.string.water_reminder)
                //录音机
                TYPE_MENU_26 -> getString(R.string.recorder)
                //番茄闹钟
                TYPE_MENU_27 -> getString(R.string.tomato_clock)
                //世界时钟
                TYPE_MENU_28 -> getString(R.string.world_clock)
                //航班信息
                TYPE_MENU_29 -> getString(R.string.flight_information)
                //噪音检测
                TYPE_MENU_30-> getString(R.string.sound_level_meter)
                //实时路况
                TYPE_MENU_31-> getString(R.string.baidu_map)
                //饿了么
                TYPE_MENU_32-> getString(R.string.eleme)
                //呼吸训练
                TYPE_MENU_33-> getString(R.string.breathing_training)
                //拍摄
                TYPE_MENU_34-> getString(R.string.camera_control)
                //体重记录
                TYPE_MENU_35-> getString(R.string.weight_record)
                //时差
                TYPE_MENU_36-> getString(R.string.jet_lag_adviser)
                //环境温度计
                TYPE_MENU_37-> getString(R.string.environmental_thermometer)
                //记分盘
                TYPE_MENU_38-> getString(R.string.scoreboard)
                //咖啡因窗口
                TYPE_MENU_39-> getString(R.string.caffeine_window)
                //训练课程
                TYPE_MENU_40-> getString(R.string.training_course)
                //地图显示
                TYPE_MENU_41->getString(R.string.map)
                //训练计划
                TYPE_MENU_42->getString(R.string.training_plan)
                //迷你检测
                TYPE_MENU_43->getString(R.string.mini_check_up)
                //门禁卡
                TYPE_MENU_44->getString(R.string.access_card)
                //体温计
                TYPE_MENU_45->getString(R.string.thermometer)
                //峡谷战机
                TYPE_MENU_46->getString(R.string.menu_war)
                //伴飞
                TYPE_MENU_47->getString(R.string.menu_flight)
                //野径探索
                TYPE_MENU_48->getString(R.string.menu_wild_exploration)
                else -> {
                    // This covers negative codes and anything above 47 as well as gaps left by a
                    // removed constant.
                    getString(R.string.unknown)
                }
            }
        }
    }
}
