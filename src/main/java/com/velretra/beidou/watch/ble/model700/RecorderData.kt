/*
 * Holds one recording parsed from the watch's list reply. It is Parcelable so it can be passed
 * between Android components.
 */
package com.velretra.beidou.watch.ble.model700

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RecorderData(
    var path: String,
    var originStartTime: String,
    var startTime: String,
    var duration: String
) : Parcelable
