/*
 * Handles a disconnect by just dismissing the activity's loading view.
 */
package com.velretra.beidou.watch.activity.watch

/**
 * 断开连接协程
 */
internal class DisconnectDeviceCoroutine(
    private val activity: ChoiceDeviceActivity
) {

    fun run() {
        activity.dismissLoading()
    }

}
