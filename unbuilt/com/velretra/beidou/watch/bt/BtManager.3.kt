package com.velretra.beidou.watch.bt

import com.velretra.base.getString
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.ble.BaseDeviceInfo
import com.velretra.beidou.watch.ble.DeviceType
import com.velretra.beidou.watch.ble.IProgressListener
import com.velretra.beidou.watch.ble.model.IBleData
import com.velretra.beidou.watch.data.model.isGreaterThan
import com.velretra.beidou.watch.helper.LogUtils
import kotlinx.coroutines.delay

// Excerpt: this file shows part of the class BtManager. It covers sending data
// packets over Bluetooth with retries and parsing, and the checks that decide
// whether a device can use Bluetooth sending or fast sending.
// Members used here:
//   fun isConnectBt(): Boolean
//   sendPackageData
//   TAG
//   BT_SOCKET_DATE_LENGTH
class BtManager {

    suspend fun <T : IBleData> sendBtPackageData(
        device: BaseDeviceInfo,
        resp: T,
        cmd: Int,
        data: IBleData,
        packageCount: Int = BT_SOCKET_DATE_LENGTH,
        delayTime: Long = 0,
        startNum: Int = 0,
        onWriteProgressListener: IProgressListener? = null,
        onReadProgressListener: IProgressListener? = null,
    ): T {
        // At most two attempts, with a short pause between them
        var retryIndex = 0
        while (true) {
            // Checked before every attempt and outside the try, so a lost connection ends the loop
            // at once instead of using up a retry.
            if (!isConnectBt()) {
                onWriteProgressListener?.onError(
                    R.string.disconnect_tip.getString()
                )
                throw Exception(R.string.disconnect_tip.getString())
            }
            retryIndex++
            val bytes = data.getBleBytes(deviceName = device.name)
            // Send failures and parse errors both end up counted as one failed attempt.
            try {
                val data = sendPackageData(
                    device,
                    cmd,
                    bytes,
                    packageCount,
                    delayTime,
                    startNum,
                    onWriteProgressListener,
                    onReadProgressListener
                )
                val result = resp.parseBleObject(data.second, device.name) as T
                if (!result.isError) {
                    return result
                }
                LogUtils.e(TAG, "数据解析异常：result = $result, bytes = ${data.second.toHexString()}")
                if (bytes.size > 1024) {
                    onWriteProgressListener?.onError(R.string.data_error.getString())
                    // This throw is inside the try, so the catch below logs it and the loop still
                    // goes on to the retry check.
                    throw Exception(R.string.data_error.getString())
                }
            } catch (e: Exception) {
                LogUtils.e(TAG, "发送失败：error:${e.message}")
            }
            // With retryIndex starting at 0, the second failed attempt throws, so there are two
            // sends at most.
            if (retryIndex >= 2) {
                onWriteProgressListener?.onError(R.string.data_error.getString())
                throw Exception(R.string.data_error.getString())
            }
            delay(100L)
        }
    }

    /**
     * A single attempt on raw bytes, with no connection check and no retry. A parse error reports
     * onError and then throws.
     */
    suspend fun <T : IBleData> sendBtPackageData(
        device: BaseDeviceInfo,
        resp: T,
        cmd: Int,
        data: ByteArray,
        packageCount: Int = BT_SOCKET_DATE_LENGTH,
        delayTime: Long = 0,
        startNum: Int = 0,
        onWriteProgressListener: IProgressListener? = null,
        onReadProgressListener: IProgressListener? = null,
    ): T {
        val reData =
            sendPackageData(
                device,
                cmd,
                data,
                packageCount,
                delayTime,
                startNum,
                onWriteProgressListener,
                onReadProgressListener
            )
        val result = resp.parseBleObject(reData.second, device.name) as T
        if (result.isError) {
            LogUtils.e(TAG, "数据解析异常：result = $result, bytes = ${reData.second.toHexString()}")
            onWriteProgressListener?.onError(R.string.data_error.getString())
            throw Exception(R.string.data_error.getString())
        }
        return result
    }

    /**
     * This needs an active Bluetooth connection. For TA700 on older firmware, only the listed
     * commands are allowed. Other device types always return false.
     */
    fun supportBtSend(device: BaseDeviceInfo, cmd: Int): Boolean {
        if(!isConnectBt()){
            return false
        }
        if (device.deviceType == DeviceType.TA3000) {
            return device.firmwareVersion.isGreaterThan("V1.0.9B0")
        }
        if (device.deviceType == DeviceType.TA700) {
            if(device.firmwareVersion.isGreaterThan("V1.0.6B2")){
                return true
            }
            return when (cmd) {
                13, 14, 15, 16, 30 -> {
                    true
                }

                else -> false
            }
        }
        return false
    }

    /**
     * Unlike supportBtSend, this does not check the connection. Both models allow the same
     * commands and differ only in firmware threshold.
     */
    fun isBtFastSend(device: BaseDeviceInfo, cmd: Int): Boolean {
        if (device.deviceType == DeviceType.TA3000) {
            if(device.firmwareVersion.isGreaterThan("V1.0.9B91")){
                return when (cmd) {
                    7, 10, 14, 18, 49 -> true
                    else -> false
                }
            }
            return false
        }
        if (device.deviceType == DeviceType.TA700) {
            if(device.firmwareVersion.isGreaterThan("V1.0.6B2")){
                return when (cmd) {
                    7, 10, 14, 18, 49 -> true
                    else -> false
                }
            }
            return false
        }
        return false
    }

}
