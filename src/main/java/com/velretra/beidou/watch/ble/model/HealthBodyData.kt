/*
 * Holds one day's body-health snapshot from a watch and fills it from several BLE payload formats:
 * a fixed 0xB0 status frame, timestamped 8-, 5- and 6-byte record runs, 7-byte daily records,
 * 579-byte daily half-hour blocks, ring buffers with a start index, and a protobuf HealthBodyInfo
 * message. Each parser writes into the instance's fields and returns the same object, so calls can
 * be chained before save() stores it. Intraday series become 144 comma-separated ten-minute slots
 * for today, with max, min, average and band ratios taken over non-zero slots. Some parsers keep a
 * non-zero hrCurrent or pressureCurrent, or add to existing statistics instead of resetting them,
 * so call order and whether the object is fresh change the results. staminaStatus and
 * staminaStatusData live in the companion object and are shared by all instances.
 */
package com.velretra.beidou.watch.ble.model

import com.alibaba.fastjson.annotation.JSONField
import com.google.gson.Gson
import com.velretra.base.data.RetrofitEntity
import com.velretra.beidou.watch.ble.BaseDeviceInfo
import com.velretra.beidou.watch.ble.modelProtoBuf.TimeData2000
import com.velretra.beidou.watch.database.AppDatabase
import com.velretra.beidou.watch.proto.BleResponseOuterClass
import com.velretra.common.utils.toUnsignedInt
import java.io.UnsupportedEncodingException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import kotlin.math.floor
import kotlin.math.roundToInt

/**
 * The request code defaults to 0xB0, the same value parseBleObject requires as the first byte of a
 * reply. isError starts true and only parseBleObject clears it, after reading a complete frame;
 * every other parser leaves it unchanged.
 */
class HealthBodyData(override var requestCode: Int? = 0xB0, override var responseCode: Int? = null, override var isError: Boolean = true) : IBleData(), RetrofitEntity {

    /**
     * These two values are static, so every instance reads and writes the same staminaStatus and
     * staminaStatusData. Parsing into one object changes what toString and callers see through any
     * other instance.
     */
    companion object {
        /**
         * Set from a tenths value by parseBleObject and by getHealthBodyInfo; null until one of
         * them runs.
         */
        var staminaStatus: Float? = null
        /**
         * Today's stamina series: 144 raw values, one per ten-minute slot, with 0 after the
         * current slot. The list is replaced as a whole by getHrPressureStamina2000 and by
         * parseStaminaStatusData.
         */
        var staminaStatusData: List<Int> = arrayListOf()
    }

    /**
     * Today's local date as yyyy-MM-dd at parse time; set only by parseBleObject and
     * getHealthBodyInfo, never from a date carried in the payload.
     */
    var date: String = ""

    /**
     * Comma-separated list of 144 heart-rate values, where slot i covers minute i*10 of today; for
     * example, slot 57 is 09:30. Slots after the current time hold 0.
     */
    var hrData: String = ""
    /**
     * Same 144-slot layout as hrData, but for the previous calendar day. Filled only by the two
     * timestamp-based parsers.
     */
    var hrDataYtd: String = ""
    /**
     * pressureData and bosData use the same 144-slot, comma-separated layout as hrData.
     */
    var pressureData: String = ""
    var bosData: String = ""
    /**
     * Seven comma-separated daily values for the seven days before today, oldest first. calResult
     * holds calories multiplied by 1000; the water fields hold intake and target unscaled.
     */
    var stepResult: String = ""
    var calResult: String = ""
    var waterResult: String = ""
    var waterTargetResult: String = ""
    /**
     * A Gson JSON array of seven strings for the seven days before today, oldest first. Each
     * string lists 48 half-hour values from 00:00 to 23:30.
     */
    var stepHalfHourResult: String? = ""
    var calHalfHourResult: String? = ""
    var exerciseHalfHourResult: String? = ""
    /**
     * Today's 48 half-hour values as one comma-separated string. It holds 48 zeros when the
     * payload has no block dated today.
     */
    var stepTodayResult: String = ""
    var calTodayResult: String = ""
    var exerciseTodayResult: String = ""
    /**
     * Comma-separated exercise totals for the seven days before today. exerciseTodayAllResult
     * stays null until getHalfHourStepCalExercise700 runs, then holds today's total or 0.
     */
    var exerciseAllResult: String = ""
    var exerciseTodayAllResult: Int? = null

    /**
     * Heart-rate statistics. Max, min and average skip zero slots, so hrMin stays 0 only when no
     * slot has a reading.
     */
    var hrMax: Int = 0
    var hrMin: Int = 0
    var hrAvg: Int = 0
    var hrBasic: Int = 0
    var hrCurrent: Int = 0
    /**
     * Race forecasts are read as signed 32-bit integers from the status frame. getHealthBodyInfo
     * limits them to 0..360000.
     */
    var forecast5:Int =0
    var forecast10:Int =0
    var forecastHalfMarathon:Int =0
    var forecastMarathon:Int =0

    var pressureMax: Int = 0
    var pressureMin: Int = 0
    var pressureAvg: Int = 0
    var pressureCurrent: Int = 0

    /**
     * Share of non-zero stress slots in each band, as a fraction from 0 to 1: relax 1-29, normal
     * 30-59, mild 60-79, high 80-100. While a parser runs, these fields first hold raw counts and
     * are divided by the number of non-zero slots at the end.
     */
    var pressureRelaxRatio: Float = 0f
    var pressureNormalRatio: Float = 0f
    var pressureMildRatio: Float = 0f
    var pressureHighRatio: Float = 0f

    var bosMax: Int = 0
    var bosMin: Int = 0
    var bosAvg: Int = 0
    var bosCurrent: Int = 0

    /**
     * Blood-oxygen band shares over non-zero slots: normal 90-100, mild 80-89, and below 80 in
     * bosServerRatio. A value above 100 counts toward the average but toward no band.
     */
    var bosNormalRatio: Float = 0f
    var bosMildRatio: Float = 0f
    /**
     * fastjson serializes this under the name bosSevereRatio, while Kotlin code and toString use
     * bosServerRatio.
     */
    @JSONField(name="bosSevereRatio")
    var bosServerRatio: Float = 0f

    var fitnessAge: Int = 0
    var staminaLevel: Float = 0f
    var staminaLevelAerobic: Float = 0f
    var staminaLevelAnaerobic: Float = 0f
    var trainingLoad: Float = 0f
    var trainingStatus: Int = 0
    var vo2max:Float = 0.0f
    var lactatePace:Float = 0.0f
    var lactateHr:Int = 0

    /**
     * Address and size pairs read from bytes 53..84 of the 0xB0 frame, one pair per data kind. All
     * stay null until parseBleObject succeeds.
     */
    var hrAddress: Int? = null
    var hrSize: Int? = null
    var bosAddress: Int? = null
    var bosSize: Int? = null
    var pressureAddress: Int? = null
    var pressureSize: Int? = null
    var staminaAddress: Int? = null
    var staminaSize: Int? = null

    /**
     * Both overrides defer to RetrofitEntity's implementation. serialize = false keeps fastjson
     * from emitting them as data when this object is serialized.
     */
    @JSONField(serialize = false)
    @Throws(UnsupportedEncodingException::class)
    override fun convertToMap(): Map<String, Any> {
        return super<RetrofitEntity>.convertToMap()
    }

    @JSONField(serialize = false)
    override fun isRemoveNullValue(): Boolean {
        return super<RetrofitEntity>.isRemoveNullValue()
    }

    /**
     * Reports FLASH as the BLE channel for this request.
     */
    override val type: BleChannelType get() {
        return BleChannelType.FLASH
    }

    /**
     * The request is the single byte 0x30, whatever deviceName is passed.
     */
    override fun getBleBytes(deviceName: String): ByteArray {
        return byteArrayOf(0x30)
    }

    /**
     * Includes the companion staminaStatus and staminaStatusData, so the text reflects the last
     * parse of any instance, not only this one.
     */
    override fun toString(): String {
        return "HealthBodyData:date=" + date + ",staminaStatus=" + staminaStatus + ",staminaStatusData=" + staminaStatusData + ",hrData=" + hrData + ",hrDataYtd=" + hrDataYtd + ",hrMax=" + hrMax +
                ",hrMin=" + hrMin + ",hrAvg=" + hrAvg + ",hrBasic=" + hrBasic + ",hrCurrent=" + hrCurrent + ",forecast5=" + forecast5 + ",forecast10=" + forecast10 +
                ",forecastHalfMarathon=" + forecastHalfMarathon + ",forecastMarathon=" + forecastMarathon + ",pressureData=" + pressureData + ",pressureMax=" + pressureMax +
                ",pressureMin=" + pressureMin + ",pressureAvg=" + pressureAvg + ",pressureCurrent=" + pressureCurrent + ",pressureRelaxRatio=" + pressureRelaxRatio +
                ",pressureNormalRatio=" + pressureNormalRatio + ",pressureMildRatio=" + pressureMildRatio + ",pressureHighRatio=" + pressureHighRatio +
                ",bosData=" + bosData + ",bosMax=" + bosMax + ",bosMin=" + bosMin + ",bosAvg=" + bosAvg + ",bosCurrent=" + bosCurrent +
                ",bosNormalRatio=" + bosNormalRatio + ",bosMildRatio=" + bosMildRatio + ",bosServerRatio=" + bosServerRatio +
                ",fitnessAge=" + fitnessAge + ",staminaLevel=" + staminaLevel + ",staminaLevelAerobic=" + staminaLevelAerobic + ",staminaLevelAnaerobic=" + staminaLevelAnaerobic +
                ",trainingLoad=" + trainingLoad + ",trainingStatus=" + trainingStatus +",vo2max="+vo2max+",lactatePace="+lactatePace+",lactateHr="+lactateHr +
                ",hrAddress=" + hrAddress + ",hrSize=" + hrSize + ",bosAddress=" + bosAddress + ",bosSize=" + bosSize +
                ",pressureAddress=" + pressureAddress + ",pressureSize=" + pressureSize + ",staminaAddress=" + staminaAddress + ",staminaSize=" + staminaSize
    }

    /**
     * Fixed little-endian layout with fields at bytes 13..84; bytes 51-52 are not read. Values
     * tagged as tenths are divided by 10, while stress current uses integer division, so raw 305
     * becomes 30. Any array shorter than 85 bytes, or one whose first byte is not 0xB0, is
     * returned unparsed.
     */
    override fun parseBleObject(bytes: ByteArray, deviceName: String): IBleData {
        // toUByte maps the signed byte back into 0..255 so it can be compared with 0xB0; as a
        // plain Byte it would read -80. The 85-byte minimum covers the last field, staminaSize, at
        // bytes 81..84.
        if (bytes.size < 85 || bytes[0].toUByte().toInt() != 0xB0)
            return this

        // VO2MAX
        val simpleDateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
        // The date is taken from the phone's current local time, not from the frame.
        date = simpleDateFormat.format(Date())
        // Worked example: bytes 13..14 = 0xC2 0x01 form little-endian 0x01C2 = 450, which gives
        // vo2max 45.0.
        vo2max = ByteBuffer.wrap(bytes.copyOfRange(13, 15)).order(ByteOrder.LITTLE_ENDIAN).short.toUShort().toUInt().toFloat() / 10.0f
        // Lactate Threshold 乳酸
        lactatePace = ByteBuffer.wrap(bytes.copyOfRange(15, 17)).order(ByteOrder.LITTLE_ENDIAN).short.toUShort().toUInt().toFloat()
        // lactatePace, just above, keeps the raw unsigned 16-bit value without scaling. lactateHr
        // is one unsigned byte, 0..255.
        lactateHr = bytes[17].toUByte().toInt()
        // HR
        hrBasic = bytes[18].toUByte().toInt()
        // Bytes 18..21 are single unsigned bytes, so hrBasic, hrCurrent, bosCurrent and fitnessAge
        // each lie in 0..255 here, with no further range check.
        hrCurrent = bytes[19].toUByte().toInt()
        // BOS
        bosCurrent = bytes[20].toUByte().toInt()
        // FITNESSAGE
        fitnessAge = bytes[21].toUByte().toInt()
        // STAMINALEVEL
        staminaLevel = ByteBuffer.wrap(bytes.copyOfRange(22, 24)).order(ByteOrder.LITTLE_ENDIAN).short.toUShort().toUInt().toFloat() / 10.0f
        // The aerobic and anaerobic levels use the same two-byte unsigned tenths encoding as
        // staminaLevel: raw 725 becomes 72.5.
        staminaLevelAerobic = ByteBuffer.wrap(bytes.copyOfRange(24, 26)).order(ByteOrder.LITTLE_ENDIAN).short.toUShort().toUInt().toFloat() / 10.0f
        staminaLevelAnaerobic = ByteBuffer.wrap(bytes.copyOfRange(26, 28)).order(ByteOrder.LITTLE_ENDIAN).short.toUShort().toUInt().toFloat() / 10.0f
        // TRAINNINGLOAD
        trainingLoad = ByteBuffer.wrap(bytes.copyOfRange(28, 30)).order(ByteOrder.LITTLE_ENDIAN).short.toUShort().toUInt().toFloat() / 10.0f


        // TRAINNINGSTATUS
        trainingStatus = bytes[30].toUByte().toInt()
        // STAMINASTATUS
        staminaStatus = ByteBuffer.wrap(bytes.copyOfRange(31, 33)).order(ByteOrder.LITTLE_ENDIAN).short.toUShort().toUInt().toFloat() / 10.0f
        // STRESSCURRENT
        pressureCurrent = ByteBuffer.wrap(bytes.copyOfRange(33, 35)).order(ByteOrder.LITTLE_ENDIAN).short.toUShort().toInt() / 10

        // Forecast 预测成绩
        forecast5 = ByteBuffer.wrap(bytes.copyOfRange(35, 39)).order(ByteOrder.LITTLE_ENDIAN).int
        // The four forecasts are consecutive signed little-endian ints at bytes 35..50, so a value
        // with its top bit set comes out negative. This parser applies no range check to them.
        forecast10 = ByteBuffer.wrap(bytes.copyOfRange(39, 43)).order(ByteOrder.LITTLE_ENDIAN).int
        forecastHalfMarathon = ByteBuffer.wrap(bytes.copyOfRange(43, 47)).order(ByteOrder.LITTLE_ENDIAN).int
        forecastMarathon = ByteBuffer.wrap(bytes.copyOfRange(47, 51)).order(ByteOrder.LITTLE_ENDIAN).int

        //health address
        hrAddress = ByteBuffer.wrap(bytes.copyOfRange(53, 57)).order(ByteOrder.LITTLE_ENDIAN).int
        // Addresses and sizes are signed little-endian 32-bit ints in four-byte steps from byte 53
        // to byte 84.
        hrSize = ByteBuffer.wrap(bytes.copyOfRange(57, 61)).order(ByteOrder.LITTLE_ENDIAN).int
        bosAddress = ByteBuffer.wrap(bytes.copyOfRange(61, 65)).order(ByteOrder.LITTLE_ENDIAN).int
        bosSize = ByteBuffer.wrap(bytes.copyOfRange(65, 69)).order(ByteOrder.LITTLE_ENDIAN).int
        pressureAddress = ByteBuffer.wrap(bytes.copyOfRange(69, 73)).order(ByteOrder.LITTLE_ENDIAN).int
        pressureSize = ByteBuffer.wrap(bytes.copyOfRange(73, 77)).order(ByteOrder.LITTLE_ENDIAN).int
        staminaAddress = ByteBuffer.wrap(bytes.copyOfRange(77, 81)).order(ByteOrder.LITTLE_ENDIAN).int
        staminaSize = ByteBuffer.wrap(bytes.copyOfRange(81, 85)).order(ByteOrder.LITTLE_ENDIAN).int

        // Reached only after every field has been read, so isError false means the whole frame was
        // decoded.
        isError = false

        return this
    }

    /**
     * 初始化本地数据
     */
    fun initMainDataValue(mainDayData: MainDayData):HealthBodyData{
        // Copies four cached values from MainDayData. hrBasic comes from its heartRate field, and
        // vo2max and lactatePace are converted to Float without any scaling.
        hrBasic = mainDayData.heartRate
        vo2max = mainDayData.vo2max.toFloat()
        lactatePace = mainDayData.lactatePace.toFloat()
        lactateHr = mainDayData.lactateHr
        return this
    }

    /**
     * 解析 2000解析包
     */
    fun getHrPressureStamina2000(bytes: ByteArray, device:BaseDeviceInfo): HealthBodyData {
        // Reads 144 records of 8 bytes each: a little-endian seconds stamp, one heart-rate byte,
        // one stress byte and a two-byte unsigned stamina value. Records are keyed by their local
        // ten-minute slot. Today's slots then become hrData, pressureData and staminaStatusData,
        // and yesterday's become hrDataYtd. Any exception is printed and leaves the fields as far
        // as they had been filled.
        try {
            // 144 * 8 = 1152
            if (bytes.size < 1152) {
                // Shorter input leaves every field untouched. Bytes past 1152 are ignored.
                return this
            }

            // The statistics are reset so these results do not add to earlier ones. hrCurrent and
            // pressureCurrent are not reset; they are filled below only while still zero.
            pressureMax = 0
            pressureMin = 0
            pressureAvg = 0
            pressureRelaxRatio = 0f
            pressureNormalRatio = 0f
            pressureMildRatio = 0f
            pressureHighRatio = 0f

            hrMax = 0
            hrMin = 0
            hrAvg = 0

            val cal = Calendar.getInstance()
            // Adding zero days leaves cal at the current time. It is moved back one day near the
            // end to name yesterday.
            cal.add(Calendar.DAY_OF_MONTH, 0)

            val nYear = cal.get(Calendar.YEAR)
            val nMonth = cal.get(Calendar.MONTH) + 1
            val nDay = cal.get(Calendar.DAY_OF_MONTH)
            val nHour = cal.get(Calendar.HOUR_OF_DAY)
            val nMinute = cal.get(Calendar.MINUTE)
            val hrMap = HashMap<String, Int>()
            val pressureMap = HashMap<String, Int>()
            val staminaMap = HashMap<String, Int>()

            for (i in 0 until 144) {
                // Before being read as epoch seconds, the stamp is offset by the timeDifference of
                // a TimeData2000 built from the device name. A new TimeData2000 is created for
                // each record.
                val dateStamp = ByteBuffer.wrap(bytes.copyOfRange(i * 8, i * 8 + 4)).order(ByteOrder.LITTLE_ENDIAN).int +
                        TimeData2000(device.name).timeDifference

                val calendar = Calendar.getInstance()
                // Converting to Long before multiplying by 1000 keeps the milliseconds value out
                // of Int overflow.
                calendar.timeInMillis = dateStamp.toLong() * 1000
                val Year = calendar.get(Calendar.YEAR)
                val Month = calendar.get(Calendar.MONTH ) + 1
                val Day = calendar.get(Calendar.DAY_OF_MONTH)
                val Hour = calendar.get(Calendar.HOUR_OF_DAY)
                // Minutes are floored to a multiple of ten, so a record at 14:37 keys the 14:30
                // slot. When two records share a slot, the later one replaces the earlier one in
                // all three maps.
                val Minute =
                    Math.floor(calendar.get(Calendar.MINUTE).toDouble() / 10).toInt() * 10
                val dateStr = String.format(
                    "%04d-%02d-%02d %02d:%02d",
                    Year,
                    Month,
                    Day,
                    Hour,
                    Minute
                )

                // HR值
                var hrValue = bytes[i * 8 + 4].toUnsignedInt()
                // Heart rates outside 40..240 are stored as 0, which later counts as "no reading".
                if (hrValue > 240 || hrValue < 40) {
                    hrValue = 0
                }
                // 压力值
                var pressureValue = bytes[i * 8 + 5].toUByte().toInt()
                // Stress values above 100 are stored as 0.
                if (pressureValue > 100 || pressureValue < 0) {
                    pressureValue = 0
                }
                // 体力值
                var staminaValue = ByteBuffer.wrap(bytes.copyOfRange(i * 8 + 6, i * 8 + 8)).order(ByteOrder.LITTLE_ENDIAN).short.toUShort().toInt()
                // The maps keep records from any date. Only keys for today and yesterday are
                // looked up afterwards, so records from other days drop out.
                hrMap.put(dateStr, hrValue)
                pressureMap.put(dateStr, pressureValue)
                staminaMap.put(dateStr, staminaValue)
            }

            val hrList = StringBuffer()
            val pressureList = StringBuffer()
            val staminaRawDataList = arrayListOf<Int>()
            // Index of the current ten-minute slot; for example, 10:25 gives 10*6 + 2 = 62. Slots
            // after it are forced to 0 below.
            val nowTimeIndex =
                nHour * 6 + Math.floor(nMinute.toDouble() / 10).toInt()

            // tempHrValue and temp_stress_value end as the last non-zero value at or before now.
            // They are used as the current values only when none was set earlier.
            var tempHrValue = 0
            var temp_stress_value = 0
            var aHrNum = 0
            var aPressureNum = 0

            for (i in 0 until 144) {
                if (hrList.length > 0) {
                    hrList.append(",")
                }
                if (pressureList.length > 0) {
                    pressureList.append(",")
                }

                // Slot i maps back to a time of day: i = 57 gives hour 9 and minute (57 - 54)*10 =
                // 30, so the key is 09:30 today.
                val Hour = Math.floor(i.toDouble() / 6).toInt()
                val Minute = (i - Hour * 6) * 10
                val dateStr = String.format("%04d-%02d-%02d %02d:%02d", nYear, nMonth, nDay, Hour, Minute)

                var hrValue = 0
                if (hrMap.containsKey(dateStr)) {
                    hrValue = hrMap[dateStr] ?: 0;
                }
                var pressureValue = 0
                if (pressureMap.containsKey(dateStr)) {
                    pressureValue = pressureMap[dateStr] ?: 0;
                }
                var staminaValue = 0
                if (staminaMap.containsKey(dateStr)) {
                    staminaValue = staminaMap[dateStr] ?: 0;
                }

                if (i > nowTimeIndex) {
                    // 如果大于当前时刻则设置为0
                    hrValue = 0
                    pressureValue = 0
                    staminaValue = 0
                }

                if (hrValue > 0) {
                    tempHrValue = hrValue
                }
                if (pressureValue > 0) {
                    temp_stress_value = pressureValue
                }
                hrList.append(hrValue.toString())
                if (hrMax < hrValue) {
                    hrMax = hrValue
                }
                // hrMin takes the first non-zero value and then only lower non-zero ones, so empty
                // slots never become the minimum.
                if (hrMin == 0 && hrValue != 0) {
                    hrMin = hrValue
                } else if (hrValue != 0) {
                    if (hrMin != 0 && hrValue < hrMin) {
                        hrMin = hrValue
                    }
                }
                if (hrValue != 0) {
                    hrAvg += hrValue
                    ++aHrNum
                }

                pressureList.append(pressureValue.toString())
                if (pressureMax < pressureValue) {
                    pressureMax = pressureValue
                }
                if (pressureMin == 0 && pressureValue != 0) {
                    pressureMin = pressureValue
                } else if (pressureValue != 0) {
                    if (pressureMin != 0 && pressureValue < pressureMin) {
                        pressureMin = pressureValue
                    }
                }
                // Each non-zero stress value adds 1 to exactly one band counter kept in the ratio
                // fields. The counters are turned into fractions after the loop.
                if (pressureValue != 0) {
                    if (pressureValue >= 1 && pressureValue < 30) {
                        ++pressureRelaxRatio
                    } else if (pressureValue >= 30 && pressureValue < 60) {
                        ++pressureNormalRatio
                    } else if (pressureValue >= 60 && pressureValue < 80) {
                        ++pressureMildRatio
                    } else if (pressureValue >= 80 && pressureValue < 101) {
                        ++pressureHighRatio
                    }
                    ++aPressureNum
                    pressureAvg += pressureValue
                }

                staminaRawDataList.add(staminaValue)
            }

            // A non-zero hrCurrent already set, for example by parseBleObject or
            // getHealthBodyInfo, is kept, so those calls must run first for their value to win.
            // Otherwise the latest non-zero slot up to now is used.
            hrCurrent = if (hrCurrent == 0) {
                tempHrValue
            } else {
                hrCurrent
            }
            // Integer division over non-zero slots only: slots 70, 71 and 73 sum to 214, which
            // gives 71.
            hrAvg = if ((aHrNum == 0)) {
                0
            } else {
                (hrAvg / aHrNum)
            }
            hrData = hrList.toString()

            // 压力数据
            pressureCurrent = if (pressureCurrent == 0) {
                temp_stress_value
            } else {
                pressureCurrent
            }
            // Example: non-zero slots 25, 45, 47 and 85 give aPressureNum 4, and ratios relax
            // 0.25, normal 0.5, mild 0 and high 0.25.
            pressureRelaxRatio = if ((aPressureNum == 0)) {
                0f
            } else {
                (pressureRelaxRatio / aPressureNum)
            }
            pressureNormalRatio = if ((aPressureNum == 0)) {
                0f
            } else {
                (pressureNormalRatio / aPressureNum)
            }
            pressureMildRatio = if ((aPressureNum == 0)) {
                0f
            } else {
                (pressureMildRatio / aPressureNum)
            }
            pressureHighRatio = if ((aPressureNum == 0)) {
                0f
            } else {
                (pressureHighRatio / aPressureNum)
            }
            pressureAvg = if ((aPressureNum == 0)) {
                0
            } else {
                (pressureAvg / aPressureNum)
            }
            // staminaStatusData, set right after this, replaces the companion list, so the new
            // stamina series is visible through every instance.
            pressureData = pressureList.toString()

            // 刷新体力数据源
            staminaStatusData = staminaRawDataList

            // Yesterday's series comes from the same hrMap. Only heart rate is kept for the
            // previous day, with no time cut-off and no statistics.
            val hrYtd = StringBuffer()
            // Moving cal back one day after today's fields are read gives yesterday's date, with
            // Calendar handling month and year rollover.
            cal.add(Calendar.DAY_OF_MONTH, -1)
            val beforeYear = cal.get(Calendar.YEAR)
            val beforeMonth = cal.get(Calendar.MONTH) + 1
            val beforeDay = cal.get(Calendar.DAY_OF_MONTH)
            for (i in 0 until 144) {
                if (hrYtd.length > 0) {
                    hrYtd.append(",")
                }

                val Hour = Math.floor(i.toDouble() / 6).toInt()
                val Minute = (i - Hour * 6) * 10
                val dateStr = String.format("%04d-%02d-%02d %02d:%02d", beforeYear, beforeMonth, beforeDay, Hour, Minute)

                var hrYtdValue = 0
                if (hrMap.containsKey(dateStr)) {
                    hrYtdValue = hrMap[dateStr] ?: 0;
                }

                hrYtd.append(hrYtdValue.toString())
            }
            hrDataYtd = hrYtd.toString()

        } catch (e: Exception) {
            e.printStackTrace()
        }
        return this
    }
    /**
     * 解析 2000解析包
     */
    fun getBos2000(bytes: ByteArray, device:BaseDeviceInfo): HealthBodyData {
        // Reads 5-byte records (a little-endian seconds stamp plus one blood-oxygen byte), keeps
        // those whose local date is today and spreads them over 144 ten-minute slots. The bos
        // statistics are not reset first, so they build on whatever values the object already
        // holds; on a new object those are zero.
        try {
            if (bytes.size == 0) {
                return this
            }

            val bsoList = StringBuffer()
            val bsoDataMap = LinkedHashMap<Int, Int>()

            // count = size / 5 in integer terms, so 23 bytes give 4 records and the last 3 bytes
            // are skipped.
            val count = bytes.size / 5
            for (i in 0 until count) {
                val dateStamp = ByteBuffer.wrap(bytes.copyOfRange(i * 5, i * 5 + 4)).order(ByteOrder.LITTLE_ENDIAN).int +
                        TimeData2000(device.name).timeDifference

                val calendar = Calendar.getInstance()
                calendar.timeInMillis = dateStamp.toLong() * 1000
                val Year = calendar.get(Calendar.YEAR)
                val Month = calendar.get(Calendar.MONTH ) + 1
                val Day = calendar.get(Calendar.DAY_OF_MONTH)
                val Hour = calendar.get(Calendar.HOUR_OF_DAY)
                val Minute =
                    Math.floor(calendar.get(Calendar.MINUTE).toDouble() / 10).toInt() * 10
                val dateStr = String.format(
                    "%04d-%02d-%02d %02d:%02d",
                    Year,
                    Month,
                    Day,
                    Hour,
                    Minute
                )
                // Today's date is read again for each record, so a run that crosses midnight
                // compares later records with the new day.
                val dateNow = Calendar.getInstance()
                dateNow.time = Date()
                val nowYear = dateNow.get(Calendar.YEAR)
                val nowMonth = dateNow.get(Calendar.MONTH) + 1
                val nowDay = dateNow.get(Calendar.DAY_OF_MONTH)

                var bsoValue = bytes[i * 5 + 4].toUnsignedInt()
                if (bsoList.length > 0) {
                    bsoList.append(",")
                }
                // The slot index is (hour*60 + minute)/10, with the minute already floored: 13:47
                // becomes 13:40, index 82. A later record for the same slot replaces the earlier
                // one.
                if (nowYear == Year && nowMonth == Month && nowDay == Day) {
                    bsoDataMap.put(
                        Math.floor(((Hour * 60 + Minute).toFloat() / 10).toDouble())
                            .toInt(), bsoValue
                    )
                    bsoList.append(bsoValue.toString())
                }
            }

            val bsoData = StringBuffer()
            var mSPO = 0
            for (i in 0 until 144) {
                if (bsoData.length > 0) {
                    bsoData.append(",")
                }
                var curValue = 0
                if (bsoDataMap.containsKey(i)) {
                    curValue = bsoDataMap[i] ?: 0
                }
                // bosMin takes the first non-zero value and then only lower ones, so empty slots
                // never lower it.
                if (bosMax < curValue) {
                    bosMax = curValue
                }
                if (bosMin == 0 && curValue != 0) {
                    bosMin = curValue
                } else if (curValue != 0) {
                    if (bosMin != 0 && curValue < bosMin) {
                        bosMin = curValue
                    }
                }
                if (curValue != 0) {
                    if (curValue >= 1 && curValue < 80) {
                        ++bosServerRatio
                    } else if (curValue in 80..89) {
                        ++bosMildRatio
                    } else if (curValue in 90..100) {
                        ++bosNormalRatio
                    }
                    bosAvg += curValue
                    // bosCurrent, set next, ends as the value of the last filled slot in time
                    // order.
                    mSPO++
                    bosCurrent = curValue
                }

                bsoData.append(curValue)
            }

            // Example: filled slots 97, 88 and 75 give mSPO 3, one third in each band, and bosAvg
            // 260 / 3 = 86.
            bosServerRatio = if (mSPO == 0) 0f else bosServerRatio / mSPO
            bosMildRatio = if (mSPO == 0) 0f else bosMildRatio / mSPO
            bosNormalRatio = if (mSPO == 0) 0f else bosNormalRatio / mSPO
            bosAvg = if (mSPO == 0) 0 else bosAvg / mSPO
            bosData = bsoData.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return this
    }

    /**
     * 解析步数与卡路里数据包（每天 7 字节）
     */
    fun getStepCal2000(bytes: ByteArray): HealthBodyData {
        // Needs at least seven 7-byte records. Each record holds year minus 2000, month and day,
        // then unsigned little-endian step and calorie counts. Extra bytes past the last whole
        // record are ignored, and a later record for the same date overwrites an earlier one.
        if (bytes.size < 49) {
            return this
        }

        // floor(size / 7.0) matches integer division: 52 bytes give 7 records.
        val nSize = floor(bytes.size / 7.0f).toInt()

        val stepMap = HashMap<String, Int>()
        val calMap = HashMap<String, Int>()

        for (i in 0 until nSize) {
            val nYear = bytes.copyOfRange(i * 7, (i + 1) * 7)[0].toUnsignedInt() + 2000
            val nMonth = bytes.copyOfRange(i * 7, (i + 1) * 7)[1].toUnsignedInt()
            val nDay = bytes.copyOfRange(i * 7, (i + 1) * 7)[2].toUnsignedInt()
            val yearlyStr = String.format("%04d-%02d-%02d", nYear, nMonth, nDay)

            val nStep = ByteBuffer.wrap(bytes.copyOfRange(i * 7 + 3, i * 7 + 5)).order(ByteOrder.LITTLE_ENDIAN).short.toUShort().toInt()
            val nCal = ByteBuffer.wrap(bytes.copyOfRange(i * 7 + 5, i * 7 + 7)).order(ByteOrder.LITTLE_ENDIAN).short.toUShort().toInt()
            stepMap.put(yearlyStr, nStep)
            calMap.put(yearlyStr, nCal)
        }

        var defaultCal = Calendar.getInstance()
        var start = defaultCal.timeInMillis
        var millisecond = start
        var stepList = StringBuilder()
        var calList = StringBuilder()
        for (i in 0 until 7) {
            if (i > 0) {
                stepList.append(",")
            }
            if (i > 0) {
                calList.append(",")
            }
            // The offset is (7 - i) days: i = 0 is seven days back and i = 6 is yesterday, so
            // today is never included. The product stays within Int range, peaking at 7 * 86400000
            // = 604800000.
            defaultCal.timeInMillis = millisecond - (7 - i) * 24 * 60 * 60 * 1000
            val year = defaultCal.get(Calendar.YEAR)
            val month = defaultCal.get(Calendar.MONTH) + 1
            val day = defaultCal.get(Calendar.DAY_OF_MONTH)
            val yearlyStr = String.format("%04d-%02d-%02d", year, month, day)
            // Days with no record contribute 0 to both lists.
            val stepValue = stepMap.get(yearlyStr) ?: 0
            val calValue = calMap.get(yearlyStr) ?: 0
            stepList.append(String.format("%d", stepValue))
            // Calories are multiplied by 1000 on output, so a raw 250 becomes 250000.
            calList.append(String.format("%d", calValue * 1000))
        }
        stepResult = stepList.toString()
        calResult = calList.toString()
        return this
    }

    /**
     * 解析饮水数据包（每天 7 字节）
     */
    fun getWater2000(bytes: ByteArray): HealthBodyData {
        // Uses the same 7-byte record layout, minimum size and seven-day window as getStepCal2000,
        // with water amount and target in place of steps and calories and no scaling.
        if (bytes.size < 49) {
            return this
        }
        val nSize = floor(bytes.size / 7.0f).toInt()
        val waterMap = HashMap<String, Int>()
        val waterTargetMap = HashMap<String, Int>()

        for (i in 0 until nSize) {
            val nYear = bytes.copyOfRange(i * 7, (i + 1) * 7)[0].toUnsignedInt() + 2000
            val nMonth = bytes.copyOfRange(i * 7, (i + 1) * 7)[1].toUnsignedInt()
            val nDay = bytes.copyOfRange(i * 7, (i + 1) * 7)[2].toUnsignedInt()
            val _yearlyStr = String.format("%04d-%02d-%02d", nYear, nMonth, nDay)
            val nWater = ByteBuffer.wrap(bytes.copyOfRange(i * 7 + 3, i * 7 + 5)).order(ByteOrder.LITTLE_ENDIAN).short.toUShort().toInt()
            val nTarget = ByteBuffer.wrap(bytes.copyOfRange(i * 7 + 5, i * 7 + 7)).order(ByteOrder.LITTLE_ENDIAN).short.toUShort().toInt()
            waterMap.put(_yearlyStr, nWater)
            waterTargetMap.put(_yearlyStr, nTarget)
        }

        var defaultCal = Calendar.getInstance()
        var start = defaultCal.timeInMillis
        var millisecond = start
        var waterList = StringBuilder()
        var waterTargetList = StringBuilder()
        for (i in 0 until 7) {
            if (i > 0) {
                waterList.append(",")
            }
            if (i > 0) {
                waterTargetList.append(",")
            }
            // i = 0 is seven days back and i = 6 is yesterday; today is not part of the output.
            defaultCal.timeInMillis = millisecond - (7 - i) * 24 * 60 * 60 * 1000
            val year = defaultCal.get(Calendar.YEAR)
            val month = defaultCal.get(Calendar.MONTH) + 1
            val day = defaultCal.get(Calendar.DAY_OF_MONTH)
            val yearlyStr = String.format("%04d-%02d-%02d", year, month, day)
            val stepValue = waterMap.get(yearlyStr) ?: 0
            val calValue = waterTargetMap.get(yearlyStr) ?: 0
            waterList.append(String.format("%d", stepValue))
            waterTargetList.append(String.format("%d", calValue))
        }
        waterResult = waterList.toString()
        waterTargetResult = waterTargetList.toString()
        return this
    }

    /**
     * 解析700解析包
     */
    fun getHalfHourStepCalExercise700(bytes: ByteArray): HealthBodyData {
        // Splits the input into 579-byte day blocks. Each block holds three date bytes, then 48
        // slots of 12 bytes: a little-endian seconds stamp, unsigned steps, unsigned calories and
        // a signed 32-bit exercise value. The seven days before today are emitted as JSON arrays
        // of 48-value strings and today as plain strings. An exception before the final
        // assignments is printed and leaves every output field as it was.
        try {
            // Bytes past the last whole block are ignored: 1200 bytes give 2 days.
            val days = floor(bytes.size / 579.0f).toInt()
            val stepMap = HashMap<String, HashMap<String, String>>()
            val calMap = HashMap<String, HashMap<String, String>>()
            val exerciseMap = HashMap<String, HashMap<String, String>>()
            val aaaMap = HashMap<String, Int>()

            for (day in 0 until days) {
                val halfHourStep = HashMap<String, String>()
                val halfHourCal = HashMap<String, String>()
                val halfHourExercise = HashMap<String, String>()
                var allExercise = 0
                // Slot index reads bytes index*12 + 3 up to index*12 + 15, so slot 47 ends exactly
                // at byte 579, the end of the block.
                val dataDayLittle = bytes.copyOfRange(day * 579, (day + 1) * 579)
                val nYear = dataDayLittle[0].toUnsignedInt() + 2000
                val nMonth = dataDayLittle[1].toUnsignedInt()
                val nDay = dataDayLittle[2].toUnsignedInt()
                val yearlyStr = String.format("%04d-%02d-%02d", nYear, nMonth, nDay)
                for (index in 0 until 48) {
                    // The slot key is the stored stamp floored to a half-hour, less 1800 seconds,
                    // formatted in local time. It only shows up later if it lands on HH:00 or HH:30
                    // of the block's date.
                    val nStartTime = ByteBuffer.wrap(dataDayLittle.copyOfRange((index * 12 + 3), (index * 12 + 7))).order(ByteOrder.LITTLE_ENDIAN).int.toLong() / 1800L * 1800L - 1800L
                    val nStep = ByteBuffer.wrap(dataDayLittle.copyOfRange((index * 12 + 7), (index * 12 + 9))).order(ByteOrder.LITTLE_ENDIAN).short.toUShort().toInt()
                    // Calories are scaled by 1000 here, before being stored as text.
                    val nCal = ByteBuffer.wrap(dataDayLittle.copyOfRange((index * 12 + 9), (index * 12 + 11))).order(ByteOrder.LITTLE_ENDIAN).short.toUShort().toInt() * 1000
                    val nExercise = ByteBuffer.wrap(dataDayLittle.copyOfRange((index * 12 + 11), (index * 12 + 15))).order(ByteOrder.LITTLE_ENDIAN).int
                    val start: Date = Date(nStartTime * 1000)
                    val _yearlyStr = SimpleDateFormat("yyyy-MM-dd HH:mm").format(start)
                    halfHourStep.put(_yearlyStr, nStep.toString())
                    halfHourCal.put(_yearlyStr, nCal.toString())
                    halfHourExercise.put(_yearlyStr, nExercise.toString())
                    // allExercise sums all 48 signed exercise values, including slots whose keys
                    // are never looked up later.
                    allExercise += nExercise
                }
                // A later block with the same date replaces the earlier one in all four maps.
                stepMap.put(yearlyStr, halfHourStep)
                calMap.put(yearlyStr, halfHourCal)
                exerciseMap.put(yearlyStr, halfHourExercise)
                aaaMap.put(yearlyStr, allExercise)
            }

            var defaultCal = Calendar.getInstance()
            var start = defaultCal.timeInMillis
            var millisecond = start
            var stepData = StringBuilder()
            // Builds 48 zeros joined by commas. This is the default for today's fields when there
            // is no block dated today.
            for (i in 1 until 49) {
                if (stepData.isNotEmpty()) {
                    stepData.append(",")
                }
                stepData.append("0")
            }
            val stepData1 = stepData.toString()
            var stepList = arrayListOf<String>() // 半点的数据（7 * 48）
            var calList = arrayListOf<String>()
            var exerciseList = arrayListOf<String>()
            var stepList1 = StringBuffer() // 当日的数据
            var calList1 = StringBuffer()
            var exerciseList1 = StringBuffer()
            var allExerciseList = StringBuffer()
            var stepData2 = stepData1
            var calData2 = stepData1
            var exerciseData2 = stepData1
            var allExercise = 0
            // i runs 0..7. Values i < 7 are the seven days before today and go into the JSON
            // lists; i = 7 is today and fills the today fields. The comma test skips i = 7, so
            // exerciseAllResult holds exactly seven values.
            for (i in 0 until 8) {
                if (i < 7 && allExerciseList.isNotEmpty()) {
                    allExerciseList.append(",")
                }

                var nList = HashMap<String, String>()
                // nList maps every half-hour of day i to "0" and serves as the fallback map when
                // that day has no block. Since slot lookups also default to "0", the output is the
                // same either way.
                val _cal = Calendar.getInstance()
                _cal.set(Calendar.HOUR_OF_DAY, 0)
                _cal.set(Calendar.MINUTE, 0)
                _cal.set(Calendar.SECOND, 0)
                _cal.set(Calendar.MILLISECOND, 0)
                val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm")
                _cal.add(Calendar.DAY_OF_MONTH, -(7 - i))
                for(j in 0 until 48){
                    val _yearlyStr = sdf.format(_cal.time)
                    nList.put(_yearlyStr, "0")
                    _cal.add(Calendar.MINUTE, 30)
                }
                // Same day offset as getStepCal2000, so i = 7 gives today's date.
                defaultCal.timeInMillis = millisecond - (7 - i) * 24 * 60 * 60 * 1000
                val year = defaultCal.get(Calendar.YEAR)
                val month = defaultCal.get(Calendar.MONTH) + 1
                val day = defaultCal.get(Calendar.DAY_OF_MONTH)
                val yearlyStr = String.format("%04d-%02d-%02d", year, month, day)
                // Today's strings are rebuilt only when today's block exists. Otherwise the
                // 48-zero default assigned above stays.
                if (i == 7) {
                    if (stepMap.containsKey(yearlyStr)) {
                        val stepValue = stepMap.get(yearlyStr)
                        for (f in 0 until 48) {
                            if (f > 0) {
                                stepList1.append(",")
                            }
                            // f maps to a half-hour key: f = 19 gives hour 9 and minute 30, so
                            // 09:30.
                            val _halfHourStr = String.format(
                                "%s %02d:%02d",
                                yearlyStr,
                                floor(f / 2.0f).toInt(),
                                (f % 2) * 30
                            )
                            var stepValue0 = "0"
                            if (stepValue!!.containsKey(_halfHourStr)) {
                                stepValue0 = stepValue.get(_halfHourStr)!!
                            }
                            stepList1.append(stepValue0)
                        }
                        stepData2 = stepList1.toString()
                    }

                    if (calMap.containsKey(yearlyStr)) {
                        val calValue = calMap.get(yearlyStr)
                        for (f in 0 until 48) {
                            if (f > 0) {
                                calList1.append(",")
                            }
                            val _halfHourStr = String.format(
                                "%s %02d:%02d",
                                yearlyStr,
                                floor(f / 2.0f).toInt(),
                                (f % 2) * 30
                            )
                            var calValue0 = "0"
                            if (calValue!!.containsKey(_halfHourStr)) {
                                calValue0 = calValue.get(_halfHourStr)!!
                            }
                            calList1.append(calValue0)
                        }
                        calData2 = calList1.toString()
                    }

                    if (exerciseMap.containsKey(yearlyStr)) {
                        val exerciseValue = exerciseMap.get(yearlyStr)
                        for (f in 0 until 48) {
                            if (f > 0) {
                                exerciseList1.append(",")
                            }
                            val _halfHourStr = String.format(
                                "%s %02d:%02d",
                                yearlyStr,
                                floor(f / 2.0f).toInt(),
                                (f % 2) * 30
                            )
                            var exerciseValue0 = "0"
                            if (exerciseValue!!.containsKey(_halfHourStr)) {
                                exerciseValue0 = exerciseValue.get(_halfHourStr)!!
                            }
                            exerciseList1.append(exerciseValue0)
                        }
                        exerciseData2 = exerciseList1.toString()
                    }

                    // Today's exercise total stays 0 when today's block is missing.
                    if (aaaMap.containsKey(yearlyStr)) {
                        allExercise = aaaMap[yearlyStr] ?: 0;
                    }

                } else {
                    var oneStepList = StringBuffer()
                    var oneCalList = StringBuffer()
                    var oneExerciseList = StringBuffer()

                    // A missing day falls back to nList and a missing slot to "0", giving 48 zeros
                    // for that day.
                    val stepValue = stepMap.get(yearlyStr) ?: nList

                    val calValue = calMap.get(yearlyStr) ?: nList

                    val exerciseValue = exerciseMap.get(yearlyStr) ?: nList

                    val oneExercise = aaaMap.get(yearlyStr) ?: 0

                    for (f in 0 until 48) {
                        if (f > 0) {
                            oneStepList.append(",")
                            oneCalList.append(",")
                            oneExerciseList.append(",")
                        }
                        val _halfHourStr = String.format(
                            "%s %02d:%02d",
                            yearlyStr,
                            floor(f / 2.0f).toInt(),
                            (f % 2) * 30
                        )
                        var stepValue0 = stepValue.get(_halfHourStr) ?: "0"
                        var calValue0 = calValue.get(_halfHourStr) ?: "0"
                        var exerciseValue0 = exerciseValue.get(_halfHourStr) ?: "0"

                        oneStepList.append(stepValue0)
                        oneCalList.append(calValue0)
                        oneExerciseList.append(exerciseValue0)
                    }

                    stepList.add(oneStepList.toString())
                    calList.add(oneCalList.toString())
                    exerciseList.add(oneExerciseList.toString())
                    allExerciseList.append(oneExercise)
                }
            }

            // Gson turns each list into a JSON array of seven strings.
            var gson = Gson()
            stepHalfHourResult = gson.toJson(stepList)
            calHalfHourResult = gson.toJson(calList)
            exerciseHalfHourResult = gson.toJson(exerciseList)

            stepTodayResult = stepData2
            calTodayResult = calData2
            exerciseTodayResult = exerciseData2
            exerciseAllResult = allExerciseList.toString()
            exerciseTodayAllResult = allExercise
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return this
    }

    /**
     * 解析获取完整数据
     */
    fun getHealthBodyInfo(device:BaseDeviceInfo,healthBodyInfo: BleResponseOuterClass.BleResponse.HealthBodyInfo): HealthBodyData {
        // Copies the protobuf HealthBodyInfo into the fields, dividing tenths values by 10 and
        // replacing any value outside its accepted range with 0. date is set to today's local
        // date.
        val simpleDateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
        date = simpleDateFormat.format(Date())
        // VO2MAX
        vo2max = healthBodyInfo.vo2Max.toFloat() / 10.0f
        // Example: vo2Max 452 gives 45.2, while 1200 gives 120.0, which is over 100 and so becomes
        // 0.
        vo2max = if(vo2max < 0 || vo2max > 100) 0.0f else vo2max
        // Lactate Threshold 乳酸阈值
        lactatePace = healthBodyInfo.locticAcidThreshold.toFloat()
        lactatePace = if(lactatePace < 0 || lactatePace > 100000) 0.0f else lactatePace
        // A non-zero raw threshold becomes 10000 / raw, truncated: raw 40 gives 250. Results of
        // 3600 or more, which come from raw values below about 2.78, become 0.
        if(lactatePace != 0.0f){
            lactatePace = ((10000 / lactatePace).toInt() ).toFloat()
            lactatePace = if(lactatePace >= 3600) 0.0f else lactatePace
        }

        lactateHr = healthBodyInfo.locticAcidHR
        // lactateHr accepts 0..300, while hrBasic and hrCurrent below accept 0..200.
        lactateHr = if(lactateHr < 0 || lactateHr > 300) 0 else lactateHr
        // HR
        hrBasic = healthBodyInfo.hrBasic
        hrBasic = if(hrBasic < 0 || hrBasic > 200) 0 else hrBasic
        hrCurrent = healthBodyInfo.hrCurrent
        hrCurrent = if(hrCurrent < 0 || hrCurrent > 200) 0 else hrCurrent
        // BOS
        bosCurrent = healthBodyInfo.bosCurrent
        bosCurrent = if(bosCurrent < 0 || bosCurrent > 100) 0 else bosCurrent
        // FITNESSAGE
        fitnessAge = healthBodyInfo.fitnessAge
        fitnessAge = if(fitnessAge < 0 || fitnessAge > 100) 0 else fitnessAge
        // STAMINALEVEL
        staminaLevel = healthBodyInfo.staminaLevel / 10.0f
        staminaLevel = if(staminaLevel < 0 || staminaLevel > 100) 0.0f else staminaLevel
        staminaLevelAerobic = healthBodyInfo.staminaLevelAerobic / 10.0f
        staminaLevelAerobic = if(staminaLevelAerobic < 0 || staminaLevelAerobic > 100) 0.0f else staminaLevelAerobic
        staminaLevelAnaerobic = healthBodyInfo.staminaLevelAnaerobic / 10.0f
        staminaLevelAnaerobic = if(staminaLevelAnaerobic < 0 || staminaLevelAnaerobic > 100) 0.0f else staminaLevelAnaerobic
        // TRAINNINGLOAD
        if(device.name.contains("TA3000") || device.name.contains("TA3700")){
            // For the two device-name substrings checked above, trainingLoad is replaced only when
            // the message marks it valid; otherwise the previous value stays. Other devices always
            // take it, limited to 0..100.
            if(healthBodyInfo.isTrainLoadValid){
                trainingLoad = healthBodyInfo.trainLoad / 10.0f
                trainingLoad = if(trainingLoad < 0 || trainingLoad > 100) 0.0f else trainingLoad
            }
        }else{
            trainingLoad = healthBodyInfo.trainLoad / 10.0f
            trainingLoad = if(trainingLoad < 0 || trainingLoad > 100) 0.0f else trainingLoad
        }
        // TRAINNINGSTATUS
        trainingStatus = healthBodyInfo.trainStatus
        trainingStatus = if(trainingStatus < 0 || trainingStatus > 100) 0 else trainingStatus
        // STRESSCURRENT
        pressureCurrent = healthBodyInfo.stressCurrent
        // Stress is taken as is, with no division by 10, unlike the raw frame in parseBleObject.
        // Values outside 0..100 become 0.
        pressureCurrent = if(pressureCurrent < 0 || pressureCurrent > 100) 0 else pressureCurrent
        // FORECAST5
        forecast5 = healthBodyInfo.forecast5
        // Each forecast accepts 0..360000 and becomes 0 outside that range.
        forecast5 = if(forecast5 < 0 || forecast5 > 360000) 0 else forecast5
        // FORECAST10
        forecast10 = healthBodyInfo.forecast10
        forecast10 = if(forecast10 < 0 || forecast10 > 360000) 0 else forecast10
        // FORECASTHALFMARATHON
        forecastHalfMarathon = healthBodyInfo.forecastHalfMarathon
        forecastHalfMarathon = if(forecastHalfMarathon < 0 || forecastHalfMarathon > 360000) 0 else forecastHalfMarathon
        // FORECASTMARATHON
        forecastMarathon = healthBodyInfo.forecastMarathon
        forecastMarathon = if(forecastMarathon < 0 || forecastMarathon > 360000) 0 else forecastMarathon
        // STAMINASTATUS
        staminaStatus = healthBodyInfo.staminaStatus / 10.0f

        // staminaStatus, set just above, is the only value here with no range check, and it is
        // written to the companion shared by all instances.
        return this
    }

    /**
     * 解析 HR
     */
    fun parseHRData(bytes: ByteArray): HealthBodyData {
        // Reads a ring buffer: bytes 2..3 give the start index hrStart, and samples begin at byte
        // 4, one byte per ten-minute slot. Slots up to now are aligned so the sample at hrStart
        // lands on the current slot. hrMax, hrMin and hrAvg are not reset, so they build on their
        // current values. Input too short for a slot throws; the exception is caught and printed,
        // and hrData keeps its old value.
        try {
            val hrInterval = ByteBuffer.wrap(bytes.copyOfRange(0, 2)).order(ByteOrder.LITTLE_ENDIAN).short.toUShort()
            // 开始日期
            val hrStart = ByteBuffer.wrap(bytes.copyOfRange(2, 4)).order(ByteOrder.LITTLE_ENDIAN).short.toUShort().toInt()
            val hrDataStr = StringBuffer()
            val index = getDateIndex()
            var aHrNum = 0
            for (i in 0 until 144) {
                if (hrDataStr.isNotEmpty()) {
                    hrDataStr.append(",")
                }
                if (i <= index) {
                    var timeIndex = 0
                    // Example: now is slot 60 and hrStart is 20. i = 0 gives 20 - 60 = -40,
                    // wrapped to 104; i = 60 gives 20.
                    timeIndex = hrStart - index + i
                    if (timeIndex < 0) {
                        timeIndex += 144
                    }
                    // Samples occupy bytes 4..147, one per ring index 0..143.
                    var hrValue = bytes[timeIndex + 4].toUByte().toInt()
                    if (hrValue > 240 || hrValue < 40) {
                        hrValue = 0
                    }
                    hrDataStr.append(hrValue.toString())
                    if (hrMax < hrValue) {
                        hrMax = hrValue
                    }
                    if (hrMin == 0) {
                        if (hrValue != 0)
                            hrMin = hrValue
                    } else {
                        if (hrValue != 0 && hrMin != 0 && hrValue < hrMin) {
                            hrMin = hrValue
                        }
                    }
                    if (hrValue != 0) {
                        hrAvg += hrValue
                        ++aHrNum
                    }
                } else {
                    // Future slots are written as 0 and do not affect the statistics.
                    hrDataStr.append(0)
                }
            }
            // hrAvg holds a running sum until here, then becomes the integer mean of the non-zero
            // slots.
            hrAvg = if ((aHrNum == 0)) {
                0
            } else {
                hrAvg / aHrNum
            }
            hrData = hrDataStr.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return this
    }


    /**
     * 解析 pressure
     */
    fun parsePressureData(bytes: ByteArray): HealthBodyData {
        // Same ring layout as parseHRData, but the start index is at bytes 6..7 and samples start
        // at byte 8. The ratio and average fields act as counters and sums starting from their
        // current values, so they come out as proper fractions and means only when they start at
        // 0.
        try {
            val pressureStart = ByteBuffer.wrap(bytes.copyOfRange(6, 8)).order(ByteOrder.LITTLE_ENDIAN).short.toUShort().toInt()

            val pressureDataStr = StringBuffer()

            val index = getDateIndex()
            var aPressureNum = 0
            for (i in 0 until 144) {
                if (pressureDataStr.isNotEmpty()) {
                    pressureDataStr.append(",")
                }

                if (i <= index) {
                    // Example: now is slot 30 and pressureStart is 5. i = 10 gives 5 - 30 + 10 =
                    // -15, wrapped to 129, read from byte 137.
                    var timeIndex = pressureStart - index + i

                    if (timeIndex < 0) {
                        timeIndex += 144
                    }

                    var pressureValue = bytes[timeIndex + 8].toUByte().toInt()
                    if (pressureValue > 100 || pressureValue < 0) {
                        pressureValue = 0
                    }

                    pressureDataStr.append(pressureValue.toString())
                    if (pressureMax < pressureValue) {
                        pressureMax = pressureValue
                    }
                    if (pressureMin == 0) {
                        if (pressureValue != 0)
                            pressureMin = pressureValue
                    } else {
                        if (pressureValue != 0 && pressureMin != 0 && pressureValue < pressureMin) {
                            pressureMin = pressureValue
                        }
                    }

                    if (pressureValue != 0) {
                        if (pressureValue >= 1 && pressureValue < 30) {
                            ++pressureRelaxRatio
                        } else if (pressureValue >= 30 && pressureValue < 60) {
                            ++pressureNormalRatio
                        } else if (pressureValue >= 60 && pressureValue < 80) {
                            ++pressureMildRatio
                        } else if (pressureValue >= 80 && pressureValue < 101) {
                            ++pressureHighRatio
                        }
                        ++aPressureNum
                        pressureAvg += pressureValue
                    }
                } else {
                    pressureDataStr.append(0)
                }
            }

            pressureRelaxRatio = if ((aPressureNum == 0)) {
                0f
            } else {
                (pressureRelaxRatio / aPressureNum)
            }
            pressureNormalRatio = if ((aPressureNum == 0)) {
                0f
            } else {
                (pressureNormalRatio / aPressureNum)
            }
            pressureMildRatio = if ((aPressureNum == 0)) {
                0f
            } else {
                (pressureMildRatio / aPressureNum)
            }
            pressureHighRatio = if ((aPressureNum == 0)) {
                0f
            } else {
                (pressureHighRatio / aPressureNum)
            }
            pressureAvg = if ((aPressureNum == 0)) {
                0
            } else {
                (pressureAvg / aPressureNum)
            }
            pressureData = pressureDataStr.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return this
    }

    /**
     * 解析 BOS
     */
    fun parseBosData(bytes: ByteArray): HealthBodyData {
        try {
            // After a two-byte header the input is a run of 6-byte records: 62 bytes give (62 - 2)
            // / 6 = 10 records, and a trailing partial record is dropped.
            val packTotal: Int = floor((bytes.size - 2.0) / 6).toInt()
            val bsoDataMap = LinkedHashMap<Int, Int>()
            for (i in 0 until packTotal) {
                val dataDayLittle = bytes.copyOfRange((i * 6 + 2), ((i + 1) * 6 + 2))
                // Records not dated today return null and are skipped. A later record in the same
                // slot replaces an earlier one.
                val dateIndexValue = getDateIndexValue(dataDayLittle)
                if (dateIndexValue != null) {
                    bsoDataMap[dateIndexValue.first] = dateIndexValue.second
                }
            }

            val bsoData = StringBuffer()
            var mSPO = 0
            for (i in 0 until 144) {
                if (bsoData.isNotEmpty()) {
                    bsoData.append(",")
                }
                // Slots with no record today read as 0 and are left out of the statistics.
                var curValue = bsoDataMap[i] ?: 0

                if (bosMax < curValue) {
                    bosMax = curValue
                }
                if (bosMin == 0) {
                    if (curValue != 0)
                        bosMin = curValue
                } else {
                    if (curValue != 0 && bosMin != 0 && curValue < bosMin) {
                        bosMin = curValue
                    }
                }

                if (curValue != 0) {
                    if (curValue >= 1 && curValue < 80) {
                        ++bosServerRatio
                    } else if (curValue in 80..89) {
                        ++bosMildRatio
                    } else if (curValue in 90..100) {
                        ++bosNormalRatio
                    }

                    bosAvg += curValue
                    mSPO++
                    bosCurrent = curValue
                }

                bsoData.append(curValue.toString())
            }

            // The band fields hold counts until here and then become fractions of the filled
            // slots. As in getBos2000, they start from their current values.
            bosServerRatio = if ((mSPO == 0)) {
                0f
            } else {
                (bosServerRatio / mSPO)
            }
            bosMildRatio = if ((mSPO == 0)) {
                0f
            } else {
                (bosMildRatio / mSPO)
            }
            bosNormalRatio = if ((mSPO == 0)) {
                0f
            } else {
                (bosNormalRatio / mSPO)
            }
            bosAvg = if ((mSPO == 0)) {
                0
            } else {
                (bosAvg / mSPO)
            }
            bosData = bsoData.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return this
    }

    /**
     * 解析体力
     */
    fun parseStaminaStatusData(bytes: ByteArray): HealthBodyData {
        try {
            // Needs the 4-byte header plus 144 two-byte values, 292 bytes in all.
            if (bytes.size < 144 * 2 + 2 * 2) {
                return this
            }
            val staminaInterval = ByteBuffer.wrap(bytes.copyOfRange(0, 2)).order(ByteOrder.LITTLE_ENDIAN).short.toUShort()
            // Start index of the ring. The sample at it is placed in the current ten-minute slot,
            // as in parseHRData.
            val staminaStart = ByteBuffer.wrap(bytes.copyOfRange(2, 4)).order(ByteOrder.LITTLE_ENDIAN).short.toUShort().toInt()
            val index = getDateIndex()
            val staminaDataList = arrayListOf<Int>()
            for (i in 0 until 144) {
                // Slots after now are filled with 0.
                if (i <= index) {
                    var timeIndex = 0
                    timeIndex = staminaStart - index + i
                    if (timeIndex < 0) {
                        timeIndex += 144
                    }
                    // Ring index t is read from bytes 4 + 2t and 5 + 2t as an unsigned
                    // little-endian value; for example, t = 129 uses bytes 262 and 263.
                    val staminaValue = ByteBuffer.wrap(bytes.copyOfRange(4 + timeIndex * 2, 4 + (timeIndex + 1) * 2)).order(ByteOrder.LITTLE_ENDIAN).short.toUShort().toInt()
                    staminaDataList.add(staminaValue)
                } else {
                    staminaDataList.add(0)
                }
            }
            // Replaces the shared companion list, so every instance sees the new series.
            staminaStatusData = staminaDataList
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return this
    }

    /**
     * 按时间戳解析当日 HR 与压力数据（每个时间点 5 字节：年月日时分）
     */
    fun parseTimeStampData(hrByteArray: ByteArray, pressByteArray: ByteArray, timeByteArray: ByteArray): HealthBodyData {
        // Pairs 144 five-byte time records (year minus 2000, month, day, hour, minute) with
        // heart-rate bytes from offset 4 and stress bytes from offset 8 of the other arrays;
        // record i uses byte i of each. It then builds today's and yesterday's series and
        // statistics the same way getHrPressureStamina2000 does.
        try {
            // The minimum sizes match the highest bytes read: 144*5 = 720 time bytes, 4 + 144 =
            // 148 heart-rate bytes and 8 + 144 = 152 stress bytes.
            if (timeByteArray.size < 720 || hrByteArray.size < 148 || pressByteArray.size < 152) {
                return this
            }

            pressureMax = 0
            pressureMin = 0
            pressureAvg = 0
            pressureRelaxRatio = 0f
            pressureNormalRatio = 0f
            pressureMildRatio = 0f
            pressureHighRatio = 0f

            hrMax = 0
            hrMin = 0
            hrAvg = 0

            val cal = Calendar.getInstance()
            cal.add(Calendar.DAY_OF_MONTH, 0)

            val nYear = cal.get(Calendar.YEAR)
            val nMonth = cal.get(Calendar.MONTH) + 1
            val nDay = cal.get(Calendar.DAY_OF_MONTH)
            val nHour = cal.get(Calendar.HOUR_OF_DAY)
            val nMinute = cal.get(Calendar.MINUTE)
            val hrMap = HashMap<String, Int>()
            val pressureMap = HashMap<String, Int>()

            for (i in 0 until 144) {
                val Year = timeByteArray[i * 5].toUByte().toInt() + 2000
                val Month = timeByteArray[i * 5 + 1].toUByte().toInt()
                val Day = timeByteArray[i * 5 + 2].toUByte().toInt()
                val Hour = timeByteArray[i * 5 + 3].toUByte().toInt()
                // Minutes round to the nearest ten, with halves rounding up: 54 gives 50, while 55
                // and 57 give 60.
                val Minute = (timeByteArray[i * 5 + 4].toUByte().toUInt().toDouble() / 10).roundToInt() * 10
                // A rounded minute of 60 carries into the next hour.
                val slotCal = Calendar.getInstance()
                // Month - 1 converts to Calendar's zero-based month. slotCal is used only in the
                // carry case, so 23:57 on a month's last day keys 00:00 of the next day.
                slotCal.set(Year, Month - 1, Day, Hour, 0, 0)
                slotCal.add(Calendar.MINUTE, Minute)
                val dateStr = if (Minute < 60) String.format("%04d-%02d-%02d %02d:%02d", Year, Month, Day, Hour, Minute)
                    else SimpleDateFormat("yyyy-MM-dd HH:mm").format(slotCal.time)

                // 压力值
                var pressureValue = pressByteArray[i + 8].toUByte().toInt()
                if (pressureValue > 100 || pressureValue < 0) {
                    pressureValue = 0
                }
                // HR值
                var hrValue = hrByteArray[i + 4].toUByte().toInt()
                if (hrValue > 240 || hrValue < 40) {
                    hrValue = 0
                }
                // Records from other days stay in the maps; only today's and yesterday's keys are
                // read below.
                hrMap.put(dateStr, hrValue)
                pressureMap.put(dateStr, pressureValue)
            }

            val hrList = StringBuffer()
            val pressureList = StringBuffer()
            val nowTimeIndex =
                nHour * 6 + Math.floor(nMinute.toDouble() / 10).toInt()

            var tempHrValue = 0
            var temp_stress_value = 0
            var aHrNum = 0
            var aPressureNum = 0

            for (i in 0 until 144) {
                if (hrList.length > 0) {
                    hrList.append(",")
                }
                if (pressureList.length > 0) {
                    pressureList.append(",")
                }

                val Hour = Math.floor(i.toDouble() / 6).toInt()
                val Minute = (i - Hour * 6) * 10
                val dateStr = String.format("%04d-%02d-%02d %02d:%02d", nYear, nMonth, nDay, Hour, Minute)

                // Today's keys come from the slot index, so i = 57 reads the 09:30 entry, and a
                // slot with no record reads 0.
                var hrValue = hrMap[dateStr] ?: 0
                var pressureValue = pressureMap[dateStr] ?: 0

                if (i > nowTimeIndex) {
                    // 如果大于当前时刻则设置为0
                    pressureValue = 0
                    hrValue = 0
                }

                if (hrValue > 0) {
                    tempHrValue = hrValue
                }
                if (pressureValue > 0) {
                    temp_stress_value = pressureValue
                }
                hrList.append(hrValue.toString())
                if (hrMax < hrValue) {
                    hrMax = hrValue
                }
                if (hrMin == 0 && hrValue != 0) {
                    hrMin = hrValue
                } else if (hrValue != 0) {
                    if (hrMin != 0 && hrValue < hrMin) {
                        hrMin = hrValue
                    }
                }
                if (hrValue != 0) {
                    hrAvg += hrValue
                    ++aHrNum
                }

                pressureList.append(pressureValue.toString())
                if (pressureMax < pressureValue) {
                    pressureMax = pressureValue
                }
                if (pressureMin == 0 && pressureValue != 0) {
                    pressureMin = pressureValue
                } else if (pressureValue != 0) {
                    if (pressureMin != 0 && pressureValue < pressureMin) {
                        pressureMin = pressureValue
                    }
                }
                if (pressureValue != 0) {
                    if (pressureValue >= 1 && pressureValue < 30) {
                        ++pressureRelaxRatio
                    } else if (pressureValue >= 30 && pressureValue < 60) {
                        ++pressureNormalRatio
                    } else if (pressureValue >= 60 && pressureValue < 80) {
                        ++pressureMildRatio
                    } else if (pressureValue >= 80 && pressureValue < 101) {
                        ++pressureHighRatio
                    }
                    pressureAvg += pressureValue
                    ++aPressureNum
                }
            }

            // As in getHrPressureStamina2000, a non-zero current value set earlier is kept;
            // otherwise the last non-zero slot up to now is used.
            hrCurrent = if (hrCurrent == 0) tempHrValue else hrCurrent
            pressureCurrent = if (pressureCurrent == 0) temp_stress_value else pressureCurrent
            hrAvg = if (aHrNum == 0) 0 else hrAvg / aHrNum
            pressureRelaxRatio = if (aPressureNum == 0) 0f else pressureRelaxRatio / aPressureNum
            pressureNormalRatio = if (aPressureNum == 0) 0f else pressureNormalRatio / aPressureNum
            pressureMildRatio = if (aPressureNum == 0) 0f else pressureMildRatio / aPressureNum
            pressureHighRatio = if (aPressureNum == 0) 0f else pressureHighRatio / aPressureNum
            pressureAvg = if (aPressureNum == 0) 0 else pressureAvg / aPressureNum
            hrData = hrList.toString()
            pressureData = pressureList.toString()

            val hrYtd = StringBuffer()
            cal.add(Calendar.DAY_OF_MONTH, -1)
            val beforeYear = cal.get(Calendar.YEAR)
            val beforeMonth = cal.get(Calendar.MONTH) + 1
            val beforeDay = cal.get(Calendar.DAY_OF_MONTH)
            for (i in 0 until 144) {
                if (hrYtd.length > 0) {
                    hrYtd.append(",")
                }

                val Hour = Math.floor(i.toDouble() / 6).toInt()
                val Minute = (i - Hour * 6) * 10
                val dateStr = String.format("%04d-%02d-%02d %02d:%02d", beforeYear, beforeMonth, beforeDay, Hour, Minute)

                // Yesterday's slots take whatever heart rate the time records mapped to them, with
                // no cut-off by time.
                hrYtd.append(hrMap[dateStr] ?: 0)
            }
            hrDataYtd = hrYtd.toString()

        } catch (e: Exception) {
            e.printStackTrace()
        }
        return this
    }

    /**
     * Must be called from a coroutine. It passes the whole object to healthBodyDataDao.insert.
     */
    suspend fun save() {
        AppDatabase.healthBodyDataDao.insert(this)
    }

    /**
     * Returns the current local ten-minute slot, 0..143: 23:59 gives (1380 + 59) / 10 = 143.9,
     * floored to 143.
     */
    private fun getDateIndex():Int{
        val calendar = Calendar.getInstance()
        calendar.time = Date()
        return floor((calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(
            Calendar.MINUTE
        )).toFloat() / 10).toInt()
    }

    /**
     * Decodes one 6-byte record (year minus 2000, month, day, hour, minute, value) and returns its
     * slot index with the value. Returns null when the record is shorter than 6 bytes or not dated
     * today.
     */
    private fun getDateIndexValue(bytes: ByteArray):Pair<Int, Int>?{
        if(bytes.size < 6){
            return null
        }
        val nYear = bytes[0].toUByte().toInt()
        val nMonth = bytes[1].toUByte().toInt()
        val nDay = bytes[2].toUByte().toInt()
        val nHour = bytes[3].toUByte().toInt()
        val nMinute = bytes[4].toUByte().toInt()
        val nValue = bytes[5].toUByte().toInt()
        //设置日期
        val calendar = Calendar.getInstance()
        calendar.time = Date()
        // The stored year byte is compared with the current year minus 2000, so the byte must hold
        // a two-digit offset to match.
        val yearValue = calendar.get(Calendar.YEAR) - 2000
        val monthValue = calendar.get(Calendar.MONTH) + 1
        val dayValue = calendar.get(Calendar.DAY_OF_MONTH)
        if(yearValue == nYear && monthValue == nMonth && dayValue == nDay){
            // Example: 07:35 gives 455 / 10 = 45.5, floored to slot 45.
            return Pair(Math.floor(((nHour * 60 + nMinute).toFloat() / 10).toDouble())
                .toInt(), nValue)
        }
        return null
    }
}
