/*
 * Builds a one-byte UART request with code 24 that carries dataType. The reply's bytes are not
 * read, and parsing only clears isError.
 */
package com.velretra.beidou.watch.ble.model2000

import com.velretra.beidou.watch.ble.model.BleChannelType
import com.velretra.beidou.watch.ble.model.IBleData

class SetWifi2000(
    var dataType: Int=0,
) : IBleData() {
    /**
     * 通信类型
     */
    override val type: BleChannelType
        get() = BleChannelType.UART
    /**
     * 获取蓝牙消息
     */
    override fun getBleBytes(deviceName: String): ByteArray {
       // Only the low 8 bits of dataType are sent, so a value of 256 would go out as 0.
       return byteArrayOf(dataType.toByte())
    }

    /**
     * 解析蓝牙消息
     */
    override fun parseBleObject(bytes: ByteArray, deviceName: String): IBleData {
        isError=false
        return this
    }
    override var requestCode: Int?=24

    override var responseCode: Int?=null
    override var isError: Boolean=true
    val TAG = javaClass.simpleName
}
