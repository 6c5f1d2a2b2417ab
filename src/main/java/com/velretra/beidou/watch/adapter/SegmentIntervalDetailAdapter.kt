/*
 * Binds SegmentIntervalData rows into five text fields, hiding each field whose value is null or
 * empty and showing it otherwise. A flag of 1 colours all five fields light purple.
 */
package com.velretra.beidou.watch.adapter

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velretra.beidou.watch.R

class SegmentIntervalDetailAdapter :
    BaseQuickAdapter<SegmentIntervalData, BaseViewHolder> {

    constructor() : super(R.layout.view_segement_interval_detail)


    override fun convert(holder: BaseViewHolder, item: SegmentIntervalData) {
        // Text is set even for values that are then hidden, so a recycled row never shows a
        // previous item's text when a field becomes visible again.
        holder.setText(R.id.tv_segment_interval_index, item.value1)
        holder.setText(R.id.tv_segment_interval_stage, item.value2)
        holder.setText(R.id.tv_segment_interval_dis, item.value3)
        holder.setText(R.id.tv_segment_interval_time_cost, item.value4)
        holder.setText(R.id.tv_time_cost_per_segment_interval, item.value5)
        // TextUtils.isEmpty treats null and "" alike, so the data class defaults hide the field. A
        // value such as " " stays visible.
        if (TextUtils.isEmpty(item.value1)) {
            holder.getView<TextView>(R.id.tv_segment_interval_index).visibility = View.GONE
        } else {
            holder.getView<TextView>(R.id.tv_segment_interval_index).visibility = View.VISIBLE
        }

        if (TextUtils.isEmpty(item.value2)) {
            holder.getView<TextView>(R.id.tv_segment_interval_stage).visibility = View.GONE
        } else {
            holder.getView<TextView>(R.id.tv_segment_interval_stage).visibility = View.VISIBLE
        }

        if (TextUtils.isEmpty(item.value3)) {
            holder.getView<TextView>(R.id.tv_segment_interval_dis).visibility = View.GONE
        } else {
            holder.getView<TextView>(R.id.tv_segment_interval_dis).visibility = View.VISIBLE
        }

        if (TextUtils.isEmpty(item.value4)) {
            holder.getView<TextView>(R.id.tv_segment_interval_time_cost).visibility = View.GONE
        } else {
            holder.getView<TextView>(R.id.tv_segment_interval_time_cost).visibility = View.VISIBLE
        }

        if (TextUtils.isEmpty(item.value5)) {
            holder.getView<TextView>(R.id.tv_time_cost_per_segment_interval).visibility = View.GONE
        } else {
            holder.getView<TextView>(R.id.tv_time_cost_per_segment_interval).visibility = View.VISIBLE
        }
        // No other flag sets a colour. For those rows the views keep their current colour, whether
        // that comes from the layout or from an earlier flag-1 bind of the same recycled view.
        if (item.flag == 1) {
            holder.setTextColorRes(R.id.tv_segment_interval_index, R.color.app_light_purple)
            holder.setTextColorRes(R.id.tv_segment_interval_stage, R.color.app_light_purple)
            holder.setTextColorRes(R.id.tv_segment_interval_dis, R.color.app_light_purple)
            holder.setTextColorRes(R.id.tv_segment_interval_time_cost, R.color.app_light_purple)
            holder.setTextColorRes(R.id.tv_time_cost_per_segment_interval, R.color.app_light_purple)
        }
    }
}
