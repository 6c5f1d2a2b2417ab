/*
 * Dialog callback that stores the skin the user picked to replace on the activity, then launches
 * downloadBinFile for the new skin on an IO coroutine.
 */
package com.velretra.beidou.watch.activity.watch

import com.velretra.beidou.watch.ble.response.BleWatchSkinInfo
import com.velretra.beidou.watch.data.model.WatchSkinItemInfo
import com.velretra.beidou.watch.dialog.OnSkinReplaceButtonClickListener

/**
 * Remembers the skin chosen for replacement and downloads the new skin file.
 */
class WatchSkinReplaceListener(
    val activity: WatchSkinDetailActivity,
    val newSkinInfo: WatchSkinItemInfo,
) : OnSkinReplaceButtonClickListener {
    override fun onReplaceSkinClick(info: BleWatchSkinInfo?) {
        // A null selection changes nothing and starts no download.
        if (info == null) return
        activity.apply {
            // Both fields are set before launchIO, so they are already in place when
            // downloadBinFile runs.
            replaceSkinInfo = info
            replacedSkinAddress = info.addressValue

            launchIO {
                downloadBinFile(newSkinInfo)
            }
        }
    }


}
