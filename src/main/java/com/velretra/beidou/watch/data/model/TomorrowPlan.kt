package com.velretra.beidou.watch.data.model

/**
 * 明日计划, the fields home_data keeps under tomorrow_plan_.
 */
class TomorrowPlan {
    var date: String? = ""
    var week: String? = ""
    var skill: String? = ""
    var type: String? = ""
    var content: String? = ""
}
