/*
 * Binds AiStyle entries to list rows. Each row shows the style's cn or en name, chosen by the
 * device language, and a check mark on the row equal to selectedItem. The isSelected flag dims or
 * brightens every row's name at once.
 */
package com.velretra.beidou.watch.adapter.customdial

import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.data.model.ai.AiStyle
import java.util.Locale

class AiStyleAdapter :
    BaseQuickAdapter<AiStyle, BaseViewHolder>(R.layout.item_watch_skin_ai_style) {
    var selectedItem: AiStyle? = null
    var isSelected = false
    override fun convert(holder: BaseViewHolder, item: AiStyle) {
        Log.e(this.javaClass.simpleName, "isSelected：" + isSelected)
        // All rows get the same alpha: 1 when isSelected is true, 0.5 otherwise.
        if (isSelected) {
            holder.getView<TextView>(R.id.tv_ai_style_name).alpha = 1f
        } else {
            holder.getView<TextView>(R.id.tv_ai_style_name).alpha = 0.5f
        }
        if (Locale.getDefault().language == "zh") {
            holder.getView<TextView>(R.id.tv_ai_style_name).text = item.cn
        } else {
            holder.getView<TextView>(R.id.tv_ai_style_name).text = item.en
        }
        holder.getView<ImageView>(R.id.iv_ai_style_selected).visibility =
            if (selectedItem == item) View.VISIBLE else View.INVISIBLE
    }

}
