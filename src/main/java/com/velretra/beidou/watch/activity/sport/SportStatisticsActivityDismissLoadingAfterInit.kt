/*
 * Hides the loading indicator; being suspend, it must run inside a coroutine.
 */
package com.velretra.beidou.watch.activity.sport

suspend fun SportStatisticsActivity.dismissLoadingAfterInit() {
    dismissLoading()
}
