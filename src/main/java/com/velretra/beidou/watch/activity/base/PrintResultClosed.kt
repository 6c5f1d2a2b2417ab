/*
 * After a 250 ms pause, writes the whole accumulated recognition text to the master watch with the
 * no-callback send, but only when the BLE check passes and the device name contains TA700 or
 * TA3000. Any exception, including one from the delay or the Watch2000 cast, posts a voice
 * exception message on KMessageCenter and is logged.
 */
package com.velretra.beidou.watch.activity.base

import com.velretra.beidou.watch.ble.BleDeviceManager
import com.velretra.beidou.watch.ble.BoundDeviceManager
import com.velretra.beidou.watch.ble.devicemodule.Watch2000
import com.velretra.beidou.watch.ble.model700.VoiceWriteInfo
import com.velretra.beidou.watch.helper.LogUtils
import com.velretra.beidou.watch.message.EventMessage
import com.velretra.common.message.KMessageCenter

import kotlinx.coroutines.delay

/**
 * 延时后将完整的识别结果写入 TA700/TA3000 手表，不等待回调
 */
suspend fun printResultClosed(volcResultBuffer: StringBuffer) {
    try {
        delay(250)
        if (BleDeviceManager.checkBleValid(
                BoundDeviceManager.getMasterDevice(),
                BleDeviceManager.context,
                false
            )
        ) {
            if ((BoundDeviceManager.getMasterDevice()?.name?.contains("TA700") == true) ||
                (BoundDeviceManager.getMasterDevice()?.name?.contains("TA3000") == true)
            ) {
                // 命令 36，类型 498
                (BoundDeviceManager.getMasterDevice() as Watch2000).sendPackageDataNoCallBack(
                    36,
                    VoiceWriteInfo(volcResultBuffer.toString()),
                    498
                )
            }
        }
        // Reached whenever nothing threw, even if the BLE check or the name test skipped the send;
        // an exception skips this call.
        BoundDeviceManager.getMasterDevice()?.setWriteFlash(false)
    } catch (e: Exception) {
        KMessageCenter.buildMessage()
            .setTag(EventMessage.EVENT_VOICE_EXCEPTION_MESSAGE)
            .setData("请求异常，请检查手机网络。")
            .post()
        LogUtils.e("MainActivity", "音频写入异常:" + e.message)
    }
}
