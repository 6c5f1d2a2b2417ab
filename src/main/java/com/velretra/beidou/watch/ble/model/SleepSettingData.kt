/*
 * Sends the sleep-time setting as command 0x44 followed by startTime and endTime, and treats a
 * reply echoing 0x44 as received, with a second byte of 0 meaning the watch accepted it.
 */
package com.velretra.beidou.watch.ble.model

import com.velretra.common.utils.getByteArray
import com.velretra.common.utils.toUnsignedInt

class SleepSettingData : IBleData() {
    val TAG = SleepSettingData::class.java.simpleName
    override val type: BleChannelType
        get() = BleChannelType.FLASH

    override var requestCode: Int? = 0X44
    override var responseCode: Int? = null
    var isSuccess = false
    var startTime = 0
    var endTime = 0
    override var isError: Boolean = true

    override fun getBleBytes(deviceName: String): ByteArray {
        // Each time is narrowed to a 16-bit Short first, so values above 32767 wrap; the two bytes
        // come from getByteArray indices 0 then 1.
        return byteArrayOf(0x44, //设置睡眠时间
            startTime.toShort().getByteArray()[0],
            startTime.toShort().getByteArray()[1],
            endTime.toShort().getByteArray()[0],
            endTime.toShort().getByteArray()[1])
    }

    override fun parseBleObject(bytes: ByteArray, deviceName: String): IBleData {
        if (bytes.size < 2) return this
        val requestCode = bytes[0].toPositiveInt()
        if (this.requestCode == null || requestCode != this.requestCode) {
            return this
        }
        this.isError = false
        this.isSuccess = bytes[1].toUnsignedInt() == 0
        return this
    }

    override fun toString(): String {
        return "startTime = $startTime,endTime = $endTime"
    }
}
