/*
 * Shows one weekday label for each string in weekList, each in an item_sport_training_week row,
 * and sets no click handling.
 */
package com.velretra.beidou.watch.adapter.plan

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velretra.beidou.watch.R

/**
 * 周日历-适配器
 */
class WeekCalendarAdapter(var weekList: List<String>) : RecyclerView.Adapter<WeekCalendarAdapter.ViewHolder>() {

    override fun getItemCount(): Int = weekList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_sport_training_week, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // weekList is a public var, so after it is replaced, a notify call on this adapter is
        // needed before the rows show the new labels.
        holder.weekNum.text = weekList[position]
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val weekNum: TextView = view.findViewById(R.id.tv_week_num)       // 星期
    }
}
