package com.velretra.beidou.watch.widgets.calendar

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Date helpers for the cards and charts: server dates come as text ("yyyy-MM-dd",
 * "yyyy-MM-dd HH:mm:ss").
 */
object CalendarUtil {

    /**
     * Parses date with pattern. A null or malformed text throws, so callers pass a fallback such
     * as "2000-01-01" where the date may be missing.
     */
    @JvmStatic
    fun getDate(date: String?, pattern: String): Date =
        SimpleDateFormat(pattern, Locale.getDefault()).parse(date ?: throw java.text.ParseException("null date", 0))!!

    /**
     * X-axis label of a day chart: "yyyy-MM-dd" becomes "MM/dd"; a missing or malformed date
     * gives an empty label, keeping labels and bars in step.
     */
    @JvmStatic
    fun getXAxisData(date: String?): String = try {
        SimpleDateFormat("MM/dd", Locale.getDefault()).format(getDate(date, "yyyy-MM-dd"))
    } catch (e: Exception) {
        ""
    }
}
