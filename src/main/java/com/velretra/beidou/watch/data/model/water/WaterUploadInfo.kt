/*
 * Water record for one date; toString prints the date, count and target separated by commas.
 */
package com.velretra.beidou.watch.data.model.water

class WaterUploadInfo {
    var date: String = ""
    var waterCount: Int = 0
    var waterTarget: Int = 0

    override fun toString(): String {
        return "date=$date" + ",waterCount=" + waterCount + ",waterTarget=" + waterTarget
    }
}
