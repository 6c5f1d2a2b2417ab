/*
 * Builds the UART request (code 0x1a+1, that is 0x1b) that writes the shown and hidden item
 * indexes back to the watch. The packet is setType, showNum, the show indexes, hideNum and the
 * hide indexes, each written as two bytes. Every reply is accepted as success.
 */
package com.velretra.beidou.watch.ble.model700

import com.velretra.beidou.watch.adapter.drag.DragInfo
import com.velretra.beidou.watch.ble.model.BleChannelType
import com.velretra.beidou.watch.ble.model.IBleData
import com.velretra.common.utils.getByteArray

/**
 * 模块设置中心 - 用户应用界面内容 -700
 * showNum：int16, 表示展示项总个数，后面指定个数的 showList
 * showList: int16[showNum], 表示展示项 item 的内容索引
 * hideNum：int16, 表示隐藏项总个数，后面指定个数的 hideList
 * hideList: int16[hideNum], 表示隐藏项 item 的内容索引
 */
class WatchSetSend(var setType: Int, var showNum: Int, var showList: List<DragInfo>, var hideNum: Int, var hideList: List<DragInfo>) : IBleData() {
    override val type: BleChannelType = BleChannelType.UART
    override var requestCode: Int? = 0x1b

    override fun getBleBytes(deviceName: String): ByteArray {
        // The 6 bytes cover setType, showNum and hideNum; for example, setType 1, two shown items
        // and one hidden item gives 12 bytes.
        val ret = ByteArray(6 + showNum * 2 + hideNum * 2)
        // setType takes two bytes here, unlike the one-byte request in WatchSetRead.
        ret[0] = setType.toShort().getByteArray()[0]
        ret[1] = setType.toShort().getByteArray()[1]
        // The count comes from showNum, not showList.size, so showNum must not exceed the list
        // size or the indexing throws.
        ret[2] = showNum.toShort().getByteArray()[0]
        ret[3] = showNum.toShort().getByteArray()[1]
        for (index in 0 until showNum) {
            ret[4 + index * 2] = showList[index].dragContentIndex.toShort().getByteArray()[0]
            ret[4 + index * 2 + 1] = showList[index].dragContentIndex.toShort().getByteArray()[1]
        }

        // hideNum lands directly after the show items, at byte 8 for two shown items.
        ret[4 + showNum * 2] = hideNum.toShort().getByteArray()[0]
        ret[4 + showNum * 2 + 1] = hideNum.toShort().getByteArray()[1]

        for (index in 0 until hideNum) {
            ret[6 + showNum * 2 + index * 2] = hideList[index].dragContentIndex.toShort().getByteArray()[0]
            ret[6 + showNum * 2 + index * 2 + 1] = hideList[index].dragContentIndex.toShort().getByteArray()[1]
        }

        return ret
    }

    override var responseCode: Int? = null
    override var isError: Boolean = true
    /**
     * The reply bytes are not inspected at all.
     */
    override fun parseBleObject(bytes: ByteArray, deviceName: String): IBleData {

        isError = false
        return this
    }

    companion object {
        val TAG = WatchSetSend::class.java.simpleName
    }
}
