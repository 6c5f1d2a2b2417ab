/*
 * Hides the loading indicator and toasts that the user info request failed.
 */
package com.velretra.beidou.watch.activity.debug

import com.velretra.beidou.watch.R

internal fun DebugLogUploadActivity.showRequestUserInfoFailure() {
    dismissLoading()
    showToast(resources.getString(R.string.request_user_info_failure))
}
