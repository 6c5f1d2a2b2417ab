/*
 * Reports a finished upgrade through the activity's shared success display, with no details.
 */
package com.velretra.beidou.watch.activity.watch

internal fun FirmwareUpgradeActivity.showUpgradeFinish() {
    showSuccess()
}
