/*
 * Models one watch-face entry from the watch, keeping its fields as raw bytes and decoding them on
 * demand. Multi-byte fields are read as little-endian ints, isValid judges the entry from
 * showIndex, the validity code and the device name, and toString gathers the decoded values for
 * logging.
 */
package com.velretra.beidou.watch.ble.response

import com.velretra.beidou.watch.ble.BaseDeviceInfo
import com.velretra.beidou.watch.ble.util.HexUtil

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.charset.Charset

data class BleWatchSkinInfo(
    var showIndex: Int = 0, // 表盘下标
    var index: ByteArray = ByteArray(2), // 表盘下标
    var address: ByteArray = ByteArray(4), // 表盘地址
    var version: ByteArray = ByteArray(4), // 表盘版本
    var valid: ByteArray = ByteArray(4), // 表盘有效性
    var name: ByteArray = ByteArray(20), // 表盘名称
    var flag: String = "", // 标志位
    var isValid: Byte = 1 // 默认表盘可用
) {

    val TAG = "BleWatchSkinInfo"

    // 获取对应表盘下标
    @get:JvmName("skinIndexValue")
    val skinIndex: Int get() = getSkinIndex()
    /**
     * Returns showIndex, not the index bytes; the JvmName above keeps the skinIndex getter from
     * clashing with this method on the JVM.
     */
    fun getSkinIndex(): Int {
        return showIndex
    }

    fun getAddressValue(): Int {
        // Needs four bytes; bytes 00 10 00 00 read as 4096.
        return ByteBuffer.wrap(address)
            .order(ByteOrder.LITTLE_ENDIAN)
            .asIntBuffer()
            .get()
    }

    private fun getValidCode(): Int {
        return ByteBuffer.wrap(valid)
            .order(ByteOrder.LITTLE_ENDIAN)
            .asIntBuffer()
            .get()
    }

    // 判断此皮肤是否有效
    fun isValid(device: BaseDeviceInfo?): Boolean {
        val index = getSkinIndex()
        val code = getValidCode()
        // Valid bytes of all 0xFF read as -1 and fail as negative; code 1 passes here but fails
        // below for any named device whose name lacks the checked substring.
        if (index <= 0 || index >= 60000 || code == 0xFFFF || code < 0) {
            return false
        }
        // 非TA806设备只接受有效码0或2
        val deviceName = device?.getName()
        if (deviceName != null && !deviceName.contains("TA806") && code != 0x0000 && code != 0x0002) {
            return false
        }
        return true
    }

    private fun getVersionValue(): Int {
        if (version[0] == 0xFF.toByte()) return -1
        return ByteBuffer.wrap(version)
            .order(ByteOrder.LITTLE_ENDIAN)
            .asIntBuffer()
            .get()
    }


    ///返回表盘名称
    fun getNameText(): String {
        try {
            var firstNullIndex = -1
            var hasDouble00 = false
            for (i in 0 until 20) {
                if (name[i] == 0x00.toByte()) {
                    // A zero right after the previous zero ends the name: for 41 42 00 43 00 00
                    // the pair starts at 4 and four bytes are kept; without such a pair all 20
                    // bytes are decoded.
                    if (firstNullIndex != -1 && firstNullIndex + 1 == i) {
                        hasDouble00 = true
                        break
                    } else {
                        firstNullIndex = i
                    }
                }
            }
            val realContentArray: ByteArray
            if (firstNullIndex != -1 && hasDouble00) {
                realContentArray = ByteArray(firstNullIndex)
                ByteBuffer.wrap(name).get(realContentArray, 0, firstNullIndex)
            } else {
                realContentArray = name
            }
            return String(realContentArray, Charset.forName("gbk"))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    override fun toString(): String {
        return "WatchFaceItem(index=${getSkinIndex()}, " +
                " address(big-endian)=0x${HexUtil.formatHexString(address)}, " +
                " version=${getVersionValue()}, " +
                " valid=${HexUtil.formatHexString(valid)}, " +
                " isValid=${getValidCode()} name=${getNameText()} )" + "index=$showIndex"
    }

    /**
     * Declared outside the constructor, so the data-class equals, hashCode and copy ignore it and
     * showName.
     */
    var logoUrl: String = "" //表盘预览图地址

    var showName = "" //表盘显示名称

}
