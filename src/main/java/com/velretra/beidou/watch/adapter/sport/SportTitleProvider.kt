/*
 * Renders and animates the month header rows of SportAdapter. A tap on the row goes through
 * onClick to the adapter's expandOrCollapse with EXPAND_COLLAPSE_PAYLOAD. That call brings the row
 * back to the payload convert, where setArrowSpin turns the arrow and swaps the card background to
 * match isExpanded. A full convert instead sets the arrow and background directly from isExpanded.
 * Every collapsed pass through setArrowSpin also posts EVENT_SPORT_SHRINK through KMessageCenter.
 */
package com.velretra.beidou.watch.adapter.sport

import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat

import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.message.EventMessage
import com.velretra.common.message.KMessageCenter
import com.velretra.common.utils.TimeUtils

class SportTitleProvider : BaseNodeProvider() {

    val TAG = javaClass.simpleName

    override val layoutId: Int
        get() = R.layout.view_card_sport_group

    /**
     * Must equal the type SportAdapter.getItemType returns for SportTitleBean, or headers are not
     * routed here.
     */
    override val itemViewType: Int
        get() = 1

    /**
     * Calories are shown after integer division by 1000, so 2500 displays as "2 ". Duration goes
     * through TimeUtils as seconds.
     */
    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        val bean = item as SportTitleBean

        // 更新 Sport Month 标题和总共的统计数据
        helper.setText(R.id.tv_card_sport_group_time_range, bean.sportMonth)
            .setText(R.id.tv_card_sport_counts, bean.frequencyTotal.toString())
            .setText(R.id.tv_card_sport_duration, TimeUtils.seconds2FormatTime(bean.durationTotal))
            .setText(R.id.tv_card_sport_calorie, String.format("%d ", bean.calorieTotal / 1000))

        // Expanded headers use the top-half rectangle background, and collapsed ones use the full
        // rectangle.
        helper.getView<ConstraintLayout>(R.id.constraint_card_sport_group_display).background =
            context.getDrawable(
                if (bean.isExpanded) R.drawable.bg_item_rectangle_top_half_13
                else R.drawable.bg_item_rectangle_13
            )

        helper.getView<ImageView>(R.id.iv_card_sport_group_time_range_narrow).apply {
            // Cancels any arrow animation still running on a recycled view before snapping to the
            // resting angle: 0 when expanded, 180 when collapsed.
            ViewCompat.animate(this).cancel()
            rotation = if (bean.isExpanded) 0f else 180f
            // 处理收起和展开情况
            setOnClickListener {
                setArrowSpin(helper, bean, true)
            }
        }
    }

    override fun convert(helper: BaseViewHolder, data: BaseNode, payloads: List<Any>) {
        for (payload in payloads) {
            // Other payloads are ignored, so only expand/collapse notifications take the animated
            // path instead of a full rebind.
            if (payload is Int && payload == SportAdapter.EXPAND_COLLAPSE_PAYLOAD) {
                setArrowSpin(helper, data, true)
            }
        }
    }

    override fun onClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
        super.onClick(helper, view, data, position)

        // Toggles the group, animating and notifying this position with the payload. The !!
        // requires the provider to be attached to an adapter.
        getAdapter()!!.expandOrCollapse(position, true, true, SportAdapter.EXPAND_COLLAPSE_PAYLOAD)
    }

    /**
     * Draws whatever state isExpanded already holds rather than toggling it.
     */
    private fun setArrowSpin(helper: BaseViewHolder, data: BaseNode, isAnimate: Boolean) {
        val bean = data as SportTitleBean
        val arrow = helper.getView<ImageView>(R.id.iv_card_sport_group_time_range_narrow)
        if (bean.isExpanded) {
            val constraintLayout =
                helper.getView<ConstraintLayout>(R.id.constraint_card_sport_group_display)
            constraintLayout.background =
                context.getDrawable(R.drawable.bg_item_rectangle_top_half_13)
            if (isAnimate) {
                ViewCompat.animate(arrow).setDuration(200)
                    .setInterpolator(DecelerateInterpolator()).rotation(0f).start()
            } else {
                arrow.rotation = 0f
            }
        } else {
            val constraintLayout =
                helper.getView<ConstraintLayout>(R.id.constraint_card_sport_group_display)
            constraintLayout.background = context.getDrawable(R.drawable.bg_item_rectangle_13)

            // 收起时发送消息通知
            KMessageCenter.buildMessage()
                .setTag(EventMessage.EVENT_SPORT_SHRINK).setData(true).post()

            // The arrow eases to 180 degrees over 200 ms with a decelerating interpolator.
            if (isAnimate) {
                ViewCompat.animate(arrow).setDuration(200)
                    .setInterpolator(DecelerateInterpolator()).rotation(180f).start()
            } else {
                arrow.rotation = 90f
            }
        }
    }
}
