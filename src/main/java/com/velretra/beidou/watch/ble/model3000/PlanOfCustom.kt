/*
 * Plain holder for a custom training action; toString logs actionId as trainType, trainPart as
 * trainClass and trainMuscle as mainPart.
 */
package com.velretra.beidou.watch.ble.model3000

class PlanOfCustom(
    var actionId: Int,
    var trainName: String,
    var dataType: Int,
    var trainPart: Int,
    var trainMuscle: Int,
    var trainTips: String,
) {

    override fun toString(): String {
        return "trainType=$actionId,trainName=$trainName,dataType=${dataType},trainClass=${trainPart},mainPart=${trainMuscle},trainTips=${trainTips}"
    }
}
