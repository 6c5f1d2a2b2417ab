/*
 * Mutable holder for one calendar entry's training figures, with numbers starting at zero and text
 * at empty strings; toString prints every field as name=value pairs joined by commas.
 */
package com.velretra.beidou.watch.data.model.newplan

class TrainCalendarData {
    var actTime:Int = 0
    var finishedActionCount:Int = 0
    var finishedGroupCount:Int = 0
    var groupCount:Int = 0
    var sportId:Int = 0
    /**
     * Nullable, so if a caller sets it to null, toString prints the word null.
     */
    var startSportTime:String? = ""
    var totalCapacity:Int = 0
    var trainParts:String? = ""
    var userPlanId:Int = 0

    override fun toString(): String {
        return "actTime=" + actTime + ", finishedActionCount=" + finishedActionCount + ", finishedGroupCount=" +
                finishedGroupCount + ", groupCount=" + groupCount + ", sportId=" + sportId + ", startSportTime=" +
                startSportTime + ", totalCapacity=" + totalCapacity + ", trainParts=" + trainParts + ", userPlanId=" +
                userPlanId
    }
}
