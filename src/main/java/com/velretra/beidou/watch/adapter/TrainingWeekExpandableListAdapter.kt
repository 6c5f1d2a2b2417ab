/*
 * Feeds an AnimatedExpandableListView with a two-level list: each group is a PlanWeekTrainingInfo
 * week, and its children are that week's dayTrainingList entries. setWeekTrainingData swaps in a
 * new list and calls notifyDataSetChanged, after which the list view reads counts and rows through
 * the overrides below. Rows are inflated once and then recycled, with their TextViews cached in a
 * holder kept in the view tag. Group rows also show an up or down arrow, tinted with
 * tip_text_color, that follows the expanded state.
 */
package com.velretra.beidou.watch.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.graphics.drawable.DrawableCompat

import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.data.model.PlanDayTrainingInfo
import com.velretra.beidou.watch.data.model.PlanWeekTrainingInfo
import com.velretra.beidou.watch.widgets.AnimatedExpandableListView

class TrainingWeekExpandableListAdapter(private val mContext: Context) : AnimatedExpandableListView.AnimatedExpandableListAdapter() {
    private val layoutInflater: LayoutInflater = LayoutInflater.from(mContext)
    /**
     * The list starts empty, so every count is 0 until data is set.
     */
    private var weekTrainingList: List<PlanWeekTrainingInfo> = mutableListOf<PlanWeekTrainingInfo>()

    fun setWeekTrainingData(weekTrainingdata: List<PlanWeekTrainingInfo>){
        // The list is stored as given, not copied. Later changes to it show only after another
        // notify.
        this.weekTrainingList = weekTrainingdata
        notifyDataSetChanged()
    }

    override fun getGroup(groupPosition: Int): Any {
        return weekTrainingList[groupPosition]
    }

    override fun getGroupCount(): Int {
        return weekTrainingList.size
    }

    override fun onGroupExpanded(groupPosition: Int) {
    }

    override fun onGroupCollapsed(groupPosition: Int) {
    }

    /**
     * Ids are plain positions and hasStableIds returns false, so ids do not follow items when the
     * data changes.
     */
    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup?): View? {
        val groupHolder: GroupHolder
        val groupview: View?
        if (convertView == null) {
            groupHolder = GroupHolder()
            groupview = layoutInflater.inflate(com.velretra.beidou.watch.R.layout.expand_group_layout, parent, false)
            groupHolder.weekIndexNameTextView = groupview?.findViewById(com.velretra.beidou.watch.R.id.weekIndexNameTextView)
            groupHolder.weekDateRangeTextView = groupview?.findViewById(com.velretra.beidou.watch.R.id.weekDateRangeTextView)
            groupview?.tag = groupHolder
        } else {
            groupview = convertView
            groupHolder = convertView.getTag() as GroupHolder
        }
        groupHolder.weekIndexNameTextView?.setText(weekTrainingList[groupPosition].weekCountIndex)
        groupHolder.weekDateRangeTextView?.setText(weekTrainingList[groupPosition].weekRangeDate)
        // The background and arrow are set on every bind because a recycled row may have been in
        // the other expansion state.
        groupview?.setBackgroundColor(mContext.getColor(com.velretra.beidou.watch.R.color.text_color))
        var arrowIndicator:Drawable? = null
        // Expanded groups get ic_up2 and collapsed ones get ic_down2, drawn at the end of the
        // date-range text. The !! throws if the drawable cannot be loaded.
        if (isExpanded){
            val uparrow = mContext.getDrawable(R.drawable.ic_up2)
            val bgStateList = mContext.resources.getColorStateList(R.color.tip_text_color)
            arrowIndicator = tintDrawable(uparrow!!,bgStateList)
        }else{
            val downArrow = mContext.getDrawable(R.drawable.ic_down2)
            val bgStateList = mContext.resources.getColorStateList(R.color.tip_text_color)
            arrowIndicator = tintDrawable(downArrow!!,bgStateList)
        }
        groupHolder.weekDateRangeTextView?.setCompoundDrawablesWithIntrinsicBounds(null,null,arrowIndicator,null)

        return groupview
    }

    override fun getChild(groupPosition: Int, childPosition: Int): Any? {
        return weekTrainingList[groupPosition].dayTrainingList[childPosition]
    }

    /**
     * Child ids are positions within their group, so every group reuses ids 0, 1, 2 and so on.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    /**
     * Child rows use the same holder-in-tag reuse as groups, so a reused convertView must carry a
     * ChildHolder.
     */
    override fun getRealChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup?): View? {
        val childHolder: ChildHolder
        val childlv: View?
        if (convertView == null){
            childHolder = ChildHolder()
            childlv = layoutInflater.inflate(com.velretra.beidou.watch.R.layout.expand_child_layout, parent, false)
            childHolder.dayInWeekTextView = childlv!!.findViewById(com.velretra.beidou.watch.R.id.dayInWeekTextView)
            childHolder.dayDateTextView = childlv.findViewById(com.velretra.beidou.watch.R.id.dayDateTextView) as TextView?
            childHolder.dayPlatTargetTextView = childlv.findViewById(com.velretra.beidou.watch.R.id.dayPlanTargetTextView)
            childlv.tag = childHolder
        }else{
            childlv = convertView
            childHolder = convertView.tag as ChildHolder
        }
        // Destructuring takes the first three component properties of PlanDayTrainingInfo in
        // declaration order. The cast throws if an entry is of another type.
        val (dayInWeek, dayDate, dayPlanTarget) = weekTrainingList[groupPosition].dayTrainingList[childPosition] as PlanDayTrainingInfo
        childHolder.dayInWeekTextView?.text = dayInWeek
        childHolder.dayDateTextView?.text = dayDate
        childHolder.dayPlatTargetTextView?.text = dayPlanTarget
        return childlv
    }

    override fun getRealChildrenCount(groupPosition: Int): Int {
        // An out-of-range group index gives 0 children instead of an exception. getChild has no
        // such check.
        if (groupPosition >= weekTrainingList.size) {
            return 0
        }
        return weekTrainingList[groupPosition].dayTrainingList.size
    }

    /**
     * Every child row reports as selectable, even though areAllItemsEnabled returns false.
     */
    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }

    override fun hasStableIds(): Boolean {
        return false
    }

    override fun areAllItemsEnabled(): Boolean {
        return false
    }

    override fun isEmpty(): Boolean {
        return super.isEmpty()
    }

    /**
     * Wraps the drawable with DrawableCompat, applies the colour list as its tint, and returns the
     * wrapped drawable.
     */
    private fun tintDrawable(src:Drawable,colors:ColorStateList):Drawable{
        val wrapDrawable = DrawableCompat.wrap(src)
        wrapDrawable.setTintList(colors)
        return wrapDrawable
    }

    private class GroupHolder {
        var weekIndexNameTextView: TextView? = null
        var weekDateRangeTextView: TextView? = null
    }

    private class ChildHolder {
        var dayInWeekTextView: TextView? = null
        var dayDateTextView:TextView? = null
        var dayPlatTargetTextView:TextView? = null
    }
}
