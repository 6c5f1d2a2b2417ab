/*
 * Builds a 256-byte UART time-sync frame whose layout depends on which model string the device
 * name contains. The date and time fields come from getYearMonthDayHourMinSec, which reads either
 * netTime or the shifted calendar. The zone and DST offsets always come from calendar, written in
 * seconds, hours or minutes depending on the model. Replies are not inspected, and parseBleObject
 * just clears isError.
 */
package com.velretra.beidou.watch.ble.model

import android.util.Log

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Calendar
import java.util.TimeZone

/**
 * 时间对象
 */
class TimeData(
        override var requestCode: Int? = null
) : IBleData() {

    val TAG = "TimeData"

    override var isError: Boolean=true//默认错误
    override var responseCode: Int? = null

    /**
     * 网络时间戳，不为0时优先使用
     */
    var netTime: Long = 0


    override val type: BleChannelType get() {
        return BleChannelType.UART
    }

    override fun getBleBytes(deviceName: String): ByteArray {
        val buffer = ByteArray(256)
        // Branches are tried in order, so a name that matches several models uses the first match,
        // and a name that matches none returns the all-zero buffer.
        when {
            deviceName.contains("TA806") -> {
                buffer[3] = 0.toByte()
                buffer[2] = 2.toByte()
                buffer[1] = 54.toByte()
                buffer[0] = 0xA5.toByte()
                buffer[8] = getYearMonthDayHourMinSec(0).toByte()
                buffer[9] = getYearMonthDayHourMinSec(1).toByte()
                buffer[10] = getYearMonthDayHourMinSec(2).toByte()
                buffer[11] = getYearMonthDayHourMinSec(3).toByte()
                buffer[12] = getYearMonthDayHourMinSec(4).toByte()
                buffer[13] = getYearMonthDayHourMinSec(5).toByte()
                buffer[14] = getYearMonthDayHourMinSec(6).toByte()
                // The offset is written in seconds as an 8-byte little-endian long at bytes 15 to
                // 22, so UTC+8 gives 28800; the DST offset follows in the same form at bytes 23 to
                // 30.
                val offset = (calendar[Calendar.ZONE_OFFSET] / 1000)
                val byteRawOffset = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putLong(offset.toLong()).array()
                System.arraycopy(byteRawOffset, 0, buffer, 15, byteRawOffset.size)
                val dstOffset = calendar[Calendar.DST_OFFSET] / 1000
                val byteRawDstOffset = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putLong(dstOffset.toLong()).array()
                System.arraycopy(byteRawDstOffset, 0, buffer, 23, byteRawDstOffset.size)
                calculateCRC32(23, buffer)
            }
            deviceName.contains("TA900") -> {
                buffer[3] = 0.toByte()
                buffer[2] = 2.toByte()
                buffer[1] = 54.toByte()
                buffer[0] = 0xA5.toByte()
                buffer[8] = getYearMonthDayHourMinSec(0).toByte()
                buffer[9] = getYearMonthDayHourMinSec(1).toByte()
                buffer[10] = getYearMonthDayHourMinSec(2).toByte()
                buffer[11] = getYearMonthDayHourMinSec(3).toByte()
                buffer[12] = getYearMonthDayHourMinSec(4).toByte()
                buffer[13] = getYearMonthDayHourMinSec(5).toByte()
                buffer[14] = getYearMonthDayHourMinSec(6).toByte()
                // Integer division truncates to whole hours, so UTC+5:30 gives 5, and a negative
                // offset such as -5 is stored as the signed byte 0xFB.
                val offset: Int = (calendar[Calendar.ZONE_OFFSET] + calendar[Calendar.DST_OFFSET]) / (1000 * 60 * 60)  //毫秒换成小时
                buffer[15] = offset.toShort().toByte()
                Log.d("时区", buffer[15].toString())
                calculateCRC32(15, buffer)
            }
            deviceName.contains("TA600") || deviceName.contains("TA610")-> {
                buffer[3] = 0.toByte()
                buffer[2] = 2.toByte()
                buffer[1] = 54.toByte()
                buffer[0] = 0xA5.toByte()
                buffer[8] = getYearMonthDayHourMinSec(0).toByte()
                buffer[9] = getYearMonthDayHourMinSec(1).toByte()
                buffer[10] = getYearMonthDayHourMinSec(2).toByte()
                buffer[11] = getYearMonthDayHourMinSec(3).toByte()
                buffer[12] = getYearMonthDayHourMinSec(4).toByte()
                buffer[13] = getYearMonthDayHourMinSec(5).toByte()
                buffer[14] = getYearMonthDayHourMinSec(6).toByte()
                // The offset is written in minutes as a 2-byte little-endian short at bytes 15 and
                // 16, so UTC+8 gives 480, stored as E0 01.
                val offset: Int = ((calendar[Calendar.ZONE_OFFSET] + calendar[Calendar.DST_OFFSET]) / (1000 * 60)).toShort().toInt()  //毫秒换成分钟
                val byte = ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN).putShort(offset.toShort()).array();
                System.arraycopy(byte, 0, buffer, 15, byte.size)
                calculateCRC32(9, buffer)
            }
        }
        return buffer
    }

    override fun parseBleObject(bytes: ByteArray, deviceName: String): IBleData {
        // The reply bytes are ignored, and any response counts as success.
        isError = false
        return this
    }

    /**
     * 获取日历对象
     */
    val calendar: Calendar = Calendar.getInstance().apply {
        firstDayOfWeek = Calendar.SUNDAY
        // Subtracting the zone and DST offset moves the instant back so that the local fields read
        // as UTC wall time; for example, 16:00 in UTC+8 reads as 08:00. The calendar is set once
        // at construction, so the frame carries the time when the object was created, not when it
        // is sent.
        add(Calendar.MILLISECOND, -(this[Calendar.ZONE_OFFSET] + this[Calendar.DST_OFFSET]))
    }

    /**
     * 获取时间
     * @param type 年月日时分秒
     */
    private fun getYearMonthDayHourMinSec(type: Int): Int {
        // A nonzero netTime is read as epoch milliseconds in GMT with one second added, and it
        // overrides the calendar for all seven fields.
        if (netTime != 0L) {
            val mCalendar = Calendar.getInstance()
            mCalendar.timeZone = TimeZone.getTimeZone("GMT+0")
            mCalendar.timeInMillis = netTime + 1000
            when (type) {
                // Keeps the last two digits of the year, so 2024 gives 2 * 10 + 4 = 24.
                0 -> return (mCalendar[Calendar.YEAR] / 10 % 10 * 10 + mCalendar[Calendar.YEAR] % 10)
                // Calendar months count from 0, so January becomes 1.
                1 -> return mCalendar[Calendar.MONTH] + 1
                2 -> return mCalendar[Calendar.DAY_OF_MONTH]
                // Sunday (1) becomes 0 and Saturday (7) becomes 6.
                3 -> return mCalendar[Calendar.DAY_OF_WEEK] - 1
                4 -> return mCalendar[Calendar.HOUR_OF_DAY]
                5 -> return mCalendar[Calendar.MINUTE]
                6 -> return mCalendar[Calendar.SECOND]
            }
        } else {
            when (type) {
                0 -> return (calendar[Calendar.YEAR] / 10 % 10 * 10 + calendar[Calendar.YEAR] % 10)
                1 -> return calendar[Calendar.MONTH] + 1
                2 -> return calendar[Calendar.DAY_OF_MONTH]
                3 -> return calendar[Calendar.DAY_OF_WEEK] - 1
                4 -> return calendar[Calendar.HOUR_OF_DAY]
                5 -> return calendar[Calendar.MINUTE]
                6 -> return calendar[Calendar.SECOND]
            }
        }
        // Any type outside 0 to 6 yields 0.
        return 0
    }

}
