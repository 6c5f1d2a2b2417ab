/*
 * Shows a scatter chart with a title row and average and max readouts, using child views it looks
 * up by id. initChartView binds the children through initViews and applies fixed chart and axis
 * styling. It then hands the axes and the chart to caller lambdas. setDataSet builds and styles a
 * new ScatterDataSet, attaches it and queues a redraw. The text setters and setDataSet skip any
 * child that was not found.
 */
package com.velretra.beidou.watch.widgets.chart

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.github.mikephil.charting.charts.ScatterChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.ScatterData
import com.github.mikephil.charting.data.ScatterDataSet
import com.velretra.beidou.watch.R

class SportDetailScatterChartComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    @set:JvmName("contentScatterDataSetValue")
    lateinit var contentScatterDataSet: ScatterDataSet // 主要内容数据
    fun setContentScatterDataSet(value: ScatterDataSet) { contentScatterDataSet = value }
    var scatterChartView: ScatterChart? = null // 散点图表
    var expandImageView: ImageView? = null // 展开按钮图片
    var titleDescImageView: ImageView? = null // 标题描述图片
    private var titleTextView: TextView? = null // 标题文字
    private var titleUnitTextView: TextView? = null // 标题单位
    private var averageTitleTextView: TextView? = null //　平均值标题
    private var maxTitleTextView: TextView? = null // 最大值标题
    private var maxValueTextView: TextView? = null
    private var averageValueTextView: TextView? = null



    /**
     * 初始化view组件
     */
    fun initViews(){
        // 绑定视图
        titleTextView = findViewById(R.id.sportDetailChartTitleTextView)
        titleUnitTextView = findViewById(R.id.sportDetailChartTitleUnitTextView)
        averageTitleTextView = findViewById(R.id.averageTextView)
        maxTitleTextView = findViewById(R.id.maxTextView)
        maxValueTextView = findViewById(R.id.maxValueTextView)
        averageValueTextView = findViewById(R.id.averageValueTextView)
        // findViewById searches only this layout's subtree. An id that isn't found leaves its
        // field null, and the later ?. calls then skip that view.
        scatterChartView = findViewById(R.id.contentScatterChartView)
        expandImageView = findViewById(R.id.iv_click)
        titleDescImageView = findViewById(R.id.sportDetailChartTitleDescImageView)

    }

    /**
     * 初始化图表组件
     */
    fun initChartView(
        chartExec: (ScatterChart) -> Unit,
        xAxisExec: (XAxis) -> Unit,
        yAxisExec: (YAxis) -> Unit
    ): SportDetailScatterChartComponent {
        // Binding happens here, so callers only need initChartView before the other setters.
        initViews()
        scatterChartView?.apply {  // ! 必须用?支持空值访问
            // chart property
            setNoDataText(this.resources?.getString(R.string.chart_no_data) ?: "No data")
            setNoDataTextColor(Color.parseColor("#FFAFAEAE"))
            setExtraOffsets(6f, 0f, 20f, 0f)
            setDrawBorders(false)
            description.isEnabled = false // 设置图表描述
            legend.isEnabled = false // 设置图例
            setBackgroundColor(Color.TRANSPARENT)
            setDrawGridBackground(false)
            setScaleEnabled(false)
            setPinchZoom(false)
            setTouchEnabled(false)
            axisRight.isEnabled = false
            // xAxis property
            xAxis.apply {
                // With force set to true, exactly 5 labels are spaced evenly from the axis minimum
                // to its maximum.
                setLabelCount(5, true)
                position = XAxis.XAxisPosition.BOTTOM
                setDrawGridLines(false)
                textColor =
                    context?.getColor(R.color.tip_text_color) ?: 0  // 使用context安全获取颜色
                axisLineColor = Color.TRANSPARENT
                textSize = 10f
                // The caller's lambda runs after the defaults above, so anything it sets overrides
                // them.
                xAxisExec(this)
            }
            // yAxis property
            axisLeft.apply {
                setLabelCount(6, true)
                setDrawGridLines(true)
                enableGridDashedLine(
                    10f,
                    7f,
                    0f
                ) // 线长10，间隔7
                textColor = context?.getColor(R.color.tip_text_color) ?: 0
                // Pins the y range to start at zero unless yAxisExec changes it.
                axisMinimum = 0f
                textSize = 10f
                axisLineColor = Color.TRANSPARENT
                yAxisExec(this)
            }
        }

        // chartExec runs after both axes are set up. The !! throws NullPointerException if the
        // layout has no contentScatterChartView.
        chartExec(scatterChartView!!)
        return this
    }


    /**
     * 设置图表数据
     */
    fun setDataSet(
        entryList: List<Entry>,
        label: String?,
        block: (ScatterDataSet) -> Unit,
    ): SportDetailScatterChartComponent {
        // Each call replaces the previous data set. The caller's block runs last inside apply, so
        // it can override the shape, size, value and highlight defaults.
        contentScatterDataSet = ScatterDataSet(entryList, label)
        contentScatterDataSet.apply {
            setScatterShape(ScatterChart.ScatterShape.CIRCLE) // 设置散点形状
            setScatterShapeSize(8f) // 设置散点大小
            setDrawValues(false)
            setHighlightEnabled(false)
            block(this)
        }
        // 添加刷新逻辑
        scatterChartView?.apply {
            // If the chart was never bound, the data set is still kept in contentScatterDataSet
            // but is not shown.
            data = ScatterData(contentScatterDataSet)
        }
        // postInvalidate queues a redraw on the UI thread, so this also works when called from
        // another thread.
        scatterChartView?.postInvalidate()
        return this
    }


    /**
     * 设置标题和单位
     */
    fun setTitleAndUnit(title: String , unit: String , icon: Int):SportDetailScatterChartComponent {
        titleTextView?.apply {
            val drawableTitleDrawable = context.getDrawable(icon)
            // setCompoundDrawables draws with the bounds already set on the drawable, so without
            // setBounds the icon would have empty bounds and not appear.
            drawableTitleDrawable?.setBounds(0, 0, drawableTitleDrawable.minimumWidth, drawableTitleDrawable.minimumHeight)//！！！！关键点
            text = title
            // Places the icon left of the title. A null drawable clears any left icon.
            setCompoundDrawables(
                drawableTitleDrawable,
                null,
                null,
                null // 底部
            )
        }
        titleUnitTextView?.apply {
            text = unit
        }
        return this
    }

    /**
     * Unlike the other setters, this one returns Unit, so it cannot be chained.
     */
    fun setAverageAndMaxValue(
        averageTitle: String,
        maxTitle: String,
        averageValue: String,
        maxValue: String
    ){
        averageValueTextView?.apply {
            text = averageValue
        }
        maxValueTextView?.apply {
            text = maxValue
        }
        averageTitleTextView?.apply {
            text = averageTitle
        }
        maxTitleTextView?.apply {
            text = maxTitle
        }
    }


}
