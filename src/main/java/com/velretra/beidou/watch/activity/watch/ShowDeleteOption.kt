/*
 * Turns the title bar's right view into a text-only delete action.
 */
package com.velretra.beidou.watch.activity.watch

import android.view.View
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.ble.model2000.BleWatchSkinInfo2000

suspend fun WatchSkinDetailActivity.showDeleteOption(existInfo: BleWatchSkinInfo2000) {
    setRightViewVisibility(View.VISIBLE)
    setRightDrawableVisibility(View.GONE)
    setRightText(getString(R.string.delete))

    // existInfo is captured here, but bondDevice is read only when the tap happens.
    setRightClickListener {
        showDeleteWatchSkin2000(existInfo, bondDevice)
    }
}
