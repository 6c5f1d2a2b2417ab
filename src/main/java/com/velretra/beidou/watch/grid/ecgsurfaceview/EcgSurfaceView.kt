/*
 * Draws a scrolling ECG trace on a transparent surface, one fixed-size chunk of y values at a
 * time. The trace sweeps left to right and restarts at the left edge after SF * gridTime samples.
 * The constructor starts a background thread that blocks on drawQueue and hands each chunk to
 * doDraw, while addDrawQueue feeds the queue. init takes its geometry from the shared ECGDrawBean.
 * reset must run before any chunk is drawn, because it allocates the overlap buffer and marks the
 * next chunk as a sweep start. Only the strip that a chunk covers is locked, cleared and
 * repainted.
 */
package com.velretra.beidou.watch.grid.ecgsurfaceview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.util.AttributeSet
import android.util.Log
import android.view.SurfaceHolder
import android.view.SurfaceView
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.grid.ECGDrawBean
import java.util.concurrent.BlockingQueue
import java.util.concurrent.LinkedBlockingQueue
import kotlin.math.abs
import kotlin.math.ceil

class EcgSurfaceView : SurfaceView, SurfaceHolder.Callback,
    IEcgDraw {

    companion object {
        var TAG: String = "EcgSurfaceView"
        /**
         * Expected length of the next chunk. It is shared by all instances, set to 26 by init and
         * cut to remain for the last chunk of a sweep.
         */
        var refresh_interval = 0
    }

    var Left_margin = 0f
    var x_steps = 0f
    /**
     * Sample index within the sweep of the last point drawn; -1 means the next chunk starts a new
     * sweep. The y values are the queued data, used directly as pixel coordinates.
     */
    private var old_x = 0
    private var old_y = 0f
    private var new_x = 0
    private var new_y = 0f

    var isDrawOverlap = false
    /**
     * Holds the last overlapNum y values of the previous chunk. They are repainted because
     * clearing the next strip, which starts one pixel left of the old edge, erases the end of the
     * line.
     */
    lateinit var overlap: FloatArray
    var overlapNum = 0

    fun destroy() {
        // Clearing showEnable first means the thread, once the interrupt wakes it from take,
        // leaves its loop instead of waiting again.
        showEnable = false
        if (drawThread != null) {
            drawThread!!.interrupt()
            isStopDraw = true
        }
    }

    //是否停止绘制线程
    var isStopDraw = true

    var refresh_interval_origal = 0
    var SF = 0
    var widthUseful = 0
    var heightUseful = 0

    /**
     * Holds at most 1000 chunks; add throws IllegalStateException when the queue is full rather
     * than blocking.
     */
    var drawQueue: BlockingQueue<FloatArray> =
        LinkedBlockingQueue(1000)

    private val sh: SurfaceHolder
    var gridTime = 0

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {
        sh = holder
        sh.setFormat(PixelFormat.TRANSPARENT)
        sh.addCallback(this)
        drawBeen = ECGDrawBean.getInstance()
        showEnable = true
        drawThread = Thread(DrawLoop())
        isStopDraw = false
        drawThread!!.start()
        init()

    }

    fun init() {
        val drawBeen = this.drawBeen

        gridTime = drawBeen!!.gridTime
        Left_margin = drawBeen.leftMargin
        SF = drawBeen.sFDraw
        widthUseful = drawBeen.widthUseful
        heightUseful = drawBeen.heightUseful
        // Pixels per sample across the usable width: width 1000, margin 20, SF 256 and gridTime 4
        // give 960 / 1024 = 0.9375.
        x_steps = (widthUseful - 2 * Left_margin) / (SF * gridTime)

        refresh_interval = 26
        refresh_interval_origal = refresh_interval
        // Enough trailing samples to span at least one pixel, plus two: 1 / 0.9375 truncates to 1,
        // giving 3.
        overlapNum = (1 / x_steps).toInt() + 2

        mTop = 0
        mBottom = heightUseful
        // Samples left for the short final chunk: 1024 % 26 = 10, after 39 full chunks that cover
        // 1014 samples.
        remain = SF * gridTime % refresh_interval
    }

    var mLeft = 0
    var mRight = 0
    var mTop = 0
    var mBottom = 0
    var remain = 0

    override fun addDrawQueue(ecgToDraw: FloatArray) {
        drawQueue.apply {
            add(ecgToDraw)
            Log.i("------", "" + drawQueue.size)
        }
    }

    /**
     * Must run before the first chunk, because doDraw writes overlap, which only this method
     * allocates. Setting old_x to -1 makes the next chunk clear the surface, and any queued chunks
     * are dropped.
     */
    override fun reset() {
        old_x = -1
        old_y = 0f
        new_x = 0
        new_y = 0f
        overlap = FloatArray(overlapNum)
        isDrawOverlap = false
        drawQueue.clear()
    }

    private fun doDraw(ecgData: FloatArray) {
        // A chunk whose length differs from the expected interval is dropped without drawing or
        // changing state.
        if (ecgData.size == refresh_interval) {
            var canvas: Canvas?
            if (old_x == -1) {
                // At a sweep start the whole surface is locked and cleared; mRight records the
                // pixel edge of this chunk's last sample.
                mLeft = 0
                mRight = Math.ceil((Left_margin + (refresh_interval - 1) * x_steps).toDouble())
                    .toInt()
                canvas = sh.lockCanvas()
            } else if (old_x + remain + 1 == SF * gridTime) {
                mLeft = mRight - 1
                mRight = widthUseful
                isDrawOverlap = false
                canvas = sh.lockCanvas(Rect(mLeft, mTop, mRight, mBottom))
            } else {
                // A middle chunk's strip starts one pixel left of the previous edge so the lines
                // join, and ends at this chunk's last sample.
                mLeft = mRight - 1
                mRight = Math.ceil((Left_margin + (old_x + refresh_interval) * x_steps).toDouble())
                    .toInt()
                isDrawOverlap = true
                canvas = sh.lockCanvas(Rect(mLeft, mTop, mRight, mBottom))
            }
            val paint = Paint()
            // CLEAR makes the locked strip transparent before the line is drawn with SRC.
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)

            if (canvas != null) {
                canvas.drawPaint(paint)
                paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC)
                paint.color = context.getColor(R.color.app_light_red)
                paint.strokeWidth =
                    ceil((6 * resources.displayMetrics.density / 3).toDouble()).toFloat()
                paint.isAntiAlias = true

                val len = refresh_interval
                for (i in 0 until len) {
                    if (null == canvas) return
                    if (isDrawOverlap) {
                        // Redraws the stored tail from old_x - overlapNum + 1 to old_x; this runs
                        // once per chunk because the flag is then cleared.
                        for (j in 0 until overlapNum - 1) {
                            val x1: Float = old_x - overlapNum + 1 + j.toFloat()
                            val y1 = overlap[j]
                            val x2: Float = old_x - overlapNum + 2 + j.toFloat()
                            val y2 = overlap[j + 1]
                            canvas.drawLine(
                                Left_margin + x1 * x_steps, y1,
                                Left_margin + x2 * x_steps, y2, paint
                            )
                            val ratioSwing = abs(y2 - y1)
                        }
                        isDrawOverlap = false
                    }

                    // The first sample of a sweep only sets the start point; drawing begins with
                    // the second sample.
                    if (old_x == -1) {
                        old_x = 0
                        old_y = ecgData[i]
                    } else {
                        new_x = old_x + 1
                        new_y = ecgData[i]

                        val ratioSwing = abs(old_y - new_y) / 2.3f
                        canvas.drawLine(
                            Left_margin + old_x * x_steps, old_y,
                            Left_margin + new_x * x_steps, new_y,
                            paint
                        )

                        old_x = new_x
                        old_y = new_y
                    }

                    // Once sample 1013 of 1024 is drawn, the last 10 samples arrive as one short
                    // chunk, so the expected length becomes remain.
                    if (old_x + remain + 1 == SF * gridTime) {
                        refresh_interval = remain
                    } else if (old_x + 1 == SF * gridTime) {
                        refresh_interval = refresh_interval_origal
                        old_x = -1

                        sh.unlockCanvasAndPost(canvas)
                        return
                    }

                    // Keeps each chunk's last overlapNum samples: with interval 26 and overlapNum
                    // 3, remainders 23 to 25 go to slots 0 to 2.
                    if (new_x % refresh_interval >= refresh_interval - overlapNum) {
                        overlap[new_x % refresh_interval - (refresh_interval - overlapNum)] =
                            new_y
                        if (new_x % refresh_interval == refresh_interval - 1) {
                            val dis = abs(overlap[0] - overlap[1])
                        }
                    }

                }

                sh.unlockCanvasAndPost(canvas)
            }
        }
    }

    var drawThread: Thread? = null

    inner class DrawLoop : Runnable {

        override fun run() {

            // Any exception from take or doDraw, including an interrupt from destroy, is printed,
            // and then the loop checks its flags again.
            while (showEnable && !isStopDraw) {
                if (drawQueue != null) {
                    try {
                        val fs = drawQueue.take()
                        Log.i("------", "" + drawQueue.size)
                        fs?.let {
                            doDraw(it)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    override fun surfaceCreated(holder: SurfaceHolder) {}

    override fun surfaceChanged(
        holder: SurfaceHolder, format: Int,
        width: Int, height: Int
    ) {
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {}

    var drawBeen: ECGDrawBean? = null

    var showEnable = false
}
