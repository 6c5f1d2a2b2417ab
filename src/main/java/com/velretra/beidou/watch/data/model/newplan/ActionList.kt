/*
 * Catalog entry for one training action: ids, type codes, name and introduction as base, En and Ja
 * strings, media URLs, muscles and parts.
 */
package com.velretra.beidou.watch.data.model.newplan

class ActionList {

    /**
     * Numbers default to 0 and strings to empty, so no field is ever null.
     */
    var actionId: Int = 0

    var customize: Int = 0

    var recordType: Int = 0

    var actionintroduce: String = ""
    var actionIntroduceEn: String = ""
    var actionIntroduceJa: String = ""

    var actionName: String = ""
    var actionNameEn: String = ""
    var actionNameJa: String = ""

    var bannerUrl: String = ""

    var createTime: String = ""

    var instrumentType: String = ""

    var trainMuscles: String = ""

    var trainParts: String = ""

    var updateTime: String = ""

    var userld: String = ""

    var videoUrl: String = ""

}
