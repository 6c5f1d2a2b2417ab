/*
 * Applies a chosen dial in two steps: on the listed watch models it first selects the dial slot
 * through the view model, then downloads the skin file.
 */
package com.velretra.beidou.watch.activity.watch

import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.data.model.WatchSkinItemInfo
import com.velretra.common.utils.toUnsignedInt

suspend fun WatchSkinDetailActivity.runSkinReplace2000(newSkinInfo: WatchSkinItemInfo) {
    // Only these models need the dial slot to be selected before the download
    val watchModel =
        bondDevice?.name?.contains("TA700") == true || bondDevice?.name?.contains("TA3000") == true || bondDevice?.name?.contains(
            "TA3700"
        ) == true
    val result = if (watchModel) {
        // The slot number is passed as unsigned, so a byte above 127 is not read as negative.
        skinViewModel.actionDial2000(
            replaceSkinInfo2000.num.toUnsignedInt(),
            1,
            5000L,
            bondDevice,
        )
    } else {
        // Other models skip slot selection and go straight to the download.
        true
    }
    if (!result) {
        // Posted to the main thread because this function is started on an IO coroutine.
        launchMain {
            showToast(getString(R.string.watch_skin_apply_failure))
        }
    } else {
        // Reached only when slot selection succeeded or was skipped.
        downloadBinFile(newSkinInfo)
    }
}
