/*
 * Represents one chunk of a multi-part Wi-Fi transfer: a 5-byte header of code, sequence number
 * and total count, followed by raw payload. getBleBytes builds the header plus payload and passes
 * it to the CRC8 helper chosen by device name. parseBleObject reads the header, copies the rest as
 * payload and flags the final chunk.
 */
package com.velretra.beidou.watch.wifi.model

import com.velretra.beidou.watch.ble.model.BleChannelType
import com.velretra.beidou.watch.ble.model.IBleData
import com.velretra.beidou.watch.ble.util.CRC8
import com.velretra.beidou.watch.ble.util.HexUtil
import com.velretra.common.utils.getByteArray

import java.nio.ByteBuffer
import java.nio.ByteOrder

class WifiPackage : IBleData() {
    val TAG = this::class.java.simpleName
    override var requestCode: Int? = 0
    override var responseCode: Int? = null

    var num = 0

    var count = 0
    override var isError = true
    var packageData = ByteArray(0)
    var isCompleted = false


    override fun getBleBytes(deviceName: String): ByteArray {
        // The header takes 5 bytes, so a 20-byte payload yields a 25-byte array before the CRC
        // step.
        var bytes = ByteArray(packageData.size + 5)
        bytes[0] = requestCode?.toByte() ?: 0.toByte()
        bytes[1] = num.toShort().getByteArray()[0]
        bytes[2] = num.toShort().getByteArray()[1]
        bytes[3] = count.toShort().getByteArray()[0]
        bytes[4] = count.toShort().getByteArray()[1]

        System.arraycopy(packageData, 0, bytes, 5, packageData.size)

        return if (deviceName.contains("TA2000")){
            CRC8.crcWifiPackageFor2000(bytes)
        }else{
            CRC8.crcWifiPackageFor3000(bytes)
        }

    }

    override fun parseBleObject(bytes: ByteArray, deviceName: String): IBleData {

        // Shorter input cannot hold the header and leaves every field unchanged.
        if (bytes.size < 5) return this

        // 序号
        this.num = ByteBuffer.wrap(bytes.copyOfRange(1, 3)).order(ByteOrder.LITTLE_ENDIAN)
            .short.toUShort().toInt()
        // 总包数量
        this.count = ByteBuffer.wrap(bytes.copyOfRange(3, 5)).order(ByteOrder.LITTLE_ENDIAN)
            .short.toUShort().toInt()

        // Completion is judged from this chunk alone: num 3 with count 3 is complete, and num 2
        // with count 3 is not.
        this.isCompleted = this.num == this.count

        // Everything after byte 4 becomes payload, and an input of exactly 5 bytes gives an empty
        // payload.
        packageData = ByteArray(bytes.size - 5)
        System.arraycopy(bytes, 5, packageData, 0, bytes.size - 5)

        isError = false

        return this
    }

    override val type: BleChannelType get() {

        return BleChannelType.UART
    }

    override fun toString(): String {
        return "num=$num,count=$count,isCompleted=$isCompleted,isError=$isError,packageData=${
            HexUtil.formatHexString(packageData, true)
        }"
    }
}
