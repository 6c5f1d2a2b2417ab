/*
 * Holds one day of watch activity figures (steps, calories, distance, heart rate, water intake and
 * goal, sport strength) plus their history strings, as an entity serialized with fastjson.
 * getMainDayDate fills the four core figures from a protobuf HealthBodyInfo and returns the same
 * instance, leaving every other field as it was.
 */
package com.velretra.beidou.watch.ble.modelProtoBuf

import com.alibaba.fastjson.annotation.JSONField
import com.velretra.base.data.RetrofitEntity
import com.velretra.beidou.watch.proto.BleResponseOuterClass

import java.io.UnsupportedEncodingException

/**
 * @description:日常数据 类型 (0x10)
 */
class MainDayData2000 : RetrofitEntity {

    val TAG = "MainDayData2000"

    var step = 0//步数
    var calorie = 0//卡路里
    var distance = 0//厘米
    var heartRate = 0//心率基础心率

    /**
     * Serialized under the JSON key "date" instead of the property name.
     */
    @JSONField(name = "date")
    var uploadDate = ""
    var city = "" //城市名称
    var watchType = "" //手表类型

    //卡路里及步数历史数据
    var calorieHistory: String? = null
    var stepHistory: String? = null

    //饮水
    var waterCount: Int? = 0//饮水量
    var waterCountHistory: String? = null

    //饮水目标
    var waterTarget = 0
    var waterTargetHistory: String? = null

    var dailyCalorie: String? = null//热量历史
    var dailyCalorieList = ""

    var dailyStep: String? = null
    var dailyStepList = ""

    var dailySportStrength: String? = null
    var dailySportStrengthList = ""

    var sportStrength = 0
    var frequency = 0

    var sportStrengthHistory: String? = null//运动强度历史

    @JSONField(serialize = false)
    @Throws(UnsupportedEncodingException::class)
    override fun convertToMap(): Map<String, Any> {
        return super.convertToMap()
    }

    /**
     * The "is" prefix would otherwise make fastjson write this out as a removeNullValue property;
     * serialize = false keeps it out, and the body only delegates to the base class.
     */
    @JSONField(serialize = false)
    override fun isRemoveNullValue(): Boolean {
        return super.isRemoveNullValue()
    }

    override fun toString(): String {
        return "日常数据（手表）: step=${step},calorie=${calorie},distance=${distance},heartRate=${heartRate},uploadDate=${uploadDate}," +
                "calorieHistory=${calorieHistory},stepHistory=${stepHistory},waterCount=${waterCount},waterCountHistory=${waterCountHistory},waterTarget=${waterTarget}," +
                "waterTargetHistory=${waterTargetHistory},dailyCalorie=${dailyCalorie},dailyCalorieList=${dailyCalorieList},dailyStep=${dailyStep},dailyStepList=${dailyStepList}," +
                "dailySportStrength=${dailySportStrength},dailySportStrengthList=${dailySportStrengthList}} "
    }

    /**
     * @description:根据健康数据转换
     */
    fun getMainDayDate(healthBodyInfo: BleResponseOuterClass.BleResponse.HealthBodyInfo): MainDayData2000 {
        // Overwrites step, calorie, distance and heartRate: cal is scaled by 1000, and distance is
        // estimated at 100 cm per step, so 1,234 steps and cal 5 give distance 123,400 and calorie
        // 5,000.
        step = healthBodyInfo.step
        calorie = healthBodyInfo.cal * 1000
        distance = healthBodyInfo.step * 100
        heartRate = healthBodyInfo.hrBasic
        return this
    }

}
