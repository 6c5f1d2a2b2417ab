/*
 * Callback for a replace-track click, passing the chosen TrackList2000 shared track, which may be
 * null.
 */
package com.velretra.beidou.watch.dialog

import com.velretra.beidou.watch.ble.model2000.TrackList2000

interface OnTrackReplace2000ButtonClickListener {
    fun onReplaceTrackClick(info: TrackList2000.SharedTrackData?)
}
