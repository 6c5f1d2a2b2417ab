/*
 * Builds a four-byte sleep query from year, month, day and sleepType, and parses the watch's reply
 * into one of two layouts chosen by that same sleepType. Type 1 fills a main-sleep summary and its
 * trailing raw sleepData bytes. Type 2 fills the naps list with formatted start and end strings.
 * parseBleObject must run before the fields or toString carry reply values. A sleepType other than
 * 1 or 2 leaves every parsed field at its default.
 */
package com.velretra.beidou.watch.ble.model3000

import android.util.Log
import com.velretra.beidou.watch.ble.model.BleChannelType
import com.velretra.beidou.watch.ble.model.IBleData
import com.velretra.beidou.watch.ble.util.HexUtil
import com.velretra.common.utils.toUnsignedInt
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

class SleepRead3000(
        var year: Int,
        var month: Int,
        var day: Int,
        var sleepType: Int) : IBleData() {
    override val type: BleChannelType
        get() {
            return BleChannelType.UART
        }

    val TAG = "SleepRead3000"
    override var requestCode: Int? = null
    override var responseCode: Int? = null
    var startTime = 0
    var endTime = 0
    var score = 0
    var efficiency = 0
    var dataType = 0
    var sleepPeriod = 0
    var deepNumMinutes = 0
    var lightNumMinutes = 0
    var remNumMinutes = 0
    var wakeNumMinutes = 0
    var sleepCount = 0

    //小睡
    var napCount = 0
    override var isError = true
    var naps: ArrayList<NapData> = arrayListOf()
    var sleepData: ByteArray = byteArrayOf()

    /**
     * toByte keeps only the low 8 bits of each value, so a year of 2024 goes out as 0xE8 (232).
     */
    override fun getBleBytes(deviceName: String): ByteArray {
        return byteArrayOf(
                year.toByte(),
                month.toByte(),
                day.toByte(),
                sleepType.toByte())
    }

    override fun parseBleObject(bytes: ByteArray, deviceName: String): IBleData {
        Log.d(TAG, "SleepRead3000 success.data is:" + HexUtil.formatHexString(bytes, true))
        if (bytes.isEmpty()) {
            Log.e(TAG, "SleepRead3000 error.data is empty")
            isError = false
            return this
        }
        if (sleepType == 1) {
            // A type 1 reply needs at least the 28-byte fixed header, which holds two 4-byte
            // times, eight 2-byte fields and a 4-byte byte count.
            if (bytes.size < 28) {
                Log.e(TAG, "SleepRead3000 error.data is empty")
                isError = false
                return this
            }
            // All multi-byte fields are little-endian, and the two times are read as signed 32-bit
            // values.
            startTime = ByteBuffer.wrap(bytes.copyOfRange(0, 4)).order(ByteOrder.LITTLE_ENDIAN).int
            endTime = ByteBuffer.wrap(bytes.copyOfRange(4, 8)).order(ByteOrder.LITTLE_ENDIAN).int
            // The device sends score in tenths and efficiency in hundredths, and integer division
            // truncates: raw 857 gives score 85, and raw 9350 gives efficiency 93.
            score = ByteBuffer.wrap(bytes.copyOfRange(8, 10)).order(ByteOrder.LITTLE_ENDIAN).short.toUShort().toInt() / 10
            efficiency = ByteBuffer.wrap(bytes.copyOfRange(10, 12)).order(ByteOrder.LITTLE_ENDIAN).short.toUShort().toInt() / 100
            // Going through toUShort makes each 2-byte field an unsigned value from 0 to 65535
            // rather than a negative short.
            dataType = ByteBuffer.wrap(bytes.copyOfRange(12, 14)).order(ByteOrder.LITTLE_ENDIAN).short.toUShort().toInt()
            sleepPeriod = ByteBuffer.wrap(bytes.copyOfRange(14, 16)).order(ByteOrder.LITTLE_ENDIAN).short.toUShort().toInt()
            deepNumMinutes = ByteBuffer.wrap(bytes.copyOfRange(16, 18)).order(ByteOrder.LITTLE_ENDIAN).short.toUShort().toInt()
            lightNumMinutes = ByteBuffer.wrap(bytes.copyOfRange(18, 20)).order(ByteOrder.LITTLE_ENDIAN).short.toUShort().toInt()
            remNumMinutes = ByteBuffer.wrap(bytes.copyOfRange(20, 22)).order(ByteOrder.LITTLE_ENDIAN).short.toUShort().toInt()
            wakeNumMinutes = ByteBuffer.wrap(bytes.copyOfRange(22, 24)).order(ByteOrder.LITTLE_ENDIAN).short.toUShort().toInt()
            // sleepCount is the number of raw sleep bytes that follow the header.
            sleepCount = ByteBuffer.wrap(bytes.copyOfRange(24, 28)).order(ByteOrder.LITTLE_ENDIAN).int
            // If fewer bytes arrived than announced, sleepCount is reset to 0 and sleepData stays
            // empty. A 40-byte reply with sleepCount 12 copies bytes 28 to 39.
            if (bytes.size >= 28 + sleepCount) {
                sleepData = bytes.copyOfRange(28, 28 + sleepCount)
            } else {
                sleepCount = 0
            }
        } else if (sleepType == 2) {
            // The nap layout is one count byte followed by 8 bytes per nap. Capping by whole
            // records means a count byte of 5 in a 25-byte reply yields (25 - 1) / 8 = 3 naps.
            napCount = minOf(toUnsignedInt(bytes[0]), (bytes.size - 1) / 8)
            for (i in 0 until napCount) {
                val tmpStartTime = ByteBuffer.wrap(bytes.copyOfRange(1 + i * 8, 5 + i * 8)).order(ByteOrder.LITTLE_ENDIAN).int
                val tmpEndTime = ByteBuffer.wrap(bytes.copyOfRange(5 + i * 8, 9 + i * 8)).order(ByteOrder.LITTLE_ENDIAN).int
                Log.e(TAG, "NapData:startTime=$tmpStartTime,endTime=$tmpEndTime")
                // Subtracting the default zone's rawOffset and then formatting in that same zone
                // cancels the offset. The string shows the seconds value as UTC wall-clock time,
                // and daylight saving is not part of rawOffset.
                val startDate = Date(tmpStartTime * 1000L - TimeZone.getDefault().rawOffset)
                val endDate = Date(tmpEndTime * 1000L - TimeZone.getDefault().rawOffset)
                val start = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(startDate)
                val end = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(endDate)
                // Naps are appended, so parsing twice into one object keeps the earlier entries.
                naps.add(NapData(start, end))
            }
        }
        isError = false
        return this
    }


    override fun toString(): String {
        if (sleepType == 1) {
            return "startTime=$startTime,endTime=$endTime," +
                    "score=$score," +
                    "efficiency=$efficiency," +
                    "type=$dataType," +
                    "deepNumMinutes=$deepNumMinutes," +
                    "lightNumMinutes=$lightNumMinutes," +
                    "remNumMinutes=$remNumMinutes," +
                    "wakeNumMinutes=$wakeNumMinutes," +
                    "sleepCount=$sleepCount," +
                    "sleepData.size=${sleepData.size}"
        } else if (sleepType == 2) {
            return "napCount=$napCount,$naps"
        }
        // Any sleepType other than 1 or 2 prints as an empty string.
        return ""
    }
}
