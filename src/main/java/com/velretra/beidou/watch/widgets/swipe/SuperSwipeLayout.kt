package com.velretra.beidou.watch.widgets.swipe

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import kotlin.math.abs

/**
 * Wraps a window's content so that it can be swiped away to the right: the content follows the
 * finger, the mask behind it fades with the distance (setOffset), and a swipe past a third of the
 * width closes the window's activity. A child that implements ISlideExitChildView can keep a
 * gesture for itself.
 */
class SuperSwipeLayout(private val contentView: View, private val window: Window) :
    FrameLayout(contentView.context), ISuperSwipeLayout {

    /** A dialog shown over the layout; DismissDialogRunnable closes it. */
    var dialog: Dialog? = null

    private var swipe = false
    private var downX = 0f
    private var downY = 0f
    private var dragging = false
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    init {
        addView(contentView, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        setOffset(0f)
    }

    fun setSwipe(enable: Boolean) {
        swipe = enable
    }

    /** offset 0 (content in place) to 1 (content gone): the black mask goes from half to clear. */
    override fun setOffset(offset: Float) {
        val alpha = ((1f - offset.coerceIn(0f, 1f)) * 0x80).toInt()
        setBackgroundColor(Color.argb(alpha, 0, 0, 0))
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!swipe) return false
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.rawX
                downY = ev.rawY
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = ev.rawX - downX
                val dy = ev.rawY - downY
                if (dx > touchSlop && abs(dx) > abs(dy) && !childIntercepts(contentView, ev)) {
                    dragging = true
                }
            }
        }
        return dragging
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!swipe) return super.onTouchEvent(event)
        val dx = (event.rawX - downX).coerceAtLeast(0f)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> return true
            MotionEvent.ACTION_MOVE -> {
                contentView.translationX = dx
                setOffset(if (width > 0) dx / width else 0f)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dragging = false
                if (width > 0 && dx > width / 3f) {
                    contentView.translationX = width.toFloat()
                    setOffset(1f)
                    (window.context as? Activity)?.finish()
                } else {
                    contentView.translationX = 0f
                    setOffset(0f)
                }
            }
        }
        return true
    }

    private fun childIntercepts(view: View, ev: MotionEvent): Boolean {
        if (view is ISlideExitChildView && view.intercept(ev)) return true
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                if (childIntercepts(view.getChildAt(i), ev)) return true
            }
        }
        return false
    }
}
