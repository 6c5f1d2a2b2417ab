/*
 * Reloads the activity's unTranAdapter with the contents of its audioInWatchList.
 */
package com.velretra.beidou.watch.activity.watch

internal class UnTranAdapterRefresh(private val activity: RecorderActivity) {
    fun refresh() {
        // Empties the adapter's current data before the list is handed over.
        activity.unTranAdapter.data.clear()
        activity.unTranAdapter.setList(activity.audioInWatchList)
    }

}
