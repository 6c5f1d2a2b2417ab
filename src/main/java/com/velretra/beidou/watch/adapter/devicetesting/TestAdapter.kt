/*
 * Binds each string item to a device-testing row, showing its text and a status icon that the
 * constructor's type picks once for the whole list.
 */
package com.velretra.beidou.watch.adapter.devicetesting

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velretra.beidou.watch.R

class TestAdapter(val type: Int) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_device_testing) {

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.getView<TextView>(R.id.tv_testing_item_name).text = item
        // 根据不同的状态显示不同的图标
        when (type) {
            // Type 0 gives every row the abnormal icon, and any other value gives every row the
            // selected icon, so all rows share one icon.
            0 -> {
                holder.getView<ImageView>(R.id.iv_testing_item_status).setImageResource(R.drawable.ic_abnormal)
            }
            else -> {
                holder.getView<ImageView>(R.id.iv_testing_item_status).setImageResource(R.drawable.ic_device_selected)
            }
        }
    }
}
