/*
 * Asks whether ECG history exists and how many records there are; the request payload is empty and
 * the reply is two unsigned bytes.
 */
package com.velretra.beidou.watch.ble.model2000

import com.velretra.beidou.watch.ble.model.BleChannelType
import com.velretra.beidou.watch.ble.model.IBleData
import com.velretra.common.utils.toUnsignedInt

//读取心电历史数据(一级包)
class EcgRead2000() : IBleData() {
    val TAG = "EcgRead2000"
    override var requestCode: Int? = null
    override var responseCode: Int? = null
    override var isError: Boolean = true
    override val type: BleChannelType
        get() = BleChannelType.UART
    /**
     * Renaming the JVM getter stops it from clashing with the isExist() function below, which has
     * the same JVM signature.
     */
    @get:JvmName("isExistValue")
    var isExist = -1//是否存在。0：不存在，1：存在
    fun isExist(): Int = isExist
    var number = 0//历史数据个数
    override fun getBleBytes(deviceName: String): ByteArray {
        return byteArrayOf()
    }

    override fun parseBleObject(bytes: ByteArray, deviceName: String): IBleData {
        // A reply shorter than two bytes leaves isError unchanged and keeps the previous values,
        // which start as -1 and 0.
        if (bytes.size < 2) return this
        isExist = bytes[0].toUnsignedInt()
        number = bytes[1].toUnsignedInt()
        isError = false
        return this
    }

    override fun toString(): String {
        return "isExist = $isExist(0:不存在；1：存在),number = $number"
    }
}
