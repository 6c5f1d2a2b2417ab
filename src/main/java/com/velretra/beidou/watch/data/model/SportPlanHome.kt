/*
 * Holds a user plan id with its start date and last date strings, all printed by toString.
 */
package com.velretra.beidou.watch.data.model

class SportPlanHome {
    var userPlanId = 0
    var lastDate: String? = ""
    var planBegin: String? = ""
    override fun toString(): String {
        return "lastDate=$lastDate,planBegin=$planBegin,userPlanId=$userPlanId"
    }
}
