/*
 * Runs one live workout on a map screen. After the GPS check and the permission flow, startSport
 * shows a countdown dialog. While isStop is false, getListAndCircleData loops about once a second
 * and turns the latest fields written by the location callback, the heart-rate subscriber and the
 * step counter into distance, laps and sampled series. Each pass updates the notification, the
 * screen and a sticky lock-screen message. The loop ends when isStop turns true, and then it
 * finishes the activity. saveSportData copies all the accumulators into a SportData, and
 * uploadSportData sends that record.
 */
package com.velretra.beidou.watch.activity.sport

import android.Manifest
import android.app.KeyguardManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.location.GnssStatus
import android.location.LocationListener
import android.location.LocationManager
import android.os.Build
import android.provider.Settings
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import android.widget.RemoteViews
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AlertDialog
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.baidu.location.Address
import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.MyLocationConfiguration
import com.baidu.mapapi.map.Overlay
import com.baidu.mapapi.map.PolylineOptions
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.utils.DistanceUtil
import com.baidu.mshield.x0.EngineImpl
import com.gyf.immersionbar.ImmersionBar
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.activity.base.BaseMapActivity
import com.velretra.beidou.watch.ble.BaseDeviceInfo
import com.velretra.beidou.watch.ble.BoundDeviceManager
import com.velretra.beidou.watch.data.model.LockSportData
import com.velretra.beidou.watch.data.model.Sport
import com.velretra.beidou.watch.data.model.SportData
import com.velretra.beidou.watch.data.model.UserInfo
import com.velretra.beidou.watch.data.repository.HomeDataRepository
import com.velretra.beidou.watch.data.repository.SportDataRepository
import com.velretra.beidou.watch.databinding.ActivitySportBinding
import com.velretra.beidou.watch.dialog.DialogManager
import com.velretra.beidou.watch.global.GlobalObject
import com.velretra.beidou.watch.helper.LogUtils
import com.velretra.beidou.watch.helper.MapUtils
import com.velretra.beidou.watch.helper.stepcounter.StepCounterManager
import com.velretra.beidou.watch.jni.fitness.SportFitness
import com.velretra.beidou.watch.message.EventMessage
import com.velretra.beidou.watch.service.MetronomeService
import com.velretra.beidou.watch.widgets.swipe.ScreenListener
import com.velretra.common.message.KMessageCenter
import com.velretra.common.message.KSubscriber
import com.velretra.common.utils.DateUtils
import com.velretra.common.utils.SharedPreferenceUtils
import com.velretra.common.utils.times
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnShowRationale
import permissions.dispatcher.PermissionRequest
import permissions.dispatcher.PermissionUtils
import permissions.dispatcher.RuntimePermissions
import java.math.BigDecimal
import java.math.RoundingMode
import java.time.LocalDate
import java.time.Period
import java.time.format.DateTimeFormatter
import java.util.Date

@RuntimePermissions
class SportActivity : BaseMapActivity<ActivitySportBinding>() {
    val TAG = javaClass.simpleName

    /**
     * The value is compared with the literals "骑行" and "健走" to pick the default metronome tempo,
     * and it is passed to the Sport helpers for display and for the activity type.
     */
    @JvmField
    var sportType: String = "跑步"//运动类型
    /**
     * initView uses this value only when it is a valid index into
     * BoundDeviceManager.boundDeviceList; otherwise bondDevice stays null.
     */
    @JvmField
    var index = 0//设备数组中的标识位
    /**
     * When this is null, saveSportData fills the watch identity fields from Build values instead.
     */
    var bondDevice: BaseDeviceInfo? = null//数组中对应的设备

    private val startPointBD: BitmapDescriptor =
        BitmapDescriptorFactory.fromResource(R.mipmap.ic_sport_start_point)
    private val dynamicPointBD: BitmapDescriptor =
        BitmapDescriptorFactory.fromResource(R.mipmap.ic_my_location)
    /**
     * These are lateinit and are assigned only inside loadDataToMap, so reading them before the
     * first track is drawn throws.
     */
    private lateinit var lineOverlay: Overlay//运动线路
    private lateinit var startOverlay: Overlay//运动标注

    var sportData: SportData = SportData()//运动数据

    /**
     * The recording loop in getListAndCircleData runs only while this is false, and onDestroy sets
     * it back to true so the loop ends.
     */
    var isStop = true//是否停止计数
    /**
     * This is the window in seconds over which speed is averaged. It equals three 5-second GPS
     * samples, matching the index gap of 3 used in the speed formula.
     */
    private val durationLong: Long = 15//时长
    /**
     * Counts recorded (unpaused) seconds. It drives the 5-second sampling and the notification
     * duration, and it becomes actTime.
     */
    var recordCounter: Long = 0 //记录计算
    /**
     * Set to 0 by the lock and start buttons and to 1 by the pause button.
     */
    var itemType = 0 //运动状态 0 升起  1 下降
    /**
     * While this is false the loop counts pause seconds instead of recording, so the pause and
     * start buttons switch between the two branches.
     */
    var isRecord = false//是否录制中
    /**
     * lockTime and stopTime measure how long the unlock and stop buttons are held. Releasing
     * before 2000 resets them and cancels the hold.
     */
    var lockTime = 0
    var stopTime = 0
    /**
     * These flags are set true on ACTION_DOWN and false on an early ACTION_UP, so they tell the
     * running hold loops whether to keep going.
     */
    var isContinueUnlock = true//持续解锁
    var isContinueStop = true //持续暂停
    /**
     * The recording loop sets this when the keyguard is active.
     */
    var isLockScreen = false //是否锁屏

    /**
     * This holds the raw coordinates from the location callback. They are used only for drawing
     * displayGpsList on the map, while the WGS values below feed distance and storage.
     */
    private var displayLat = 0.0 //显示纬度
    private var displayLng = 0.0 //显示经度

    /**
     * The location callback writes the latest WGS fix here and the loop reads it every fifth
     * recorded second. The origin values are written only when the callback index is 0.
     */
    private var originLng = 0.0 //原始经度
    private var currentLng = 0.0 //当前经度
    private var originLat = 0.0 // 原始经纬度
    private var currentLat = 0.0 // 当前经纬度
    private var originAltitude = 0.0 //原始海拔
    private var currentAltitude = 0.0 //当前海拔
    /**
     * These store the largest climb and drop, in whole units, relative to originAltitude rather
     * than the sum of each ascent and descent.
     */
    private var upHeight = 0 //上升高度
    private var downHeight = 0 //下降高度
    /**
     * The step count for this session is always currentStepCount minus originStepCount.
     */
    var originStepCount = 0 //本次运动原始步数
    var currentStepCount = 0 //当前步数
    var speed = 0
    /**
     * Holds speed in metres per second, from centimetres / 100 / durationLong, and is fed to
     * sportFitness every loop pass.
     */
    var speedForC = 0f // C++
    /**
     * Updated by displayEcgBattery from EVENT_SPORT_HR messages and sampled by the loop every 20
     * recorded seconds.
     */
    private var heartRate = 0// 心率

    /**
     * A value of 0 means "no sample yet", so the first heart-rate sample always becomes the
     * minimum.
     */
    private var minHeartRate = 0//最小心率
    private var maxHeartRate = 0//最大心率
    private var avgHeartRate = 0//平均心率
    /**
     * sumHeartRate and sumSpeed are running totals divided by the sample list sizes to give the
     * integer averages.
     */
    private var sumHeartRate = 0//心率和
    private var avgSpeed = 0//平均速度
    private var maxSpeed = 0//最大速度
    private var sumSpeed = 0//速度和

    var locationManager: LocationManager? = null
    var sensorManager: StepCounterManager? = null

    /**
     * Accumulated distance in centimetres. It is built from metre distances times 100, and the
     * notification divides it by 100 and then by 1000 to show kilometres.
     */
    var totalDis = 0//总距离
    /**
     * Holds the timestamp of the last lap boundary. A new lap's duration is the current timestamp
     * minus this value.
     */
    var preDuration = 0L//上一次计圈时间
    /**
     * The pause button stores a timestamp here, and the start button adds the elapsed gap to
     * totalRestPeriod.
     */
    private var restPeriod = 0L//暂停时间段
    private var totalRestPeriod = 0L//累计暂停时间
    private var barHeight = 0

    /**
     * Shared by both panel swipe listeners to hold the raw Y position from ACTION_DOWN.
     */
    private var downY = 0f

    /**
     * Every point added here is also added to calculateGpsList at the same moment, so both lists
     * always have the same length.
     */
    var displayGpsList: MutableList<LatLng> = mutableListOf()//波轮显示运动轨迹
    /**
     * New WGS points are added every fifth recorded second. The size of this list drives the
     * heart-rate, speed and cadence sampling intervals.
     */
    private var calculateGpsList: MutableList<LatLng> = mutableListOf()//计算时使用
    /**
     * Holds cumulative totalDis values. The loop seeds it with the starting total, then adds one
     * entry per GPS point from the second point on, so index i holds the total at GPS point i.
     */
    private var calculateDisList: MutableList<Int> = mutableListOf()//计算时 距离使用
    /**
     * A flat comma-separated "lng,lat,lng,lat" string. A separator is added only when a point
     * already exists.
     */
    private var sportGpsList = StringBuffer()//主数据存储gps
    private var sportHrList: MutableList<Int> = mutableListOf()//心率存储
    private var sportSpeedList: MutableList<Int> = mutableListOf()//速度存储
    private var sportAltitudeList: MutableList<Int> = mutableListOf()//海拔存储
    private var stepCountList: MutableList<Int> = mutableListOf()//步频存储

    /**
     * The number of the lap in progress. A lap closes when totalDis / 100000 (whole kilometres)
     * equals this value.
     */
    private var circles = 1//圈数
    /**
     * The four lap buffers gain one comma-separated entry per completed lap, in the same order, so
     * their entries line up by position.
     */
    private var circleGps = StringBuffer()//分圈gps存储
    private var circleDistance = StringBuffer()//分圈距离存储
    private var circleDuration = StringBuffer()//分圈时长存储
    private var circleSpeed = StringBuffer()//分圈速度存储

    /**
     * Counts paused seconds and is saved as restTime.
     */
    private var pauseCounter = 0//暂停时间
    /**
     * Holds the tempo passed to MetronomeService as "BPM". initView replaces it with the stored
     * KEY_STRIDE_FREQUENCY or a default for the sport type.
     */
    private var metronomeBPM = 120
    var isMetronome = false//是否开启节拍器

    /**
     * The loop calls updateFitnessAlgorithm every pass and deinitFitnessAlgorithm once after the
     * loop ends.
     */
    val sportFitness = SportFitness()//运动算法
    /**
     * Filled by updateFitnessAlgorithm. saveSportData reads index 0 as calories (times 1000),
     * indices 1 and 2 as effects (times 10), and index 3 as a value subtracted from 100 for
     * stamina.
     */
    var fitnessParaOut = FloatArray(4)//运动输出参数

    /**
     * 屏幕监听
     */
    private var screenListener: ScreenListener? = null

    override fun doInitHeader() {}

    override fun doInitMap() {
        allowScaleControl = false
        allowZoomControl = false
    }

    override fun initData() {}

    /**
     * Sets up the device, status bar, notification channel, metronome settings, screen listener,
     * location tracking and button handlers. Recording itself starts only later, through the
     * permission check and countdown.
     */
    override fun initView() {
        super.initView()
        // The bounds check keeps a stale or negative index from throwing, leaving bondDevice null.
        if (index >= 0 && index < BoundDeviceManager.boundDeviceList.size) {
            bondDevice = BoundDeviceManager.boundDeviceList[index]
        }

        ImmersionBar.with(this).transparentStatusBar().init()
        // The value is stored in barHeight but is not read anywhere else in this class.
        barHeight = getNavigationBarHeight()

        locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        initEvents()

        createNotificationChannel()

        // For example, a "骑行" session with no saved preference gets a tempo of 90, and any sport
        // not listed here gets 170.
        val defaultBPM = when (sportType) {
            "骑行" -> 90
            "健走" -> 130
            else -> 170
        }
        metronomeBPM =
            SharedPreferenceUtils.getInt(applicationContext, "KEY_STRIDE_FREQUENCY", defaultBPM)
        isMetronome =
            SharedPreferenceUtils.getBoolean(applicationContext, "KEY_METRONOME", false)

        screenListener = ScreenListener(this)
        screenListener!!.register(SportActivityScreenStateListener())

        // The permission flow that leads to startSport runs only when the GPS provider is on.
        // Otherwise the dialog only offers the system location settings and does not start the
        // session.
        if (isAccurateLocationEnabled()) {
            doPermissionThingsWithPermissionCheck()
        } else {
            AlertDialog.Builder(this).setTitle(getString(R.string.location_permission_title))
            .setMessage(getString(R.string.location_permission_message))
            .setPositiveButton(getString(R.string.enable_location)) { _, _ ->
                // Open location settings
                val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                startActivity(intent)
            }
            .setNegativeButton(getString(R.string.cancel)) { dialog, _ ->
                dialog.dismiss()
            }
            .setCancelable(false)
            .show()
        }

        // With index 0, the callback records the starting position and altitude and centres the
        // map on them. Any other index only updates the current values.
        startMyLocation(2, object : GlobalObject.LocationListener {
            override fun onLocationListener(
                index: Int,
                latLng: LatLng?,
                address: Address?,
                altitude: Double?,
                error: String?,
            ) {
                if (latLng != null) {
                    // Converts the map coordinates to WGS and rounds them to 6 decimal places with
                    // HALF_EVEN. These values feed the stored GPS string and the distance
                    // calculation.
                    val wgs84lat = formatDoubleToFiveDecimalPlaces(MapUtils.GCJ2WGSLat(latLng.latitude,latLng.longitude),6)
                    val wgs84lon = formatDoubleToFiveDecimalPlaces(MapUtils.GCJ2WGSLon(latLng.latitude,latLng.longitude),6)

                    displayLat = latLng.latitude
                    displayLng = latLng.longitude

                    // The map's location icon is configured and the map is centred only here.
                    // Later fixes move the current values and leave the camera alone.
                    if (index == 0) {
                        originLat = wgs84lat
                        originLng = wgs84lon
                        currentLat = wgs84lat
                        currentLng = wgs84lon
                        val configuration = MyLocationConfiguration(
                            MyLocationConfiguration.LocationMode.NORMAL,//定位模式
                            false, //是否显示方向信息
                            dynamicPointBD, //自定义定位图标
                        )
                        aMap.setMyLocationConfiguration(configuration)
                        aMap.setMapStatus(
                            MapStatusUpdateFactory.newLatLng(
                                LatLng(
                                    latLng.latitude,
                                    latLng.longitude
                                )
                            )
                        )
                    } else {
                        currentLat = wgs84lat
                        currentLng = wgs84lon
                    }
                }
                // Altitude is handled separately from latLng, so a callback can update the
                // altitude even when the position is null.
                if (altitude != null) {
                    if (index == 0) {
                        originAltitude = altitude
                    } else {
                        currentAltitude = altitude
                    }
                }
            }
        })

        // activityType and the header label are both derived from the sportType string through the
        // Sport helpers.
        sportData.sportType = sportType
        sportData.activityType = Sport.getBluetoothTypeFromServer(sportType)
        binding.tvSportItemType.text = Sport.getNameFromType(Sport.getTypeFromServerName(sportType))

        binding.ivSportPause.setOnClickListener(this)
        binding.ivSportStart.setOnClickListener(this)
        binding.ivSportLock.setOnClickListener(this)

        // A long press unlocks. ACTION_DOWN starts unlockLoop on the IO dispatcher, and releasing
        // before lockTime reaches 2000 resets the counter and stops the loop through
        // isContinueUnlock.
        binding.ivSportUnlock.setOnTouchListener { _, event ->
            when (event!!.action) {
                MotionEvent.ACTION_DOWN -> {
                    isContinueUnlock = true
                    binding.progressSportUnlock.visibility = View.VISIBLE
                    launchIO { unlockLoop() }
                }

                MotionEvent.ACTION_UP -> {
                    // Once lockTime reaches 2000, a release does nothing here, so the progress bar
                    // and flag are left for unlockLoop to handle.
                    if (lockTime < 2000) {
                        lockTime = 0
                        isContinueUnlock = false
                        binding.progressSportUnlock.visibility = View.GONE
                    }
                }
            }
            true
        }

        // This follows the same press-and-hold pattern as the unlock button, but for stopping.
        // SportActivityTouchStop runs the hold on the IO dispatcher and watches isContinueStop and
        // stopTime.
        binding.ivSportStop.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                when (event!!.action) {
                    MotionEvent.ACTION_DOWN -> {
                        isContinueStop = true
                        binding.progressSportStop.visibility = View.VISIBLE
                        launchIO { SportActivityTouchStop(this@SportActivity).run() }
                    }

                    MotionEvent.ACTION_UP -> {
                        if (stopTime < 2000) {
                            stopTime = 0
                            isContinueStop = false
                            binding.progressSportStop.visibility = View.GONE
                        }
                    }
                }
                return true
            }
        })

    }

    /**
     * The buttons switch between three panel states: lock hides the controls until an unlock hold,
     * pause shows stop/start, and start resumes recording.
     */
    override fun onClick(v: View?) {
        when (v) {
            // Disabling the details panel keeps it from being used while the screen is locked.
            binding.ivSportLock -> {
                itemType = 0
                binding.ivSportUnlock.visibility = View.VISIBLE
                binding.ivSportPause.visibility = View.GONE
                binding.ivSportLock.visibility = View.GONE
                binding.constraintSportDetailsItem.isEnabled = false
            }

            binding.ivSportPause -> {
                itemType = 1
                binding.constraintSportPause.visibility = View.GONE
                binding.constraintSportStopOrStart.visibility = View.VISIBLE

                // Clearing isRecord sends the next loop pass into the pause branch, which counts
                // pauseCounter and leaves recordCounter and distance unchanged.
                isRecord = false
                // The timestamp is built by formatting the current time to a seconds-precision
                // text and parsing it back, so sub-second parts are dropped.
                restPeriod = DateUtils.getTime(
                    "yyyy-MM-dd HH:mm:ss", DateUtils.getTimeText(
                        "yyyy-MM-dd HH:mm:ss", Date()
                    )
                )
                if (isMetronome) {
                    stopMetronome()
                }
            }

            binding.ivSportStart -> {
                itemType = 0
                binding.constraintSportPause.visibility = View.VISIBLE
                binding.constraintSportStopOrStart.visibility = View.GONE

                isRecord = true
                val timeB = DateUtils.getTime(
                    "yyyy-MM-dd HH:mm:ss", DateUtils.getTimeText(
                        "yyyy-MM-dd HH:mm:ss", Date()
                    )
                )
                // The paused gap is the difference of two such timestamps. It is added to
                // totalRestPeriod, which saveSportData does not use.
                totalRestPeriod += timeB - restPeriod
                if (isMetronome) {
                    startMetronome()
                }
            }
        }
    }

    override fun onLeftBackPress() {}

    override fun onBackPressed() {}

    /**
     * Setting isStop makes a running recording loop leave its while loop, cancel the notification,
     * release the fitness algorithm and call finishSportActivity.
     */
    override fun onDestroy() {
        DialogManager.cancel()
        if (isMetronome) {
            stopMetronome()
        }
        sensorManager?.stopSensor()
        locationManager?.removeUpdates(locationListener)
        locationManager?.unregisterGnssStatusCallback(callback)
        isStop = true
        screenListener?.unregister()
        super.onDestroy()
    }

    /**
     * The service is started with the current metronomeBPM. Each pause stops it and each resume
     * starts it again, but only while isMetronome is true.
     */
    fun startMetronome() {
        Intent(this, MetronomeService::class.java).apply {
            putExtra("BPM", metronomeBPM)
        }
            .also { startService(it) }
    }

    private fun stopMetronome() {
        stopService(Intent(this, MetronomeService::class.java))
    }

    /**
     * Both rationale hooks post the dialog on the main thread through their own CoroutineScope.
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    @OnShowRationale(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BODY_SENSORS)
    fun showRationaleForLocation(request: PermissionRequest) {
        CoroutineScope(Dispatchers.Main).launch {
            val message = getString(R.string.fine_location_permission_denied)

            showRationaleDialog(message, request)
        }
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    @OnShowRationale(Manifest.permission.ACTIVITY_RECOGNITION)
    fun showRationaleForStep(request: PermissionRequest) {
        CoroutineScope(Dispatchers.Main).launch {
            val message = getString(R.string.permission_rationale_for_step)

            showRationaleDialog(message, request)
        }
    }

    /**
     * Yes lets the permission request go ahead and No cancels it. Any exception from building or
     * showing the dialog is logged and swallowed.
     */
    private fun showRationaleDialog(
        message: String, request: PermissionRequest
    ) { // Show the rationale dialog with the appropriate message
        try {
            AlertDialog.Builder(this).setPositiveButton(getString(R.string.yes)) { _, _ ->
                request.proceed()
            }.setNegativeButton(getString(R.string.no)) { _, _ ->
                request.cancel()
            }.setCancelable(false).setMessage(message).show()
        } catch (e: Exception) {
            Log.e(TAG, "showRationaleDialog异常:$e")
        }
    }


    /**
     * Runs only after the library confirms all three permissions are held, and it goes straight to
     * the countdown.
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    @NeedsPermission(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACTIVITY_RECOGNITION,
        Manifest.permission.BODY_SENSORS
    )
    fun doPermissionThings() {
        startSport()
    }

    /**
     * When every requested permission is granted, the session starts at once. When any is denied,
     * both denial toasts are shown and startSport is still called, so the session runs without
     * them.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when {
            PermissionUtils.verifyPermissions(*grantResults) -> startSport()
            else -> {
                onLocationPermissionDenied()
                onRecognitionPermissionDenied() //失败也允许开始运动
                startSport()
            }
        }
    }

    fun onLocationPermissionDenied() {
        val tip = getString(R.string.fine_location_permission_denied)

        showToast(tip)
    }

    fun onRecognitionPermissionDenied() {
        val tip = getString(R.string.permission_rationale_for_step)

        showToast(tip)
    }


    /**
     * The same id is used to create the channel and to build each notification, so the two must
     * stay equal.
     */
    val CHANNEL_ID = "sport_notification_id"

    /**
     * The channel has high importance and no sound. The notification built in sendNotification is
     * silent as well.
     */
    private fun createNotificationChannel() {
        val name = "运动"

        val descriptionText = "用于运动通知显示"

        val importance = NotificationManager.IMPORTANCE_HIGH

        val channel = NotificationChannel(CHANNEL_ID, name, importance).apply {
            description = descriptionText
            setSound(null, null)
        }
        val notificationManager: NotificationManager =
            getSystemService(NotificationManager::class.java)

        notificationManager.createNotificationChannel(channel)
    }


    /**
     * Called once per recorded second from the loop. Reposting under the fixed id 101 replaces the
     * previous content instead of stacking new notifications.
     */
    private fun sendNotification() {
        val notificationLayout =
            RemoteViews(EngineImpl.mContext.packageName, R.layout.view_notification_sport)
        //运动项目名称
        notificationLayout.setTextViewText(
            R.id.tv_notification_title,
            Sport.getNameFromType(Sport.getTypeFromServerName(sportType))
        )
        // Duration comes from recordCounter, and distance is shown in kilometres with two
        // decimals. For example, totalDis 123456 becomes 1.23456 and is shown as "1.23 ".
        notificationLayout.setTextViewText(R.id.tv_notification_duration, recordCounter.times())
        //刷新距离
        notificationLayout.setTextViewText(
            R.id.tv_notification_distance, String.format("%1$.2f ", totalDis / 100f / 1000)
        )

        //跳转指定页面
        val intent = Intent(this, this.javaClass).apply {
            // Because of SINGLE_TOP, tapping the notification or its full-screen intent reuses
            // this activity when it is already on top, instead of creating a second one.
            flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
        val pendingIntent = PendingIntent.getActivity(
            this,
            0,
            intent,
            PendingIntent.FLAG_IMMUTABLE
        )

        // setOngoing(true) with setAutoCancel(false) keeps the notification until
        // cancelNotification removes id 101 after the loop ends.
        val builder = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.icon_unlock)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setAutoCancel(false)
            .setOngoing(true) // 设置为常驻通知
            .setContent(notificationLayout).setFullScreenIntent(pendingIntent, true)
            .setSound(null)

        val notificationManager = NotificationManagerCompat.from(this)

        notificationManager.notify(101, builder.build())
    }

    private fun cancelNotification() {
        val notificationManager = NotificationManagerCompat.from(this)
        notificationManager.cancel(101)
    }

    /**
     * Vertical swipes switch between the brief and details panels. A move counts as a swipe once
     * the finger travels more than MIN_DISTANCE pixels from the point stored on ACTION_DOWN.
     */
    private fun initEvents() {
        binding.constraintSportBriefItem.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    downY = event.rawY
                }

                MotionEvent.ACTION_MOVE -> {
                    // The check runs on every ACTION_MOVE, so one long swipe can trigger the
                    // switch and the animation more than once.
                    if (downY - event.rawY > MIN_DISTANCE) {
                        binding.constraintSportDetailsItem.visibility = View.VISIBLE
                        binding.constraintSportBriefItem.visibility = View.GONE
                        showTextView(binding.constraintSportDetailsItem, 2)
                    }
                }
            }
            true
        }

        binding.constraintSportDetailsItem.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    downY = event.rawY
                }

                MotionEvent.ACTION_MOVE -> {
                    // This is the reverse of the brief-panel check: a downward move (rawY rising)
                    // of more than 150 pixels shows the brief panel again.
                    if ((event.rawY - downY) > MIN_DISTANCE) {
                        binding.constraintSportDetailsItem.visibility = View.GONE
                        binding.constraintSportBriefItem.visibility = View.VISIBLE
                        showTextView(binding.constraintSportBriefItem, 2)
                    }
                }
            }
            true
        }
    }

    /**
     * Mode 1 slides the view in from one height above its place. Any other mode slides it up from
     * one height below. Both animations take 300 ms, and both callers pass 2.
     */
    private fun showTextView(views: View, mode: Int) {
        if (mode == 1) {
            val animation = TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, //上下两部分
                Animation.RELATIVE_TO_SELF, (-1f), Animation.RELATIVE_TO_SELF, 0f
            )
            animation.duration = 300
            views.startAnimation(animation)
        } else {
            val set = AnimationSet(false)
            val animation = TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, //上下两部分
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f
            )
            animation.duration = 300
            set.addAnimation(animation)
            views.startAnimation(set)
        }
    }

    private fun getNavigationBarHeight(): Int {
        var result = 0
        // Looks up the system navigation bar dimension by name. The method returns 0 when the
        // resource does not exist.
        val resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId)
        }
        return result
    }

    /**
     * Shows a 4000 ms countdown dialog on the main thread and hands it a
     * SportActivityStartCountDown for this activity.
     */
    fun startSport() {
        launchMain {
            DialogManager.showCountdownDialog(this@SportActivity, 4000, SportActivityStartCountDown(this@SportActivity))
        }
    }

    /**
     * Runs the session loop on the IO dispatcher until isStop turns true. Each pass waits about
     * one second, then records or counts pause time, feeds the fitness algorithm and publishes
     * lock-screen data. Any exception is logged and ends the loop without the cleanup after it.
     */
    fun getListAndCircleData() {
        launchIO {
            try {
                // Seeding with the current total keeps calculateDisList index-aligned with
                // calculateGpsList, which the speed formula relies on.
                calculateDisList.add(totalDis)
                while (!isStop) {
                    val keyguardManager = getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
                    // When the keyguard is not active, updateLockScreen is posted to the main
                    // thread on every pass.
                    if (keyguardManager.inKeyguardRestrictedInputMode()) {
                        isLockScreen = true
                    } else {
                        launchMain { updateLockScreen() }
                    }

                    // Recording adds at most one GPS point every 5 recorded seconds. Heart rate,
                    // altitude and speed are then sampled every 4th point (20 s) and steps every
                    // 12th point (60 s).
                    if (isRecord) {

                        delay(1000)
                        recordCounter++
                        if (recordCounter % 5 == 0L) { //5秒存一次 数组
                            // The comma goes in before the new point is added, so the string never
                            // starts with a separator.
                            if (calculateGpsList.size > 0) sportGpsList.append(",")
                            sportGpsList.append(currentLng).append(",").append(currentLat)
                            calculateGpsList.add(LatLng(currentLat, currentLng))
                            displayGpsList.add(LatLng(displayLat, displayLng))
                            if (calculateGpsList.size > 1) {
                                launchMain { loadMapData() }
                                // Takes the metre distance between the last two WGS points and
                                // stores it as whole centimetres, truncated. For example, 12.345 m
                                // becomes 1234.
                                val distance =
                                    (DistanceUtil.getDistance(calculateGpsList[calculateGpsList.size - 2],
                                                              calculateGpsList[calculateGpsList.size - 1]) * 100).toInt()
                                totalDis += distance
                                calculateDisList.add(totalDis)

                                // Example: circles is 1 and totalDis is 100350, so 100350 / 100000
                                // is 1 and the first lap closes with 100350 cm. Then circles
                                // becomes 2, so the next lap waits until the total reaches 200000.
                                if (totalDis / 100000 == circles) {
                                    if (circles > 1) {
                                        circleDistance.append(",")
                                        circleDuration.append(",")
                                        circleSpeed.append(",")
                                        circleGps.append(",")
                                    }
                                    // A lap's distance is the total minus the kilometres of the
                                    // finished laps, so any overshoot past the boundary counts
                                    // toward the lap that just closed.
                                    val lapDistance = totalDis - (circles - 1) * 100000
                                    circles++
                                    circleDistance.append(lapDistance)
                                    val timeNow = DateUtils.getTime(
                                        "yyyy-MM-dd HH:mm:ss", DateUtils.getTimeText(
                                            "yyyy-MM-dd HH:mm:ss", Date()
                                        )
                                    )
                                    // The lap duration is measured from preDuration, and
                                    // preDuration then moves to now for the next lap. The lap pace
                                    // is lapDistance / 10 divided by this duration, truncated to
                                    // an integer.
                                    val lapDuration = timeNow - preDuration
                                    circleDuration.append(lapDuration)
                                    preDuration = timeNow
                                    circleGps.append(currentLng).append(",").append(currentLat)
                                    //分圈配速
                                    circleSpeed.append(((lapDistance / 10f) / lapDuration).toInt())
                                }
                                // By this point the size is at least 4, so the speed formula's
                                // index size - 4 is at least 0.
                                if (calculateGpsList.size % 4 == 0) { // 20秒存一次心率
                                    sportHrList.add(heartRate)
                                    if (heartRate > maxHeartRate) {
                                        maxHeartRate = heartRate
                                    }
                                    // The zero check lets the first sample set the minimum. A
                                    // later reading of 0 is stored in the list but never lowers
                                    // the minimum.
                                    if (minHeartRate == 0 || heartRate < minHeartRate) {
                                        minHeartRate = heartRate
                                    }
                                    sumHeartRate += heartRate
                                    avgHeartRate = sumHeartRate / sportHrList.size

                                    sportAltitudeList.add(currentAltitude.toInt())
                                    // Only new extremes replace upHeight and downHeight, so each
                                    // holds the largest distance above or below the starting
                                    // altitude seen at a 20-second sample.
                                    if (currentAltitude - originAltitude > upHeight) {
                                        upHeight = (currentAltitude - originAltitude).toInt()
                                    }
                                    if (originAltitude - currentAltitude > downHeight) {
                                        downHeight = (originAltitude - currentAltitude).toInt()
                                    }
                                    // Centimetre difference over three sample intervals, divided
                                    // by 10 and then by durationLong. For example, 6000 cm gives
                                    // 600 / 15 = 40, which getPaceValue turns into 10000 / 40 =
                                    // 250.
                                    speed = (((calculateDisList[calculateGpsList.size - 1] - calculateDisList[calculateGpsList.size - 4]) / 10F) / durationLong).toInt()
                                    // The same 15-second centimetre difference divided by 100
                                    // gives metres per second. For example, 6000 cm gives 60 / 15
                                    // = 4.0.
                                    speedForC = ((calculateDisList[calculateGpsList.size - 1] - calculateDisList[calculateGpsList.size - 4]) / 100F) / durationLong
                                    sportSpeedList.add(speed)
                                    if (speed > maxSpeed) {
                                        maxSpeed = speed
                                    }
                                    sumSpeed += speed
                                    avgSpeed = sumSpeed / sportSpeedList.size
                                }
                                // Steps are stored as the running session total at each minute
                                // mark, not as the steps taken within that minute.
                                if (calculateGpsList.size % 12 == 0) { //60秒存一次步频
                                    stepCountList.add(currentStepCount - originStepCount)
                                }
                            }
                        }
                        // Both the notification and the on-screen text refresh once per recorded
                        // second, even between GPS samples.
                        sendNotification()
                        launchMain { refreshSportTexts() }
                    } else {
                        // In the pause branch only pauseCounter advances, and the fitness update
                        // below is told the session is paused through the 0 flag.
                        delay(1000)
                        pauseCounter++
                    }
                    // This runs on both branches, so fitnessParaOut keeps updating during pauses
                    // with the last speedForC and heart rate.
                    sportFitness.updateFitnessAlgorithm(speedForC.toFloat(),
                                                        heartRate,
                                                        if (isRecord) 1 else 0,
                                                        fitnessParaOut)
                    launchMain { refreshCalories() }
                    // Packs the current totals, with calories taken from fitnessParaOut[0]
                    // truncated, for the lock-screen view.
                    val lockData = LockSportData(sportType,
                                                 totalDis,
                                                 recordCounter,
                                                 speed,
                                                 currentStepCount - originStepCount,
                                                 fitnessParaOut[0].toInt())
                    // Posted as sticky, so a subscriber that registers later still receives the
                    // latest snapshot.
                    KMessageCenter.buildMessage()
                        .setTag(EventMessage.EVENT_LOCK_SCREEN_UPDATE)
                        .setData(lockData).postSticky()

                }
                // Reached only when the loop exits normally. The notification is removed, the
                // fitness algorithm is released and the activity is finished on the main thread.
                cancelNotification()

                sportFitness.deinitFitnessAlgorithm()
                launchMain { finishSportActivity() }
            } catch (e: Exception) {
                Log.e(TAG, "getListAndCircleData异常:$e")
            }
        }
    }


    /**
     * Returns one colour per input point. The first pass finds the shortest and longest gaps
     * between consecutive points, with 0.0 meaning "not set yet". The second pass maps each gap
     * onto a hue between hsvLow and hsvHigh, and the last point gets text_color.
     */
    fun calculateLineColor(latlngData: List<LatLng>): MutableList<Int> {
        var latLngDistance = 0.0
        var latLngDistanceMin = 0.0
        var latLngDistanceMax = 0.0
        for (i in latlngData.indices) {
            if (i == latlngData.size - 1) break
            latLngDistance =
                DistanceUtil.getDistance(latlngData[i], latlngData[i + 1])
            if (latLngDistanceMin == 0.0) {
                latLngDistanceMin = latLngDistance
            }
            if (latLngDistanceMax == 0.0) {
                latLngDistanceMax = latLngDistance
            }
            if (latLngDistance < latLngDistanceMin) {
                latLngDistanceMin = latLngDistance
            } else if (latLngDistance > latLngDistanceMax) {
                latLngDistanceMax = latLngDistance
            }
        }


        // Both hue endpoints come from the same colour resource, so every interpolated hue equals
        // that colour's hue, drawn at full saturation and value.
        val hsvLow = FloatArray(3)
        Color.colorToHSV(getColor(R.color.text_color), hsvLow)
        val hsvHigh = FloatArray(3)
        Color.colorToHSV(getColor(R.color.text_color), hsvHigh)


        val newColors = mutableListOf<Int>()
        for (i in latlngData.indices) {
            if (i == latlngData.size - 1) {
                newColors.add(getColor(R.color.text_color))
                break
            } else {
                latLngDistance =
                    DistanceUtil.getDistance(latlngData[i], latlngData[i + 1])
                // The fraction is 0 for the shortest gap and 1 for the longest. For example, with
                // gaps from 5 m to 15 m, a 10 m gap gives 0.5.
                var hsvFrac = (latLngDistance - latLngDistanceMin) / (latLngDistanceMax - latLngDistanceMin)
                var hsv = hsvLow[0] + (hsvHigh[0] - hsvLow[0]) * hsvFrac
                var speedHsv = floatArrayOf(hsv.toFloat(), 1F, 1F)
                newColors.add(Color.HSVToColor(speedHsv))
            }
        }
        return newColors
    }

    /**
     * Draws the track as a 10-pixel geodesic gradient polyline with one colour per point, plus a
     * centred start marker at the first point.
     */
    fun loadDataToMap(latlngData: List<LatLng>) {
        // Tracks of two points or fewer are not drawn.
        if (latlngData.size <= 2) return

        val start = latlngData.first()
        val bdMap = aMap

        val newColors = calculateLineColor(latlngData)

        // Each call adds new overlays and replaces the stored references, so the overlays from
        // earlier calls stay on the map unless they are removed elsewhere.
        lineOverlay = bdMap.addOverlay(
            PolylineOptions().width(10).points(latlngData).isGeodesic(true).isGradient(true)
                .colorsValues(
                    newColors
                )
        )

        val startMarker =
            MarkerOptions().position(start).anchor(0.5f, 0.5f).draggable(false).icon(startPointBD)
        startOverlay = bdMap.addOverlay(startMarker)
    }

    /**
     * Fills the passed record from the session accumulators. The function is suspend because it
     * calls the home-data repository to find today's activity index.
     */
    suspend fun saveSportData(sportData: SportData) {
        sportData.endSportTime = DateUtils.getTimeText("yyyy-MM-dd HH:mm:ss", Date())
        // actTime counts only recorded seconds, since paused seconds go to restTime.
        sportData.actTime = recordCounter.toInt()
        sportData.restTime = pauseCounter
        sportData.distance = totalDis
        sportData.stepCount = currentStepCount - originStepCount
        sportData.upHeight = upHeight
        sportData.downHeight = downHeight
        sportData.avgSpeed = avgSpeed
        sportData.maxSpeed = maxSpeed
        sportData.avgHeartrate = avgHeartRate
        sportData.maxHeartrate = maxHeartRate
        sportData.minHeartrate = minHeartRate
        sportData.stepData = stepCountList.joinToString(",")
        sportData.heartrateData = sportHrList.joinToString(",")
        sportData.gpsData = sportGpsList.toString()
        sportData.speedData = sportSpeedList.joinToString(",")
        sportData.pressureData = sportAltitudeList.joinToString(",")
        sportData.lapsData = circleDuration.toString()
        sportData.lapsDistanceData = circleDistance.toString()
        sportData.lapsGpsData = circleGps.toString()
        sportData.lapsPace = circleSpeed.toString()
        sportData.heartrateRangeData = "0,0,0,0,0"
        // Without a bound device, the watch address, name and version fields fall back to the
        // phone's Build values.
        sportData.watchMac = if (bondDevice?.address == null) Build.VERSION.RELEASE else bondDevice?.address
        sportData.watchName = bondDevice?.name ?: Build.DEVICE
        sportData.watchVersion = if (bondDevice?.getWatchVersion() == null) Build.VERSION.SDK else bondDevice?.getWatchVersion()

        // Converts the raw float outputs of the fitness algorithm into stored integers. For
        // example, fitnessParaOut[0] of 0.2 gives calories 200, and fitnessParaOut[3] of 30 gives
        // stamina 70.
        sportData.stamina = 100 - fitnessParaOut[3].toInt()
        sportData.calories = (fitnessParaOut[0] * 1000).toInt()
        sportData.aerobicEffect = (fitnessParaOut[1] * 10).toInt()
        sportData.anaerobicEffect = (fitnessParaOut[2] * 10).toInt()

        // Queries the server's home data for today's date and the bound device. When info is null
        // the base is 0, so the first activity gets index 1.
        val activityIndex = HomeDataRepository.getInstance()
            .getHomeDataByServerNew(DateUtils.getTimeText("yyyy-MM-dd", Date()),
                                    bondDevice?.address ?: "",bondDevice?.name?:"").info?.index ?: 0

        sportData.activityIndex = activityIndex + 1 //活动编号

        sportData.synchronizeTime = DateUtils.getTimeText("yyyy-MM-dd HH:mm:ss", Date())
        // Reads startSportTime, so that field must already be set in the yyyy-MM-dd HH:mm:ss
        // format before this method runs.
        sportData.timeStamp = DateUtils.getTime("yyyy-MM-dd HH:mm:ss", sportData.startSportTime)
        sportData.province = GlobalObject.locationProvince
        sportData.city = GlobalObject.locationCity
        sportData.district = GlobalObject.locationDistrict
        sportData.address = GlobalObject.locationAddress


    }

    /**
     * On success, broadcasts EVENT_SPORT_CHANGE with true. On failure, it only logs the remark and
     * nothing is retried.
     */
    suspend fun uploadSportData(sportData: SportData) {
        val result = SportDataRepository.getInstance().uploadSportData(sportData)
        if (result.isSuccess) {
            Log.d(TAG, "上传运动数据成功")
            KMessageCenter.buildMessage().setTag(EventMessage.EVENT_SPORT_CHANGE).setData(true).post()
        } else {
            LogUtils.e(TAG, "【上传运动数据失败】" + result.remark)
        }
    }

    /**
     * Rounds to the given number of decimals with banker's rounding. Because BigDecimal(double)
     * uses the exact binary value, a number like 0.1234565 may round by its exact stored digits
     * and not by its printed form.
     */
    fun formatDoubleToFiveDecimalPlaces(double: Double,size:Int): Double {
        return BigDecimal(double).setScale(size, RoundingMode.HALF_EVEN).toDouble()
    }

    /**
     * Both branches give the same result. A speed of 0 shows "__"; otherwise 10000 divided by the
     * speed in integer division goes to Sport.formatPace, so 40 gives 250.
     */
    fun getPaceValue(speedValue: Int, watchName: String = ""): String {
        if (watchName.contains("TA100")) {
            return if (speedValue == 0) "__" else Sport.formatPace(10000 / (speedValue))
        } else {
            return if (speedValue == 0) "__" else Sport.formatPace(10000 / (speedValue))
        }
    }

    /**
     * Returns full years only, so the count goes up on the birthday itself. A string that does not
     * match yyyy-MM-dd throws DateTimeParseException.
     */
    fun calculateAge(birthDateString: String): Int {
        val dateFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
        val birthDate = LocalDate.parse(birthDateString, dateFormatter)
        val today = LocalDate.now()
        return Period.between(birthDate, today).getYears()
    }

    /**
     * Returns 0 only when user info exists and userSex is 0. A missing user or any other value
     * gives 1.
     */
    fun getSex(): Int {
        val userInfo: UserInfo? = GlobalObject.userInfo
        return if (userInfo != null && userInfo.userSex == 0) 0 else 1
    }

    /**
     * Stores each heart-rate message in heartRate, where the recording loop reads it.
     */
    @KSubscriber(tag = EventMessage.EVENT_SPORT_HR)
    fun displayEcgBattery(data: Int) {
        heartRate = data
    }

    /**
     * Only the location accuracy is read, and nothing uses it. The listener exists so onDestroy
     * can pass it to removeUpdates.
     */
    var locationListener: LocationListener = LocationListener { location ->
        val accuracy = location.accuracy
    }

    /**
     * Checks only whether the GPS provider is enabled, not whether location permission is granted.
     */
    fun isAccurateLocationEnabled(): Boolean {
        val locationManager =
            getSystemService(Context.LOCATION_SERVICE) as android.location.LocationManager
        val gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        return gpsEnabled
    }

    /**
     * Chooses one of four GPS signal icons based on how many visible satellites have a
     * carrier-to-noise density above 35 dB-Hz.
     */
    val callback = object : GnssStatus.Callback() {
        override fun onSatelliteStatusChanged(status: GnssStatus) {
            // 获取卫星总数
            val satelliteCount = status.satelliteCount
            //信号卫星数

            var noise = 0
            for (i in 0 until status.satelliteCount) {
                // 获取卫星信号强度
                val cn0 = status.getCn0DbHz(i);
                // Despite its name, noise counts the strong satellites, those above 35 dB-Hz.
                if (cn0 > 35) noise++
            }

            // Uses integer thirds. With 12 satellites, 3 strong gives level 1, 5 gives level 2,
            // and 8 or more gives level 3. With fewer than 3 satellites and at least one strong,
            // satelliteCount / 3 is 0, so the icon goes straight to level 3.
            if (satelliteCount == 0 || noise == 0) {
                binding.ivGpsSignal.setImageResource(R.drawable.icon_gps_signal0)
            } else if (noise < satelliteCount / 3) {
                binding.ivGpsSignal.setImageResource(R.drawable.icon_gps_signal1)
            } else if (noise < satelliteCount / 3 * 2) {
                binding.ivGpsSignal.setImageResource(R.drawable.icon_gps_signal2)
            } else {
                binding.ivGpsSignal.setImageResource(R.drawable.icon_gps_signal3)
            }
        }

    }
    /**
     * A swipe must move more than this many raw pixels before the panels switch.
     */
    private val MIN_DISTANCE = 150

}
