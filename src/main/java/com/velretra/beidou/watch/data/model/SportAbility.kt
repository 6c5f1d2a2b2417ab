/*
 * Groups eleven optional fitness metrics. Each is a nullable FloatValueDate or IntValueDate that
 * starts as null. toString flattens all of them into one comma-separated line.
 */
package com.velretra.beidou.watch.data.model

class SportAbility {

    /**
     * 训练负荷
     */
    var trainingLoad: FloatValueDate? = null

    /**
     * 最大摄氧量
     */
    var vo2max: FloatValueDate? = null

    /**
     * 训练状态
     */
    var trainingStatus:IntValueDate? = null

    /**
     * 乳酸阈心率
     */
    var lactateHr: IntValueDate?= null

    /**
     * 乳酸阈配速
     */
    var lactatePace: FloatValueDate? = null

    /**
     * 10公里预测成绩
     */
    var forecast10: IntValueDate? = null

    /**
     * 5公里预测成绩
     */
    var forecast5: IntValueDate? = null

    /**
     * 半程马拉松预测成绩
     */
    var forecastHalfMarathon: IntValueDate? = null

    /**
     * 全程马拉松预测成绩
     */
    var forecastMarathon: IntValueDate? = null

    /**
     * 耐力水平
     */
    var staminaLevel: FloatValueDate? = null

    /**
     * 体能年龄
     */
    var fitnessAge: IntValueDate? = null

    /**
     * Fields appear in alphabetical order, not declaration order. Each is rendered through its own
     * toString, and an unset field prints as the text null.
     */
    override fun toString(): String {
        return "fitnessAge=$fitnessAge,forecast10=$forecast10,forecast5=$forecast5," +
                "forecastHalfMarathon=$forecastHalfMarathon,forecastMarathon=$forecastMarathon," +
                "lactateHr=$lactateHr,lactatePace=$lactatePace,staminaLevel=$staminaLevel," +
                "trainingLoad=$trainingLoad,trainingStatus=$trainingStatus,vo2max=$vo2max"
    }
}
