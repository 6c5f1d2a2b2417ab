/*
 * Bundles a request, its expected response, the device name and an optional callback into one
 * write task.
 */
package com.velretra.beidou.watch.bt.dispatch

import com.velretra.beidou.watch.ble.dispatch.IBleResponseCallBack
import com.velretra.beidou.watch.ble.model.IBleData

class BtWriteTask(var data: IBleData, var respData: IBleData, var deviceName: String, var callback: IBleResponseCallBack? = null) {
    override fun toString(): String {
        // Builds the whole packet only to report its length in the log string.
        var pack = data.getBleBytes(deviceName)
        return "BtWriteTask-->长度：${pack.size},reqData:${data}, respData:$respData"
    }
}
