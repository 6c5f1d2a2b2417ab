/*
 * Closes the skin download dialog on the owning detail activity when invoked.
 */
package com.velretra.beidou.watch.activity.watch

internal class DismissDialogOnError(private val activity: WatchSkinDetailActivity) {
    fun invoke() {
        activity.dismissSkinDownloadDialog()
    }
}
