/*
 * Holds the result of a device self-test sent over the UART channel. The request is a single type
 * byte, and the reply is decoded into a version plus one pass/fail flag per chip and per function.
 * parseBleObject fills the fields from a fixed 24-byte layout and only then clears isError, so
 * callers should check isError before trusting the fields. get700WrongItems reads those fields
 * afterwards and turns each checked flag equal to 0 into a localized item name.
 */
package com.velretra.beidou.watch.ble.model700

import android.util.Log
import com.velretra.base.getString
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.ble.model.BleChannelType
import com.velretra.beidou.watch.ble.model.IBleData
import com.velretra.beidou.watch.ble.util.HexUtil
import com.velretra.common.utils.toUnsignedInt
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * 测试数据700
 */
class TestData700Info(
    var typeValue: Int = 1
) : IBleData() {

    val TAG = TestData700Info::class.java.simpleName

    override var responseCode: Int? = null

    /**
     * Starts true and only parseBleObject clears it, after a reply of at least 24 bytes; until
     * then every flag keeps its default of 0.
     */
    override var isError: Boolean = true

    /**
     * 版本
     */
    var version: Int = 0

    // IC状态
    /**
     * 磁力计，0：自检失败；1：自检成功
     */
    var magIc: Int = 0

    /**
     * 气压计，0：自检失败；1：自检成功
     */
    var preIc: Int = 0

    /**
     * 无线收发，0：自检失败；1：自检成功
     */
    var wirelessIc: Int = 0

    /**
     * NandFlash，0：自检失败；1：自检成功
     */
    var nandflashIc: Int = 0

    /**
     * 加速度，0：自检失败；1：自检成功
     */
    var accIc: Int = 0

    /**
     * 日照，0：自检失败；1：自检成功
     */
    var sunIc: Int = 0

    /**
     * 充电管理，0：自检失败；1：自检成功
     */
    var chargeIc: Int = 0

    /**
     * 触摸，0：自检失败；1：自检成功
     */
    var tpIc: Int = 0

    /**
     * 电量计，0：自检失败；1：自检成功
     */
    var fuelIc: Int = 0

    /**
     * RTC，0：自检失败；1：自检成功
     */
    var rtcIc: Int = 0

    /**
     * 支付宝，0：自检失败；1：自检成功
     */
    var alipayIc: Int = 0

    /**
     * SMPA-T，0：自检失败；1：自检成功
     */
    var smpaIc: Int = 0

    /**
     * 定位能力，0：自检失败；1：自检成功
     */
    var gnssIc: Int = 0

    // 功能状态
    /**
     * 触摸功能，0：功能故障；1：功能正常
     */
    var touchFunc: Int = 0

    /**
     * 显示功能，0：功能故障；1：功能正常
     */
    var displayFunc: Int = 0

    /**
     * 语音功能，0：功能故障；1：功能正常
     */
    var voiceFunc: Int = 0

    /**
     * 传感器（PPG），0：功能故障；1：功能正常
     */
    var ppgFunc: Int = 0

    /**
     * 传感器（ECG），0：功能故障；1：功能正常
     */
    var ecgFunc: Int = 0

    /**
     * 传感器（定位），0：功能故障；1：功能正常
     */
    var posFunc: Int = 0

    /**
     * 传感器（指南针，基准），0：功能故障；1：功能正常
     */
    var pointerAFunc: Int = 0

    /**
     * 传感器（指南针，旋转），0：功能故障；1：功能正常
     */
    var pointerBFunc: Int = 0

    /**
     * 旋转模组，0：功能故障；1：功能正常
     */
    var rotateFunc: Int = 0

    /**
     * IC和功能状态数据
     */
    var checkBytes: ByteArray = ByteArray(0)

    override val type: BleChannelType get() {
        return BleChannelType.UART
    }

    /**
     * The request is one byte: typeValue is cut to its low 8 bits by toByte, so the default 1 is
     * sent as 0x01, and 0x101 would also be sent as 0x01.
     */
    override fun getBleBytes(deviceName: String): ByteArray {
        return byteArrayOf(typeValue.toByte())
    }

    override fun parseBleObject(bytes: ByteArray, deviceName: String): IBleData {
        Log.e(TAG, "700测试数据(${bytes.size})：" + HexUtil.formatHexString(bytes, true))
        // A reply shorter than the 24-byte layout changes nothing, leaving isError true and any
        // previous field values in place.
        if (bytes.size < 24) {
            return this
        }
        // Keeps the passed array itself, not a copy, including any bytes past index 23. The
        // version read next is bytes 0-1 as a signed little-endian short, so 0x34 0x12 gives 4660
        // and 0xFF 0xFF gives -1.
        this.checkBytes = bytes
        // 0-1
        this.version = ByteBuffer.wrap(bytes.copyOfRange(0, 2)).order(ByteOrder.LITTLE_ENDIAN).short.toInt()
        // Bytes 2 to 14 hold the chip flags, one byte each, in the same order the fields are
        // declared.
        this.magIc = bytes[2].toUnsignedInt()
        this.preIc = bytes[3].toUnsignedInt()
        this.wirelessIc = bytes[4].toUnsignedInt()
        this.nandflashIc = bytes[5].toUnsignedInt()
        this.accIc = bytes[6].toUnsignedInt()
        this.sunIc = bytes[7].toUnsignedInt()
        this.chargeIc = bytes[8].toUnsignedInt()
        this.tpIc = bytes[9].toUnsignedInt()
        this.fuelIc = bytes[10].toUnsignedInt()
        this.rtcIc = bytes[11].toUnsignedInt()
        this.alipayIc = bytes[12].toUnsignedInt()
        this.smpaIc = bytes[13].toUnsignedInt()
        this.gnssIc = bytes[14].toUnsignedInt()

        // Bytes 15 to 23 hold the function flags; index 23 is the last index the 24-byte length
        // check guarantees.
        this.touchFunc = bytes[15].toUnsignedInt()
        this.displayFunc = bytes[16].toUnsignedInt()
        this.voiceFunc = bytes[17].toUnsignedInt()
        this.ppgFunc = bytes[18].toUnsignedInt()
        this.ecgFunc = bytes[19].toUnsignedInt()
        this.posFunc = bytes[20].toUnsignedInt()
        this.pointerAFunc = bytes[21].toUnsignedInt()
        this.pointerBFunc = bytes[22].toUnsignedInt()
        this.rotateFunc = bytes[23].toUnsignedInt()

        // Cleared only here, after every index read above has succeeded.
        this.isError = false
        return this
    }

    /**
     * 获取自检失败项
     */
    fun get700WrongItems(): MutableList<String> {
        // A new list is built on each call, in the fixed order of the checks below; only 0 counts
        // as a failure, and any other value passes. On a fresh or unparsed object every checked
        // field is 0, so all 17 items come back.
        val itemList = mutableListOf<String>()
        // Only 12 of the 13 chip flags are checked; wirelessIc is skipped.
        if (magIc == 0) {
            itemList.add(getString(R.string.item1))
        }
        if (preIc == 0) {
            itemList.add(getString(R.string.item2))
        }
        if (nandflashIc == 0) {
            itemList.add(getString(R.string.item3))
        }
        if (accIc == 0) {
            itemList.add(getString(R.string.item4))
        }
        if (sunIc == 0) {
            itemList.add(getString(R.string.item5))
        }
        if (chargeIc == 0) {
            itemList.add(getString(R.string.item6))
        }
        if (tpIc == 0) {
            itemList.add(getString(R.string.item7))
        }
        if (fuelIc == 0) {
            itemList.add(getString(R.string.item8))
        }
        if (rtcIc == 0) {
            itemList.add(getString(R.string.item9))
        }
        if (alipayIc == 0) {
            itemList.add(getString(R.string.item10))
        }
        if (smpaIc == 0) {
            itemList.add(getString(R.string.item11))
        }
        if (gnssIc == 0) {
            itemList.add(getString(R.string.item12))
        }
        // Of the nine function flags, displayFunc, ecgFunc, posFunc and rotateFunc are not
        // checked, so a 0 in them never appears in the list.
        if (touchFunc == 0) {
            itemList.add(getString(R.string.item13))
        }
        if (voiceFunc == 0) {
            itemList.add(getString(R.string.item14))
        }
        if (ppgFunc == 0) {
            itemList.add(getString(R.string.item15))
        }
        if (pointerAFunc == 0) {
            itemList.add(getString(R.string.item16))
        }
        if (pointerBFunc == 0) {
            itemList.add(getString(R.string.item17))
        }
        return itemList
    }
}
