/*
 * Leaves the list itself as a plain ExpandableListView. The nested adapter seals getChildView and
 * getChildrenCount as final, so every child lookup the list makes goes to the two abstract methods
 * that a concrete adapter must supply.
 */
package com.velretra.beidou.watch.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ExpandableListView

/**
 * An ExpandableListView for adapters that give their children through getRealChildView and
 * getRealChildrenCount.
 */
class AnimatedExpandableListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ExpandableListView(context, attrs) {

    /** The list asks a group's children through these two. */
    abstract class AnimatedExpandableListAdapter : BaseExpandableListAdapter() {
        abstract fun getRealChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup?): View?

        abstract fun getRealChildrenCount(groupPosition: Int): Int

        /**
         * Final, so a subclass cannot bypass getRealChildView; all five arguments pass through
         * unchanged.
         */
        final override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup?): View? =
            getRealChildView(groupPosition, childPosition, isLastChild, convertView, parent)

        final override fun getChildrenCount(groupPosition: Int): Int = getRealChildrenCount(groupPosition)
    }
}
