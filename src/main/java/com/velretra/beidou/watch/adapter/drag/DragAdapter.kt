/*
 * Shows an editable, reorderable list of DragInfo entries, where each entry's dragContentIndex
 * picks a label and maybe an icon from a source chosen by pageType. contentList is public, and a
 * drag callback reorders it in place and then asks this adapter to move rows, so the adapter only
 * renders the current order. Taps on a row's state icon go to a single listener along with the
 * position bound for that row. selectedIndex switches all rows between drag mode and add mode.
 */
package com.velretra.beidou.watch.adapter.drag

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velretra.base.getString
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.adapter.screen.Screen
import com.velretra.beidou.watch.data.model.drag.Menu700
import com.velretra.beidou.watch.data.model.drag.SportSetting3000
import com.velretra.beidou.watch.data.model.drag.SportSetting700

class DragAdapter(var contentList: List<DragInfo>, var pageType: Int = 1) :
    RecyclerView.Adapter<DragAdapter.ViewHolder>() {

    /**
     * Only one listener is kept: a later setter call replaces it, and null stops click delivery.
     */
    private var mListener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        mListener = listener
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    /**
     * Despite its name this is a flag: true shows the drag handle and the push icon, false hides
     * the handle and shows the add icon. Changing it does not notify the adapter, so rows pick it
     * up only on their next bind.
     */
    private var selectedIndex: Boolean = true

    fun setSelectedIndex(selected: Boolean) {
        selectedIndex = selected
    }
    /**
     * Passed to the Screen and Menu700 icon lookups in page types 3 and 5; other page types ignore
     * it.
     */
    var name: String = ""

    /**
     * Labels for page type 1, looked up by dragContentIndex 0 to 4; an index outside that range
     * throws when the row is bound.
     */
    val type1 = mutableListOf(
        getString( R.string.hr_sleep),
        getString( R.string.ecg_bo),
        getString( R.string.power_body_stress),
        getString( R.string.water_weight),
        getString( R.string.health)
    )

    /**
     * Labels for page type 2, looked up by dragContentIndex 0 to 3.
     */
    val type2 = mutableListOf(
        getString( R.string.max_vo_body_level),
        getString( R.string.training_load_body_age),
        getString( R.string.lt_grade_forecast),
        getString( R.string.training_status)
    )

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_edit, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val dragInfo = contentList[position]
        // 拖动图片
        holder.dragImage.setImageResource(R.mipmap.ic_drag)
        // 删除或者添加图片
        holder.stateImage.setImageResource(R.mipmap.ic_push)

        // For example, pageType 2 with dragContentIndex 1 shows the second type2 label and hides
        // the icon view. Every branch sets the icon visibility because views are recycled, and a
        // row must not keep an icon from an earlier bind.
        when (pageType) {
            1 -> {
                holder.iconImage.visibility = View.GONE
                holder.editContent.text = type1[dragInfo.dragContentIndex]
            }

            2 -> {
                holder.iconImage.visibility = View.GONE
                holder.editContent.text = type2[dragInfo.dragContentIndex]
            }

            3 -> {
                holder.iconImage.visibility = View.VISIBLE
                holder.iconImage.setImageResource(
                    Screen.getIconFromType(dragInfo.dragContentIndex, name)
                )
                holder.editContent.text = Screen.getNameFromType(dragInfo.dragContentIndex)
            }

            4 -> {
                holder.iconImage.visibility = View.VISIBLE
                holder.iconImage.setImageResource(
                    SportSetting700.getIconFromType(
                        dragInfo.dragContentIndex
                    )
                )
                holder.editContent.text = SportSetting700.getNameFromType(
                    dragInfo.dragContentIndex
                )
            }

            5 -> {
                holder.iconImage.visibility = View.VISIBLE
                holder.iconImage.setImageResource(
                    Menu700.getIconFromType(
                        dragInfo.dragContentIndex,
                        name
                    )
                )
                holder.editContent.text = Menu700.getNameFromType(
                    dragInfo.dragContentIndex
                )
            }

            6 -> {
                holder.iconImage.visibility = View.VISIBLE
                holder.iconImage.setImageResource(
                    SportSetting3000.getIconFromType(
                        dragInfo.dragContentIndex
                    )
                )
                holder.editContent.text = SportSetting3000.getNameFromType(
                    dragInfo.dragContentIndex
                )
            }

            else -> {
                // Unknown page types show an empty row with no icon.
                holder.iconImage.visibility = View.GONE
                holder.editContent.text = ""
            }
        }

        // The state icon is set again here so that the mode decides the final icon, replacing the
        // default set above.
        if (selectedIndex) {
            holder.dragImage.visibility = View.VISIBLE
            holder.stateImage.setImageResource(R.mipmap.ic_push)
        } else {
            holder.dragImage.visibility = View.GONE
            holder.stateImage.setImageResource(R.mipmap.ic_add4)
        }
        holder.stateImage.setOnClickListener {
            // Reports the position captured when this row was bound.
            mListener?.onItemClick(position)
        }
    }

    override fun getItemCount() = contentList.size

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var stateImage: ImageView = view.findViewById(R.id.iv_editState)
        var iconImage: ImageView = view.findViewById(R.id.iv_item_icon)
        var dragImage: ImageView = view.findViewById(R.id.iv_toDrag)
        var editContent: TextView = view.findViewById(R.id.tv_editContent)
    }
}
