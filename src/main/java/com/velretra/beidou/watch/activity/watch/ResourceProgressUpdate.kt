/*
 * Sets the activity's download progress indicator to the stored value; nothing happens when that
 * indicator is null.
 */
package com.velretra.beidou.watch.activity.watch

private class ResourceProgressUpdate(
    private val activity: DeviceDetailsActivity,
    private val progress: Int
) {
    suspend fun updateProgress() {
            activity.downloadProgress?.progress=(progress)
        }
}
