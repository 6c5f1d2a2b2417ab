/*
 * Binds push message items into list rows with title, content and creation time. Unread items show
 * the red dot and keep each text's original colour, and read items hide the dot and switch all
 * three texts to the tip text colour.
 */
package com.velretra.beidou.watch.adapter

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.data.model.msg.GetuiPersonal

class MessageAdapter : SimpleLoadFailedAdapter<GetuiPersonal, BaseViewHolder>(R.layout.item_message) {
    private val textIds = listOf(R.id.msgTitleTextView, R.id.msgContentTextView, R.id.msgDateTextView)
    /**
     * Keyed by text view id, this holds the colour list each view had when first seen. Unread rows
     * use it to undo the tip colour that a read row left on a recycled view.
     */
    private val defaultColors = HashMap<Int, ColorStateList>()

    override fun convertContent(holder: BaseViewHolder, item: GetuiPersonal) {
        // getOrPut stores a colour only once per id. That first capture happens before any
        // setTextColor in this method, so it holds the layout's own colours.
        textIds.forEach { id -> defaultColors.getOrPut(id) { holder.getView<TextView>(id).textColors } }
        holder.getView<TextView>(R.id.msgTitleTextView).text = item.title
        holder.getView<TextView>(R.id.msgContentTextView).text = item.content
        holder.getView<TextView>(R.id.msgDateTextView).text = item.createTime
        if(item.isRead) {
            holder.getView<ImageView>(R.id.msgRedPoint).visibility = View.GONE
            holder.getView<TextView>(R.id.msgTitleTextView).setTextColor(context.getColor(R.color.tip_text_color))
            holder.getView<TextView>(R.id.msgContentTextView).setTextColor(context.getColor(R.color.tip_text_color))
            holder.getView<TextView>(R.id.msgDateTextView).setTextColor(context.getColor(R.color.tip_text_color))
        } else {
            holder.getView<ImageView>(R.id.msgRedPoint).visibility = View.VISIBLE
            textIds.forEach { id -> defaultColors[id]?.let { holder.getView<TextView>(id).setTextColor(it) } }
        }
    }
}
