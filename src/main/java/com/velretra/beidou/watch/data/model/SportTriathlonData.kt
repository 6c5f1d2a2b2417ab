/*
 * Holds one triathlon session as a request body: per-leg durations, distances and start and end
 * times, nested SportData for swim, ride, run and the two transitions, plus local sync and upload
 * flags. The fastjson annotations shape what is sent: several fields are kept local, totalDistance
 * is renamed, and the sport and transition ids carry WriteMapNullValue. convertToMap delegates
 * straight to RetrofitEntity's implementation, and isRemoveNullValue returns true.
 */
package com.velretra.beidou.watch.data.model

import com.alibaba.fastjson.annotation.JSONField
import com.alibaba.fastjson.serializer.SerializerFeature
import com.velretra.base.data.RetrofitEntity

//铁人三项 请求体
class SportTriathlonData : RetrofitEntity {

    var mac = ""     //手环的mac地址

    /**
     * Sent under the key totalMileage rather than the property name.
     */
    @JSONField(name = "totalMileage")
    var totalDistance = 0   //总距离

    var totalDuration = 0   //总时长

    var swimDuration = 0    //游泳时长

    /**
     * Leg distances, swimStartTimestamp, syncTag and uploadTag all have serialize = false, so they
     * stay on the device and never appear in the JSON body.
     */
    @JSONField(serialize = false)
    var swimDistance = 0    //游泳距离

    @JSONField(serialize = false)
    var swimStartTimestamp = 0L //游泳开始时间的时间戳

    var swimStartTime = ""   //游泳开始时间

    var swimEndTime = ""    //游泳结束时间

    var run: SportData? = null  //跑步数据

    /**
     * WriteMapNullValue makes fastjson write this key with a null value instead of omitting it
     * when no transition id is set; swimId, rideId and runId do the same.
     */
    @JSONField(name = "firstSwitchId", serialzeFeatures = [SerializerFeature.WriteMapNullValue])
    var firstSwitchId: Int? = null  //第一次转换的运动id

    var firstSwitch: SportData? = null  //第一次转换数据

    @JSONField(name = "secondSwitchId", serialzeFeatures = [SerializerFeature.WriteMapNullValue])
    var secondSwitchId: Int? = null  //第二次转换的运动id

    var secondSwitch: SportData? = null  //第二次转换数据

    @JSONField(serialize = false)
    var syncTag: Int = 0  //同步标记 0代表已经和手环数据同步过 1代表还没有 2代表手环里没有这条数据，只在本地显示同步不了的数据

    @JSONField(serialize = false)
    var uploadTag = 0   //上传标识 0代表还未上传过  1代表已经上传过

    var runStartTime = ""   //跑步开始时间

    var runEndTime = ""     //跑步结束时间

    var runDuration = 0     //跑步时长

    @JSONField(serialize = false)
    var runDistance = 0     //跑步距离

    var rideDuration = 0    //骑行时长

    @JSONField(serialize = false)
    var rideDistance = 0    //骑行距离

    var ride: SportData? = null  //骑行数据

    var rideStartTime = ""   //骑行开始时间

    var rideEndTime = ""    //骑行结束时间

    //运动id
    @JSONField(name = "swimId", serialzeFeatures = [SerializerFeature.WriteMapNullValue])
    var swimId: Int? = null

    @JSONField(name = "rideId", serialzeFeatures = [SerializerFeature.WriteMapNullValue])
    var rideId: Int? = null

    @JSONField(name = "runId", serialzeFeatures = [SerializerFeature.WriteMapNullValue])
    var runId: Int? = null

    //上传 游泳数据
    var swim: SportData? = null

    var sportType = ""      //运动类型 运动类型：1、户内跑步 2、户外跑步 3、骑行 4、游泳  5、铁三 6、漫步
    var startSportTime = ""//开始运动时间
    var endSportTime = ""  //结束运动时间
    var gpsData: String? = "" //gps数据
    var watchName: String? = "" //手表名称
    @JSONField(serialize = false)
    override fun convertToMap(): Map<String, Any> {
        return super<RetrofitEntity>.convertToMap()
    }

    /**
     * fastjson would otherwise read isRemoveNullValue as a boolean getter and emit a
     * removeNullValue key; serialize = false keeps it out of the body.
     */
    @JSONField(serialize = false)
    override fun isRemoveNullValue(): Boolean {
        return true
    }

}
