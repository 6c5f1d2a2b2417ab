/*
 * Handles the watch's reply after a skin file is written over BLE, updating
 * WatchSkinDetailActivity's views in coroutines started by launchMain. On success, for device
 * names containing TA900, TA600 or TA610, the second result byte chooses between the switch dialog
 * and a reset with a failure toast, while names containing TA806 trigger updateWatchSkinEvent
 * instead. On failure it logs, resets the progress, waits, closes the download dialog and shows a
 * toast.
 */
package com.velretra.beidou.watch.activity.watch

import android.util.Log
import android.view.View
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.ble.dispatch.IBleResponseCallBack
import com.velretra.beidou.watch.ble.response.BleResponse
import kotlinx.coroutines.delay

/**
 * This class is used to handle the write finish event of the watch skin.
 */
class WatchSkinWriteFinishCallback(
    private val activity: WatchSkinDetailActivity
) : IBleResponseCallBack {
    override fun onSuccess(response: BleResponse) {
        activity.launchMain {
            // Replies shorter than two bytes are ignored because index 1 is read below, so no view
            // changes then.
            if (response.result.size < 2) {
                return@launchMain
            }
            activity.updateDownloadEndView()
            when {
                activity.bondDevice?.name?.let {
                    it.contains("TA900") || it.contains("TA600") || it.contains("TA610")
                } == true -> {
                    // toUByte().toInt() reads the byte unsigned, so 0xFF becomes 255, not -1, and
                    // only the value 1 counts as success.
                    val result = response.result[1].toUByte().toInt()
                    if (result == 1) {
                        activity.showSwitchDialog()
                    } else {
                        activity.binding.progressWatchSkinUpdate.progress = 0
                        activity.binding.tvWatchSkinUpdate.text =
                            String.format(
                                activity.getString(R.string.install_per),
                                activity.binding.progressWatchSkinUpdate.progress
                            )
                        // The pause keeps the reset 0% text on screen before the progress block is
                        // hidden and the install button returns.
                        delay(700)
                        activity.binding.constraintWatchSkinProgress.visibility = View.GONE
                        activity.binding.btnWatchSkinInstall.visibility = View.VISIBLE
                        val message =
                            activity.resources.getString(R.string.watch_skin_download_failure)
                        activity.showToast(message)
                    }
                }

                // Reached only when the first branch fails; any other name, or a null device, gets
                // just updateDownloadEndView.
                activity.bondDevice?.name?.contains("TA806") == true -> {
                    activity.updateWatchSkinEvent()
                }
            }
        }
    }

    /**
     * Unlike the failure case in onSuccess, this closes the download dialog instead of swapping
     * the progress block for the install button.
     */
    override fun onFail(error: String) {
        activity.launchMain {
            Log.e(WatchSkinDetailActivity.TAG, "表盘新增失败，请重试。$error")
            activity.binding.progressWatchSkinUpdate.progress = 0
            activity.binding.tvWatchSkinUpdate.text =
                String.format(
                    activity.getString(R.string.install_per),
                    activity.binding.progressWatchSkinUpdate.progress
                )
            delay(700)
            activity.dismissSkinDownloadDialog()
            val message = activity.resources.getString(R.string.watch_skin_download_failure)
            activity.showToast(message)
        }
    }
}
