/*
 * Shows the activity's loading indicator by delegating to showLoading.
 */
package com.velretra.beidou.watch.activity.watch

internal fun SearchDeviceActivity.showLoadingIndicator() { showLoading() }
