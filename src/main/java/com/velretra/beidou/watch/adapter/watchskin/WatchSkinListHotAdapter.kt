/*
 * Binds the popular watch-face list. Each row shows the dial image, a name in the device language,
 * a download badge, an optional hand mask chosen from the bound device and, outside the default
 * mode, a selection marker. Taps on a row are forwarded to the ISkinEvent callback. Switching mode
 * through setEditMode rebinds every row.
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
 * 热门表盘列表Adapter列表
 */
class WatchSkinListHotAdapter(
    var bondDevice: BaseDeviceInfo?,
    private val evenCallback: ISkinEvent? = null
) : BaseQuickAdapter<WatchSkinItemInfo, BaseViewHolder>(R.layout.item_watch_skin_list_hot) {
    /**
     * 默认状态
     */
    private val MYLIVE_MODE_CHECK = 0

    /**
     * 0 (MYLIVE_MODE_CHECK) hides the selection marker; any other value shows it.
     */
    var mEditMode: Int = MYLIVE_MODE_CHECK

    //控制按钮状态
    fun setEditMode(editMode: Int) {
        mEditMode = editMode
        // Rebinds all rows because every visible marker depends on the mode.
        notifyDataSetChanged()
    }

    /**
     * 绑定视图数据
     */
    override fun convert(holder: BaseViewHolder, item: WatchSkinItemInfo) {
        // Checks run in order and the first match wins. A name containing TA700S or a model
        // containing TA700B_S gets the S hand mask, and TA700G or TA700B_G gets the G mask. Any
        // other device, or a null bondDevice, hides the mask.
        if (bondDevice?.name?.contains("TA700S") == true) {
            holder.getView<ImageView>(R.id.iv_hot_skin_hand).visibility = View.VISIBLE
            holder.getView<ImageView>(R.id.iv_hot_skin_hand)
                .setImageResource(R.drawable.icon_astrolink_s_custom_hand_mask)
        } else if (bondDevice?.model?.contains("TA700B_S") == true) {
            holder.getView<ImageView>(R.id.iv_hot_skin_hand).visibility = View.VISIBLE
            holder.getView<ImageView>(R.id.iv_hot_skin_hand)
                .setImageResource(R.drawable.icon_astrolink_s_custom_hand_mask)
        } else if (bondDevice?.name?.contains("TA700G") == true) {
            holder.getView<ImageView>(R.id.iv_hot_skin_hand).visibility = View.VISIBLE
            holder.getView<ImageView>(R.id.iv_hot_skin_hand)
                .setImageResource(R.drawable.icon_astrolink_g_custom_hand_mask)
        } else if (bondDevice?.model?.contains("TA700B_G") == true) {
            holder.getView<ImageView>(R.id.iv_hot_skin_hand).visibility = View.VISIBLE
            holder.getView<ImageView>(R.id.iv_hot_skin_hand)
                .setImageResource(R.drawable.icon_astrolink_g_custom_hand_mask)
        } else {
            holder.getView<ImageView>(R.id.iv_hot_skin_hand).visibility = View.GONE
        }
        // Both badges first follow isDownload. The locale branch below then hides the one for the
        // other language, so at most one shows.
        holder.getView<ImageView>(R.id.iv_hot_skin_download).visibility =
            if (item.isDownload) View.VISIBLE else View.GONE
        holder.getView<ImageView>(R.id.iv_hot_skin_download_en).visibility =
            if (item.isDownload) View.VISIBLE else View.GONE
        // Only an exact language code of "en" selects the English name; every other locale uses
        // dialName.
        if (Locale.getDefault().language=="en") {
            holder.setText(R.id.tv_hot_skin_name, item.dialNameEn)
            holder.getView<ImageView>(R.id.iv_hot_skin_download).visibility = View.GONE
        } else {
            holder.setText(R.id.tv_hot_skin_name, item.dialName)
            holder.getView<ImageView>(R.id.iv_hot_skin_download_en).visibility = View.GONE
        }
        holder.itemView.setOnClickListener {
            evenCallback?.onSkinViewClicked(item)
        }
        val imageView: ImageView = holder.getView<ImageView>(R.id.iv_hot_skin_pic)
        // A null dialLogo skips loading entirely.
        item.dialLogo?.let {
            GlideEngine.createGlideEngine().loadImage(context, it, imageView)
        }
        // 选择器
        if (mEditMode == MYLIVE_MODE_CHECK) {
            holder.getView<ImageView>(R.id.iv_watch_skin_check).visibility = View.GONE
        } else {
            holder.getView<ImageView>(R.id.iv_watch_skin_check).visibility = View.VISIBLE
            // isSelect picks the selected or the default marker background for this row.
            if (item.isSelect) {
                holder.getView<ImageView>(R.id.iv_watch_skin_check)
                    .setBackgroundResource(R.drawable.ic_choose_selected)
            } else {
                holder.getView<ImageView>(R.id.iv_watch_skin_check)
                    .setBackgroundResource(R.drawable.ic_choose_default)
            }
        }

    }


}
