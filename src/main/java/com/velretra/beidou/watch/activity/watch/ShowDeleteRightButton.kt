/*
 * Turns the title bar's right view into a text-only Delete action that asks the activity to delete
 * the already installed skin.
 */
package com.velretra.beidou.watch.activity.watch

import android.view.View

import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.ble.response.BleWatchSkinInfo

internal class ShowDeleteRightButton(
    private val activity: WatchSkinDetailActivity,
    private val alreadyWatchFaceInfo: BleWatchSkinInfo
) {
    fun invoke() {
        with(activity) {
            setRightViewVisibility(View.VISIBLE)
            setRightDrawableVisibility(View.GONE)
            val delete = getString(R.string.delete)
            setRightText(delete)
            setRightClickListener {
                // bondDevice is read when the click happens, not when the listener is set.
                showDeleteWatchSkin(alreadyWatchFaceInfo, bondDevice)
            }
        }
    }
}
