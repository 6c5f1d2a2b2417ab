/*
 * Requests an MCU id with 0x32 on the FLASH channel and parses a reply of at least ten bytes that
 * starts with 178 (0xB2) into a status byte and a hex id string.
 */
package com.velretra.beidou.watch.ble.model

import com.velretra.beidou.watch.ble.util.HexUtil

class GomoreKeyRep : IBleData() {

    val TAG = "GomoreKeyRep"

    override val type: BleChannelType get() = BleChannelType.FLASH

    override var requestCode: Int? = 178

    override var responseCode: Int? = null
    override var isError = true

    /**
     * Keeps its default of 1 until a valid reply is parsed.
     */
    var status = 1

    // 16进制格式字符串
    var mcuId: String? = null

    override fun getBleBytes(deviceName: String): ByteArray {
        //[7-0]:	0x32
        return byteArrayOf(0x32.toByte())
    }

    override fun parseBleObject(bytes: ByteArray, deviceName: String): IBleData {
        // bytes[1]: 状态
        // bytes[2..10): 两段四字节ID，各自反转后转为16进制拼接
        if (bytes.size < 10) {
            return this
        }
        val code = (bytes[0].toInt() and 0xFF)
        if (code != requestCode) {
            return this
        }

        status = (bytes[1].toInt() and 0xFF)
        // Each four-byte group is reversed before formatting, so bytes 01 02 03 04 AA BB CC DD
        // become the hex of 04 03 02 01 followed by the hex of DD CC BB AA.
        mcuId = HexUtil.formatHexString(bytes.copyOfRange(2, 6).reversedArray(), false) +
                HexUtil.formatHexString(bytes.copyOfRange(6, 10).reversedArray(), false)

        isError = false

        return this
    }

    override fun toString(): String {
        return "status = $status,mcuId = $mcuId"
    }
}
