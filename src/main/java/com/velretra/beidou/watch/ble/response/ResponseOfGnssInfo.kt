/*
 * Decodes the watch's ephemeris status reply on the FLASH channel. getBleBytes supplies the
 * one-byte request 0x04, and parseBleObject fills the BeiDou and GPS fields from the reply and
 * returns the same object. The reply must carry at least 18 bytes. The fields are read in order,
 * so a short reply leaves the earlier ones updated and the rest at their previous values.
 */
package com.velretra.beidou.watch.ble.response

import android.util.Log
import com.velretra.beidou.watch.ble.model.BleChannelType
import com.velretra.beidou.watch.ble.model.IBleData
import com.velretra.beidou.watch.ble.util.HexUtil
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * @Description: 手表星历情况（应答0x84）
 * 应答码, 类别, 北斗地址, 北斗星历起始时间, GPS地址, GPS星历起始时间
 * 1字节   1字节  4字节     4字节             4字节    4字节 (小端)
 */
class ResponseOfGnssInfo : IBleData() {
    val TAG = "ResponseOfGnssInfo"
    override var requestCode: Int? = 0x84
    override var responseCode: Int? = null
    override var isError: Boolean = true
    override val type: BleChannelType
        get() = BleChannelType.FLASH
    /**
     * -0x7c as a signed byte is 0x84, which is the request code 0x04 with the top bit set.
     */
    var response: Byte = -0x7c // 应答码0x84
    var gnssType = 0x00
    var bdAddress = 0x0 // 北斗地址
    var bdOutTime = 0x0L // 北斗星历起始时间
    var gpsAddress = 0x0 // GPS地址
    var gpsOutTime = 0x0L // GPS星历起始时间

    override fun getBleBytes(deviceName: String) = byteArrayOf(0x04)

    override fun parseBleObject(bytes: ByteArray, deviceName: String): IBleData {

        Log.d(TAG,"星历:"+ HexUtil.formatHexString(bytes, true))

        when (bytes.isEmpty()) {
            true -> {

            }

            false -> {
                response = bytes[0]
                try {
                    // toUByte keeps the type in 0..255, so a byte 0xFF becomes 255 rather than -1.
                    gnssType = bytes[1].toUByte().toInt()
                    bdAddress =
                        ByteBuffer.wrap(bytes.copyOfRange(2, 6)).order(ByteOrder.LITTLE_ENDIAN).int
                    // Adding 0L widens the signed int to Long without making it unsigned, so the
                    // bytes FF FF FF FF give -1.
                    bdOutTime =0L+
                    ByteBuffer.wrap(bytes.copyOfRange(6, 10)).order(ByteOrder.LITTLE_ENDIAN).int
                    gpsAddress =
                        ByteBuffer.wrap(bytes.copyOfRange(10, 14)).order(ByteOrder.LITTLE_ENDIAN).int
                    gpsOutTime =0L +
                    ByteBuffer.wrap(bytes.copyOfRange(14, 18)).order(ByteOrder.LITTLE_ENDIAN).int
                } catch (e: Exception) {
                    // Any read past the end of the reply lands here. isError stays true, and the
                    // method returns before the flag is cleared below.
                    e.printStackTrace()
                    isError = true
                    return this
                }
            }
        }
        // This also runs for an empty reply, so isError == false does not prove the
        // fields were filled.
        isError = false
        return this

    }


    override fun toString(): String {
        return "ResponseOfGnssInfo:gnssType=$gnssType,bdAddress=$bdAddress,bdOuttime=$bdOutTime,gpsAddress=$gpsAddress,gpsOuttime=$gpsOutTime"
    }
}
