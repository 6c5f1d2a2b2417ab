/*
 * Holds mutable sync fields for one sport plan, with defaults of -1 for ids, false for flags and
 * empty strings for text.
 */
package com.velretra.beidou.watch.data.model

class SportPlanSyncInfo {
    var name: String = "unknow"
    var planId: Int = -1
    var beginTime: String = ""
    var isNotify: Boolean = false
    var notifyTime: String = ""
    var md5: String = ""
    var needUpload: Boolean = false
    var userPlanId: Int = -1
    var index: Int = 0
    var timeProgress: Int = 0
    var mileage: Int = 0
    /**
     * This field is nullable, unlike the other strings, but it starts as an empty string.
     */
    var lastDate: String? = ""
    /**
     * Prints every field for logging.
     */
    override fun toString(): String {
        return "SportPlanSyncInfo(name='$name', planId=$planId, beginTime='$beginTime', isNotify=$isNotify, notifyTime='$notifyTime', md5='$md5', needUpload=$needUpload, userPlanId=$userPlanId, index=$index, timeProgress=$timeProgress, mileage=$mileage, lastDate=$lastDate)"
    }
}
