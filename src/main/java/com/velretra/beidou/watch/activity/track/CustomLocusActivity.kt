/*
 * Lets the user build a track on a Baidu map by tapping points or importing a GPX, KML or FIT
 * file, and then save it or write it to a bound device. Adding a marker runs drawPath, which joins
 * it to the previous marker with a straight line or, in smooth mode, starts a walking route search
 * whose answer arrives in onGetWalkingRouteResult. Each segment is kept twice, as a Polyline in
 * lines and as points in latlngData, and both are pushed and popped together so undo stays in
 * step. currentLatLng is the tapped point and lastLatLng the previous marker; distance and camera
 * bounds are recomputed from all segments joined in order.
 */
package com.velretra.beidou.watch.activity.track

import android.app.Dialog
import android.content.Intent
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MapPoi
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.Overlay
import com.baidu.mapapi.map.Polyline
import com.baidu.mapapi.map.PolylineOptions
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.core.SearchResult
import com.baidu.mapapi.search.route.BikingRouteResult
import com.baidu.mapapi.search.route.DrivingRouteResult
import com.baidu.mapapi.search.route.IndoorRouteResult
import com.baidu.mapapi.search.route.IntegralRouteResult
import com.baidu.mapapi.search.route.MassTransitRouteResult
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener
import com.baidu.mapapi.search.route.PlanNode
import com.baidu.mapapi.search.route.RoutePlanSearch
import com.baidu.mapapi.search.route.TransitRouteResult
import com.baidu.mapapi.search.route.WalkingRouteLine
import com.baidu.mapapi.search.route.WalkingRoutePlanOption
import com.baidu.mapapi.search.route.WalkingRouteResult
import com.baidu.mapapi.utils.DistanceUtil
import com.velretra.base.view.dialog.KDialogHelper
import com.velretra.base.view.dialog.OnDialogButtonClickListener
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.activity.base.BaseMapActivity
import com.velretra.beidou.watch.ble.BaseDeviceInfo
import com.velretra.beidou.watch.ble.BoundDeviceManager
import com.velretra.beidou.watch.ble.model2000.TrackList2000
import com.velretra.beidou.watch.ble.response.ResponseOfAllSharedTrack
import com.velretra.beidou.watch.data.model.Locus
import com.velretra.beidou.watch.data.model.Sport
import com.velretra.beidou.watch.data.repository.IDownloadListener
import com.velretra.beidou.watch.databinding.ActivityCustomLocusBinding
import com.velretra.beidou.watch.dialog.DialogManager
import com.velretra.beidou.watch.dialog.OnMoreItemClickListener
import com.velretra.beidou.watch.dialog.OnTrackReplace2000ButtonClickListener
import com.velretra.beidou.watch.dialog.OnTrackReplaceButtonClickListener
import com.velretra.beidou.watch.gpx_kml.FitReader
import com.velretra.beidou.watch.gpx_kml.GpxReader
import com.velretra.beidou.watch.gpx_kml.KmlReader
import com.velretra.beidou.watch.helper.MapUtils
import com.velretra.beidou.watch.viewmodel.LocusViewModel
import com.velretra.beidou.watch.viewmodel.UserViewModel
import com.velretra.beidou.watch.widgets.progress.RoundProgressBarWidthNumber
import com.velretra.common.utils.ByteArrayUtils
import com.velretra.common.utils.SharedPreferenceUtils
import java.text.DecimalFormat
import java.util.Date
import kotlin.math.abs
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CustomLocusActivity :
    BaseMapActivity<ActivityCustomLocusBinding>(), View.OnClickListener,
    OnGetRoutePlanResultListener, OnMoreItemClickListener {

    /**
     * Built through a factory that calls the no-argument constructor; it supplies the publisher
     * fields when a track is saved.
     */
    private val userViewModel by viewModels<UserViewModel>(factoryProducer = {
        viewModelFactory {
            initializer { UserViewModel() }
        }
    })

    //设备索引
    @JvmField
    var index: Int = -1

    //导入文件地址
    @JvmField
    var importedUri: String? = null

    private val locusViewModel by viewModels<LocusViewModel>(factoryProducer = {
        viewModelFactory {
            initializer { LocusViewModel() }
        }
    })

    /**
     * Set only in initView when index is a valid position in the bound device list; otherwise it
     * stays null and neither device-name check in showReplaceDialog matches.
     */
    var bondDevice: BaseDeviceInfo? = null

    //navigation 规划路径
    private lateinit var routeSearch: RoutePlanSearch

    //当前点位
    private var currentLatLng: LatLng? = null

    //上一个点位
    private var lastLatLng: LatLng? = null

    //预选点位marker
    private var preMarker: Overlay? = null

    //起点marker
    private var startMarker: Overlay? = null

    //中间点marker
    private val middleMarkers = mutableListOf<Overlay?>()

    //终点marker
    private var endMarker: Overlay? = null

    //轨线
    private val lines = mutableListOf<Polyline>()

    //导入文件中的点位信息
    var importedLatLngData: List<LatLng>? = null

    //标记点位信息
    private val markersLatlngData = mutableListOf<LatLng>()

    //轨迹经纬度点(分段)
    private val latlngData = mutableListOf<List<LatLng>>()

    //轨线右边按钮类型:保存-1,我的轨迹-0
    var rightType = 0

    //轨线
    private var locus: Locus? = null

    //轨线是否需要平滑
    private var isSmoothLocus = true

    //运动类型
    private var selectSportType = Sport.getNameFromType(1)

    //轨迹下载弹框
    private var locusDownloadDialog: Dialog? = null

    /**
     * Looked up inside the download dialog each time a replace starts; the download listener
     * updates it on the UI thread.
     */
    private var downloadProgress: RoundProgressBarWidthNumber? = null

    companion object {
        const val TAG = "CustomLocusActivity"
        /**
         * These options objects are shared and reused for every overlay of their kind: each use
         * resets the icon and position before addOverlay. Pins anchor at bottom centre (0.5, 1) so
         * their tip sits on the point.
         */
        private val preMarkerOptions = MarkerOptions().apply {
            anchor(0.5f, 1f)
            draggable(false)
            icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_locus_middle_point))
        }
        private val startMarkerOptions = MarkerOptions().apply {
            anchor(0.5f, 1f)
            draggable(false)
            icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_locus_start_point))
        }
        private val endMarkerOptions = MarkerOptions().apply {
            anchor(0.5f, 1f)
            draggable(false)
            icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_locus_end_point))
        }
        private val middleMarkerOptions = MarkerOptions().apply {
            // Middle points anchor at their centre (0.5, 0.5) instead of at a tip.
            anchor(0.5f, 0.5f)
            draggable(false)
            icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_locus_middle_point))
        }
    }



    override fun initData() {

    }

    override fun initView() {
        super.initView()
        // The range excludes size, so the default -1 or an index beyond the list leaves bondDevice
        // null instead of throwing.
        if (index in 0..<BoundDeviceManager.getBoundDeviceList().size) {
            bondDevice = BoundDeviceManager.getBoundDeviceList()[index]
        }
        binding.let {
            it.ivCustomLocusAdd.setOnClickListener(this)
            it.ivCustomLocusRevert.setOnClickListener(this)
            it.smoothLocusView.setOnClickListener(this)
            it.switchMapView.setOnClickListener(this)
            it.ivSelectSportBg.setOnClickListener(this)
            mapView.isClickable = true
        }

        // Reads and draws the file named by importedUri, if one was passed in.
        loadImportedDataToMap()
    }

    override fun onDestroy() {
        // Releases the route search created in doInitMap.
        routeSearch.destroy()
        super.onDestroy()
    }



    override fun doInitMap() {
        aMap.let { baiduMap ->
            baiduMap.setOnMapClickListener(object : BaiduMap.OnMapClickListener {
                override fun onMapClick(latLng: LatLng?) {
                    // A tap only stages a point: it replaces the preview marker and updates the
                    // coordinate text, and nothing joins the track until the add button is
                    // pressed.
                    latLng?.let {
                        currentLatLng = it
                        preMarker?.remove()
                        preMarker = baiduMap.addOverlay(
                            preMarkerOptions.icon(
                                BitmapDescriptorFactory.fromResource(R.mipmap.ic_locus_middle_point)
                            ).position(it)
                        )
                        // While rightType is 0 the tap also shows a hint toast.
                        if (rightType == 0) {
                            showToast(getString(R.string.custom_locus_tip1))
                        }

                        setLatLngTextView(it)
                    }
                }

                override fun onMapPoiClick(mapPoi: MapPoi?) {
                }

            })
        }

        startMyLocation()

        // Results of this search come back through this activity's OnGetRoutePlanResultListener
        // methods; only the walking callback acts on them.
        routeSearch = RoutePlanSearch.newInstance()
        routeSearch.setOnGetRoutePlanResultListener(this@CustomLocusActivity)
    }

    /**
     * 设置经纬度
     */
    private fun setLatLngTextView(latlng: LatLng) {
        // Zero or negative longitude is labelled W and zero or negative latitude S; the absolute
        // value is printed with eight decimals, so longitude -73.5 shows as 73.50000000W.
        val latLngStr = if (latlng.longitude > 0) {
            "%.8fE"
        } else {
            "%.8fW"
        }

        val latStr = if (latlng.latitude > 0) {
            "%.8fN"
        } else {
            "%.8fS"
        }

        binding.tvCustomLocusLng.text =
            String.format(latLngStr, abs(latlng.longitude))

        binding.tvCustomLocusLat.text =
            String.format(latStr, abs(latlng.latitude))
    }

    override fun doInitHeader() {
        setRightViewVisibility(View.VISIBLE)
        setTitle(getString(R.string.self_define))
        setRightText(getString(R.string.save))
        // rightType 1 makes the right header button save the track; 0 makes it open the my-track
        // screen for the same device index.
        rightType = 1
        setHeaderBackgroundColor(getColor(R.color.window_background))

        setRightClickListener {
            if (rightType == 0) {
                ARouter.getInstance()
                    .build("/app/activity/my_locus")
                    .withInt("PARAM_DEVICE_INDEX", index)
                    .navigation()
                return@setRightClickListener
            }

            // Joins all segments into one point list; fewer than two points means no line exists,
            // so saving stops with a toast.
            val latLngData = mutableListOf<LatLng>()
            latlngData.forEach {
                it.forEach { latlng ->
                    latLngData.add(latlng)
                }
            }
            if (latLngData.size <= 1) {
                showToast(getString(R.string.no_custom_locus))
                return@setRightClickListener
            }

            getLifecycleSupportedScope().launch {
                val locus = Locus()
                // If no current user info is returned, the user fields and the first
                // trackPositionStr stay at the Locus defaults.
                userViewModel.getCurrentUserInfo()?.apply {
                    locus.userId = userId
                    locus.publisher = userName ?: ""
                    locus.publisherAvatar = userAvatar ?: ""
                    locus.trackPositionStr = buildTrackPositionStr(latLngData)
                }
                // Only which 1 is handled; a name must be 1 to 10 characters, the same limit
                // passed into the hint text, and any other value of which does nothing here.
                KDialogHelper.showEditDialog(
                    context = this@CustomLocusActivity,
                    title = getString(R.string.input_locus_name),
                    editHintText = String.format(getString(R.string.modify_user_name_hint), "10"),
                    message = getString(R.string.input_tip),
                    buttonTextLeft = getString(R.string.cancel),
                    buttonTextRight = getString(R.string.confirm),
                    listener = object : OnDialogButtonClickListener {
                        override fun onClick(dialog: Dialog, which: Int, data: String) {
                            when (which) {
                                1 -> {
                                    if (data.length == 0) {
                                        showToast(getString(R.string.input_locus_name))
                                    } else if (data.length > 10) {
                                        showToast(getString(R.string.tips_locus_name))
                                    } else {
                                        locus.name = data
                                        locus.startTime = Date()
                                        locus.sportType = getString(R.string.self_define)
                                        // distance holds the total in whole centimetres as a
                                        // string, unlike the kilometre text shown on screen.
                                        locus.distanceStr = distance
                                        // trackPositionStr is first filled from the map points,
                                        // then rebuilt from locus.trackPositions after gcj2ToWGS,
                                        // so the stored string follows whatever trackPositions
                                        // holds after that call.
                                        locus.gcj2ToWGS()
                                        locus.trackPositionStr = buildTrackPositionStr(locus.trackPositions)

                                        // The whole track is handed on as JSON in shared
                                        // preferences under "KEY_LOCUS" rather than as an extra;
                                        // the detail screen is opened and this screen finishes.
                                        SharedPreferenceUtils.putString(
                                            this@CustomLocusActivity,
                                            "KEY_LOCUS",
                                            JSON.toJSONString(locus)
                                        )
                                        ARouter.getInstance().build("/app/activity/cloud_locus_detail")
                                            .withInt("PARAM_DEVICE_INDEX", index).navigation()
                                        finish()
                                    }
                                }
                            }
                        }
                    }
                )
            }
        }

    }


    private fun readGpx() {
        importedUri?.let {
            val gpxReader = GpxReader(it)
            // The points of every segment are joined in order into one list.
            importedLatLngData = gpxReader.readData().segments.flatMap { it.points }
        }
    }

    private fun readKml() {
        importedUri?.let {
            val kmlReader = KmlReader(it)
            // Points of every segment are joined in order into one list, as for GPX.
            importedLatLngData = kmlReader.readData().segments.flatMap { it.points }
        }
    }

    private fun readFit() {
        importedUri?.let {
            val fitReader = FitReader(it)
            // The point list handed to the callback is stored in importedLatLngData, which
            // loadImportedDataToMap reads after this call returns.
            fitReader.parseFitFile(it) { points ->
                importedLatLngData = points
            }
        }
    }


    private fun loadImportedDataToMap() {
        importedUri?.let {
            // Matching is case-sensitive and accepts only all-lowercase or all-uppercase
            // extensions, so a name ending ".Gpx" matches none and importedLatLngData stays null.
            when {
                it.endsWith(".gpx") -> readGpx()
                it.endsWith(".GPX") -> readGpx()
                it.endsWith(".kml") -> readKml()
                it.endsWith(".KML") -> readKml()
                it.endsWith(".fit") -> readFit()
                it.endsWith(".FIT") -> readFit()
            }

            //处理读取文件中的中的点位到地图上
            importedLatLngData?.let { latLngData ->
                if (latLngData.isEmpty()) {
                    // A non-local return out of loadImportedDataToMap, so an empty file draws
                    // nothing.
                    return
                }
                // File points are converted with MapUtils.WGS2GCJ before anything is drawn or
                // stored.
                val gcjLatLngData = MapUtils.WGS2GCJ(latLngData)
                // The first point becomes the start marker and the whole file becomes one polyline
                // and one segment; then the last point is added as a second marker, leaving two
                // entries in markersLatlngData and lastLatLng at the end, from which later taps
                // continue.
                currentLatLng = gcjLatLngData.first()
                Log.d(TAG, "第一个点:经度 = ${currentLatLng?.longitude},纬度 = ${currentLatLng?.latitude}")
                currentLatLng?.let { markersLatlngData.add(it) }
                drawMarkers()
                lastLatLng = currentLatLng

                lines.add(
                    aMap.addOverlay(
                        PolylineOptions()
                            .points(gcjLatLngData)
                            .isGeodesic(true)
                            .color(0xFF20D38F.toInt())
                    ) as Polyline
                )

                latlngData.add(gcjLatLngData)

                showLatLngBounds()

                if (calculateDistance().isNotEmpty()) {
                    binding.distanceTextView.setText(calculateDistance())
                }

                currentLatLng = gcjLatLngData.last()
                Log.d(TAG, "最后一个点经度 = ${currentLatLng?.longitude},纬度 = ${currentLatLng?.latitude}")
                currentLatLng?.let { markersLatlngData.add(it) }
                drawMarkers()
                lastLatLng = currentLatLng
            }
        }
    }

    fun showLatLngBounds() {
        // The point list is snapshotted here, so points added during the delay are not part of the
        // bounds.
        val latLngData = mutableListOf<LatLng>()
        latlngData.forEach {
            it.forEach { latlng ->
                latLngData.add(latlng)
            }
        }

        // Waits 500 ms off the main thread, then moves the camera on the main thread with left,
        // top, right and bottom padding of 150, 350, 150 and 250.
        launchIO {
            delay(500)
            withMain {
                aMap.animateMapStatus(
                    MapStatusUpdateFactory.newLatLngBounds(
                        getShowBounds(latLngData),
                        150,
                        350,
                        150,
                        250
                    )
                )
            }
        }
    }

    override fun onClick(v: View) {
        when (v) {
            binding.ivCustomLocusAdd -> {
                // Before the first marker the header is switched to save mode; with exactly one
                // marker already present a hint toast is shown.
                if (markersLatlngData.size == 0) {
                    setRightText(getString(R.string.save))
                    rightType = 1
                } else if (markersLatlngData.size == 1) {
                    showToast(getString(R.string.custom_locus_tip2))
                }

                // Order matters: the marker is appended, the path is drawn from the old lastLatLng
                // to currentLatLng, and only then lastLatLng moves forward; on the first marker
                // lastLatLng is null, so only the start pin appears. Pressing add again without a
                // new tap appends the same point again.
                currentLatLng?.let { markersLatlngData.add(it) }
                drawMarkerAndPath()
                lastLatLng = currentLatLng
            }

            binding.ivCustomLocusRevert -> {
                // Undo removes the newest marker, points lastLatLng at the one before it, or null
                // when none remain, and lets revertMarkerAndPath drop the matching segment.
                if (markersLatlngData.isNotEmpty()) {
                    markersLatlngData.removeAt(markersLatlngData.size - 1)
                    lastLatLng =
                        if (markersLatlngData.isNotEmpty()) markersLatlngData.last() else null
                    revertMarkerAndPath()
                }
            }

            binding.smoothLocusView -> {
                // The setting only affects segments added after the toggle; lines already drawn
                // stay as they are.
                isSmoothLocus =
                    !isSmoothLocus
                binding.smoothLocusView.setImageResource(
                    if (isSmoothLocus) R.mipmap.ic_smooth_locus_true
                    else R.mipmap.ic_smooth_locus_false
                )
            }

            binding.switchMapView -> {
                switchMap()
            }

            binding.ivSelectSportBg -> {
                // Request code 100 is matched in onActivityResult.
                ARouter.getInstance().build("/app/activity/locus_sport_select")
                    .withInt("sport_select", 0).navigation(
                        this@CustomLocusActivity, 100
                    )
            }

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result carrying data is accepted whatever resultCode is; a missing SPORT_TYPE falls
        // back to type 1, and the icon comes from turning the name back into a type.
        if (requestCode == 100 && data != null) {
            selectSportType =
                Sport.getNameFromType(data.getIntExtra("SPORT_TYPE", 1))
            binding.ivSelectSport.background =
                getDrawable(Sport.getLocusIconFromType(Sport.getTypeFromName(selectSportType)))
        }
    }


    /**
     * Back never finishes directly: both back paths show the same confirm dialog, and only its
     * second item, handled in onMoreItemClick, closes the screen.
     */
    override fun onBackPressed() {
        DialogManager.showMoreDialog(
            this@CustomLocusActivity,
            getString(R.string.custom_locus_exit_tip),
            getString(R.string.quit),
            getString(R.string.cancel), this@CustomLocusActivity
        )
    }

    override fun onLeftBackPress() {
        DialogManager.showMoreDialog(
            this@CustomLocusActivity,
            getString(R.string.custom_locus_exit_tip),
            getString(R.string.quit),
            getString(R.string.cancel), this@CustomLocusActivity
        )
    }

    override fun onMoreItemClick(moreItemId: Int) {
        when (moreItemId) {
            // The first item does nothing here.
            R.id.tv_dialog_more_message1 -> {
            }

            R.id.tv_dialog_more_message2 -> {
                finish()
            }
        }
    }

    /**
     * Sums the distances between consecutive points of all segments joined, so the step from one
     * segment's end to the next segment's start counts too, and formats kilometres with one
     * decimal: 1234.56 m gives "1.2", and no points give "0.0".
     */
    private fun calculateDistance(): String {

        val latLngData = mutableListOf<LatLng>()
        latlngData.forEach {
            it.forEach { latlng ->
                latLngData.add(latlng)
            }
        }

        var distance = 0.0
        for (i in latLngData.indices) {
            if (i > 0) {
                distance += DistanceUtil.getDistance(latLngData[i - 1], latLngData[i])
            }
        }
        val d = DecimalFormat("0.0")
        return d.format(distance / 1000)
    }

    /**
     * Same sum as calculateDistance, returned as whole centimetres: 1234.56 m gives "123456".
     */
    val distance: String
        get() {
            val latLngData = mutableListOf<LatLng>()
            latlngData.forEach {
                it.forEach { latlng ->
                    latLngData.add(latlng)
                }
            }
            var distance = 0.0
            for (i in latLngData.indices) {
                if (i > 0) {
                    distance += DistanceUtil.getDistance(latLngData[i - 1], latLngData[i])
                }
            }

            return (distance * 100).toInt().toString()
        }

    /**
     * Writes longitude,latitude pairs separated by commas with no trailing comma: (116.1, 39.9)
     * and (116.2, 40.0) give "116.1,39.9,116.2,40.0"; an empty list gives "".
     */
    fun buildTrackPositionStr(latlngData: List<LatLng>): String {

        val coordinates = StringBuilder()

        latlngData.forEachIndexed { index, latlng ->
            coordinates.append(latlng.longitude).append(",")
            coordinates.append(latlng.latitude)
            if (index != latlngData.lastIndex) {
                coordinates.append(",")
            }
        }

        return coordinates.toString()
    }

    private fun drawMarkerAndPath() {
        // The path goes first; in smooth mode it only starts an asynchronous search, so the
        // markers show at once and the line follows later.
        drawPath()
        drawMarkers()
    }

    //在两个点之间绘制指定类型轨线
    private fun drawPath() {
        // Needs both a previous marker and a current point; on the first marker nothing is drawn.
        if (markersLatlngData.isNotEmpty()) {
            lastLatLng?.let { lastLatLng ->
                currentLatLng?.let { currentLatLng ->
                    if (isSmoothLocus) {
                        // The route result arrives in onGetWalkingRouteResult, which adds the line
                        // and the segment.
                        routeSearch.run {
                            val stNode: PlanNode = PlanNode.withLocation(lastLatLng)
                            val enNode: PlanNode = PlanNode.withLocation(currentLatLng)
                            walkingSearch(WalkingRoutePlanOption().from(stNode).to(enNode))
                        }
                    } else {
                        // Straight mode draws and records the two-point segment immediately, then
                        // refreshes the bounds and distance.
                        lines.add(
                            aMap.addOverlay(
                                PolylineOptions()
                                    .points(mutableListOf(lastLatLng, currentLatLng))
                                    .isGeodesic(true)
                                    .color(0xFF20D38F.toInt())) as Polyline
                        )

                        latlngData.add(mutableListOf(lastLatLng, currentLatLng))

                        showLatLngBounds()

                        if (calculateDistance().isNotEmpty()) {
                            binding.distanceTextView.setText(calculateDistance())
                        }
                    }
                }
            }
        }
    }

    //绘制marker点
    private fun drawMarkers() {
        // Removes the preview and all existing pins, then redraws from markersLatlngData: three
        // markers give start, middle and end pins, and one marker gives only a start pin.
        preMarker?.remove()

        startMarker?.remove()

        middleMarkers.forEach {
            it?.remove()
        }

        endMarker?.remove()

        // markerIndex counts from 1, so with a single marker the start branch wins and the end
        // branch is reached only for the last of two or more.
        var markerIndex = 0
        markersLatlngData.forEach { latlng ->
            markerIndex++
            when {
                //起点
                markerIndex == 1 -> startMarker = aMap.addOverlay(
                    startMarkerOptions.icon(
                        BitmapDescriptorFactory.fromResource(R.mipmap.ic_locus_start_point)
                    ).position(latlng)
                )

                //终点
                markerIndex == markersLatlngData.size -> {
                    if (markersLatlngData.size > 1) {
                        endMarker = aMap.addOverlay(
                            endMarkerOptions.icon(
                                BitmapDescriptorFactory.fromResource(R.mipmap.ic_locus_end_point)
                            ).position(markersLatlngData.last())
                        )
                    }
                }

                //中间点
                else -> {
                    middleMarkers.add(
                        aMap.addOverlay(
                            middleMarkerOptions.icon(
                                BitmapDescriptorFactory.fromResource(R.mipmap.ic_locus_middle_point)
                            ).position(latlng)
                        )
                    )
                }
            }
        }
    }

    //撤销轨迹
    private fun revertMarkerAndPath() {
        // Pins are redrawn from the already shortened marker list, then the newest line and
        // segment are removed together.
        drawMarkers()
        if (lines.isNotEmpty()) {
            lines.removeAt(lines.size - 1).remove()
        }
        if (latlngData.isNotEmpty()) {
            latlngData.removeAt(latlngData.size - 1)
        }

        // One remaining marker cannot form a line, so everything is reset: undoing from markers A,
        // B leaves A, which is cleared too, and the next add starts a new track.
        if (markersLatlngData.size == 1) {
            startMarker?.remove()
            markersLatlngData.clear()
            latlngData.clear()
            currentLatLng = null
            lastLatLng = null
        }
        // The distance text is refreshed from the segments that remain.
        if (calculateDistance().isNotEmpty()) {
            binding.distanceTextView.setText(calculateDistance())
        }
    }

    /**
     * Counts the points in all stored segments plus the way points of every step in the new route
     * against a limit of 2800: 2700 stored and 150 new make 2850, so the route is refused.
     */
    private fun isPointsOverFlow(walkPath: WalkingRouteLine): Boolean {
        var formerPsSize = 0
        var nowPsSize = 0

        latlngData.forEach {
            formerPsSize += it.size
        }

        walkPath.allStep.forEach {
            nowPsSize += it.wayPoints.size
        }
        return formerPsSize + nowPsSize > 2800
    }

    /**
     * Called when no route is found: the marker just added is taken back and the pins are redrawn.
     */
    private fun dropUnroutedMarker() {
        if (markersLatlngData.isNotEmpty()) {
            markersLatlngData.removeAt(markersLatlngData.size - 1)
            lastLatLng = markersLatlngData.lastOrNull()
            drawMarkers()
        }
    }

    override fun onGetWalkingRouteResult(res: WalkingRouteResult?) {
        // A null result, an error code or no route lines all count as failure.
        if (res == null || res.error != SearchResult.ERRORNO.NO_ERROR || res.routeLines.isNullOrEmpty()) {
            dropUnroutedMarker()
            return
        }
        if (res.error == SearchResult.ERRORNO.NO_ERROR) {
            if (res.routeLines == null) {
                return
            }
            if (res.routeLines.size > 0) {
                // Only the first route line is used.
                val path = res.routeLines[0] ?: return
                val latLngData = mutableListOf<LatLng>()
                if (isPointsOverFlow(path)) {
                    showToast(getString(R.string.locus_point_over_flow))

                    //点数超限，删除最后一个标记点
                    endMarker?.remove()
                    // On overflow the newest marker is removed and only the end pin is moved to
                    // the new last marker; stored lines and segments are left unchanged.
                    markersLatlngData.removeAt(markersLatlngData.size - 1)
                    lastLatLng = markersLatlngData.lastOrNull()
                    if (markersLatlngData.size > 1) {
                        endMarker = aMap.addOverlay(
                            startMarkerOptions.icon(
                                BitmapDescriptorFactory.fromResource(R.mipmap.ic_locus_end_point)
                            ).position(markersLatlngData.last())
                        )
                    }
                    return
                }
                // The way points of all steps are joined in order into one segment.
                path.allStep.forEach {
                    val pointData = it.wayPoints
                    latLngData.addAll(pointData)
                }
                // Fewer than two points draw no line and add no segment.
                if (latLngData.size >= 2) {

                    lines.add(
                        aMap.addOverlay(
                            PolylineOptions()
                                .points(latLngData)
                                .isGeodesic(true)
                                .color(0xFF20D38F.toInt())
                        ) as Polyline
                    )

                    this.latlngData.add(latLngData)

                    showLatLngBounds()
                }

                if (calculateDistance().isNotEmpty()) {
                    binding.distanceTextView.setText(calculateDistance())
                }
            }
        }
    }

    override fun onGetIndoorRouteResult(res: IndoorRouteResult?) {

    }

    override fun onGetTransitRouteResult(res: TransitRouteResult?) {
    }

    override fun onGetMassTransitRouteResult(res: MassTransitRouteResult?) {
    }

    override fun onGetDrivingRouteResult(res: DrivingRouteResult?) {
    }

    override fun onGetIntegralRouteResult(result: IntegralRouteResult?) {
    }

    override fun onGetBikingRouteResult(res: BikingRouteResult?) {
    }

    /**
     * Reports the progress and outcome of a track write to the bound device.
     */
    private val downloadListener = object : IDownloadListener {
        override fun onStart() {
            super.onStart()
        }

        override fun onProgress(p: Int) {
            // These updates touch views, so they are posted with runOnUiThread.
            runOnUiThread {
                downloadProgress?.setProgress(p)
            }
        }

        override fun onFinish(path: String) {
            super.onFinish(path)
            // The finish path doubles as a status: "no space" shows a note, "full" opens the
            // dialog for choosing a track to replace, and any other value counts as success.
            when (path) {
                "no space" -> {
                    runOnUiThread {
                        locusDownloadDialog?.dismiss()

                        KDialogHelper.showNoteDialog(
                            context = this@CustomLocusActivity,
                            message = getString(R.string.locus_no_space_tip),
                        )
                    }
                }
                "full" -> {
                    runOnUiThread {
                        locusDownloadDialog?.dismiss()
                        showReplaceDialog()
                    }
                }
                else -> {
                    runOnUiThread {
                        showToast(getString(R.string.locus_download_success))
                        locusDownloadDialog?.dismiss()
                    }
                }
            }
        }

        override fun onError(e: Exception) {
            super.onError(e)
            runOnUiThread {
                showToast(getString(R.string.locus_download_failed))
                locusDownloadDialog?.dismiss()
            }
        }
    }

    fun showReplaceDialog() {
        // The device name picks which track list and write call are used; no bound device, or a
        // name in neither group, shows nothing.
        if (bondDevice?.name?.contains("TA806") == true || bondDevice?.name?.contains("TA900") == true) {
            DialogManager.showTrackReplaceDialog(
                this,
                locusViewModel.allSharedTrack.trackList,
                object : OnTrackReplaceButtonClickListener {
                    override fun onReplaceTrackClick(data: ResponseOfAllSharedTrack.SharedTrackData?) {
                        locusDownloadDialog =
                            DialogManager.showDownloadProgressDialog(this@CustomLocusActivity)
                        downloadProgress =
                            locusDownloadDialog?.findViewById(R.id.downloadCircleProgress)
                        locus?.let {
                            // The chosen slot number goes into the first byte of trackNumber, and
                            // the navigation address becomes the slot's address plus 138 as four
                            // unsigned bytes.
                            it.trackNumber[0] = data!!.number.toByte()
                            it.addressNavigation =
                                ByteArrayUtils.uint32ToByteArray(data.address + 138)
                            locusViewModel.writeSharedTrackAddress(
                                bondDevice, data, it, this@CustomLocusActivity.downloadListener
                            )
                        }
                    }
                })
        } else if (bondDevice?.name?.contains("TA2000") == true
            || bondDevice?.name?.contains("TA700") == true
            || bondDevice?.name?.contains("TA3000") == true
        ) {
            DialogManager.showTrackReplaceDialog2000(
                this,
                locusViewModel.trackList2000.trackList,
                object : OnTrackReplace2000ButtonClickListener {
                    override fun onReplaceTrackClick(data: TrackList2000.SharedTrackData?) {
                        locusDownloadDialog =
                            DialogManager.showDownloadProgressDialog(this@CustomLocusActivity)
                        downloadProgress =
                            locusDownloadDialog?.findViewById(R.id.downloadCircleProgress)
                        locus?.let {
                            // This group only sets the track number before writing.
                            it.trackNumber[0] = data!!.num.toByte()
                            locusViewModel.writeTrackData2000(
                                bondDevice, data, it, this@CustomLocusActivity.downloadListener
                            )
                        }
                    }
                }
            )
        }
    }
}
