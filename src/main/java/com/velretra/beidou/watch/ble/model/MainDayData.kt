/*
 * Requests one day's activity summary from the watch and parses the reply into step, calorie,
 * distance and fitness fields, plus a list of per-day sport records, for upload. The request puts
 * year, month, day and index after command byte 5. parseBleObject reads fixed little-endian
 * offsets and clears isError only once the whole record list fits in the reply. Separately,
 * parseStepHostory and parseCalHostory turn raw 5-byte history records into seven comma-separated
 * daily values.
 */
package com.velretra.beidou.watch.ble.model

import android.util.Log
import com.alibaba.fastjson.annotation.JSONField
import com.velretra.base.data.RetrofitEntity
import com.velretra.beidou.watch.ble.util.HexUtil
import java.io.UnsupportedEncodingException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Calendar

class MainDayData(var year:Int,var month:Int,var day:Int,var index:Int) : IBleData(), RetrofitEntity{
    /**
     * 0x85 is command byte 5 with its top bit set; parseBleObject compares reply byte 0 against
     * it.
     */
    override var requestCode: Int? = 0x85
    override var isError: Boolean = true
    override var responseCode: Int?= null
    val TAG = "MainDayData"


    var step:Int = 0 //步数
    var calorie:Int =0 //卡路里，单位为大卡
    var distance:Int = 0 //公里 km 米m
    var frequency:Int = 0 //运动频率

    var heartRate:Int=0  //最新心跳
    var vo2max:Int=0  // 有氧健身指数
    var lactatePace:Int=0  //乳酸阈配速
    var lactateHr:Int=0  //乳酸阈心率

    var stepHistory:String?=null //近7天的历史步数
    var calorieHistory:String?=null //近7天历史卡路里

    var querySportDataInfoList:MutableList<QuerySportDataInfo> = ArrayList()

    /**
     * Serialized under the key "date".
     */
    @JSONField(name = "date")
    var uploadDate:String = ""//上传的时间

    var city:String = ""

    var watchType:String = ""

    @JSONField(serialize = false)
    @Throws(UnsupportedEncodingException::class)
    override fun convertToMap(): Map<String, Any> {
        return super.convertToMap()
    }

    @JSONField(serialize = false)
    override fun isRemoveNullValue(): Boolean {
        return super.isRemoveNullValue()
    }

    override val type: BleChannelType get() {
        return BleChannelType.FLASH
    }

    override fun getBleBytes(deviceName: String): ByteArray {
        // Each field is cut to its low 8 bits, so year must already be a value that fits in one
        // byte.
        var values: ByteArray = (byteArrayOf(5, year.toByte(), month.toByte(), day.toByte(),index.toByte()))
        return values
    }

    override fun parseBleObject(bytes: ByteArray, deviceName: String): IBleData {
        Log.d(TAG, "readMainDayData onSuccess = ${day}, ${HexUtil.formatHexString(bytes, true)}")
        // Local flag, not the constructor's index: true when reply byte 0, read unsigned, equals
        // requestCode, and false if requestCode is null.
        val index = requestCode?.let { bytes[0].toInt() and 0xFF == it } ?: false
        // A reply of 40 bytes or more is always parsed, one of 32..39 bytes only when byte 0
        // matched, and anything shorter returns with isError still true. Example: 36 bytes
        // starting 0x85 goes on, while 36 bytes starting 0x05 stops here.
        if ((!index && bytes.size < 40) || bytes.size < 32) return this
        step = ByteBuffer.wrap(bytes.copyOfRange(1,5)).order(ByteOrder.LITTLE_ENDIAN).int
        calorie = ByteBuffer.wrap(bytes.copyOfRange(5,9)).order(ByteOrder.LITTLE_ENDIAN).int

        distance = ByteBuffer.wrap(bytes.copyOfRange(9,13)).order(ByteOrder.LITTLE_ENDIAN).int





        // Two-byte fields are masked to 0..65535; lactateHr and heartRate are single unsigned
        // bytes at offsets 17 and 18.
        vo2max = ByteBuffer.wrap(bytes.copyOfRange(13, 15)).order(ByteOrder.LITTLE_ENDIAN).short.toInt() and 0xFFFF
        lactatePace = ByteBuffer.wrap(bytes.copyOfRange(15, 17)).order(ByteOrder.LITTLE_ENDIAN).short.toInt() and 0xFFFF
        lactateHr = bytes[17].toInt() and 0xFF
        heartRate= bytes[18].toInt() and 0xFF
        // Byte 31 gives the number of 12-byte records that start at offset 32.
        val heartRateCnt = bytes[31].toInt() and 0xFF
        // Cleared before the length check, so a reply too short for its records leaves the list
        // empty while the scalar fields above already hold new values.
        querySportDataInfoList.clear()

        // Example: heartRateCnt 2 requires at least 45 + 24 = 69 bytes, and the records then sit
        // at 32..43 and 44..55.
        if(bytes.size < 45 + heartRateCnt * 12) return this   //检测返回长度

        for (i in 0 until heartRateCnt) {
            val data = QuerySportDataInfo()
            data.apply {
                year = bytes[32 + i * 12].toInt() and 0xFF
                month = bytes[33 + i * 12].toInt() and 0xFF
                day = bytes[34 + i * 12].toInt() and 0xFF
                activityCnt = bytes[35 + i * 12].toInt() and 0xFF
                // Only the first 8 bytes of each 12-byte record are read; the last four are
                // skipped.
                address = ByteBuffer.wrap(bytes.copyOfRange(36 + i*12, 40 + i*12)).order(ByteOrder.LITTLE_ENDIAN).int
            }
            querySportDataInfoList.add(data)
        }

        // Reached only when the header and all records were read.
        isError = false

        return this
    }

    override fun toString(): String {
        var dashBoardStr = "日常数据（手表）: step=$step,calorie=$calorie,distance=$distance,heartRate=$heartRate,querySportDataInfoList.count=${querySportDataInfoList.size},uploadDate=$uploadDate,calorieHistory=$calorieHistory,stepHistory=$stepHistory,vo2max=$vo2max,lactatePace=$lactatePace,lactateHr=$lactateHr}"
        return "$dashBoardStr "
    }

    fun parseStepHostory(data: ByteArray) {
        stepHistory = getStepCalStr(data, 0x01)
    }

    fun parseCalHostory(data: ByteArray) {
        calorieHistory = getStepCalStr(data, 0x02)
    }

    private fun getStepCalStr(data: ByteArray, type: Int): String? {
        if (data.isEmpty()) return null
        // Only whole 5-byte records count; for example, 12 bytes give 2 records and the last 2
        // bytes are ignored.
        val dataCount = Math.floor((data.size / 5F).toDouble()).toInt() //防止数组越界
        var stepHistoryList = HashMap<String, Int>()
        for (i in 0 until dataCount) {
            val tempRecord = data.copyOfRange(5 * i, 5 * (i+1))
            // Record layout: an unsigned little-endian 16-bit value, then the year offset from
            // 2000, the month and the day. A later record with the same date replaces the earlier
            // one.
            val value = ByteBuffer.wrap(tempRecord.copyOfRange(0, 2)).order(ByteOrder.LITTLE_ENDIAN).short.toInt() and 0xFFFF
            val timeStr = String.format("%04d-%02d-%02d", tempRecord[2].toInt() + 2000, tempRecord[3].toInt(), tempRecord[4].toInt())
            stepHistoryList[timeStr] = value
        }
        val calendar= Calendar.getInstance()
        val currentTime = calendar.timeInMillis
        val stringBuilder = StringBuilder()
        // i = 0 is seven days before now and i = 6 is one day before, so today is not included;
        // days without a record give 0.
        for (i in 0 until 7) {
            calendar.timeInMillis = currentTime - 86400000 * (7 - i)
            val strDate = String.format("%04d-%02d-%02d", calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(
                Calendar.DAY_OF_MONTH))
            var dateValue = stepHistoryList[strDate] ?: 0
            if (i > 0) {
                stringBuilder.append(",")
            }
            if(type == 0x01) {
                stringBuilder.append(String.format("%d",dateValue))
                Log.d("历史步数",stringBuilder.toString())
            } else {
                // Calorie values are multiplied by 1000 before output, while steps are written as
                // read.
                stringBuilder.append(String.format("%d",dateValue*1000))
                Log.d("历史卡路里",stringBuilder.toString())
            }
        }
        // Example: a single record for yesterday with value 1200 gives "0,0,0,0,0,0,1200" for
        // steps.
        return stringBuilder.toString()
    }
}
