/*
 * Draggable overlay built from item_module_drag. It follows the finger while its center stays
 * inside a circular area, and it reports its final position through onPositionChanged when the
 * finger lifts. A touch shows the selection border and delete button, and a main-thread handler
 * hides them 5 seconds after the latest touch. The delete button calls onDelete, and images load
 * into dragImage through GlideEngine.
 */
package com.velretra.beidou.watch.adapter.customdial

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.helper.GlideEngine
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sqrt

class DragItemView(context: Context) : FrameLayout(context) {
    val displayWidth = 233
    val displayRadius = 116
    val realWidth = 466

    /**
     * Receives x and y, truncated to Int, only on ACTION_UP and not while dragging.
     */
    var onPositionChanged: ((x: Int, y: Int) -> Unit)? = null

    var onDelete: (() -> Unit)? = null

    var lastX = 0f
    var lastY = 0f
    private val hideHandler = Handler(Looper.getMainLooper())

    init {
        LayoutInflater.from(context).inflate(R.layout.item_module_drag, this, true)
        setupTouchListener()

        findViewById<ImageButton>(R.id.btnDelete).apply {
            setOnClickListener {
                onDelete?.invoke()
            }
        }
    }

    fun adjustImageSize(resUrl: String, width: Int, height: Int) {
        val imageView = findViewById<ImageView>(R.id.dragImage)
        setImageResource(resUrl)
    }

    private fun calculateScale(width: Int, height: Int): Float {
        return min(displayWidth.toFloat() / width, displayWidth.toFloat() / height)
    }

    private fun setupTouchListener() {
        setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    lastX = event.rawX
                    lastY = event.rawY
                    startAutoHide()
                    true
                }

                MotionEvent.ACTION_MOVE -> {
                    // 直接计算新位置
                    val newX = x + (event.rawX - lastX)
                    val newY = y + (event.rawY - lastY)

                    // 边界检测
                    if (isInBounds(newX, newY)) {
                        x = newX
                        y = newY
                        // The reference point moves only on an accepted step. After a rejected
                        // step, the next delta is measured from the last in-bounds finger
                        // position, so the view stays put until the finger comes back within
                        // reach.
                        lastX = event.rawX
                        lastY = event.rawY
                        this.invalidate()
                    }
                    true
                }

                MotionEvent.ACTION_UP -> {
                    val xx = x.toInt()
                    val yy = y.toInt()
                    onPositionChanged?.invoke(xx, yy)

                    true
                }

                else -> false
            }
        }
    }

    /**
     * The test works in pixels with r = displayRadius converted from dp, a circle center of (r, r)
     * and a limit of r minus half the view's larger side. Example at density 2 with an 80x80 view:
     * r = 232 and the limit is 192. newX = newY = 40 gives a center of (80, 80), about 214.96 from
     * (232, 232), so the move is rejected.
     */
    private fun isInBounds(newX: Float, newY: Float): Boolean {
        val centerX = newX + width / 2
        val centerY = newY + height / 2
        val screenRadius = getDp(displayRadius)

        val distance = sqrt(
            (centerX - getDp(displayRadius)).pow(2) +
                    (centerY - getDp(displayRadius)).pow(2)
        )
        val maxDistance = screenRadius - max(width, height) / 2
        return distance <= maxDistance
    }

    fun setImageResource(resUrl: String) {
        GlideEngine.createGlideEngine().loadImage(context, resUrl, findViewById<ImageView>(R.id.dragImage))
    }

    // 5秒后自动隐藏
    fun startAutoHide() {
        findViewById<View>(R.id.selectionBorder).visibility = VISIBLE
        findViewById<ImageButton>(R.id.btnDelete).visibility = VISIBLE
        // Clearing pending callbacks restarts the 5-second countdown on each touch instead of
        // queuing several hides.
        hideHandler.removeCallbacksAndMessages(null)
        hideHandler.postDelayed({
            findViewById<View>(R.id.selectionBorder).visibility = GONE
            findViewById<ImageButton>(R.id.btnDelete).visibility = GONE
        }, 5000)
    }


    // dp转px工具方法
    private fun getDp(dp: Int): Float {
        return dp * resources.displayMetrics.density
    }
}
