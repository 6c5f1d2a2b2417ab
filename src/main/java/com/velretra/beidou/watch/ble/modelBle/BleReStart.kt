/*
 * Sends the restart command as three bytes: code 0x09 followed by the two-byte length 10. isError
 * starts false and parseBleObject ignores the reply, so this request never reports an error.
 */
package com.velretra.beidou.watch.ble.modelBle

import com.velretra.beidou.watch.ble.model.BleChannelType
import com.velretra.beidou.watch.ble.model.IBleData
import com.velretra.common.utils.getByteArray

//重启（让新的固件执行）-700
//[0] 0x09
//[1:2] 0x0a 0x00 ;10字节
class BleReStart : IBleData() {
    override val type: BleChannelType = BleChannelType.WRITE
    override var requestCode: Int? = 0x09
    override fun getBleBytes(deviceName: String): ByteArray {
        return byteArrayOf(
            (requestCode ?: 0x09).toByte(),
            10.toShort().getByteArray()[0],
            10.toShort().getByteArray()[1],
        )
    }

    override var responseCode: Int? = null
    override var isError: Boolean = false
    override fun parseBleObject(bytes: ByteArray, deviceName: String): IBleData {
        return this
    }
}
