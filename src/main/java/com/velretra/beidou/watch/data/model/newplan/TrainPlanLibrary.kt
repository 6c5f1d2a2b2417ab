/*
 * Mutable plan record with no methods of its own; numbers start at zero and text fields at empty
 * strings, which callers may set to null.
 */
package com.velretra.beidou.watch.data.model.newplan

class TrainPlanLibrary {
    var actionCount: Int = 0
    var actionListGroup: String? = ""
    var actionListId: String? = ""
    var actionListUnit: String? = ""
    var createTime: String? = ""
    var groupCount: Int = 0
    var planId: Int = 0
    var planName: String? = ""
    var totalCapacity: Int = 0
    var trainParts: String? = ""
    var updateTime: String? = ""
    var userId: String? = ""
}
