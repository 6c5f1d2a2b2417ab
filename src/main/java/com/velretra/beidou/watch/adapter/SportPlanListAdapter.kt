/*
 * Binds sport-plan list rows and opens the plan's detail screen on tap. pageType decides between
 * the history layout ("plan_record") and the browsing layout. Within each layout, the item's
 * completion or joined state picks which date, count or progress text appears and whether the join
 * section and progress bar show. Every branch sets these views explicitly, because recycled
 * holders keep the previous row's state.
 */
package com.velretra.beidou.watch.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.data.model.SportPlanListItemInfo
import com.velretra.beidou.watch.widgets.progress.RoundProgressBarWidthNumber
import com.velretra.common.utils.ScreenUtils

/**
 * isCompleted is only forwarded to the detail screen and defaults to -1 when not given.
 */
class SportPlanListAdapter(
    private val pageType: String,
    private val isCompleted: Int = -1
) :
    BaseQuickAdapter<SportPlanListItemInfo, BaseViewHolder>(
        R.layout.item_sport_plan,
        null
    ) {

    /**
     * Compared with TextUtils.equals, so a pageType of null simply counts as not the history page.
     */
    private fun isHistoryPage(): Boolean {
        return TextUtils.equals(
            pageType,
            "plan_record"
        )
    }

    override fun convert(holder: BaseViewHolder, item: SportPlanListItemInfo) {
        val ivPlanIcon = holder.getView<ImageView>(R.id.iv_plan_icon)
        val tvPlanName = holder.getView<TextView>(R.id.tv_plan_name)
        val tvPlanSelfDefine = holder.getView<TextView>(R.id.tv_plan_self_define)

        val tvPlanDate = holder.getView<TextView>(R.id.tv_plan_date)
        val tvPlanProgressOrNumber = holder.getView<TextView>(R.id.tv_plan_progress_or_number)
        val constraintPlanJoin = holder.getView<ConstraintLayout>(R.id.constraint_plan_join)
        val progressSportPlan = holder.getView<RoundProgressBarWidthNumber>(R.id.progress_plan_completion)

        val imgRadius = ScreenUtils.dp2px(context, 10f)
        // A null imageUrl is loaded as an empty string; the image is centered inside and rounded
        // by the same 10 dp radius on all four corners.
        Glide.with(context)
            .load(item.imageUrl ?: "")
            .apply(RequestOptions()
                .centerInside()
                .transform(
                    CenterInside(),
                    GranularRoundedCorners(
                        imgRadius.toFloat(),
                        imgRadius.toFloat(),
                        imgRadius.toFloat(),
                        imgRadius.toFloat()
                    )
                ))
            .into(ivPlanIcon)
        // 计划名称
        tvPlanName.text = item.planName
        // 是否自定义计划
        if (item.createUserId == "1") {
            // A creator id of exactly "1" hides the custom-plan tag; any other value, including
            // null, shows it.
            tvPlanSelfDefine.visibility = View.GONE
        } else {
            tvPlanSelfDefine.visibility = View.VISIBLE
        }
        // Reset on every bind; only the unfinished-history branch turns it back on.
        progressSportPlan.visibility = View.GONE
        if (isHistoryPage()) {
            /**
             * 1、已完成计划数据的加载
             * 2、未完成计划数据的加载
             */
            if (item.isCompletedPlan) {
                // In a completed history plan, a creator id of "1" shows join counts and any other
                // creator shows the join number, both highlighted in green.
                tvPlanDate.text = item.dateRange
                tvPlanProgressOrNumber.text = if (item.createUserId == "1") {
                    item.getJoinCountsSpannableString(context.getColor(R.color.app_light_green))
                } else {
                    item.getJoinNumberSpannableString(context.getColor(R.color.app_light_green))
                }

                constraintPlanJoin.visibility = View.GONE
            } else {
                tvPlanDate.text = item.dateRange
                // Progress text uses green for the highlighted part and the normal text color for
                // the rest.
                tvPlanProgressOrNumber.text = item.getDataProgress(
                    context.getColor(R.color.app_light_green),
                    context.getColor(R.color.text_color)
                )
                constraintPlanJoin.visibility = View.GONE
                progressSportPlan.visibility = View.VISIBLE
                // The same progressValue drives both the bar and its number label.
                progressSportPlan.setProgress(item.progressValue)
                progressSportPlan.setProgressText(item.progressValue.toString())
            }
        } else {
            /**
             * 只需关注 -> 参加的运动计划的数据，未参加的直接显示默认信息
             */
            if (item.isExistUserPlanId()) {
                // A plan the user has joined shows its own date range and progress, with no join
                // section.
                tvPlanDate.text = item.dateRange
                tvPlanProgressOrNumber.text = item.getDataProgress(
                    context.getColor(R.color.app_light_green),
                    context.getColor(R.color.text_color)
                )
                constraintPlanJoin.visibility = View.GONE
            } else {
                // A plan not yet joined shows its target date, its join statistics and the join
                // section.
                tvPlanDate.text = item.targetDate
                tvPlanProgressOrNumber.text = if (item.createUserId == "1") {
                    item.getJoinCountsSpannableString(context.getColor(R.color.app_light_green))
                } else {
                    item.getJoinNumberSpannableString(context.getColor(R.color.app_light_green))
                }
                constraintPlanJoin.visibility = View.VISIBLE
            }
        }
        // 进入运动计划详情页面
        holder.itemView.setOnClickListener {
            // The click listener is reassigned on each bind, so it always refers to the item
            // currently shown.
            jump2SportPlantPage(item)
        }
    }

    /**
     * Joined plans open the training screen and others open the plan detail screen; both receive
     * the item and isCompleted.
     */
    private fun jump2SportPlantPage(item: SportPlanListItemInfo) {
        /**
         * 运动计划详情页面
         */
        val routePath = if (item.isExistUserPlanId()) {
            "/app/activity/sport_training_new"
        } else {
            "/app/activity/sport_training_detail_new"
        }
        ARouter.getInstance().build(routePath)
            .withParcelable("sport_plant_item_info", item)
            .withInt("sport_plant_is_completed", isCompleted)
            .navigation()
    }
}
