/*
 * Defines integer event ids for the app's event bus as constants only, with no state or methods.
 * Ids are grouped into ranges. Each group has a private base equal to EVENT_ID_BASE times a group
 * number, and each public id adds a small offset to one base. A receiver compares an incoming id
 * against these constants, so every id must be unique across all groups. Groups are 256 apart, so
 * an offset below 256 keeps its id inside its own range.
 */
package com.velretra.beidou.watch.message

/**
 * Eventbus事件id，后续都在这里配置吧
 */
class EventMessage {
    /**
     * All values are compile-time constants, so callers refer to them as EventMessage.EVENT_...
     * without creating an instance.
     */
    companion object {
        /**
         * 0x0100 is 256, so the group bases are 256 (Bluetooth, times 1), 512 (training plan), 768
         * (home sync), 1024 (notification settings), 1280 (activity), 1536 (service), 1792 (ECG),
         * 2048 (WiFi), 2304 (Bluetooth messages) and 2560 (general messages).
         */
        private const val EVENT_ID_BASE = 0x0100

        // 与训练计划相关事件
        private const val EVENT_TRAIN_PLAN = EVENT_ID_BASE * 2
        // 修改了训练计划后，收到新计划的广播
        const val EVENT_JOIN_TRAIN_PLAN_HAS_UPDATE = EVENT_TRAIN_PLAN + 1

        /**
         * The home sync base is 768, so its ids run 769 to 777 for offsets 1 to 9 and 784 to 788
         * for offsets 16 to 20, leaving offsets 10 to 15 free.
         */
        private const val EVENT_HOME_SYNC = EVENT_ID_BASE * 3
        // 重定向到运动界面
        const val EVENT_REDIRECT_SPORT_FRAGMENT = EVENT_HOME_SYNC + 1

        // 成功获取手表数据和服务器数据完成
        const val EVENT_GET_HOME_DATA_SUCCESS_WITH_SERVER = EVENT_HOME_SYNC + 2

        // 同步全部数据完成
        const val EVENT_SYNC_ALL_DATA_FINISH = EVENT_HOME_SYNC + 3

        // 获取当前日期所拥有的激活的App列表
        const val EVENT_GET_EDIT_LIST = EVENT_HOME_SYNC + 4
        // 喝水信息有更新
        const val EVENT_WATER_INFO_CHANGE = EVENT_HOME_SYNC + 5
        // 喝水信息有更新，由网络返回
        const val EVENT_WATER_INFO_CHANGE_NET = EVENT_HOME_SYNC + 6
        // 体重信息有更新
        const val EVENT_WEIGHT_INFO_CHANGE_NET = EVENT_HOME_SYNC + 7
        // 身高信息有更新
        const val EVENT_HEIGHT_INFO_CHANGE_NET = EVENT_HOME_SYNC + 8

        // 训练计划已经修改了
        const val EVENT_PLAN_EDIT_SUCCESS = EVENT_HOME_SYNC + 9
        // 开始训练
        const val EVENT_START_TRAIN_SUCCESS = EVENT_HOME_SYNC + 16
        // 添加挑战
        const val EVENT_ADD_CHALLENGE_SUCCESS = EVENT_HOME_SYNC + 17

        // 刷新主界面的日期
        const val EVENT_HOME_DATE_CHANGE = EVENT_HOME_SYNC + 18
        // 目标日期变化
        const val EVENT_TARGET_DATE_CHANGE = EVENT_HOME_SYNC + 19
        // 切换主题
        const val EVENT_THEME_CHANGE = EVENT_HOME_SYNC + 20

        //蓝牙适配器状态改变
        private const val EVENT_BLUETOOTH = EVENT_ID_BASE * 1
        //蓝牙打开
        const val EVENT_BLE_ON = EVENT_BLUETOOTH + 1
        //蓝牙关闭
        const val EVENT_BLE_OFF = EVENT_BLUETOOTH + 2
        //手表已经连接
        const val EVENT_WATCH_CONNECTED = EVENT_BLUETOOTH + 3
        //手表未连接
        const val EVENT_WATCH_DISCONNECTED = EVENT_BLUETOOTH + 4
        //开始搜索手表
        const val EVENT_WATCH_SEARCH_START = EVENT_BLUETOOTH + 5
        //手表搜索结束
        const val EVENT_WATCH_SEARCH_END = EVENT_BLUETOOTH + 6
        //ble发送log
        const val EVENT_WATCH_BLE_LOG = EVENT_BLUETOOTH + 18
        //ble中的mtu异常
        const val EVENT_MTU_EXCEPTION = EVENT_BLUETOOTH + 9

        // 开始同步全部数据
        const val EVENT_START_SYNC_ALL_DATA = EVENT_BLUETOOTH + 7

        //更新同步进度
        const val EVENT_WATCH_SYNC_PROGRESS = EVENT_BLUETOOTH + 20
        //手表版本
        const val EVENT_WATCH_VERSION = EVENT_BLUETOOTH + 21
        //更新手表电池电量
        const val EVENT_WATCH_BATTERY = EVENT_BLUETOOTH + 22
        //更新点击系统电话后的处理
        const val EVENT_BLE_DEAL_CALL = EVENT_BLUETOOTH + 23
        //定位
        const val EVENT_BLE_LOCATION = EVENT_BLUETOOTH + 24
        // 更新GPS定位频次
        const val EVENT_WATCH_SYNC_GNSS_PER = EVENT_BLUETOOTH + 32
        // 更新睡眠数据
        const val EVENT_WATCH_SLEEP_LOG = EVENT_BLUETOOTH + 33
        // AI语音功能
        const val EVENT_AI_VOICE = EVENT_BLUETOOTH + 34
        // 同步心率状态变化
        const val EVENT_SPORT_HR = EVENT_BLUETOOTH + 35
        // 必须前台同步数据
        const val EVENT_FOREGROUND_SYNC = EVENT_BLUETOOTH + 36
        // GATT 全部就绪
        const val EVENT_GATT_ALL_READY = EVENT_BLUETOOTH + 8
        // 刷新手环的蓝牙状态
        const val EVENT_BLE_STATE_257 = EVENT_BLUETOOTH + 16
        // 新的运动计数
        const val EVENT_WATCH_SYNC_SPORT_NUM = EVENT_BLUETOOTH + 25
        /**
         * The Bluetooth offsets in use are 1 to 9, 16 to 25 and 32 to 36, declared out of order,
         * and this one is 256 + 19 = 275. Check the whole list before adding an offset, because
         * Kotlin accepts two constants with the same value without complaint.
         */
        const val EVENT_BLE_BOND_STATE_CHANGE = EVENT_BLUETOOTH + 19

        // 通用消息
        private const val EVENT_COMMEN_MSG_BASE = EVENT_ID_BASE * 10
        /**
         * General messages start at 2560, and this id is 2599. Offsets in this group use 1 to 9,
         * 16 to 25, 32 to 41 and 48 to 53, scattered through the rest of the companion object.
         */
        const val EVENT_BLE_SERVICE = EVENT_COMMEN_MSG_BASE + 39

        /**
         * 2560 + 41 = 2601, one above EVENT_AT_DATA, which is declared after it.
         */
        const val EVENT_WATCH_REQUEST_SYNC = EVENT_COMMEN_MSG_BASE + 41
        const val EVENT_AT_DATA = EVENT_COMMEN_MSG_BASE + 40
        /**
         * 2592 is the lowest id of the 32 to 41 block in this group.
         */
        const val EVENT_VOICE_EXCEPTION_MESSAGE = EVENT_COMMEN_MSG_BASE + 32
        // 水设备改版本进设置
        const val EVENT_WATER_SETTING_TO_WEB = EVENT_COMMEN_MSG_BASE + 34
        /**
         * 2593 sits next to EVENT_WATER_SETTING_TO_WEB (2594), which is declared before it.
         */
        const val EVENT_CONTACTS = EVENT_COMMEN_MSG_BASE + 33
        // 个人头像
        const val EVENT_PERSONAL_AVATAR = EVENT_COMMEN_MSG_BASE + 37
        // 音乐同步
        const val EVENT_MUSIC_CHANGE = EVENT_COMMEN_MSG_BASE + 38

        /**
         * 2596 falls between EVENT_AUDIO_CHANGE (2595) and EVENT_PERSONAL_AVATAR (2597) in value,
         * though it is declared in a different order.
         */
        const val EVENT_LOCK_SCREEN_UPDATE = EVENT_COMMEN_MSG_BASE + 36
        /// 音乐图片更新
        const val EVENT_AUDIO_CHANGE = EVENT_COMMEN_MSG_BASE + 35

        /**
         * This id is built on the Bluetooth base, not the general base it sits among, so its value
         * is 256 + 17 = 273 and differs from EVENT_SKIN_NEED_UPDATE (2561).
         */
        const val EVENT_WATCH_SKIN_CHANGED = EVENT_BLUETOOTH + 17


        //扫描耳机失败
        const val EVENT_BT_HEADSET_FAIL = EVENT_COMMEN_MSG_BASE + 51
        /**
         * 2612 lies in ids 2611 to 2613, the last block of this group.
         */
        const val EVENT_BT_MUSIC_ACTION = EVENT_COMMEN_MSG_BASE + 52
        //登录
        const val EVENT_LOGIN = EVENT_COMMEN_MSG_BASE + 53


        // 服务相关事件
        private const val EVENT_MSG_SERVICE = EVENT_ID_BASE * 6
        //停止前台服务
        const val EVENT_MSG_STOP_FOREGROUND = EVENT_MSG_SERVICE + 1

        // 通知信息
        private const val EVENT_MSG_SETTING = EVENT_ID_BASE * 4
        // 点击IOS中通知关闭某个功能了
        const val EVENT_MSG_NOTIFY_CLOSE_PHONE = EVENT_MSG_SETTING + 1
        // 点击IOS中通知关闭某个功能了
        const val EVENT_MSG_NOTIFY_CLOSE_SMS = EVENT_MSG_SETTING + 2
        // 其他展示信息（运动，活动等）
        private const val EVENT_MSG_ACTIVITY = EVENT_ID_BASE * 5
        //设置完成，返回首页
        const val EVENT_MSG_TRAINING_SETTING_FINISH = EVENT_MSG_ACTIVITY + 1
        //已同步最新的锻炼情况，刷新首页
        const val EVENT_MSG_TRAINING_HISTORY_SETTING_FINISH = EVENT_MSG_ACTIVITY + 2
        //设置了上课通知的日期
        const val EVENT_MSG_TRAINING_NOTIFY_DATE_SETTING = EVENT_MSG_ACTIVITY + 3


        //WIFI监听状态
        private const val EVENT_MSG_WIFI = EVENT_ID_BASE * 8
        //监听WIFI状态
        const val EVENT_MSG_WIFI_STATE = EVENT_MSG_WIFI + 1

        // 蓝牙消息
        private const val EVENT_MSG_BT = EVENT_ID_BASE * 9

        // 北斗心电图信息变化的Eventbus事件ID
        private const val EVENT_MSG_ECG = EVENT_ID_BASE * 7
        //更新ecg的心电图信息
        const val EVENT_MSG_ECG_UPDATE = EVENT_MSG_ECG + 1
        //更新ecg的设备序列号信息
        const val EVENT_MSG_ECG_SN = EVENT_MSG_ECG + 2
        //更新ecg的测量信息
        const val EVENT_MSG_ECG_MEASURE_INFO = EVENT_MSG_ECG + 3
        //更新ecg的设备电量
        const val EVENT_MSG_ECG_BATTERY = EVENT_MSG_ECG + 4

        //固件升级状态变化
        const val EVENT_FIRMWARE_UPGRADE_CHANGE = EVENT_COMMEN_MSG_BASE + 3
        //更新固件版本
        const val EVENT_FIRMWARE_VERSION = EVENT_COMMEN_MSG_BASE + 4
        //运动已经更新
        const val EVENT_SPORT_CHANGE = EVENT_COMMEN_MSG_BASE + 5
        //轨迹同步
        const val EVENT_TRACK_SYNC = EVENT_COMMEN_MSG_BASE + 7
        //皮肤需要更新
        const val EVENT_SKIN_NEED_UPDATE = EVENT_COMMEN_MSG_BASE + 1
        //个人信息更新
        const val EVENT_PERSONAL_INFO_UPDATE = EVENT_COMMEN_MSG_BASE + 2
        //登出了，跳到登录页
        const val EVENT_LOGIN_OFF = EVENT_COMMEN_MSG_BASE + 8
        // 刷新设备列表
        const val EVENT_REFRESH_DEVICE_LIST = EVENT_COMMEN_MSG_BASE + 9
        //缩进运动列表
        const val EVENT_SPORT_SHRINK = EVENT_COMMEN_MSG_BASE + 6
        //刷新设备model的显示
        const val EVENT_REFRESH_WATCH_MODEL = EVENT_COMMEN_MSG_BASE + 16
        /**
         * Offsets 17 to 25 here give consecutive ids 2577 to 2585 for the upgrade, reading,
         * dialog, weather and setting events.
         */
        const val EVENT_GNSS_UPGRADE_CHANGE = EVENT_COMMEN_MSG_BASE + 17
        const val EVENT_ARTICLE_READ_NUM = EVENT_COMMEN_MSG_BASE + 18
        const val EVENT_SOURCE_UPGRADE_CHANGE = EVENT_COMMEN_MSG_BASE + 19
        const val EVENT_GNSS_UPGRADE_TIP = EVENT_COMMEN_MSG_BASE + 20
        const val EVENT_FIRMWARE_DIALOG = EVENT_COMMEN_MSG_BASE + 21
        const val EVENT_SPORT_MONTH_DIALOG = EVENT_COMMEN_MSG_BASE + 22
        const val EVENT_ANNUAL_REPORT_DIALOG = EVENT_COMMEN_MSG_BASE + 23
        // 天气
        const val EVENT_WEATHER_CITY = EVENT_COMMEN_MSG_BASE + 24
        /**
         * 2585 is the last id before the unused offsets 26 to 31.
         */
        const val EVENT_APP_SEND_SETTING = EVENT_COMMEN_MSG_BASE + 25
        // NFC
        const val EVENT_NFC_CHANGE = EVENT_COMMEN_MSG_BASE + 48
        // 模拟演练结束
        const val EVENT_SIMULATION_FINISH = EVENT_COMMEN_MSG_BASE + 49
        // 保存日志
        const val EVENT_SAVE_LOG = EVENT_COMMEN_MSG_BASE + 50
    }
}
