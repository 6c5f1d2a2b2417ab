/*
 * Holds one day of a training plan as text fields and formats target values into display strings
 * through string resources. equals and hashCode both use all seven fields in the same order, so
 * two instances match only when every field matches. toString prints all of them for logging.
 */
package com.velretra.beidou.watch.data.model

import com.velretra.base.getString
import com.velretra.beidou.watch.R

/**
 * 计划训练每天的数据
 */
data class PlanDayTrainingInfo(
    val dayInWeek: String,//周几
    val dayDate: String,//日期
    val dayTrainingTarget: String,//训练目标
    val dayTrainingType: String = "",
    val dayTrainingTargetType: String = "",//训练目标类型
    val dayTrainingTargetValue: String = "",
    val dayTrainingState: String? = ""//训练状态
) {
    override fun toString(): String {
        return "PlanDayTrainingInfo(dayInWeek=$dayInWeek,dayDate=$dayDate,dayTrainingTarget=$dayTrainingTarget,dayTrainingType=$dayTrainingType,dayTrainingTargetType=$dayTrainingTargetType,dayTrainingTargetValue = $dayTrainingTargetValue,dayTrainingState=$dayTrainingState)"
    }

    /**
     * Reads no field of this object. The caller's value is the single argument to String.format
     * over the unit_kcal_str template, and if that template has no placeholder the value is
     * dropped without error.
     */
    fun getTargetCalories(calories: String): String {
        return String.format(getString(R.string.unit_kcal_str), calories)
    }

    /**
     * Follows the same pattern as getTargetCalories, using the mileage_progress_str template.
     */
    fun getTargetDistance(distance: String): String {
        return String.format(getString(R.string.mileage_progress_str), distance)
    }

    fun getTargetDuration(duration: String): String {
        return String.format(getString(R.string.training_duration_str), duration)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlanDayTrainingInfo) return false

        if (dayInWeek != other.dayInWeek) return false
        if (dayDate != other.dayDate) return false
        if (dayTrainingTarget != other.dayTrainingTarget) return false
        if (dayTrainingType != other.dayTrainingType) return false
        if (dayTrainingTargetType != other.dayTrainingTargetType) return false
        if (dayTrainingTargetValue != other.dayTrainingTargetValue) return false
        if (dayTrainingState != other.dayTrainingState) return false

        return true
    }

    override fun hashCode(): Int {
        var result = dayInWeek.hashCode()
        result = 31 * result + dayDate.hashCode()
        result = 31 * result + dayTrainingTarget.hashCode()
        result = 31 * result + dayTrainingType.hashCode()
        result = 31 * result + dayTrainingTargetType.hashCode()
        result = 31 * result + dayTrainingTargetValue.hashCode()
        // A null state hashes to 0, and an empty string also hashes to 0, so the default "" and
        // null collide here while equals still tells them apart.
        result = 31 * result + (dayTrainingState?.hashCode() ?: 0)
        return result
    }

}
