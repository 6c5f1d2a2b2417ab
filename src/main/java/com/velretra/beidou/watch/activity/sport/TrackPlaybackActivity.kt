/*
 * Loads one sport record through SportDataViewModel, draws its GPS track on a satellite Baidu map
 * with start, end and numbered lap markers, and plots its altitude samples as a line chart.
 * Tapping the preview asks for screen-capture consent, starts ScreenRecordService with a save
 * path, and then replays the track as a 15-second animated trace while the chart animates and the
 * distance counts up over 15 one-second ticks. When the trace finishes, the statistics panels are
 * filled and slide in. The save-and-share button then sends the recorded file to WeChat through
 * ShareSDK, shows its path, or hands it to a system share intent. sportData, calDistance,
 * intervalTime and mapZoomFactor are set while the detail loads, and the replay reads them, so the
 * detail must arrive before the preview is tapped.
 */
package com.velretra.beidou.watch.activity.sport

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.media.projection.MediaProjectionManager
import android.os.Build
import android.os.StrictMode
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.onekeyshare.OnekeyShare
import cn.sharesdk.wechat.friends.Wechat
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.LogoPosition
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.Overlay
import com.baidu.mapapi.map.PolylineOptions
import com.baidu.mapapi.map.track.TraceAnimationListener
import com.baidu.mapapi.map.track.TraceOptions
import com.baidu.mapapi.map.track.TraceOverlay
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.utils.DistanceUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.gyf.immersionbar.ImmersionBar
import com.velretra.base.view.dialog.KDialogHelper
import com.velretra.base.viewmodel.ViewModelFactory
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.activity.base.BaseMapActivity
import com.velretra.beidou.watch.data.model.Sport
import com.velretra.beidou.watch.data.model.SportData
import com.velretra.beidou.watch.databinding.ActivityTrackPlaybackBinding
import com.velretra.beidou.watch.dialog.DialogManager
import com.velretra.beidou.watch.dialog.OnReportShareItemClickListener
import com.velretra.beidou.watch.global.GlobalObject
import com.velretra.beidou.watch.helper.AppUtils
import com.velretra.beidou.watch.helper.MapUtils
import com.velretra.beidou.watch.service.ScreenRecordService
import com.velretra.beidou.watch.viewmodel.SportDataViewModel
import com.velretra.common.utils.FileUtils
import com.velretra.common.utils.ScreenUtils
import com.velretra.common.utils.TimeUtils
import com.mob.MobSDK
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import permissions.dispatcher.PermissionUtils
import java.util.ArrayList
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import kotlin.math.floor

/**
 * Map screen for a single sport record; mapView, aMap, circle, binding and the
 * initView/initData/doInitMap hooks come from BaseMapActivity.
 */
class TrackPlaybackActivity : BaseMapActivity<ActivityTrackPlaybackBinding>() {
    companion object {
        /**
         * Used as the log tag when the distance count-up timer fails.
         */
        val TAG = "TrackPlaybackActivity"
    }

    /**
     * Set from the first and last replay points when recording starts; startLatLng positions the
     * replay's start marker.
     */
    var endLatLng: LatLng? = null
    var startLatLng: LatLng? = null
    /**
     * Distance shown on screen, parsed back from its formatted text: kilometres with two decimals,
     * or whole metres for the "户外游泳" and "皮划艇" types. changeDistance counts up to this value
     * during the replay.
     */
    var calDistance: Float = 0f
    /**
     * Null until the detail request succeeds; until then getTraceLocation and getMarkerLocation
     * return empty lists.
     */
    var sportData: SportData? = null
    /**
     * Intent that started ScreenRecordService; stop() uses it to stop the service when the
     * activity is destroyed.
     */
    var screenService: Intent? = null
    /**
     * Timer behind the distance count-up; changeDistance creates it when null, and it is cancelled
     * and cleared after the last tick or in onDestroy.
     */
    var disTimer: Timer? = null

    /**
     * Overlays kept for the static polyline, the start and end markers, and the animated trace
     * added during the replay.
     */
    var lineOverlay: Overlay? = null
    var startOverlay: Overlay? = null
    var endOverlay: Overlay? = null
    var overlay: TraceOverlay? = null

    /**
     * Count of comma-separated pressure samples from the last chart build. The chart is hidden
     * when it is 3 or less, and the count also caps the index used for chart entries past the end
     * of the samples.
     */
    var altitudeStrListSize: Int = 0
    /**
     * Count of heart-rate samples, updated only when heart-rate data is non-empty; it is used only
     * to pad altitude samples for watch names containing "TA806".
     */
    var heartRateListSize: Int = 0

    /**
     * Provides loadState, sportDetail and userInfo, which this screen observes and reads.
     */
    val sportDataViewModel: SportDataViewModel by viewModels {
        ViewModelFactory.build {
            SportDataViewModel()
        }
    }

    // 运动ID
    @JvmField
    var sportId = 0

    // 运动类型
    @JvmField
    var sportType = ""

    // 运动开始时间
    @JvmField
    var sportStartTime = ""

    //曲线图X轴间隔（秒）数值
    var intervalTime = 60.0f

    // 地图缩放比例系数
    var mapZoomFactor = 0.0

    // 地图序号标记
    var markerOverlays = mutableListOf<Overlay>()

    //起点图标
    var startPointBD: BitmapDescriptor = BitmapDescriptorFactory
        .fromResource(R.mipmap.ic_sport_start_point)

    //终点图标
    val endPointBD: BitmapDescriptor = BitmapDescriptorFactory
        .fromResource(R.mipmap.ic_sport_end_point)

    //动态轨迹图标（运动中）
    val dynamicPointBD: BitmapDescriptor = BitmapDescriptorFactory
        .fromResource(R.mipmap.icon_dynamic_track_point)

    // 屏幕录制
    val REQUEST_CODE_SCREEN_CAPTURE: Int = 100
    /**
     * Assigned anew on each start() call, just before the capture intent is created.
     */
    private var mMediaProjectionManager: MediaProjectionManager? = null

    /**
     * Request code for the runtime foreground-service projection permission;
     * onRequestPermissionsResult matches it. REQUEST_CODE_SCREEN_CAPTURE (100) handles the capture
     * consent in onActivityResult instead.
     */
    val PERMISSION_PROJECTION_REQUEST_CODE: Int = 1746756189 // 屏幕录制请求权限时的标识码

    /**
     * The preview, playback header and statistics panels start hidden and only the chart is shown;
     * initData reveals the preview after a successful load, and the replay reveals the panels.
     */
    override fun initView() {
        super.initView()
        // Places the map logo at the top centre.
        mapView.logoPosition = LogoPosition.logoPostionCenterTop
        // Hides the base class's circle view.
        circle.isVisible = false

        ImmersionBar.with(this)
            .transparentStatusBar()
            .navigationBarColor(R.color.window_background)
            .init()

        // Sets the header background to transparent.
        setHeaderBackgroundColor(getColor(R.color.transparent))

        // Both click targets are routed to onClick, which tells them apart by view id.
        binding.btnSaveAndShare.setOnClickListener(this)
        binding.constraintTrackPreview.setOnClickListener(this)
        binding.constraintTrackPreview.visibility = View.INVISIBLE
        binding.constraintTrackPlaybackUp.visibility = View.INVISIBLE
        binding.constraintTrackStatistics.visibility = View.INVISIBLE
        binding.chartPlayTrack.visibility = View.VISIBLE
    }

    /**
     * Registers the loadState observer first and then issues the detail request. On each emission
     * the loading indicator is dismissed; a true value with a successful, non-null detail stores
     * it, sets the chart interval and distance text, draws the static chart, fits the map to the
     * track and draws it in the background, and picks a zoom level.
     */
    override fun initData() {
        sportDataViewModel.loadState.observe(this) {
            dismissLoading()

            if (it) {
                setAvatar()

                sportDataViewModel.sportDetail?.let { res ->
                    if (res.isSuccess) {
                        res.info.let { info ->
                            if (info != null) {
                                sportData = info

                                // The chart's x-axis step is 20 seconds when the watch name
                                // contains any of these six substrings, and 60 seconds otherwise;
                                // initAltitudeData replaces it with 1 when sampleTimeCommon is 1.
                                intervalTime = if (info.watchName.contains("TA900") ||
                                    info.watchName.contains("TA600") ||
                                    info.watchName.contains("TA2000") ||
                                    info.watchName.contains("TA610") ||
                                    info.watchName.contains("TA700") ||
                                    info.watchName.contains("TA3000")
                                ) {
                                    20.0f
                                } else {
                                    60.0f
                                }

                                // The raw distance is divided by 100 and then by 1000. For
                                // example, 523456 becomes 5234.56 and then 5.23456, shown as
                                // "5.23". Locale.US keeps the decimal point, so toFloat can parse
                                // the string.
                                calDistance = String.format(Locale.US, "%1\$.2f ", ((info.distance / 100.0f) / 1000)).toFloat()
                                binding.tvSportDistance.text = String.format("%1\$.2f ", ((info.distance / 100.0f) / 1000))

                                // These two types show whole metres instead: 523456 / 100 =
                                // 5234.56, formatted as "5235" with the meter unit.
                                if (info.sportType == "户外游泳") {
                                    calDistance = String.format("%1\$.0f ", (info.distance / 100.0f)).toFloat()
                                    binding.tvSportDistance.text = String.format("%1\$.0f ", (info.distance / 100.0f))
                                    binding.tvSportDistanceUnit.text = getString(R.string.unit_meter)
                                }else if(info.sportType == "皮划艇"){
                                    calDistance = String.format("%1\$.0f ", (info.distance / 100.0f)).toFloat()
                                    binding.tvSportDistance.text = String.format("%1\$.0f ", (info.distance / 100.0f))
                                    binding.tvSportDistanceUnit.text = getString(R.string.unit_meter)
                                }

                                // Draws the altitude chart without animation; the replay redraws
                                // it with a 15-second animation.
                                initAltitudeData(info, false)

                                // The server's type name is mapped to an internal type and then to
                                // the display name shown as the track title.
                                val sportTypeJZ = Sport.getTypeFromServerName(info.sportType)
                                val sportName = Sport.getNameFromType(sportTypeJZ)
                                binding.tvSportTrackTitle.text = sportName

                                // Clears the header texts and hides the right-hand header view.
                                setTitle("")
                                setRightText("")
                                setRightViewVisibility(View.GONE)

                                // The preview becomes tappable only now, so the replay cannot
                                // start before sportData is set.
                                binding.constraintTrackPreview.visibility = View.VISIBLE

                                // Uses the filtered trace, which is empty for tracks of two points
                                // or fewer, and fits the map to its bounds with padding values of
                                // 150 and 350.
                                val locusScatterList = getTraceLocation()
                                val updateCenter = MapStatusUpdateFactory.newLatLngBounds(getShowBounds(locusScatterList.toMutableList()),
                                    150,
                                    350,
                                    150,
                                    350)
                                aMap.animateMapStatus(updateCenter)

                                // Builds and draws the static track off the main thread;
                                // initMapData switches back to the main thread for drawing.
                                launchIO {
                                    initMapData(info)
                                }

                                // getTraceLocation returns an empty list when the track has two
                                // points or fewer; the distance is then taken as 0.
                                val distance = if (locusScatterList.isEmpty()) 0.0 else DistanceUtil.getDistance(locusScatterList.first(), locusScatterList.last()) / 1000

                                // Uses the straight-line distance between the first and last
                                // points, not the path length. For example, ends 2000 m apart give
                                // 2.0, so zoom is 17; a loop that ends at its start gives about 0,
                                // so zoom is 20.
                                if (distance >= 1.5) {
                                    // 设置地图缩放等级
                                    val mapZoom = MapStatusUpdateFactory
                                        .newMapStatus(MapStatus.Builder()
                                            .zoom(17.0f)
                                            .build())
                                    aMap.animateMapStatus(mapZoom)
                                } else {
                                    // 设置地图缩放等级
                                    val mapZoom = MapStatusUpdateFactory
                                        .newMapStatus(MapStatus.Builder()
                                            .zoom(20.0f)
                                            .build())
                                    aMap.animateMapStatus(mapZoom)
                                }

                                // The zoom read here sets the marker-hit window used during the
                                // replay: 0.01 / zoom², e.g. zoom 20 gives 0.01 / 400 = 0.000025
                                // degrees and zoom 17 gives about 0.0000346.
                                val mapScaleLevel = aMap.mapStatus.zoom
                                mapZoomFactor = 0.01/(mapScaleLevel * mapScaleLevel)
                            }
                        }
                    }
                }
            }
        }

        // Requests the detail for the id, type and start time held in the @JvmField fields; the
        // result arrives through the loadState observer.
        sportDataViewModel.getSportDetail(sportId, sportType, sportStartTime)
    }

    /**
     * A preview tap hides the panels and begins the recording flow. From SDK 34 on, the
     * FOREGROUND_SERVICE_MEDIA_PROJECTION permission must be granted first, and a pending request
     * continues in onRequestPermissionsResult. A share-button tap opens the MP4 share dialog, and
     * the chosen item id goes to doNextShare.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.constraint_track_preview) {
            binding.constraintTrackPreview.visibility = View.INVISIBLE
            binding.constraintTrackPlaybackUp.visibility = View.INVISIBLE
            binding.constraintTrackStatistics.visibility = View.INVISIBLE
            binding.chartPlayTrack.visibility = View.VISIBLE
            // SDK 34 and above need the projection foreground-service permission before the
            // capture flow starts; older versions go straight to start().
            if (Build.VERSION.SDK_INT >= 34) {
                if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.FOREGROUND_SERVICE_MEDIA_PROJECTION)
                    != PackageManager.PERMISSION_GRANTED
                ) {
                    // We don't have permission so prompt the user
                    ActivityCompat.requestPermissions(this,
                        arrayOf(Manifest.permission.FOREGROUND_SERVICE_MEDIA_PROJECTION),
                        PERMISSION_PROJECTION_REQUEST_CODE)
                } else {
                    start()
                }
            } else {
                start()
            }
        } else if (v.id == R.id.btn_save_and_share) {
            // The dialog reports the id of the tapped share item; doNextShare branches on that id.
            DialogManager.showMP4ShareDialog(this@TrackPlaybackActivity,
                object : OnReportShareItemClickListener {
                    override fun onReportShareItemClick(reportItemId: Int) {
                        doNextShare(reportItemId)
                    }
                })
        }
    }

    override fun doInitHeader() {
    }

    /**
     * Hides points of interest, applies an overlook of -90 degrees and switches the map to
     * satellite imagery.
     */
    override fun doInitMap() {
        // 隐藏地图兴趣点
        aMap.showMapPoi(false)
        // 设置俯视角度
        val mapStatus = MapStatus.Builder().overlook(-90f).build()
        val mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mapStatus)
        aMap.animateMapStatus(mapStatusUpdate)
        // 设置地图为卫星模式
        aMap.mapType = BaiduMap.MAP_TYPE_SATELLITE
        aMap.showMapPoi(false)
    }

    /**
     * Handles only the projection request code: if the grant results verify, the capture consent
     * flow starts; otherwise a rationale toast is shown.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == PERMISSION_PROJECTION_REQUEST_CODE) {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                start()
            } else {
                onLocationPermissionDenied()
            }
        }
    }

    /**
     * Shows the screen-projection rationale toast; it is called only when the projection
     * permission is denied.
     */
    fun onLocationPermissionDenied() {
        showToast(getString(R.string.permission_rationale_for_projection))
    }

    // 申请录屏权限
    fun start() {
        // Gets the projection manager and launches the system capture-consent screen; the user's
        // answer returns to onActivityResult under REQUEST_CODE_SCREEN_CAPTURE.
        mMediaProjectionManager =
            getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
        // 此方法,可以录屏,或者运行时截屏
        val captureIntent = mMediaProjectionManager!!.createScreenCaptureIntent()
        startActivityForResult(captureIntent, REQUEST_CODE_SCREEN_CAPTURE)
    }

    /**
     * Does nothing if recording was never started; otherwise stops ScreenRecordService.
     */
    fun stop() {
        screenService?.let {
            stopService(it)
        }
    }

    /**
     * After capture consent is granted, the recording service is started first and then the replay
     * is set up. The distance count-up starts, the title is hidden, the map is cleared, and the
     * trace and lap points are rebuilt. The chart is redrawn with a 15-second animation, the start
     * marker is placed, and the animated trace is added. A result other than RESULT_OK does
     * nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_SCREEN_CAPTURE) {
            if (resultCode == Activity.RESULT_OK) {
                // 开启服务,放到后台执行,不影响录屏
                screenService = Intent(this, ScreenRecordService::class.java)
                // doNextShare reads the same "user" file path, so sharing picks up this recording.
                val savePath = FileUtils.getFile(this, "user", "运动轨迹.mp4").path

                // screenService was assigned just above, so this branch is entered whenever
                // consent was granted.
                if (screenService != null) {
                    screenService!!.putExtra("resultCode", resultCode)
                    screenService!!.putExtra("data", data)
                    screenService!!.putExtra("path", savePath)
                    // The service gets the consent result code, the consent data intent and the
                    // output path as extras.
                    startForegroundService(screenService!!)
                    // 更新距离数值
                    changeDistance()
                    launchMain {
                        binding.tvSportTrackTitle.visibility = View.GONE
                    }
                    // 清除地图覆盖物
                    aMap.clear()

                    // 绘制轨迹
                    val locusScatterList = getTraceLocation()

                    // 记录起点终点位置
                    startLatLng = locusScatterList.first()
                    // Only startLatLng is used further, to position the replay's start marker.
                    endLatLng = locusScatterList.last()

                    // Lap points only; during the replay they are revealed one by one as the
                    // moving point passes them.
                    val markerLocation = getMarkerLocation()

                    // Redraws the chart with isDrawing true, which gives a 15-second x-animation
                    // matching the trace.
                    sportData?.let { initAltitudeData(it, true) }

                    val traceOptions = initTraceOptions()
                    // One colour per track point comes from calculateLineColor, which is given the
                    // GPS sample time, or 1 when it is missing.
                    traceOptions.colors(calculateLineColor(locusScatterList.toMutableList(), sportData?.sampleTimeGps ?: 1).toIntArray())
                    traceOptions.points(locusScatterList)
                    // Makes the trace carry a moving point icon along the line.
                    traceOptions.setPointMove(true)
                    traceOptions.icon(dynamicPointBD)
                    // Trace smoothing is turned off.
                    traceOptions.setDataSmooth(false)

                    val startMarker: MarkerOptions = MarkerOptions()
                        .position(startLatLng)
                        .anchor(0.5f, 0.5f)
                        .draggable(false)
                        .icon(startPointBD)
                    startOverlay = aMap.addOverlay(startMarker)

                    // Position-update counter for recentring the map.
                    var count = 0
                    // The map is recentred about ten times over the replay: 500 points give 50
                    // updates between recentres. With fewer than 10 points the limit is 0, so
                    // every update recentres.
                    val limitCount = locusScatterList.size / 10
                    //启动动画、绘制轨迹，并传递回调接口
                    overlay = aMap.addTraceOverlay(traceOptions,
                        object : TraceAnimationListener {
                            // Called on each animation step; resets mapView to full screen width
                            // and match-parent height.
                            override fun onTraceAnimationUpdate(percent: Int) {
                                val screenWidth = resources.displayMetrics.widthPixels
                                mapView.layoutParams =
                                    ConstraintLayout.LayoutParams(screenWidth, ConstraintLayout.LayoutParams.MATCH_PARENT)
                            }

                            // Called for each new position of the moving point; it recentres
                            // periodically and places lap markers that the point has reached.
                            override fun onTraceUpdatePosition(position: LatLng) {
                                count++
                                if (count >= limitCount) {
                                    // 设置地图中心点
                                    val updateCenter = MapStatusUpdateFactory
                                        .newMapStatus(MapStatus.Builder()
                                            .target(position)
                                            .build())
                                    aMap.animateMapStatus(updateCenter)
                                    count = 0
                                }

                                // A lap marker is drawn when the current position lies within
                                // ±mapZoomFactor degrees of it in both latitude and longitude.
                                markerLocation.forEach {
                                    // indexOf returns the first match, so lap points with
                                    // identical coordinates share the number of the first one.
                                    val index = markerLocation.indexOf(it) + 1
                                    if ((position.latitude - it.latitude < mapZoomFactor && position.latitude - it.latitude > -1.0 * mapZoomFactor)
                                        && (position.longitude - it.longitude < mapZoomFactor && position.longitude - it.longitude > -1.0 * mapZoomFactor)
                                    ) {
                                        val marker = MarkerOptions()
                                            .position(it)
                                            .anchor(0.5f, 0.5f)
                                            .draggable(false)
                                            .icon(BitmapDescriptorFactory.fromView(buildCircleView(index.toString())))

                                        // Added markers are kept in markerOverlays.
                                        markerOverlays.add(aMap.addOverlay(marker))
                                    }
                                }
                            }

                            // Switches to the main thread to fill the statistics, show both panels
                            // and slide the header down and the statistics up.
                            override fun onTraceAnimationFinish() {
                                lifecycleScope.launch(Dispatchers.IO) {
                                    withMain {
                                        initStatistics(sportData)
                                        binding.constraintTrackPlaybackUp.visibility = View.VISIBLE
                                        binding.constraintTrackStatistics.visibility = View.VISIBLE
                                        showTextView(binding.constraintTrackPlaybackUp, 1)
                                        showTextView(binding.constraintTrackStatistics, 2)
                                    }
                                }
                            }
                        })
                }
            }
        }
    }

    /**
     * 15-second linear trace animation with a per-point colour array, width 18 and rotation that
     * follows the track. The 15 seconds match the chart's animateX and changeDistance's 15
     * one-second ticks.
     */
    fun initTraceOptions(): TraceOptions {
        val traceOptions = TraceOptions()
        // 设置绘制动画时间为15s
        traceOptions.animationTime(15 * 1000)
        traceOptions.animate(true)
        traceOptions.animationType(TraceOptions.TraceAnimateType.TraceOverlayAnimationEasingCurveLinear)
        traceOptions.useColorArray(true)
        traceOptions.width(18)

        traceOptions.setRotateWhenTrack(true)
        return traceOptions
    }

    /**
     * Parses gpsData through buildLatLonList into track points. It returns an empty list when
     * sportData or gpsData is null or when fewer than 3 points result. The lap list filled as a
     * side effect is thrown away.
     */
    fun getTraceLocation(): List<LatLng> {
        sportData?.gpsData?.also {
            val locusScatterList = ArrayList<LatLng>()
            buildLatLonList(it, sportData, locusScatterList).also { res ->
                return if (res.size <= 2) {
                    ArrayList()
                } else {
                    res
                }
            }
        }
        return ArrayList()
    }

    /**
     * Returns only the lap points parsed from lapsGpsData, in order; the parsed track that
     * buildLatLonList returns is ignored.
     */
    fun getMarkerLocation(): List<LatLng> {
        val locusNumberMarkerIndexList = ArrayList<LatLng>()
        sportData?.gpsData?.also {
            buildLatLonList(it, sportData, locusNumberMarkerIndexList)
        }
        return locusNumberMarkerIndexList
    }

    /**
     * When a target list is given, first appends the lap points to it. It then returns the track
     * parsed by SportData.buildLatLonList, with Kalman filtering as set by
     * GlobalObject.isMapKalman. Passing null skips the lap points.
     */
    private fun buildLatLonList(
        gpsData: String,
        sportData: SportData? = null,
        locusNumberMarkerIndexList: MutableList<LatLng>? = null,
    ): List<LatLng> {
        if (locusNumberMarkerIndexList != null) {
            buildNumberMarkerIndexList(sportData, locusNumberMarkerIndexList)
        }
        return SportData.buildLatLonList(gpsData, GlobalObject.isMapKalman)
    }

    /**
     * Reads lapsGpsData as a flat comma list of longitude,latitude pairs. For example,
     * "116.3,39.9,116.4,40.0" gives (39.9, 116.3) and (40.0, 116.4). An odd trailing value is
     * dropped (5 values give 2 points), an unparseable value becomes 0.0, and each point goes
     * through MapUtils.WGS2GCJ before it is added. Null or empty data adds nothing.
     */
    private fun buildNumberMarkerIndexList(
        sportData: SportData?,
        result: MutableList<LatLng>,
    ) {
        sportData?.lapsGpsData?.takeIf { it.isNotEmpty() }
            ?.split(",")?.also { latSpanList ->

                val count = latSpanList.size / 2
                for (it in 0 until count) {
                    val latLng = LatLng(
                        latSpanList[2 * it + 1].toDoubleOrNull() ?: 0.0,
                        latSpanList[2 * it].toDoubleOrNull() ?: 0.0)
                    result.add(MapUtils.WGS2GCJ(latLng))
                }
            }
    }

    /**
     * Used when there is no usable track; it only disables map scrolling, on the main thread.
     */
    suspend fun setEmptyMapDataTip() {
        withMain {
            aMap.uiSettings.setScrollGesturesEnabled(false)
        }
    }

    /**
     * Precondition: latlngData is non-empty, because first() and last() throw on an empty list;
     * initMapData calls this only with more than two points. Draws a gradient polyline, start and
     * end markers, and 1-based numbered lap markers, then fits the map to the track.
     */
    private fun loadDataToMap(
        latlngData: List<LatLng>,
        locusNumberMarkerIndexList: List<LatLng>,
    ) {
        val startPoint = latlngData.first()
        val endPoint = latlngData.last()

        aMap.run {
            lineOverlay = addOverlay(PolylineOptions()
                .width(18)
                .points(latlngData)
                .isGeodesic(true)
                .isGradient(true)
                .colorsValues(calculateLineColor(latlngData.toMutableList(), sportData?.sampleTimeGps ?: 1)))

            // One options variable is reused for the end marker and each lap marker.
            var marker: MarkerOptions = MarkerOptions()
                .position(startPoint)
                .anchor(0.5f, 0.5f)
                .draggable(false)
                .icon(startPointBD)
            startOverlay = addOverlay(marker)

            marker = MarkerOptions()
                .position(endPoint)
                .anchor(0.5f, 0.5f)
                .draggable(false)
                .icon(endPointBD)
            endOverlay = addOverlay(marker)

            locusNumberMarkerIndexList.forEachIndexed { index, point ->
                marker = MarkerOptions()
                    .position(point)
                    .anchor(0.5f, 0.5f)
                    .draggable(false)
                    .icon(BitmapDescriptorFactory.fromView(buildCircleView((index + 1).toString())))

                markerOverlays.add(addOverlay(marker))
            }
            val updateCenter = MapStatusUpdateFactory.newLatLngBounds(getShowBounds(latlngData.toMutableList()),
                150,
                350,
                150,
                350)
            aMap.animateMapStatus(updateCenter)
        }
    }

    /**
     * Runs off the main thread. A missing or empty gpsData, or a parsed track of two points or
     * fewer, only disables scrolling. Otherwise it waits 500 ms and then draws the track and laps
     * on the main thread.
     */
    private suspend fun initMapData(sportData: SportData) {
        if (sportData.gpsData.isNullOrEmpty()) {
            setEmptyMapDataTip()
        } else {
            sportData.gpsData?.also {
                val locusNumberMarkerIndexList = ArrayList<LatLng>()
                buildLatLonList(it, sportData, locusNumberMarkerIndexList).also { res ->
                    if (res.size <= 2) {
                        setEmptyMapDataTip()
                    } else {
                        delay(500L)
                        launchMain {
                            loadDataToMap(res, locusNumberMarkerIndexList)
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds one chart entry per interval step: floor(actTime / intervalTime) entries at x = (i +
     * 1) * intervalTime. For example, 3600 s at 60 s gives 60 entries at 60, 120, … 3600. Steps
     * past the last altitude sample repeat it, and 1 to 4 entries are padded to 5. Fewer than 4
     * samples hide the chart.
     */
    private fun initAltitudeData(sportData: SportData, isDrawing: Boolean) {
        val chart = binding.chartPlayTrack
        chart.clear()

        // Once intervalTime becomes 1 here, later calls keep 1, because the else branch keeps the
        // current value.
        intervalTime = if (sportData.sampleTimeCommon == 1) sportData.sampleTimeCommon.toFloat() else intervalTime
        val xLabelCount = floor(sportData.actTime / intervalTime).toFloat().toInt()

        chart.run {
            visibility = View.VISIBLE

            val context = this.context

            val entries = ArrayList<Entry>()
            var min = 0.0f
            var max = 0.0f

            // Only counted when present; the previous count stays otherwise.
            val heartRateStr = sportData.heartrateData
            if (!heartRateStr.isNullOrEmpty()) {
                heartRateListSize = heartRateStr.split(",").size
            }

            // 获取海拔数据
            sportData.pressureData?.takeIf { it.isNotEmpty() }?.split(",")?.also { altitudeStr ->
                altitudeStrListSize = altitudeStr.size

                // Copied into a mutable list so that the watch-name-"TA806" branch can insert
                // duplicates.
                val altitudeStrList = ArrayList<String>()

                altitudeStr.forEach { item -> altitudeStrList.add(item) }

                // min is seeded with the first sample, so the loop below only lowers it.
                min = altitudeStrList.first().toFloatOrNull() ?: 0.0f
                val altitudeStrListSize1 = altitudeStrList.size

                // Stretches the altitude samples to the heart-rate count by duplicating values in
                // place. For example, [a,b,c] with 6 heart-rate samples: diff 3, step 1, giving
                // [a,a,b,c], then [a,a,b,b,c], then [a,a,b,b,c,c].
                if (sportData.watchName.contains("TA806") && altitudeStrListSize1 < heartRateListSize) {
                    val diff = heartRateListSize - altitudeStrListSize1
                    val step = maxOf(1, diff / altitudeStrListSize1)

                    var index = 0
                    for (i in 1..diff) {
                        if (index >= altitudeStrListSize1) {
                            altitudeStrList.add(altitudeStrList.last())
                        }
                        altitudeStrList.add(index * step + index + 1, altitudeStrList[index * step + index])
                        if (i % step == 0) {
                            index++
                        }
                    }
                }

                // The cap uses the sample count from before padding, so padded values past that
                // count are not read.
                for (index in 0 until xLabelCount) {
                    val entry = if (index > altitudeStrListSize - 1) {
                        Entry((index + 1) * intervalTime,
                            altitudeStrList[altitudeStrListSize - 1].toFloatOrNull() ?: 0.0f)
                    } else {
                        Entry((index + 1) * intervalTime, altitudeStrList[index].toFloatOrNull() ?: 0.0f)
                    }
                    entries.add(entry)

                    if (entry.y > max) {
                        max = entry.y
                    }

                    if (entry.y < min) {
                        min = entry.y
                    }
                }

                // Pads only when there are between 1 and 4 entries.
                checkList(entries, sportData.actTime)
            }

            // The check uses the raw sample count, and the chart is hidden before any styling or
            // data is applied.
            if (altitudeStrListSize <= 3) {
                setVisibility(View.GONE)
                return
            }

            // 没有数据的时候的文字提示
            setNoDataText(context.resources?.getString(R.string.chart_no_data) ?: "No data")
            // 没有数据的时候的文字提示颜色大小等。画笔
            setNoDataTextColor(context.getColor(R.color.tip_text_color))
            // 是否给外层绘制边框
            setDrawBorders(false)
            // 隐藏描述和图例
            this.description.isEnabled = false
            this.legend.isEnabled = false
            // 设置背景色
            setBackgroundColor(Color.TRANSPARENT)
            // 是否绘制背景色。默认是false
            setDrawGridBackground(false)
            // 是否可以缩放
            setScaleEnabled(false) // 同时设置x轴和y轴

            // With scaling off and touch disabled below, the chart is display only.
            setPinchZoom(true) // 设置x轴和y轴能否同时缩放。默认是否
            setTouchEnabled(false)

            xAxis.apply {
                this.position = XAxis.XAxisPosition.TOP_INSIDE

                this.isEnabled = false
            }

            // The y range starts below the data so the line sits in the upper part. For example,
            // min 100 and max 180 give a minimum of 100 - (40 + 10) = 50 and a maximum of 180.
            axisLeft.apply {
                this.isEnabled = false
                // 设置Y轴启动位置偏移海拔值影响
                this.axisMinimum = min - ((max - min) / 2 + 10)
                this.axisMaximum = max
            }

            axisRight.apply {
                this.isEnabled = false
            }

            // The single data set, labelled as altitude data; the legend that would show the label
            // is disabled.
            val set1 = LineDataSet(entries, "海拔数据")


            set1.run {
                setDrawVerticalHighlightIndicator(false)
                setDrawHorizontalHighlightIndicator(false)
                disableDashedLine()
                color = context.getColor(R.color.app_light_green)
                setCircleColor(context.getColor(R.color.app_light_green))
                lineWidth = 1f
                circleRadius = 1f
                setDrawCircleHole(false)
                setDrawCircles(false)
                setDrawValues(false)
                setDrawFilled(true)
                fillDrawable =
                    ResourcesCompat.getDrawable(context.resources, R.drawable.chart_fill_green, null)
                // Draws a horizontal Bezier curve with a green fill and no points or values.
                this.mode = LineDataSet.Mode.HORIZONTAL_BEZIER
            }

            // create a data object with the data sets
            val data = LineData(set1)

            // set data
            setData(data)

            // 设置动画效果
            if (isDrawing) {
                // 15 seconds, in step with the trace animation and the distance count-up.
                animateX(15 * 1000, Easing.EaseInOutQuad)
            } else {
                animateXY(0, 0)
            }
        }
    }

    /**
     * Lists that are empty or already have 5 or more entries are left as they are.
     */
    private fun checkList(mockList: MutableList<Entry>, actTime: Int) {
        if (mockList.isNotEmpty() && mockList.size < 5) {
            mockList.addAll(completionData(mockList.size, actTime))
        }
    }

    /**
     * Adds entries up to five, spaced evenly from the last x to actTime with y = 0. For example, 2
     * entries, a 60 s interval and actTime 600 give a step of (600 - 120) / 3 = 160, so x = 280,
     * 440 and 600. A negative step adds nothing.
     */
    private fun completionData(mockListSize: Int, actTime: Int): List<Entry> {
        val list = ArrayList<Entry>()
        val timeStep: Float = (actTime - mockListSize * intervalTime) / (5 - mockListSize)
        if (timeStep < 0) return list
        for (i in mockListSize until 5) {
            val timeVal = mockListSize * intervalTime + (i - mockListSize + 1) * timeStep
            val set = Entry(timeVal, 0f)
            list.add(set)
        }
        return list
    }

    /**
     * Loads the user's avatar into the playback header with Glide, centred inside and with 30 dp
     * rounded corners, and shows the default avatar as a placeholder.
     */
    fun setAvatar() {
        val radius = ScreenUtils.dp2px(this, 30f) // 头像圆角半径
        Glide.with(this)
            .load(sportDataViewModel.userInfo?.userAvatar)
            .placeholder(R.mipmap.ic_default_avatar)
            .apply(RequestOptions()
                .centerInside()
                .transform(CenterInside(),
                    GranularRoundedCorners(radius.toFloat(),
                        radius.toFloat(),
                        radius.toFloat(),
                        radius.toFloat())))
            .into(findViewById<ImageView>(R.id.ic_track_playback_avatar))
    }

    /**
     * Fills the statistics panel from sportData. The speed slot first shows average heart rate in
     * bpm and is then overwritten for the speed and pace types. Calories are divided by 1000 and
     * rounded with Math.rint, which rounds halves to even: 123500 gives 124, while 122500 gives
     * 122.
     */
    private fun initStatistics(sportData: SportData?) {
        // 初始化头像
        setAvatar()

        // 初始化名称
        binding.icTrackPlaybackName.setText(sportDataViewModel.userInfo?.userName ?: "")

        // 初始化开始时间
        binding.icTrackPlaybackStartTime.text = sportData?.startSportTime

        // 初始化距离数据
        calDistance = String.format(Locale.US, "%1\$.2f ", (sportData?.distance ?: 0) / 100.0f / 1000).toFloat()
        binding.tvSportDistance.text = String.format("%1\$.2f ", (sportData?.distance ?: 0) / 100.0f / 1000)

        // 初始化时长数据
        binding.tvSportDuration.text = TimeUtils.seconds2FormatTime(sportData?.actTime ?: 0)

        // 初始化平均心率数据
        binding.tvSportSpeed.setText(sportData?.avgHeartrate.toString())
        // This unit stays for types that the speed switch below does not handle.
        binding.tvSportSpeedUnit.text = getString(R.string.unit_bpm)

        // 初始化卡路里数据
        binding.tvSportCalorie.text = Math.rint(((sportData?.calories ?: 0) / 1000.0f).toDouble()).toFloat().toInt().toString()

        // 初始化距离属性值（注意这里是按距离和速度属性显示顺序）
        when (sportData?.sportType) {
            "户外攀岩",
            "滑雪登山", -> {
            }
            "户外游泳" -> {
                // Same metre formatting as in initData: 523456 gives "5235".
                calDistance = String.format("%1\$.0f ", sportData!!.distance / 100.0f).toFloat()
                binding.tvSportDistance.text = String.format("%1\$.0f ", sportData.distance / 100.0f)
                binding.tvSportDistanceUnit.text = getString(R.string.unit_meter)
            }

            "皮划艇" -> {
                calDistance = String.format("%1\$.0f ", sportData!!.distance / 100.0f).toFloat()
                binding.tvSportDistance.text = String.format("%1\$.0f ", sportData.distance / 100.0f)
                binding.tvSportDistanceUnit.text = getString(R.string.unit_meter)
            }

            "越野滑雪" -> {
            }

            // 别的类型不做处理
        }

        // 初始化速度属性值（注意这里是按距离和速度属性显示顺序）
        when (sportData?.sportType) {
            "第一次切换",
            "第二次切换",
            "铁人三项", -> {
                // Transition and triathlon types hide the third card entirely.
                binding.linearPlayCardItem3.visibility = View.INVISIBLE
            }
            "跑步", "健走", "游泳", "操场跑",
            "越野跑", "徒步越野", "马拉松",
            -> {
                // Pace types show a pace with its unit hidden; only "游泳" shows the hectometre
                // unit.
                binding.tvSportSpeed.text = getPaceValue(sportData!!.avgSpeedDouble, sportData.watchName, sportData.sportType)
                binding.tvSportSpeedUnit.visibility = View.INVISIBLE

                if (sportData.sportType == "游泳") {
                    binding.tvSportSpeedUnit.visibility = View.VISIBLE
                    binding.tvSportSpeedUnit.text = getString(R.string.unit_hectometer)
                }
            }

            "登山" -> {
                // For watch names containing none of the six substrings, avgSpeed is divided by 10
                // with the meter-per-hour unit: 4235 gives "423.5". Otherwise a pace is shown.
                if (!sportData!!.watchName.contains("TA900") &&
                    !sportData.watchName.contains("TA600") &&
                    !sportData.watchName.contains("TA2000") &&
                    !sportData.watchName.contains("TA610") &&
                    !sportData.watchName.contains("TA700") &&
                    !sportData.watchName.contains("TA3000")) {
                    binding.tvSportSpeed.text = String.format("%1\$.1f", sportData.avgSpeed.div(10.0f))
                    binding.tvSportSpeedUnit.text = getString(R.string.unit_meter_per_hour)
                } else {
                    binding.tvSportSpeed.text = getPaceValue(sportData.avgSpeedDouble, sportData.watchName, sportData.sportType)
                    binding.tvSportSpeedUnit.visibility = View.INVISIBLE
                }
            }

            "骑行", "冲浪", "帆板",
            "轮滑", "骑马", "越野骑行",
            -> {
                // For watch names containing none of the six substrings, avgSpeed / 10 is shown:
                // 305 gives "30.5" km/h. Otherwise avgSpeedDouble * 3.6 / 10 is shown: 83.3 gives
                // 29.988, or "30.0".
                if (!sportData!!.watchName.contains("TA900") &&
                    !sportData.watchName.contains("TA600") &&
                    !sportData.watchName.contains("TA2000") &&
                    !sportData.watchName.contains("TA610") &&
                    !sportData.watchName.contains("TA700") &&
                    !sportData.watchName.contains("TA3000")) {

                    binding.tvSportSpeed.text = String.format("%1\$.1f", sportData.avgSpeed.div(10.0f))
                    binding.tvSportSpeedUnit.text = getString(R.string.unit_km_per_hour)
                } else {
                    binding.tvSportSpeed.text =
                        String.format("%1\$.1f", sportData.avgSpeedDouble * 3.6 / 10.0f)

                    binding.tvSportSpeedUnit.text = getString(R.string.unit_km_per_hour)
                }
            }

            // 别的类型不做处理
        }
    }

    /**
     * Zero gives "__". For watch names containing the listed substrings, swim types format 1000 /
     * value and others 10000 / value, so 40 becomes 250.0 before Sport.formatPace. Other watches
     * format the value as it is.
     */
    private fun getPaceValue(value: Double, watchName: String = "", type: String = ""): String {
        if (watchName.contains("TA900") ||
            watchName.contains("TA600") ||
            watchName.contains("TA2000") ||
            watchName.contains("TA610") ||
            watchName.contains("TA700") ||
            watchName.contains("TA3000")) {
            if (type == "室内游泳" || type == "游泳") {
                return if (value == 0.0) "__" else Sport.formatPace(1000.0 / value)
            }
            return if (value == 0.0) "__" else Sport.formatPace(10000.0 / value)
        }
        return if (value == 0.0) "__" else Sport.formatPace(value)
    }

    /**
     * Mode 1 slides the view in from one of its own heights above; any other mode slides it in
     * from one height below. Both take one second.
     */
    private fun showTextView(views: View, mode: Int) {
        if (mode == 1) {
            // mode 1: 从上向下
            val animation =
                TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF,
                    0f,
                    TranslateAnimation.RELATIVE_TO_SELF,
                    0f,
                    TranslateAnimation.RELATIVE_TO_SELF,
                    -1f,
                    TranslateAnimation.RELATIVE_TO_SELF,
                    0f)
            animation.duration = 1000
            views.startAnimation(animation)
        } else {
            val animation =
                TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF,
                    0f,
                    TranslateAnimation.RELATIVE_TO_SELF,
                    0f,
                    TranslateAnimation.RELATIVE_TO_SELF,
                    1f,
                    TranslateAnimation.RELATIVE_TO_SELF,
                    0f)
            animation.duration = 1000
            val animationSet = AnimationSet(false)
            animationSet.addAnimation(animation)
            views.startAnimation(animationSet)
        }
    }

    /**
     * Runs off the main thread. Both WeChat items build the same share aimed at Wechat.NAME with
     * the recording path. Save shows the path in a note dialog, and "more" opens a system share
     * intent. Only the WeChat paths set share, which is then filled and shown; a failure is
     * printed and the loading indicator is dismissed.
     */
    private fun doNextShare(moreItemId: Int) {
        lifecycleScope.launch(Dispatchers.IO) {
            val screenPath = FileUtils.getFile(this@TrackPlaybackActivity, "user", "运动轨迹.mp4").path

            // Stays empty unless a WeChat item was chosen; an empty path with a share only
            // dismisses loading.
            var filePath = ""
            var share: OnekeyShare? = null
            when (moreItemId) {
                R.id.tv_track_wechat_friends -> {
                    platShareForMP4(Wechat.NAME, screenPath).also {
                        share = it.first
                        filePath = it.second
                    }
                }
                R.id.tv_track_wechat -> {
                    platShareForMP4(Wechat.NAME, screenPath).also {
                        share = it.first
                        filePath = it.second
                    }
                }
                R.id.tv_track_save -> {
                    KDialogHelper.showNoteDialog(this@TrackPlaybackActivity,
                        message = String.format(baseContext.resources.getString(R.string.file_path), screenPath),
                        buttonText = getString(R.string.got_it))
                }
                R.id.tv_track_more -> {
                    shareFile(screenPath)
                }
            }

            share?.let { platform ->
                if (filePath.isEmpty()) {
                    withMain {
                        dismissLoading()
                    }
                } else {
                    platform.setTitle(resources.getString(R.string.sport_track_sharing))
                    platform.setText(resources.getString(R.string.sport_track_share_tip))
                    platform.setFilePath(filePath)
                    platform.setCallback(object : PlatformActionListener {
                        override fun onComplete(platform: Platform?, action: Int, res: HashMap<String, Any>?) {
                        }

                        override fun onError(platform: Platform?, action: Int, throwable: Throwable?) {
                        }

                        override fun onCancel(platform: Platform?, action: Int) {
                        }
                    })
                    try {
                        platform.show(MobSDK.getContext())
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                        withMain {
                            dismissLoading()
                        }
                    }
                }
            }

        }
    }

    /**
     * Returns a OnekeyShare aimed at the named platform, paired with the unchanged file path.
     */
    private fun platShareForMP4(
        platformName: String,
        filePath: String,
    ): Pair<OnekeyShare, String> {

        val share = OnekeyShare()
        share.setPlatform(platformName)
        return Pair(share, filePath)
    }

    /**
     * An empty path does nothing. Otherwise the VM policy is replaced and the file is offered
     * through a share intent with the video/mp4 type.
     */
    private fun shareFile(path: String) {
        if (TextUtils.isEmpty(path)) return
        checkFileUriExposure()
        AppUtils.shareFileIntent(this, path, "video/mp4")
    }

    /**
     * 检查私密文件暴露 FileUriExposedException
     */
    private fun checkFileUriExposure() {
        // Installs a VM policy built from a fresh builder, replacing any active StrictMode VM
        // policy.
        val builder = StrictMode.VmPolicy.Builder()
        StrictMode.setVmPolicy(builder.build())
        builder.detectFileUriExposure()
    }

    // 时间变化处理
    fun changeDistance() {
        // 15 ticks one second apart, starting at once, step the shown distance from 0 toward
        // calDistance. For 5.23 km the ticks show 0.00, 0.35, … 4.88. The timer is cancelled after
        // the 15th tick, and initStatistics later writes the exact value. Text updates go through
        // launchMain because TimerTask runs on the timer's own thread.
        val stepScale = 15
        try {
            if (disTimer == null) {
                disTimer = Timer()
            }
            var count = 0
            disTimer!!.schedule(object : TimerTask() {
                override fun run() {
                    val distanceStep = calDistance / stepScale * count
                    launchMain {
                        binding.tvSportDistance.text = String.format("%1\$.2f ", distanceStep)
                    }
                    count++
                    if (count >= stepScale) {
                        disTimer?.cancel()
                        disTimer = null
                    }
                }
            }, 0, 1000)
        } catch (e: Exception) {
            Log.e(TAG, "距离更新异常:$e")
        }
    }

    /**
     * Stops the recording service and cancels the count-up timer before the base teardown.
     */
    override fun onDestroy() {
        stop()
        disTimer?.cancel()
        disTimer = null
        super.onDestroy()
    }
}
