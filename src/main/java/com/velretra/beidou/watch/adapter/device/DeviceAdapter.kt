/*
 * Binds scanned devices into search-result rows: the display name from GlobalObject, the signal
 * strength with a dB suffix and the MAC address. The selection icon is always hidden.
 */
package com.velretra.beidou.watch.adapter.device

import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.ble.BaseDeviceInfo
import com.velretra.beidou.watch.global.GlobalObject

class DeviceAdapter : BaseQuickAdapter<BaseDeviceInfo, BaseViewHolder>(R.layout.item_search_device) {
    override fun convert(holder: BaseViewHolder, item: BaseDeviceInfo) {
        val showBoundName = GlobalObject.getShowBoundName(item.name)
        holder.getView<ImageView>(R.id.choiceImageView).visibility = View.GONE
        holder.setText(R.id.deviceNameView, showBoundName)
        holder.setText(R.id.rssiTextView, item.rssi.toString() + "dB")
        // A null device passes null as the MAC text.
        holder.setText(R.id.macTextView, item.device?.address)
    }
}
