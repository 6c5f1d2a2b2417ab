/*
 * A foreground service that runs the phone's location while a bound watch is on its location page,
 * and forwards sampled GPS fixes to that watch. onStartCommand sets the sampling interval,
 * rebuilds the LocationClient, registers MyLocationListener and calls startTimer. startTimer
 * starts location and a 5-second watchdog that stops it again when the device is busy or has left
 * the location page. The listener counts good fixes and, on every sampleTime-th one, converts
 * GCJ-02 to WGS-84 and sends it to a Watch900 or Watch2000 on an IO coroutine. mTimer, locCount
 * and reCount are shared between timer coroutines and location callbacks.
 */
package com.velretra.beidou.watch.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.util.Log

import androidx.core.app.NotificationCompat

import com.baidu.location.BDLocation
import com.baidu.location.BDLocationListener
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.baidu.mapapi.model.LatLng
import com.velretra.base.KApplication
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.activity.base.SplashActivity
import com.velretra.beidou.watch.ble.BoundDeviceManager
import com.velretra.beidou.watch.ble.cons.DeviceState
import com.velretra.beidou.watch.ble.devicemodule.Watch2000
import com.velretra.beidou.watch.ble.devicemodule.Watch900
import com.velretra.beidou.watch.ble.modelProtoBuf.LocationInfo2000
import com.velretra.beidou.watch.helper.LogUtils
import com.velretra.beidou.watch.helper.MapUtils

import java.util.Timer
import java.util.TimerTask

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Started only, never bound, because onBind returns null; START_STICKY lets the system restart it
 * after it is killed.
 */
class LocationService : Service() {
    val TAG = "LocationService"
    private var mLocationClient: LocationClient? = null
    var mMyLocationListener = MyLocationListener()
    private var mTimer: Timer? = null
    var latlng: LatLng? = null
    /**
     * Used twice, as the scan span in seconds and as the upload divisor: with 5 the client scans
     * every 5000 ms and fixes 1, 6, 11… are uploaded.
     */
    var sampleTime: Long = 5 //定位间隔（秒），每sampleTime次定位上传一次
    /**
     * Accepted fixes since the last startTimer; a failed fix resets it to 0.
     */
    var locCount: Long = 0
    /**
     * Consecutive watchdog polls that found the watch off its location page; 0 after any poll that
     * finds it there.
     */
    var reCount = 0              //连续定位到非定位界面次数
    override fun onCreate() {
        super.onCreate()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // TA600, TA610 and TA700 names get 5; any other name, or no master device, gives 1, so
        // every fix is uploaded at a 1000 ms span.
        sampleTime =
            if (BoundDeviceManager.getMasterDevice()?.name?.contains("TA600") == true) 5 else if (BoundDeviceManager.getMasterDevice()?.name?.contains(
                    "TA610"
                ) == true
            ) 5 else if (BoundDeviceManager.getMasterDevice()?.name?.contains("TA700") == true) 5 else 1
        // Privacy consent is set before a LocationClient is constructed, because the constructor
        // below depends on it.
        LocationClient.setAgreePrivacy(true)
        try {
            //声明LocationClient类
            mLocationClient?.unRegisterLocationListener(mMyLocationListener)
            mLocationClient?.stop()
            mLocationClient = LocationClient(getApplicationContext())
            //设置定位参数
            mLocationClient!!.setLocOption(setLocationClientOption())
            //开启前台定位
            mLocationClient!!.enableLocInForeground(1, initNotification())
            //注册定位监听
            mLocationClient!!.registerLocationListener(mMyLocationListener)
            //开启定时器
            startTimer()
        } catch (e: Exception) {
            // On failure the watchdog is not started, but the service stays alive and sticky.
            LogUtils.e(TAG, "定位开启失败：$e")
        }
        return START_STICKY
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onDestroy() {
        // stopTimer runs on an IO coroutine, so it may finish after super.onDestroy returns;
        // @Synchronized orders it against startTimer.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                stopTimer()
            } catch (e: Exception) {
                Log.e(TAG, "停止定位定时器异常:$e")
            }
        }
        super.onDestroy()

    }

    //开启定时器
    @Synchronized
    private fun startTimer() {
        LogUtils.d(TAG, "开始定位定时器")
        // Requires onStartCommand to have built the client first.
        if (mLocationClient == null) return
        mLocationClient!!.start()
        // Only one watchdog may exist; the previous one is cancelled before a new one replaces it.
        if (mTimer != null) {
            mTimer!!.cancel()
            mTimer = null
        }
        locCount = 0//定位次数清零
        reCount = 0
        mTimer = Timer()
        // The task captures its own Timer so stopTimerIf can ignore it once a newer timer has
        // replaced mTimer.
        val timer = mTimer
        mTimer!!.schedule(object : TimerTask() {
            override fun run() {
                CoroutineScope(Dispatchers.IO).launch {
                    // Busy means not READYSEND, or isSyncing/isWriteFlash true or null; a missing
                    // master device also counts as busy, since its state is null.
                    if (BoundDeviceManager.getMasterDevice()?.state != DeviceState.READYSEND ||
                        BoundDeviceManager.getMasterDevice()?.isSyncing != false ||
                        BoundDeviceManager.getMasterDevice()?.isWriteFlash != false
                    ) {
                        LogUtils.d(TAG, "设备忙，停止定位")
                        stopTimerIf(timer) //停止定位
                        return@launch
                    }
                    //判断当前页面状态，非定位界面达到3次停止定位
                    if (BoundDeviceManager.getMasterDevice()?.name?.contains("TA600") == true ||
                        BoundDeviceManager.getMasterDevice()?.name?.contains("TA610") == true
                    ) {
                        // 请求手表状态
                        val device = BoundDeviceManager.getMasterDevice() as Watch900
                        val chargingStatus = device.requestWatchPageStatus()
                        // A returned 1 is treated as the location page; any other value counts as
                        // a miss.
                        if (chargingStatus == 1) { //定位
                            reCount = 0
                            LogUtils.d(TAG, "定位页面，继续定位")
                            return@launch
                        } else {
                            reCount++
                            LogUtils.d(TAG, "非定位页面 currentPage=$chargingStatus，reCount=$reCount")
                            // Example: three polls that miss give reCount 1, 2, 3, so location
                            // stops on the third poll, about 15 s after the first miss.
                            if (reCount >= 3) {//准备停止定位
                                stopTimerIf(timer) //停止定位
                            }
                        }
                    } else {
                        // Every other device is treated as a Watch2000, where page 2 is the
                        // location page; a null page counts as a miss.
                        val device = BoundDeviceManager.getMasterDevice() as Watch2000
                        val currentPage = device.getCurrentPage()
                        if (currentPage == null || currentPage != 2) {
                            reCount++
                            LogUtils.d(TAG, "非定位页面 currentPage=$currentPage，reCount=$reCount")
                            if (reCount >= 3) {//准备停止定位
                                stopTimerIf(timer) //停止定位
                            }
                        } else {//定位界面
                            reCount = 0
                            LogUtils.d(TAG, "定位页面，继续定位")
                        }
                    }
                }
            }
        }, 5000, 5000) //5秒后执行，间隔5秒
    }

    /**
     * Cancels the watchdog and stops location but keeps the client, so a later startTimer can
     * restart the same instance.
     */
    @Synchronized
    internal fun stopTimer() {
        LogUtils.d(TAG, "停止定位定时器")
        if (mTimer != null) {
            mTimer!!.cancel()
            mTimer = null //清空定时器
        }
        mLocationClient?.stop()
    }

    @Synchronized
    private fun stopTimerIf(timer: Timer?) {
        // Identity comparison: a task from a replaced timer finds mTimer !== its timer and does
        // nothing.
        if (mTimer === timer) stopTimer()
    }

    private fun initNotification(): Notification {
        // Creating a channel whose ID already exists does not add a second channel, so this is
        // repeated on every start.
        val CHANNELID = "my_service"
        val CHANNELNAME = "定位通知"
        val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        manager.createNotificationChannel(
            NotificationChannel(
                CHANNELID, CHANNELNAME, NotificationManager.IMPORTANCE_DEFAULT
            )
        )
        //设置点击事件
        val intent = Intent(this, KApplication.getKApplication().topActivity?.javaClass ?: SplashActivity::class.java)
        val pendingIntent = PendingIntent.getActivity(
            this, 0, intent, PendingIntent.FLAG_IMMUTABLE
        )
        val notification = NotificationCompat.Builder(this, CHANNELID)
            .setContentText("监测到您的手表正在定位中，为了保证及时同步数据，请勿关闭APP。")
            .setSmallIcon(R.mipmap.ic_launcher).setContentIntent(pendingIntent).build()
        return notification
    }

    private fun setLocationClientOption(): LocationClientOption {
        val locationOption = LocationClientOption()
        locationOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy) //定位模式，高精度，低功耗，仅设备
        // Seconds to ms: sampleTime 5 gives 5000, 1 gives 1000, the minimum the client honours.
        locationOption.setScanSpan(sampleTime.toInt() * 1000) //可选，设置发起连续定位请求的间隔，需设置1000ms及以上才生效，单位ms
        // Results come in GCJ-02, which is why the listener converts to WGS-84 before sending.
        locationOption.setCoorType("gcj02") //可选，设置定位结果的坐标系类型，默认gcj02，gcj02：国测局坐标；bd09ll：百度经纬度坐标；bd09：百度墨卡托坐标；海外地区定位，无需设置坐标类型，统一返回wgs84类型坐标
        //可选，设置首次定位时生效的定位模式，默认高精度定位（GPS优先）。SDK会根据首次定位时GPS信号强弱，选择最优的定位模式。海外地区定位，无需设置。
        locationOption.setFirstLocType(LocationClientOption.FirstLocType.ACCURACY_IN_FIRST_LOC)
        locationOption.setIsNeedLocationDescribe(false) //可选，设置是否需要地址描述
        locationOption.setIsNeedLocationPoiList(false) //可选，设置是否需要设备POI结果
        locationOption.setLocationNotify(true) //可选，默认false，设置是否当GPS有效时按照1S1次频率输出GPS结果
        //可选，设置开启GNSS定位
        locationOption.setOpenGnss(true)
        locationOption.setIsNeedAddress(false) //可选，设置是否需要地址信息，默认不需要
        locationOption.setNeedNewVersionRgc(false) //可选，设置是否使用最新版的逆地理解析服务，默认关闭
        locationOption.setIsNeedAltitude(true) //可选，设置定位结果是否需要海拔，默认不需要，需要海拔请设置为true
        return locationOption
    }

    inner class MyLocationListener : BDLocationListener {
        override fun onReceiveLocation(location: BDLocation) {
            LogUtils.d(TAG, "手机定位回调：location= $location")
            // Only locType 61 with coordinates that are neither 0.0 nor Double.MIN_VALUE passes;
            // anything else resets locCount.
            if (location.locType == 61 && location.latitude != 0.0 &&
                location.longitude != 0.0 && location.latitude != Double.MIN_VALUE && location.longitude != Double.MIN_VALUE
            ) {//定位成功（61：GPS定位结果）
                // Fixes that arrive while the device is busy are dropped without counting, so the
                // sampling phase does not advance.
                if (BoundDeviceManager.getMasterDevice()?.state == DeviceState.READYSEND && BoundDeviceManager.getMasterDevice()?.isSyncing == false &&
                    BoundDeviceManager.getMasterDevice()?.isWriteFlash == false
                ) {
                    locCount++
                    if ((locCount - 1) % sampleTime == 0L) {//定时采样上传
                        CoroutineScope(Dispatchers.IO).launch {
                            try {
                                if (BoundDeviceManager.getMasterDevice()?.name?.contains("TA600") == true
                                    || BoundDeviceManager.getMasterDevice()?.name?.contains("TA610") == true
                                ) {
                                    // Hemisphere letters are sent separately, so the coordinates
                                    // below are sent as absolute values.
                                    var n_y = "N"    //北纬
                                    var s_y = "E"    //东经
                                    if (location.latitude < 0.0) {
                                        n_y = "S"
                                    }                                     //南纬
                                    if (location.longitude < 0.0) {
                                        s_y = "W"
                                    }      //西经
                                    //回传手机gps坐标系需转换
                                    var latitude = Math.abs((MapUtils.GCJ2WGSLat(location.latitude, location.longitude) * 100000.0).toInt())
                                    var longitude = Math.abs((MapUtils.GCJ2WGSLon(location.latitude, location.longitude) * 100000.0).toInt())
                                    // Altitude in tenths of a metre: 123.4 m gives 1234; any value
                                    // that truncates to 0 is sent as -100000 instead.
                                    var altitude = (location.altitude * 10.0).toInt()
                                    if (altitude == 0) altitude = -100000
                                    LogUtils.e(
                                        TAG,
                                        "${BoundDeviceManager.getMasterDevice()?.name}发送位置信息:$latitude: $longitude"
                                    )
                                    val device = BoundDeviceManager.getMasterDevice() as Watch900
                                    device.phoneLocation(latitude, n_y, longitude, s_y, altitude, 1)
                                } else {
                                    //回传的gps坐标系需转换
                                    var latitude = MapUtils.GCJ2WGSLat(location.latitude, location.longitude).toFloat()
                                    var longitude = MapUtils.GCJ2WGSLon(location.latitude, location.longitude).toFloat()
                                    var altitude = location.altitude.toFloat() //米
                                    // Altitudes above 9000 m are replaced with 500 m before
                                    // sending.
                                    if (altitude > 9000.0f) altitude = 500.0f
                                    val locationInfo = LocationInfo2000()
                                    locationInfo.setLatitude(latitude)
                                    locationInfo.setLongitude(longitude)
                                    locationInfo.setAltitude(altitude)
                                    LogUtils.e(TAG, "${BoundDeviceManager.getMasterDevice()?.name}发送位置信息:$locationInfo")
                                    val device = BoundDeviceManager.getMasterDevice() as Watch2000
                                    device.syncLocationInfo(locationInfo)
                                }
                            } catch (e: Exception) {
                                // Catches failed casts and failed sends alike; the fix has already
                                // been counted, so the next upload waits for the next sampling
                                // slot.
                                LogUtils.e(TAG, "${BoundDeviceManager.getMasterDevice()?.name}发送位置信息失败:$e")
                            }
                        }
                    }
                }
            } else {//定位失败
                // Restarts the sampling phase so the next good fix is uploaded immediately.
                locCount = 0
                LogUtils.e(
                    TAG, "定位失败：errorCode=" + location.locType + ", locTypeDescription=" +
                            location.locTypeDescription
                )
            }
        }
    }
}
