/*
 * Asks over the WRITE channel for the chip model with a three-byte request: code 0x00 followed by
 * the two-byte length 3. The reply counts as success only if its status byte is 0, it echoes the
 * request code, its length field matches and the chip byte is 0x11.
 */
package com.velretra.beidou.watch.ble.modelBle

import com.velretra.beidou.watch.ble.model.BleChannelType
import com.velretra.beidou.watch.ble.model.IBleData
import com.velretra.common.utils.getByteArray
import com.velretra.common.utils.toUnsignedInt
import java.nio.ByteBuffer
import java.nio.ByteOrder

//获取芯片型号类型-700
//[0] 0x00
//[1:2] 0x03 0x00 长度
//应答 [4] 芯片型号 1B：0x11 mcu
class BleChipType : IBleData() {
    override val type: BleChannelType = BleChannelType.WRITE
    override var requestCode: Int? = 0x00
    override fun getBleBytes(deviceName: String): ByteArray {
        return byteArrayOf(
            (requestCode ?: 0).toByte(),
            3.toShort().getByteArray()[0],
            3.toShort().getByteArray()[1],
        )
    }

    override var responseCode: Int? = null
    override var isError: Boolean = true
    val TAG: String = BleChipType::class.java.simpleName
    override fun parseBleObject(bytes: ByteArray, deviceName: String): IBleData {
        // Five bytes are needed: status, echoed code, two length bytes and the chip byte.
        if (bytes.size < 5) {
            return this
        }
        result = bytes[0].toUnsignedInt()
        // len counts the bytes after the 4-byte header, so a 5-byte reply must carry len 1.
        len = ByteBuffer.wrap(bytes.copyOfRange(2, 4)).order(ByteOrder.LITTLE_ENDIAN).short.toInt() and 0xffff
        chipType = bytes[4].toUnsignedInt()
        if (result == 0 && bytes[1].toInt() == requestCode && len == (bytes.size - 4)) {
            // Any other chip value is still recorded in chipType, but isError stays true.
            if (chipType == 0x11) {
                isError = false
            }
        }

        return this
    }

    var result = 0
    var len = 0
    var chipType = 0
    override fun toString(): String {
        return "芯片类型:result=$result,len=$len,chipType=$chipType"
    }
}
