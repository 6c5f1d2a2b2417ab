/*
 * Asks the watch for its battery level by sending the single byte 0x18. A reply of at least two
 * bytes whose first byte is 0x98 sets battery from the unsigned second byte and clears isError.
 * For example, 98 4B gives battery 75. Any other reply leaves battery and isError unchanged.
 */
package com.velretra.beidou.watch.ble.model

import android.util.Log
import com.velretra.beidou.watch.ble.util.HexUtil
import com.velretra.common.utils.toUnsignedInt

class BatteryData : IBleData() {
    val TAG = "BatteryData"

    override val type: BleChannelType get() {
        return BleChannelType.CONTROL
    }

    override var requestCode: Int? = 0x98

    override var responseCode: Int? = null

    override var isError: Boolean = true


    var battery = 0


    @Override
    override fun getBleBytes(deviceName: String): ByteArray {
        return byteArrayOf(0x18);
    }


    @Override
    override fun parseBleObject(bytes: ByteArray, deviceName: String): IBleData {

        Log.d(TAG, "BatteryData success." +
                "  data is:${HexUtil.formatHexString(bytes, true)}")

        if (bytes.size >= 2) {
            // The byte is widened as unsigned so that 0x98 compares equal to requestCode rather
            // than to a negative value.
            var code = bytes[0].toUByte().toInt()
            if (code == requestCode) {
                battery = bytes[1].toUnsignedInt()
                isError = false
            }
        }
        return this
    }
}
