/*
 * Keeps app-wide mutable state (sync and log flags, user info, the last location fix) in one
 * singleton, along with helpers that map a BLE device's name and model to image resources and
 * display names, and a Baidu location request. Every field is a plain var with no synchronization,
 * so all callers read and write the same shared values. clear() resets only some of these fields.
 * startMyLocation writes each usable fix into myLocation, myAddress, altitude and the location
 * strings before it notifies the optional listener. The device helpers test substrings in a fixed
 * order, and the first match wins.
 */
package com.velretra.beidou.watch.global

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ApplicationInfo
import com.baidu.location.Address
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.baidu.mapapi.model.LatLng
import com.velretra.base.getString
import com.velretra.beidou.watch.App
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.ble.BaseDeviceInfo
import com.velretra.beidou.watch.ble.model700.CaffeineRespInfo
import com.velretra.beidou.watch.data.model.UserInfo
import java.util.Locale

// 全局变量&方法
@SuppressLint("StaticFieldLeak")
object GlobalObject {

    const val TAG = "GlobalObject"

    /**
     * 清理全局变量
     */
    fun clear() {
        // Only these fields are reset; isMapKalman goes back to its default of true, while IMEI,
        // userInfoNet, the location strings, altitude, isHighMode and caffeineInfo keep their
        // values.
        isMapKalman = true
        isSportLogMode = false
        isWriteFlash = false
        isLoging = false
        isSleepLoging = false
        myLocation = null
        myAddress = null
        userInfo = null
    }

    var IMEI = "" // IMEI号
    var iPAddress = "" // 本地ip
    /**
     * IPAddress delegates to iPAddress through a property reference, so both names share one
     * value; both would otherwise generate getIPAddress/setIPAddress on the JVM, hence the renamed
     * accessors.
     */
    @get:JvmName("ipAddressAlias") @set:JvmName("ipAddressAlias") var IPAddress by ::iPAddress
    var isAllBleScan = false // 是否扫描所有设备
    /**
     * Delegates to isAllBleScan; only the setter is renamed because both properties would
     * otherwise generate the same setAllBleScan.
     */
    @set:JvmName("allBleScanAlias") var allBleScan by ::isAllBleScan
    var smsIndex = 0 // 发送短信的序列
    /**
     * Declared as a read-only List, so callers replace the whole list by assignment rather than
     * adding to it.
     */
    var appInstalled:List<ApplicationInfo> = mutableListOf()// 获取已安装应用信息

    var isCloseAutoBleSync = false // 是否关闭蓝牙自动同步
    var isEnableDebugWatchLog = false // 是否打开手表日志
    var isEnableBt = false

    var isMapKalman = true // 地图是否卡尔曼滤波处理
    var isOpenHSProtocol = false // 是否打开HS协议

    /**
     * Accessors are renamed so they do not clash with the explicit getUserInfo() below; the same
     * applies to userInfoNet and its get/set functions.
     */
    @get:JvmName("userInfo") @set:JvmName("userInfo")
    var userInfo: UserInfo? = null // 用户信息
    fun getUserInfo() = userInfo
    @get:JvmName("userInfoNet") @set:JvmName("userInfoNet")
    var userInfoNet : UserInfo? = null
    fun getUserInfoNet() = userInfoNet
    fun setUserInfoNet(info: UserInfo?) { userInfoNet = info }
    var isSportLogMode = false
    /**
     * Same setter-clash rename as allBleScan; reads and writes go to isSportLogMode.
     */
    @set:JvmName("sportLogModeAlias") var sportLogMode by ::isSportLogMode
    var isWriteFlash = false // 是否写入flash模式
    /**
     * The generated isLoging()/setLoging() would collide with the explicit functions that follow,
     * so the JVM accessors become isLogingFlag.
     */
    @get:JvmName("isLogingFlag") @set:JvmName("isLogingFlag")
    var isLoging = false // 是否正在同步运动数据
    fun isLoging() = isLoging
    fun setLoging(on: Boolean) { isLoging = on }
    var isSleepLoging = false // 是否正在同步睡眠数据
    var isAppForeground = false // 应用是否在前台
    var isMetronome = false

    var myLocation : LatLng? = null // 定位,位置
    var myAddress: Address? = null // 定位,详细地址

    var locationProvince = "" // 定位,省份
    var locationCity = "" // 定位,城市
    var locationDistrict = "" // 定位,地区
    var locationAddress = "" // 定位,地址

    var altitude: Double? = null // 海拔

    /**
     * Same rename pattern as isLoging, so that isHighMode()/setHighMode() can be declared
     * explicitly.
     */
    @get:JvmName("isHighModeFlag") @set:JvmName("isHighModeFlag")
    var isHighMode = false
    fun isHighMode() = isHighMode
    fun setHighMode(on: Boolean) { isHighMode = on }

    var caffeineInfo: CaffeineRespInfo? = null

    const val XFSpeechAppID = "YOUR_XF_SPEECH_APP_ID"
    /**
     * Exposes the compile-time constant under a second property name; both always return the same
     * text.
     */
    val xFSpeechAppID get() = XFSpeechAppID


    /**
     * Checks run in order and the first name match returns; a null device or name fails every
     * check and falls through to the syntime5 icon. For example, name "TA700B_x" with model
     * "TA700B_G" gives the G icon, and "TA3700" or "TH902" names with no earlier match reach their
     * own branch or the default.
     */
    fun getWatchIcon(deviceInfo: BaseDeviceInfo?): Int {

        if (deviceInfo?.name?.contains("TA806") == true) {
            return R.mipmap.icon_syntime1_middle
        }
        // Inside the branch deviceInfo is smart-cast to non-null because the safe-call chain
        // returned true; the model must match exactly, and any other model uses the default
        // syntime2 icon.
        if (deviceInfo?.name?.contains("TA900") == true) {
            return when {
                deviceInfo.model == "TA900" -> R.mipmap.icon_syntime2_middle
                deviceInfo.model == "TA903" -> R.mipmap.icon_syntime2_middle_white
                deviceInfo.model == "TA907" -> R.mipmap.icon_syntime2_middle_jl
                else -> R.mipmap.icon_syntime2_middle
            }
        }

        if (deviceInfo?.name?.contains("TA600") == true) {
            return R.mipmap.icon_astrolink_middle
        }

        if (deviceInfo?.name?.contains("TA610") == true) {
            return R.mipmap.icon_astrolink2_middle
        }

        if (deviceInfo?.name?.contains("TA2000") == true) {
            return when {
                deviceInfo.model == "TA2000" -> R.mipmap.icon_syntime3_middle
                deviceInfo.model == "TA2003" -> R.mipmap.icon_syntime3_middle_white
                else -> R.mipmap.icon_syntime3_middle
            }

        }

        if (deviceInfo?.name?.contains("TA700S") == true) {
            return R.mipmap.icon_astrolink_s_middle
        }

        if (deviceInfo?.name?.contains("TA700G") == true) {
            return R.mipmap.icon_astrolink_g_middle
        }

        if (deviceInfo?.name?.contains("TA700B") == true) {
            // A null model makes contains yield null, so the comparison is false and the S icon is
            // used.
            return if (deviceInfo.model?.contains("TA700B_G") == true)
                R.mipmap.icon_astrolink_g_middle
            else
                R.mipmap.icon_astrolink_s_middle
        }

        if (deviceInfo?.name?.contains("TA3000") == true) {
            return R.mipmap.icon_syntime5_middle
        }

        if (deviceInfo?.name?.contains("TH902") == true) {
            return R.mipmap.icon_ecg_middle
        }

        return R.mipmap.icon_syntime5_middle
    }

    /**
     * Follows the same order as getWatchIcon, but TA600 and TA610 share one frame, TA2000 ignores
     * the model, and TH902 has no branch, so it gets the default syntime5 frame.
     */
    fun getWatchBottomFrame(deviceInfo: BaseDeviceInfo?): Int {

        if (deviceInfo?.name?.contains("TA806") == true) {
            return R.mipmap.icon_syntime1_bottom_frame
        }
        if (deviceInfo?.name?.contains("TA900") == true) {
            return when {
                deviceInfo.model == "TA900" -> R.mipmap.icon_syntime2_bottom_frame
                deviceInfo.model == "TA903" -> R.mipmap.icon_syntime2_white_bottom_frame
                deviceInfo.model == "TA907" -> R.mipmap.icon_syntime2_jl_bottom_frame
                else -> R.mipmap.icon_syntime2_bottom_frame
            }
        }

        if (deviceInfo?.name?.contains("TA600") == true) {
            return R.mipmap.icon_astrolink_bottom_frame
        }
        if (deviceInfo?.name?.contains("TA610") == true) {
            return R.mipmap.icon_astrolink_bottom_frame
        }

        if (deviceInfo?.name?.contains("TA2000") == true) {
            return R.mipmap.icon_syntime3_bottom_frame
        }

        if (deviceInfo?.name?.contains("TA700S") == true) {
            return R.mipmap.icon_astrolink_s_bottom_frame
        }

        if (deviceInfo?.name?.contains("TA700G") == true) {
            return R.mipmap.icon_astrolink_g_bottom_frame
        }

        if (deviceInfo?.name?.contains("TA700B") == true) {
            return if (deviceInfo.model?.contains("TA700B_G") == true)
                R.mipmap.icon_astrolink_g_bottom_frame
            else
                R.mipmap.icon_astrolink_s_bottom_frame
        }

        if (deviceInfo?.name?.contains("TA3000") == true) {
            return R.mipmap.icon_syntime5_bottom_frame
        }
        return R.mipmap.icon_syntime5_bottom_frame
    }

    /**
     * The first matching substring decides the name. With name "TA3000_ab" and model "TA3000_20"
     * the result is "SYNTIME5 " plus the title_dlc string, and any other TA3000 model gives
     * "SYNTIME5 MAX"; names matching nothing get the fixed fallback text.
     */
    fun getShowBoundNameNoMac(name: String, model:String): String {
        return when {
            name.contains("TA806") -> "SYNTIME1"
            name.contains("TA900") ->
                if (model == "TA907") {
                    "SYNTIME时频器材"
                }
                else {"SYNTIME2"}
            name.contains("TH902") -> "ECG+ "
            name.contains("TA600") ||
                    name.contains("TA610")  -> "ASTROLINK"
            name.contains("TA2000") -> "SYNTIME3"
            name.contains("TA700S") -> "ASTROLINK S"
            name.contains("TA700G") -> {
                "ASTROLINK G"
            }
            name.contains("TA3000") -> {
                if (model == "TA3000_20") {
                    "SYNTIME5 ${ getString(R.string.title_dlc)}"
                } else {
                    "SYNTIME5 MAX"
                }
            }
            name.contains("TA3700") -> {
                "S5 HYBIRD"
            }
            name.contains("TA700B") -> {
                "ASTROLINK B"
            }
            else -> "非法设备"
        }
    }
    /**
     * Matches by prefix, except TA700B, which uses contains. It then appends the uppercased last
     * segment after a family-specific separator, "-" for TA900, TA600/TA610 and TA2000 and "_" for
     * the rest. For example, "TA900-ab12" becomes "SYNTIME2_AB12". If the separator is absent,
     * split yields one part and the name is returned unchanged, as it is for unmatched names.
     */
    fun getShowBoundName(name: String): String {
        var showName = name

        when {
            name.startsWith("TA806") -> {
                val parts = name.split("_")
                if (parts.size >= 2) {
                    // Locale.ROOT keeps the uppercasing independent of the device language.
                    showName = "SYNTIME1_" + parts.last().uppercase(Locale.ROOT)

                }
            }
            name.startsWith("TA900") -> {
                val parts = name.split("-")
                if (parts.size >= 2) {
                    showName = "SYNTIME2_" + parts.last().uppercase(Locale.ROOT)
                }
            }
            name.startsWith("TH902") -> {
                // TH902 gets a fixed label with no suffix taken from the name.
                showName = "ECG+ "
            }
            name.startsWith("TA600") || name.startsWith("TA610") -> {
                val parts = name.split("-")
                if (parts.size >= 2) {
                    showName = "ASTROLINK_" + parts.last().uppercase(Locale.ROOT)
                }
            }
            name.startsWith("TA2000") -> {
                val parts = name.split("-")
                if (parts.size >= 2) {
                    showName = "SYNTIME3_" + parts.last().uppercase(Locale.ROOT)
                }
            }
            name.startsWith("TA700S") -> {
                val parts = name.split("_")
                if (parts.size >= 2) {
                    showName = "ASTROLINK S_" + parts.last().uppercase(Locale.ROOT)
                }
            }
            name.startsWith("TA700G") -> {
                val parts = name.split("_")
                if (parts.size >= 2) {
                    showName = "ASTROLINK G_" + parts.last().uppercase(Locale.ROOT)
                }
            }
            name.startsWith("TA3000") -> {
                val parts = name.split("_")
                if (parts.size >= 2) {
                    showName = "SYNTIME5_" + parts.last().uppercase(Locale.ROOT)
                }
            }
            name.startsWith("TA3700") -> {
                val parts = name.split("_")
                if (parts.size >= 2) {
                    showName = "S5 HYBIRD_" + parts.last().uppercase(Locale.ROOT)
                }
            }
            name.contains("TA700B") -> {
                val parts = name.split("_")
                if (parts.size >= 2) {
                    showName = "ASTROLINK B_" + parts.last().uppercase(Locale.ROOT)
                }
            }
        }

        return showName
    }


    /**
     * Baidu的定位
     * @param isLocation 1是进行复合定位(需要地址信息), 其他值只取坐标
     * @param listener 定位监听
     */
    fun startMyLocation(isLocation: Int = 1, listener: LocationListener? = null) {

        // The catch rethrows the same throwable, so any failure while setting up the client still
        // reaches the caller.
        try {
            // Each call builds its own client from the application context and registers its own
            // listener, so repeated calls run independent requests.
            val mLocationClient = LocationClient(App.getApplication() as Context)//声明LocationClient类

            val option = LocationClientOption()

            option.isOpenGps = true // 是否打开gps进行定位

            // 可选，设置定位模式，默认高精度,LocationMode.Hight_Accuracy：高精度;
            // LocationMode. Battery_Saving：低功耗;
            // LocationMode. Device_Sensors：仅使用设备;
            option.locationMode = LocationClientOption.LocationMode.Hight_Accuracy

            // 可选，设置返回经纬度坐标类型，默认gcj02
            option.setCoorType("gcj02")

            // 首次定位优先保证精度
            option.setFirstLocType(LocationClientOption.FirstLocType.ACCURACY_IN_FIRST_LOC)

            // 可选，设置发起定位请求的间隔，int类型，单位ms
            // 如果设置非0，需设置1000ms以上才有效
            option.scanSpan = 1000

            // 可选，设置是否当GPS有效时按照1S/1次频率输出GPS结果，默认false
            option.setLocationNotify(true)

            // 可选，定位SDK内部是一个service，并放到了独立进程。
            // 设置是否在stop的时候杀死这个进程，默认（建议）不杀死，即setIgnoreKillProcess(true)
            option.setIgnoreKillProcess(false)

            // Cache exceptions are not ignored here, while the WiFi cache below stays valid for
            // 300000 ms.
            option.SetIgnoreCacheException(false)
            // 可选，设置WiFi缓存的有效期
            // 首次启动定位时，会先判断当前WiFi是否超出有效期，若超出有效期，会先重新扫描WiFi，然后定位
            option.setWifiCacheTimeOut(5 * 60 * 1000)

            // 可选，设置地址信息，默认无地址信息，
            // 如果需要地址信息，设置为true
            option.setIsNeedAddress(true)
            // Simulated GPS positions are turned off.
            option.setEnableSimulateGps(false)
            // 是否需要将最新版本rgc信息一并返回
            option.isNeedNewVersionRgc = true


            // The option is applied before the listener is registered and before start() is
            // called.
            mLocationClient.setLocOption(option)
            // Counts the callbacks already delivered for this request and is captured by the
            // listener, so the first notification carries 0.
            var index = 0

            mLocationClient.registerLocationListener(object : BDAbstractLocationListener() {
                override fun onReceiveLocation(location: BDLocation?) {
                    // Compound mode succeeds only when the address carries a city; it then stores
                    // the fix, notifies the listener and stops the client.
                    if (isLocation == 1) {// 进行复合定位
                        if (location?.address?.city != null) {// 定位成功
                            myLocation = LatLng(location.latitude, location.longitude)
                            myAddress = location.address
                            altitude = location.altitude
                            // Province and district are assigned straight from the SDK values,
                            // unlike the coordinate branch, which maps null to "".
                            locationProvince = location.province
                            locationCity = location.address.city
                            locationDistrict = location.district
                            locationAddress = location.address.address
                            listener?.onLocationListener(index, myLocation, myAddress, altitude)
                            mLocationClient.stop()
                        } else {// 定位失败
                            // On failure the listener still fires with the previously stored
                            // values, which may be null; the client is not stopped, so with
                            // scanSpan 1000 it keeps reporting until a city arrives.
                            listener?.onLocationListener(index, myLocation, myAddress, altitude)

                        }

                        // Incremented after every compound-mode callback, whether it succeeded or
                        // failed, so retries reach the listener with indexes 0, 1, 2 and so on.
                        index++

                    } else if (location?.latitude != null) {// 只有坐标
                        // A zero in either coordinate is dropped without notifying or stopping, so
                        // the client keeps running and waits for the next fix.
                        if (location.latitude == 0.0 ||
                            location.longitude == 0.0
                        ) {
                            return
                        }
                        // Fixes where either coordinate equals Double.MIN_VALUE are likewise
                        // skipped.
                        if (location.latitude == Double.MIN_VALUE ||
                            location.longitude == Double.MIN_VALUE
                        ) {
                            return
                        }
                        // This branch leaves locationCity untouched, so it keeps whatever an
                        // earlier compound request stored.
                        myLocation = LatLng(location.latitude, location.longitude)
                        myAddress = location.address
                        altitude = location.altitude
                        locationProvince = location.province ?: ""
                        locationDistrict = location.district ?: ""
                        // address may be null here, and then the stored address text becomes
                        // empty.
                        locationAddress = location.address?.address ?: ""
                        listener?.onLocationListener(index, myLocation, myAddress, altitude)

                        // The increment comes after the notification, so the single callback in
                        // this mode reports index 0.
                        index++

                        mLocationClient.stop()
                    }
                }
            })
            // start() returns immediately, and results arrive later through the registered
            // listener.
            mLocationClient.start()//开始定位
        } catch (throwable: Throwable) {
            throw throwable
        }
    }

    /**
     * 定位结果回调, index是回调的次数
     */
    interface LocationListener {
        /**
         * The default values let Kotlin callers omit index and error; startMyLocation never passes
         * error, so it stays null for the results it delivers.
         */
        fun onLocationListener(index: Int = 0, latLng: LatLng?, address: Address?, altitude: Double?, error: String? = null)
    }


}
