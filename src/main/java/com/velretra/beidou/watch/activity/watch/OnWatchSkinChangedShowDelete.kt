/*
 * Shows a text-only delete action in the title bar's right slot that opens the delete prompt for
 * this skin with the bound device.
 */
package com.velretra.beidou.watch.activity.watch

import android.view.View
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.ble.response.BleWatchSkinInfo

suspend fun WatchSkinDetailActivity.onWatchSkinChangedShowDelete(alreadyWatchFaceInfo: BleWatchSkinInfo) {
    //删除状态
    setRightViewVisibility(View.VISIBLE)
    setRightDrawableVisibility(View.GONE)
    setRightText(getString(R.string.delete))
    setRightClickListener {
        showDeleteWatchSkin(alreadyWatchFaceInfo, bondDevice)
    }
}
