/*
 * Groups a week's label, its date range and an ordered list of day entries. Equality and hashing
 * cover all three fields, and the list is compared element by element in order through
 * PlanDayTrainingInfo.equals, so the same days in a different order make a different week.
 */
package com.velretra.beidou.watch.data.model

/**
 * 计划训练
 */
data class PlanWeekTrainingInfo(
    val weekCountIndex: String,
    val weekRangeDate: String,
    val dayTrainingList: List<PlanDayTrainingInfo>
) {
    override fun toString(): String {
        return "PlanWeekTrainingInfo(weekCountIndex=$weekCountIndex,weekRangeDate=$weekRangeDate,dayTrainingList=$dayTrainingList)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlanWeekTrainingInfo) return false

        if (weekCountIndex != other.weekCountIndex) return false
        if (weekRangeDate != other.weekRangeDate) return false
        if (dayTrainingList != other.dayTrainingList) return false

        return true
    }

    override fun hashCode(): Int {
        var result = weekCountIndex.hashCode()
        result = 31 * result + weekRangeDate.hashCode()
        result = 31 * result + dayTrainingList.hashCode()
        return result
    }
}
