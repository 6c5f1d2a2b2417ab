/*
 * Shows the nonsupport_device2 string as a toast on the activity.
 */
package com.velretra.beidou.watch.activity.watch

import com.velretra.beidou.watch.R

internal fun DeviceDetailsActivity.showNonsupportDeviceFrom27Second() {
    showToast(getString(R.string.nonsupport_device2))
}
