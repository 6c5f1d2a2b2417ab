/*
 * Binds CircleData rows into the four value text views of view_circle_detail. Each value is set as
 * text, and its view is hidden when that value is null or empty. All four views are then colored
 * by the row's flag.
 */
package com.velretra.beidou.watch.adapter

import android.widget.TextView
import androidx.core.view.isVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velretra.beidou.watch.R

class CircleDetailAdapter :
        BaseQuickAdapter<CircleData, BaseViewHolder>(R.layout.view_circle_detail) {

    /**
     * Example: CircleData("A", null, "", "D", 1) shows value1 and value4 in green and hides value2
     * and value3.
     */
    override fun convert(holder: BaseViewHolder, item: CircleData) {
        holder.setText(R.id.value1TextView, item.value1)
                .setText(R.id.value2TextView, item.value2)
                .setText(R.id.value3TextView, item.value3)
                .setText(R.id.value4TextView, item.value4)
        // Visibility is set in both branches because holders are recycled. Setting only false
        // would leave a view hidden for a later row that does have a value.
        if (item.value1.isNullOrEmpty()) {
            holder.getView<TextView>(R.id.value1TextView).isVisible = false
        } else {
            holder.getView<TextView>(R.id.value1TextView).isVisible = true
        }
        if (item.value2.isNullOrEmpty()) {
            holder.getView<TextView>(R.id.value2TextView).isVisible = false
        } else {
            holder.getView<TextView>(R.id.value2TextView).isVisible = true
        }
        if (item.value3.isNullOrEmpty()) {
            holder.getView<TextView>(R.id.value3TextView).isVisible = false
        } else {
            holder.getView<TextView>(R.id.value3TextView).isVisible = true
        }
        if (item.value4.isNullOrEmpty()) {
            holder.getView<TextView>(R.id.value4TextView).isVisible = false
        } else {
            holder.getView<TextView>(R.id.value4TextView).isVisible = true
        }

        // Flag 0 uses the normal text color, 1 green and 2 red, matching CircleData's doc. Any
        // other value sets no color, so a recycled holder keeps the previous row's colors.
        when (item.flag) {
            0 -> {
                holder.setTextColorRes(R.id.value1TextView, R.color.text_color)
                        .setTextColorRes(R.id.value2TextView, R.color.text_color)
                        .setTextColorRes(R.id.value3TextView, R.color.text_color)
                        .setTextColorRes(R.id.value4TextView, R.color.text_color)
            }
            1 -> {
                holder.setTextColorRes(R.id.value1TextView, R.color.app_light_green)
                        .setTextColorRes(R.id.value2TextView, R.color.app_light_green)
                        .setTextColorRes(R.id.value3TextView, R.color.app_light_green)
                        .setTextColorRes(R.id.value4TextView, R.color.app_light_green)
            }
            2 -> {
                holder.setTextColorRes(R.id.value1TextView, R.color.app_light_red)
                        .setTextColorRes(R.id.value2TextView, R.color.app_light_red)
                        .setTextColorRes(R.id.value3TextView, R.color.app_light_red)
                        .setTextColorRes(R.id.value4TextView, R.color.app_light_red)
            }
        }
    }
}
