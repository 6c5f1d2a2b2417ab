/*
 * Holds one watch-skin record read from the device as fixed-size raw byte fields and derives
 * readable values from them. skinIndex and skinIsUsing decode index and isMain, the two validity
 * checks store their answer in isValid, and getNameText trims the raw name for display and for
 * toString.
 */
package com.velretra.beidou.watch.ble.model2000

import com.velretra.beidou.watch.ble.BaseDeviceInfo
import com.velretra.common.utils.toUnsignedInt

import java.nio.ByteBuffer
import java.nio.ByteOrder

data class BleWatchSkinInfo2000(
    var num: Byte = 1,//皮肤数
    var index: ByteArray = ByteArray(2),//唯一索引
    var name: ByteArray = ByteArray(20),//皮肤名称
    var isMain: Byte = 1,//是否使用该皮肤,0:使用，1，不使用
) {
    val TAG = "BleWatchSkinInfo2000"

    //皮肤索引（小端）
    val skinIndex: Int
        get() = ByteBuffer.wrap(index).order(ByteOrder.LITTLE_ENDIAN)
            .asShortBuffer().get().toInt()
    val skinIsUsing: Int
        get() = isMain.toUnsignedInt()//是否使用
    var isValid = false
    var logoUrl = ""
    var showName = ""

    //非内置：index=0或者0xFFFF 有效皮肤
    //内置（统一)：以isMain是否使用为准
    fun isValid2000(device: BaseDeviceInfo?): Boolean {
        // skinIndex reads the first two bytes of index as a signed little-endian short, so bytes
        // 00 00 give 0 and FF FF give -1; the device argument is not read.
        isValid = (skinIndex == 0 || skinIndex == -1)//有效皮肤
        return isValid
    }

    fun isValid700(device: BaseDeviceInfo): Boolean {
        // This check uses only the isMain flag, where 0 means the skin is in use.
        isValid = skinIsUsing == 0//有效皮肤
        return isValid
    }

    fun getNameText(): String {
        return try {
            var index = -1
            var has2Terminator = false
            // 只扫描名称的前 20 个字节，遇到两个连续的 0x00 视为结束
            for (i in 0 until 20) {
                if (name[i].toInt() == 0x00) {
                    // For a name starting 41 42 00 00, i=2 records index 2 and i=3 finds the pair,
                    // so two bytes are decoded; a single zero only moves index forward.
                    if (index != -1 && index + 1 == i) {
                        has2Terminator = true
                        break
                    }
                    index = i
                }
            }
            val data = if (index != -1 && has2Terminator) {
                val outData = ByteArray(index)
                ByteBuffer.wrap(name).get(outData, 0, index)
                outData
            } else {
                // With no double zero, all bytes are decoded, trailing zeros included. A name
                // shorter than 20 bytes throws inside the loop, so the result is an empty string.
                name
            }
            data.toString(Charsets.UTF_8)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    override fun toString(): String {
        return "WatchFaceItem(num = $num,index=$skinIndex,isMain = $isMain" +
                ", " +
                " name=${getNameText()} )"
    }
}
