/*
 * Delegates to the activity to rebuild its device header view.
 */
package com.velretra.beidou.watch.activity.watch

/**
 * 初始化头部
 */
fun updateMainView(activity: DeviceDetailsActivity) {
    activity.initDeviceHeader()
}
