/*
 * Builds the pairing request and reads the watch's reply into fields on this same object.
 * getBleBytes packs opcode 4 and randomNum, and parseBleObject sets isError and isSuccess from the
 * reply and returns this.
 */
package com.velretra.beidou.watch.ble.model

import com.velretra.common.utils.toUnsignedInt

import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * 配对：app[0x04、random_num(小端)] bleserver[0x84、status]，status 为 0 表示配对成功
 */
class PairingCodeData constructor(val randomNum: Int) : IBleData() {

    var isSuccess: Boolean = false

    val TAG: String = "PairingCodeData"

    override val type: BleChannelType
        get() = BleChannelType.CONTROL

    /**
     * 132 is 0x84, the reply opcode named in the class comment; parseBleObject compares the
     * reply's first byte with it.
     */
    override var requestCode: Int? = 132

    override var responseCode: Int? = null

    override var isError: Boolean = true

    override fun getBleBytes(deviceName: String): ByteArray {
        val byteArray = ByteArray(5)
        byteArray[0] = 4
        // Little-endian order, so randomNum 0x12345678 gives the packet 04 78 56 34 12.
        val array = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(randomNum).array()
        System.arraycopy(array, 0, byteArray, 1, array.size)
        return byteArray
    }

    override fun parseBleObject(bytes: ByteArray, deviceName: String): IBleData {
        if (bytes.size >= 2) {
            val temp = bytes[0].toUnsignedInt()
            // A reply shorter than two bytes, or with another first byte, leaves isError true and
            // isSuccess false.
            if (temp == requestCode) {
                isError = false
                val flag = bytes[1].toUnsignedInt()
                if (flag == 0) {
                    isSuccess = true
                }
            }
        }
        return this
    }

}
