/*
 * Builds an NFC control payload for the UART channel whose layout and length depend on action, and
 * treats any reply as success.
 */
package com.velretra.beidou.watch.ble.model3000

import com.velretra.beidou.watch.ble.model.BleChannelType
import com.velretra.beidou.watch.ble.model.IBleData

class NfcActionData(
    // 控制类型 : 0(开始nfc刷卡)/1(删除)/2(绑定/更新)
    var action: Int,
    var cardId: Int, // action为0 下不用传
    var typeValue: Int = 0,
    var category: Int = 1,
    var defaultFlag: Int = 0,
    var name: String = "",
    var nfcData: ByteArray = byteArrayOf()
): IBleData() {
    companion object {
        const val TAG = "NfcActionData"
    }
    override var requestCode: Int? = 67
    override var responseCode: Int? = null
    override var isError: Boolean = true

    override val type: BleChannelType get() = BleChannelType.UART

    override fun getBleBytes(deviceName: String): ByteArray {
        // Action 1 sends only two bytes: the action and the low 8 bits of cardId.
        if (action == 1) return byteArrayOf(action.toByte(), cardId.toByte())
        if (action == 2) {
            // Holds one action byte, four single-byte fields and 32 bytes for the name, 37 in all.
            // A name longer than 32 UTF-8 bytes throws, and a shorter one leaves zero padding.
            val allBytes = ByteArray(1 + 4 + 32)
            allBytes[0] = action.toByte()
            allBytes[1] = cardId.toByte()
            allBytes[2] = typeValue.toByte()
            allBytes[3] = category.toByte()
            allBytes[4] = defaultFlag.toByte()
            val nameByte = name.toByteArray(Charsets.UTF_8)
            nameByte.forEachIndexed { index, byte ->
                allBytes[5 + index] = byte
            }
            return allBytes
        }
        // Every action other than 1 and 2, including 0, gets the same 37-byte header plus 1024
        // bytes for nfcData, 1061 in all. nfcData is copied from offset 37 and must fit in 1024
        // bytes, or the copy throws.
        val allBytes = ByteArray(1 + 4 + 32 + 1024)
        allBytes[0] = action.toByte()
        allBytes[1] = cardId.toByte()
        allBytes[2] = typeValue.toByte()
        allBytes[3] = category.toByte()
        allBytes[4] = defaultFlag.toByte()
        val nameByte = name.toByteArray(Charsets.UTF_8)
        nameByte.forEachIndexed { index, byte ->
            allBytes[5 + index] = byte
        }
        nfcData.forEachIndexed { index, byte ->
            allBytes[37 + index] = byte
        }
        return allBytes
    }

    override fun parseBleObject(bytes: ByteArray, deviceName: String): IBleData {
        isError = false
        return this
    }
}
