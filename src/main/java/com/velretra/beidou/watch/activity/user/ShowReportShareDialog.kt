/*
 * Shows a picture-generating loading message, then opens the report share dialog; choosing an item
 * shows loading again and passes the item id to doNextShare.
 */
package com.velretra.beidou.watch.activity.user

import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.dialog.DialogManager
import com.velretra.beidou.watch.dialog.OnReportShareItemClickListener
import kotlinx.coroutines.delay

suspend internal fun SimpleWebActivity.showReportShareDialog() {
        showLoading(getString(R.string.generating_picture), 1000)
        // Suspends 1500 ms, so the dialog opens only after the loading message has shown for that
        // long.
        delay(1500)
        DialogManager.showReportShareDialog(this, object : OnReportShareItemClickListener {
            override fun onReportShareItemClick(reportItemId: Int) {
                showLoading()
                doNextShare(reportItemId)
            }
        })
    }
