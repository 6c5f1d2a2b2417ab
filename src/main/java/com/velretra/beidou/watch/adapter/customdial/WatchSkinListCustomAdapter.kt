/*
 * Binds WatchSkinCustomItemInfo rows for the bonded device. Each bind picks a hand-mask overlay
 * from the device name or model, sets the dial-type and download badges, loads dialLogo through
 * GlideEngine and sends row clicks to evenCallback. mEditMode decides whether the selection
 * checkbox shows, and setEditMode changes it and then redraws every row.
 */
package com.velretra.beidou.watch.adapter.customdial

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.ble.BaseDeviceInfo
import com.velretra.beidou.watch.data.model.WatchSkinCustomItemInfo
import com.velretra.beidou.watch.fragment.skin.ICustomSkinEvent
import com.velretra.beidou.watch.helper.GlideEngine
import java.util.Locale

class WatchSkinListCustomAdapter(
    var bondDevice: BaseDeviceInfo?,
    private val evenCallback: ICustomSkinEvent? = null,
) :
    BaseQuickAdapter<WatchSkinCustomItemInfo, BaseViewHolder>(R.layout.item_watch_skin_list_hot) {
    /**
     * When mEditMode equals this value the checkbox is hidden. mEditMode also starts at 2, so
     * checkboxes stay hidden until setEditMode passes another value.
     */
    private val MYLIVE_CUSTOM_MODE_CHECK = 2
    var mEditMode = 2
    override fun convert(holder: BaseViewHolder, item: WatchSkinCustomItemInfo) {
        // The checks run in order and the first match wins: name TA700S, model TA700B_S, name
        // TA700G, model TA700B_G. Example: a null name with model TA700B_G fails the S checks and
        // gets the G mask. No match hides the overlay.
        if (bondDevice?.name != null && bondDevice!!.name!!.contains("TA700S")) {
            holder.getView<ImageView>(R.id.iv_hot_skin_hand).visibility = View.VISIBLE
            holder.getView<ImageView>(R.id.iv_hot_skin_hand)
                .setImageResource(R.drawable.icon_astrolink_s_custom_hand_mask)
        } else if (bondDevice?.model != null && bondDevice!!.model!!.contains("TA700B_S")) {
            holder.getView<ImageView>(R.id.iv_hot_skin_hand).visibility = View.VISIBLE
            holder.getView<ImageView>(R.id.iv_hot_skin_hand)
                .setImageResource(R.drawable.icon_astrolink_s_custom_hand_mask)
        } else if (bondDevice?.name != null && bondDevice!!.name!!.contains("TA700G")) {
            holder.getView<ImageView>(R.id.iv_hot_skin_hand).visibility = View.VISIBLE
            holder.getView<ImageView>(R.id.iv_hot_skin_hand)
                .setImageResource(R.drawable.icon_astrolink_g_custom_hand_mask)
        } else if (bondDevice?.model != null && bondDevice!!.model!!.contains("TA700B_G")) {
            holder.getView<ImageView>(R.id.iv_hot_skin_hand).visibility = View.VISIBLE
            holder.getView<ImageView>(R.id.iv_hot_skin_hand)
                .setImageResource(R.drawable.icon_astrolink_g_custom_hand_mask)
        } else {
            holder.getView<ImageView>(R.id.iv_hot_skin_hand).visibility = View.GONE
        }

        // Only dialType 0 hides the type badge; any other value shows it.
        if (item.dialType == 0) {
            holder.getView<ImageView>(R.id.iv_dial_type).visibility = View.GONE
        } else {
            holder.getView<ImageView>(R.id.iv_dial_type).visibility = View.VISIBLE
        }
        // A null isDownload counts as not downloaded.
        holder.getView<ImageView>(R.id.iv_hot_skin_download).visibility =
            if (item.isDownload == true) View.VISIBLE else View.GONE
        holder.getView<ImageView>(R.id.iv_hot_skin_download_en).visibility =
            if (item.isDownload == true) View.VISIBLE else View.GONE
        // Both download badges were set above. This hides the one for the other language, so
        // English shows only the _en badge and any other language shows only the plain one.
        if (Locale.getDefault().language == "en") {
            holder.setText(R.id.tv_hot_skin_name, item.dialName)
            holder.getView<ImageView>(R.id.iv_hot_skin_download).visibility = View.GONE
        } else {
            holder.setText(R.id.tv_hot_skin_name, item.dialName)
            holder.getView<ImageView>(R.id.iv_hot_skin_download_en).visibility = View.GONE
        }
        // The listener is set on every bind so it captures the item now shown in this recycled
        // row.
        holder.itemView.setOnClickListener {
            evenCallback?.onCustomSkinViewClicked(item)
        }
        val iv: ImageView = holder.getView<ImageView>(R.id.iv_hot_skin_pic)
        item.dialLogo?.let {
            GlideEngine.createGlideEngine().loadImage(context, it, iv)
        }
        if (mEditMode == MYLIVE_CUSTOM_MODE_CHECK) {
            holder.getView<ImageView>(R.id.iv_watch_skin_check).visibility = View.GONE
        } else {
            holder.getView<ImageView>(R.id.iv_watch_skin_check).visibility = View.VISIBLE
            if (item.isSelect()) {
                holder.getView<ImageView>(R.id.iv_watch_skin_check)
                    .setBackgroundResource(R.drawable.ic_choose_selected)
            } else {
                holder.getView<ImageView>(R.id.iv_watch_skin_check)
                    .setBackgroundResource(R.drawable.ic_choose_default)
            }
        }

    }

    /**
     * notifyDataSetChanged rebinds every visible row so each one picks up the new checkbox state.
     */
    fun setEditMode(editMode: Int) {
        mEditMode = editMode
        notifyDataSetChanged()
    }
}
