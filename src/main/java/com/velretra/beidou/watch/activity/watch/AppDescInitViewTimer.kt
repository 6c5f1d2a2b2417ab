package com.velretra.beidou.watch.activity.watch

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 *  初始化页面
 */
internal suspend fun AppDescActivity.appDescInitViewTimer() {
    (1..100).forEach {
        // 100 steps 100 ms apart, about 10 seconds before the done step.
        delay(100)
        CoroutineScope(Dispatchers.Main).launch {
            appDescInitViewTimerStep(it, this@appDescInitViewTimer)
        }
    }

    // Posted only after all 100 step posts have been queued.
    CoroutineScope(Dispatchers.Main).launch {
        appDescInitViewTimerDone(this@appDescInitViewTimer)
    }
}

// Each step moves the install progress (UpdateInstallProgress); the last one adds the app to the
// watch's menu (FinishAppInstall).
private suspend fun appDescInitViewTimerStep(progress: Int, activity: AppDescActivity) =
    activity.updateInstallProgress(progress)

private suspend fun appDescInitViewTimerDone(activity: AppDescActivity) = activity.finishAppInstall()
