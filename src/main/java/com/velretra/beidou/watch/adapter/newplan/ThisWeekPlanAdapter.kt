/*
 * Binds one row per user training plan for the selected weekday. A row shows either the plan's own
 * totals or, when a matching calendar entry exists, that entry's finished counts. The host sets
 * trainCalendarList and dayIndex, and convert reads both on every bind, so changing them takes
 * effect only after the list is refreshed. Every tap builds a web URL that carries the token,
 * theme and language through URLUtils and opens it via an ARouter route under PARAM_URL.
 * openPlanPage builds plan pages keyed by userPlanId, and the finished-entry branch builds its
 * detail page inline keyed by sportId.
 */
package com.velretra.beidou.watch.adapter.newplan

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velretra.beidou.watch.App
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.constkey.CommonConst
import com.velretra.beidou.watch.data.model.newplan.TrainCalendarData
import com.velretra.beidou.watch.data.model.newplan.UserTrainPlanData
import com.velretra.beidou.watch.global.GlobalObject
import com.velretra.beidou.watch.helper.URLUtils
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * 本周训练计划适配器
 */
class ThisWeekPlanAdapter : BaseQuickAdapter<UserTrainPlanData, BaseViewHolder>(R.layout.item_this_week_plan) {

    /**
     * Holds entries of finished training. When it is empty every row shows plan totals; otherwise
     * a row whose userPlanId matches an entry shows that entry's finished values.
     */
    var trainCalendarList: List<TrainCalendarData> = ArrayList() // 训练计划
    /**
     * Compared with todayIndex, so it must use the same scale, Monday 0 through Sunday 6.
     */
    var dayIndex = 0 // 选中的星期，与今天的索引比较

    override fun convert(holder: BaseViewHolder, item: UserTrainPlanData) {

        // Calendar.DAY_OF_WEEK runs from Sunday 1 to Saturday 7, so the mapping below gives Sunday
        // 1→6, Monday 2→0 and Saturday 7→5.
        val date = Date()
        val calendar = Calendar.getInstance()
        calendar.time = date

        // 今天的索引：周一为0，周日为6
        val todayIndex = if (calendar.get(Calendar.DAY_OF_WEEK) == 1) 6 else calendar.get(Calendar.DAY_OF_WEEK) - 2

        holder.setText(R.id.tv_this_week_plan_name, item.planName)

        // Each branch sets the visibility of both the done icon and the start button and sets the
        // row click listener, because recycled holders keep whatever the previous row set.
        if (trainCalendarList.isEmpty()) {
            holder.setText(R.id.tv_this_week_plan_action_value, item.actionCount.toString())
            holder.setText(R.id.tv_this_week_plan_group_value, item.groupCount.toString())
            holder.setText(R.id.tv_this_week_plan_capacity_value, item.totalCapacity.toString())

            holder.getView<ImageView>(R.id.iv_challenge_gone).visibility = View.GONE

            // The start button appears only when the selected day is today, for example dayIndex 2
            // on a Wednesday.
            if (dayIndex == todayIndex) {
                holder.getView<ConstraintLayout>(R.id.constraint_challenge_go).visibility = View.VISIBLE
            } else {
                holder.getView<ConstraintLayout>(R.id.constraint_challenge_go).visibility = View.GONE
            }

            // 开始训练
            holder.getView<ConstraintLayout>(R.id.constraint_challenge_go).setOnClickListener {
                openPlanPage(item, CommonConst.URL_START_TRAIN)
            }

            // 计划详情
            holder.itemView.setOnClickListener {
                openPlanPage(item, CommonConst.URL_PLAN_DESC)
            }

        } else {
            // The first entry with the same userPlanId wins, and the return skips the fallback
            // binding below, so any later duplicates are ignored.
            for (i in trainCalendarList.indices){
                if (trainCalendarList[i].userPlanId == item.userPlanId) {

                    holder.setText(R.id.tv_this_week_plan_action_value, trainCalendarList[i].finishedActionCount.toString())
                    holder.setText(R.id.tv_this_week_plan_group_value, trainCalendarList[i].finishedGroupCount.toString())
                    holder.setText(R.id.tv_this_week_plan_capacity_value, trainCalendarList[i].totalCapacity.toString())

                    holder.getView<ImageView>(R.id.iv_challenge_gone).visibility = View.VISIBLE
                    holder.getView<ConstraintLayout>(R.id.constraint_challenge_go).visibility = View.GONE

                    // 查看训练详情
                    holder.itemView.setOnClickListener {
                        // 获取设备当前语言
                        val language = Locale.getDefault().language
                        // 获取当前主题
                        val theme = App.application.isNightModeActive(context)

                        // The detail page is keyed by this entry's sportId instead of userPlanId,
                        // with the same token, theme and lang keys as openPlanPage.
                        val params = mapOf(
                            "token" to GlobalObject.userInfo?.token,
                            "theme" to theme,
                            "lang" to language,
                            "sportId" to trainCalendarList[i].sportId.toString()
                        )

                        val url = URLUtils.buildUrlWithParams(CommonConst.URL_SPORT_TRAIN_DESC, params)

                        // 隐私政策详情页
                        ARouter.getInstance()
                            .build("/app/activity/privacy_policy")
                            .withString("PARAM_URL", url)
                            .navigation()
                    }
                    return
                }
            }

            // No entry matched, so the row falls back to plan totals. Unlike the empty-list
            // branch, the start button here is shown without checking dayIndex.
            holder.setText(R.id.tv_this_week_plan_action_value, item.actionCount.toString())
            holder.setText(R.id.tv_this_week_plan_group_value, item.groupCount.toString())
            holder.setText(R.id.tv_this_week_plan_capacity_value, item.totalCapacity.toString())

            holder.getView<ImageView>(R.id.iv_challenge_gone).visibility = View.GONE
            holder.getView<ConstraintLayout>(R.id.constraint_challenge_go).visibility = View.VISIBLE


            // 计划详情
            holder.itemView.setOnClickListener {
                openPlanPage(item, CommonConst.URL_PLAN_DESC)
            }

            // 开始训练
            holder.getView<ConstraintLayout>(R.id.constraint_challenge_go).setOnClickListener {
                openPlanPage(item, CommonConst.URL_START_TRAIN)
            }
        }
    }

    /** Opens the plan's web page (start or details) with the user's token, theme and language. */
    private fun openPlanPage(item: UserTrainPlanData, pageUrl: String) {
        // 获取设备当前语言
        val language = Locale.getDefault().language
        // 获取当前主题
        val theme = App.application.isNightModeActive(context)

        // token is null when GlobalObject.userInfo is null; how a null value appears in the URL
        // depends on URLUtils.buildUrlWithParams.
        val params = mapOf(
            "token" to GlobalObject.userInfo?.token,
            "theme" to theme,
            "lang" to language,
            "userPlanId" to item.userPlanId.toString()
        )

        val url = URLUtils.buildUrlWithParams(pageUrl, params)
        // 隐私政策详情页
        ARouter.getInstance()
            .build("/app/activity/privacy_policy")
            .withString("PARAM_URL", url)
            .navigation()
    }
}
