/*
 * A plain RecyclerView adapter that shows one icon per DragInfo in a fixed list. Menu700 picks
 * each icon from the entry's dragContentIndex and the adapter's name field.
 */
package com.velretra.beidou.watch.adapter.menu

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.adapter.drag.DragInfo
import com.velretra.beidou.watch.data.model.drag.Menu700

class MenuAdapter(val menuList: List<DragInfo>) : RecyclerView.Adapter<MenuAdapter.ViewHolder>() {

    /**
     * Read on every bind, so after it changes, rows show the new icons only once they are rebound.
     */
    public var name: String = ""

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val menuIcon: ImageView = view.findViewById(R.id.iv_menu_icon)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_menu, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = menuList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // position stays within menuList's indices, since getItemCount returns its size.
        val menu = menuList[position]
        holder.menuIcon.setImageResource(Menu700.getIconFromType(menu.dragContentIndex,name))
    }
}
