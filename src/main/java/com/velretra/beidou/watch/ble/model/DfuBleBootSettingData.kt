/*
 * Sends a file's contents with a checksum in one packet sized to the device's current MTU. It then
 * reads back an acknowledgement whose first byte echoes requestCode 0xA2 and whose second byte is
 * 0 on success.
 */
package com.velretra.beidou.watch.ble.model

import android.util.Log

import com.velretra.beidou.watch.ble.BaseDeviceInfo
import com.velretra.beidou.watch.ble.devicemodule.Watch900
import com.velretra.beidou.watch.ble.util.HexUtil
import com.velretra.common.utils.toUnsignedInt

import java.io.File
import java.nio.ByteBuffer

class DfuBleBootSettingData(var datFile: File, var device: BaseDeviceInfo?) :
    IBleData() {
    override var requestCode: Int? = 0xA2

    override var responseCode: Int? = null
    override var isError: Boolean = true
    val TAG = "BootSettingData"
    var isSuccess = false

    override fun getBleBytes(deviceName: String): ByteArray {
        // Throws unless device is a Watch900. The buffer is zero-padded to the MTU, and put throws
        // BufferOverflowException when one byte plus the checksum plus the file exceeds it. For
        // example, MTU 247 with a four-byte checksum leaves room for 242 file bytes.
        val writeBleBootSetting: ByteArray = ByteBuffer.allocate((device as Watch900).currentMTU)
            .put(0x22)
            .put(getCRC32OfData(datFile.readBytes()))
            .put(datFile.readBytes())
            .array()
        Log.d(TAG, "writeBleBootSetting:${HexUtil.formatDecString(writeBleBootSetting)}")
        return writeBleBootSetting
    }

    override fun parseBleObject(bytes: ByteArray, deviceName: String): IBleData {
        Log.d(TAG, "writeBleBootSetting success.  data is:" + HexUtil.formatHexString(bytes, true))

        if (bytes.size >= 2) {
            val flag = bytes[0].toUnsignedInt()

            if (requestCode != null) {
                if (flag == requestCode) {
                    val sate = bytes[1].toUnsignedInt()
                    isSuccess = sate == 0
                    isError = false
                }
            }
        }
        return this
    }
}
