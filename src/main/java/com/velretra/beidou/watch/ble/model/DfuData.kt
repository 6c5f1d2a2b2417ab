/*
 * Builds the one-byte 0x21 command on the FLASH channel and parses its reply, which must start
 * with 161 (0xA1) and be at least six bytes long. isError stays true until a reply passes these
 * checks and the address branch below runs.
 */
package com.velretra.beidou.watch.ble.model

import android.util.Log
import com.velretra.beidou.watch.ble.util.HexUtil
import com.velretra.common.utils.toUnsignedInt
import java.nio.ByteBuffer
import java.nio.ByteOrder

class DfuData : IBleData() {

    val TAG = "DfuData"

    override val type: BleChannelType get() = BleChannelType.FLASH

    override var requestCode: Int? = 161

    override var responseCode: Int? = null
    override var isError = true

    // 是否成功
    var isSuccess = false

    // 地址
    var address = 0

    override fun getBleBytes(deviceName: String): ByteArray {
        // [7-0]:	0x21
        return byteArrayOf(0x21)
    }

    override fun parseBleObject(bytes: ByteArray, deviceName: String): IBleData {

        Log.d(TAG, "startDFU success.  data is:" + HexUtil.formatHexString(bytes, true))

        if (bytes.isEmpty()) {
            return this
        }

        // [7-0]:	0xA1
        val code = bytes[0].toUnsignedInt()
        if (code != requestCode) {
            return this
        }

        if (bytes.size < 6) {
            return this
        }

        isSuccess = code == requestCode

        // The address is read when the device name contains TA806 or when byte 1 is zero;
        // otherwise isSuccess is true but isError stays set. Bytes 2-5 are little-endian, so A1 00
        // 00 10 00 00 gives address 4096.
        if (deviceName.contains("TA806") || bytes[1].toUnsignedInt() == 0) {
            // [47-16]:	写入的地址
            address = ByteBuffer.wrap(bytes.copyOfRange(2, 6)).order(ByteOrder.LITTLE_ENDIAN).int
            isError = false
        }

        return this
    }
}
