package com.velretra.beidou.watch.data.model

/**
 * Holds average, minimum and maximum pressure plus an optional list of day readings, all mutable,
 * with equals, hashCode and toString covering every field.
 */
data class PressureInfo(
    var avgPressure: Int = 0,
    var minPressure: Int = 0,
    var maxPressure: Int = 0,
    var dataPressure: List<DayPressureInfo>? = null
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PressureInfo) return false

        if (avgPressure != other.avgPressure) return false
        if (minPressure != other.minPressure) return false
        if (maxPressure != other.maxPressure) return false
        if (dataPressure != other.dataPressure) return false

        return true
    }

    /**
     * For example, avg 1, min 2, max 3 and no list give 1, then 33, then 1026, then 31806.
     * Changing any var after the object is placed in a hash set moves its hash.
     */
    override fun hashCode(): Int {
        var result = avgPressure.hashCode()
        result = 31 * result + minPressure
        result = 31 * result + maxPressure
        result = 31 * result + (dataPressure?.hashCode() ?: 0)
        return result
    }
    override fun toString(): String {
        return "PressureInfo(avgPressure=$avgPressure, minPressure=$minPressure," +
                " maxPressure=$maxPressure, dataPressure=$dataPressure)"
    }
}
