/*
 * Shows the save-QR-success message as a toast on the given activity.
 */
package com.velretra.beidou.watch.activity.sport

import com.velretra.beidou.watch.R

class DoNextShareSaveQrSuccess (private var activity: SportDetailActivity) {

    fun execute() {
        activity.showToast(activity.getString(R.string.save_qr_success))
    }
}
