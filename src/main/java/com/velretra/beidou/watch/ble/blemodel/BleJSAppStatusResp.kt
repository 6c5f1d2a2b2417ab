/*
 * Reads an install or uninstall status report. It is one status byte, expected to match a STATUS_
 * constant, followed by a 128-byte package name field.
 */
package com.velretra.beidou.watch.ble.blemodel

import com.velretra.beidou.watch.ble.model.IBleData
import com.velretra.beidou.watch.helper.LogUtils
import com.velretra.beidou.watch.helper.formatString
import com.velretra.beidou.watch.helper.removeControlChars

class BleJSAppStatusResp : IBleData() {
    /**
     * -1 means no status has been parsed yet.
     */
    var status=-1
    var packageName="";
    companion object{
        const val STATUS_INSTALLING=101
        const val STATUS_INSTALL_FINISH=102
        const val STATUS_INSTALL_FAIL=103
        const val STATUS_UNINSTALLING=104
        const val STATUS_UNINSTALL_FINISH=105
        const val STATUS_UNINSTALL_FAIL=106
        const val STATUS_LIMIT_APP=107
    }

    override fun parseBleObject(bytes: ByteArray, deviceName: String): IBleData {
        // 129 bytes are needed: 1 status byte plus the 128-byte name field. Shorter input is
        // logged and leaves the fields unchanged.
        if (bytes.size<129){
            LogUtils.e("BleJSAppStatusResp","数据长度不够")
            return this
        }

        // Byte.toInt() is signed, and the STATUS_ codes 101 to 107 all fit below 128.
        status=bytes[0].toInt()
        packageName=bytes.copyOfRange(1,129).formatString().removeControlChars() //应用包名

        isError = false
        return this
    }
    override var responseCode: Int?=73
    override var requestCode: Int?=73
}
