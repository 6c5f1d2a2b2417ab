/*
 * Decodes the device's NFC card list reply into card objects plus parallel id and name lists.
 * parseBleObject reads a leading count byte, then walks fixed-size card records, stopping early
 * when the buffer runs short. Any non-empty reply clears isError. getBleBytes sends an empty
 * request body.
 */
package com.velretra.beidou.watch.ble.model3000

import com.velretra.beidou.watch.ble.model.BleChannelType
import com.velretra.beidou.watch.ble.model.IBleData
import com.velretra.common.utils.toUnsignedInt
import java.nio.ByteBuffer
import java.nio.ByteOrder

class NfcListData() : IBleData() {
    /**
     * Count as reported by the device; cards can end up shorter than this when the reply is
     * truncated.
     */
    var cardCount = 0
    var cards: ArrayList<NfcCardInfo> = arrayListOf()
    var idList: ArrayList<Int> = arrayListOf()
    var nameList: ArrayList<String> = arrayListOf()


    override val type: BleChannelType get() {
        return BleChannelType.UART
    }

    override fun parseBleObject(bytes: ByteArray, deviceName: String): IBleData {
        if (bytes.isNotEmpty()) {
            // 第一个字节为卡片数量
            cardCount = toUnsignedInt(bytes[0])

            // The lists are appended to and never cleared, so parsing twice on one instance
            // accumulates cards.
            for (index in 0 until (cardCount)) {
                // 每张卡占100个字节
                if (index * 100 + 42 > bytes.size) {
                    break
                }
                val cardData = NfcCardInfo()
                cardData.id = toUnsignedInt(bytes[index * 100 + 1])

                cardData.type = toUnsignedInt(bytes[index * 100 + 2])
                cardData.category = toUnsignedInt(bytes[index * 100 + 3])
                cardData.defaultFlag = toUnsignedInt(bytes[index * 100 + 4])
                cardData.encryptAttr = toUnsignedInt(bytes[index * 100 + 5])

                // Record offsets 6 to 9 hold a little-endian 32-bit int, so bytes 01 00 00 00 give
                // 1.
                val timestamp = bytes.copyOfRange(index * 100 + 6, index * 100 + 10)
                val buffer = ByteBuffer.wrap(timestamp)
                buffer.order(ByteOrder.LITTLE_ENDIAN)
                cardData.timestamp = buffer.int

                var idName = bytes.copyOfRange(index * 100 + 10, index * 100 + 42) // ic卡名称
                // The 32-byte name is zero-padded; it is cut at the first zero byte and the rest
                // is decoded as UTF-8.
                val nullIndex = idName.indexOfFirst { it == 0x00.toByte() }
                idName = if (nullIndex != -1) {
                    idName.sliceArray(0 until nullIndex)
                } else {
                    idName
                }
                cardData.name = String(idName)
                cards.add(cardData)
                idList.add(cardData.id)
                nameList.add(cardData.name)
            }
            isError = false
        }
        return this
    }

    override fun getBleBytes(deviceName: String): ByteArray {
        return byteArrayOf()
    }

    override var responseCode: Int? = null

    override var requestCode: Int? = 0x42

    override var isError: Boolean = true

    companion object {
        const val TAG = "NfcListData"
    }

}
