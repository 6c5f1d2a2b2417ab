package com.velretra.beidou.watch.activity.watch

import com.alibaba.android.arouter.launcher.ARouter
import com.velretra.beidou.watch.ble.BoundDeviceManager
import com.velretra.beidou.watch.ble.devicemodule.Watch2000
import com.velretra.beidou.watch.ble.devicemodule.Watch900
import com.velretra.beidou.watch.ble.util.DeviceVersionUtils
import com.velretra.beidou.watch.proto.BleResponseOuterClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * Result codes of a read from the master watch.
 */
enum class RespStatus(val value: Int) {
    OK(0),
    FAILED(-1)
}

/**
 * A read from the watch: [code] is a [RespStatus] value, [data] is meaningful only when it is OK.
 */
class WatchResp<T>(val code: Int, val data: T)

/**
 * The languages set on the watch, as the codes the app writes into the watch's user info.
 */
class WatchLanguages(val setLanguagesList: List<Int>)

object WatchDeviceUtils {

    /**
     * Device info of the master watch: the protobuf device info of a W2 watch, or for a W9 watch
     * its model, application version and battery.
     */
    fun readWatchInfo(): Deferred<WatchResp<BleResponseOuterClass.BleResponse.DeviceInfo>> =
        CoroutineScope(Dispatchers.IO).async {
            val info = try {
                when (val device = BoundDeviceManager.masterDevice) {
                    is Watch2000 -> device.getDeviceInfo()
                    is Watch900 -> {
                        val deviceInfo = device.readDeviceInfo()
                        BleResponseOuterClass.BleResponse.DeviceInfo.newBuilder()
                            .setModel(deviceInfo.model ?: "")
                            .setAppVersion(DeviceVersionUtils.parseVersionString(deviceInfo.applicationVersionCode))
                            .setBattery(device.syncBattery())
                            .build()
                    }
                    else -> null
                }
            } catch (e: Exception) {
                null
            }
            if (info != null) WatchResp(RespStatus.OK.value, info)
            else WatchResp(RespStatus.FAILED.value, BleResponseOuterClass.BleResponse.DeviceInfo.getDefaultInstance())
        }
}

/**
 * The language of the W2 master watch's user info (PB8).
 */
fun readWatchLanguages(): Deferred<WatchResp<WatchLanguages>> = CoroutineScope(Dispatchers.IO).async {
    val userInfo = try {
        (BoundDeviceManager.masterDevice as? Watch2000)?.getUserInfo()
    } catch (e: Exception) {
        null
    }
    if (userInfo != null) WatchResp(RespStatus.OK.value, WatchLanguages(listOf(userInfo.language)))
    else WatchResp(RespStatus.FAILED.value, WatchLanguages(emptyList()))
}

/**
 * The watch's code of a system language, as Watch2000 writes it into the user info: zh 1, en 2,
 * ja 3, any other language 1.
 */
fun getLanguageCodeFromId(language: String): Int = when (language) {
    "en" -> 2
    "ja" -> 3
    else -> 1
}

/**
 * The sound-recorder tile: the recordings are listed on the recorder page, which opens once the
 * watch shows its dial (checkWatchPageAndSendRecording); [index] is the activity's own device index.
 */
internal class UploadRecordDataFromWatchHandler {
    suspend fun uploadRecordDataFromWatch(activity: DeviceDetailsActivity, index: Int, onResult: (Boolean) -> Unit) {
        activity.checkWatchPageAndSendRecording()
        activity.withMain { onResult(true) }
    }
}

/**
 * The watch shows its dial: open the recording list of this device.
 */
internal fun DeviceDetailsActivity.showRecordingDone() {
    dismissLoading()
    ARouter.getInstance().build("/app/activity/recorder")
        .withInt("PARAM_DEVICE_INDEX", index)
        .navigation()
}
