/*
 * Shows the communication_failure string as a toast on the activity.
 */
package com.velretra.beidou.watch.activity.watch

import com.velretra.beidou.watch.R

internal fun DeviceDetailsActivity.showCommunicationFailure() {
    showToast(getString(R.string.communication_failure))
}
