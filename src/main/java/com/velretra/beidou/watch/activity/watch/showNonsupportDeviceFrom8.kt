/*
 * Shows the same nonsupport_device2 toast that readWatchVersion shows for older firmware.
 */
package com.velretra.beidou.watch.activity.watch

import com.velretra.beidou.watch.R

internal fun DeviceDetailsActivity.showNonsupportDeviceFrom8() {
    showToast(getString(R.string.nonsupport_device2))
}
