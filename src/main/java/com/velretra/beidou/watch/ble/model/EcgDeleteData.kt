/*
 * Asks the watch to delete the ECG record identified by number using 0x41 on the FLASH channel,
 * and reads the result from a reply of at least two bytes starting with 193 (0xC1).
 */
package com.velretra.beidou.watch.ble.model

import android.util.Log
import com.velretra.beidou.watch.ble.util.HexUtil
import com.velretra.common.utils.toUnsignedInt

class EcgDeleteData(val number: Int) : IBleData() {

    val TAG = "EcgDeleteData"

    override val type: BleChannelType get() = BleChannelType.FLASH

    override var requestCode: Int? = 193

    override var responseCode: Int? = null
    override var isError = true

    // 0：成功；其他：失败
    var isSuccess = false

    /**
     * Only the low eight bits of number are sent, so 300 goes out as 44.
     */
    override fun getBleBytes(deviceName: String): ByteArray {
        //[7-0]:	0x41
        return byteArrayOf(0x41.toByte(), number.toByte())
    }

    override fun parseBleObject(bytes: ByteArray, deviceName: String): IBleData {
        Log.e("EcgDeleteData", "删除心电数据: onSuccess:" + HexUtil.formatHexString(bytes, true))
        if (bytes.size < 2) {
            return this
        }

        //[7-0]:	0xC1
        val code = (bytes[0].toUnsignedInt())
        if (code != requestCode) {
            return this
        }

        isError = false
        // A status byte of 0 means the record was deleted; isError is cleared for any matching
        // reply, including a reported failure.
        isSuccess = bytes[1].toInt() == 0

        return this
    }
}
