/*
 * Draws a marker for an MPAndroidChart line chart that marks every data set's point at the
 * highlighted x. refreshContent finds the matching entries, converts each to pixel coordinates
 * through the chart's transformer and keeps them as Highlights holding their draw positions. draw
 * then, if enabled, paints a dashed vertical line and a dot with a ring for each kept point, and
 * after that draws the inflated layout. setChartView must run after the chart has data, or no
 * points are ever found.
 */
package com.velretra.beidou.watch.widgets.marker

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathEffect
import android.util.Log

import com.github.mikephil.charting.charts.Chart
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.ChartData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.dataprovider.BarLineScatterCandleBubbleDataProvider
import com.github.mikephil.charting.utils.MPPointD
import com.github.mikephil.charting.utils.MPPointF
import com.velretra.beidou.watch.R
import com.velretra.common.utils.AndroidUtils

class RoundMarkerView(context:Context): MarkerView(context, R.layout.common_chart_hr_marker) {

    /**
     * Set only when the bound chart is a LineChart; while null, refreshContent finds no points.
     */
    private var lineData: ChartData<*>? = null
    /**
     * -1 means not read yet; getOffset reads the chart height lazily because it can still be 0
     * before layout.
     */
    private var chartHeight: Int = -1;

    /**
     * Explicit getter kept beside the property, whose JVM getter is renamed so the two signatures
     * don't clash.
     */
    fun getHightLightDotPaint() = hightLightDotPaint
    @get:JvmName("hightLightDotPaintOf")
    val hightLightDotPaint: Paint = Paint().apply {
        this.color = Color.WHITE
        this.strokeWidth = AndroidUtils.dip2px(context, 1.0f);
    }

    /**
     * Stroke-only paint drawn at the same centre and radius as the dot, outlining it.
     */
    private val hightLightRingPaint: Paint = Paint().apply {
        this.color = Color.WHITE
        this.style = Paint.Style.STROKE;
        this.strokeWidth = AndroidUtils.dip2px(context, 0.5f);
    }

    /**
     * reset() clears defaults before the settings below; the dash effect is assigned in draw.
     */
    private val linePaint: Paint = Paint().apply {
        this.reset()
        this.isAntiAlias = true
        this.style = Paint.Style.STROKE
        this.strokeWidth = 2f
        this.color = Color.WHITE
    }

    override fun setChartView(chart: Chart<out ChartData<*>>?) {
        super.setChartView(chart)
        if (chart == null) {
            return
        }
        // Returns without caching when the chart has no data yet, so lineData stays null.
        if (chart.data == null) {
            Log.e("CombinedDataMarkerView","bound chart view with no data!! Please set chart data first.")
            return;
        }
        // Any other chart type leaves lineData as it was.
        when (chart) {
            is LineChart -> {
                this.lineData = chart.data as LineData;
            }
        }
    }

    /**
     * Setter renamed on the JVM to avoid clashing with setDrawHightLightDot; both write this
     * field. Off by default, so draw paints no line or dots until enabled.
     */
    @set:JvmName("drawHightLightDotValue")
    var isDrawHightLightDot = false;
    fun setDrawHightLightDot(draw: Boolean) { isDrawHightLightDot = draw }
    /**
     * Radius in pixels, passed straight to drawCircle.
     */
    @set:JvmName("hightLightDotRadiusValue")
    var hightLightDotRadius: Float = 1f;
    fun setHightLightDotRadius(value: Float) { hightLightDotRadius = value }

    /**
     * Rebuilt by each refreshContent and read by draw; each entry's drawY is the pixel y of a
     * matching point.
     */
    private val hightLightList: MutableList<Highlight> = mutableListOf()

    override fun refreshContent(e: Entry, highlight: Highlight?) {
        super.refreshContent(e, highlight)
        try {
            // Cleared first so points from the previous highlight are not drawn again.
            hightLightList.clear()
            val x = e.x
            // One slot per data set, or 2 when there is no data or no sets.
            val lineDataValues = arrayOfNulls<Float>(lineData?.dataSets?.size?.takeIf { it != 0 } ?: 2)
            lineData?.dataSets?.forEachIndexed { index, iLineDataSet ->
                val lineDataSet = iLineDataSet as LineDataSet
                lineDataSet.values.forEach {
                    // Exact float equality: two sets that both have an entry at x = 3.0 add two
                    // highlights.
                    if (it.x == x) {
                        // The lambda defers the pixel lookup to addHightLightPoint, which recycles
                        // the pooled point.
                        addHightLightPoint(it) {
                            (chartView as BarLineScatterCandleBubbleDataProvider).getTransformer(lineDataSet.axisDependency)
                                .getPixelForValues(it.x, it.y)
                        }
                        lineDataValues[index] = it.y
                    }
                }
            }
        } catch (e:Exception) {
            e.printStackTrace()
        }
        super.refreshContent(e, highlight)
    }

    override fun getOffset(): MPPointF {
        // Falls back to the marker's own height until the chart height is known.
        var i: Int = -height
        if (chartHeight < 0) {
            chartHeight = chartView?.height ?: -1;
        }
        // Example: chart 400 px tall, marker 120 px wide gives (-60, -400), which centres the
        // marker and lifts it by the chart height.
        if (chartHeight > 0)
            i = -chartHeight
        return MPPointF((-width / 2).toFloat(), i.toFloat())
    }

    private fun addHightLightPoint(entry: Entry, getMPPoint: () -> MPPointD) {
        val mpPointD = getMPPoint()
        val xPointF = mpPointD.x.toFloat();
        val yPointF = mpPointD.y.toFloat();
        // Dataset index is fixed at 0; only the stored draw position is used later.
        hightLightList.add(Highlight(entry.x, entry.y,0).apply {
            setDraw(xPointF,yPointF)
        })
        // Recycled after its coordinates are copied to floats.
        MPPointD.recycleInstance(mpPointD)
    }

    override fun draw(canvas: Canvas, posX: Float, posY: Float) {
        val offsetForDrawingAtPoint = getOffsetForDrawingAtPoint(posX, posY)
        // Saved so restoreToCount undoes the translate below.
        val saveId: Int = canvas.save()
        if (isDrawHightLightDot) {
            hightLightList.forEach {
                val effect: PathEffect = DashPathEffect(floatArrayOf(5f, 5f, 5f, 5f), 5f)
                linePaint.pathEffect = effect;
                val path = Path()
                // Fixed canvas span from y 10 to 110 at posX, drawn once per kept point; the
                // circles use posX with each point's own drawY.
                path.moveTo(posX, 10f);
                path.lineTo(posX, 110f)
                canvas.drawPath(path,linePaint)

                canvas.drawCircle(posX, it.drawY, hightLightDotRadius, hightLightDotPaint)
                canvas.drawCircle(posX, it.drawY, hightLightDotRadius, hightLightRingPaint)
            }
        }

        // Moves the origin to the offset position so draw(canvas) paints the layout there.
        canvas.translate(
            posX + offsetForDrawingAtPoint.x,
            posY + offsetForDrawingAtPoint.y
        )
        draw(canvas)
        canvas.restoreToCount(saveId)
    }

}
