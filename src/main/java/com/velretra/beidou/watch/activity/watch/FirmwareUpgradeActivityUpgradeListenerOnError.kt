/*
 * Passes an upgrade error message straight to the activity's general error display.
 */
package com.velretra.beidou.watch.activity.watch

internal fun FirmwareUpgradeActivity.showUpgradeError(error: String) {
    showError(error)
}
