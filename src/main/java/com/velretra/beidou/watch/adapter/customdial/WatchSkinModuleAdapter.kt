/*
 * Binds DialModel entries to module rows. Each row loads its img through GlideEngine, or skips
 * loading when img is null, and the row equal to selectedItem is marked.
 */
package com.velretra.beidou.watch.adapter.customdial

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.data.model.DialModel
import com.velretra.beidou.watch.helper.GlideEngine

class WatchSkinModuleAdapter :
    BaseQuickAdapter<DialModel, BaseViewHolder>(R.layout.item_watch_skin_list_module) {
    var selectedItem: DialModel? = null
    override fun convert(holder: BaseViewHolder, item: DialModel) {
        // INVISIBLE keeps the marker's space, so a row's layout stays the same whether it is
        // selected or not.
        holder.getView<ImageView>(R.id.iv_skin_module_selected).visibility =
            if (selectedItem == item) View.VISIBLE else View.INVISIBLE

        val iv = holder.getView<ImageView>(R.id.iv_skin_module_bg)
        item.img?.let {
            GlideEngine.createGlideEngine().loadImage(context, it, iv)
        }
    }

}
