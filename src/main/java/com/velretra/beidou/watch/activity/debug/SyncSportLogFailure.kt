/*
 * Dismisses the sync dialog if one exists and toasts an upload exception message.
 */
package com.velretra.beidou.watch.activity.debug

import com.velretra.beidou.watch.R

internal fun DebugLogUploadActivity.showSyncSportLogFailure() {
    syncDialog?.dismiss()
    showToast(resources.getString(R.string.upload_exception))
}
