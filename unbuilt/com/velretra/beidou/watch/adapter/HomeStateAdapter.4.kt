package com.velretra.beidou.watch.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velretra.base.getString
import com.velretra.beidou.watch.App
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.ble.BleDeviceManager
import com.velretra.beidou.watch.data.model.HomeBasicDataNew
import com.velretra.beidou.watch.data.model.Sport
import com.velretra.common.message.KMessageCenter
import com.velretra.common.utils.TimeUtils

/**
 * Multi-item adapter for the home state cards. Tapping an item is handled through
 * OnItemClickListener. The today-sport card is filled from homeDataNew.
 */
class HomeStateAdapter : BaseMultiItemQuickAdapter<StateDetail, BaseViewHolder>(), OnItemClickListener {
    private var homeDataNew: HomeBasicDataNew? = null

    /**
     * 初始化今日运动视图
     */
    private fun initTodaySportView(helper: BaseViewHolder) {
        // With no recent sport, only the empty-state layout shows. The detail layout and the
        // "next" arrow are hidden.
        if (homeDataNew?.recentlySport == null) {
            helper.getView<ConstraintLayout>(R.id.constraint_today_sport).visibility =
                View.GONE
            helper.getView<ImageView>(R.id.iv_sport_next).visibility =
                View.GONE
            helper.getView<ConstraintLayout>(R.id.constraint_no_sport).visibility =
                View.VISIBLE
        } else {
            // The sport is read once here. Every field shown on the card comes from this snapshot.
            val sport = homeDataNew?.recentlySport!!
            helper.getView<ConstraintLayout>(R.id.constraint_today_sport).visibility =
                View.VISIBLE
            helper.getView<ImageView>(R.id.iv_sport_next).visibility =
                View.VISIBLE
            helper.getView<ConstraintLayout>(R.id.constraint_no_sport).visibility =
                View.GONE

            // Tapping the card title does not navigate. It posts a message tagged 769 carrying
            // true through KMessageCenter.
            helper.getView<ConstraintLayout>(R.id.constraint_card_today_sport_title).setOnClickListener {
                KMessageCenter.buildMessage().setTag(769).setData(true)
                    .post()
            }

            // Triathlon has its own detail screen. The match is on the exact server name "铁人三项",
            // and every other type opens the generic detail screen.
            helper.getView<ConstraintLayout>(R.id.constraint_today_sport).setOnClickListener {
                val sportDetailRouteString =
                    if (sport.sportType == "铁人三项") {//铁人三项
                        "/app/activity/sport_triathlon_detail"
                    } else {
                        "/app/activity/sport_detail"
                    }
                //历史运动详情
                val postcard = ARouter.getInstance().build(sportDetailRouteString)
                // The detail screen receives the id, the server type name and the raw start-time
                // string.
                postcard.withInt(
                    "PARAM_SPORT_ID",
                    homeDataNew?.recentlySport!!.id
                )
                    .withString("PARAM_SPORT_TYPE", sport.sportType)
                    .withString("PARAM_SPORT_START_TIME", sport.startSportTime)
                    .navigation()
            }

            // startSportTime is parsed to a timestamp only to decide today-or-not. A sport from
            // today shows the localized "today" string with hours and minutes. Older sports show
            // the raw server string unchanged.
            val startTime = TimeUtils.transToTimeStamp(sport.startSportTime)
            if (TimeUtils.isToday(startTime)) {
                helper.getView<TextView>(R.id.tv_today_sport_time).text =
                    context.resources.getString(
                        R.string.today,
                        TimeUtils.formatHoursMin(
                            startTime
                        )
                    )
            } else {
                helper.getView<TextView>(R.id.tv_today_sport_time).text = sport.startSportTime
            }
            // The name is resolved from server name to type to display name. The icon below uses
            // getTypeFromNameForEn instead.
            helper.getView<TextView>(R.id.tv_today_sport_name).text =
                Sport.getNameFromType(Sport.getTypeFromServerName(sport.sportType))
            helper.getView<TextView>(R.id.tv_today_sport_duration).text =
                TimeUtils.seconds2FormatTime(sport.actTime)

            if (sport.isIntervalTrain) {
                helper.getView<ImageView>(R.id.iv_today_sport_interval_icon).visibility =
                    View.VISIBLE
                // The interval clock icon has a night-mode variant, chosen from the app's current
                // mode.
                if (App.application.isNightMode(BleDeviceManager.context)) {
                    helper.getView<ImageView>(R.id.iv_today_sport_interval_icon)
                        .setImageResource(R.drawable.ic_clock_night)
                } else {
                    helper.getView<ImageView>(R.id.iv_today_sport_interval_icon)
                        .setImageResource(R.drawable.ic_clock)
                }
            } else {
                helper.getView<ImageView>(R.id.iv_today_sport_interval_icon).visibility =
                    View.GONE
            }

            //运动图标
            helper.getView<ImageView>(R.id.iv_today_sport_icon).setImageResource(
                Sport.getIconFromType(Sport.getTypeFromNameForEn(sport.sportType))
            )

            //根据不同的运动类型，填充不同颜色的背景
            when (sport.sportType) {
                "BMX", "跳伞", "蹦极", "赛车", "跑酷", "室内攀岩", "户外攀岩" ->
                    helper.getView<ImageView>(R.id.iv_today_sport_icon_bg)
                        .setImageResource(R.drawable.bg_oval_brownish_red)
                "体操", "击剑", "单杠", "双杠", "卷腹", "拳击", "摔跤", "深蹲", "瑜伽",
                "跳绳", "HIIT", "俯卧撑", "健身操", "划船机", "普拉提", "椭圆机", "漫步机",
                "爬楼机", "空手道", "跆拳道", "踏步机", "室内单车", "平板支撑", "有氧运动",
                "自由训练" ->
                    helper.getView<ImageView>(R.id.iv_today_sport_icon_bg)
                        .setImageResource(R.drawable.bg_oval_purple)
                "冰球", "台球", "垒球", "壁球", "手球", "排球", "板球", "棒球", "水球",
                "篮球", "网球", "足球", "门球", "乒乓球", "保龄球", "匹克球", "曲棍球",
                "橄榄球", "羽毛球" ->
                    helper.getView<ImageView>(R.id.iv_today_sport_icon_bg)
                        .setImageResource(R.drawable.bg_oval_light_green)
                "冰壶", "雪橇", "雪车", "单板滑雪", "双板滑雪", "室内滑冰", "户外滑冰",
                "滑雪登山", "越野滑雪", "雪地摩托", "雪鞋徒步" ->
                    helper.getView<ImageView>(R.id.iv_today_sport_icon_bg)
                        .setImageResource(R.drawable.bg_oval_turquoise)
                "健走", "跑步", "室内跑", "操场跑", "马拉松", "室内步行", "铁人三项",
                "障碍赛跑" ->
                    helper.getView<ImageView>(R.id.iv_today_sport_icon_bg)
                        .setImageResource(R.drawable.bg_oval_green)
                "冲浪", "帆板", "浮潜", "滑水", "漂流", "跳水", "赛艇", "龙舟", "摩托艇",
                "皮划艇", "室内游泳", "户外游泳", "风筝冲浪" ->
                    helper.getView<ImageView>(R.id.iv_today_sport_icon_bg)
                        .setImageResource(R.drawable.bg_oval_blue)
                "射箭", "武术", "滑板", "爬楼", "舞蹈", "轮滑", "钓鱼", "飞盘", "骑马",
                "太极拳", "体感游戏" ->
                    helper.getView<ImageView>(R.id.iv_today_sport_icon_bg)
                        .setImageResource(R.drawable.bg_oval_brown)
                "登山", "骑行", "越野跑", "徒步越野", "越野摩托", "越野骑行" ->
                    helper.getView<ImageView>(R.id.iv_today_sport_icon_bg)
                        .setImageResource(R.drawable.bg_oval_yellow)
            }
            //根据运动类型显示线路数、绳距、距离或卡路里
            when (sport.sportType) {
                "室内攀岩" -> {
                    // Indoor climbing shows the route count (totalLine) as an integer.
                    helper.getView<TextView>(R.id.tv_today_sport_unit)
                        .text = getString(R.string.unit_line)
                    helper.getView<TextView>(R.id.tv_today_sport_distance).text = String.format(
                        "%d ",
                        sport.totalLine
                    )
                }
                "户外攀岩" -> {
                    // Outdoor climbing shows ropeDistance as an integer with the rope-pitch unit.
                    helper.getView<TextView>(R.id.tv_today_sport_unit)
                        .text = getString(R.string.unit_rope_pitch)
                    helper.getView<TextView>(R.id.tv_today_sport_distance).text = String.format(
                        "%d ",
                        sport.ropeDistance
                    )
                }
                "室内游泳", "户外游泳" -> {
                    helper.getView<TextView>(R.id.tv_today_sport_unit)
                        .text = getString(R.string.unit_meter)
                    // distance is divided by 100 to give meters, rounded to a whole number. For
                    // example, 523400 gives "5234 ".
                    helper.getView<TextView>(R.id.tv_today_sport_distance).text = String.format(
                        "%1\$.0f ",
                        sport.distance / 100f
                    )
                }
                "BMX", "体操", "冰壶", "击剑", "冲浪", "冰球", "单杠", "双杠", "卷腹",
                "台球", "垒球", "壁球", "射箭", "帆板", "拳击", "手球", "排球", "摔跤",
                "板球", "棒球", "武术", "水球", "浮潜", "滑板", "滑水", "漂流", "深蹲",
                "爬楼", "瑜伽", "篮球", "网球", "舞蹈", "跳伞", "跳水", "足球", "赛艇",
                "蹦极", "赛车", "跳绳", "跑酷", "轮滑", "钓鱼", "门球", "雪橇", "雪车",
                "飞盘", "骑马", "龙舟", "HIIT", "乒乓球", "俯卧撑", "健身操", "保龄球",
                "匹克球", "划船机", "太极拳", "摩托艇", "普拉提", "曲棍球", "椭圆机",
                "橄榄球", "漫步机", "爬楼机", "皮划艇", "空手道", "羽毛球", "跆拳道",
                "踏步机", "体感游戏", "单板滑雪", "双板滑雪", "室内单车", "室内滑冰",
                "平板支撑", "户外滑冰", "有氧运动", "自由训练", "越野滑雪", "雪地摩托",
                "风筝冲浪" -> {
                    // These types show calories instead of distance. Any type not listed here or
                    // in the cases above falls through to kilometers.
                    helper.getView<TextView>(R.id.tv_today_sport_unit)
                        .text = getString(R.string.unit_kcal)
                    // Integer division truncates, so 356789 becomes "356 ", not 357.
                    helper.getView<TextView>(R.id.tv_today_sport_distance).text = String.format(
                        "%d ",
                        sport.calories / 1000
                    )
                }
                else -> {
                    helper.getView<TextView>(R.id.tv_today_sport_unit)
                        .text = getString(R.string.unit_km)
                    // distance / 100 gives meters and / 1000 gives kilometers, shown with two
                    // decimals. For example, 523400 gives "5.23 ". String.format uses the default
                    // locale, so the decimal separator can be a comma. The trailing space
                    // separates the value from the unit text.
                    helper.getView<TextView>(R.id.tv_today_sport_distance).text = String.format(
                        "%1\$.2f ",
                        (sport.distance / 100f) / 1000
                    )
                }
            }
        }
    }
}
