/*
 * Contract that each BLE command object fulfils: encode itself for a named device, parse the
 * reply, and expose its codes, channel, timeout and error flag.
 */
package com.velretra.beidou.watch.ble.model

interface IBleDataInterface{
    fun getBleBytes(deviceName: String): ByteArray //转换为蓝牙发送的字节
    fun parseBleObject(bytes: ByteArray, deviceName: String): Any  //解析返回的字节数据
    var requestCode: Int?
    var responseCode:Int?
    val type: BleChannelType //通道类型
    var isError:Boolean  //true则由使用的地方进行调用失败
    var timeout:Long
    var isWaitResponse:Boolean
    fun checkValid(): Boolean {    //检测读取是否完整有效 true有效
        return true
    }
}
