/*
 * Carries one segment of a split UART transfer: a five-byte header of code, segment number and
 * segment total, followed by the business payload. getBleBytes writes that header ahead of
 * packageData and passes the frame to CRC8.crcBtPackageFor700, while parseBleObject reads the same
 * header back, marks the last segment and keeps the remaining bytes as payload.
 */
package com.velretra.beidou.watch.bt.model

import android.util.Log
import com.velretra.beidou.watch.ble.model.BleChannelType
import com.velretra.beidou.watch.ble.model.IBleData
import com.velretra.beidou.watch.ble.util.CRC8
import com.velretra.beidou.watch.ble.util.HexUtil
import com.velretra.common.utils.getByteArray
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * 数据包
 */
class BtPackage : IBleData() {
    override var requestCode: Int? = 0
    override var responseCode: Int? = 0
    override var isError = true
    val TAG = this.javaClass.simpleName
    var num = 0 //包序
    var count = 0 // 总包数
    var packageData = byteArrayOf() // 业务数据
    var isCompleted = false


    override val type: BleChannelType get() {
        return BleChannelType.UART
    }

    override fun getBleBytes(deviceName: String): ByteArray {
        // Five header bytes plus the payload, so an empty payload yields a five-byte frame.
        var data = ByteArray(packageData.size + 5)
        data[0] = (requestCode ?: 0).toByte()

        val numBytes = num.toShort().getByteArray()
        data[1] = numBytes[0]
        data[2] = numBytes[1]

        val countBytes = count.toShort().getByteArray()
        data[3] = countBytes[0]
        data[4] = countBytes[1]

        packageData.copyInto(data, 5)

        return CRC8.crcBtPackageFor700(data)

    }

    override fun parseBleObject(bytes: ByteArray, deviceName: String): IBleData {
        Log.d(TAG, "收到分包后的数据:bytes.size=${bytes.size}, ${HexUtil.formatHexString(bytes, true)}")
        //最小长度：响应+num+count
        if (bytes.size < 5) return this
        // Read as unsigned, so 0xAC gives 172, like the unsigned read in BtAckData.
        responseCode = bytes.first().toInt() and 0xFF
        num = ByteBuffer.wrap(bytes.copyOfRange(1, 3)).order(ByteOrder.LITTLE_ENDIAN).short.toInt() and 0xFFFF
        count = ByteBuffer.wrap(bytes.copyOfRange(3, 5)).order(ByteOrder.LITTLE_ENDIAN).short.toInt() and 0xFFFF

        // A segment counts as last only when its number equals the total, so of segments 1 to 3
        // only the third is complete, and a 0 of 0 header is also complete.
        isCompleted = (num == count)

        // Everything after the header is payload; a frame of exactly five bytes leaves it empty.
        packageData = bytes.copyOfRange(5, bytes.size)

        isError = false

        Log.d(TAG, "收到分包后的数据 = $this")


        return this
    }

    override fun toString(): String {
        return "num=$num,count=$count,requestCode=$requestCode,responseCode=$responseCode,isCompleted=$isCompleted,isError=$isError,packageData=${
            HexUtil.formatHexString(
                packageData,
                true
            )
        }"
    }
}
