/*
 * Opens a write over the WRITE channel with an 11-byte request: code 0x01, the two-byte length 3,
 * the file size and a CRC32 of the file, both little-endian. The reply's 4-byte value is stored in
 * baseAddress. The reply counts as success when its status is 0, it echoes the code and its length
 * matches.
 */
package com.velretra.beidou.watch.ble.modelBle

import com.velretra.beidou.watch.ble.model.BleChannelType
import com.velretra.beidou.watch.ble.model.IBleData
import com.velretra.beidou.watch.ble.util.CRC32Utils
import com.velretra.common.utils.getByteArray
import com.velretra.common.utils.toUnsignedInt
import java.nio.ByteBuffer
import java.nio.ByteOrder

//开始写入-700
//[0] 0x01
//[1:2] 0x03 0x00
//[3:6]总大小（一共有多少字节数）
//[7:10]CRC32校验码
class BleStartAddress(var fileBytes: ByteArray) : IBleData() {
    override val type: BleChannelType = BleChannelType.WRITE
    override var requestCode: Int? = 0x01
    override fun getBleBytes(deviceName: String): ByteArray {
        // The layout is the code at byte 0, the length at bytes 1 and 2, the size at bytes 3 to 6
        // and the CRC at bytes 7 to 10.
        val result = ByteArray(11)
        result[0] = (requestCode ?: 0x01).toByte()
        result[1] = 3.toShort().getByteArray()[0]
        result[2] = 3.toShort().getByteArray()[1]

        // For example, a 4096-byte file writes 00 10 00 00 at bytes 3 to 6.
        var intToByteArray = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(fileBytes.size).array()
        System.arraycopy(intToByteArray, 0, result, 3, intToByteArray.size)

        // The CRC runs over every file byte, starting from 0xFFFFFFFF.
        val crc = CRC32Utils.getCrc32(0xFFFFFFFF, fileBytes.size, fileBytes)
        // toInt keeps the low 32 bits of the checksum so that it fits the 4-byte field.
        intToByteArray = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(crc.toInt()).array()
        System.arraycopy(intToByteArray, 0, result, 7, intToByteArray.size)

        return result
    }

    override var responseCode: Int? = null
    override var isError: Boolean = true
    val TAG: String = BleStartAddress::class.java.simpleName
    override fun parseBleObject(bytes: ByteArray, deviceName: String): IBleData {
        // The reply needs a 4-byte header plus the 4-byte baseAddress.
        if (bytes.size < 8) {
            return this
        }
        result = bytes[0].toUnsignedInt()
        len = ByteBuffer.wrap(bytes.copyOfRange(2, 4)).order(ByteOrder.LITTLE_ENDIAN).short.toInt() and 0xffff
        baseAddress = ByteBuffer.wrap(bytes.copyOfRange(4, 8)).order(ByteOrder.LITTLE_ENDIAN).int
        // Unlike the erase reply, the returned baseAddress is not compared with anything here.
        if (result == 0 && bytes[1].toInt() == requestCode && len == (bytes.size - 4)) {
            isError = false
        }


        return this
    }

    var result = 0
    var len = 0
    var baseAddress = 0
    override fun toString(): String {
        return "写入地址:result=$result,len=$len,baseAddress=$baseAddress"
    }
}
