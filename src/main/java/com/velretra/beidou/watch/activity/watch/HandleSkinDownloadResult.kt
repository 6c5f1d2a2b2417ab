/*
 * Handles the watch's reply to a skin download request. When the second result byte equals 1, it
 * shows the success state and fetches the skin file through the view model. Once the file is
 * finished, it writes the file to the watch at the replaced skin address. Any other byte shows a
 * failure note. Progress and errors are posted to the main thread through launchMain and handed to
 * UpdateDownloadProgress and DismissDialogOnError.
 */
package com.velretra.beidou.watch.activity.watch

import android.util.Log

import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.ble.response.BleResponse
import com.velretra.beidou.watch.data.model.WatchSkinItemInfo
import com.velretra.beidou.watch.data.repository.IDownloadListener
import com.velretra.base.view.dialog.KDialogHelper
import com.velretra.common.utils.FileUtils

import java.io.File

internal class HandleSkinDownloadResult(
    private val activity: WatchSkinDetailActivity,
    private val response: BleResponse,
    private val newSkinInfo: WatchSkinItemInfo
) {
    fun invoke() {
        activity.dismissLoading()
        // A reply shorter than two bytes only dismisses the loading indicator, with no success or
        // failure UI.
        if (response.result.size >= 2) {
            // Masking with 0xff reads the byte as unsigned, so only exactly 1 succeeds; for
            // example 0x01 succeeds, while 0x00 or 0xFF take the failure branch.
            val isSuccess = (response.result[1].toInt() and 0xff) == 1
            if (isSuccess) {
                activity.launchMain { activity.showSkinDownloadAfterSuccess() }
                // The name is kept in the shared static field and also used as the download target
                // name; if the path yields no file name, newSkin.bin is used.
                WatchSkinDetailActivity.watchSkinFileName = FileUtils.getFileNameFromPath(newSkinInfo.dialFile)
                    ?: "newSkin.bin"
                Log.d(WatchSkinDetailActivity.TAG,"download skin-file:${newSkinInfo.dialFile}  fileName=${WatchSkinDetailActivity.watchSkinFileName}")
                // A null dialFile downloads nothing, although the success state has already been
                // shown.
                newSkinInfo.dialFile?.let { file ->
                    activity.skinViewModel.downloadFile(
                        file,
                        WatchSkinDetailActivity.watchSkinFileName,
                        object : IDownloadListener {
                            override fun onStart() {
                                super.onStart()
                            }

                            // The raw value p is forwarded unchanged, and UpdateDownloadProgress
                            // scales it before display.
                            override fun onProgress(p: Int) {
                                activity.launchMain {
                                    UpdateDownloadProgress(activity, p).invoke()
                                }
                            }

                            override fun onFinish(name: String) {
                                super.onFinish(name)
                                activity.skinViewModel.reportDownloadCount(newSkinInfo.dialId)
                                Log.d(WatchSkinDetailActivity.TAG, "download skin-file onFinish at:$name")
                                // The finished file is resolved in the app's private files
                                // directory by the name the listener reports, then handed to
                                // writeSkinToWatch.
                                val skinPath = activity.getFileStreamPath(name).path
                                activity.writeSkinToWatch(
                                    File(skinPath),
                                    activity.replacedSkinAddress
                                )
                            }

                            override fun onError(e: Exception) {
                                super.onError(e)
                                activity.launchMain { DismissDialogOnError(activity).invoke() }
                            }
                        })
                }
            } else {
                activity.launchMain {
                    activity.dismissSkinDownloadDialog()
                    Log.e(WatchSkinDetailActivity.TAG, "表盘下载失败，请重试。")
                    KDialogHelper.showNoteDialog(activity,
                        message = activity.getString(R.string.watch_skin_download_failure),
                        buttonText = activity.getString(R.string.got_it),
                        tip = activity.getString(R.string.download_failed_tip))
                }
            }
        }
    }
}
