/*
 * Holds a mutable Calendar set to now and a step mode (DAY, WEEK or MONTH) that previous() and
 * next() use to move it, returning this for chaining. The week, month, year, age and weekday-label
 * queries all read that shared calendar, so their results depend on how far it has been moved.
 * Week lists and labels are computed on separate Calendar instances so the shared one is left
 * unchanged.
 */
package com.velretra.common.utils

import android.content.Context
import android.icu.text.SimpleDateFormat
import android.icu.util.Calendar
import android.text.TextUtils
import android.util.Log
import com.velretra.common.R
import java.util.Date

class CalendarUtils(private var mode: Int = WEEK) {

    /**
     * Starts at the current time; navigation calls change it in place.
     */
    val calendar: Calendar = Calendar.getInstance()

    companion object {
        const val DAY = 0
        const val WEEK = 1
        const val MONTH = 2

        private const val TAG = "CalendarUtils"
    }

    fun setMode(mode: Int = WEEK) {
        this.mode = mode
    }

    fun getDateOfWeek(firstDayIsSunday: Boolean = true): List<Date> {
        val dateList = arrayListOf<Date>()

        val tempCal = Calendar.getInstance()
        // The first weekday is set before the date is copied, so the DAY_OF_WEEK sets below pick
        // days within a week that starts on that day.
        tempCal.firstDayOfWeek = if (firstDayIsSunday) Calendar.SUNDAY else Calendar.MONDAY
        tempCal.time = calendar.time // 从外部的 calendar 获取当前日期

        for (i in 0 until 7) {
            tempCal.set(Calendar.DAY_OF_WEEK, tempCal.firstDayOfWeek + i)
            // Each read of time yields a new Date, so the list holds seven separate values.
            dateList.add(tempCal.time)
            Log.i(
                TAG,
                "周${i + 1}: ${SimpleDateFormat("yyyy/MM/dd").format(tempCal.time)}"
            )
        }
        return dateList
    }

    /**
     * Builds the full seven-day list and returns its first entry.
     */
    fun getFirstDayOfWeek(firstDayIsSunday: Boolean = true) = getDateOfWeek(firstDayIsSunday).first()

    fun getLastDayOfWeek(firstDayIsSunday: Boolean = true)= getDateOfWeek(firstDayIsSunday).last()

    /**
     * Any mode other than DAY or WEEK steps by a month, and Calendar clamps the day, e.g. day 31
     * going back into a 30-day month lands on day 30.
     */
    fun previous(): CalendarUtils {
        when (mode) {
            DAY -> calendar.add(Calendar.DAY_OF_YEAR, -1)
            WEEK -> calendar.add(Calendar.DAY_OF_YEAR, -7)
            else -> calendar.add(Calendar.MONTH, -1)
        }
        return this
    }

    fun next(): CalendarUtils {
        when (mode) {
            DAY -> calendar.add(Calendar.DAY_OF_YEAR, 1)
            WEEK -> calendar.add(Calendar.DAY_OF_YEAR, 7)
            else -> calendar.add(Calendar.MONTH, 1)
        }
        return this
    }

    /**
     * MONTH is zero-based, so +1 gives 1 to 12.
     */
    fun getMonth() = calendar.get(Calendar.MONTH) + 1

    fun getYear() = calendar.get(Calendar.YEAR)

    fun calculateAge(birthStr: String): Int {
        if (TextUtils.isEmpty(birthStr)) return 0
        // The string must be in yyyy-MM-dd form; otherwise parse throws rather than returning 0.
        return calculateAge(SimpleDateFormat("yyyy-MM-dd").parse(birthStr)!!)
    }

    fun calculateAge(birth: Date): Int {
        // A birth date after the calendar's date gives 0, not a negative age.
        if (calendar.before(birth)) return 0
        val nowYear = calendar.get(Calendar.YEAR)
        val nowMonth = calendar.get(Calendar.MONTH)
        val nowDay = calendar.get(Calendar.DAY_OF_MONTH)

        // Cloned so setting the birth date does not move the shared calendar.
        val birthCal = calendar.clone() as Calendar
        birthCal.time = birth
        val birthYear = birthCal.get(Calendar.YEAR)
        val birthMonthy = birthCal.get(Calendar.MONTH)
        val birthDay = birthCal.get(Calendar.DAY_OF_MONTH)

        var age = nowYear - birthYear

        // A year is removed if the birthday has not come yet this year: with 24 years apart in the
        // same month, today's day 14 against birth day 15 gives 23, and from day 15 on it gives
        // 24.
        if (nowMonth <= birthMonthy) {
            if (nowMonth == birthMonthy) {
                if (nowDay < birthDay) {
                    age--
                }
            } else {
                age--
            }
        }
        return age
    }

    fun getWeekOfDate(context: Context, date: Date?): String {
        // A null date labels the shared calendar's own date; the clone keeps the shared calendar
        // untouched.
        val calendar = (this.calendar.clone() as Calendar).apply { if (date != null) time = date }
        val month = context.getString(R.string.per_month, calendar.get(Calendar.MONTH) + 1)
        val day = context.getString(R.string.per_day, calendar.get(Calendar.DAY_OF_MONTH))
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday); any other value also falls back to
        // Sunday.
        val week = when (calendar.get(Calendar.DAY_OF_WEEK)) {
            1 -> context.getString(R.string.sunday)
            2 -> context.getString(R.string.monday)
            3 -> context.getString(R.string.tuesday)
            4 -> context.getString(R.string.wednesday)
            5 -> context.getString(R.string.thursday)
            6 -> context.getString(R.string.friday)
            7 -> context.getString(R.string.saturday)
            else -> context.getString(R.string.sunday)
        }
        return "${month}${day} ${week}"
    }
}
