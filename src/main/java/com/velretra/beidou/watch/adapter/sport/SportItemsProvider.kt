package com.velretra.beidou.watch.adapter.sport

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.data.model.Sport
import com.velretra.common.utils.TimeUtils

/**
 * One sport record under its month (view_card_sport_child): icon, name, start time, distance,
 * duration and calories; a tap opens the record's detail page.
 */
class SportItemsProvider : BaseNodeProvider() {

    override val layoutId: Int
        get() = R.layout.view_card_sport_child

    /**
     * Must equal the type that SportAdapter.getItemType returns for SportListDataItems.
     */
    override val itemViewType: Int
        get() = 2

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        val sport = item as SportListDataItems
        // distance is in centimetres (as on the lock screen), calories in calories (as in the
        // month header).
        helper.setImageResource(R.id.iv_card_sport_child_icon, Sport.getIconFromType(Sport.getTypeFromServerName(sport.sportType)))
            .setText(R.id.tv_card_sport_child_name, Sport.getNameFromType(Sport.getTypeFromServerName(sport.sportType)))
            .setText(R.id.tv_card_sport_child_time, sport.startSportTime)
            .setText(R.id.tv_card_sport_child_distance, String.format("%.2f km", sport.distance / 100f / 1000))
            .setText(R.id.tv_card_sport_child_duration, TimeUtils.seconds2FormatTime(sport.actTime.toFloat()))
            .setText(R.id.tv_card_sport_child_calorie, String.format("%d ", sport.calories / 1000))
    }

    /**
     * Same routes and parameters as the home card of the latest sport: triathlon has its own
     * detail page.
     */
    override fun onClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
        val sport = data as SportListDataItems
        val route = if (sport.sportType == "铁人三项") "/app/activity/sport_triathlon_detail" else "/app/activity/sport_detail"
        ARouter.getInstance().build(route)
            .withInt("PARAM_SPORT_ID", sport.id)
            .withString("PARAM_SPORT_TYPE", sport.sportType)
            .withString("PARAM_SPORT_START_TIME", sport.startSportTime)
            .navigation()
    }
}
