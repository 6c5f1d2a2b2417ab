/*
 * Dismisses any open download dialog, then toasts the exception's message, or a fallback resource
 * string when the message is null.
 */
package com.velretra.beidou.watch.activity.watch

import com.velretra.beidou.watch.R

private class ResourceErrorCoroutine(
    private val activity: DeviceDetailsActivity,
    private val e: Exception
) {
    suspend fun showError() {
            activity.downloadDialog?.dismiss()
            activity.showToast(e.message ?: activity.getString(R.string.res_update_fail))
        }
}
