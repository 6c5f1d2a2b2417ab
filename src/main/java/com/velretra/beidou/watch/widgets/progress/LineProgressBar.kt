/*
 * Progress bar built on HorizontalProgressBarWithNumber whose look depends on a view type read
 * from XML. The type picks the color list in init. onDraw then draws a track through drawLine and
 * a progress marker through drawProgressDot, which moves the canvas to the progress position; the
 * canvas is restored at the end. Types 8, 10 and 12 draw a single gray track with a reached
 * portion over it. All other types draw one colored segment per list entry and show progress only
 * through the marker. The inherited paint draws the track, and dotPaint draws the marker.
 */
package com.velretra.beidou.watch.widgets.progress

import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import com.velretra.beidou.watch.R

class LineProgressBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : HorizontalProgressBarWithNumber(context, attrs) {
    private val dotPaint: Paint = Paint()
    /**
     * These translucent starting colors are always replaced in init, because the when below covers
     * every type through its else branch.
     */
    private var lineColors: IntArray = intArrayOf(
        Color.parseColor("#3355A2F2"),
        Color.parseColor("#3320D38F"),
        Color.parseColor("#33FF9250")
    )
    private var viewType = 0

    init {
        var array = context.obtainStyledAttributes(attrs, R.styleable.LineProgressBar)
        viewType = array.getInt(R.styleable.LineProgressBar_line_view_type, 0)
        array.recycle()
        // The number of colors sets how many equal segments the track is split into; types 8, 10
        // and 12 each yield a single color.
        lineColors = when (viewType) {
            0 -> {
                intArrayOf(
                    Color.parseColor("#FF55A2F2"),
                    Color.parseColor("#FF20D38F"),
                    Color.parseColor("#FFFF9250")
                )
            }

            1 -> {
                intArrayOf(
                    context.getColor(R.color.app_light_purple),
                    context.getColor(R.color.app_dark_blue),
                    context.getColor(R.color.app_light_blue),
                    context.getColor(R.color.app_light_green),
                    context.getColor(R.color.app_light_yellow),
                    context.getColor(R.color.app_light_orange),
                    context.getColor(R.color.app_light_red),
                )
            }

            4 -> {
                intArrayOf(
                    context.getColor(R.color.app_light_orange),
                    context.getColor(R.color.app_light_yellow),
                    context.getColor(R.color.app_light_green),
                    context.getColor(R.color.app_light_blue)
                )
            }

            5 -> {
                intArrayOf(
                    context.getColor(R.color.app_light_purple),
                    context.getColor(R.color.app_light_orange),
                    context.getColor(R.color.app_light_red)
                )
            }

            6 -> {
                intArrayOf(
                    context.getColor(R.color.app_light_red),
                    context.getColor(R.color.app_light_orange),
                    context.getColor(R.color.app_light_yellow),
                    context.getColor(R.color.app_light_green),
                    context.getColor(R.color.app_dark_blue),
                )

            }

            7 -> {
                intArrayOf(
                    context.getColor(R.color.app_light_blue),
                    context.getColor(R.color.app_dark_blue),
                    context.getColor(R.color.app_light_orange),
                    context.getColor(R.color.app_light_red),
                )
            }

            8 -> {
                intArrayOf(
                    context.getColor(R.color.app_light_orange),
                )
            }

            9 -> {
                intArrayOf(
                    context.getColor(R.color.app_light_blue),
                    context.getColor(R.color.app_light_green),
                    context.getColor(R.color.app_light_orange),
                    context.getColor(R.color.app_light_red),
                )
            }

            10 -> {
                //咖啡因
                intArrayOf(
                    context.getColor(R.color.caffeine)
                )
            }

            11 -> {
                intArrayOf(
                    context.getColor(R.color.app_light_green),
                    context.getColor(R.color.app_light_orange),
                    context.getColor(R.color.app_light_red)
                )
            }

            12 -> {
                intArrayOf(
                    context.getColor(R.color.app_light_orange),
                )
            }

            13 -> {
                intArrayOf(
                    context.getColor(R.color.app_dark_blue),
                    context.getColor(R.color.app_light_yellow),
                    context.getColor(R.color.app_light_orange),
                )
            }

            else -> {
                intArrayOf(
                    context.getColor(R.color.app_dark_blue),
                    context.getColor(R.color.app_light_yellow),
                    context.getColor(R.color.app_light_orange),
                )
            }
        }
        // paint, textSize and the bar height and colors used below come from the parent class;
        // drawLine sets the style again on every call.
        paint.style = Paint.Style.STROKE
        paint.isAntiAlias = true
        paint.isDither = true
        paint.textSize = textSize
    }

    @Synchronized
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            View.resolveSize(width, widthMeasureSpec), View.resolveSize(
                height,
                heightMeasureSpec
            )
        )
    }

    /**
     * drawLine must run before drawProgressDot because the marker translates the canvas; save and
     * restore undo that translation at the end of this draw.
     */
    @Synchronized
    override fun onDraw(canvas: Canvas) {
        canvas.save()
        drawLine(canvas)
        drawProgressDot(canvas)
        canvas.restore()
    }


    /**
     * 绘制进度圆点
     *
     * @param canvas
     */
    private fun drawProgressDot(canvas: Canvas) {
        // Each draw sets the view to full opacity.
        alpha = 1f
        // Offset of the marker within the padded width. Progress 50 of max 100 on a 300px view
        // with 20px padding on each side gives 0.5 × 260 = 130. After the translate, the marker
        // sits at x = 20 + 130 = 150.
        val progressLeft = progress.toFloat() / max * (width - paddingStart - paddingEnd)
        val centerX = paddingStart.toFloat()
        canvas.translate(progressLeft, 0f)

        // Single-color types 8 and 10 use a white dot of radius 10px, drawn only when progress and
        // max are both positive.
        if (viewType == 8 || viewType == 10) {
            if (progress > 0 && max > 0) {
                dotPaint.setColor(context.getColor(R.color.white))
                canvas.drawCircle(centerX.toFloat(), height / 2.0f, 10f, dotPaint)
            }
        } else {
            val path = Path()
            // Type 2 draws a triangle pointing down onto the center line, 34px wide and 35px tall.
            // It spans from the progress point to 34px right of it, with its tip 17px right.
            if (viewType == 2) {
                path.setFillType(Path.FillType.EVEN_ODD)
                path.moveTo(17f + centerX.toFloat(), height / 2.0f) // 此点为多边形的起点
                path.lineTo(0f + centerX.toFloat(), height / 2.0f - 35f)
                path.lineTo(34f + centerX.toFloat(), height / 2.0f - 35f)
                path.lineTo(17f + centerX.toFloat(), height / 2.0f) // 此点为多边形的起点
                path.close() // 使这些点构成封闭的多边形
            } else {
                // Other types draw a triangle pointing up at the center line, with its tip on the
                // progress point and a 42px base 30px below it.
                path.setFillType(Path.FillType.EVEN_ODD)
                path.moveTo(0f + centerX.toFloat(), height / 2.0f) // 此点为多边形的起点
                path.lineTo(-21f + centerX.toFloat(), height / 2.0f + 30f)
                path.lineTo(21f + centerX.toFloat(), height / 2.0f + 30f)
                path.lineTo(0f + centerX.toFloat(), height / 2.0f) // 此点为多边形的起点
                path.close() // 使这些点构成封闭的多边形
            }
            // The fill comes first, then a 4px outline in item_background is drawn over it, so the
            // outline's inner half covers the edge of the fill.
            dotPaint.setColor(context.getColor(R.color.text_color))
            dotPaint.style = Paint.Style.FILL
            dotPaint.setStrokeWidth(0f)
            canvas.drawPath(path, dotPaint)

            dotPaint.setColor(context.getColor(R.color.item_background))
            dotPaint.style = Paint.Style.STROKE
            dotPaint.setStrokeWidth(4f)
            canvas.drawPath(path, dotPaint)
        }
    }

    /**
     * 绘制底部进度条
     *
     * @param canvas
     */
    private fun drawLine(canvas: Canvas) {
        // Single-track types: with one color, the single segment's width equals the whole padded
        // width.
        if (viewType == 8 || viewType == 10 || viewType == 12) {
            paint.style = Paint.Style.STROKE
            paint.strokeCap = Paint.Cap.ROUND
            paint.setStrokeWidth(getReachedProgressBarHeight().toFloat())
            val perWidth = (width - paddingStart - paddingEnd).toFloat() / lineColors.size
            val centerX = paddingStart.toFloat()
            val centerY = height / 2.0f

            // The gray full-length track is drawn first so the reached stroke below covers its
            // left part.
            paint.setColor(unReachedBarColor)
            val path = Path()
            path.moveTo(centerX.toFloat(), centerY)
            path.lineTo(perWidth + centerX.toFloat(), centerY)
            canvas.drawPath(path, paint)

            // The max check keeps the ratio below from dividing by zero, and at zero progress the
            // track stays bare.
            if (progress > 0 && max > 0) {
                paint.color = reachedBarColor
                // With progress 40 of max 100 on a 260px track, the reached stroke runs 104px from
                // the left padding. Round caps make both strokes extend past their ends by half
                // the bar height.
                val progressLeft = progress * 1.0f / max * perWidth
                val path = Path()
                path.moveTo(centerX.toFloat(), centerY)
                path.lineTo(progressLeft + centerX.toFloat(), centerY)
                canvas.drawPath(path, paint)
            }
        } else {
            // Segmented types: each color gets an equal share, and a 4px gap is cut from the end
            // of every segment except the last. With 260px of padded width and 3 colors, each
            // share is about 86.7px. From a 20px padding the segments then span about 20–102.7,
            // 106.7–189.3 and 193.3–280.
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = getReachedProgressBarHeight().toFloat()
            paint.strokeCap = Paint.Cap.BUTT
            val centerY = height / 2.0f
            var centerX = paddingStart.toFloat()
            val perWidth = (width - paddingStart - paddingEnd).toFloat() / lineColors.size
            val gap = 4f
            // capOffset equals the bar height, so each end arc is drawn in a square whose
            // half-circle matches the bar thickness.
            val capOffset = getReachedProgressBarHeight().toFloat()

            lineColors.forEachIndexed { index, it ->
                paint.setColor(it)
                // The first segment is filled: a left half-circle starting at the left padding,
                // plus a rectangle starting at that circle's center, so the two join into a
                // rounded left end.
                if (index == 0) { //第一个
                    paint.style = Paint.Style.FILL

// 绘制左边半圆
                    val leftArc = RectF(
                        centerX,
                        centerY - getReachedProgressBarHeight() / 2,
                        centerX + capOffset,
                        centerY + getReachedProgressBarHeight() / 2
                    )

// 绘制中间矩形
                    val rect = RectF(
                        centerX + capOffset / 2,
                        centerY - getReachedProgressBarHeight() / 2,
                        centerX + perWidth - gap,
                        centerY + getReachedProgressBarHeight() / 2
                    )

                    // The arc starts at 90 degrees (the bottom) and sweeps 180 degrees through the
                    // left side to the top. With a fill style and useCenter false, the half-disk
                    // is closed by its chord.
                    canvas.drawArc(leftArc, 90f, 180f, false, paint);
                    canvas.drawRect(rect, paint);
                } else if (index == lineColors.size - 1) { // 最后一个
                    paint.style = Paint.Style.FILL

// 绘制右边半圆
                    val rightArc = RectF(
                        perWidth * index + perWidth - capOffset + centerX,
                        centerY - getReachedProgressBarHeight() / 2,
                        perWidth * index + perWidth + centerX,
                        centerY + getReachedProgressBarHeight() / 2
                    )

// 绘制中间矩形
                    val rect = RectF(
                        perWidth * index + centerX,
                        centerY - getReachedProgressBarHeight() / 2,
                        perWidth * index + perWidth - capOffset / 2 + centerX,
                        centerY + getReachedProgressBarHeight() / 2
                    )
                    // The last segment mirrors the first: its rectangle stops at the center of the
                    // right arc, which sweeps from the top through the right side. No gap is cut
                    // here, so the bar ends at the right padding.
                    canvas.drawArc(rightArc, 270f, 180f, false, paint);
                    canvas.drawRect(rect, paint);
                } else {
                    // Middle segments are butt-capped strokes as thick as the bar, so they line up
                    // with the filled end pieces.
                    paint.style = Paint.Style.STROKE
                    val path = Path()
                    path.moveTo(perWidth * index + centerX, centerY)
                    path.lineTo(
                        perWidth * index + perWidth - gap + centerX,
                        centerY
                    )
                    canvas.drawPath(path, paint)
                }

                paint.setXfermode(null)

            }
        }
    }


    private fun drawBlurLine(canvas: Canvas) {
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = getReachedProgressBarHeight().toFloat()
        paint.strokeCap = if (viewType == 2) Paint.Cap.BUTT else Paint.Cap.ROUND
        val perWidth = (width - 40) / lineColors.size.toFloat()
        val centerY = height / 2.0f
        val offSet = if (viewType == 2) 12f else 24f

        if (progress >= 100) {
            paint.setColor(lineColors[lineColors.size - 1])
            paint.alpha = 255
            paint.setMaskFilter(BlurMaskFilter(10f, BlurMaskFilter.Blur.SOLID))
            val path = Path()
            path.moveTo(30f + perWidth * (lineColors.size - 1), centerY)
            path.lineTo(30f + perWidth * (lineColors.size - 1) + perWidth - offSet, centerY)
            canvas.drawPath(path, paint)
        } else {
            val progressLeft = progress.toFloat() / max * (width - 40)

            lineColors.forEachIndexed { index, it ->
                if ((1 + index) * perWidth >= progressLeft) {
                    paint.setColor(it)
                    paint.alpha = 255
                    paint.setMaskFilter(BlurMaskFilter(10f, BlurMaskFilter.Blur.SOLID))
                    val path = Path()
                    path.moveTo(30f + perWidth * index, centerY)
                    path.lineTo(30f + perWidth * index + perWidth - offSet, centerY)
                    canvas.drawPath(path, paint)
                    return
                }
            }

        }
        paint.setXfermode(null)
    }


}
