/*
 * Formats dates as text and does day arithmetic with Calendar, using the default locale and time
 * zone. The three formatter properties are getters that build a new SimpleDateFormat on every
 * access, so no formatter instance is shared between calls. The Date extensions get their
 * formatter through these getters.
 */
package com.velretra.beidou.watch.helper

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

val sdfDate get() = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

val sdfDateWithTime get() = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

val sdfCurrentTimeValue get() = SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault())

val Date.formatDate: String
    get() = sdfDate.format(time)

val Date.formatDateWithTime: String
    get() = sdfDateWithTime.format(time)

val Date.getCurrentTimeValue: String
    get() = sdfCurrentTimeValue.format(time)

/**
 * offSetMs is added to the epoch milliseconds before formatting, so 3600000 shows the time one
 * hour later.
 */
fun Date.getTimeFormatString(pattern: String, offSetMs: Long = 0): String {
    return SimpleDateFormat(pattern, Locale.getDefault()).format(time + offSetMs)
}

/**
 * Calendar.add rolls over the ends of months and years, and a negative offset moves backward.
 */
fun Date.getDayOffset(offset: Int): Date {
    val cal = Calendar.getInstance()
    cal.time = this
    cal.add(Calendar.DATE, offset)
    return cal.time
}


/**
 * Both dates are cut to local midnight before subtracting, so 23:00 on one day to 01:00 on the
 * next counts as 1. The result is positive when other is the later date.
 */
fun Date.getDayOffset(other: Date): Int {
    val cal = Calendar.getInstance()
    cal.time = this
    cal.set(Calendar.HOUR_OF_DAY, 0)
    cal.set(Calendar.MINUTE, 0)
    cal.set(Calendar.SECOND, 0)
    cal.set(Calendar.MILLISECOND, 0)

    val cal1 = Calendar.getInstance()
    cal1.time = other
    cal1.set(Calendar.HOUR_OF_DAY, 0)
    cal1.set(Calendar.MINUTE, 0)
    cal1.set(Calendar.SECOND, 0)
    cal1.set(Calendar.MILLISECOND, 0)
    val offset = cal1.timeInMillis - cal.timeInMillis
    return TimeUnit.MILLISECONDS.toDays(offset).toInt()
}

/** The date as yyyy-MM-dd ([formatDate]), called as a function (JVM names kept apart from its getter). */
@JvmName("formatDateOf")
fun Date.getFormatDate(): String = formatDate

@JvmName("formatDateOfDate")
fun getFormatDate(date: Date): String = date.formatDate
