/*
 * Shows the detail screen for one triathlon activity: it requests the record, draws each leg's GPS
 * track on a Baidu map, and fills in the summary statistics and per-leg charts. initData registers
 * a loadState observer and then fires the request. On success, the observer stores the result,
 * builds the map on an IO coroutine, and renders statistics and charts. The radio group sets
 * currentCheckId and renders the statistics and charts again from the stored record. The map is
 * not redrawn when the leg changes.
 */
package com.velretra.beidou.watch.activity.sport

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MapStatusUpdate
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.PolylineOptions
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.model.LatLngBounds
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.data.model.Sport
import com.velretra.beidou.watch.data.model.SportData
import com.velretra.beidou.watch.data.model.SportTriathlonData
import com.velretra.common.utils.ScreenUtils
import com.velretra.common.utils.TimeUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Reuses the SportDetailActivity layout, view model and chart helpers, and adds a leg selector
 * over the triathlon-specific data.
 */
class SportTriathlonDetailActivity : SportDetailActivity() {

    /**
     * Stays null until a successful load, so changing the leg before then renders nothing.
     */
    private var sportTriathlonData: SportTriathlonData? = null

    /**
     * Selects which leg's SportData initChartData renders. It starts on the swim button, so the
     * first render shows the swim leg.
     */
    private var currentCheckId = R.id.rbSportDetailSwim

    companion object {
        const val TAG = "SportTriathlonDetailActivity"
    }

    override fun initView() {
        super.initView()
        binding.rgSportDetailTypeSwitch.visibility = View.VISIBLE
        title = ""

        // Any checked id other than the swim or ride buttons falls through to the run leg in
        // initChartData.
        binding.rgSportDetailTypeSwitch.setOnCheckedChangeListener { _, checkedId ->
            currentCheckId = checkedId
            sportTriathlonData?.let {
                initStatistics(it)
                initChartData(it)
            }
        }
    }

    override fun initData() {
        // The loading indicator is dismissed in the observer on every loadState emission, whether
        // true or false.
        showLoading()

        // The observer is registered before getSportTriathlonDetail is called, so the result of
        // that request reaches it.
        sportDataViewModel.loadState.observe(this) {
            launchMain {
                dismissLoading()
            }
            // A false state only dismisses the loader and leaves every view as laid out.
            if (it) {
                setAvatar()
                val detail = sportDataViewModel.sportTriathlonDetail
                if (null != detail && detail.isSuccess) {
                    detail.info?.let {
                        sportTriathlonData = it
                        // The statistics panel is shown only when watchName contains this model
                        // string. A null watchName hides it.
                        if (it.watchName?.contains("TA3000") == true) {
                            binding.constraintSportDetailStatistics.visibility = View.VISIBLE
                        } else {
                            binding.constraintSportDetailStatistics.visibility = View.GONE
                        }
                        // Map building runs on the IO dispatcher while the statistics and charts
                        // below render straight away on the current thread. The two paths do not
                        // wait for each other.
                        lifecycleScope.launch(Dispatchers.IO) {
                            initMapData(it)
                        }
                        initStatistics(it)
                        initChartData(it)
                    }
                }
            }
        }

        sportDataViewModel.getSportTriathlonDetail(sportId, sportType, sportStartTime)
    }

    /**
     * Collects the points of each leg in race order (swim, first switch, ride, second switch, run)
     * into per-leg lists and one combined list. It hands them to loadDataToMap, or hides the map
     * views when no leg has GPS data.
     */
    fun initMapData(sportTriathlonData: SportTriathlonData) {
        val allLatLonList = arrayListOf<LatLng>()
        val swimColorList = arrayListOf<Int>()
        val swimLatLonList = arrayListOf<LatLng>()
        val firstSwitchLonList = arrayListOf<LatLng>()
        val rideLatLonList = arrayListOf<LatLng>()
        val rideColorList = arrayListOf<Int>()
        val secondSwitchLatLonList = arrayListOf<LatLng>()
        val runLatLonList = arrayListOf<LatLng>()
        val runColorList = arrayListOf<Int>()

        // A leg with null or empty gpsData contributes nothing, and its lists stay empty. The
        // colour list is computed by calculateLineColor from that leg's points and sampleTimeGps,
        // and it feeds the gradient polyline.
        sportTriathlonData.swim?.let {
            val gpsData = it.gpsData
            if (gpsData != null && !TextUtils.isEmpty(gpsData)) {
                swimLatLonList.addAll(buildLatLonList(gpsData))
                swimColorList.addAll(calculateLineColor(swimLatLonList, it.sampleTimeGps))
                allLatLonList.addAll(swimLatLonList)
            }
        }

        // Switch legs get no colour list. They are drawn later as a single-colour connector.
        sportTriathlonData.firstSwitch?.let {
            val gpsData = it.gpsData
            if (gpsData != null && !TextUtils.isEmpty(gpsData)) {
                firstSwitchLonList.addAll(buildLatLonList(gpsData))
                allLatLonList.addAll(firstSwitchLonList)
            }
        }

        sportTriathlonData.ride?.let {
            val gpsData = it.gpsData
            if (gpsData != null && !TextUtils.isEmpty(gpsData)) {
                rideLatLonList.addAll(buildLatLonList(gpsData))
                rideColorList.addAll(calculateLineColor(rideLatLonList, it.sampleTimeGps))
                allLatLonList.addAll(rideLatLonList)
            }
        }

        sportTriathlonData.secondSwitch?.let {
            val gpsData = it.gpsData
            if (gpsData != null && !TextUtils.isEmpty(gpsData)) {
                secondSwitchLatLonList.addAll(buildLatLonList(gpsData))
                allLatLonList.addAll(secondSwitchLatLonList)
            }
        }

        sportTriathlonData.run?.let {
            val gpsData = it.gpsData
            if (gpsData != null && !TextUtils.isEmpty(gpsData)) {
                runLatLonList.addAll(buildLatLonList(gpsData))
                runColorList.addAll(calculateLineColor(runLatLonList, it.sampleTimeGps))
                allLatLonList.addAll(runLatLonList)
            }
        }

        // The combined list drives the empty check, so one leg with points is enough to draw the
        // map. Only the empty branch below is wrapped in launchMain.
        if (allLatLonList.isNotEmpty()) {
            loadDataToMap(
                allLatLonList,
                swimLatLonList,
                swimColorList,
                firstSwitchLonList,
                rideLatLonList,
                rideColorList,
                secondSwitchLatLonList,
                runLatLonList,
                runColorList
            )
        } else launchMain {
            aMap.uiSettings.setScrollGesturesEnabled(false)
            binding.ivSportDetailIndoorRunCover.visibility = View.INVISIBLE
            val viewParams =binding.ivSportDetailIndoorRunCover.layoutParams
            // Layout height is in pixels, so this fixed value does not scale with screen density.
            viewParams.height = 720
            binding.ivSportDetailIndoorRunCover.layoutParams = viewParams
            binding.switchMapView.visibility = View.GONE
            binding.ivPlayRoute.visibility = View.GONE
            mapView.visibility = View.GONE
            binding.showLocusNumberView.visibility = View.GONE
            binding.fastView.visibility = View.INVISIBLE
            binding.slowView.visibility = View.INVISIBLE
            binding.fastSlowView.visibility = View.INVISIBLE
        }
    }

    /**
     * Adds start and end markers, then draws each non-empty leg in race order. Swim, ride and run
     * are gradient polylines coloured by their colour lists. Switches are white lines. The map is
     * fitted to every collected point first.
     */
    private fun loadDataToMap(
        allLatLonList: List<LatLng>,
        swimLatLonList: List<LatLng>,
        swimColorList: List<Int>,
        firstSwitchLonList: MutableList<LatLng>,
        rideLatLonList: List<LatLng>,
        rideColorList: List<Int>,
        secondSwitchLatLonList: MutableList<LatLng>,
        runLatLonList: List<LatLng>,
        runColorList: List<Int>,
    ) {
        val start: BitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.ic_sport_start_point)
        val end: BitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.ic_sport_end_point)
        val location: BitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.ic_my_location)
        val swim: BitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.ic_sport_marker_swimming)
        val ride: BitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.ic_sport_marker_cycling)
        val run: BitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.ic_sport_marker_run)

        val lineWidth: Int = ScreenUtils.dp2px(this, 4f)
        val lineColor: Int = Color.parseColor("#FFFFFFFF")
        // Start and end come from the combined list, which is non-empty because of the caller's
        // check. They are the first point of the earliest leg with data and the last point of the
        // latest one.
        val startLatLng: LatLng = allLatLonList.first()
        val endLatLng: LatLng = allLatLonList.last()

        // The bounds cover every point of every leg, and the map status is set to them with fixed
        // padding values.
        val boundsBuilder: LatLngBounds.Builder = LatLngBounds.Builder()
        allLatLonList.forEach {
            boundsBuilder.include(it)
        }
        val update: MapStatusUpdate = MapStatusUpdateFactory.newLatLngBounds(
            boundsBuilder.build(),
            150,
            350,
            150,
            250,
        )
        aMap.setMapStatus(update)

        aMap.apply {
            //起点
            MarkerOptions()
                .position(startLatLng)
                .anchor(0.5f, 0.5f)
                .draggable(false)
                .icon(start)
                .apply(::addOverlay)
            //终点
            MarkerOptions()
                .position(endLatLng)
                .anchor(0.5f, 0.5f)
                .draggable(false)
                .icon(end)
                .apply(::addOverlay)

            // Each sport leg ends with two markers at its last point: a location dot centred on
            // it, and the leg icon anchored at its bottom centre so the icon sits above the point.
            if (swimLatLonList.isNotEmpty()) {

                PolylineOptions()
                    .width(lineWidth)
                    .points(swimLatLonList)
                    //使用分段颜色
                    .isGradient(true)
                    //设置分段颜色索引
                    .colorsValues(swimColorList)
                    .apply(::addOverlay)
                //当前位置
                MarkerOptions()
                    .position(swimLatLonList.last())
                    .anchor(0.5f, 0.5f)
                    .draggable(false)
                    .icon(location)
                    .apply(::addOverlay)
                MarkerOptions()
                    .position(swimLatLonList.last())
                    .anchor(0.5f, 1.0f)
                    .draggable(false)
                    .icon(swim)
                    .apply(::addOverlay)
            }

            if (firstSwitchLonList.isNotEmpty()) {
                if (swimLatLonList.isNotEmpty()) {
                    // The switch line is extended backwards to the swim's last point and forwards
                    // to the ride's first point, so it joins both legs visually. This changes the
                    // caller's list in place. allLatLonList was already filled, so the bounds and
                    // start/end markers are not affected.
                    firstSwitchLonList.add(0, swimLatLonList.last())
                }
                if (rideLatLonList.isNotEmpty()) {
                    firstSwitchLonList.add(rideLatLonList.first())
                }
                PolylineOptions()
                    .width(lineWidth)
                    .points(firstSwitchLonList)
                    .color(lineColor)
                    .apply(::addOverlay)
                //当前位置
                MarkerOptions()
                    .position(firstSwitchLonList.last())
                    .anchor(0.5f, 0.5f)
                    .draggable(false)
                    .icon(location)
                    .apply(::addOverlay)
            }

            // Same pattern as the swim leg, using the ride colours and cycling icon.
            if (rideLatLonList.isNotEmpty()) {

                PolylineOptions()
                    .width(lineWidth)
                    .points(rideLatLonList)
                    //使用分段颜色
                    .isGradient(true)
                    //设置分段颜色索引
                    .colorsValues(rideColorList)
                    .apply(::addOverlay)
                //当前位置
                MarkerOptions()
                    .position(rideLatLonList.last())
                    .anchor(0.5f, 0.5f)
                    .draggable(false)
                    .icon(location)
                    .apply(::addOverlay)
                MarkerOptions()
                    .position(rideLatLonList.last())
                    .anchor(0.5f, 1.0f)
                    .draggable(false)
                    .icon(ride)
                    .apply(::addOverlay)
            }

            // Joins the ride's last point to the run's first point, the same way as the first
            // switch.
            if (secondSwitchLatLonList.isNotEmpty()) {
                if (rideLatLonList.isNotEmpty()) {
                    secondSwitchLatLonList.add(0, rideLatLonList.last())
                }
                if (runLatLonList.isNotEmpty()) {
                    secondSwitchLatLonList.add(runLatLonList.first())
                }
                PolylineOptions()
                    .width(lineWidth)
                    .points(secondSwitchLatLonList)
                    .color(lineColor)
                    .apply(::addOverlay)
                //当前位置
                MarkerOptions()
                    .position(secondSwitchLatLonList.last())
                    .anchor(0.5f, 0.5f)
                    .draggable(false)
                    .icon(location)
                    .apply(::addOverlay)
            }

            // The run leg adds only its icon marker, with no location dot at its end.
            if (runLatLonList.isNotEmpty()) {

                PolylineOptions()
                    .width(lineWidth)
                    .points(runLatLonList)
                    //使用分段颜色
                    .isGradient(true)
                    //设置分段颜色索引
                    .colorsValues(runColorList)
                    .apply(::addOverlay)
                MarkerOptions()
                    .position(runLatLonList.last())
                    .anchor(0.5f, 1.0f)
                    .draggable(false)
                    .icon(run)
                    .apply(::addOverlay)
            }
        }
    }

    /**
     * Reuses the generic statistics cells with triathlon labels: first and second transition
     * times, total energy, and the active time of each leg. The values come from the whole record,
     * not from the leg that is currently selected.
     */
    private fun initStatistics(sportTriathlonData: SportTriathlonData) {
        Sport.getTypeFromServerName(sportTriathlonData.sportType)
        title = ""
        // The value is divided by 100 and then by 1000 and shown with two decimals. For example,
        // 1234500 becomes 12.3450 and is shown as "12.35".
        binding.sportDistanceTextView.text = String.format("%1$.2f", sportTriathlonData.totalDistance / 100.0f / 1000)

        // When the end time contains a space, only the token after the first space is appended.
        // For example, "D T" shows as "T", and a value with no space is shown whole.
        binding.sportTimeView.text = sportTriathlonData.startSportTime + " ~ " +
                sportTriathlonData.endSportTime.let { if (it.contains(" ")) it.split(" ")[1] else it }

        binding.viewSportStatistics.averageSpeedLabel.text = getString(R.string.first_switch_time)
        // When both the swim and ride legs exist, the first transition comes from the swim's
        // transTime1 for the checked model. Otherwise it is the ride start timestamp minus the
        // swim end timestamp, divided by 1000. If either leg is missing, the firstSwitch actTime
        // is used, or 0.
        if (null != sportTriathlonData.swim && null != sportTriathlonData.ride) {
            if (sportTriathlonData.watchName?.contains("TA3000") == true) {
                binding.viewSportStatistics.averageSpeedTextView.text =
                    TimeUtils.seconds2FormatTime(sportTriathlonData.swim!!.transTime1)
            } else {
                binding.viewSportStatistics.averageSpeedTextView.text =
                    TimeUtils.seconds2FormatTime(
                        (TimeUtils.transToTimeStamp(
                            sportTriathlonData.ride!!.startSportTime
                        ) - TimeUtils.transToTimeStamp(sportTriathlonData.swim!!.endSportTime)) / 1000f)
            }
        } else {
            binding.viewSportStatistics.averageSpeedTextView.text =
                TimeUtils.seconds2FormatTime(sportTriathlonData.firstSwitch?.actTime ?: 0)
        }
        binding.viewSportStatistics.bestSpeedLabel.text = getString(R.string.second_switch_time)
        // Mirrors the first transition for the ride and run legs: ride.transTime2, the run start
        // minus the ride end, or the secondSwitch actTime.
        if (null != sportTriathlonData.ride && null != sportTriathlonData.run) {
            if (sportTriathlonData.watchName?.contains("TA3000") == true) {
                binding.viewSportStatistics.bestSpeedTextView.text =
                    TimeUtils.seconds2FormatTime(sportTriathlonData.ride!!.transTime2)
            } else {
                binding.viewSportStatistics.bestSpeedTextView.text =
                    TimeUtils.seconds2FormatTime(
                        (TimeUtils.transToTimeStamp(sportTriathlonData.run!!.startSportTime) -
                                TimeUtils.transToTimeStamp(sportTriathlonData.ride!!.endSportTime)) / 1000f
                    )
            }
        } else {
            binding.viewSportStatistics.bestSpeedTextView.text =
                TimeUtils.seconds2FormatTime(sportTriathlonData.secondSwitch?.actTime ?: 0)
        }
        binding.viewSportStatistics.averageBpmLabel.text = getString(R.string.energy_consumption)
        binding.viewSportStatistics.averageBpmUnitTextView.text = getString(R.string.unit_kcal)
        // A missing leg counts as 0. The integer division by 1000 drops the remainder, so 120500 +
        // 300000 + 0 shows "420".
        binding.viewSportStatistics.averageBpmTextView.text =
            (((sportTriathlonData.swim?.calories ?: 0) + (sportTriathlonData.ride?.calories
                ?: 0) + (sportTriathlonData.run?.calories ?: 0)) / 1000).toString()

        binding.viewSportStatistics.averageStepSpeedLabel.text = getString(R.string.swimming_time)
        binding.viewSportStatistics.averageStepSpeedTextView.text =
            TimeUtils.seconds2FormatTime(sportTriathlonData.swim?.actTime ?: 0)
        binding.viewSportStatistics.averageStepUnitTextView.visibility = View.GONE
        binding.viewSportStatistics.averageStepWidthLabel.text = getString(R.string.riding_time)
        binding.viewSportStatistics.averageStepWidthTextView.text =
            TimeUtils.seconds2FormatTime(sportTriathlonData.ride?.actTime ?: 0)
        binding.viewSportStatistics.averageStepWidthUnitTextView.visibility = View.GONE
        binding.viewSportStatistics.energyCostLabel.text = getString(R.string.running_time)
        binding.viewSportStatistics.energyCostTextView.text =
            TimeUtils.seconds2FormatTime(sportTriathlonData.run?.actTime ?: 0)
        binding.viewSportStatistics.energyCostUnitTextView.visibility = View.GONE
    }

    /**
     * Picks the SportData of the selected leg and passes it through the inherited detail, weather,
     * watch-info and heart-rate helpers. It then picks one chart style for it. A missing leg is
     * replaced by an empty SportData whose sportType names that leg, so the helpers still run.
     */
    private fun initChartData(sportTriathlonData: SportTriathlonData) {
        val sportData = when {
            currentCheckId == R.id.rbSportDetailSwim -> {
                if (null != sportTriathlonData.swim) {
                    sportTriathlonData.swim
                } else {
                    // The placeholder gets only its sportType set, and every other field keeps the
                    // SportData default.
                    val swimSport = SportData()
                    swimSport.sportType = "游泳"
                    swimSport
                }
            }
            currentCheckId == R.id.rbSportDetailRide -> {
                if (null != sportTriathlonData.ride) {
                    sportTriathlonData.ride
                } else {
                    val swimSport = SportData()
                    swimSport.sportType = "骑行"
                    swimSport
                }
            }
            else -> {
                if (null != sportTriathlonData.run) {
                    sportTriathlonData.run
                } else {
                    val swimSport = SportData()
                    swimSport.sportType = "跑步"
                    swimSport
                }
            }
        }
        sportData?.let { sportDataInner ->
            intervalTime = if (sportDataInner.watchName.contains("TA806")) {
                60f
            } else {
                20f
            }
            initWeatherData(sportDataInner)
            showWatchInfo(sportDataInner)
            initSportDetailCard(sportDataInner)
            initHeartRateRecoverTime(sportDataInner)
            // The same model check sends the data to initSPCData, whatever its sportType.
            if (sportDataInner.watchName.contains("TA806")) {
                initSPCData(sportDataInner)
            } else {
                // The sportType names listed here use the group chart, and every other name,
                // including the three leg placeholders, uses the circle chart.
                when (sportDataInner.sportType) {
                    "卷腹", "深蹲", "跳绳", "俯卧撑", "划船机", "椭圆机", "平板支撑", "自由训练" -> {
                        initGroupData(sportDataInner)
                    }
                    else -> {
                        initCircleData(sportDataInner)
                    }
                }
            }
        }
    }

}
