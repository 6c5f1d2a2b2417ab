/*
 * Flat record of one training plan session: timing, heart-rate figures, calories, counts, effect
 * and feel texts, and watch and user identity, plus the first action's fields. List-like data such
 * as action groups, ids, units and heart-rate series is held as single strings, not typed
 * collections. Every Int starts at 0 and every String at empty, so nothing is null before it is
 * set. The first action is spread across properties whose fastjson keys are literal dotted,
 * indexed names, so the result is one flat JSON object.
 */
package com.velretra.beidou.watch.data.model.newplan

import com.alibaba.fastjson.annotation.JSONField

class AddTrainPlanData {
    var actTime: Int = 0

    var avgHeartrate: Int = 0

    var calories: Int = 0

    var maxHeartrate: Int = 0

    var minHeartrate: Int = 0

    var planResultIndex: Int = 0

    var restTime: Int = 0

    var totalCapacity: Int = 0

    var trainFeelType: Int = 0   //训练自觉性指数

    var userPlanId: Int = 0

    var finishedActionCount: Int = 0

    var finishedGroupCount: Int = 0

    var groupCount: Int = 0

    /**
     * Group, id and unit lists each arrive as one String, and nothing in this class parses them.
     */
    var actionListGroup: String = ""

    var actionListId: String = ""

    var actionListUnit: String = ""

    var trainMuscles: String = ""

    var trainParts: String = ""

    var heartrateData: String = ""

    var heartrateRangeData: String = ""

    var heartrateRangeZoneData: String = ""

    var trainEffect: String = ""

    var trainEffectDesc: String = ""

    var planName: String = ""

    var trainFeel: String = ""

    var synchronizeTime: String = ""

    var sportId: Int = 0

    var watchMac: String = ""

    var watchName: String = ""

    var userId: String = ""

    var startSportTime:String = ""

    var endSportTime:String = ""

    //第一个动作
    @JSONField(name = "actionList[0].actionId")
    var actionList0ActionId: Int = 0

    @JSONField(name = "actionList[0].actionIntroduce")
    var actionList0ActionIntroduce: String = ""
    @JSONField(name = "actionList[0].actionIntroduceEn")
    var actionList0ActionIntroduceEn: String = ""
    @JSONField(name = "actionList[0].actionIntroduceJa")
    var actionList0ActionIntroduceJa: String = ""

    @JSONField(name = "actionList[0].actionName")
    var actionList0ActionName: String = ""

    @JSONField(name = "actionList[0].actionNameEn")
    var actionList0ActionNameEn: String = ""
    @JSONField(name = "actionList[0].actionNameJa")
    var actionList0ActionNameJa: String = ""

    @JSONField(name = "actionList[0].bannerUrl")
    var actionList0BannerUrl: String = ""

    @JSONField(name = "actionList[0].createTime")
    var actionList0CreateTime: String = ""

    @JSONField(name = "actionList[0].customize")
    var actionList0Customize: Int = 0

    @JSONField(name = "actionList[0].instrumentType")
    var actionList0InstrumentType: String = ""

    @JSONField(name = "actionList[0].recordType")
    var actionList0RecordType: Int = 0

    @JSONField(name = "actionList[0].trainMuscles")
    var actionList0TrainMuscles: String = ""

    @JSONField(name = "actionList[0].trainParts")
    var actionList0TrainParts: String = ""

    @JSONField(name = "actionList[0].updateTime")
    var actionList0UpdateTime: String = ""

    @JSONField(name = "actionList[0].userId")
    var actionList0UserId: String = ""

    @JSONField(name = "actionList[0].videoUrl")
    var actionList0VideoUrl: String = ""

}
