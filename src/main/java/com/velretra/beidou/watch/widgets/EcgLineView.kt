/*
 * Draws an ECG trace as one stroked path over the image view. drawData stores the samples, the
 * horizontal sample count and a grid scale, then invalidates; onDraw derives the vertical grid
 * count from the view's aspect ratio, maps each sample to a screen y through turnData and joins
 * them left to right.
 */
package com.velretra.beidou.watch.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.widget.ImageView
import com.velretra.beidou.watch.R
import kotlin.math.ceil

class EcgLineView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) :
    androidx.appcompat.widget.AppCompatImageView(context, attrs, defStyle) {
    // 函数定义区 start
    /**
     * 初始化画笔属性
     */
    private fun invalidatePaintAndMeasurements() {

        linePaint.strokeWidth = lineWidth

        linePaint.color = lineColor
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.save()

        // The vertical grid count keeps cells square: width 1000, height 550 and x 20 give y = 11.
        y = (height / (width.toDouble()) * x).toInt()
        val data = filterdata(drawData)
        // Horizontal step per sample; with rate 128, maxCount is 512, so sample n sits at n *
        // width / 512 and the 512th reaches the right edge.
        per_w = (width / maxCount.toFloat())
        val path = Path()

        var point = 1f
        if (data.size > 0) {

            data.forEach {

                if (point == 1f) {
                    path.moveTo(per_w * point, it.toFloat())
                } else {
                    path.lineTo(per_w * point, it.toFloat())
                }
                point++
            }
        }
        canvas.drawPath(path, linePaint)
        canvas.restore()
    }

    /**
     * 定制画心电图
     */
    fun drawData(
        data: MutableList<Double>,
        rate: Int = 128,
        x: Int = 20
    ) {

        this.x = x
        maxCount = 4 * rate
        drawData = data
        invalidatePaintAndMeasurements()
    }

    // 函数定义区 end

    // 属性区间 start
    // 画线颜色
    private var lineColor = Color.RED
    // 线宽
    private var lineWidth = 1.0f
    // 画笔
    private var linePaint = Paint();
    private var maxCount = 128 * 4
    private var per_w = 0f
    private var drawData: MutableList<Double> = mutableListOf()
    private var x = 20
    private var y = 11

    /**
     * Renames the generated setter on the JVM so it does not clash with setDeviceName, which has
     * the same signature.
     */
    @set:JvmName("deviceNameValue")
    var deviceName = ""
    fun setDeviceName(name: String) { deviceName = name }

    // Reads the line color and width from the XML attributes and sets up the paint
    init {
        // Runs after the property initializers above, since Kotlin initializes in source order, so
        // linePaint and the defaults exist here; XML values replace them only when set.
        val array = context.obtainStyledAttributes(attrs, R.styleable.EcgLineView, defStyle, 0)
        lineColor = array.getColor(R.styleable.EcgLineView_ecgLineColor, lineColor)
        lineWidth = array.getDimension(R.styleable.EcgLineView_ecgLineWidth, lineWidth)
        array.recycle()
        linePaint.isAntiAlias = true
        linePaint.style = Paint.Style.STROKE
        scaleType = ImageView.ScaleType.FIT_XY
        invalidatePaintAndMeasurements()
    }

    /**
     * Negated because screen y grows downward; the baseline is height * ceil(y/2) / y. With x 20,
     * y 11 and height 550 the baseline is 300 and each unit moves 0.143*20/1000*550/55 = 0.0286
     * px, so 1000 draws at 271.4.
     */
    private fun turnData(data: Double): Double {
        return -(data * 0.143 / (x * 50) * 20 * height / (y * 5)) + (height * ceil(y / 2.0)) / y
    }

    private fun turnData600(data: Double): Double {
       return  (data * 0.143 / (x * 50) * 20 * height / (y * 5)) + (height * ceil(y / 2.0)) / y
    }


    private fun filterdata(data: MutableList<Double>): MutableList<Double> {
        val result = mutableListOf<Double>()
        data.forEach {
            result.add(turnData(it))
        }

        return result
    }
}
