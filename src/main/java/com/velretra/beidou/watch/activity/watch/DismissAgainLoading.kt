/*
 * Coroutine block that only hides the activity's loading indicator, for use with the activity's
 * launch helpers.
 */
package com.velretra.beidou.watch.activity.watch

import kotlinx.coroutines.CoroutineScope

class DismissAgainLoading(private val activity: ChoiceDeviceActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.dismissLoading()
    }

}
