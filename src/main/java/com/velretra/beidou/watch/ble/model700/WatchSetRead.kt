/*
 * Asks the watch over the UART channel for its shown and hidden app-screen items and decodes the
 * reply into two DragInfo lists. getBleBytes sends setType under request code 0x1a. parseBleObject
 * fills showNum and showList, then hideNum and hideList, and clears isError only once both lists
 * are decoded.
 */
package com.velretra.beidou.watch.ble.model700

import com.velretra.beidou.watch.adapter.drag.DragInfo
import com.velretra.beidou.watch.ble.model.BleChannelType
import com.velretra.beidou.watch.ble.model.IBleData
import java.nio.ByteBuffer
import java.nio.ByteOrder

//读取用户应用界面内容设置 -700
class WatchSetRead(var setType: Int = 0) : IBleData() {
    override val type: BleChannelType = BleChannelType.UART
    override var requestCode: Int? = 0x1a
    /**
     * The payload is one byte, so only the low 8 bits of setType are sent; for example, 0x105 goes
     * out as 0x05.
     */
    override fun getBleBytes(deviceName: String): ByteArray {
        return byteArrayOf(
            setType.toByte()
        )
    }

    override var responseCode: Int? = null
    /**
     * This stays true until a reply parses completely, so a short or missing reply reads as an
     * error.
     */
    override var isError: Boolean = true
    /**
     * Reply is little-endian uint16 showNum, showNum uint16 items, then uint16 hideNum and its
     * items. Example: 02 00 05 00 07 00 01 00 03 00 gives show [5, 7] and hide [3]. A reply
     * shorter than its counts is left unparsed, and isError stays true.
     */
    override fun parseBleObject(bytes: ByteArray, deviceName: String): IBleData {
        if (bytes.size < 2) return this
        // Masking with 0xffff reads the count as unsigned, so FF FF gives 65535 rather than -1.
        showNum = ByteBuffer.wrap(bytes.copyOfRange(0, 2)).order(ByteOrder.LITTLE_ENDIAN).short.toInt() and 0xffff
        // The reply must hold the count, the show items and the two-byte hideNum; with showNum 2
        // that is at least 8 bytes.
        if (bytes.size < 2 + showNum * 2 + 2) return this
        // Clearing first means parsing twice on one object replaces the items instead of appending
        // them.
        showList.clear()
        for (index in 0 until showNum) {
            val i = ByteBuffer.wrap(bytes.copyOfRange(2 + index * 2, 2 + index * 2 + 2)).order(ByteOrder.LITTLE_ENDIAN).short.toInt() and 0xffff
            showList.add(DragInfo(i))
        }
        // hideNum sits right after the show items, at offset 2 + showNum*2, which is byte 6 when
        // showNum is 2.
        hideNum = ByteBuffer.wrap(bytes.copyOfRange(2 + showNum * 2, 2 + showNum * 2 + 2)).order(ByteOrder.LITTLE_ENDIAN).short.toInt() and 0xffff
        // If this returns, showList has already been refilled while hideList keeps its earlier
        // contents.
        if (bytes.size < 2 + showNum * 2 + 2 + hideNum * 2) return this
        hideList.clear()
        for (index in 0 until hideNum) {
            // Each hide item starts at 4 + showNum*2 + index*2, so with showNum 2 the first hide
            // item is at byte 8.
            val i =
                ByteBuffer.wrap(bytes.copyOfRange(2 + showNum * 2 + 2 + index * 2, 2 + showNum * 2 + 4 + index * 2)).order(ByteOrder.LITTLE_ENDIAN).short.toInt() and 0xffff
            hideList.add(DragInfo(i))
        }

        isError = false
        return this
    }

    var showNum = 0
    var showList = mutableListOf<DragInfo>()
    var hideNum = 0
    var hideList = mutableListOf<DragInfo>()

    override fun toString(): String {
        return "showNum=$showNum,showList=$showList,hideNum=$hideNum,hideList=$hideList"
    }

    companion object {
        val TAG = WatchSetRead::class.java.simpleName
    }
}
