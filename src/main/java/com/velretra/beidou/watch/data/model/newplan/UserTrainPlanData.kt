/*
 * Mutable record of a plan assigned to a user, holding its action list, schedule and reminder
 * fields; toString prints every scalar field as name=value pairs joined by commas and leaves the
 * action list out.
 */
package com.velretra.beidou.watch.data.model.newplan

import java.util.ArrayList

class UserTrainPlanData {
    var actionCount: Int = 0
    /**
     * Starts as an empty java.util.ArrayList rather than null, so a fresh instance has zero
     * actions to iterate; it is exposed through the read-only List type.
     */
    var actionList: List<ActionList>? = ArrayList()
    var actionListGroup: String? = ""
    var actionListId: String? = ""
    var actionListUnit: String? = ""
    var createTime: String? = ""
    var endDate: String? = ""
    var groupCount: Int = 0
    var isRemind: Int = 0
    var planId: Int = 0
    var planName: String? = ""
    var remindTime: String? = ""
    var startDate: String? = ""
    var totalCapacity: Int = 0
    var trainParts: String? = ""
    /**
     * This is an Int here but a String in TrainPlanLibrary, so the value cannot be copied directly
     * between the two classes.
     */
    var updateTime: Int = 0
    var userId: String? = ""
    var userPlanId: Int = 0
    var weeklyRepeat: String? = ""
    override fun toString(): String {
        return "actionCount=" + actionCount + "," +
                "actionListGroup=" + actionListGroup + "," +
                "actionListId=" + actionListId + "," +
                "actionListUnit=" + actionListUnit + "," +
                "createTime=" + createTime + "," +
                "endDate=" + endDate + "," +
                "groupCount=" + groupCount + "," +
                "isRemind=" + isRemind + "," +
                "planId=" + planId + "," +
                "planName=" + planName + "," +
                "remindTime=" + remindTime + "," +
                "startDate=" + startDate + "," +
                "totalCapacity=" + totalCapacity + "," +
                "trainParts=" + trainParts + "," +
                "updateTime=" + updateTime + "," +
                "userId=" + userId + "," +
                "userPlanId=" + userPlanId + "," +
                "weeklyRepeat=" + weeklyRepeat
    }
}
