/*
 * Keeps a registered ScrollView from intercepting touches while a gesture runs inside this layout,
 * so its children get the drags; nothing is blocked until setScrollView is called.
 */
package com.velretra.beidou.watch.widgets.map

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.RelativeLayout
import android.widget.ScrollView

class MapContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0):
    RelativeLayout(context, attrs, defStyleAttr) {

    private var scrollView: ScrollView? = null

    fun setScrollView(view: ScrollView) {
        this.scrollView = view
    }

    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            // Only ACTION_UP hands interception back; ACTION_CANCEL goes to the else branch and
            // keeps it disallowed.
            MotionEvent.ACTION_UP -> scrollView?.requestDisallowInterceptTouchEvent(false)
            else -> scrollView?.requestDisallowInterceptTouchEvent(true)
        }
        return false
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return true
    }
}
