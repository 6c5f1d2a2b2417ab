/*
 * Draws a half ring split into equal segments, fills the segments that the progress covers, and
 * writes the progress number in the centre with a level caption below it. The constructor reads
 * the styled attributes and sets up three paints. onMeasure settles on a square size and
 * recomputes radius from it. onDraw shifts the canvas by the padding plus half the stroke, then
 * calls drawArcs and drawValue, which both draw inside a square of side 2 * radius at the origin.
 * The caption is placed relative to the number's baseline, so it moves with the number.
 */
package com.velretra.beidou.watch.widgets.progress

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.helper.FontUtils

/**
 * 半圆形多分栏进度条
 */
class SemicircleMultistageProgressBar : HorizontalProgressBarWithNumber {
    //进度条画笔的最大宽度
    private var maxPaintWidth = 0

    private val startAngle //起始角度
          = 180f
    private val angle = 180f //扫过角度
    //每一栏所占的角度
    private var sweepAngle = 45f
    /**
     * 图像半径
     */
    private var radius = dp2px(30)
    /**
     * A negative value makes drawValue centre the number on the circle's middle; zero or more is
     * the distance from the drawing origin to the top of the number's text.
     */
    private var textMarginTop = -1f

    /**
     * 配送时长一栏字体的大小
     */
    private var levelTextSize = sp2px(10f).toFloat()

    /**
     * 配送时长一栏字体的颜色
     */
    private var levelTextColor = 0xfffc00d1.toInt()

    /**
     * 圆形区域
     */
    private val oval: RectF

    private var progressText: String = ""
    /**
     * Nothing here reassigns this, so the number is always drawn with progressTypeface.
     */
    private var progressTextBold = true


    private var levelTextPaint: Paint = Paint()  //用于绘制配送时长一栏文本的画笔

    private var proTextPaint: Paint = Paint()  //用于绘制进度条数字的画笔

    /**
     * The setter is renamed on the JVM so it does not clash with the explicit setDeliveryLevelText
     * below; both only store text, which drawValue turns into the caption for view types 0 and 1.
     */
    @set:JvmName("deliveryLevelTextValue")
    var deliveryLevelText: String? = ""  //用于显示配送时长级别的文本
    fun setDeliveryLevelText(text: String?) { deliveryLevelText = text }

    //用于显示配送时长的文本
    private var levelText: String? = null

    /**
     * With the default of 0, drawArcs runs its loop zero times, so no segments are drawn.
     */
    private var columnCount = 0
    /**
     * Types 0 and 1 show the progress divided by ten and build the caption from deliveryLevelText;
     * other types show the raw progress and keep the caption from the attributes.
     */
    private var viewType = 0

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0) {}
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.SemicircleMultistageProgressBar)
        radius = ta.getDimension(R.styleable.SemicircleMultistageProgressBar_semicircle_multistage_radius, radius.toFloat()).toInt()

        textMarginTop = ta.getDimension(R.styleable.SemicircleMultistageProgressBar_semicircle_multistage_text_margin_top, -1f)
        levelText = ta.getString(R.styleable.SemicircleMultistageProgressBar_semicircle_multistage_level_text)
        levelTextSize = ta.getDimension(R.styleable.SemicircleMultistageProgressBar_semicircle_multistage_level_text_size, levelTextSize)
        levelTextColor = ta.getColor(R.styleable.SemicircleMultistageProgressBar_semicircle_multistage_level_text_color, 0xfffc00d1.toInt())
        columnCount = ta.getInt(R.styleable.SemicircleMultistageProgressBar_semicircle_column_count, 0)
        // Only the value 1 switches to the FontUtils typeface; otherwise progressTypeface keeps
        // whatever the parent set.
        if (ta.getInt(R.styleable.SemicircleMultistageProgressBar_semicircle_multistage_text_typeface, 0) == 1) {
            progressTypeface = FontUtils.getTypeFace(context)
        }
        viewType = ta.getInt(R.styleable.SemicircleMultistageProgressBar_semicircle_multistage_view_type, 0)
        ta.recycle()
        oval = RectF()
        paint.style = Paint.Style.STROKE
        paint.isAntiAlias = true
        paint.isDither = true
        paint.textSize = textSize
        // Butt caps end each stroke at its exact angle, so the 2 degree gaps between segments stay
        // visible.
        paint.strokeCap = Paint.Cap.BUTT
        proTextPaint.style = Paint.Style.FILL
        proTextPaint.isAntiAlias = true
        proTextPaint.isDither = true
        proTextPaint.textSize = textSize
        proTextPaint.color = textColor
        levelTextPaint.style = Paint.Style.FILL
        levelTextPaint.isAntiAlias = true
        levelTextPaint.isDither = true
        levelTextPaint.textSize = textSize
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        maxPaintWidth = Math.max(reachedProgressBarHeight, unReachedProgressBarHeight)
        val expect = radius * 2 + maxPaintWidth + paddingLeft + paddingRight
        // The smaller of the two resolved sizes is used for both sides, keeping the view square.
        // For example, with radius 100, stroke 10 and padding 5 on each side, the expected size is
        // 220; if the height only allows 150, the view is 150 square and the radius becomes (150 -
        // 10 - 10) / 2 = 65.
        val width = Math.min(View.resolveSize(expect, widthMeasureSpec), View.resolveSize(expect, heightMeasureSpec))
        radius = (width - paddingStart - paddingEnd - maxPaintWidth) / 2
        setMeasuredDimension(width, width)
    }

    protected override fun onDraw(canvas: Canvas) {
        // 绘制到内切圆
        val progress = paddingLeft + maxPaintWidth / 2f
        canvas.save()
        canvas.translate(progress, progress)
        drawArcs(canvas)
        drawValue(canvas)
        canvas.restore()
    }
    /**
     * 绘制多分栏图形
     *
     * @param canvas
     */
    private fun drawArcs(canvas: Canvas) {
        sweepAngle = angle / columnCount
        var eachAngle: Float
        //绘制块儿
        paint.strokeWidth = reachedProgressBarHeight.toFloat()
        // Indexed assignment calls oval.set(0, 0, 2r, 2r), the bounding square of every segment.
        oval[0f, 0f, radius * 2.toFloat()] = radius * 2f
        // This is the number of fully reached segments. For example, with min 0, max 100, progress
        // 60 and 4 columns: 0.6 * 4 = 2.4, which floors to 2 coloured segments.
        val eachLen = Math.floor(((progress.toFloat() - min) / (max - min) * columnCount).toDouble()).toInt()
        for (i in 0 until columnCount) {
            paint.color = unReachedBarColor
            if (i < eachLen) {//设置颜色
                paint.color = reachedBarColor
            }
            // Angle 180 is the 9 o'clock position and arcs sweep clockwise, so segments run left
            // to right over the top. With 4 columns, segment 0 covers 182 to 225 degrees and
            // segment 1 covers 227 to 270, leaving a 2 degree gap before each.
            eachAngle = startAngle + i * sweepAngle
            canvas.drawArc(oval, eachAngle + 2, sweepAngle - 2, false, paint)
        }
        paint.xfermode = null
    }


    private fun drawValue(canvas: Canvas) {

        // 类型为0或1时进度值按十分之一显示
        progressText = when (viewType) {
            // For example, progress 125 shows "12.5". Progress 0 gives empty text in both
            // branches, so no number appears.
            0, 1 -> {//设置文本
                if (progress != 0) {
                    (progress / 10f).toString()
                } else {
                    ""
                }
            }
            else -> {//设置文本
                if (progress != 0) {
                    progress.toString()
                } else {
                    ""
                }
            }
        }





        val fm = proTextPaint.fontMetrics
        val textHeight = fm.descent - fm.ascent
        if (progressTextBold) {
            proTextPaint.typeface = progressTypeface
        } else {
            proTextPaint.typeface = Typeface.DEFAULT
        }
        val textWidth = proTextPaint.measureText(progressText)
        val x = radius - (textWidth / 2)
        // In centred mode the baseline puts the middle of the text box at radius. Otherwise,
        // subtracting the (negative) ascent puts the top of the text at textMarginTop.
        val y = if (textMarginTop < 0) radius + textHeight / 2 - proTextPaint.descent() else textMarginTop - proTextPaint.ascent()
        canvas.drawText(progressText, x, y, proTextPaint)


        // 显示配送级别值，仅类型为0或1时更新文本
        when (viewType) {
            0, 1 -> {
                // Null or empty text becomes "", and any other text is wrapped, so "A" becomes
                // "【A】". For these types levelText is therefore never null.
                levelText = if(deliveryLevelText.isNullOrEmpty()){
                    String.format("%s", deliveryLevelText.orEmpty())
                }else{
                    String.format("【%s】", deliveryLevelText)
                }
            }
        }


        levelTextPaint.color = levelTextColor
        levelTextPaint.typeface = Typeface.DEFAULT
        levelTextPaint.textSize = levelTextSize
        // The fallback is reached only when levelText is null, which happens for types other than
        // 0 and 1 when the level text attribute is absent.
        val levelTextWidth = levelTextPaint.measureText(levelText ?: "暂无数据")
        val levelTextX = radius - (levelTextWidth / 2)
        // The caption's baseline is 35dp below the number's baseline y, and it is centred
        // horizontally on the same axis.
        canvas.drawText(levelText ?: "暂无数据", levelTextX, y + dp2px(35), levelTextPaint)
    }


    companion object {
        val TAG: String = javaClass.name
    }
}
