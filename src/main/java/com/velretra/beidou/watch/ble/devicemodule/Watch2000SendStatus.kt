/*
 * Sends a status integer as a BleResponse with request code 0x15 through
 * sendProtoBufDataNoCallBack, unlike the AI switch sender, which uses sendProtoBufData; exceptions
 * are only logged.
 */
package com.velretra.beidou.watch.ble.devicemodule

import android.util.Log
import com.velretra.beidou.watch.proto.BleResponseOuterClass

internal suspend fun Watch2000.sendStatusBody(state: Int) {
    // 发送状态
    try {
        val bleResponseBuilder = BleResponseOuterClass.BleResponse.newBuilder()
        bleResponseBuilder.requestCode = 0x15
        bleResponseBuilder.status = state
        val bleResponse = bleResponseBuilder.build()
        sendProtoBufDataNoCallBack(bleResponse)
    } catch (e: Exception) {
        Log.e(TAG, "发送状态异常=$e")
    }
}
