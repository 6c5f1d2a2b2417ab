/*
 * Runs the Wi‑Fi countdown at about one step per second and posts each step number, from 0 through
 * 100, to the main thread as a progress update.
 */
package com.velretra.beidou.watch.activity.debug

import android.content.Context
import android.widget.ProgressBar
import android.widget.TextView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal suspend fun DfuTest3000Activity.runWifiTipCountdown(
    progressBar: ProgressBar,
    connectTip: TextView,
    activity: DfuTest3000Activity,
    context: Context
) {
    // 101 steps are needed to reach step 100, which the updater turns into 0 and treats as the
    // signal to close the session.
    repeat(101) { progressbarValue ->
        delay(1000)
        // Each update runs in its own new main-thread scope, so the loop does not wait for it, and
        // cancelling this coroutine does not cancel updates already launched.
        CoroutineScope(Dispatchers.Main).launch {
            updateWifiTipProgress(progressbarValue, progressBar, connectTip, activity, context)
        }

    }
}
