/*
 * Holds one outdoor climbing workout as mutable fields and is sent as a RetrofitEntity, with
 * fastjson annotations controlling how it becomes JSON. startTimestamp, syncTag and uploadTag are
 * kept out of serialization, while the annotated string fields are written as empty strings when
 * null. The overrides convertToMap and isRemoveNullValue serve as RetrofitEntity hooks:
 * convertToMap forwards unchanged to the superclass, and isRemoveNullValue answers true.
 */
package com.velretra.beidou.watch.data.model

import com.alibaba.fastjson.annotation.JSONField
import com.alibaba.fastjson.serializer.SerializerFeature
import com.velretra.base.data.RetrofitEntity
import java.io.UnsupportedEncodingException

/**
 * Every numeric field starts at 0 and every string field at an empty string, except
 * heartrateRangeZoneData. That field is declared at the end with a null default and has no
 * WriteNullStringAsEmpty feature, so it is the only field that is null in a fresh instance.
 */
class SportOutdoorClimbingData : RetrofitEntity {


    /**
     * 运动开始时间戳
     */
    @JSONField(serialize = false)
    var startTimestamp: Long = 0

    /**
     * 用时
     */
    var actTime: Int = 0

    /**
     * 平均心率
     */
    var avgHeartrate: Int = 0

    /**
     * 平均高度
     */
    var avgHeight: Int = 0

    /**
     * 消耗卡路里
     */
    var calories: Int = 0

    /**
     * 距离
     */
    var distance: Int = 0

    /**
     * 下降高度
     */
    var downHeight: Int = 0

    /**
     * 结束运动时间
     */
    var endSportTime: String? = ""

    /**
     * 轨迹数据
     */
    var gpsData: String? = ""

    /**
     * 心率范围段数据
     */
    var heartrateRangeData: String? = ""

    /**
     * 心率数据
     */
    @JSONField(name = "heartrateData", serialzeFeatures = [SerializerFeature.WriteNullStringAsEmpty])
    var heartrateData: String? = ""

    /**
     * 是否删除状态标记
     */
    @JSONField(name = "deleteTime", serialzeFeatures = [SerializerFeature.WriteNullStringAsEmpty])
    var deleteTime: String? = ""

    /**
     * 在线user id
     */
    @JSONField(name = "userId", serialzeFeatures = [SerializerFeature.WriteNullStringAsEmpty])
    var userId: String? = ""

    /**
     * 在线周期id
     */
    @JSONField(name = "lapsId", serialzeFeatures = [SerializerFeature.WriteNullStringAsEmpty])
    var lapsId: String? = ""

    /**
     * 运动周期状态
     */
    @JSONField(name = "lapsState", serialzeFeatures = [SerializerFeature.WriteNullStringAsEmpty])
    var lapsState: String? = ""

    /**
     * 各段运动数据
     */
    @JSONField(name = "lapsData", serialzeFeatures = [SerializerFeature.WriteNullStringAsEmpty])
    var lapsData: String? = ""

    /**
     * 各段运动阶段
     */
    @JSONField(name = "lapsStage", serialzeFeatures = [SerializerFeature.WriteNullStringAsEmpty])
    var lapsStage: String? = ""

    /**
     * 各段运动距离数据
     */
    @JSONField(name = "lapsDistanceData", serialzeFeatures = [SerializerFeature.WriteNullStringAsEmpty])
    var lapsDistanceData: String? = ""

    /**
     * Serialized under the name maxHard. Like the other fields carrying WriteNullStringAsEmpty, a
     * null value here is written to JSON as an empty string instead of being dropped or written as
     * null.
     */
    @JSONField(name = "maxHard", serialzeFeatures = [SerializerFeature.WriteNullStringAsEmpty])
    var maxHard: String? = ""

    /**
     * 运动市
     */
    @JSONField(name = "city", serialzeFeatures = [SerializerFeature.WriteNullStringAsEmpty])
    var city: String? = ""

    /**
     * 运动地址
     */
    @JSONField(name = "address", serialzeFeatures = [SerializerFeature.WriteNullStringAsEmpty])
    var address: String? = ""

    /**
     * 运动省
     */
    @JSONField(name = "province", serialzeFeatures = [SerializerFeature.WriteNullStringAsEmpty])
    var province: String? = ""

    /**
     * 运动区
     */
    @JSONField(name = "district", serialzeFeatures = [SerializerFeature.WriteNullStringAsEmpty])
    var district: String? = ""

    /**
     * 实时运动攀岩绳索距离差
     */
    var ropeDistance: Int = 0

    /**
     * 实时运动难度
     */
    var difficultyDegree: String? = ""

    /**
     * 各段运动难度
     */
    @JSONField(name = "lapsDifficulty", serialzeFeatures = [SerializerFeature.WriteNullStringAsEmpty])
    var lapsDifficulty: String? = ""

    /**
     * 各段运动绳索距离
     */
    @JSONField(name = "lapsRopeDistance", serialzeFeatures = [SerializerFeature.WriteNullStringAsEmpty])
    var lapsRopeDistance: String? = ""

    /**
     * 海拔高度
     */
    @JSONField(name = "pressureData", serialzeFeatures = [SerializerFeature.WriteNullStringAsEmpty])
    var pressureData: String? = ""

    /**
     * 最小心率
     */
    var minHeartrate: Int = 0

    /**
     * 最大心率
     */
    var maxHeartrate: Int = 0

    /**
     * 运动最高海拔
     */
    var maxHeight: Int = 0

    /**
     * 运动最小海拔
     */
    var minHeight: Int = 0

    /**
     * 开始运动时间
     */
    var startSportTime: String? = ""

    /**
     * 手表mac
     */
    var watchMac: String? = ""

    /**
     * 手表名称
     */
    var watchName: String? = ""

    /**
     * 运动类型
     */
    var sportType: String? = ""

    /**
     * 表端运动周期id
     */
    var id: Int = 0

    /**
     * 同步标记
     */
    @JSONField(serialize = false)
    var syncTag: Int = 0

    /**
     * 上传标记
     */
    @JSONField(serialize = false)
    var uploadTag: Int = 0

    /**
     * 上升高度
     */
    var upHeight: Int = 0

    /**
     * The serialize=false annotation keeps this boolean getter from being picked up by fastjson as
     * a removeNullValue property in the JSON output.
     */
    @JSONField(serialize = false)
    override fun isRemoveNullValue(): Boolean {
        return true
    }

    /**
     * Lists only a subset of the fields, so gpsData, pressureData, the laps fields other than
     * lapsDistanceData and lapsId, and the difficulty and rope lap fields never show up in this
     * string.
     */
    override fun toString(): String {
        return "startTimestamp=$startTimestamp,actTime=$actTime,avgHeartrate=$avgHeartrate" +
                ",avgHeight=$avgHeight,calories=$calories,distance=$distance" +
                ",downHeight=$downHeight,endSportTime=$endSportTime,lapsDistanceData=$lapsDistanceData" +
                ",heartrateRangeData=$heartrateRangeData,heartrateRangeZoneData=$heartrateRangeZoneData" +
                ",id=$id,watchMac=$watchMac,maxHeartrate=$maxHeartrate" +
                ",maxHeight=$maxHeight,minHeartrate=$minHeartrate" +
                ",minHeight=$minHeight,ropeDistance=$ropeDistance" +
                ",sportType=$sportType,startSportTime=$startSportTime" +
                ",upHeight=$upHeight,watchName=$watchName,address=$address,city=$city,heartrateData=$heartrateData,lapsId=$lapsId"
    }

    /**
     * The Throws annotation exposes UnsupportedEncodingException in the Java signature, so Java
     * callers of this override must handle what the superclass conversion may throw.
     */
    @Throws(UnsupportedEncodingException::class)
    @JSONField(serialize = false)
    override fun convertToMap(): Map<String, Any> {
        // Returns the superclass result unchanged; this override adds only the annotations.
        return super.convertToMap()
    }

    /**
     * 心率范围段数据
     */
    var heartrateRangeZoneData: String? = null
}
