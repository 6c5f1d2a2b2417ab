/*
 * Turns the title bar's right slot into a text-only delete action for a 2000-model skin already on
 * the watch.
 */
package com.velretra.beidou.watch.activity.watch

import android.view.View
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.ble.model2000.BleWatchSkinInfo2000

suspend fun WatchSkinDetailActivity.onWatchSkinChanged2000ShowDelete(alreadyWatchFaceInfo: BleWatchSkinInfo2000) {
    //删除状态
    setRightViewVisibility(View.VISIBLE)
    setRightDrawableVisibility(View.GONE)
    setRightText(getString(R.string.delete))
    setRightClickListener {
        // bondDevice is read when clicked, not now.
        showDeleteWatchSkin2000(alreadyWatchFaceInfo, bondDevice)
    }
}
