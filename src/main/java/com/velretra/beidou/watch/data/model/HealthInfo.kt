/*
 * Collects heart rate, blood oxygen, blood pressure, fitness metrics and race-time forecasts in
 * one mutable object. Every field starts null and is filled one at a time. It is a plain class, so
 * it has no generated equality or copy. Its only method builds a log-friendly text of every field.
 */
package com.velretra.beidou.watch.data.model

class HealthInfo {
    /*
     * 血氧
     * */
    var bosCurrent: IntValueDate? = null
    /*
     * 血压
     * */
    var pressureCurrent: IntValueDate? = null

    /*
     * 健身年龄
     * */
    var fitnessAge: IntValueDate? = null

    /*
     * 体能等级
     * */
    var staminaLevel: FloatValueDate? = null

    /*
     * 乳酸阈
     * */
    var lactatePace: FloatValueDate? = null

    /*
     * 乳酸阈心率
     * */
    var lactateHr: IntValueDate? = null

    /*
     * 最大摄氧量
     * */
    var vo2max: FloatValueDate? = null

    /*
     * 训练负荷
     * */
    var trainingLoad: FloatValueDate? = null

    /*
     * 训练状态
     * */
    var trainingStatus: IntValueDate? = null

    /*
     * 无氧体能
     * */
    var staminaLevelAnaerobic: IntValueDate? = null

    /*
     * 有氧体能
     * */
    var staminaLevelAerobic: IntValueDate? = null


    /*
     * 10公里预测成绩
     * */
    var forecast10: IntValueDate? = null

    /*
     * 5公里预测成绩
     * */
    var forecast5: IntValueDate? = null

    /*
     * 半程马拉松
     * */
    var forecastHalfMarathon: IntValueDate? = null

    /*
     * 全程马拉松
     * */
    var forecastMarathon: IntValueDate? = null

    /*
     * 心率曲线
     * */
    var hrData: String? = null

    // 当前心率
    var hrCurrent: IntValueDate? = null

    // 今日运动最高心率
    var hrMax: IntValueDate? = null

    // 静息心率
    var hrBasic: IntValueDate? = null

    // 今日最低心率
    var hrMin: IntValueDate? = null

    /**
     * Writes every field as a name=value pair, joined by commas, in an order that differs from the
     * declarations, and ends with a trailing comma. A null field prints as null.
     */
    override fun toString(): String {
        // String concatenation calls each wrapper's own toString, so the text for a set field
        // depends on that type. hrData, the only String field, is appended as is. For example,
        // with only hrMax set, every other pair reads null.
        return ("hrMax=" + hrMax
                + ",hrBasic=" + hrBasic
                + ",hrMin=" + hrMin
                + ",pressureCurrent=" + pressureCurrent
                + ",staminaLevel=" + staminaLevel
                + ",bosCurrent=" + bosCurrent
                + ",hrCurrent=" + hrCurrent
                + ",fitnessAge=" + fitnessAge
                + ",staminaLevelAerobic=" + staminaLevelAerobic
                + ",staminaLevelAnaerobic=" + staminaLevelAnaerobic
                + ",vo2max=" + vo2max
                + ",trainingLoad=" + trainingLoad
                + ",trainingStatus=" + trainingStatus
                + ",lactateHr=" + lactateHr
                + ",lactatePace=" + lactatePace
                + ",forecast10=" + forecast10
                + ",forecast5=" + forecast5
                + ",forecastHalfMarathon=" + forecastHalfMarathon
                + ",forecastMarathon=" + forecastMarathon
                + ",hrData=" + hrData
                + ",")
    }
}
