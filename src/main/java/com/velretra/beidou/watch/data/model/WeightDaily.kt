package com.velretra.beidou.watch.data.model

/**
 * The latest weight record on the home card. weightUploadTime is compared with the watch's
 * WeightInfo.updateTime to decide which one is newer.
 */
class WeightDaily {
    var date: String? = ""
    var weight: Float = 0f
    var weightUploadTime: Int = 0
}
