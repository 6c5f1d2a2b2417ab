/*
 * Receives download callbacks for one skin file and passes them to the detail activity. Progress
 * and error callbacks post their UI changes through launchMain. On finish, it reports a download
 * count for the skin's dialId, resolves the saved name under the app's private files directory,
 * and passes that file to writeSkinToWatch with the activity's replacedSkinAddress.
 */
package com.velretra.beidou.watch.activity.watch

import android.util.Log
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.data.model.WatchSkinItemInfo
import com.velretra.beidou.watch.data.repository.IDownloadListener
import java.io.File

class SkinFileDownloadListener internal constructor(private val activity: WatchSkinDetailActivity, private val newSkinInfo: WatchSkinItemInfo) :
        IDownloadListener {
  override fun onStart() {
    super.onStart()
  }

  override fun onProgress(p: Int) {
    activity.launchMain {
      val progressWatchSkinUpdate = activity.binding.progressWatchSkinUpdate
      // Scales p down tenfold, and toInt truncates, so 450 and 459 both give 45.
      progressWatchSkinUpdate.progress = (p * 0.1).toInt()
      activity.binding.tvWatchSkinUpdate.text = String.format(activity.getString(R.string.install_per),
              progressWatchSkinUpdate.progress)
    }
  }

  override fun onFinish(name: String) {
    super.onFinish(name)
    activity.skinViewModel.reportDownloadCount(newSkinInfo.dialId)
    Log.d(WatchSkinDetailActivity.TAG, "download skin-file onFinish at:$name")
    val path = activity.getFileStreamPath(name).path
    activity.writeSkinToWatch(File(path),activity.replacedSkinAddress)
  }

  override fun onError(e: Exception) {
    super.onError(e)
    activity.launchMain {
      activity.dismissSkinDownloadDialog()
      activity.showToast(activity.getString(R.string.watch_skin_download_failure))
    }
  }
}
