package com.velretra.beidou.watch.activity.watch

import kotlinx.coroutines.CoroutineScope

class DismissAgainLoading(private val activity: ChoiceDeviceActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // Only closes the loading shown by ShowAgainLoading or any other.
        activity.dismissLoading()
    }

}
