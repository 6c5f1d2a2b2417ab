/*
 * Holds the reply to a UART request with code 33. The request body is empty, and parseBleObject
 * stores the reply's first byte in isExist and clears isError.
 */
package com.velretra.beidou.watch.ble.model2000

import com.velretra.beidou.watch.ble.model.BleChannelType
import com.velretra.beidou.watch.ble.model.IBleData
import com.velretra.common.utils.toUnsignedInt

class LogRead2000:IBleData() {
//     00不存在 ： 01存在
    var isExist:Int=-1
    /**
     * 通信类型
     */
    override val type: BleChannelType
        get() = BleChannelType.UART
    /**
     * 获取蓝牙消息
     */
    override fun getBleBytes(deviceName: String): ByteArray {
       return  ByteArray(0)
    }
    /**
     * 解析蓝牙消息
     */
    override fun parseBleObject(bytes: ByteArray, deviceName: String): IBleData {
        // An empty reply leaves isExist at -1 and isError at its initial true, so callers can tell
        // that no answer was read.
        if(bytes.size==0){
            return  this

        }
        var pos=0;
        isExist=bytes[pos].toUnsignedInt()

        isError=false
        return  this
    }
    override var requestCode: Int?=33
    override var responseCode: Int?=null
    override var isError: Boolean=true
    val TAG = javaClass.simpleName
    override fun toString(): String {
        return "isExist = " +isExist+"(0:不存在；1：存在)"
    }

}
