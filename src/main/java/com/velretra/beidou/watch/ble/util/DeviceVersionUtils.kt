/*
 * Turns watch firmware versions into comparable forms and decides whether a watch's application
 * version meets a minimum skin version. A version is either an Int whose four big-endian bytes are
 * its parts, or a string with a one-character prefix and parts split by dots or a B.
 * isSupportSkinVersion picks the device family by name, reads the version from the watch
 * (formatting an Int through getVersionString4), then checks it with isHigher or isEqual, which
 * both read parts through getVersionBitValue.
 */
package com.velretra.beidou.watch.ble.util

import android.util.Log
import com.velretra.base.getString
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.ble.BaseDeviceInfo
import com.velretra.beidou.watch.ble.BleDeviceManager
import com.velretra.beidou.watch.ble.devicemodule.Watch2000
import com.velretra.beidou.watch.ble.devicemodule.Watch900
import com.velretra.beidou.watch.ble.response.ResponseOfImageFontInfo
import com.velretra.beidou.watch.data.model.DeviceInfo
import com.velretra.beidou.watch.proto.BleResponseOuterClass
import com.velretra.common.utils.toUnsignedInt
import java.nio.ByteBuffer
import java.nio.ByteOrder

object DeviceVersionUtils {

    val TAG = "DeviceVersionUtils"

    /**
     * Copies the current and required image and font versions from the protobuf reply; the
     * addresses are fixed at 0 and batch at an empty string.
     */
    fun getResourceInfo(deviceInfo: BleResponseOuterClass.BleResponse.DeviceInfo): ResponseOfImageFontInfo {
        val wrappedInfo = ResponseOfImageFontInfo()
        wrappedInfo.imgVersion = deviceInfo.imgVersion
        wrappedInfo.imgNeedVersion = deviceInfo.imgVersionNeed
        wrappedInfo.imgAddress = 0
        wrappedInfo.fontVersion = deviceInfo.fontVersion
        wrappedInfo.fontNeedVersion = deviceInfo.fontVersionNeed
        wrappedInfo.fontAddress = 0
        wrappedInfo.batch = ""
        return wrappedInfo
    }

    /**
     * Big-endian order makes byte 0 the most significant part, and each byte is printed unsigned,
     * e.g. 0x01020304 gives parts 1, 2, 3, 4 and 0xFF000000 gives 255, 0, 0, 0.
     */
    fun getVersionString4(versionValue: Int): String {
        val buffer = ByteBuffer.allocate(4)
        buffer.order(ByteOrder.BIG_ENDIAN)
        buffer.putInt(versionValue)
        val heightBytes = buffer.array()
        return String.format(
            getString(R.string.version_4),
            heightBytes[0].toUnsignedInt(),
            heightBytes[1].toUnsignedInt(),
            heightBytes[2].toUnsignedInt(),
            heightBytes[3].toUnsignedInt()
        )
    }

    /**
     * Reverses getVersionString4: 'V1.2.3B4' becomes bytes 1, 2, 3, 4, which is the Int 16909060
     * (0x01020304). Parts beyond four are ignored, fewer than four throw IllegalArgumentException,
     * and a non-number or a part outside 0..255 throws as well.
     */
    fun parseVersionString(versionString: String): Int {
        val parts = versionString
            .removePrefix("V")
            .replace("B", ".")
            .split(".")
            .take(4)

        if (parts.size != 4) throw IllegalArgumentException("Invalid version format")

        val bytes = parts.map {
            val value = it.toIntOrNull() ?: throw NumberFormatException("Non-numeric value")

            require(value in 0..255) {
                "Value $value out of Byte range (0-255)"
            }

            value.toUByte()
        }

        val byteArray = byteArrayOf(
            bytes[0].toByte(), bytes[1].toByte(),
            bytes[2].toByte(), bytes[3].toByte()
        )

        return ByteBuffer.wrap(byteArray).order(ByteOrder.BIG_ENDIAN).int
    }

    // Returns the index-th (1..4) numeric part of a version such as "V1.2.3B4" or "V1.2.3.4", or -1 if it cannot be parsed.
    private fun getVersionBitValue(versionStr: String, index: Int): Int {
        return try {
            // For 'V1.2.3B4', indexOf1 is 3, indexOf2 is 5 and the B is at 6, so the parts are
            // [1,2), [3,4), [5,6) and from 7 on. With no B, the third dot ends part 3. A missing
            // dot or a non-number throws, and that is caught as -1.
            val indexOf1: Int = versionStr.indexOf(".", 0) + 1
            val indexOf2: Int = versionStr.indexOf(".", indexOf1) + 1
            var indexOf3: Int = versionStr.indexOf("B", indexOf2 - 1)
            if (indexOf3 == -1) {
                indexOf3 = versionStr.indexOf(".", indexOf2)
            }
            when (index) {
                1 -> versionStr.substring(1, indexOf1 - 1).toInt()
                2 -> versionStr.substring(indexOf1, indexOf2 - 1).toInt()
                3 -> versionStr.substring(indexOf2, indexOf3).toInt()
                4 -> versionStr.substring(indexOf3 + 1, versionStr.length).toInt()
                else -> 0
            }
        } catch (e: Exception) {
            e.printStackTrace()
            -1
        }
    }

    /**
     * Returns false for a null device or name, or for a name in neither family; otherwise the
     * minimum is met when the device version is higher than or equal to it.
     */
    suspend fun isSupportSkinVersion(skinSupportVersion: String, device: BaseDeviceInfo?): Boolean {
        device ?: return false
        val deviceName = device.name ?: return false

        return when {
            listOf("TA806", "TA900", "TA600", "TA610").any { deviceName.contains(it) } -> {
                val deviceVersionCode = readDeviceInfo(device).applicationVersionCode
                Log.d(
                    TAG,
                    "Check support skin version: (min: $skinSupportVersion) vs (device:$deviceVersionCode)"
                )
                isHigher(deviceVersionCode, skinSupportVersion)
                        || isEqual(deviceVersionCode, skinSupportVersion)
            }

            listOf("TA2000", "TA700", "TA3000").any { deviceName.contains(it) }
                    || deviceName.contains("TA3700") -> {
                // Uses the cached info when present, otherwise queries the device, which must then
                // be a Watch2000.
                val deviceInfo2000 = device.deviceInfo2000
                    ?: (device as Watch2000).getDeviceInfo()
                    ?: return false
                val deviceVersion = getVersionString4(deviceInfo2000.appVersion)
                Log.e(
                    TAG,
                    "Check support skin version: (min: $skinSupportVersion) vs (device:$deviceVersion)"
                )
                return isHigher(deviceVersion, skinSupportVersion)
                        || isEqual(deviceVersion, skinSupportVersion)
            }

            else -> false
        }
    }

    /**
     * Returns an empty DeviceInfo when the device is not connected; otherwise the device must be a
     * Watch900.
     */
    suspend fun readDeviceInfo(device: BaseDeviceInfo?): DeviceInfo {
        val isConnect = BleDeviceManager.checkDeviceConnectState(device, false)
        if (!isConnect) return DeviceInfo()
        return (device as Watch900).readDeviceInfo()
    }

    fun isHigher(first: String, second: String): Boolean {
        var isHigher = false
        for (i in 1..4) {
            val v1 = getVersionBitValue(first, i)
            val v2 = getVersionBitValue(second, i)
            if (v1 != -1 && v2 != -1 && v1 > v2) {
                isHigher = true
                break
            }
            // A lower more significant part means the version is not higher.
            if (v1 != -1 && v2 != -1 && v1 < v2) {
                break
            }
        }
        return isHigher
    }

    /**
     * True only if all four parts match. Unparsable parts (-1) match each other, so two malformed
     * strings count as equal.
     */
    fun isEqual(first: String, second: String): Boolean {
        var flag = true
        for (i in 1..4) {
            val v1 = getVersionBitValue(first, i)
            val v2 = getVersionBitValue(second, i)
            if (v1 != v2) {
                flag = false
                break
            }
        }
        return flag
    }
}
