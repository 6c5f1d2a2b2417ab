/*
 * Describes an acknowledgement frame on the UART channel: getBleBytes packs request code 172,
 * packet number, packet total, last acknowledged number, acknowledged count, status and response
 * code into eleven bytes, and parseBleObject fills the same fields back from a received frame.
 * Both methods share this byte layout, so a field moved in one must be moved in the other.
 */
package com.velretra.beidou.watch.bt.model

import com.velretra.beidou.watch.ble.model.BleChannelType
import com.velretra.beidou.watch.ble.model.IBleData
import com.velretra.beidou.watch.ble.util.CRC8
import com.velretra.common.utils.getByteArray
import com.velretra.common.utils.toUnsignedInt
import java.nio.ByteBuffer
import java.nio.ByteOrder

class BtAckData : IBleData() {
    override var requestCode: Int? = 172
    override var responseCode: Int? = 0

    var num = 1 // 包序
    var count = 1 //总包数
    var ackNum = 0 //最新收到的包序
    var ackCount = 0 // 当前收到包的总数
    var status = 0 //状态
    override val type: BleChannelType get() {
        return BleChannelType.UART
    }

    /**
     * Stays true until parseBleObject reads a frame of at least eleven bytes.
     */
    override var isError = true
    override fun getBleBytes(deviceName: String): ByteArray {
        // Each short field takes two bytes in getByteArray order; status and response code keep
        // only their low eight bits, so a status of 300 is sent as 44.
        var data = byteArrayOf(
            (requestCode ?: 0).toByte(),
            num.toShort().getByteArray()[0],
            num.toShort().getByteArray()[1],
            count.toShort().getByteArray()[0],
            count.toShort().getByteArray()[1],

            ackNum.toShort().getByteArray()[0],
            ackNum.toShort().getByteArray()[1],
            ackCount.toShort().getByteArray()[0],
            ackCount.toShort().getByteArray()[1],

            status.toShort().toByte(),
            (responseCode ?: 0).toShort().toByte(),

            )
        return CRC8.crcBtPackageFor700(data)
    }

    override fun parseBleObject(bytes: ByteArray, deviceName: String): IBleData {
        //最小长度
        if (bytes.size < 11) return this
        // Bytes 1-2 are read little-endian and masked as unsigned, so 0x02,0x00 gives 2 and
        // 0xFF,0xFF gives 65535 rather than -1; byte 0 is never read, so requestCode stays 172.
        num = ByteBuffer.wrap(bytes.copyOfRange(1,3)).order(ByteOrder.LITTLE_ENDIAN).short.toInt() and 0xFFFF
        count = ByteBuffer.wrap(bytes.copyOfRange(3,5)).order(ByteOrder.LITTLE_ENDIAN).short.toInt() and 0xFFFF
        ackNum = ByteBuffer.wrap(bytes.copyOfRange(5,7)).order(ByteOrder.LITTLE_ENDIAN).short.toInt() and 0xFFFF
        ackCount = ByteBuffer.wrap(bytes.copyOfRange(7,9)).order(ByteOrder.LITTLE_ENDIAN).short.toInt() and 0xFFFF
        status = bytes[9].toUnsignedInt()
        responseCode = bytes[10].toUnsignedInt()


        isError = false

        return this
    }

    override fun toString(): String {
        return "num=$num,count=$count,requestCode=$requestCode,responseCode=$responseCode," +
                "ackNum=$ackNum,ackCount=$ackCount,status=$status,respCmd=$responseCode"
    }

    companion object {
        val TAG = BtAckData::class.java.simpleName
    }
}
