/*
 * Handles the replace button of the dial-slot dialog by storing the chosen slot on the activity
 * and running the replace flow off the main thread.
 */
package com.velretra.beidou.watch.activity.watch

import com.velretra.beidou.watch.ble.model2000.BleWatchSkinInfo2000
import com.velretra.beidou.watch.data.model.WatchSkinItemInfo
import com.velretra.beidou.watch.dialog.OnSkinReplace2000ButtonClickListener

class SkinReplace2000Listener(
    private val activity: WatchSkinDetailActivity,
    private val newSkinInfo: WatchSkinItemInfo
) : OnSkinReplace2000ButtonClickListener {
    override fun onReplaceSkinClick(info: BleWatchSkinInfo2000?) {
        if (info == null) return
        // Set before the coroutine starts, since runSkinReplace2000 reads the slot number from
        // this field.
        activity.replaceSkinInfo2000 = info

        activity.launchIO {
            activity.runSkinReplace2000(newSkinInfo)
        }
    }
}
