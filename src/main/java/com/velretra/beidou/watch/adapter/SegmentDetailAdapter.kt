/*
 * Binds SegmentData rows with up to four text fields and a speed bar. Each text is hidden when its
 * value is null or empty. The bar spans 0 to maxProgress and always starts at a fifth of that
 * maximum, with value5 added on top. The bar's drawable and the per-lap text colour follow the
 * item's flag.
 */
package com.velretra.beidou.watch.adapter

import android.content.res.ColorStateList
import android.text.TextUtils
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velretra.beidou.watch.R

class SegmentDetailAdapter :
    BaseQuickAdapter<SegmentData, BaseViewHolder> {
    /**
     * Set this before rows are bound, because rows bound earlier keep the old maximum until
     * rebound. At 0, every bar gets max 0.
     */
    var maxProgress: Int = 0

    /**
     * This is captured once from the first bound row, before any flag recolours it, so flag 0 can
     * restore a recycled view's layout colour.
     */
    private var defaultPerCircleColors: ColorStateList? = null

    constructor() : super(R.layout.view_spc_new)


    override fun convert(holder: BaseViewHolder, item: SegmentData) {
        holder.setText(R.id.tv_segment_index, item.value1)
        holder.setText(R.id.tv_segment_dis, item.value2)
        holder.setText(R.id.tv_segment_time_cost, item.value3)
        holder.setText(R.id.tv_time_cost_per_circle, item.value4)
        if (TextUtils.isEmpty(item.value1)) {
            holder.getView<TextView>(R.id.tv_segment_index).visibility = View.GONE
        } else {
            holder.getView<TextView>(R.id.tv_segment_index).visibility = View.VISIBLE
        }

        if (TextUtils.isEmpty(item.value2)) {
            holder.getView<TextView>(R.id.tv_segment_dis).visibility = View.GONE
        } else {
            holder.getView<TextView>(R.id.tv_segment_dis).visibility = View.VISIBLE
        }

        if (TextUtils.isEmpty(item.value3)) {
            holder.getView<TextView>(R.id.tv_segment_time_cost).visibility = View.GONE
        } else {
            holder.getView<TextView>(R.id.tv_segment_time_cost).visibility = View.VISIBLE
        }

        if (TextUtils.isEmpty(item.value4)) {
            holder.getView<TextView>(R.id.tv_time_cost_per_circle).visibility = View.GONE
        } else {
            holder.getView<TextView>(R.id.tv_time_cost_per_circle).visibility = View.VISIBLE
        }
        holder.getView<ProgressBar>(R.id.progress_segment_speed).max = maxProgress
        // ProgressBar.setMin needs API level 26 or higher.
        holder.getView<ProgressBar>(R.id.progress_segment_speed).min = 0
        // Example: maxProgress 100 and value5 30 give 20 + 30 = 50, and a null value5 gives just
        // 20. The sum is not capped here, so ProgressBar clamps anything above max.
        holder.getView<ProgressBar>(R.id.progress_segment_speed).progress =
            ((maxProgress * 0.2).toInt()) + (item.value5 ?: 0)

        if (defaultPerCircleColors == null) {
            defaultPerCircleColors = holder.getView<TextView>(R.id.tv_time_cost_per_circle).textColors
        }
        // Flag 0 draws the gray bar and keeps the layout's per-lap time colour. Flag 1 draws the
        // purple bar and turns the per-lap time white. Any other flag changes neither.
        when (item.flag) {
            0 -> {
                holder.getView<ProgressBar>(R.id.progress_segment_speed).progressDrawable =
                    context.getDrawable(R.drawable.progress_round_layer_14_gray)
                defaultPerCircleColors?.let { holder.getView<TextView>(R.id.tv_time_cost_per_circle).setTextColor(it) }
            }
            1 -> {
                holder.getView<ProgressBar>(R.id.progress_segment_speed).progressDrawable =
                    context.getDrawable(R.drawable.progress_round_layer_14_purple)
                holder.getView<TextView>(R.id.tv_time_cost_per_circle).setTextColor(context.getColor(R.color.white))
            }
        }
    }
}
