/*
 * Binds a list of DragInfo entries to RecyclerView rows and uses each entry's dragContentIndex as
 * a Screen type code to load its background. One position is marked as selected: setSelect stores
 * it and rebinds every row. onBindViewHolder enlarges the selected row and shows its label, while
 * other rows stay at normal size with the label hidden. Taps are passed to the listener with the
 * row position.
 */
package com.velretra.beidou.watch.adapter.screen

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.adapter.drag.DragInfo

class SecondaryScreenAdapter(val screenList: List<DragInfo>) :
    RecyclerView.Adapter<SecondaryScreenAdapter.ViewHolder>() {
    private var mListener: OnItemClickListener? = null
    /**
     * Index into screenList of the highlighted row. It starts at 0, so the first row is enlarged
     * until setSelect is called, and an index outside the list highlights no row.
     */
    private var select = 0
    /**
     * Device name passed to Screen.getBgFromType to pick the asset set. Set it before the rows are
     * bound, because assigning it alone does not redraw existing rows.
     */
    var name = ""

    fun setSelect(select: Int) {
        this.select = select
        // Rebinds every row because both the old and the new selected row must change scale and
        // label visibility.
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        this.mListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.item_secondary_screen, parent, false)
        return ViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return screenList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val dragScreen: DragInfo = screenList[position]
        // Scale and visibility are set in both branches because recycled holders keep the values
        // from their last binding.
        if (select == position) {
            holder.itemView.scaleX = 1.2f
            holder.itemView.scaleY = 1.2f
            holder.screenName.visibility = View.VISIBLE
            holder.screenName.text = Screen.getNameFromType(dragScreen.dragContentIndex)
        } else {
            holder.itemView.scaleX = 1f
            holder.itemView.scaleY = 1f
            holder.screenName.visibility = View.GONE
        }
        holder.screenIcon.setImageResource(
            Screen.getBgFromType(
                dragScreen.dragContentIndex,
                name
            )
        )
        // If no listener has been set, mListener is null and taps are ignored.
        holder.itemView.setOnClickListener { mListener?.onItemClick(position) }
    }

    interface OnItemClickListener {
        /**
         * item点击监听事件
         */
        fun onItemClick(position: Int)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val screenIcon: ImageView = view.findViewById(R.id.iv_secondary_screen_icon)
        val screenName: TextView = view.findViewById(R.id.tv_secondary_screen_name)
    }
}
