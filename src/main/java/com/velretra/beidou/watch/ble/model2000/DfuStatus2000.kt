/*
 * Describes the firmware-update status exchange on the UART channel with request code 15: the
 * request is the single byte type_2, and the first byte of the reply becomes status.
 */
package com.velretra.beidou.watch.ble.model2000

import android.util.Log

import com.velretra.beidou.watch.ble.model.BleChannelType
import com.velretra.beidou.watch.ble.model.IBleData
import com.velretra.beidou.watch.ble.util.HexUtil
import com.velretra.common.utils.toUnsignedInt

class DfuStatus2000(@set:JvmName("setType") var type_2: Int = 0) : IBleData() {
    val TAG = "DfuStatus"
    override var requestCode: Int? = 15
    override var responseCode: Int? = null
    override var isError: Boolean = true
    var status:Int = 0//校验状态
    override val type: BleChannelType
        get() = BleChannelType.UART

    override fun getBleBytes(deviceName: String): ByteArray {
        // Only the low 8 bits of type_2 are sent.
        return byteArrayOf(type_2.toByte())
    }

    override fun parseBleObject(bytes: ByteArray,deviceName: String): IBleData {
        Log.d(TAG,"Get DfuStatus success.Data is:" + HexUtil.formatHexString(bytes, true))
        // An empty reply leaves isError true and status unchanged, so callers can tell that no
        // status arrived.
        if (bytes.isEmpty()) return this
        status = bytes[0].toUnsignedInt()
        isError = false
        return this
    }
    override fun toString(): String {
        return "DfuStatus2000:requestCode=$requestCode,isError=$isError,status=$status" + "(4:校验成功,5:校验失败,7:激活成功,8:激活失败)"
    }
}
