/*
 * Lets a user build a track on a Baidu map and stream it to a bound watch over BLE, one point
 * every five seconds. Map taps only preview a point; the add button confirms it. Each confirmed
 * point is joined to the previous one by a walking-route search or a straight line. An imported
 * GPX, KML or FIT file can also be loaded as one ready-made segment. Three collections move in
 * step: markersLatlngData holds the confirmed points, latlngData holds the segment point lists,
 * and lines holds one polyline per segment. A second action sends the map region under a selection
 * frame to the watch for download.
 */
package com.velretra.beidou.watch.activity.debug

import android.app.Dialog
import android.content.Intent
import android.graphics.Point
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.alibaba.android.arouter.launcher.ARouter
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
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.activity.base.BaseMapActivity
import com.velretra.beidou.watch.ble.BoundDeviceManager
import com.velretra.beidou.watch.ble.cons.DeviceState
import com.velretra.beidou.watch.ble.devicemodule.Watch2000
import com.velretra.beidou.watch.ble.modelProtoBuf.LocationInfo2000
import com.velretra.beidou.watch.data.model.Locus
import com.velretra.beidou.watch.data.model.Sport
import com.velretra.beidou.watch.databinding.ActivityBleLocTestBinding
import com.velretra.beidou.watch.dialog.DialogManager
import com.velretra.beidou.watch.dialog.OnMoreItemClickListener
import com.velretra.beidou.watch.gpx_kml.FitReader
import com.velretra.beidou.watch.gpx_kml.GpxReader
import com.velretra.beidou.watch.gpx_kml.KmlReader
import com.velretra.beidou.watch.helper.LogUtils
import com.velretra.beidou.watch.helper.MapUtils
import com.velretra.beidou.watch.viewmodel.LocusViewModel
import com.velretra.beidou.watch.viewmodel.MapDownloadViewModel
import com.velretra.beidou.watch.viewmodel.UserViewModel
import com.velretra.beidou.watch.widgets.progress.RoundProgressBarWidthNumber
import com.luck.picture.lib.tools.ToastUtils
import java.text.DecimalFormat
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 *
 * define:自定义轨迹
 *
 */
class BleLocTestActivity : BaseMapActivity<ActivityBleLocTestBinding>(), View.OnClickListener,
    OnGetRoutePlanResultListener, OnMoreItemClickListener {
    private val userViewModel: UserViewModel by viewModels { viewModelFactory { initializer { UserViewModel() } } }
    private val locusViewModel: LocusViewModel by viewModels { viewModelFactory { initializer { LocusViewModel() } } }
    /**
     * Feeds the progress, success and failure observers registered in initView while downloadMap
     * runs.
     */
    private val mapDownloadViewModel: MapDownloadViewModel by viewModels { viewModelFactory { initializer { MapDownloadViewModel() } } }
    /**
     * The loop started by sendBleLocToWatch. It is cancelled before a new one starts, so each call
     * replaces the previous loop.
     */
    var job: Job? = null
    /**
     * Its suffix picks the reader in loadImportedDataToMap. When it is null, nothing is imported.
     */
    var importedUri: String? = null

    //点击预选标记物
    private var preMarker: Overlay? = null
    private var startMarker: Overlay? = null
    /**
     * Overlays for the points between the first and last confirmed points. drawMarkers removes
     * them and adds new ones.
     */
    private var middleMarkers = mutableListOf<Overlay?>()
    private var endMarker: Overlay? = null
    /**
     * Holds one polyline per entry of latlngData, in the same order, so an undo can remove the
     * last line and the last segment together.
     */
    private var lines: MutableList<Polyline> = mutableListOf()
    /**
     * The first entry gets the start icon, the last gets the end icon, and the rest get middle
     * icons.
     */
    private val markersLatlngData = mutableListOf<LatLng>() //离散点
    /**
     * Each entry is one drawn segment. Sending, distance and view bounds all flatten these lists
     * in order.
     */
    private var latlngData = mutableListOf<List<LatLng>>() //算路点
    /**
     * The most recently tapped point. It is only added to the track when the add button is
     * pressed.
     */
    private var currentLatLng: LatLng? = null
    /**
     * The end of the track so far, which becomes the start of the next segment. It is null before
     * the first point and after a full undo.
     */
    private var lastLatLng: LatLng? = null
    /**
     * When true, a new segment comes from an asynchronous walking-route search. When false, it is
     * a straight two-point line drawn at once.
     */
    private var isSmoothLocus = true  // 是否是自动补路轨迹
    private var downloadDialog: Dialog ?= null // 下载地图弹框
    private var downloadProgress: RoundProgressBarWidthNumber ?= null // 下载地图进度圈
    /**
     * Starts as the name for sport type 1 and is replaced by the choice returned to
     * onActivityResult.
     */
    private var selectSportType: String = Sport.getNameFromType(1)
    private lateinit var routeSearch: RoutePlanSearch // 轨迹路线规划器
    private var locus: Locus? = null //运动轨迹
    /**
     * Points as read from the imported file. loadImportedDataToMap converts them with WGS2GCJ
     * before drawing.
     */
    var importedLatLngData: List<LatLng>? = null

    override fun initData() {
    }

    override fun initView() {
        super.initView()
        binding.ivCustomLocusAdd.setOnClickListener(this)
        binding.ivCustomLocusRevert.setOnClickListener(this)
        binding.smoothLocusView.setOnClickListener(this)
        binding.switchMapView.setOnClickListener(this)
        binding.ivSelectSportBg.setOnClickListener(this)
        binding.btnDownloadMap.setOnClickListener(this)
        // Map clicks must be enabled for the tap listener set in doInitMap to receive points.
        mapView.isClickable = true
        // Draws any imported track during view setup, so it is on the map before the user adds
        // points.
        loadImportedDataToMap()

        // 地图下载观察者
        mapDownloadViewModel.serverProgress.observe(this) {
            // Progress values are truncated to Int for the progress circle.
            downloadProgress?.progress = it.toInt()
        }
        mapDownloadViewModel.serverSuccess.observe(this) {
            downloadDialog?.dismiss()
            // Sets the circle to full after the dialog has already been dismissed.
            downloadProgress?.progress = 100
            ToastUtils.s(this, "下载完成")
        }
        mapDownloadViewModel.serverFailure.observe(this) {
            downloadDialog?.dismiss()
            ToastUtils.s(this, "下载失败:$it")
        }
    }



    override fun onDestroy() {
        // The route searcher is created in doInitMap and released here, before the base class
        // tears the activity down.
        routeSearch.destroy()
        super.onDestroy()
    }

    override fun doInitMap() {
        // A tap only records currentLatLng, moves the single preview marker and shows the
        // coordinates. Nothing joins the track until the add button is pressed.
        aMap.setOnMapClickListener(object : BaiduMap.OnMapClickListener {
            override fun onMapClick(latLng: LatLng?) {
                latLng?.let {
                    currentLatLng = latLng

                    //清理之前的marker
                    if (preMarker != null)
                        // Only one preview marker exists at a time. drawMarkers also removes it
                        // once points are confirmed.
                        preMarker?.remove()

                    preMarker = aMap.addOverlay(
                        preMarkerOptions
                            .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_locus_middle_point))
                            .position(latLng)
                    )

                    setLatLngTextView(latLng)
                }

            }

            override fun onMapPoiClick(poi: MapPoi?) {
            }

        })

        startMyLocation()
        // Registers this activity as the listener, so walking searches started in drawPath report
        // back to onGetWalkingRouteResult.
        routeSearch = RoutePlanSearch.newInstance()
        routeSearch.setOnGetRoutePlanResultListener(this)
    }

    // 设置经纬度参数
    private fun setLatLngTextView(latlng: LatLng) {
        // Picks the hemisphere letter from the sign and prints the absolute value to 8 decimals.
        // For example (39.9, 116.4) shows "116.40000000E" and "39.90000000N", and -0.5 longitude
        // shows "0.50000000W". An exact 0.0 fails the > 0.0 test, so it shows W or S.
        var lngdesc = "%.8fW"
        var latdesc = "%.8fS"
        if (latlng.longitude > 0.0) {
            lngdesc = "%.8fE"
        }

        if (latlng.latitude > 0.0) {
            latdesc = "%.8fN"
        }
        binding.tvCustomLocusLng.text =
            String.format(lngdesc, abs(latlng.longitude))
        binding.tvCustomLocusLat.text =
            String.format(latdesc, abs(latlng.latitude))
    }

    override fun doInitHeader() {
        setRightViewVisibility(View.VISIBLE)
        setTitle(getString(R.string.self_define))
        setRightText(getString(R.string.send))
        setHeaderBackgroundColor(getColor(R.color.window_background))    //设置标题背景色
        // Flattens every segment into one list in drawing order. In straight-line mode each
        // segment starts at the previous segment's end, so every joining point appears twice in a
        // row.
        setRightClickListener {
            val list = mutableListOf<LatLng>()
            latlngData.forEach { it.forEach { latLng -> list.add(latLng) } }
            // With no segment drawn, for example after only one point, a toast is shown and
            // nothing is sent.
            if (list.size < 1) {
                showToast(getString(R.string.no_custom_locus))
                return@setRightClickListener
            }
            // 发送定位信息到设备
            sendBleLocToWatch(list)
        }
    }

    /*
     获取地图上选中的矩形区域
    */
    fun getSqureRegion(): ArrayList<LatLng> {

        // The selection view's bounds are used as screen points and projected to map
        // coordinates. The list holds the top-left corner first and the bottom-right corner
        // second, both converted to WGS-84.
        val left = binding.ivMapSelect.x.toInt()
        // The frame's x and y are used directly as screen points. A frame at x=100, y=200 that is
        // 300 wide and 400 high gives the points (100,200) and (400,600).
        val top = binding.ivMapSelect.y.toInt()
        val right = (binding.ivMapSelect.x+binding.ivMapSelect.width).toInt()
        val bottom = (binding.ivMapSelect.y+binding.ivMapSelect.height).toInt()

        val projection = aMap.projection
        val leftLatLng = projection.fromScreenLocation(Point(left, top))
        val rightLatLng = projection.fromScreenLocation(Point(right, bottom))
        val leftLatLngTransformed = MapUtils.GCJ2WGS(leftLatLng)
        val rightLatLngTransformed = MapUtils.GCJ2WGS(rightLatLng)

        Log.d(TAG, "getSqureRegion: $left, $top, $right, $bottom")
        Log.d(TAG, "getSqureRegion: ${leftLatLngTransformed}, ${rightLatLngTransformed}")

        val latLngList = ArrayList<LatLng>()
        latLngList.add(leftLatLngTransformed)
        latLngList.add(rightLatLngTransformed)

        return latLngList
    }

    /*
     下载地图
    */
    fun downloadMap() {
        // The region is read before the dialog opens. The dialog is shown before the device check,
        // so the check closes it again on failure.
        val latLngList = getSqureRegion()

        downloadDialog = DialogManager.showDownloadProgressDialog(this)
        downloadProgress = downloadDialog?.findViewById(R.id.downloadCircleProgress)

        val masterDeviceInfo = BoundDeviceManager.getMasterDevice() as? Watch2000

        // Requires the master device to be a Watch2000. If it is null or a different type, the
        // dialog is closed and nothing is downloaded.
        if (masterDeviceInfo == null) {
            downloadDialog?.dismiss()
            showToast("设备未连接")
            return
        }
        // The two corners go in the order getSqureRegion returns them: top-left, then
        // bottom-right.
        mapDownloadViewModel.downloadMapToWatch(
            masterDeviceInfo,
            latLngList[0],latLngList[1], 0)
    }

    // 循环发送轨迹点到设备，直到设备断开
    fun sendBleLocToWatch(allLatlngData: List<LatLng>) {
        // Nothing starts unless the master device is in the READYSEND state.
        if (BoundDeviceManager.getMasterDevice()?.state != DeviceState.READYSEND) {
            showToast("设备未连接，发送结束")
            return
        }
        showToast("开始发送定位")
        Log.d(TAG, "开始发送定位：size=" + allLatlngData.size)
        job?.cancel()
        // Loops over the points forever, restarting at the first point after the last. It stops
        // only when the device leaves READYSEND, which is checked before every point, or when the
        // job is cancelled.
        job = getLifecycleSupportedScope().launch {
            while (true) {
                for (i in allLatlngData) {
                    if (BoundDeviceManager.getMasterDevice()?.state != DeviceState.READYSEND) {
                        showToast("设备未连接，发送结束")
                        return@launch
                    } else {
                        // Each stored point is converted back to WGS-84 and narrowed to Float. The
                        // altitude is a fixed 500f.
                        val latitude: Float = MapUtils.GCJ2WGSLat(i.latitude, i.longitude).toFloat()
                        val longitude: Float = MapUtils.GCJ2WGSLon(i.latitude, i.longitude).toFloat()
                        val altitude: Float = 500f
                        val locationInfo = LocationInfo2000()
                        locationInfo.latitude = latitude
                        locationInfo.longitude = longitude
                        locationInfo.altitude = altitude
                        // Each send runs in its own IO coroutine, outside job. The loop does not
                        // wait for it, and cancelling job does not stop a send already launched. A
                        // failed cast or sync lands in the catch and shows a toast.
                        CoroutineScope(Dispatchers.IO).launch {
                            try {
                                showToast("正在发送定位：$locationInfo")
                                LogUtils.e(TAG,"${BoundDeviceManager.getMasterDevice()?.name}发送位置信息:$locationInfo")
                                (BoundDeviceManager.getMasterDevice() as Watch2000).syncLocationInfo(
                                    locationInfo
                                )
                            } catch (e: Exception) {
                                showToast("发送失败")
                                LogUtils.e(TAG,"${BoundDeviceManager.getMasterDevice()?.name}发送位置信息失败:$e")
                            }
                        }
                        // Paces the loop: with 10 points, one full pass takes about 50 seconds.
                        delay(5000)
                    }
                }
            }
        }
    }

    private fun readGpx() {
        importedUri?.let { uri ->
            val gpxReader = GpxReader(uri)
            // The whole file is read synchronously on the calling thread.
            val gpxData = gpxReader.readData()
            // The points of every segment are joined in order into one list.
            importedLatLngData = gpxData.segments.flatMap { it.points }

        }
    }

    private fun readKml() {
        importedUri?.let { uri ->
            val kmlReader = KmlReader(uri)
            val kmlData = kmlReader.readData()
            // The points of every segment are joined in order into one list.
            importedLatLngData = kmlData.segments.flatMap { it.points }
        }
    }

    private fun readFit() {
        importedUri?.let { uri ->
            val fitReader = FitReader(uri)
            // The result only reaches importedLatLngData through this callback.
            // loadImportedDataToMap reads that field right after readFit returns, so the track is
            // drawn only if the callback has run by then.
            fitReader.parseFitFile(uri) { latLngData ->
                importedLatLngData = latLngData
            }
        }
    }

    /*
     加载导入数据到地图
    */
    private fun loadImportedDataToMap() {
        // Only all-lowercase or all-uppercase suffixes match. A name ending in ".Gpx" reads
        // nothing, and any value left in importedLatLngData is used as is.
        importedUri?.let { uri ->
            if (uri.endsWith(".gpx") || uri.endsWith(".GPX")) {
                readGpx()
            } else if (uri.endsWith(".kml") || uri.endsWith(".KML")) {
                readKml()
            } else if (uri.endsWith(".fit") || uri.endsWith(".FIT")) {
                readFit()
            }

            importedLatLngData?.let { nLatLngData ->
                if (nLatLngData.isNotEmpty()) {
                    // 轨迹整体转换 GCJ-02 坐标系
                    var latLngData = MapUtils.WGS2GCJ(nLatLngData)
                    // 第一个点作为起点，并添加 Marker
                    currentLatLng = latLngData.first()
                    // Marks the first point as the start. The later block adds the last point as
                    // the end, so an imported track counts as two confirmed points with one
                    // segment.
                    val lng = currentLatLng!!.longitude
                    val lat = currentLatLng!!.latitude
                    Log.d(TAG, "第一个点:经度 = $lng,纬度 = $lat")
                    currentLatLng?.let { markersLatlngData.add(it) }
                    drawMarkers()
                    lastLatLng = currentLatLng

                    // 绘制折线
                    val line = aMap.addOverlay(
                        PolylineOptions()
                            .points(latLngData)
                            .isGeodesic(true)
                            .color(0xFF20D38F.toInt())
                    )
                    // The whole file is one polyline and one latlngData entry. One undo removes
                    // the end point and this segment, which leaves a single point, and
                    // revertMarkerAndPath then clears everything.
                    lines.add(line as Polyline)
                    latlngData.add(latLngData)
                    showLatLngBounds()

                    // 设置总距离
                    if (calculateDistance().isNotEmpty()) {
                        binding.distanceTextView.text = calculateDistance()
                    }

                    // The last imported point becomes lastLatLng, so the next added point
                    // continues from the track's end.
                    currentLatLng = latLngData.last()
                    val lng2 = currentLatLng!!.longitude
                    val lat2 = currentLatLng!!.latitude
                    Log.d(TAG, "最后一个点经度 = $lng2,纬度 = $lat2")
                    currentLatLng?.let { markersLatlngData.add(it) }
                    drawMarkers()
                    lastLatLng = currentLatLng
                }
            }
        }
    }

    /*
     设置地图视野包含区域
    */
    fun showLatLngBounds() {
        // The points are copied now. Edits made during the 500 ms wait do not change the bounds
        // this call animates to, and the four numbers are padding around the bounds.
        val allLatlngs = mutableListOf<LatLng>()
        latlngData.forEach { segment -> segment.forEach { latLng -> allLatlngs.add(latLng) } }
        launchIO {
            delay(500)
            withMain {
                val latLngBounds = getShowBounds(allLatlngs)
                //更新地图状态
                val update =
                    MapStatusUpdateFactory.newLatLngBounds(latLngBounds, 150, 350, 150, 250)
                aMap.animateMapStatus(update)
            }
        }
    }

    override fun onClick(v: View) {
        // The order matters: drawPath reads lastLatLng while it still holds the previous point,
        // and only then does it move to the new one. On the first press lastLatLng is null, so
        // only the start marker is drawn. Without a prior tap currentLatLng is null, so nothing is
        // added.
        if (v == binding.ivCustomLocusAdd) {
            if (markersLatlngData.size == 0)
                setRightText(getString(R.string.send))

            currentLatLng?.let { markersLatlngData.add(it) }
            drawMarkerAndPath()
            lastLatLng = currentLatLng
        } else if (v == binding.ivCustomLocusRevert) {
            // Drops the last confirmed point and moves lastLatLng back to the new last one before
            // the overlays and segments are trimmed.
            if (markersLatlngData.isNotEmpty()) {
                markersLatlngData.removeAt(markersLatlngData.size - 1)
                if (markersLatlngData.isNotEmpty())
                    lastLatLng = markersLatlngData[markersLatlngData.size - 1]
                else
                    lastLatLng = null
                revertMarkerAndPath()
            }
        } else if (v == binding.smoothLocusView) {
            // Only affects segments drawn after the toggle. Existing lines keep their shape.
            isSmoothLocus = !isSmoothLocus
            binding.smoothLocusView.setImageResource(if (isSmoothLocus) R.mipmap.ic_smooth_locus_true else R.mipmap.ic_smooth_locus_false)
        } else if (v == binding.switchMapView) {
            switchMap()
        } else if (v == binding.ivSelectSportBg) {
            // 选择运动类型
            ARouter.getInstance()
                .build("/app/activity/locus_sport_select")
                .withInt("sport_select", 0)
                .navigation(this, 100)
        } else if (v == binding.btnDownloadMap) {
            downloadMap()
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100 && data != null) {
            // A result without SPORT_TYPE falls back to type 1.
            selectSportType = Sport.getNameFromType(data.getIntExtra("SPORT_TYPE", 1))
            binding.ivSelectSport.background = getDrawable(Sport.getLocusIconFromType(Sport.getTypeFromName(selectSportType)))
        }
    }

    override fun onMoreItemClick(moreItemId: Int) {
        when (moreItemId) {
            // The first menu item does nothing; the second closes the activity.
            R.id.tv_dialog_more_message1->{

            }
            R.id.tv_dialog_more_message2 -> {
                finish()
            }
            else -> {}
        }
    }

    /**
     * Adds up straight-line distances between consecutive points of the flattened segments,
     * including the joins between segments, then converts metres to kilometres with one decimal.
     * For example, 1200 m plus 340 m gives "1.5". With fewer than two points it gives "0.0".
     */
    private fun calculateDistance(): String {
        val allLatlngs = mutableListOf<LatLng>()
        latlngData.forEach { segment -> segment.forEach { latLng -> allLatlngs.add(latLng) } }
        var distance = 0.0
        for (i in allLatlngs.indices) {
            if (i > 0) {
                distance += DistanceUtil.getDistance(allLatlngs[i - 1], allLatlngs[i])
            }
        }
        return DecimalFormat("0.0").format(distance / 1000)
    }

    /**
     * Uses the same sum in metres, times 100, truncated to an Int string: 12.345 m gives "1234".
     * Kotlin's toInt clamps values beyond the Int range.
     */
    private fun getDistance(): String {
        val allLatlngs = mutableListOf<LatLng>()
        latlngData.forEach { segment -> segment.forEach { latLng -> allLatlngs.add(latLng) } }
        var distance = 0.0
        for (i in allLatlngs.indices) {
            if (i > 0) {
                distance += DistanceUtil.getDistance(allLatlngs[i - 1], allLatlngs[i])
            }
        }
        return (distance * 100).toInt().toString()
    }


    /**
     * Writes longitude before latitude, comma-separated, with no trailing comma. For example
     * [(30,120),(31,121)] gives "120.0,30.0,121.0,31.0", and an empty list gives "".
     */
    private fun buildTrackPositionStr(latlngData: List<LatLng>): String {
        val builder = StringBuilder()
        latlngData.forEachIndexed { index, latlng ->
            builder.append(latlng.longitude)
            builder.append(",")
            builder.append(latlng.latitude)
            if (index != latlngData.lastIndex)
                builder.append(",")
        }
        return builder.toString()
    }

    private fun drawMarkerAndPath() {
        // The path is started first. In smoothed mode its segment arrives later in
        // onGetWalkingRouteResult, while the markers are redrawn now.
        drawPath()
        drawMarkers()
    }

    private fun drawPath() {
        // A segment needs a confirmed point plus both ends. On the first add lastLatLng is still
        // null, so no path is drawn.
        if (markersLatlngData.isNotEmpty()) {
            lastLatLng?.let { lastPoint ->
                currentLatLng?.let { currentPoint ->
                    if (isSmoothLocus) {
                        val startNode = PlanNode.withLocation(lastPoint)
                        val endNode = PlanNode.withLocation(currentPoint)
                        // The segment, polyline and distance update are left to
                        // onGetWalkingRouteResult.
                        routeSearch.walkingSearch(WalkingRoutePlanOption().from(startNode).to(endNode))
                    } else {  // 直线连接
                        val line = aMap.addOverlay(
                            PolylineOptions()
                                .points(mutableListOf(lastPoint, currentPoint))
                                .isGeodesic(true)
                                .color(0xFF20D38F.toInt())
                        )
                        lines.add(line as Polyline)

                        // A straight segment holds exactly the two end points. It is stored
                        // alongside its polyline so undo can remove both together.
                        latlngData.add(mutableListOf(lastPoint, currentPoint))
                        showLatLngBounds()

                        // 设置总距离
                        if (calculateDistance().isNotEmpty()) {
                            binding.distanceTextView.text =
                                calculateDistance()
                        }
                    }
                }
            }
        }
    }

    /**
     * Removes the preview, start, middle and end overlays, then redraws from markersLatlngData.
     * One point gives a start marker only, two give start and end, and three give start, one
     * middle and end.
     */
    private fun drawMarkers() {
        if (preMarker != null)
            preMarker?.remove()
        if (startMarker != null)
            startMarker?.remove()
        middleMarkers?.forEach { it?.remove() }
        if (endMarker != null)
            endMarker?.remove()

        for (i in markersLatlngData.indices) {
            val latlngData = markersLatlngData[i]
            if (i == 0) {
                startMarkerOptions
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_locus_start_point))
                    .position(latlngData)
                startMarker =
                    aMap.addOverlay(startMarkerOptions)
            } else if (i == markersLatlngData.size - 1) {
                // The shared options objects are re-positioned before each addOverlay, so every
                // marker reads the position set just before it.
                if (markersLatlngData.size > 1) {
                    endMarkerOptions
                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_locus_end_point))
                        .position(markersLatlngData.last())
                    endMarker =
                        aMap.addOverlay(endMarkerOptions)
                }
            } else {
                middleMarkerOptions
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_locus_middle_point))
                    .position(latlngData)
                val middleMarker =
                    aMap.addOverlay(
                        middleMarkerOptions
                    )
                middleMarkers.add(middleMarker)
            }
        }
    }

    /**
     * Expects markersLatlngData to be shortened already, so the markers are redrawn for the
     * remaining points. The last polyline and its segment are then removed. When only one point
     * remains, it has no segment, so the whole track, start marker and both positions are reset.
     */
    private fun revertMarkerAndPath() {
        //重画标记物
        drawMarkers()

        if (lines.isNotEmpty()) {
            lines.removeAt(lines.size - 1).remove()
        }
        if (latlngData.isNotEmpty()) {
            latlngData.removeAt(latlngData.size - 1)
        }
        if (markersLatlngData.size == 1) {
            startMarker?.remove()
            markersLatlngData.clear()
            latlngData.clear()
            lastLatLng = null
            currentLatLng = null
        }

        // 设置总距离
        if (calculateDistance().isNotEmpty()) {
            binding.distanceTextView.text =
                calculateDistance()
        }
    }

    /**
     * Counts the points already drawn plus every waypoint of the new route. For example, 2700
     * stored plus 150 new gives 2850, which is over 2800, so the route is rejected.
     */
    private fun isPointsOverFlow(walkPath: WalkingRouteLine): Boolean {
        var allPointCount = 0
        latlngData.forEach {
            allPointCount += it.size
        }

        walkPath.allStep.forEach {
            allPointCount += it.wayPoints.size
        }

        return allPointCount > 2800
    }

    override fun onGetDrivingRouteResult(result: DrivingRouteResult?) {}
    override fun onGetTransitRouteResult(result: TransitRouteResult?) {}
    override fun onGetMassTransitRouteResult(result: MassTransitRouteResult?) {}
    override fun onGetIndoorRouteResult(result: IndoorRouteResult?) {}
    override fun onGetIntegralRouteResult(result: IntegralRouteResult?) {}
    override fun onGetBikingRouteResult(result: BikingRouteResult?) {}

    /**
     * On a failed search the point just added is dropped and the track end moves back. With only
     * one confirmed point nothing changes.
     */
    override fun onGetWalkingRouteResult(result: WalkingRouteResult?) {
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            if (markersLatlngData.size > 1) {
                markersLatlngData.removeAt(markersLatlngData.size - 1)
                lastLatLng = markersLatlngData.last()
                drawMarkers()
            }
            return
        }

        if (result.routeLines != null && result.routeLines.size > 0) {
            // Only the first returned route line is used.
            val walkPath: WalkingRouteLine? = result.routeLines[0]
            walkPath?.let {
                val points = mutableListOf<LatLng>()

                // When the route is rejected, the point just added is taken back out of
                // markersLatlngData, lastLatLng returns to the previous point and no segment is stored.
                if (isPointsOverFlow(it)) {
                    showToast(getString(R.string.locus_point_over_flow))
                    //清理之前的marker
                    if (endMarker != null)
                        // The overflow branch removes only the end marker before adding a new one.
                        // It draws with startMarkerOptions carrying the end icon.
                        endMarker?.remove()

                    markersLatlngData.removeAt(markersLatlngData.size - 1)
                    lastLatLng = markersLatlngData.last()
                    if (markersLatlngData.size > 1) {
                        startMarkerOptions
                            .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_locus_end_point))
                            .position(markersLatlngData.last())
                        endMarker =
                            aMap.addOverlay(startMarkerOptions)
                    }
                } else {
                    // The waypoints of all steps are joined in order to form the segment.
                    it.allStep.forEach {
                        points.addAll(it.wayPoints)
                    }

                    // With fewer than two waypoints, no line or segment is stored, yet the point
                    // stays in markersLatlngData. Markers and segments can therefore differ in
                    // count.
                    if (points.size >= 2) {
                        val line = aMap.addOverlay(
                            PolylineOptions()
                                .points(points)
                                .isGeodesic(true)
                                .color(0xFF20D38F.toInt())
                        )
                        lines.add(line as Polyline)
                        latlngData.add(points)
                        showLatLngBounds()
                    }

                    // 设置总距离
                    if (calculateDistance().isNotEmpty()) {
                        binding.distanceTextView.text = calculateDistance()
                    }
                }
            }
        }
    }

    /**
     * The marker options are companion values shared by all instances of this activity. Each draw
     * sets a new icon and position on them before adding the overlay.
     */
    companion object {
        const val TAG = "BleLocTestActivity"

        private val preMarkerOptions = MarkerOptions().apply {
            // Anchors the icon's bottom centre on the point. The middle-point options below centre
            // the icon on the point instead.
            anchor(0.5f, 1.0f)
            draggable(false) // 禁用拖拽
            icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_locus_middle_point))
        }
        private val startMarkerOptions = MarkerOptions().apply {
            anchor(0.5f, 1.0f)
            draggable(false) // 禁用拖拽
            icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_locus_start_point))
        }
        private val endMarkerOptions = MarkerOptions().apply {
            anchor(0.5f, 1.0f)
            draggable(false) // 禁用拖拽
            icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_locus_end_point))
        }
        private val middleMarkerOptions = MarkerOptions().apply {
            anchor(0.5f, 0.5f)
            draggable(false) // 禁用拖拽
            icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_locus_middle_point))
        }
    }
}
