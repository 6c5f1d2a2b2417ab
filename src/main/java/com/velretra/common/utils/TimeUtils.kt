/*
 * Keeps a server-clock estimate and an hour-based time-zone offset in companion state, beside
 * formatting helpers. timestamp() reads the monotonic clock in milliseconds, and timeDelta maps it
 * to wall or server time. That delta starts from the system clock and is replaced by sync(), so
 * currentTimeMillis, timestampToTime and timeToTimestamp all shift by it. setTimeZoneOffset stores
 * hours and drops the cached zone so the timeZone getter rebuilds it. isSameDate uses that offset
 * directly, and isSameDay uses the zone by default.
 */
package com.velretra.common.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.SimpleTimeZone
import java.util.TimeZone
import kotlin.math.floor

class TimeUtils private constructor() {
    companion object {


        /**
         * 同步服务端时间
         *
         * @param serviceTime 服务器时间戳
         */
        fun sync(serviceTime: Long) {
            // Example: if timestamp() is 5,000 and the server sends 1,000,005,000, the delta is
            // 1,000,000,000. A later call at timestamp 8,000 then reports 1,000,008,000.
            timeDelta = serviceTime -
                    timestamp()
        }

        /**
         * 当前服务端时间
         *
         * @return 服务端时间
         */
        fun currentTimeMillis(): Long {
            return timestamp() + timeDelta
        }

        /**
         * 判断是否是同一天（会考虑时区）
         *
         * @param t1 t1 时间戳
         * @param t2 t2 时间戳
         * @return true：是，false：不是
         */
        fun isSameDate(t1: Long, t2: Long): Boolean {
            // Both instants are moved by the offset before integer division into days. With offset
            // 8, 15:00 and 17:00 UTC become 23:00 and 01:00, which fall on different days.
            val offset = tzOffset * ONE_HOUR_MS
            return (t1 + offset) / ONE_DAY_MS == (t2 + offset) / ONE_DAY_MS
        }
        private var tzOffset = 0

        private var tzObject: TimeZone? = null
        val timeZone: TimeZone
            get() {
                // Built lazily from the hour offset with no daylight rules. An offset of 8 gives a
                // raw offset of 28,800,000 ms.
                if (tzObject == null) {
                    val offset = tzOffset * TimeUtils.ONE_HOUR_MS
                    val od = offset.toInt()
                    tzObject = SimpleTimeZone(od, "")
                }
                return tzObject!!
            }

        /**
         * 设置时区偏移量
         *
         * @param tzOffset 时，比如北京为8
         */
        fun setTimeZoneOffset(tzOffset: Int) {
            this.tzOffset = tzOffset
            // Clearing the cache makes the next timeZone read rebuild the zone with the new
            // offset.
            tzObject = null
        }

        /**
         * Until sync is called, this delta makes currentTimeMillis follow
         * System.currentTimeMillis.
         */
        private var timeDelta = System.currentTimeMillis() - timestamp()

        //1小时多少毫秒
        private const val ONE_HOUR_MS = 3600 * 1000.toLong()

        //1天多少毫秒
        private const val ONE_DAY_MS = 86400 * 1000.toLong()

        //1小时多少秒
        private const val ONE_HOUR_SEC = 3600L

        //1天多少秒
        const val ONE_DAY_SEC = 86400L
        fun timestamp(): Long {
            // nanoTime has an arbitrary origin, so these values only mean something as differences
            // or once timeDelta is added.
            return System.nanoTime() / 1000000
        }

        fun timestampToTime(timestamp: Long): Long {
            return timestamp + timeDelta
        }

        fun timeToTimestamp(time: Long): Long {
            return time - timeDelta
        }

        fun isSameDay(
            millis1: Long,
            millis2: Long,
            timeZone: TimeZone = TimeUtils.timeZone
        ): Boolean {
            // Pairs a full day or more apart are rejected before the day numbers are compared.
            // millis2Days applies the zone's offset at each instant, so daylight saving rules of
            // the given zone count.
            val interval = millis1 - millis2
            return interval < ONE_DAY_MS && interval > -1L * ONE_DAY_MS && millis2Days(
                millis1,
                timeZone
            ) ==
                    millis2Days(millis2, timeZone)
        }

        //毫秒转换为天数（含时区偏移）
        private fun millis2Days(millis: Long, timeZone: TimeZone): Long {
            return (millis + timeZone.getOffset(millis)) / ONE_DAY_MS
        }

        /**
         * 秒数转换为格式化的时间
         *
         * @param time 如，1238秒
         * @return 格式化的时间 如，00:20:38
         */
        fun seconds2FormatTime(time: Float): String {
            // 1238 seconds gives 0 h, 20 min and 38 s, which is "00:20:38". Hours are not capped,
            // so 90000 gives "25:00:00".
            return String.format(
                Locale.ENGLISH,
                "%02d:%02d:%02d", (time / 3600).toInt(),
                (time / 60 % 60).toInt(), (time % 60).toInt()
            )
        }

        /**
         * 秒数转换为格式化的时间
         *
         * @param time 如，1238秒
         * @return 格式化的时间 如，00:20
         */
        /** The same for a whole number of seconds, as the sport records hold them. */
        fun seconds2FormatTime(time: Int): String = seconds2FormatTime(time.toFloat())

        /**
         * Same split without the seconds, so 1238 gives "00:20".
         */
        fun seconds2FormatTimeIgnoreSecond(time: Float): String {
            return String.format(
                Locale.ENGLISH,
                "%02d:%02d", (time / 3600).toInt(),
                (time / 60 % 60).toInt()
            )
        }

        fun getSleepTime(time: Float): String {
            // Here the input is minutes: 125 gives hour 2 and minute 5, shown as "2时5分", while 45
            // shows only "45分".
            val hour = floor((time / 60f).toDouble()).toInt()
            val minute = time.toInt() % 60
            return if (hour > 0) {
                String.format("%d时%d分", hour, minute)
            } else {
                String.format("%d分", minute)
            }
        }

        fun getSleepHourMinute(time: Float): Pair<Int, Int> {
            // Same minute split as getSleepTime, returned as numbers instead of text.
            val hour = floor((time / 60f).toDouble()).toInt()
            val minute = time.toInt() % 60
            return Pair(hour, minute)
        }



    /**
         * 将yyyy-MM-dd HH:mm:ss时间字符转成时间戳
         */
    fun transToTimeStamp(timestamp: String): Long {
        // Parsed in the default zone and locale. Text that does not match the pattern makes parse
        // throw ParseException.
        val time =
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(timestamp).time
        return time;
    }

    /**
     * 时间戳是否是一天
     */
    fun isToday(
        timestamp: Long): Boolean
    {
        // Only instants less than 24 hours before now reach the day-of-year comparison in the
        // default zone. Later instants give a negative difference, so they also reach it.
        if (System.currentTimeMillis() - timestamp < 24
            * 60 * 60 * 1000)
        {
            val now = Calendar.getInstance()
            val date = Calendar.getInstance()
            date.timeInMillis = timestamp
            if (now[Calendar.DAY_OF_YEAR] == date[Calendar.DAY_OF_YEAR]) {
                return true
            }
        }
        return false
    }

    /**
         * 根据提供的时间戳来格式化时间
         * @return 例如：19:25
         */
        fun formatHoursMin(timestamp: Long): String {
            val dfCorrectTimestamp =
                SimpleDateFormat("HH:mm")
            // Formats in the default time zone, so the same instant shows a different hour on
            // devices in other zones.
            return dfCorrectTimestamp.format(timestamp)
        }

    }

}
