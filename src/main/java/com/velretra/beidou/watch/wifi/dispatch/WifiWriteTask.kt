/*
 * Holds one outgoing payload, the target device name and an optional response callback for Wi-Fi
 * dispatch.
 */
package com.velretra.beidou.watch.wifi.dispatch

import com.velretra.beidou.watch.ble.dispatch.IBleResponseCallBack
import com.velretra.beidou.watch.ble.model.IBleData

class WifiWriteTask(
    var data: IBleData,
    var deviceName: String,
    var callback: IBleResponseCallBack? = null
)
