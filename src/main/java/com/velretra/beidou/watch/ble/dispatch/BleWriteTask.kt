package com.velretra.beidou.watch.ble.dispatch

import com.velretra.beidou.watch.ble.model.IBleData
import com.velretra.beidou.watch.ble.model.SimpleBleData

/**
 * One GATT write: a single slice of a BleSliceTask, numbered sliceId of sliceCounts. The reply is
 * complete once as many notifications as sliceCounts have arrived.
 */
class BleWriteTask constructor(
    var data: IBleData,
    var deviceName: String = "",
    var callback: IBleResponseCallBack? = null//该task回调
) : IBleTask {
    var sliceCounts: Int = 0//该task所属任务的切片总数
    var sliceId: Int = 0//切片序号，从1开始

    private val taskName: String =
        if (data is SimpleBleData) (data as SimpleBleData).realTaskName else data.javaClass.simpleName

    override fun getTaskName(): String {
        return taskName
    }

    override fun toString(): String {
        return "BleWriteTask-->长度：${data.getBleBytes(deviceName).size},sliceId=$sliceId/$sliceCounts,data=${data}"
    }
}
