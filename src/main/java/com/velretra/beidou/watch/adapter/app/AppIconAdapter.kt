/*
 * Binds a list of image URL strings to icon rows, loading each one through GlideEngine with the
 * BLE device manager's context.
 */
package com.velretra.beidou.watch.adapter.app

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.ble.BleDeviceManager
import com.velretra.beidou.watch.helper.GlideEngine

class AppIconAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_app_icon_list) {

    override fun convert(holder: BaseViewHolder, item: String) {
        val ivIcon = holder.getView<ImageView>(R.id.iv_app_icon)
        // An empty URL leaves the ImageView untouched, and no load is requested.
        if (item != "") {
            GlideEngine.createGlideEngine().loadImage(BleDeviceManager.context, item, ivIcon)
        }
    }

}
