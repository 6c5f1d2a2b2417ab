/*
 * Coroutine block that only calls the activity's showLoading with no arguments.
 */
package com.velretra.beidou.watch.activity.watch

import kotlinx.coroutines.CoroutineScope

class ShowAgainLoading(private val activity: ChoiceDeviceActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.showLoading()
    }

}
