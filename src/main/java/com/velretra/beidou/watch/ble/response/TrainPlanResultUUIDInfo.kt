/*
 * Reads a 0x92 response on the FLASH channel into two 32-byte fields, MD5 from bytes 1–32 and UUID
 * from bytes 33–64, and keeps each as a hex string. isError starts true and is cleared only when
 * both slices succeed. Nothing is sent back, so the outgoing bytes are empty.
 */
package com.velretra.beidou.watch.ble.response

import com.velretra.beidou.watch.ble.model.BleChannelType
import com.velretra.beidou.watch.ble.model.IBleData
import com.velretra.beidou.watch.ble.util.HexUtil
import java.nio.ByteBuffer

class TrainPlanResultUUIDInfo : IBleData() {

    private lateinit var md5Array: ByteArray

    private lateinit var uuIDArray: ByteArray

    override var responseCode: Int? = null

    override var requestCode: Int? = 0x92

    override var isError: Boolean = true

    var response: Byte = 0x92.toByte()

    private var md5String: String = ""
    // UUID
    private var uuidString: String = ""

    override val type: BleChannelType
        get() = BleChannelType.FLASH

    override fun parseBleObject(bytes: ByteArray, deviceName: String): IBleData {
        try {
            md5Array = ByteBuffer.wrap(bytes.copyOfRange(1, 33)).array()
            uuIDArray = ByteBuffer.wrap(bytes.copyOfRange(33, 65)).array()
            isError = false
        } catch (e: Exception) {
            e.printStackTrace()
            // A frame shorter than 65 bytes ends up here, so isError stays true and both hex
            // strings stay empty.
            return this
        }
        md5String = HexUtil.formatHexString(md5Array)
        uuidString = HexUtil.formatHexString(uuIDArray)
        return this
    }

    override fun getBleBytes(deviceName: String): ByteArray = byteArrayOf()
}
