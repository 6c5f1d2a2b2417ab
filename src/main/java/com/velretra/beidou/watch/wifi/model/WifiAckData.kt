/*
 * Encodes and decodes an 11-byte Wi-Fi acknowledgement frame: code 0xAC, four 16-bit counters,
 * then a status byte and a response-command byte. getBleBytes packs the fields and hands the array
 * to a CRC8 helper chosen by device name. parseBleObject fills the same fields from received bytes
 * and returns this instance.
 */
package com.velretra.beidou.watch.wifi.model

import com.velretra.beidou.watch.ble.model.BleChannelType
import com.velretra.beidou.watch.ble.model.IBleData
import com.velretra.beidou.watch.ble.util.CRC8
import com.velretra.common.utils.getByteArray
import com.velretra.common.utils.toUnsignedInt

import java.nio.ByteBuffer
import java.nio.ByteOrder

class WifiAckData : IBleData() {
    val TAG = "BleAckData"
    override var requestCode: Int? = 0xAC
    override var responseCode: Int? = null

    var num = 1
    var count = 1
    var ackNum = 0
    var ackCount = 0
    var status = 0
    var respCmd = 0
    override var isError = true

    override fun getBleBytes(deviceName: String): ByteArray {

        // Byte layout: 0 code, 1-2 num, 3-4 count, 5-6 ackNum, 7-8 ackCount, 9 status, 10 respCmd.
        var bytes =  byteArrayOf(
            requestCode?.toByte() ?: 0.toByte(),
            num.toShort().getByteArray()[0],
            num.toShort().getByteArray()[1],
            count.toShort().getByteArray()[0],
            count.toShort().getByteArray()[1],
            ackNum.toShort().getByteArray()[0],
            ackNum.toShort().getByteArray()[1],
            ackCount.toShort().getByteArray()[0],
            ackCount.toShort().getByteArray()[1],
            status.toByte(),
            respCmd.toByte()
        )
        // Any device name containing TA2000 gets the 2000 variant, and every other name gets the
        // 3000 variant.
        return if (deviceName.contains("TA2000")){
            CRC8.crcWifiPackageFor2000(bytes)
        }else{
            CRC8.crcWifiPackageFor3000(bytes)
        }

    }

    override fun parseBleObject(bytes: ByteArray, deviceName: String): IBleData {

        // Index 10 is the last byte read, so any input under 11 bytes returns unchanged, with
        // isError still at its prior value.
        if (bytes.size < 9 + 2) return this

        // The counters are read little-endian and unsigned: bytes FF 01 give 0x01FF = 511, and FF
        // FF gives 65535 rather than -1.
        num = ByteBuffer.wrap(bytes.copyOfRange(1, 3)).order(ByteOrder.LITTLE_ENDIAN)
            .short.toUShort().toInt()
        count = ByteBuffer.wrap(bytes.copyOfRange(3, 5)).order(ByteOrder.LITTLE_ENDIAN)
            .short.toUShort().toInt()

        ackNum = ByteBuffer.wrap(bytes.copyOfRange(5, 7)).order(ByteOrder.LITTLE_ENDIAN)
            .short.toUShort().toInt()
        ackCount = ByteBuffer.wrap(bytes.copyOfRange(7, 9)).order(ByteOrder.LITTLE_ENDIAN)
            .short.toUShort().toInt()

        status = bytes[9].toUnsignedInt()
        respCmd = bytes[10].toUnsignedInt()

        // Only a zero status marks the ack as successful.
        isError = status != 0

        return this
    }

    override val type: BleChannelType get() {
        return BleChannelType.UART;
    }

    override fun toString(): String {
        return "num=$num,count=$count,ackNum=$ackNum,ackCount=$ackCount,status=$status,respCmd=$respCmd"
    }
}
