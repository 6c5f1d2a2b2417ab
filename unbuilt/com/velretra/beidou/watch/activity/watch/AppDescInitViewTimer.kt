package com.velretra.beidou.watch.activity.watch

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 *  初始化页面
 */
private suspend fun AppDescActivity.appDescInitViewTimer() {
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
