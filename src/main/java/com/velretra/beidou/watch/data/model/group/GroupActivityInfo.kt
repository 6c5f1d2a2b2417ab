/*
 * Holds one group member's latest activity figures. Every field is nullable and stays null until
 * it is set.
 */
package com.velretra.beidou.watch.data.model.group

class GroupActivityInfo {

    var distance: Int? = null
    var step: Int? = null
    var calorie: Int? = null
    var heartRate: Double? = null    //最新/实时心率
    var altitude: Int? = null        //最新海拔
}
