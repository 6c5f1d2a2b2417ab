/*
 * Closes the activity's loading indicator through its own dismiss method.
 */
package com.velretra.beidou.watch.activity.health

internal fun EcgInfoActivity.hideLoading() {
    dismissLoading()
}
