package com.velretra.beidou.watch.activity.debug

import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.global.GlobalObject

/**
 * Runs on the main thread; isChecked is the state the user attempted.
 */
fun initDataSaveFailed(activity: DebugLogUploadActivity, isChecked: Boolean) {
    activity.showToast(activity.getString(R.string.save_failed))
    // The watch did not accept the change, so restore the previous flag
    GlobalObject.isEnableDebugWatchLog = !isChecked
}
