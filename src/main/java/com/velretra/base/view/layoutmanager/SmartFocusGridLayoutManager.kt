/*
 * Makes up and down focus moves in a grid jump exactly one row. Focus stays put on the top row,
 * and moving down lands on the last item when the row below is only partly filled.
 */
package com.velretra.base.view.layoutmanager

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager

class SmartFocusGridLayoutManager(context: Context, spanCount: Int) : GridLayoutManager(context, spanCount) {
    override fun onInterceptFocusSearch(focused: View, direction: Int): View? {
        var nextPosition = getPosition(focused)
        nextPosition = when (direction) {
            View.FOCUS_UP -> nextPosition - spanCount
            View.FOCUS_DOWN -> nextPosition + spanCount
            else -> return super.onInterceptFocusSearch(focused, direction)
        }
        return when {
            nextPosition < 0 -> focused
            nextPosition > findLastVisibleItemPosition() -> {
                scrollToPosition(nextPosition)
                // With 4 spans and 10 items, moving down from 6 targets 10, which is past the end.
                // Row 1 is above the last row 2, so item 9 gets focus. From 9, the default search
                // runs.
                if (nextPosition >= itemCount && (getPosition(focused) / spanCount < (itemCount - 1) / spanCount)) {
                    findViewByPosition(itemCount - 1)
                } else {
                    super.onInterceptFocusSearch(focused, direction)
                }
            }
            else -> super.onInterceptFocusSearch(focused, direction)
        }
    }
}
