/*
 * Sends one piece of recognition text to the master watch through the callback-taking
 * sendPackageData with a fresh BleStatus2000, under the same BLE and TA700/TA3000 name checks,
 * then logs the finish time as yyyy-MM-dd HH:mm:ss. It does not wait first and leaves the write
 * flag alone on success; only an exception calls setWriteFlash(false), posts the voice exception
 * message and logs the error.
 */
package com.velretra.beidou.watch.activity.base

import com.velretra.beidou.watch.ble.BleDeviceManager
import com.velretra.beidou.watch.ble.BoundDeviceManager
import com.velretra.beidou.watch.ble.devicemodule.Watch2000
import com.velretra.beidou.watch.ble.model2000.BleStatus2000
import com.velretra.beidou.watch.ble.model700.VoiceWriteInfo
import com.velretra.beidou.watch.helper.LogUtils
import com.velretra.beidou.watch.message.EventMessage
import com.velretra.common.message.KMessageCenter

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/**
 * 将一段识别结果写入 TA700/TA3000 手表，并记录完成时间
 */
suspend fun printResultEvent(tempResult: String) {
    try {
        var time = LocalDateTime.now()
        val formatter: DateTimeFormatter =
            DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
        val format = time.format(formatter)
        if (BleDeviceManager.checkBleValid(
                BoundDeviceManager.getMasterDevice(),
                BleDeviceManager.context,
                false
            )
        ) {
            // A null master device or name makes both tests false, so nothing is sent.
            if ((BoundDeviceManager.getMasterDevice()?.name?.contains("TA700") == true) ||
                (BoundDeviceManager.getMasterDevice()?.name?.contains("TA3000") == true)
            ) {
                // 命令 36，类型 498
                (BoundDeviceManager.getMasterDevice() as Watch2000).sendPackageData(
                    BleStatus2000(), 36,
                    VoiceWriteInfo(tempResult),
                    498
                )
            }
        }
        // Read again after the send returns, so the log shows when this call finished rather than
        // when it began.
        time = LocalDateTime.now()
        val format1 = time.format(formatter)
        LogUtils.e("MainActivity", "AI发送完成时间:$format1")
    } catch (e: Exception) {
        BoundDeviceManager.getMasterDevice()?.setWriteFlash(false)
        KMessageCenter.buildMessage()
            .setTag(EventMessage.EVENT_VOICE_EXCEPTION_MESSAGE)
            .setData("请求异常，请检查手机网络。")
            .post()
        LogUtils.e("MainActivity", "音频写入异常:" + e.message)
    }
}
