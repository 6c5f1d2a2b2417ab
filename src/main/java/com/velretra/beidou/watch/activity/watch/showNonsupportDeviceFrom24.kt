/*
 * Shows the nonsupport_device2 toast, the same string its sibling variants use.
 */
package com.velretra.beidou.watch.activity.watch

import com.velretra.beidou.watch.R

internal fun DeviceDetailsActivity.showNonsupportDeviceFrom24() {
    showToast(getString(R.string.nonsupport_device2))
}
