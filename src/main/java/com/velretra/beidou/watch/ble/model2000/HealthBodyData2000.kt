/*
 * Requests one kind of health data from the watch with request code 4 and keeps the raw reply. The
 * single payload byte is typeValue. parseBleObject stores the reply in the array chosen by that
 * same typeValue. So setType must be called before the request is built, and the type must not
 * change until its reply is parsed.
 */
package com.velretra.beidou.watch.ble.model2000

import com.velretra.beidou.watch.ble.model.BleChannelType
import com.velretra.beidou.watch.ble.model.IBleData

/**
 * 按 type 读取健康数据，回复存入对应的字节数组
 */
class HealthBodyData2000(
    private var typeValue: Int = 0,
) : IBleData() {

    override val type: BleChannelType
        get() = BleChannelType.UART
    override var requestCode: Int? = 4
    override var responseCode: Int? = null
    override var isError: Boolean = true

    /**
     * Each array stays empty until a reply arrives for its type: 0 fills this one, 1 bos, 2
     * stepCal, 3 water, 4 halfHourData and 5 mpe.
     */
    var hrPressStaminaByteArray = byteArrayOf()
    var bosByteArray = byteArrayOf()
    var stepCalByteArray = byteArrayOf()
    var waterByteArray = byteArrayOf()
    var halfHourDataByteArray = byteArrayOf()
    var mpeByteArray = byteArrayOf()

    fun getType(): Int {
        return typeValue
    }
    fun setType( type : Int){
        typeValue = type
    }
    /**
     * 设置指令
     */
    override fun getBleBytes(deviceName: String): ByteArray {
        // Only the low 8 bits of typeValue are sent.
        return byteArrayOf(typeValue.toByte())
    }

    /**
     * 命令的回复结果
     */
    override fun parseBleObject(bytes: ByteArray, deviceName: String): IBleData {
        // The reply array itself is stored. A type outside 0–5 stores nothing but still clears
        // isError.
        when (typeValue) {
            0 -> {
                hrPressStaminaByteArray = bytes
            }

            1 -> {
                bosByteArray = bytes
            }

            2 -> {
                stepCalByteArray = bytes
            }

            3 -> {
                waterByteArray = bytes
            }

            4 -> {
                halfHourDataByteArray = bytes
            }

            5 -> {
                mpeByteArray = bytes
            }
        }
        isError = false
        return this
    }

}
