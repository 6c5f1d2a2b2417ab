/*
 * Fetches weather for a city and pushes it to a connected watch over BLE. getWeather must run
 * first: it takes a city from shared preferences or, if none is stored, from the device location.
 * updateWeather then saves the repository's result in weatherInfo. syncWeather and syncTemp return
 * without sending anything until that field is set. Both sync methods choose the watch protocol
 * from substrings of the device name and cast the device to Watch900 or Watch2000.
 */
package com.velretra.beidou.watch.ble.blemodel

import android.Manifest
import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import com.baidu.location.Address
import com.baidu.mapapi.model.LatLng
import com.velretra.beidou.watch.ble.BaseDeviceInfo
import com.velretra.beidou.watch.ble.devicemodule.Watch2000
import com.velretra.beidou.watch.ble.devicemodule.Watch900
import com.velretra.beidou.watch.data.model.Weather
import com.velretra.beidou.watch.data.repository.WeatherRepository
import com.velretra.beidou.watch.global.GlobalObject
import com.velretra.beidou.watch.helper.LogUtils
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import permissions.dispatcher.PermissionUtils

open class WeatherBleModel(
    var context: Context, var device: BaseDeviceInfo
) {
    val TAG: String = "WeatherBleModel"
    /**
     * Set only by updateWeather, and only on a successful response with non-null info. A failed
     * fetch keeps the previous value, so later syncs resend old data.
     */
    private var weatherInfo: Weather? = null

    open suspend fun syncWeather() {
        if (weatherInfo == null) return
        LogUtils.d(TAG, "手表同步--同步天气")
        when {
            // Branches are tested in order and the first matching substring wins; a name with none
            // of these does nothing. The cast throws if the device object is not the expected
            // class for its name.
            device.name.contains("TA806") || device.name.contains("TA900") || device.name.contains(
                "TA600"
            ) || device.name.contains("TA610") -> {
                (device as Watch900).syncWeather(weatherInfo!!)
            }
            device.name.contains("TA2000") || device.name.contains("TA700") || device.name.contains(
                "TA3000"
            ) || device.name.contains("TA3700") -> {
                (device as Watch2000).syncWeather(weatherInfo!!)
            }
            else -> {}
        }
    }

    /**
     * Unlike syncWeather, TA806 and TA900 fall into the empty branch here and get no real-time
     * temperature. TA3000 and TA3700 use the separate getHourlyBytes3000 encoding.
     */
    open suspend fun syncTemp() {
        if (weatherInfo == null) return
        LogUtils.d(TAG, "手表同步--同步天气实时温度")
        when {
            device.name.contains("TA600") || device.name.contains("TA610") -> {
                (device as Watch900).sendBlePackageData(
                    0, weatherInfo!!.getHourlyBytes(device.name)
                )
            }
            device.name.contains("TA2000") || device.name.contains("TA700") -> {
                (device as Watch2000).syncTemp(
                    weatherInfo!!.getHourlyBytes(device.name)
                )
            }
            device.name.contains("TA3000") || device.name.contains("TA3700") -> {
                (device as Watch2000).syncTemp(
                    weatherInfo!!.getHourlyBytes3000(device.name)
                )
            }
            else -> {}
        }
    }

    private lateinit var prefs: SharedPreferences
    private lateinit var editor: SharedPreferences.Editor
    /**
     * Returns at once when the device has no underlying handle, so no fetch or location request
     * happens.
     */
    open suspend fun getWeather() {
        if (device.device == null) return
        editor = context.getSharedPreferences("WEATHER_CITY_NAME1", Context.MODE_PRIVATE).edit()

        prefs =
            context.getSharedPreferences("WEATHER_CITY_NAME1", Context.MODE_PRIVATE)
        var weatherCity =
            prefs.getString("WEATHER_CITY_NAME1", "") ?: GlobalObject.locationCity
        // No stored city: fall back to the current location
        if (weatherCity == "") weatherCity = startLocation()
        // Location also gave no city, so no request is made and weatherInfo keeps its last value.
        if (weatherCity == "") return
        updateWeather(weatherCity)
    }

    private suspend fun startLocation(): String {
        // Resumes with an empty string at once when the location permissions are not granted. The
        // isActive checks make sure the continuation is resumed at most once, even if the listener
        // fires again or the caller was cancelled.
        return suspendCancellableCoroutine { continuation ->
            if (!PermissionUtils.hasSelfPermissions(
                    context, Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
            ) {
                if(continuation.isActive)
                    continuation.resume("")
            } else {
                GlobalObject.startMyLocation(listener = object : GlobalObject.LocationListener {
                    override fun onLocationListener(
                        tag: Int,
                        location: LatLng?,
                        address: Address?,
                        locLevel: Double?,
                        errorInfo: String?
                    ) {
                        var cityName: String
                        // Strip the trailing "市" (city) suffix from the city name
                        cityName = if (address != null && address.city != null) {
                            // Drops one trailing 市, for example 杭州市 becomes 杭州. Names without it
                            // pass unchanged, and a missing address or city gives an empty string.
                            if (address.city.endsWith("市")) address.city.substring(
                                0,
                                address.city.length - 1
                            ) else address.city
                        } else {
                            ""
                        }
                        if (continuation.isActive)
                            continuation.resume(cityName)
                    }
                })
            }
        }

    }

    private suspend fun updateWeather(weatherCity: String) {
        val data = WeatherRepository.getInstance().getWeather(weatherCity)
        Log.e(TAG, "模块同步--------从接口获取天气数据:$data")
        // A result of -1 flags the device token as invalid and leaves weatherInfo untouched. Any
        // result other than -1 or 1 is ignored.
        if (data.result == -1) {
            device.isTokenInvalid = true
            return
        }
        if (data.result == 1) {
            val tmp = data.info
            if (tmp != null) {
                weatherInfo = tmp
            }
        }
    }
}
