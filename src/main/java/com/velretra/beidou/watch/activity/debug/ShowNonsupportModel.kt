/*
 * Hides the loading indicator and toasts that this model is unsupported.
 */
package com.velretra.beidou.watch.activity.debug

import com.velretra.beidou.watch.R

internal fun DebugLogUploadActivity.showNonsupportModel() {
    dismissLoading()
    showToast(resources.getString(R.string.nonsupport_model))
}
