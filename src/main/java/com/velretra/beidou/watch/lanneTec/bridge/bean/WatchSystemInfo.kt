package com.velretra.beidou.watch.lanneTec.bridge.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the watch-face store page is told about the connected watch (Watch2000.getWatchSystemInfo),
 * handed to WatchFaceStoreActivity as the "watchSystemInfo" extra.
 */
@Parcelize
data class WatchSystemInfo(
    var chipPlatform: String,
    var chipModel: String,
    var os: String,
    var osVersion: String,
    var sdkVersion: String,
    var watchFaceProtocolVersion: List<String>,
    var resolution: String
) : Parcelable
