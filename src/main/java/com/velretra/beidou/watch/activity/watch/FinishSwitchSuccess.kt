/*
 * Ends a successful skin switch: hides loading, signals the skin update, then closes the activity.
 */
package com.velretra.beidou.watch.activity.watch

fun WatchSkinDetailActivity.finishSwitchSuccess() {
    dismissLoading()
    updateWatchSkinEvent()
    finish()
}
