/*
 * Draws a semicircular gauge over the top half of a square view. The half circle is cut into equal
 * arc segments, one per entry in arcColors. The segment that matches the current progress is drawn
 * in its own color with the thicker stroke, and the others use the color13 resource. viewType
 * chooses the palette, the progress bands, the pointer angle, the number format and the level
 * label. These band tables are written out separately in several methods, so each one must be kept
 * in step with the others. onMeasure sets the shared radius, which onDraw then uses to place the
 * arcs, the centered text and the triangular pointer.
 */
package com.velretra.beidou.watch.widgets.progress

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.core.graphics.drawable.toBitmap
import com.velretra.base.getString
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.helper.FontUtils
import kotlin.math.max
import kotlin.math.min

class PressProgressBarWidthNumber : HorizontalProgressBarWithNumber {
    constructor(context: Context) : this(context, null)

    /**
     * Reads the styleable attributes, then picks a palette from viewType and sets up the three
     * paints. Property initializers such as radius = dp2px(30) have already run by this point, so
     * the default for press_radius is that value.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {

        val ta = context.obtainStyledAttributes(attrs, R.styleable.PressProgressBarWidthNumber)
        radius = ta.getDimension(R.styleable.PressProgressBarWidthNumber_press_radius, radius.toFloat()).toInt()
        // A negative textMarginTop, such as the -1 default, makes drawValue center the value on
        // the circle's middle line instead of measuring from the top.
        textMarginTop = ta.getDimension(R.styleable.PressProgressBarWidthNumber_press_text_margin_top, -1f)
        textUnitColor = ta.getColor(R.styleable.PressProgressBarWidthNumber_press_text_unit_color, -0x3ff2f)
        textUnitSize = ta.getDimension(R.styleable.PressProgressBarWidthNumber_press_text_unit_size, textUnitSize)
        levelTextSize = ta.getDimension(R.styleable.PressProgressBarWidthNumber_press_level_text_size, levelTextSize)
        levelTextColor = ta.getColor(R.styleable.PressProgressBarWidthNumber_press_level_text_color, -0x3ff2f)
        // Shown only for viewTypes outside 0..4, because drawValue replaces levelText on every
        // draw for those five types.
        levelText = ta.getString(R.styleable.PressProgressBarWidthNumber_press_level_text)
        // Selects the palette here and the band tables in drawProgressDot, findSelectedIndex and
        // drawValue. Values outside those tables fall through to the default branches.
        viewType = ta.getInt(R.styleable.PressProgressBarWidthNumber_view_type, 0)
        val drawable = ta.getDrawable(R.styleable.PressProgressBarWidthNumber_press_image_src)
        // The value 1 swaps in the FontUtils face. Any other value keeps the inherited
        // progressTypeface, which drawValue uses only while progressTextBold is true.
        if (ta.getInt(R.styleable.PressProgressBarWidthNumber_press_text_typeface, 0) == 1) {
            this.progressTypeface = FontUtils.getTypeFace(context)
        }
        // The default of 0 turns the pointer off in drawProgressDot.
        progressDotColor = ta.getColor(R.styleable.PressProgressBarWidthNumber_press_progress_dot_color, 0)
        ta.recycle()
        // The array length sets the segment count, because drawArcs divides 180 degrees by it.
        // viewType 0 gets four 45-degree segments, and viewType 4 gets seven segments of about
        // 25.7 degrees. Each index lines up with the index findSelectedIndex returns for the same
        // viewType.
        arcColors = when (viewType) {
            0 -> intArrayOf(
                context.getColor(R.color.app_light_blue),
                context.getColor(R.color.app_dark_blue),
                context.getColor(R.color.app_light_orange),
                context.getColor(R.color.app_light_red)
            )
            1 -> intArrayOf(Color.parseColor("#33954DDE"), Color.parseColor("#3398E1E1"), Color.parseColor("#33E24160"))
            2 -> intArrayOf(
                context.getColor(R.color.app_dark_blue),
                context.getColor(R.color.app_light_green),
                context.getColor(R.color.app_light_purple)
            )
            3 -> intArrayOf(
                context.getColor(R.color.app_dark_blue),
                context.getColor(R.color.app_light_green),
                context.getColor(R.color.app_light_yellow),
                context.getColor(R.color.app_light_orange),
                context.getColor(R.color.app_light_red)
            )
            4 -> intArrayOf(
                context.getColor(R.color.app_light_purple),
                context.getColor(R.color.app_dark_blue),
                context.getColor(R.color.app_light_blue),
                context.getColor(R.color.app_light_green),
                context.getColor(R.color.app_light_yellow),
                context.getColor(R.color.app_light_orange),
                context.getColor(R.color.app_light_red)
            )

            else -> intArrayOf(
                context.getColor(R.color.app_dark_blue),
                context.getColor(R.color.app_light_green),
                context.getColor(R.color.app_light_orange)
            )
        }
        // paint is shared by drawIcon and the arc methods. drawArcs sets its color and stroke
        // width again for each segment.
        paint.style = Paint.Style.STROKE
        paint.isAntiAlias = true
        paint.isDither = true
        paint.textSize = textSize
        // Rasterized once at 100x100 pixels and scaled into imageRect when drawn. A missing
        // press_image_src leaves this null, so no icon is drawn.
        iconImage = drawable?.toBitmap(100, 100, Bitmap.Config.ARGB_8888)
        // Initial bounds in pixels. onMeasure later rewrites left and right from the real radius,
        // and top and bottom keep these values.
        imageRect = Rect(dp2px(50), dp2px(21), dp2px(74), dp2px(40))
        // textPaint draws the level label and the unit, and proTextPaint draws the large value.
        // drawValue reassigns both text sizes on every draw.
        textPaint.run {
            style = Paint.Style.FILL
            isAntiAlias = true
            isDither = true
            textSize = this@PressProgressBarWidthNumber.textSize
        }
        proTextPaint.run {
            style = Paint.Style.FILL
            isAntiAlias = true
            isDither = true
            textSize = this@PressProgressBarWidthNumber.textSize
        }
    }

    /**
     * Also changes how many segments drawArcs draws. If findSelectedIndex returns an index beyond
     * the new array, no segment matches it and nothing is highlighted. The view is not invalidated
     * here.
     */
    fun setArcColors(colors: IntArray) {
        this.arcColors = colors
    }

    /**
     * Starts at 30dp, which serves both as the press_radius default and as the size requested in
     * onMeasure. onMeasure then replaces it with the radius that fits the measured square.
     */
    private var radius = dp2px(30)
    /**
     * The larger of the two stroke widths. Half of it is used as an inset so that strokes centered
     * on the oval's edge stay inside the view.
     */
    private var maxPaintWidth = 0


    /**
     * Synchronized on the view, the same lock onDraw uses, because both methods read or write
     * radius and imageRect.
     */
    @Synchronized
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        maxPaintWidth = max(reachedProgressBarHeight, unReachedProgressBarHeight)
        // Requests the full diameter plus stroke and horizontal padding. For example, radius 90px,
        // stroke 12px and no padding asks for 192px per side.
        val expect = radius * 2 + maxPaintWidth + paddingLeft + paddingRight

        val width = resolveSize(expect, widthMeasureSpec)
        val height = resolveSize(expect, heightMeasureSpec)
        // The smaller side wins so the circle fits. For example, 300px with 10px of padding on
        // each side and a 20px stroke gives (300 - 20 - 20) / 2 = 130px.
        val realWidth = min(width, height)
        radius = (realWidth - paddingStart - paddingEnd - maxPaintWidth) / 2
        // Only the horizontal edges follow the radius: left sits 10dp before the radius value, and
        // right stays at 72dp.
        imageRect?.let {
            it.left = radius - dp2px(10)
            it.right = dp2px(74) - dp2px(2)
        }

        // Both dimensions are realWidth, so the view is square even though only the upper half is
        // drawn.
        setMeasuredDimension(realWidth, realWidth)
    }

    @Synchronized
    override fun onDraw(canvas: Canvas) {
        // Shifts the origin to padding plus half the stroke, so arcs drawn in 0..2*radius
        // coordinates are not clipped.
        val start = paddingLeft + maxPaintWidth / 2.0f
        // The icon, arcs and text share this origin. Restoring before the pointer lets the pointer
        // use its own transform centered on the circle.
        canvas.save()
        canvas.translate(start, start)
        // 绘制图片
        drawIcon(canvas)
        // 绘制弧形进度
        drawArcs(canvas)
        // 绘制对应的值
        drawValue(canvas)

        canvas.restore()

        // The oval's center in view coordinates. The pointer is drawn around it, so rotating the
        // canvas swings the pointer along the arc.
        val circleCenter = radius + start
        canvas.save()
        canvas.translate(circleCenter, circleCenter)
        drawProgressDot(canvas)
        canvas.restore()
    }

    /**
     * drawArc measures angles clockwise from 3 o'clock, so 180 is the left end. The gauge then
     * spans 180 degrees over the top to the right end.
     */
    private val startAngle = 180f
    private val angle = 180f
    /**
     * Only a starting value; it is overwritten with 180 / arcColors.size whenever arcs are drawn.
     */
    private var sweepAngle = 45f
    private var textMarginTop = -1f
    private var textUnitSize = sp2px(10f)
    private var textUnitColor = -0x3ff2f
    private var levelTextColor = -0x3ff2f
    private var levelTextSize = sp2px(10f)
    /**
     * Reused for every drawArc call so no rectangle is allocated per frame.
     */
    private val oval = RectF()
    private var iconImage: Bitmap? = null
    private var imageRect: Rect? = null
    private var progressText = ""
    private var progressTextBold = true
    /**
     * Reused for both pointer passes, with color, style and width set before each pass.
     */
    private var dotPaint = Paint()

    private var progressDotColor = 0

    /**
     * The triangle is built pointing along positive y and the canvas is rotated clockwise. At 90
     * degrees the pointer aims at the gauge's left end, at 180 at the top, and at 270 at the right
     * end, so a pointer angle d corresponds to arc angle d + 90. Each viewType scales its progress
     * bands onto consecutive slices of the 90..270 range.
     */
    private fun drawProgressDot(canvas: Canvas) {
        // Nothing is drawn at zero progress or when no dot color is set.
        if (progressDotColor != 0 && progress != 0) {

            // This sets the whole view's alpha, not the paint's.
            alpha = 1.0f
            // Linear fallback for viewTypes with no branch below. For example, 50 of max 100 gives
            // 180, straight up.
            val stick = progress / max.toFloat()
            var deg: Float = stick * 180f + 90
            when (viewType) {
                // Four 45-degree slices. For example, 45 gives change 16, so 135 + 45*16/30 = 159,
                // which is arc angle 249, inside the second segment (227..270). Values outside
                // 0..100 park the pointer at 90.
                0 -> {
                    if (progress in 0..29) {
                        val change = progress
                        deg = 90 + 45 * (change / 29f)
                    } else if (progress in 30..59) {
                        val change = progress - 29
                        deg = 135 + 45 * (change / 30f)
                    } else if (progress in 60..79) {
                        val change = progress - 59
                        deg = 180 + 45 * (change / 20f)
                    } else if (progress in 80..100) {
                        val change = progress - 79
                        deg = 225 + 45 * (change / 21f)
                    } else {
                        deg = 90f
                    }
                }
                // Only progress from 70 to 100 moves the pointer, and it is spread over the whole
                // half circle against max. For example, with max 100, progress 85 gives 90 +
                // 180*15/30 = 180, the top.
                1 -> {
                    if (progress in 70..100) {
                        val change = progress - 70
                        deg = 90 + 180 * (change / (max - 70).toFloat())
                    } else {
                        deg = 90f
                    }
                }
                // Three 60-degree slices. For example, 150 gives change 1, so 210 + 60/51 is about
                // 211.2.
                2 -> {
                    if (progress in 0..79) {
                        val change = progress
                        deg = 90 + 60 * (change / 79f)
                    } else if (progress in 80..149) {
                        val change = progress - 79
                        deg = 150 + 60 * (change / 70f)
                    } else if (progress in 150..200) {
                        val change = progress - 149
                        deg = 210 + 60 * (change / 51f)
                    } else {
                        deg = 90f
                    }

                }
                // Five 36-degree slices. The last slice holds only 100, which lands at exactly
                // 270.
                3 -> {
                    if (progress in 0..59) {
                        val change = progress
                        deg = 90 + 36 * (change / 59f)
                    } else if (progress in 60..79) {
                        val change = progress - 59
                        deg = 126 + 36 * (change / 20f)
                    } else if (progress in 80..89) {
                        val change = progress - 79
                        deg = 162 + 36 * (change / 10f)
                    } else if (progress in 90..99) {
                        val change = progress - 89
                        deg = 198 + 36 * (change / 10f)
                    } else if (progress in 100..100) {
                        val change = progress - 99
                        deg = 234 + 36 * (change / 1f)
                    } else {
                        deg = 90f
                    }
                }
                // Seven 25-degree slices from 100 to 800, which end at 265. Progress below 100
                // stays at 90.
                4 -> {
                    if (progress in 100..199) {
                        val change = progress - 100
                        deg = 90 + 25 * (change / 99f)
                    } else if (progress in 200..299) {
                        val change = progress - 199
                        deg = 115 + 25 * (change / 100f)
                    } else if (progress in 300..399) {
                        val change = progress - 299
                        deg = 140 + 25 * (change / 100f)
                    } else if (progress in 400..499) {
                        val change = progress - 399
                        deg = 165 + 25 * (change / 100f)
                    } else if (progress in 500..599) {
                        val change = progress - 499
                        deg = 190 + 25 * (change / 100f)
                    } else if (progress in 600..699) {
                        val change = progress - 599
                        deg = 215 + 25 * (change / 100f)
                    } else if (progress in 700..800) {
                        val change = progress - 699
                        deg = 240 + 25 * (change / 101f)
                    } else {
                        deg = 90f
                    }
                }
                // The bands are relative to the inherited min. With min 20 and max 60: 20 gives
                // 90, 34 gives 150, 35 alone jumps to 210, 36 gives 212.4, and 60 gives 270.
                5 -> {
                    val minLeft = min
                    val minRight = min + 15

                    val rightMin = min + 16
                    if (progress <= minLeft + 14 && minLeft <= progress) {
                        val change = progress - min
                        deg = 90 + 60 * (change / (minLeft + 14 - min).toFloat())
                    } else if (minRight <= progress && progress <= minRight) {
                        val change = progress - (minLeft + 14)
                        deg = 150 + 60 * (change / 1.toFloat())
                    } else if (progress <= max && rightMin <= progress) {
                        val change = progress - minRight
                        deg = 210 + 60 * (change / (max - minRight).toFloat())
                    } else {
                        deg = 90f
                    }
                }
            }

            // Rotates clockwise about the circle center that onDraw set as the origin.
            canvas.rotate(deg)

            //绘制箭头
            val path = Path()
            path.fillType = Path.FillType.EVEN_ODD
            // The tip sits 2px inside the radius. The base is 28px further inward and 42px wide,
            // so the triangle points outward at the arc.
            path.moveTo(0f, (radius - 2).toFloat())  // 此点为多边形的起点
            path.lineTo(21f, (radius - 30).toFloat())
            path.lineTo(-21f, (radius - 30).toFloat())
            path.lineTo(0f, (radius - 2).toFloat())
            path.close() // 使这些点构成封闭的多边形


            // First filled, then outlined with a 4px item_background stroke drawn over the fill's
            // edge.
            dotPaint.color = progressDotColor
            dotPaint.style = Paint.Style.FILL
            dotPaint.strokeWidth = 0f
            canvas.drawPath(path, dotPaint)

            dotPaint.color = context.getColor(R.color.item_background)
            dotPaint.style = Paint.Style.STROKE
            dotPaint.strokeWidth = 4f
            canvas.drawPath(path, dotPaint)

        }
    }

    // 在 imageRect 区域内绘制图标
    private fun drawIcon(canvas: Canvas) {
        // imageRect is assigned in the constructor before any icon can be drawn, so the assertion
        // has a value here.
        iconImage?.also {
            canvas.drawBitmap(it, null, imageRect!!, paint)
        }
    }

    /**
     * Assigned in the constructor for every viewType, since the when there has an else branch.
     */
    private lateinit var arcColors: IntArray

    /**
     * The segment returned by findSelectedIndex gets its palette color and the reached width, and
     * every other segment gets color13 and the unreached width. Each arc starts 2 degrees late and
     * is 2 degrees shorter, which leaves gaps between segments. With four colors, segment 1 covers
     * 227..270.
     */
    private fun drawArcs(canvas: Canvas) {
        sweepAngle = angle / arcColors.size
        paint.style = Paint.Style.STROKE
        oval.set(0f, 0f, radius * 2f, radius * 2f)
        // Butt caps keep the ends flat, so the caps do not fill the 2-degree gaps.
        paint.strokeCap = Paint.Cap.BUTT
        val selectedIndex = findSelectedIndex()
        arcColors.forEachIndexed { index, color ->
            val startDegree = startAngle + index * sweepAngle
            if (selectedIndex == index) {
                paint.color = color
                paint.strokeWidth = reachedProgressBarHeight.toFloat()
            } else {
                paint.color = context.getColor(R.color.color13)
                paint.strokeWidth = unReachedProgressBarHeight.toFloat()
            }
            //间隔2度
            canvas.drawArc(oval, startDegree + 2f, sweepAngle - 2, false, paint)
        }
        paint.xfermode = null
    }

    /**
     * Draws only the highlighted segment, with a SOLID blur of radius 10 around it. It draws
     * nothing at zero progress or when no segment matches.
     */
    private fun drawBlurArcs(canvas: Canvas) {
        if (progress == 0)
            return
        sweepAngle = angle / arcColors.size
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = reachedProgressBarHeight.toFloat()
        oval.set(0f, 0f, radius * 2f, radius * 2f)
        paint.strokeCap = Paint.Cap.BUTT

        val selectedIndex = findSelectedIndex()
        if (selectedIndex != -1) {
            val startDegree = startAngle + selectedIndex * sweepAngle
            paint.color = arcColors[selectedIndex]
            paint.alpha = 255
            paint.maskFilter = BlurMaskFilter(10f, BlurMaskFilter.Blur.SOLID)
            canvas.drawArc(oval, startDegree + 2f, sweepAngle - 2, false, paint)
            paint.xfermode = null
        }
    }

    /**
     * Returns the palette index whose band contains progress, or -1, in which case drawArcs draws
     * every segment in color13. The same limits are written out again in drawProgressDot and
     * drawValue.
     */
    fun findSelectedIndex(): Int {
        return when (viewType) {
            0 -> {
                if (progress in 0..29) {
                    0
                } else if (progress in 30..59) {
                    1
                } else if (progress in 60..79) {
                    2
                } else if (progress in 80..100) {
                    3
                } else
                    -1
            }
            1 -> {
                // The band starts at 1, so zero highlights nothing.
                if (progress in 1..79) {
                    0
                } else if (progress in 80..89) {
                    1
                } else if (progress in 90..100) {
                    2
                } else {
                    -1
                }
            }
            2 -> {
                // When min is zero, zero progress highlights nothing even though 0 lies inside the
                // first band.
                if (min == 0 && progress == 0)
                    return -1
                if (progress in 0..79) {
                    0
                } else if (progress in 80..149) {
                    1
                } else if (progress in 150..200) {
                    2
                } else {
                    -1
                }
            }
            3 -> {
                if (progress in 0..59) {
                    0
                } else if (progress in 60..79) {
                    1
                } else if (progress in 80..89) {
                    2
                } else if (progress in 90..98) {
                    3
                } else if (progress in 99..100) {
                    4
                } else {
                    -1
                }
            }
            4 -> {
                if (progress in 100..199) {
                    0
                } else if (progress in 200..299) {
                    1
                } else if (progress in 300..399) {
                    2
                } else if (progress in 400..499) {
                    3
                } else if (progress in 500..599) {
                    4
                } else if (progress in 600..699) {
                    5
                } else if (progress in 700..800) {
                    6
                } else {
                    -1
                }
            }
            5 -> {
                // A zero min disables highlighting for this type. Otherwise the bands are
                // min..min+14, exactly min+15, and min+16..max.
                if (min == 0)
                    return -1
                val minLeft = min
                val minRight = min + 15
                val rightMin = min + 16
                if (progress <= minLeft + 14 && minLeft <= progress) {
                    0
                } else if (minRight <= progress && progress <= minRight) {
                    1
                } else if (progress <= max && rightMin <= progress) {
                    2
                } else {
                    -1
                }
            }
            else -> {
                // Default bands for viewTypes outside 0..5.
                if (progress in 0..79) {
                    0
                } else if (progress in 80..149) {
                    1
                } else if (progress in 150..199) {
                    2
                } else {
                    -1
                }
            }
        }
    }

    fun setProgressText(text: String) {
        progressText = text
    }

    /**
     * Chooses between the inherited progressTypeface (true) and Typeface.DEFAULT (false), taking
     * effect at the next draw.
     */
    fun setProgressTextBold(bold: Boolean) {
        progressTextBold = bold
    }


    /**
     * Replaced on each draw for viewTypes 0..4. A null value is drawn as a fixed literal.
     */
    private var levelText: String? = null
    /**
     * Draws in oval coordinates. The value is centered on x = radius, the label sits 35dp below
     * the value's baseline, and the unit follows the value on the same baseline.
     */
    private fun drawValue(canvas: Canvas) {
        proTextPaint.textSize = textSize
        // Zero shows no number. viewType 2 shows hundredths (153 becomes "1.53"), viewType 4 shows
        // tenths (356 becomes "35.6"), and all other types show the integer.
        progressText = if (viewType == 2) {
            if (progress != 0) (progress / 100f).toString() else ""
        } else if (viewType == 4) {
            if (progress != 0) (progress / 10f).toString() else ""
        } else {
            if (progress != 0) progress.toString() else ""
        }
        val fontMetrics = proTextPaint.fontMetrics
        // The line height from ascent to descent. Half of it is used to set the baseline so the
        // text sits around the center line.
        val textHeight = fontMetrics.descent - fontMetrics.ascent
        val textBaseLine = textHeight / 2
        proTextPaint.color = textColor
        proTextPaint.style = Paint.Style.FILL
        if (progressTextBold) {
            proTextPaint.typeface = this.progressTypeface
        } else {
            proTextPaint.typeface = Typeface.DEFAULT
        }
        val progressTextWidth = proTextPaint.measureText(progressText)
        val progressTextX = radius - (progressTextWidth / 2)
        // With a negative margin, for example radius 130, ascent -40 and descent 10 give a
        // baseline of 130 + 25 - 10 = 145. Otherwise the text's ascent line sits textMarginTop
        // below the oval's top.
        val y = if (textMarginTop < 0) {
            radius + textBaseLine - proTextPaint.descent()
        } else {
            textMarginTop - proTextPaint.ascent()
        }

        canvas.drawText(progressText, progressTextX, y, proTextPaint)

        // Maps the bands of viewTypes 0..4 to label resources, with "" outside those bands. Other
        // viewTypes keep the current levelText.
        levelText = when (viewType) {
            0 -> {
                if (progress in 1..29) {
                    getString(R.string.relaxed_press)
                } else if (progress in 30..59) {
                    getString(R.string.normal_press)
                } else if (progress in 60..79) {
                    getString(R.string.medium_press)
                } else if (progress in 80..100)
                    getString(R.string.high_press)
                else {
                    ""
                }
            }
            1 -> {
                if (progress in 1..79) {
                    getString(R.string.serious_vo)
                } else if (progress in 80..89) {
                    getString(R.string.mild_vo)
                } else if (progress in 90..100) {
                    getString(R.string.normal_vo)
                } else {
                    ""
                }
            }
            2 -> {
                if (progress in 1..79) {
                    getString(R.string.trainload_1)
                } else if (progress in 80..149) {
                    getString(R.string.trainload_2)
                } else if (progress in 150..200) {
                    getString(R.string.trainload_3)
                } else {
                    ""
                }
            }
            3 -> {
                // In this type, 0 already gets a label.
                if (progress in 0..59) {
                    getString(R.string.quality_poor)
                } else if (progress in 60..79) {
                    getString(R.string.quality_worse)
                } else if (progress in 80..89) {
                    getString(R.string.quality_general)
                } else if (progress in 90..98) {
                    getString(R.string.quality_fine)
                } else if (progress in 99..100) {
                    getString(R.string.quality_excellent)
                } else {
                    ""
                }
            }

            4 -> {
                if (progress in 100..199) {
                    getString(R.string.body_level1)
                } else if (progress in 200..299) {
                    getString(R.string.body_level2)
                } else if (progress in 300..399) {
                    getString(R.string.body_level3)
                } else if (progress in 400..499) {
                    getString(R.string.body_level4)
                } else if (progress in 500..599) {
                    getString(R.string.body_level5)
                } else if (progress in 600..699) {
                    getString(R.string.body_level6)
                } else if (progress in 700..800) {
                    getString(R.string.body_level7)
                } else {
                    ""
                }
            }else -> levelText

        }

        // Non-empty labels for viewTypes 0..4 are wrapped in 【】, and empty labels stay empty.
        // Other types are drawn as they are.
        when (viewType) {
            0 -> {
                levelText = if (levelText == "") {
                    String.format("%s", levelText)
                } else {
                    String.format("【%s】", levelText)
                }
            }
            1 -> {
                levelText = if (levelText == "") {
                    String.format("%s", levelText)
                } else {
                    String.format("【%s】", levelText)
                }
            }

            2 -> {
                levelText = if (levelText == "") {
                    String.format("%s", levelText)
                } else {
                    String.format("【%s】", levelText)
                }
            }
            3 -> {
                levelText = if (levelText == "") {
                    String.format("%s", levelText)
                } else {
                    String.format("【%s】", levelText)
                }
            }
            4 -> {
                levelText = if (levelText == "") {
                    String.format("%s", levelText)
                } else {
                    String.format("【%s】", levelText)
                }
            }
        }
        textPaint.color = levelTextColor
        textPaint.typeface = Typeface.DEFAULT
        textPaint.textSize = levelTextSize
        // The literal is used only when levelText is null. That happens only for viewTypes outside
        // 0..4 without press_level_text.
        val levelTextWidth = textPaint.measureText(levelText ?: "暂无数据")
        val levelTextX = radius - (levelTextWidth / 2)
        canvas.drawText(levelText ?: "暂无数据", levelTextX, y + dp2px(35), textPaint)


        // Starts 2dp past the value's measured end. With no value text, that is 2dp right of the
        // center axis.
        val unitX = progressTextX + progressTextWidth + dp2px(2)
        // 绘制单位
        textPaint.typeface = Typeface.DEFAULT
        textPaint.textSize = textUnitSize
        textPaint.color = textUnitColor
        // unitOfProgress comes from the superclass, and null draws nothing.
        canvas.drawText(unitOfProgress ?: "", unitX, y, textPaint)
    }

    /**
     * Shared by the label and the unit, so drawValue sets its typeface, size and color before each
     * of them.
     */
    private var textPaint = Paint()
    private var proTextPaint = Paint()
    /**
     * Assigned only in the constructor, from view_type.
     */
    private var viewType = 0

}
