/*
 * Shows the nonsupport_device2 toast, identical to the Second variant's message.
 */
package com.velretra.beidou.watch.activity.watch

import com.velretra.beidou.watch.R

internal fun DeviceDetailsActivity.showNonsupportDeviceFrom27First() {
    showToast(getString(R.string.nonsupport_device2))
}
