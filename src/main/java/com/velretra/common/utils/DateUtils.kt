package com.velretra.common.utils

import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Date text and time values.
 *
 * getTime and getTimeText(pattern, Long) read the pattern in UTC, so they round-trip and a
 * "HH:mm:ss" text is a plain duration ("00:02:00" is 120000). The NoZone forms and
 * getTimeText(pattern, Date) use the phone's zone, so their millis are real moments.
 */
object DateUtils {

    private val UTC: TimeZone = TimeZone.getTimeZone("UTC")

    private fun format(pattern: String, zone: TimeZone = TimeZone.getDefault()) =
        SimpleDateFormat(pattern, Locale.getDefault()).apply { timeZone = zone }

    fun getTimeText(pattern: String, date: Date): String = format(pattern).format(date)

    fun getTimeText(pattern: String, time: Long): String = format(pattern, UTC).format(Date(time))

    /** Seconds from midnight as HH:mm; 1800 gives "00:30". */
    fun getTimeText(seconds: Int): String = String.format(Locale.ROOT, "%02d:%02d", seconds / 3600, seconds % 3600 / 60)

    /** Seconds as mm:ss; 70 gives "01:10". */
    fun getMinSecTimeText(seconds: Int): String = String.format(Locale.ROOT, "%02d:%02d", seconds / 60, seconds % 60)

    /** A null text gives 0. */
    fun getTime(pattern: String, text: String?): Long = if (text == null) 0 else format(pattern, UTC).parse(text)!!.time

    fun getTimeNoZone(pattern: String, text: String?): Long = if (text == null) 0 else format(pattern).parse(text)!!.time

    fun getTimeTextNoTimeZone(pattern: String, time: Long): String = format(pattern).format(Date(time))

    /** The moment cut to the pattern's precision ("yyyy-MM-dd" gives that day's midnight). */
    fun getDate(pattern: String, time: Long): Date = getDate(pattern, getTimeTextNoTimeZone(pattern, time))

    fun getDate(pattern: String, text: String): Date = format(pattern).parse(text)!!

    fun isSameDay(date1: Date, date2: Date): Boolean = getTimeText("yyyyMMdd", date1) == getTimeText("yyyyMMdd", date2)

    /** Re-formats a date text from one pattern to another; a text that does not parse is returned as is. */
    fun convert(text: String, fromPattern: String, toPattern: String): String =
        format(fromPattern).parse(text, ParsePosition(0))?.let { format(toPattern).format(it) } ?: text
}
