/*
 * Shows one workout metric as a line chart, and can overlay a second metric picked from a bottom
 * menu. The main type comes from the "title" extra. initView sets up the header and the chart
 * axes. initData pulls colors, drawables, summary texts and entries from
 * SportChartDetailDataManager and draws the main series. A menu tap goes through
 * notifyAllTextChanged, which sets or toggles subDataType. Then createLineData rebuilds both
 * series and switches the right axis through updateRightAiax, and updateLineChartData applies axis
 * minimums and a new marker. The axis formatters and the marker read mainDataType, subDataType and
 * watchName when they draw, so changing these fields changes the labels at the next redraw.
 */
package com.velretra.beidou.watch.activity.sport

import android.app.Dialog
import android.graphics.Color
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.velretra.base.BaseHeaderActivity
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.data.chart.SportChartDetailDataManager
import com.velretra.beidou.watch.data.model.Sport
import com.velretra.beidou.watch.databinding.ActivitySportChartDetailBinding
import com.velretra.beidou.watch.widgets.marker.CombinedDataMarkerView
import com.velretra.common.utils.AndroidUtils
import com.velretra.common.utils.TimeUtils
import kotlin.math.roundToInt

class SportChartDetailActivity : BaseHeaderActivity<ActivitySportChartDetailBinding>() {

    /**
     * Written by SportChartDetailActivity$$ARouter$$Autowired.inject from PARAM_SPORT_TYPE. It is
     * passed to the data manager for unit text, the menu's type list and the marker's value
     * formats.
     */
    @JvmField
    var sportType = ""


    /**
     * Written by the injector from PARAM_WATCH_NAME. It chooses between the two pace label
     * formulas and is handed to the marker as deviceName.
     */
    @JvmField
    var watchName = ""

    // 主数据的颜色
    var mainDataColor: Int = Color.RED

    // 副数据的颜色
    var subDataColor: Int = Color.RED

    // 主数据列表
    var mainDataEntryList: List<Entry>? = null

    // 副数据列表
    var subDataEntryList: List<Entry>? = null

    // 主数据类型
    var mainDataType: String? = null

    // 副数据类型
    var subDataType: String? = null

    val TAG = "SportChartDetailActivity"



    /**
     * Built on the first tap of the header's right button and reused on later taps. It is reset to
     * null when there is no other metric, so the next tap checks again.
     */
    private var menuDialog: Dialog? = null

    /**
     * Assigned in initLineChartView. initData, menu clicks and updateRightAiax all dereference it,
     * so reading it before initView has run throws UninitializedPropertyAccessException.
     */
    private lateinit var lineChartView: LineChart

    // 单选Item图片
    var mainDataDrawable: Drawable? = null
    /**
     * Set only in notifyAllTextChanged when a new sub type is chosen. Deselecting leaves the old
     * drawable in place.
     */
    var subDataDrawable: Drawable? = null
    /**
     * Assigned in initData and read by updateLineChartData for the marker border.
     */
    lateinit var markerBkgBorder: Drawable


    // 图表附加offset矩形框
    private val chartExtraOffsetRect = RectF(22.0f,37.0f,50.0f,16.0f)

    override fun initView() {
        super.initView()

        // Hides the status bar for the whole activity. The menu dialog repeats this for its own
        // window.
        ImmersionBar.with(this)
            .hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
            .navigationBarColor(R.color.window_background)
            .init()

        setTitle("")
        setRightViewVisibility(View.VISIBLE)
        setRightDrawableRes(R.drawable.ic_add5)
        setRightText("")
        setBackViewVisibility(View.VISIBLE)
        initOnclickListeners()

        // The right header button opens the second-metric menu.
        setRightClickListener {
            showMoreOption()
        }

        initLineChartView()
    }

    private fun initLineChartView() {
        lineChartView = findViewById(R.id.lineChartDetailView)
        // 是否没有数据文字
        lineChartView.setNoDataText(lineChartView.resources?.getString(R.string.chart_no_data) ?: "No data")
        // 附加offset
        lineChartView.setExtraOffsets(chartExtraOffsetRect.left, chartExtraOffsetRect.top, chartExtraOffsetRect.right, chartExtraOffsetRect.bottom)
        // 边框
        lineChartView.setDrawBorders(false)
        // 初始化 Chart 的 Description
        lineChartView.description.isEnabled = false
        //初始化 Chart 的图例
        lineChartView.legend.isEnabled = false
        //设置背景
        lineChartView.setDrawGridBackground(false)
        lineChartView.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onNothingSelected() {
            }

            override fun onValueSelected(e: Entry?, h: Highlight?) {
            }
        })

        lineChartView.setScaleEnabled(false) //设置图表是否可以被缩放，两个轴都可以被设置

        lineChartView.setPinchZoom(true)  // 若禁用,可以分别在x轴和y轴上执行缩放


        lineChartView.setTouchEnabled(true) //设置是否可以触摸,不能影响接下来左右或上下轴的拖动

        // setScaleEnabled(false) above turned off scaling on both axes, and this re-enables only
        // the X axis, so the user can zoom horizontally but not vertically.
        lineChartView.setScaleXEnabled(true)

        // X轴的绘制设置
        val xAxis: XAxis = lineChartView.xAxis
        // 不绘制网格线
        xAxis.setDrawGridLines(false)
        // 设置X轴的位置
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.axisLineColor = Color.TRANSPARENT
        xAxis.yOffset = 13f
        // 标签文字的大小
        xAxis.textSize = 10f
        // 标签文字的颜色
        xAxis.textColor = getColor(R.color.tip_text_color)

        // 标签文字的格式
        xAxis.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                // Each x value is formatted with TimeUtils.seconds2FormatTime, so entry x values
                // are treated as a count of seconds.
                return TimeUtils.seconds2FormatTime(value)
            }
        }


        // 相反对于上下轴的分配(Y轴）
        val yAxis: YAxis = lineChartView.axisLeft
        // 标签文字的大小
        yAxis.textSize = 10f
        // Forcing exactly 5 labels spreads them evenly from axisMinimum to axisMaximum, so the
        // bottom label usually falls on the minimum that some branches below blank out.
        yAxis.xOffset = 10f
        // 标签文字的颜色
        yAxis.textColor = getColor(R.color.tip_text_color)
        // 是否绘制坐标轴的轴线
        yAxis.axisLineColor = Color.TRANSPARENT
        // 设置Y轴上的标签个数
        yAxis.setLabelCount(5, true)


        //绘制网格线
        yAxis.setDrawGridLines(true)
        //虚线的显示
        yAxis.enableGridDashedLine(10f, 7f, 0f)


        // y轴数据格式
        yAxis.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {

                // An axis value of exactly 0 is never labeled. This also keeps the swim-speed
                // branch from dividing by zero.
                return if (value == 0f) {
                    ""
                } else {
                    // The type is looked up when the label is drawn, not when the formatter is
                    // created, so updateLineChartData only needs to invalidate.
                    when (mainDataType) {
                        "心率" -> {
                            String.format("%.0f", value)
                        }
                        "步频" -> {
                            String.format("%.0f", value)
                        }
                        "速度" -> {
                            value.roundToInt().toString()
                        }
                        "配速" -> {
                            // For other watches the label is paceMaxValue minus the axis value.
                            // For example, with paceMaxValue 900 an axis value of 600 is labeled
                            // as formatPace(300).
                            if (watchName.contains("TA806")) {
                                Sport.formatPace(value.toInt())
                            } else {
                                Sport.formatPace(SportChartDetailDataManager.paceMaxValue - value)
                            }
                        }
                        "频率" -> {
                            String.format("%.0f", value)
                        }
                        "呼吸频率" -> {
                            String.format("%.0f", value)
                        }
                        "垂直速度" -> {
                            // The label at the type-specific minimum set in updateLineChartData is
                            // blanked, just as 0 is for the other types.
                            if (value == yAxis.axisMinimum) {
                                ""
                            } else {
                                String.format("%.0f", value)
                            }
                        }
                        "海拔高度" -> {
                            if (value == yAxis.axisMinimum) {
                                ""
                            } else {
                                String.format("%.0f", value)
                            }
                        }
                        "坡度" -> {
                            if (value == yAxis.axisMinimum) {
                                ""
                            } else {
                                String.format("%.0f", value)
                            }
                        }
                        "百米泳速" -> {
                            // Converts the axis value into a per-100 m time, for example value 8
                            // gives formatPace(125). The zero case has already returned an empty
                            // label.
                            Sport.formatPace((1000 / value).toInt())
                        }
                        else -> {
                            // Types not listed above get two decimals, for example 3.456 becomes
                            // "3.46".
                            String.format("%.2f", value)
                        }
                    }
                }
            }
        }

        // Stays hidden until a sub series with entries exists. updateRightAiax turns it on and off
        // after that.
        lineChartView.axisRight.isEnabled = false
    }

    override fun initData() {

        // Null when the extra is missing. Every lookup below, and the formatters, then run with a
        // null type.
        mainDataType = intent.getStringExtra("title")

        // The header title is the main type's title alone until a sub type is added.
        setTitle(SportChartDetailDataManager.getTitle(mainDataType, this))

        // 画笔颜色
        mainDataColor = SportChartDetailDataManager.getLineColorByType(baseContext, mainDataType)

        markerBkgBorder = SportChartDetailDataManager.getBorderDrawableByType(baseContext, mainDataType)

        mainDataDrawable = SportChartDetailDataManager.getTextStartDrawableByType(baseContext, mainDataType)

        // Only the unit text depends on sportType. The color and drawables depend on the type
        // alone.
        binding.unitTextView.text = SportChartDetailDataManager.getUnitTextByType(mainDataType, sportType)

        binding.averageFirstTextView.text = SportChartDetailDataManager.getDataAverageValueByType(baseContext, mainDataType)
        binding.bestFirstTextView.text = SportChartDetailDataManager.getDataBestValueByType(baseContext, mainDataType)

        // subDataType is still null here, so the second row shows whatever the manager returns for
        // a null type. notifyAllTextChanged later replaces or hides it.
        binding.averageSecondTextView.text = SportChartDetailDataManager.getDataAverageValueByType(baseContext, subDataType)
        binding.bestSecondTextView.text = SportChartDetailDataManager.getDataBestValueByType(baseContext, subDataType)

        mainDataEntryList = SportChartDetailDataManager.getLineEntryListByType(mainDataType)


        mainDataType?.let {
            // The sub list is null, so only the main series is drawn. Because subDataType is null,
            // updateRightAiax keeps the right axis hidden.
            updateLineChartData(lineChartView, createLineData(mainDataEntryList, null))
        }


    }

    /**
     * 展示弹出菜单
     */
    private fun showMoreOption() {
        if (menuDialog != null) {
            // The reused dialog is shown while non-focusable so it does not take focus before
            // ImmersionBar applies the hidden status bar to the dialog. The flag is cleared after
            // that.
            menuDialog?.window?.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            )
            menuDialog?.show()
            ImmersionBar.with(this, menuDialog!!)
                .hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
                .navigationBarColor(R.color.window_background)
                .init()
            menuDialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            // The reused dialog keeps the options it was built with, because the type list is not
            // fetched again.
            return
        }

        val clickCallBack = MenuDialogClickCallBack()
        menuDialog = Dialog(this, R.style.BottomMenuDialog)

        // The result depends on the main type, sport type and watch name. It is fetched only when
        // the dialog is first built.
        val subDataTypeArray = SportChartDetailDataManager.getSubDataTypeArray(this, mainDataType, sportType, watchName)

        // With no other metric the half-built dialog is dropped and a toast shown instead.
        if (subDataTypeArray.isEmpty()) {
            // 没有内容的弹窗不保留，下次点击时仍提示
            menuDialog = null
            showToast(resources.getString(R.string.no_other_data))
            return
        }

        val menuView: View =
            View.inflate(this, R.layout.view_chart_detail_more_option, null)
        val subOneDateTextView = menuView.findViewById<TextView>(R.id.subOneDataTextView)
        // There are five fixed slots, so entries past index 4 are never shown. Each slot's tag
        // holds the type key from getType, which the click callback passes on as clickedType.
        subOneDateTextView.text = subDataTypeArray[0]
        subOneDateTextView.tag = SportChartDetailDataManager.getType(subDataTypeArray[0], subOneDateTextView.context)
        subOneDateTextView.setOnClickListener(clickCallBack)

        val subTowDateTextView = menuView.findViewById<TextView>(R.id.subTwoDataTextView)
        // Slots without an entry are removed from the layout, so the dialog height measured below
        // shrinks to match.
        if (subDataTypeArray.size > 1) {
            subTowDateTextView.text = subDataTypeArray[1]
            subTowDateTextView.tag = SportChartDetailDataManager.getType(subDataTypeArray[1], subTowDateTextView.context)
            subTowDateTextView.setOnClickListener(clickCallBack)
        } else {
            subTowDateTextView.visibility = View.GONE
        }

        val subThreeDateTextView = menuView.findViewById<TextView>(R.id.subThreeDataTextView)
        if (subDataTypeArray.size > 2) {
            subThreeDateTextView.text = subDataTypeArray[2]
            subThreeDateTextView.tag = SportChartDetailDataManager.getType(subDataTypeArray[2], subThreeDateTextView.context)
            subThreeDateTextView.setOnClickListener(clickCallBack)
        } else {
            subThreeDateTextView.visibility = View.GONE
        }

        val subThreeDateTextView1 = menuView.findViewById<TextView>(R.id.subThreeDataTextView1)
        if (subDataTypeArray.size > 3) {
            subThreeDateTextView1.text = subDataTypeArray[3]
            subThreeDateTextView1.tag = SportChartDetailDataManager.getType(subDataTypeArray[3], subThreeDateTextView1.context)
            subThreeDateTextView1.setOnClickListener(clickCallBack)
        } else {
            subThreeDateTextView1.visibility = View.GONE
        }

        val subThreeDateTextView2 = menuView.findViewById<TextView>(R.id.subThreeDataTextView2)
        if (subDataTypeArray.size > 4) {
            subThreeDateTextView2.text = subDataTypeArray[4]
            subThreeDateTextView2.tag = SportChartDetailDataManager.getType(subDataTypeArray[4], subThreeDateTextView2.context)
            subThreeDateTextView2.setOnClickListener(clickCallBack)
        } else {
            subThreeDateTextView2.visibility = View.GONE
        }

        // Cancel only dismisses the dialog and leaves the chart unchanged.
        menuView.findViewById<TextView>(R.id.cancelView).setOnClickListener(clickCallBack)

        menuDialog?.setContentView(menuView)
        menuDialog?.window?.let { window ->
            window.setGravity(Gravity.BOTTOM)
            val lp = window.attributes
            lp.x = 0
            lp.y = 0
            // Measuring with spec 0 (UNSPECIFIED) gives the content's natural height, which then
            // becomes the window height.
            menuView.measure(0, 0)
            // The width is a fixed 380 dp converted to pixels.
            lp.width = AndroidUtils.dip2px(this, 380f).toInt()
            lp.height = menuView.measuredHeight
            lp.alpha = 9f
            window.attributes = lp
            window.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            )
        }

        // The same non-focusable show-then-clear order as the reuse path above, this time for the
        // first display.
        menuDialog?.show()
        ImmersionBar.with(this, menuDialog!!)
            .hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
            .navigationBarColor(R.color.window_background)
            .init()
        menuDialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
    }

    /**
     * An inner class because each click reads and writes the activity's sub type, entry lists,
     * chart and dialog.
     */
    inner class MenuDialogClickCallBack : View.OnClickListener {
        override fun onClick(v: View) {
            when (v.id) {
                R.id.subOneDataTextView, R.id.subTwoDataTextView, R.id.subThreeDataTextView,
                R.id.subThreeDataTextView1, R.id.subThreeDataTextView2 -> {
                    val textView: TextView = v as TextView
                    val clickedTextViewStr = textView.text as String
                    // Tapping the type that is already shown clears it. subDataType becomes "",
                    // the list for "" is loaded, and the right axis stays hidden.
                    notifyAllTextChanged(textView.tag as String?, clickedTextViewStr)
                    subDataEntryList = SportChartDetailDataManager.getLineEntryListByType(subDataType)
                    // The main list from initData is reused. Only the sub series is fetched again.
                    updateLineChartData(lineChartView, createLineData(mainDataEntryList, subDataEntryList))
                    menuDialog?.dismiss()
                }
                R.id.cancelView -> menuDialog?.dismiss()
            }
        }
    }

    /**
     * The main set is added first and the sub set second, even when the sub set is empty.
     */
    private fun createLineData(
        mainChartDataEntryList: List<Entry>?, subChartDataEntryList: List<Entry>?
    ): LineData {
        val mainDateSet = createMainLineDataSet(
            mainChartDataEntryList, mainDataType
        )
        val subDateSet = createSubLineDataSet(subChartDataEntryList, subDataType)
        // This runs before the sets are added to LineData, so the sub set already depends on the
        // RIGHT axis when LineData computes its per-axis ranges.
        updateRightAiax(subDateSet)
        val data = LineData()
        data.addDataSet(mainDateSet)
        data.addDataSet(subDateSet)
        return data
    }

    /**
     * Colors come from the field mainDataType, while the cadence check uses masterDataType. The
     * only caller passes the field, so the two agree.
     */
    private fun createMainLineDataSet(entryData: List<Entry>?, masterDataType: String?): LineDataSet {
        val mainDateSet = LineDataSet(entryData, getString(R.string.main_data))
        mainDateSet.disableDashedLine()
        mainDateSet.color = SportChartDetailDataManager.getLineColorByType(baseContext, mainDataType)
        mainDateSet.lineWidth = 2f
        mainDateSet.circleRadius = 2f
        mainDateSet.setCircleHoleColor(SportChartDetailDataManager.getLineColorByType(baseContext, mainDataType))
        mainDateSet.setCircleColor(SportChartDetailDataManager.getLineColorByType(baseContext, mainDataType))
        mainDateSet.setDrawCircleHole(false)
        mainDateSet.setDrawCircles(false)
        mainDateSet.setDrawValues(false)
        mainDateSet.valueTextSize = 14f
        mainDateSet.setDrawVerticalHighlightIndicator(false)
        mainDateSet.setDrawHorizontalHighlightIndicator(false)
        mainDateSet.setDrawFilled(true)
        mainDateSet.fillDrawable = SportChartDetailDataManager.getFillDrawableByType(baseContext, mainDataType)
        // 设置步频渲染样式
        if (masterDataType == "步频") {
            mainDateSet.lineWidth = 0f
            mainDateSet.color = Color.TRANSPARENT
            mainDateSet.setDrawCircles(true)
            mainDateSet.setDrawFilled(false)
        }
        // 设置1:平滑
        mainDateSet.mode = LineDataSet.Mode.HORIZONTAL_BEZIER

        return mainDateSet
    }

    private fun createSubLineDataSet(entryData: List<Entry>?, dataType: String?): LineDataSet {
        // Side effect: subDataColor is refreshed here. updateLineChartData reads it for the
        // marker, and it runs after this because its LineData argument is built first.
        subDataColor = SportChartDetailDataManager.getLineColorByType(baseContext, subDataType)
        val subDateSet = LineDataSet(entryData, getString(R.string.sub_data))
        subDateSet.disableDashedLine()
        subDateSet.color = subDataColor
        subDateSet.lineWidth = 2f
        subDateSet.circleRadius = 2f
        subDateSet.setCircleHoleColor(SportChartDetailDataManager.getLineColorByType(baseContext, subDataType))
        subDateSet.setCircleColor(SportChartDetailDataManager.getLineColorByType(baseContext, subDataType))
        subDateSet.setDrawCircleHole(false)
        subDateSet.setDrawCircles(false)
        subDateSet.setDrawValues(false)
        subDateSet.valueTextSize = 14f
        subDateSet.setDrawFilled(false)
        subDateSet.isHighlightEnabled = true
        // The sub set can be highlighted, but its highlight lines are transparent. The marker
        // draws the visible highlight instead.
        subDateSet.highLightColor = Color.TRANSPARENT

        // 设置步频渲染样式
        if (dataType == "步频") {
            // For step cadence the sub series becomes dots too, with a zero-width dashed line.
            subDateSet.lineWidth = 0f
            subDateSet.enableDashedLine(0f, 1f, 0f)
            subDateSet.setDrawCircles(true)
        }

        // 设置1:平滑
        subDateSet.mode = LineDataSet.Mode.HORIZONTAL_BEZIER

        return subDateSet
    }

    /**
     * 自定义 lineChart 的的线
     */
    private fun updateLineChartData(lineChart: LineChart?, lineData: LineData) {
        lineChart?.let { mLineChart ->
            val leftAxis: YAxis = mLineChart.axisLeft

            // The left minimum follows the main type. Types not listed start at 0.
            leftAxis.axisMinimum = if (mainDataType == "海拔高度") {
                SportChartDetailDataManager.altitudeYAisAxisMinimum
            } else if (mainDataType == "垂直速度") {
                SportChartDetailDataManager.verticalYAisAxisMinimum
            } else if (mainDataType == "坡度") {
                SportChartDetailDataManager.slopeYAisAxisMinimum
            } else if (mainDataType == "心率") {
                SportChartDetailDataManager.heartYAisAxisMinimum
            } else if (mainDataType == "呼吸频率") {
                SportChartDetailDataManager.respiratoryRateYAisAxisMinimum
            } else {
                0f
            }

            val rightAxis: YAxis = mLineChart.axisRight
            // The right minimum follows the sub type. This runs after updateRightAiax, so it
            // overwrites the main-type minimum set there.
            rightAxis.axisMinimum = if (subDataType == "海拔高度") {
                SportChartDetailDataManager.altitudeYAisAxisMinimum
            } else if (subDataType == "垂直速度") {
                SportChartDetailDataManager.verticalYAisAxisMinimum
            } else if (subDataType == "坡度") {
                SportChartDetailDataManager.slopeYAisAxisMinimum
            } else if (subDataType == "心率") {
                SportChartDetailDataManager.heartYAisAxisMinimum
            } else if (subDataType == "呼吸频率") {
                SportChartDetailDataManager.respiratoryRateYAisAxisMinimum
            } else {
                0f
            }

            val xAxis = mLineChart.xAxis
            // Only the maximum is fixed. The minimum x is left for the chart to compute from the
            // data.
            xAxis.axisMaximum = SportChartDetailDataManager.xAxisMax
            // The data is set after both axis minimums, so the new ranges are in place before the
            // next draw.
            mLineChart.data = lineData

            // 自定义 mChart 的标记图
            val mv: CombinedDataMarkerView = CombinedDataMarkerView(mLineChart.context)
            mv.deviceName = watchName
            mv.chartView = mLineChart

            mv.setTitleTextColor(mainDataColor)
            mv.leftDataFormat = SportChartDetailDataManager.getValueFormatByType(mainDataType, sportType)
            mv.rightDataFormat = SportChartDetailDataManager.getValueFormatByType(subDataType, sportType)
            mv.mainDataType = mainDataType
            mv.subDataType = subDataType
            // The highlight line and dot use the main color even when a sub series is shown.
            mv.linePaint.color = mainDataColor
            mv.setLeftTextColor(mainDataColor)
            mv.setLeftTextStartDrawable(mainDataDrawable)
            mv.setRightTextColor(subDataColor)
            mv.setRightTextStartDrawable(subDataDrawable)
            mv.setBorderDrawable(markerBkgBorder)
            mv.isDrawHightLightDot = true
            mv.hightLightDotRadius = AndroidUtils.dip2px(mv.context,2f)
            mv.hightLightDotPaint.color = mainDataColor
            mv.isDrawVerticalLineFromMinHightLight = true


            mLineChart.marker = mv


            // 刷新 mChart 显示
            mLineChart.invalidate()
        }
    }

    private fun initOnclickListeners() {

    }

    /**
     * Acts as a toggle. A different type becomes the sub type and the title becomes "main
     * title+name". Choosing the current type sets subDataType to "" and restores the plain title.
     */
    fun notifyAllTextChanged(clickedType: String?, subDataName: String?) {
        if (!TextUtils.equals(subDataType, clickedType)) {
            subDataType = clickedType
            setTitle(SportChartDetailDataManager.getTitle(mainDataType, this) + "+" +subDataName)
            subDataDrawable = SportChartDetailDataManager.getTextStartDrawableByType(baseContext, subDataType)
        } else {
            // After deselection the sub type is "", not null. TextUtils.isEmpty treats both the
            // same in updateRightAiax.
            subDataType = ""
            setTitle(SportChartDetailDataManager.getTitle(mainDataType, this))
        }
        var dataStr = SportChartDetailDataManager.getDataAverageValueByType(baseContext, subDataType)
        // If the manager returns an empty average for the type, the average and the sub unit are
        // hidden, as happens after deselection if "" yields no text.
        if (TextUtils.isEmpty(dataStr)) {
            binding.averageSecondTextView.visibility = View.GONE
            binding.subUnitTextView.text = ""
            binding.subUnitTextView.visibility = View.GONE
        } else {
            binding.averageSecondTextView.visibility = View.VISIBLE
            binding.averageSecondTextView.text = dataStr

            binding.subUnitTextView.visibility = View.VISIBLE
            binding.subUnitTextView.text = SportChartDetailDataManager.getUnitTextByType(subDataType, sportType)
        }

        dataStr = SportChartDetailDataManager.getDataBestValueByType(baseContext, subDataType)
        // The best value is shown or hidden on its own, separately from the average row.
        if (TextUtils.isEmpty(dataStr)) {
            binding.bestSecondTextView.visibility = View.GONE
        } else {
            binding.bestSecondTextView.visibility = View.VISIBLE
            binding.bestSecondTextView.text = dataStr
        }
    }

    private fun updateRightAiax(subDateSet: LineDataSet) {
        // The right axis is shown only when a sub type is set and its set has at least one entry.
        // A chosen type with no data stays on the left axis with the right axis hidden.
        val hasOtherDateSet = !TextUtils.isEmpty(subDataType) && subDateSet.entryCount > 0
        lineChartView.axisRight.isEnabled = hasOtherDateSet
        if (hasOtherDateSet) {
            subDateSet.axisDependency = YAxis.AxisDependency.RIGHT

            // The right padding is dropped to 0 while the right axis labels take that space.
            lineChartView.setExtraOffsets(chartExtraOffsetRect.left, chartExtraOffsetRect.top, 0f, chartExtraOffsetRect.bottom)

            val rightAxis: YAxis = lineChartView.axisRight
            //设置文字，网格不显示
            rightAxis.textSize = 10f
            rightAxis.xOffset = 12f
            rightAxis.setDrawGridLines(false)
            //设置坐标文字的颜色
            rightAxis.textColor = getColor(R.color.text_color_30)
            //右边y轴的起始值
            rightAxis.axisMinimum = if (mainDataType == "海拔高度") {
                SportChartDetailDataManager.altitudeYAisAxisMinimum
            } else if (mainDataType == "垂直速度") {
                SportChartDetailDataManager.verticalYAisAxisMinimum
            } else if (mainDataType == "坡度") {
                SportChartDetailDataManager.slopeYAisAxisMinimum
            } else {
                0f
            }
            rightAxis.axisLineColor = Color.TRANSPARENT
            //设置Y轴上的标签个数
            rightAxis.setLabelCount(5, true)
            // Mirrors the left formatter but reads subDataType, and blanks labels at the right
            // axis's own minimum.
            rightAxis.valueFormatter = object : ValueFormatter() {
                override fun getFormattedValue(value: Float): String {
                    return if (value == 0f) {
                        ""
                    } else {
                        when (subDataType) {
                            "心率" -> {
                                String.format("%.0f", value)
                            }
                            "步频" -> {
                                String.format("%.0f", value)
                            }
                            "速度" -> {
                                value.roundToInt().toString()
                            }
                            "配速" -> {
                                // This is the same split as on the left: raw pace for TA806, and
                                // paceMaxValue minus the value otherwise.
                                if (watchName.contains("TA806")) {
                                    Sport.formatPace(value.toInt())
                                } else {
                                    Sport.formatPace(SportChartDetailDataManager.paceMaxValue - value)
                                }
                            }
                            "频率" -> {
                                String.format("%.0f", value)
                            }
                            "呼吸频率" -> {
                                String.format("%.0f", value)
                            }
                            "垂直速度" -> {
                                if (value == rightAxis.axisMinimum) {
                                    ""
                                } else {
                                    String.format("%.0f", value)
                                }
                            }
                            "海拔高度" -> {
                                if (value == rightAxis.axisMinimum) {
                                    ""
                                } else {
                                    String.format("%.0f", value)
                                }
                            }
                            "坡度" -> {
                                if (value == rightAxis.axisMinimum) {
                                    ""
                                } else {
                                    String.format("%.0f", value)
                                }
                            }
                            "百米泳速" -> {
                                // Here too, a value of 0 has already returned an empty label, so
                                // this division never divides by zero.
                                Sport.formatPace((1000 / value).toInt())
                            }
                            else -> {
                                String.format("%.2f", value)
                            }
                        }
                    }
                }
            }
        } else {
            // With no right axis, the original 50 right padding is restored.
            lineChartView.setExtraOffsets(chartExtraOffsetRect.left, chartExtraOffsetRect.top, chartExtraOffsetRect.right, chartExtraOffsetRect.bottom)
        }
    }
}
