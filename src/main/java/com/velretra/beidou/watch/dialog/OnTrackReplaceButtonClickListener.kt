/*
 * Callback for a replace-track click, passing the chosen ResponseOfAllSharedTrack shared track,
 * which may be null.
 */
package com.velretra.beidou.watch.dialog

import com.velretra.beidou.watch.ble.response.ResponseOfAllSharedTrack

interface OnTrackReplaceButtonClickListener {
    fun onReplaceTrackClick(info: ResponseOfAllSharedTrack.SharedTrackData?)
}
