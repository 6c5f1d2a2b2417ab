/*
 * Wraps one BLE data item with its device name, slice count and optional response callback as an
 * IBleTask, whose name is taken once from the data.
 */
package com.velretra.beidou.watch.ble.dispatch

import com.velretra.beidou.watch.ble.model.IBleData
import com.velretra.beidou.watch.ble.model.SimpleBleData

class BleSliceTask constructor(
    var data: IBleData,
    var deviceName:String = "",
    var sliceNum:Int = 0,//该task需要切片的数量
    var callback: IBleResponseCallBack? = null//该task回调
) : IBleTask{
    // 任务名在创建时确定，之后替换data不会改变
    private val taskName: String =
        if (data is SimpleBleData) (data as SimpleBleData).realTaskName else data.javaClass.simpleName

    override fun getTaskName(): String {
        return taskName
    }
    override fun toString(): String {
        // Serializes data for deviceName on every call just to report its length, so logging a
        // task also runs getBleBytes.
        return "BleSliceTask-->长度：${data.getBleBytes(deviceName).size},sliceNum=$sliceNum,data=${data}"
    }
}
