/*
 * Lists watch skin types as selectable RecyclerView rows. Each row shows the item name, in green
 * on a green background when it equals selectedItem and in gray otherwise, plus a red-dot marker
 * driven by the item's own flag. Clicks go to one optional listener by position. updateRedDotState
 * changes one item's flag in place and rebinds only that row.
 */
package com.velretra.beidou.watch.adapter.customdial

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.velretra.beidou.watch.R

class WatchSkinTypeAdapter(val context: Context, private val items: List<WatchSkinTypeInfo>) :
    RecyclerView.Adapter<WatchSkinTypeAdapter.ViewHolder>() {
    /**
     * Stays null until setOnItemClickListener is called, and until then clicks are ignored.
     */
    private var mListener: OnItemClickListener? = null
    /**
     * It is compared with == in bind, so as a data class it matches on both name and showRedDot;
     * assigning it does not redraw any rows by itself.
     */
    var selectedItem: WatchSkinTypeInfo? = null

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        mListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_watch_skin_type, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item)
        holder.itemView.setOnClickListener {
            // Reports the position this row was bound with.
            mListener?.onItemClick(position)
        }
    }

    override fun getItemCount() = items.size

    fun updateRedDotState(targetId: String, show: Boolean) {
        // Only the first item whose name equals targetId is changed, and no match does nothing.
        val index = items.indexOfFirst { it.name == targetId }
        if (index != -1) {
            items[index].showRedDot = show
            notifyItemChanged(index)
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: WatchSkinTypeInfo) {
            val tvContent = itemView.findViewById<TextView>(R.id.tv_type_content)
            tvContent.text = item.name
            tvContent.setTextColor(if (selectedItem == item) context.resources.getColor(R.color.app_light_green_90)
            else context.resources.getColor(R.color.text_color))
            tvContent.background = if (selectedItem == item) context.getDrawable(R.drawable.bg_item_rectangle_15_green)
            else context.getDrawable(R.drawable.bg_item_rectangle_15_gray)
            itemView.findViewById<ImageView>(R.id.iv_type_selected).visibility =
                if (item.showRedDot) View.VISIBLE else View.GONE
        }
    }
}
