/*
 * Suspending entry point that delegates device unbinding to the activity.
 */
package com.velretra.beidou.watch.activity.watch

/**
 * 解绑设备
 */
suspend fun unbindMoreItemDevice(activity: DeviceDetailsActivity) {
    activity.unboundDevice()
}
