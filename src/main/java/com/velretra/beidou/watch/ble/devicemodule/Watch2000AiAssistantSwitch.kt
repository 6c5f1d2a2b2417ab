/*
 * Builds a BleResponse protobuf with request code 0x27 and the AI voice assistant switch state,
 * then sends it through sendProtoBufData.
 */
package com.velretra.beidou.watch.ble.devicemodule

import android.util.Log
import com.velretra.beidou.watch.proto.BleResponseOuterClass

internal suspend fun Watch2000.sendAiAssistantSwitchBody(isSwitch: Boolean) {
    try {
        val builder = BleResponseOuterClass.BleResponse.newBuilder()
        builder.requestCode = 0x27
        builder.isAIAVSwitch = isSwitch
        val bleResponse = builder.build()
        sendProtoBufData(bleResponse)
    } catch (e: Exception) {
        // Exceptions are only logged, so the caller gets no signal that the switch state was not
        // sent.
        Log.e(TAG, "设置手表AI智能语音开关状态异常=$e")
    }
}
