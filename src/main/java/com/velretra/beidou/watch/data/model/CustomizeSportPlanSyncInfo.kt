/*
 * Mutable plan description whose properties fastjson maps through the JSONField names placed on
 * the backing fields.
 */
package com.velretra.beidou.watch.data.model

import com.alibaba.fastjson.annotation.JSONField

import java.io.File

class CustomizeSportPlanSyncInfo() {

    /**
     * The Kotlin name differs from the JSON key: fastjson uses dailyAdvice for this string.
     */
    @field:JSONField(name = "dailyAdvice")
    var dailyAdviceOfJsonStr: String = ""

    @field:JSONField(name = "cycle")
    var cycle: Int = 0

    @field:JSONField(name = "img")
    var img: File? = null


    @field:JSONField(name = "sportCycle")
    var sportCycle: Int = 0

    @field:JSONField(name = "mileage")
    var mileage: Int = 0

    @field:JSONField(name = "describe")
    var describe: String = ""

    @field:JSONField(name = "name")
    var name: String = ""
}
