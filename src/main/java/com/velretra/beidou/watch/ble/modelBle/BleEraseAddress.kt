/*
 * Sends an erase command over the WRITE channel: code 0x03, the two-byte length 7 and a 4-byte
 * little-endian start address. The reply is accepted only when its status is 0, it echoes the
 * code, its length matches and the address it returns equals the one that was sent.
 */
package com.velretra.beidou.watch.ble.modelBle

import com.velretra.beidou.watch.ble.model.BleChannelType
import com.velretra.beidou.watch.ble.model.IBleData
import com.velretra.common.utils.getByteArray
import com.velretra.common.utils.toUnsignedInt
import java.nio.ByteBuffer
import java.nio.ByteOrder

//擦除指定地址的数据-700
//[0] 0x03
//[1:2] 0x07 0x00 ;7个字节
//[3:6] 指定模块的起始地址
class BleEraseAddress(var baseAddress: Int) : IBleData() {
    override val type: BleChannelType = BleChannelType.WRITE
    override var requestCode: Int? = 0x03
    override fun getBleBytes(deviceName: String): ByteArray {
        // The 7 bytes are the code at byte 0, the length at bytes 1 and 2, and the address at
        // bytes 3 to 6.
        val result = ByteArray(7)
        result[0] = (requestCode ?: 0x03).toByte()
        result[1] = 7.toShort().getByteArray()[0]
        result[2] = 7.toShort().getByteArray()[1]

        // For example, 0x00012000 becomes 00 20 01 00 in bytes 3 to 6.
        val intToByteArray = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(baseAddress).array()
        System.arraycopy(intToByteArray, 0, result, 3, intToByteArray.size)

        return result
    }

    override var responseCode: Int? = null
    override var isError: Boolean = true
    val TAG: String = BleEraseAddress::class.java.simpleName
    override fun parseBleObject(bytes: ByteArray, deviceName: String): IBleData {
        // The reply needs a 4-byte header plus the 4-byte echoed address; for an 8-byte reply, len
        // must be 4.
        if (bytes.size < 8) {
            return this
        }
        result = bytes[0].toUnsignedInt()
        len = ByteBuffer.wrap(bytes.copyOfRange(2, 4)).order(ByteOrder.LITTLE_ENDIAN).short.toInt() and 0xffff
        respBaseAddress = ByteBuffer.wrap(bytes.copyOfRange(4, 8)).order(ByteOrder.LITTLE_ENDIAN).int
        if (result == 0 && bytes[1].toInt() == requestCode && len == (bytes.size - 4)) {
            // The echoed address has to match the requested one exactly for isError to clear.
            if (baseAddress == respBaseAddress) {
                isError = false
            }
        }

        return this
    }

    var result = 0
    var len = 0
    var respBaseAddress = 0
    override fun toString(): String {
        // This prints the requested baseAddress, not respBaseAddress.
        return "擦除地址:result=$result,len=$len,baseAddress=$baseAddress"
    }
}
