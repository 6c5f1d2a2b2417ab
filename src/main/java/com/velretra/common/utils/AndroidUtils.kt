package com.velretra.common.utils

import android.content.Context
import android.util.TypedValue

object AndroidUtils {

    /** dp to px, unrounded (paint widths, radii and offsets take it as is). */
    fun dip2px(context: Context, dpValue: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.resources.displayMetrics)

    /** Height of the status bar in px; 0 without a context or when the platform defines none. */
    fun getStatusHeight(context: Context?): Int {
        val res = context?.resources ?: return 0
        val resourceId = res.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) res.getDimensionPixelSize(resourceId) else 0
    }
}
