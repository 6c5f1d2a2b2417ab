/*
 * Relays skin-write progress callbacks to WatchSkinDetailActivity and posts each UI update through
 * the activity's launchMain. On finish it clears the bonded device's writeFlash and the shared
 * isDownloading flag, then completes the install.
 */
package com.velretra.beidou.watch.activity.watch

import android.util.Log
import com.velretra.beidou.watch.data.repository.IUpgradeProgressListener

class SkinWriteListener(private val activity: WatchSkinDetailActivity) : IUpgradeProgressListener {
    override fun onStart() {
        super.onStart()

    }

    override fun onProgress(progress: Int) {
        activity.launchMain { activity.updateSkinInstallProgress(progress) }
    }

    override fun onError(e: Exception) {
        super.onError(e)
        activity.launchMain { activity.showSkinDownloadError(e) }
    }

    override fun onFinish() {
        super.onFinish()
        Log.d(WatchSkinDetailActivity.TAG, "writeSkinToWatch finish, notify success!!!")
        // Both flags are reset on the callback's own thread before finishSkinInstall is queued. If
        // bondDevice is null, only isDownloading is cleared.
        activity.bondDevice?.writeFlash = false
        WatchSkinDetailActivity.isDownloading = false
        activity.launchMain { activity.finishSkinInstall() }
    }

}
