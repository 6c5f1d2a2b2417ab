/*
 * Computes clock values for a watch and picks the epoch from the device name given at
 * construction. getUTCFrom2000 turns netTime, or the current time when netTime is 0, into seconds
 * since 2000-01-01 UTC for TA2000 names and since 1970 otherwise. getTimeZone gives the standard
 * zone offset in minutes, getTimeDifference gives the epoch start in local seconds, and the
 * read-only properties call these methods.
 */
package com.velretra.beidou.watch.ble.modelProtoBuf

import java.util.Calendar
import java.util.TimeZone

/**
 * @description:时间数据
 */
class TimeData2000(val name: String) {
    val TAG: String = javaClass.simpleName
    var netTime: Long = 0

    // Property forms of the getters below, as some callers read them.
    val utcFrom2000: Long get() = getUTCFrom2000()
    /**
     * JvmName avoids a JVM signature clash, because the default getters getTimeZone() and
     * getTimeDifference() would collide with the functions of the same names.
     */
    @get:JvmName("timeZoneValue") val timeZone: Long get() = getTimeZone()
    @get:JvmName("timeDifferenceValue") val timeDifference: Long get() = getTimeDifference()

    /**
     * @description:时区
     */
    fun getTimeZone(): Long {
        val calendar = Calendar.getInstance()
        // ZONE_OFFSET leaves out daylight saving, so UTC+8 gives 28,800,000 ms / 60,000 = 480.
        val timeZoneOffset = calendar[Calendar.ZONE_OFFSET] / (60 * 1000).toLong() //时区偏移分钟数
        return timeZoneOffset
    }


    /**
     * @description:UTC时间戳 秒计数
     */
    fun getUTCFrom2000(): Long {
        val calendar = Calendar.getInstance()
        calendar.firstDayOfWeek = Calendar.SUNDAY
        var time = if (netTime != 0L) {
            val instance = Calendar.getInstance()
            instance.timeInMillis = netTime
            instance.timeZone = TimeZone.getTimeZone("GMT+0")
            instance.timeInMillis
        } else {
            calendar.timeInMillis
        }

        return if (name.contains("TA2000")) {
            val calendarTemp = Calendar.getInstance()
            calendarTemp.timeZone = TimeZone.getTimeZone("GMT+0")
            calendarTemp.set(2000, 0, 1, 0, 0, 0)
            calendarTemp.set(Calendar.MILLISECOND, 0)
            time += 100 //增加一点
            Math.rint((time - calendarTemp.timeInMillis) / 1000.0).toLong()
        } else if (name.contains("TA700") || name.contains("TA3000") || name.contains("TA3700")) {
            Math.rint(time / 1000.0).toLong()
        } else {
            Math.rint(time / 1000.0).toLong()
        }

    }

    /**
     * @description:时间差
     */
    fun getTimeDifference(): Long {
        return if (name.contains("TA2000")) {
            val calendar = Calendar.getInstance()
            // The calendar stays in the local zone and keeps the current milliseconds, so at UTC+8
            // this gives local midnight of 2000-01-01, about 946,656,000 seconds.
            calendar.set(2000, 0, 1, 0, 0, 0)
            calendar.timeInMillis / 1000
        } else if (name.contains("TA700") || name.contains("TA3000") || name.contains("TA3700")) {
            val calendar = Calendar.getInstance()
            calendar.set(1970, 0, 1, 0, 0, 0)
            calendar.timeInMillis / 1000
        } else {
            0
        }
    }


}
