/*
 * Builds and parses the ACK packet. Its fields are a request code, then num, count, ackNum and
 * ackCount as 16-bit values, then one status byte and one respCmd byte. getBleBytes assembles
 * these eleven bytes from the mutable fields and hands them to a CRC8 packaging function chosen by
 * device name. parseBleObject reads the same layout back into those fields as little-endian,
 * skipping byte 0, and clears isError only when at least eleven bytes arrive.
 */
package com.velretra.beidou.watch.ble.model2000

import com.velretra.beidou.watch.ble.model.BleChannelType
import com.velretra.beidou.watch.ble.model.IBleData
import com.velretra.beidou.watch.ble.util.CRC8
import com.velretra.common.utils.getByteArray
import com.velretra.common.utils.toUnsignedInt

import java.nio.ByteBuffer
import java.nio.ByteOrder

class BleAckData : IBleData() {
    override val type: BleChannelType = BleChannelType.UART

    companion object {
        val TAG: String = BleAckData::class.java.simpleName
    }

    //    应答ACK数据包=应答码+N1+N2+M1+M2+Xlow+Xhigh+Ylow+Yhigh+State+CMD+SUM
    override var responseCode: Int? = null
    override var requestCode: Int? = 0xAC
    override fun getBleBytes(deviceName: String): ByteArray {
        // Each Int is cut to Short before getByteArray splits it, so values above 65535 wrap; for
        // example 65537 goes out as 1.
        val ret_data = byteArrayOf(
            (requestCode ?: 0).toByte(), //请求码
            getByteArray(num.toShort())[0],
            getByteArray(num.toShort())[1],
            getByteArray(count.toShort())[0],
            getByteArray(count.toShort())[1],
            getByteArray(ackNum.toShort())[0],
            getByteArray(ackNum.toShort())[1],
            getByteArray(ackCount.toShort())[0],
            getByteArray(ackCount.toShort())[1],
            status.toByte(),
            respCmd.toByte()

        )
        // Only names containing TA2000 use the 2000 variant, and that check runs first. TA700,
        // TA3000 and every other name share the 700 variant.
        return when {
            deviceName.contains("TA2000") -> {
                CRC8.crcBlePackageFor2000(ret_data)
            }

            deviceName.contains("TA700") -> {
                CRC8.crcBlePackageFor700(ret_data)
            }

            deviceName.contains("TA3000") -> {
                CRC8.crcBlePackageFor700(ret_data)
            }

            else -> {
                CRC8.crcBlePackageFor700(ret_data)
            }
        }
    }

    override var isError: Boolean = true

    var num: Int = 1 ;  //应包的包序号，小端序。
    var count: Int = 1 ; //应包的总包数，小端序。
    var ackNum: Int = 0
    var ackCount: Int = 0
    var status: Int = 0
    var respCmd: Int = 0

    override fun parseBleObject(bytes: ByteArray, deviceName: String): IBleData {
        // Shorter input changes no field and leaves isError as it was, which is true on a fresh
        // object.
        if (bytes.size < 11) {
            return this
        }

        // toUShort keeps the result in 0..65535; bytes 0x01, 0x80 give 32769 rather than a
        // negative number.
        num = ByteBuffer.wrap(bytes.copyOfRange(1, 3))
            .order(ByteOrder.LITTLE_ENDIAN)
            .short.toUShort().toInt()
        count = ByteBuffer.wrap(bytes.copyOfRange(3, 5))
            .order(ByteOrder.LITTLE_ENDIAN)
            .short.toUShort().toInt()

        ackNum = ByteBuffer.wrap(bytes.copyOfRange(5, 7))
            .order(ByteOrder.LITTLE_ENDIAN)
            .short.toUShort().toInt()

        ackCount = ByteBuffer.wrap(bytes.copyOfRange(7, 9))
            .order(ByteOrder.LITTLE_ENDIAN)
            .short.toUShort().toInt()
        // Status and respCmd are single unsigned bytes, 0..255.
        status = bytes[9].toUnsignedInt()
        respCmd = bytes[10].toUnsignedInt()

        isError = false
        return this
    }

    override fun toString(): String {
        return "num=$num,count=$count,ackNum=$ackNum,ackCount=$ackCount,status=$status,respCmd=$respCmd"

    }

}
