/*
 * Switches to a skin already on the watch when one is given; otherwise writes a new skin.
 */
package com.velretra.beidou.watch.activity.watch

import android.util.Log
import com.velretra.beidou.watch.ble.model2000.BleWatchSkinInfo2000

suspend fun WatchSkinDetailActivity.initViewWatchSkinAction(
    alreadyWatchFaceInfo: BleWatchSkinInfo2000?
) {
    if (alreadyWatchFaceInfo != null) {
        //更换皮肤
        switchWatchSkin()
    } else {
        try {
            //安装皮肤
            doSkinWriteLogic()
        } catch (e: Exception) {
            // Write errors are logged, not rethrown; switch errors propagate.
            Log.e(WatchSkinDetailActivity.TAG, e.toString())
        }
    }
}
