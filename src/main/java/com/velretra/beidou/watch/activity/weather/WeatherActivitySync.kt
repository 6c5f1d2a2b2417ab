/*
 * Pushes a Weather to the bonded watch: the time first, then the weather, then hourly bytes for
 * some models. Nothing is sent unless the device is ready and is neither syncing nor writing
 * flash. Any exception, including a failed cast for a mismatched model, is only logged.
 */
package com.velretra.beidou.watch.activity.weather

import android.util.Log

import com.velretra.beidou.watch.ble.cons.DeviceState
import com.velretra.beidou.watch.ble.devicemodule.Watch2000
import com.velretra.beidou.watch.ble.devicemodule.Watch900
import com.velretra.beidou.watch.data.model.Weather

import kotlinx.coroutines.delay

// TA806/TA900/TA600/TA610 are driven as Watch900, TA2000/TA700/TA3000 as Watch2000.
internal suspend fun WeatherActivity.syncWeatherToBondDevice(weather: Weather) {
    try {
        // A null bond device fails this check, so nothing is sent.
        if (getBondDevice()?.state == DeviceState.READYSEND) {
            if (getBondDevice()?.isSyncing != true && getBondDevice()?.isWriteFlash != true) {
                // Names are matched by substring, so any name containing TA900 takes this branch.
                // A name that matches no listed model gets nothing.
                if (getBondDevice()?.name?.contains("TA806") == true
                    || getBondDevice()?.name?.contains("TA900") == true
                    || getBondDevice()?.name?.contains("TA600") == true
                    || getBondDevice()?.name?.contains("TA610") == true) {
                    (getBondDevice() as Watch900).syncTime()
                    (getBondDevice() as Watch900).syncWeather(weather)
                    if (getBondDevice()?.name?.contains("TA600") == true
                        || getBondDevice()?.name?.contains("TA610") == true) {
                        val watch = getBondDevice() as Watch900
                        // TA600 and TA610 send their hourly bytes through the generic packet
                        // sender, with 0 as the first argument.
                        val bytes = weather.getHourlyBytes(getBondDevice()!!.name)
                        watch.sendBlePackageData(0, bytes)
                    }
                } else if (getBondDevice()?.name?.contains("TA2000") == true
                    || getBondDevice()?.name?.contains("TA700") == true
                    || getBondDevice()?.name?.contains("TA3000") == true) {
                    (getBondDevice() as Watch2000).syncTimeNoCallback()
                    // Suspends for one second after the no-callback time sync, before the weather
                    // is written.
                    delay(1000)
                    (getBondDevice() as Watch2000).syncWeather(weather)
                    // TA3000 gets its own hourly encoding, while TA2000 and TA700 share the
                    // encoding used for TA600 and TA610.
                    if (getBondDevice()?.name?.contains("TA3000") == true) {
                        val watch = getBondDevice() as Watch2000
                        val bytes = weather.getHourlyBytes3000(getBondDevice()!!.name)
                        watch.syncTemp(bytes)
                    } else if (getBondDevice()?.name?.contains("TA2000") == true
                        || getBondDevice()?.name?.contains("TA700") == true) {
                        val watch = getBondDevice() as Watch2000
                        val bytes = weather.getHourlyBytes(getBondDevice()!!.name)
                        watch.syncTemp(bytes)
                    }
                }
            }
        }
    } catch (e: Exception) {
        // Apart from this log line the failure is silent, and the caller is not told.
        Log.e("WeatherActivity", e.toString())
    }
}
