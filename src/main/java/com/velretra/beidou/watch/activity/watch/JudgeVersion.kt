/*
 * Checks whether the bound watch's model and firmware version support the described app. Each
 * unsupported case from the callback shows its own toast and hides the install button, so both can
 * show if both checks fail.
 */
package com.velretra.beidou.watch.activity.watch

import android.util.Log
import android.view.View
import kotlin.coroutines.cancellation.CancellationException

import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.data.model.app.AppDescInfo

suspend fun AppDescActivity.judgeVersion(data: AppDescInfo) {
    // Any exception here is logged and hides the install button; cancellation is passed on.
    try {
        Log.e(AppDescActivity.TAG, "判断版本号")
        // The when has no branches, so only the callback's side effects have any effect.
        when (data.isSupportCurrentWatch(bondDevice, data) { isSuperGetPlate, isSuperVersion ->
            if (!isSuperGetPlate) {
                showToast(
                    String.format(
                        resources.getString(R.string.watch_skin_not_support_watch_model),
                        resources.getString(R.string.app2)
                    )
                )
                binding.btnAppInstall.visibility = View.GONE
            }
            if (!isSuperVersion) {
                showToast(
                    String.format(
                        resources.getString(R.string.watch_skin_not_support_watch_version),
                        resources.getString(R.string.app2)
                    )
                )
                binding.btnAppInstall.visibility = View.GONE
            }
        }) {
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Log.e(AppDescActivity.TAG, "判断版本号失败", e)
        // In this error path the hide is posted with launchMain, while the callback sets
        // visibility directly.
        launchMain { binding.btnAppInstall.visibility = View.GONE }
    }
}
