/*
 * Binds each row of the newest watch-skin list. It picks a hand-mask overlay from the bound
 * device's name or model, shows the dial name in English or the default language, sends row clicks
 * to the optional callback, and loads the dial picture through GlideEngine. Every row is bound
 * against the current bondDevice, so all of them depend on that shared field.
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
import java.util.Locale

/**
 * bondDevice is mutable and read on every bind, so rows bound after it is reassigned use the new
 * device. When evenCallback is null, row clicks do nothing.
 */
class WatchSkinListNewestAdapter(
    var bondDevice: BaseDeviceInfo?,
    private val evenCallback: ISkinEvent? = null
) : BaseQuickAdapter<WatchSkinItemInfo, BaseViewHolder>(R.layout.item_watch_skin_list_newest) {

    override fun convert(holder: BaseViewHolder, item: WatchSkinItemInfo) {
        //按设备型号显示指针遮罩
        if (bondDevice?.name != null && bondDevice?.name!!.contains("TA700S")) {
            holder.getView<ImageView>(R.id.iv_newest_skin_hand).visibility = View.VISIBLE
            holder.getView<ImageView>(R.id.iv_newest_skin_hand)
                .setImageResource(R.drawable.icon_astrolink_s_custom_hand_mask)
        } else if (bondDevice != null && bondDevice?.model != null && bondDevice?.model!!.contains("TA700B_S")) {
            holder.getView<ImageView>(R.id.iv_newest_skin_hand).visibility = View.VISIBLE
            holder.getView<ImageView>(R.id.iv_newest_skin_hand)
                .setImageResource(R.drawable.icon_astrolink_s_custom_hand_mask)
        } else if (bondDevice?.name != null && bondDevice?.name!!.contains("TA700G")) {
            holder.getView<ImageView>(R.id.iv_newest_skin_hand).visibility = View.VISIBLE
            holder.getView<ImageView>(R.id.iv_newest_skin_hand)
                .setImageResource(R.drawable.icon_astrolink_g_custom_hand_mask)
        } else if (bondDevice != null && bondDevice?.model != null && bondDevice?.model!!.contains("TA700B_G")) {
            holder.getView<ImageView>(R.id.iv_newest_skin_hand).visibility = View.VISIBLE
            holder.getView<ImageView>(R.id.iv_newest_skin_hand)
                .setImageResource(R.drawable.icon_astrolink_g_custom_hand_mask)
        } else {
            // The mask is hidden explicitly because a recycled holder may still show the mask set
            // for an earlier bind.
            holder.getView<ImageView>(R.id.iv_newest_skin_hand).visibility = View.GONE
        }
        //设置表盘名称
        if (Locale.getDefault().language == "en") {
            holder.setText(R.id.tv_newest_skin_name, item.dialNameEn)
        } else {
            holder.setText(R.id.tv_newest_skin_name, item.dialName)
        }
        // The listener is set again on each bind so that a recycled row reports its current item,
        // not an earlier one.
        holder.itemView.setOnClickListener { evenCallback?.onSkinViewClicked(item) }
        //加载表盘图片
        val imageView = holder.getView<ImageView>(R.id.iv_newest_skin_pic)
        if (item.dialLogo != null) {
            GlideEngine.createGlideEngine().loadImage(context, item.dialLogo, imageView)
        } else {
            // Clearing the drawable stops a recycled view from keeping an earlier dial's picture
            // when dialLogo is null.
            imageView.setImageDrawable(null)
        }
    }

}
