/*
 * Binds the newest/hottest watch-face list rows with the dial image, an optional hand mask for the
 * bound device, and a click that forwards the item to the ISkinEvent callback. Unlike the
 * popular-list adapter, it has no edit mode, no name and no download badge.
 */
package com.velretra.beidou.watch.adapter.watchskin

import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.ble.BaseDeviceInfo
import com.velretra.beidou.watch.data.model.WatchSkinItemInfo
import com.velretra.beidou.watch.fragment.skin.ISkinEvent
import com.velretra.beidou.watch.helper.GlideEngine

/**
 * 最新/最热表盘列表Adapter列表
 */
class WatchSkinListNewest3Adapter(var bondDevice: BaseDeviceInfo?, private val evenCallback: ISkinEvent? = null) :
    BaseQuickAdapter<WatchSkinItemInfo, BaseViewHolder>(R.layout.item_watch_skin_list_newest3) {

    /**
     * 绑定视图数据
     */
    override fun convert(holder: BaseViewHolder, item: WatchSkinItemInfo) {
        // The first match wins. A name containing TA700S or a model containing TA700B_S shows the
        // S mask, and a name containing TA700G or a model containing TA700B_G shows the G mask.
        // Otherwise, including a null device, the mask is hidden. Example: model "TA700B_G" with a
        // name containing neither TA700S nor TA700G gets the G mask.
        if (bondDevice?.name?.contains("TA700S") == true) {
            holder.getView<ImageView>(R.id.iv_newest3_skin_hand).visibility = View.VISIBLE
            holder.getView<ImageView>(R.id.iv_newest3_skin_hand).setImageResource(R.drawable.icon_astrolink_s_custom_hand_mask)
        } else if (bondDevice?.model?.contains("TA700B_S") == true) {
            holder.getView<ImageView>(R.id.iv_newest3_skin_hand).visibility = View.VISIBLE
            holder.getView<ImageView>(R.id.iv_newest3_skin_hand).setImageResource(R.drawable.icon_astrolink_s_custom_hand_mask)
        } else if (bondDevice?.name?.contains("TA700G") == true) {
            holder.getView<ImageView>(R.id.iv_newest3_skin_hand).visibility = View.VISIBLE
            holder.getView<ImageView>(R.id.iv_newest3_skin_hand).setImageResource(R.drawable.icon_astrolink_g_custom_hand_mask)
        } else if (bondDevice?.model?.contains("TA700B_G") == true) {
            holder.getView<ImageView>(R.id.iv_newest3_skin_hand).visibility = View.VISIBLE
            holder.getView<ImageView>(R.id.iv_newest3_skin_hand).setImageResource(R.drawable.icon_astrolink_g_custom_hand_mask)
        } else {
            holder.getView<ImageView>(R.id.iv_newest3_skin_hand).visibility = View.GONE
        }
        // The listener is reset on each bind, so a recycled row reports its current item.
        holder.itemView.setOnClickListener {
            evenCallback?.onSkinViewClicked(item)
        }
        val imageView: ImageView = holder.getView<ImageView>(R.id.iv_newest3_skin_pic)
        // The image loads only when dialLogo is non-null.
        item.dialLogo?.let {
            GlideEngine.createGlideEngine().loadImage(context, it, imageView)
        }
    }
}
