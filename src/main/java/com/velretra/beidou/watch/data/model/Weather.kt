/*
 * Holds one city's weather forecast parsed from JSON and packs it into the byte layouts that
 * different watch models expect over the UART channel. Fastjson fills the string-typed JSON
 * fields. The setters of the AQI, daily and hourly strings parse that text into the aqi object and
 * the two lists, and the packing methods later read those. getBleBytes picks a layout by device
 * name and writes the city, the PM2.5 text, the AQI level and one fixed-size record per day into a
 * 256-byte buffer; two of its layouts also add a frame header and call calculateCRC32. The
 * companion maps turn forecast codes and wind text into drawables and device numbers, and small
 * helpers pick today's entry, the other days and the first 24 hours.
 */
package com.velretra.beidou.watch.data.model

import android.util.Log
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.annotation.JSONField
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.ble.model.BleChannelType
import com.velretra.beidou.watch.ble.model.IBleData
import com.velretra.beidou.watch.ble.util.HexUtil
import com.velretra.beidou.watch.ble.util.UnicodeUtils
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.charset.Charset

/**
 * requestCode and responseCode are kept exactly as passed in; isError starts false and is cleared
 * again by parseBleObject.
 */
class Weather(
    override var requestCode: Int? = null,
    override var responseCode: Int? = null,
    override var isError: Boolean = false
) : IBleData() {
    val TAG = "Weather"

    /**
     * getBleBytes writes the encoded name at the start of its layout. The slot before the next
     * field is 20 bytes in the TA3000/TA3700 layout, bytes 0-9 in the TA2000/TA700 layout, and
     * bytes 8-17 in the TA600/TA610 and TA806/TA900 layouts.
     */
    @JSONField(name = "namecn")
    var city: String = ""

    @JSONField(name = "weatherId")
    var weatherId: String = ""

    /**
     * getTodayWeather compares this by plain string equality against each DailyWeather.date, so
     * both must use the same text form.
     */
    @JSONField(name = "weatherTime")
    var weatherTime: String = ""

    @JSONField(name = "weatherUpdateTime")
    var weatherUpdateTime: String? = ""

    /**
     * Every assignment, including the one fastjson makes while parsing, first parses the text into
     * aqi and only then stores it. If parseObject throws, neither aqi nor this field changes.
     */
    @JSONField(name = "aqi")
    var aqiStr: String? = ""
        set(value) {
            aqi =
                JSON.parseObject(value, AQI::class.java)
            field = value
        }

    /**
     * Same pattern as aqiStr: the JSON array text becomes dailyWeatherFor7Days, which every
     * getBleBytes layout, getTodayWeather and get6DailyWeatherInFeature read.
     */
    @JSONField(name = "dailyWeather")
    var dailyWeatherStr: String? = ""
        set(value) {
            dailyWeatherFor7Days = JSON.parseArray(
                value,
                DailyWeather::class.java
            )
            field = value
        }

    /**
     * The setter parses the array into hourlyWeatherFor72Hours, which the two hourly packers and
     * get24HourlyWeatherInFeature read.
     */
    @JSONField(name = "hourly")
    var hourlystr: String? = ""
        set(value) {
            hourlyWeatherFor72Hours = JSON.parseArray(value, HourlyWeather::class.java)
        }

    /**
     * deserialize = false stops fastjson from filling these three properties directly, so they
     * change only through the string setters above or by direct assignment. Their defaults are an
     * empty AQI and empty lists, so packing before any JSON arrives writes a day count of 0.
     */
    @JSONField(deserialize = false)
    var aqi: AQI? = AQI()

    @JSONField(deserialize = false)
    var dailyWeatherFor7Days: List<DailyWeather> = mutableListOf()

    @JSONField(deserialize = false)
    var hourlyWeatherFor72Hours: List<HourlyWeather> = mutableListOf()

    /**
     * Lookup tables shared by all instances. In iconMap some codes reuse another code's drawable,
     * for example 314 shows w305 and 408 shows w400. nameMap turns the day icon code into the
     * number written to the device; its key type is Any so the Int keys and the "" key fit one
     * map. Its repeated pairs for 314 to 318 carry equal values, so the later entries change
     * nothing. windDirMap maps Chinese names and compass abbreviations onto device numbers 1 to 8,
     * plus 0xfe and an empty-string entry.
     */
    companion object {
        /**
         * 天气类型 icon 资源
         */
        val iconMap = mapOf(
            100 to R.drawable.w100,
            101 to R.drawable.w101,
            102 to R.drawable.w102,
            103 to R.drawable.w103,
            104 to R.drawable.w104,
            150 to R.drawable.w150,
            151 to R.drawable.w151,
            152 to R.drawable.w152,
            153 to R.drawable.w153,

            300 to R.drawable.w300,
            301 to R.drawable.w301,
            302 to R.drawable.w302,
            303 to R.drawable.w303,
            304 to R.drawable.w304,
            305 to R.drawable.w305,
            306 to R.drawable.w306,
            307 to R.drawable.w307,
            308 to R.drawable.w308,
            309 to R.drawable.w309,
            310 to R.drawable.w310,
            311 to R.drawable.w311,
            312 to R.drawable.w312,
            313 to R.drawable.w313,
            314 to R.drawable.w305,
            315 to R.drawable.w306,
            316 to R.drawable.w307,
            317 to R.drawable.w317,
            318 to R.drawable.w317,
            350 to R.drawable.w350,
            351 to R.drawable.w351,
            399 to R.drawable.w305,

            400 to R.drawable.w400,
            401 to R.drawable.w401,
            402 to R.drawable.w402,
            403 to R.drawable.w403,
            404 to R.drawable.w404,
            405 to R.drawable.w405,
            406 to R.drawable.w406,
            407 to R.drawable.w407,
            408 to R.drawable.w400,
            409 to R.drawable.w401,
            410 to R.drawable.w402,
            456 to R.drawable.w456,
            457 to R.drawable.w457,
            499 to R.drawable.w402,

            500 to R.drawable.w500,
            501 to R.drawable.w501,
            502 to R.drawable.w502,
            503 to R.drawable.w503,
            504 to R.drawable.w504,
            507 to R.drawable.w507,
            508 to R.drawable.w508,
            509 to R.drawable.w500,
            510 to R.drawable.w501,
            511 to R.drawable.w502,
            512 to R.drawable.w502,
            513 to R.drawable.w502,
            514 to R.drawable.w501,
            515 to R.drawable.w501,
            900 to R.drawable.w900,
            901 to R.drawable.w901,
            999 to R.drawable.w999,
        )

        /**
         * 天气icon -> 设备端天气编号
         */
        val nameMap: Map<out Any, Int> = mapOf(
            100 to 0x01,
            150 to 0x01,
            101 to 0x02,
            102 to 0x03,
            103 to 0x04,
            153 to 0x04,
            104 to 0x05,
            300 to 0x14,
            350 to 0x14,
            301 to 0x15,
            351 to 0x15,
            302 to 0x16,
            303 to 0x17,
            304 to 0x18,
            314 to 0x19,
            399 to 0x19,
            305 to 0x19,
            306 to 0x1a,
            315 to 0x1a,
            307 to 0x1b,
            316 to 0x1b,
            308 to 0x1c,
            309 to 0x1d,
            310 to 0x1e,
            317 to 0x1e,
            311 to 0x1f,
            318 to 0x1f,
            312 to 0x20,
            313 to 0x21,
            314 to 0x19,
            315 to 0x1a,
            316 to 0x1b,
            317 to 0x1e,
            318 to 0x1f,
            499 to 0x22,
            400 to 0x22,
            401 to 0x23,
            402 to 0x24,
            403 to 0x25,
            404 to 0x26,
            405 to 0x27,
            406 to 0x28,
            456 to 0x28,
            407 to 0x29,
            457 to 0x29,
            408 to 0x23,
            409 to 0x24,
            410 to 0x25,
            500 to 0x2a,
            501 to 0x2b,
            514 to 0x2b,
            509 to 0x2b,
            510 to 0x2b,
            515 to 0x2b,
            502 to 0x2c,
            511 to 0x2c,
            512 to 0x2c,
            513 to 0x2c,
            503 to 0x2d,
            504 to 0x2e,
            507 to 0x30,
            508 to 0x31,
            900 to 0x32,
            901 to 0x33,
            999 to 0x34,
            "" to 0x34
        )

        /**
         * 风力等级 -> 名称
         */
        val windScaleMap = mapOf(
            1 to "无风",
            2 to "软风",
            3 to "轻风",
            4 to "微风",
            5 to "和风",
            6 to "劲风",
            7 to "强风",
            8 to "疾风",
            9 to "大风",
            10 to "烈风",
            11 to "狂风",
            12 to "暴风",
            13 to "飓风"
        )

        /**
         * 风向 -> 设备端风向编号
         */
        val windDirMap = mapOf(
            "北风" to 1,
            "N" to 1,
            "东北风" to 2,
            "东北偏北风" to 2,
            "东北偏东风" to 2,
            "NE" to 2,
            "NNE" to 2,
            "ENE" to 2,
            "东风" to 3,
            "E" to 3,
            "东南风" to 4,
            "东南偏东风" to 4,
            "东南偏南风" to 4,
            "SE" to 4,
            "ESE" to 4,
            "SSE" to 4,
            "南风" to 5,
            "S" to 5,
            "西南风" to 6,
            "西南偏南风" to 6,
            "西南偏西风" to 6,
            "SW" to 6,
            "SSW" to 6,
            "WSW" to 6,
            "西风" to 7,
            "W" to 7,
            "西北风" to 8,
            "西北偏西风" to 8,
            "西北偏北风" to 8,
            "NW" to 8,
            "WNW" to 8,
            "NNW" to 8,
            "无持续风向" to 0xfe,
            "" to 1,
        )
    }

    /**
     * Lists the parsed fields for logging. requestCode, responseCode, weatherId and the raw JSON
     * strings are left out.
     */
    override fun toString(): String {
        return "city = ${city}, weatherTime = ${weatherTime},weatherUpdateTime = ${weatherUpdateTime},aqi = ${aqi}, dailyWeatherFor7Days = ${dailyWeatherFor7Days},hourlyWeatherFor72Hours = ${hourlyWeatherFor72Hours}"
    }

    /**
     * 获取今天天气
     */
    fun getTodayWeather(): DailyWeather {
        // Linear scan that returns the first day whose date string equals weatherTime. An empty
        // list or no match yields a new default DailyWeather rather than null, so callers always
        // receive an object.
        dailyWeatherFor7Days.forEach {
            if (it.date == weatherTime) {
                return it
            }
        }
        return DailyWeather()
    }

    /**
     * 获取7天中，除去今天之外的天气 6 条数据
     * @return MutableList<DailyWeather>
     */
    fun get6DailyWeatherInFeature(): MutableList<DailyWeather> {
        // minus removes only the first element equal to today's entry, by DailyWeather's own
        // equality, and leaves the other days in order. The cast holds because Kotlin's minus
        // builds a new ArrayList.
        return dailyWeatherFor7Days.minus(getTodayWeather()) as MutableList<DailyWeather>
    }

    /**
     * 获取列表中前 24 小时的天气
     */
    fun get24HourlyWeatherInFeature(): MutableList<HourlyWeather> {
        // Needs at least 24 hourly entries, otherwise subList throws IndexOutOfBoundsException.
        // The result is a view over the current list, not a copy.
        return hourlyWeatherFor72Hours.subList(0, 24) as MutableList<HourlyWeather>
    }

    /**
     * 数据通过 UART 通道传输
     */
    override val type: BleChannelType get() = BleChannelType.UART

    /**
     * Gets hourly bytes.
     *
     * @param deviceName the device name
     * @return the hourly bytes
     */
    fun getHourlyBytes(deviceName: String = ""): ByteArray {
        // Five bytes per hour in list order: year, month, day, hour, temperature. toByte keeps
        // only the low 8 bits, so a temperature of -5 becomes 0xFB. 72 entries give 360 bytes, and
        // an empty list gives an empty array.
        var result = ByteArray(hourlyWeatherFor72Hours.size * 5)
        hourlyWeatherFor72Hours.forEachIndexed { index, hourlyWeather ->
            result[index * 5 + 0] = hourlyWeather.year.toByte()
            result[index * 5 + 1] = hourlyWeather.month.toByte()
            result[index * 5 + 2] = hourlyWeather.day.toByte()
            result[index * 5 + 3] = hourlyWeather.hour.toByte()
            result[index * 5 + 4] = hourlyWeather.temp.toByte()
        }
        Log.d(TAG, "getHourlyBytes onSuccess = ${HexUtil.formatHexString(result, true)}")
        return result
    }

    /**
     * Gets hourly bytes3000.
     *
     * @param deviceName the device name
     * @return the hourly bytes3000
     */
    fun getHourlyBytes3000(deviceName: String = ""): ByteArray {
        // Same field order as getHourlyBytes, but with a 20-byte stride and humidity added at
        // offset 5. Bytes 6 to 19 of each record stay zero, so 72 entries give 1440 bytes.
        var result = ByteArray(hourlyWeatherFor72Hours.size * 20)
        hourlyWeatherFor72Hours.forEachIndexed { index, hourlyWeather ->
            result[index * 20 + 0] = hourlyWeather.year.toByte()
            result[index * 20 + 1] = hourlyWeather.month.toByte()
            result[index * 20 + 2] = hourlyWeather.day.toByte()
            result[index * 20 + 3] = hourlyWeather.hour.toByte()
            result[index * 20 + 4] = hourlyWeather.temp.toByte()
            result[index * 20 + 5] = hourlyWeather.humidity.toByte()
        }
        Log.d(TAG, "getHourlyBytes3000 onSuccess = ${HexUtil.formatHexString(result, true)}")
        return result
    }

    /**
     * 按设备型号生成天气数据
     */
    override fun getBleBytes(deviceName: String): ByteArray {
        // The buffer is always 256 bytes whatever the model, and any byte not written stays zero.
        // The branches are tested in order and the first match wins. Only the first branch uses
        // startsWith; the others match the model string anywhere in the name, and an unmatched
        // name gets the all-zero buffer.
        var result = ByteArray(256)
        // TA3000 和 TA3700 使用新的格式
        if (deviceName.startsWith("TA3000") || deviceName.startsWith("TA3700")) {
            // toByteArray() without an argument encodes UTF-8, so at 3 bytes per common Chinese
            // character a six-character name fills 18 of the 20 bytes before offset 20.
            var nameBytes = city.toByteArray()
            System.arraycopy(nameBytes, 0, result, 0, nameBytes.size)
            // PM2.5 goes out as the characters of its text, not as a number: "35" becomes 0x33
            // 0x35 at bytes 20 and 21. Wrapping the text in a ByteBuffer and setting little-endian
            // order reorders nothing, because array() returns the wrapped array itself. With no
            // aqi or no pm2p5, the text "0" is sent.
            var aqi = this@Weather.aqi?.pm2p5?.toByteArray() ?: "0".toByteArray()
            var byteBuffer =
                ByteBuffer.wrap(aqi).order(ByteOrder.LITTLE_ENDIAN)
            val aqiBytes: ByteArray = byteBuffer.array()
            System.arraycopy(aqiBytes, 0, result, 20, aqiBytes.size);//aqi

            // The level defaults to 1 when aqi is null. It is written after the PM2.5 copy, so
            // byte 22 always ends up holding the level.
            var level = this@Weather.aqi?.level ?: 1
            result[22] = level.toByte()//aqi level
            var reserve = 0x00.toByte()
            result[23] = reserve
            // Day count at byte 24. Each day then takes a 32-byte slot, and day i's last written
            // byte is 46 + 32*i, so seven days end at byte 238, inside the buffer.
            var days = dailyWeatherFor7Days.size.toByte()
            result[24] = days
            // Offsets from 32*i: date at 25-27, sun times at 28-31, pressure at 32-35,
            // temperatures at 36-37, icon at 38, wind scale at 39, direction at 40, UV at 41,
            // humidity at 42 and precipitation at 43-46. Bytes 47 to 56 of each slot stay zero.
            dailyWeatherFor7Days.forEachIndexed { index, dailyWeather ->
                result[index * 32 + 25] = dailyWeather.year.toByte()
                result[index * 32 + 26] = dailyWeather.month.toByte()
                result[index * 32 + 27] = dailyWeather.day.toByte()
                // The check compares minutes of the day. Sunrise 6:30 (390) against sunset 18:15
                // (1095) passes through unchanged, while equal or reversed times such as 0:00 and
                // 0:00 are replaced by 6:00 and 18:00.
                var sunriseHour = dailyWeather.sunriseHour
                var sunriseMinute = dailyWeather.sunriseMinute

                var sunSetHour = dailyWeather.sunsetHour
                var sunSetMinute = dailyWeather.sunsetMinute

                // 如果日出时间不早于日落时间，就给一个默认值
                if (sunriseHour * 60 + sunriseMinute >= sunSetHour * 60 + sunSetMinute) {
                    sunriseHour = 6
                    sunriseMinute = 0
                    sunSetHour = 18
                    sunSetMinute = 0
                }

                result[index * 32 + 28] = sunriseHour.toByte()
                result[index * 32 + 29] = sunriseMinute.toByte()

                result[index * 32 + 30] = sunSetHour.toByte()
                result[index * 32 + 31] = sunSetMinute.toByte()

                // Pressure is also sent as its text bytes in a 4-byte slot, for example "1013".
                // Any bytes past the fourth are overwritten by the temperatures written next.
                var pressureByte = dailyWeather.pressure.toByteArray()
                var pressureByteBuffer =
                    ByteBuffer.wrap(pressureByte).order(ByteOrder.LITTLE_ENDIAN)
                val pressureBytes = pressureByteBuffer.array()
                System.arraycopy(
                    pressureBytes,
                    0,
                    result,
                    32 + index * 32,
                    pressureBytes.size
                )//气压

                // Each temperature is cut to one signed byte, so -3 becomes 0xFD.
                result[index * 32 + 36] = dailyWeather.tempMax.toByte()  //最高温度
                result[index * 32 + 37] = dailyWeather.tempMin.toByte()//最低温度

                // The day icon code is looked up in nameMap, so 305 gives 0x19. A code that isn't
                // in the map sends 0x34.
                val icon = nameMap[dailyWeather.iconDay] ?: 0x34
                result[index * 32 + 38] = icon.toByte()//天气图片索引
                // Only the upper end of a range is sent: "3-4" sends 4 and "5-6-7" sends 6. A
                // value with no dash, such as "3", is replaced by the pair 1 and 2 and sends 2. A
                // second part that is non-numeric or outside -128..127, such as "3-x", makes
                // toByte throw NumberFormatException and aborts the whole packing.
                var windLevelList = dailyWeather.windScale.split("-")
                if (windLevelList.size < 2) {
                    windLevelList = mutableListOf("1", "2")
                }

                if (windLevelList.isNotEmpty()) {
                    result[index * 32 + 39] =
                        windLevelList[1].toByte()//风力
                } else {
                    result[index * 32 + 39] = 0
                }
                // A direction string missing from windDirMap falls back to 1, the same value that
                // "N" maps to.
                result[index * 32 + 40] =
                    (windDirMap[dailyWeather.windDir] ?: 0x01).toByte()// 风向
                // toUByte followed by toByte keeps the low 8 bits, the same as a direct toByte, so
                // 300 would send 44.
                result[index * 32 + 41] = dailyWeather.uvIndex.toUByte().toByte()
                result[index * 32 + 42] = dailyWeather.humidity.toUByte().toByte()//湿度

                // Precipitation is the only binary field: a 4-byte IEEE 754 float in little-endian
                // order, so 1.5 gives 00 00 C0 3F at bytes 43-46.
                var precipByteBuffer = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN)
                var precipBytes = precipByteBuffer.putFloat(dailyWeather.precip.toFloat()).array()
                System.arraycopy(precipBytes, 0, result, 43 + index * 32, precipBytes.size) //降雨量
            }
        } else if (deviceName.contains("TA2000") || deviceName.contains("TA700")) {
            // The city encoding depends on the model: TA2000 uses UnicodeUtils.stringToBytes and
            // TA700 uses the default UTF-8. A name containing both strings takes the TA2000 path.
            var nameBytes = if (deviceName.contains("TA2000")) {
                UnicodeUtils.stringToBytes(city)
            } else if (deviceName.contains("TA700")) {
                city.toByteArray()
            } else {
                ByteArray(0)
            }
            // This layout gives the city bytes 0-9 and puts the PM2.5 text at 10-11, the level at
            // 12, a zero at 13 and the day count at 14.
            System.arraycopy(nameBytes, 0, result, 0, nameBytes.size)
            var aqi = this@Weather.aqi?.pm2p5?.toByteArray() ?: "0".toByteArray()
            val aqiBytes: ByteArray = ByteBuffer.wrap(aqi).order(ByteOrder.LITTLE_ENDIAN).array()
            System.arraycopy(aqiBytes, 0, result, 10, aqiBytes.size)//aqi

            var level = this@Weather.aqi?.level ?: 1
            result[12] = level.toByte()//aqi level
            result[13] = 0x00.toByte()
            result[14] = dailyWeatherFor7Days.size.toByte()
            // Days are packed back to back in 17-byte records from byte 15, with no padding. Each
            // record holds the date at +0 to +2, sun times at +3 to +6, pressure text at +7 to
            // +10, max and min at +11 and +12, icon at +13, wind scale at +14, direction at +15
            // and UV at +16. Seven days fill bytes 15 to 133, with no humidity, precipitation,
            // header or CRC.
            dailyWeatherFor7Days.forEachIndexed { index, dailyWeather ->
                result[index * 17 + 15] = dailyWeather.year.toByte()
                result[index * 17 + 16] = dailyWeather.month.toByte()
                result[index * 17 + 17] = dailyWeather.day.toByte()
                var sunriseHour = dailyWeather.sunriseHour
                var sunriseMinute = dailyWeather.sunriseMinute

                var sunSetHour = dailyWeather.sunsetHour
                var sunSetMinute = dailyWeather.sunsetMinute

                // 如果日出时间不早于日落时间，就给一个默认值
                if (sunriseHour * 60 + sunriseMinute >= sunSetHour * 60 + sunSetMinute) {
                    sunriseHour = 6
                    sunriseMinute = 0
                    sunSetHour = 18
                    sunSetMinute = 0
                }

                result[index * 17 + 18] = sunriseHour.toByte()
                result[index * 17 + 19] = sunriseMinute.toByte()

                result[index * 17 + 20] = sunSetHour.toByte()
                result[index * 17 + 21] = sunSetMinute.toByte()

                val pressureBytes =
                    ByteBuffer.wrap(dailyWeather.pressure.toByteArray()).order(ByteOrder.LITTLE_ENDIAN).array()
                System.arraycopy(pressureBytes, 0, result, 22 + index * 17, pressureBytes.size)//气压

                result[index * 17 + 26] = dailyWeather.tempMax.toByte()  //最高温度
                result[index * 17 + 27] = dailyWeather.tempMin.toByte()//最低温度

                val icon = nameMap[dailyWeather.iconDay] ?: 0x34
                result[index * 17 + 28] = icon.toByte()//天气图片索引
                // Same wind rule as in the TA3000/TA3700 branch: the upper value of the range, 2
                // when there is no dash, and an exception for non-numeric text.
                var windLevelList = dailyWeather.windScale.split("-")
                if (windLevelList.size < 2) {
                    windLevelList = mutableListOf("1", "2")
                }

                if (windLevelList.isNotEmpty()) {
                    result[index * 17 + 29] = windLevelList[1].toByte()//风力
                } else {
                    result[index * 17 + 29] = 0
                }
                result[index * 17 + 30] = (windDirMap[dailyWeather.windDir] ?: 0x01).toByte()// 风向
                result[index * 17 + 31] = dailyWeather.uvIndex.toUByte().toByte()
            }
        } else if (deviceName.contains("TA600") || deviceName.contains("TA610")) {
            // 帧头
            result[3] = 0x00.toByte()
            // Frame header bytes 0-3 read A5 37 02 00 in buffer order. Bytes 4 to 7 are not
            // written by this method before calculateCRC32 runs.
            result[2] = 0x02.toByte()
            result[1] = 0x37.toByte()
            result[0] = 0xA5.toByte()
            // GBK uses 2 bytes per common Chinese character, so five such characters fill the
            // 10-byte slot at bytes 8-17.
            var nameBytes = city.toByteArray(Charset.forName("gbk"))
            val cityBytes = ByteBuffer.wrap(nameBytes).order(ByteOrder.LITTLE_ENDIAN).array()
            System.arraycopy(cityBytes, 0, result, 8, cityBytes.size)
            // PM2.5 text goes at 18-19, the level at 20, a zero at 21 and the day count at 22.
            var aqi = this@Weather.aqi?.pm2p5?.toByteArray() ?: "0".toByteArray()
            val aqiBytes: ByteArray = ByteBuffer.wrap(aqi).order(ByteOrder.LITTLE_ENDIAN).array()
            System.arraycopy(aqiBytes, 0, result, 18, aqiBytes.size)//aqi

            var level = this@Weather.aqi?.level ?: 1
            result[20] = level.toByte()//aqi level
            result[21] = 0x00.toByte()
            result[22] = dailyWeatherFor7Days.size.toByte()
            // 17-byte day records start at byte 23, in the same field order as the TA2000/TA700
            // layout shifted by 8. UV here uses a plain toByte, and seven days end at byte 141.
            dailyWeatherFor7Days.forEachIndexed { index, dailyWeather ->
                result[index * 17 + 23] = dailyWeather.year.toByte()
                result[index * 17 + 24] = dailyWeather.month.toByte()
                result[index * 17 + 25] = dailyWeather.day.toByte()
                var sunriseHour = dailyWeather.sunriseHour
                var sunriseMinute = dailyWeather.sunriseMinute

                var sunSetHour = dailyWeather.sunsetHour
                var sunSetMinute = dailyWeather.sunsetMinute

                // 如果日出时间不早于日落时间，就给一个默认值
                if (sunriseHour * 60 + sunriseMinute >= sunSetHour * 60 + sunSetMinute) {
                    sunriseHour = 6
                    sunriseMinute = 0
                    sunSetHour = 18
                    sunSetMinute = 0
                }

                result[index * 17 + 26] = sunriseHour.toByte()
                result[index * 17 + 27] = sunriseMinute.toByte()

                result[index * 17 + 28] = sunSetHour.toByte()
                result[index * 17 + 29] = sunSetMinute.toByte()

                val pressureBytes =
                    ByteBuffer.wrap(dailyWeather.pressure.toByteArray()).order(ByteOrder.LITTLE_ENDIAN).array()
                System.arraycopy(pressureBytes, 0, result, 30 + index * 17, pressureBytes.size)//气压

                result[index * 17 + 34] = dailyWeather.tempMax.toByte()  //最高温度
                result[index * 17 + 35] = dailyWeather.tempMin.toByte()//最低温度

                val icon = nameMap[dailyWeather.iconDay] ?: 0x34
                result[index * 17 + 36] = icon.toByte()//天气图片索引
                var windLevelList = dailyWeather.windScale.split("-")
                if (windLevelList.size < 2) {
                    windLevelList = mutableListOf("1", "2")
                }

                if (windLevelList.isNotEmpty()) {
                    result[index * 17 + 37] = windLevelList[1].toByte()//风力
                } else {
                    result[index * 17 + 37] = 0
                }
                result[index * 17 + 38] = (windDirMap[dailyWeather.windDir] ?: 0x01).toByte()// 风向
                result[index * 17 + 39] = dailyWeather.uvIndex.toByte()
            }
            // calculateCRC32 receives the count 134, which equals the span from byte 8 through the
            // end of the seventh record (8 + 134 = 142 = 23 + 7 × 17). The returned buffer is
            // still the full 256 bytes.
            calculateCRC32(134, result)
            return result
        } else if (deviceName.contains("TA806") || deviceName.contains("TA900")) {
            // 帧头
            result[3] = 0x00.toByte()
            // Same header, city, AQI and count bytes as the TA600/TA610 branch. The difference is
            // the day record, which has no UV byte and so shrinks to 16 bytes; seven days end at
            // byte 134.
            result[2] = 0x02.toByte()
            result[1] = 0x37.toByte()
            result[0] = 0xA5.toByte()
            var nameBytes = city.toByteArray(Charset.forName("gbk"))
            val cityBytes = ByteBuffer.wrap(nameBytes).order(ByteOrder.LITTLE_ENDIAN).array()
            System.arraycopy(cityBytes, 0, result, 8, cityBytes.size)
            var aqi = this@Weather.aqi?.pm2p5?.toByteArray() ?: "0".toByteArray()
            val aqiBytes: ByteArray = ByteBuffer.wrap(aqi).order(ByteOrder.LITTLE_ENDIAN).array()
            System.arraycopy(aqiBytes, 0, result, 18, aqiBytes.size)//aqi

            var level = this@Weather.aqi?.level ?: 1
            result[20] = level.toByte()//aqi level
            result[21] = 0x00.toByte()
            result[22] = dailyWeatherFor7Days.size.toByte()
            dailyWeatherFor7Days.forEachIndexed { index, dailyWeather ->
                result[index * 16 + 23] = dailyWeather.year.toByte()
                result[index * 16 + 24] = dailyWeather.month.toByte()
                result[index * 16 + 25] = dailyWeather.day.toByte()
                var sunriseHour = dailyWeather.sunriseHour
                var sunriseMinute = dailyWeather.sunriseMinute

                var sunSetHour = dailyWeather.sunsetHour
                var sunSetMinute = dailyWeather.sunsetMinute

                // 如果日出时间不早于日落时间，就给一个默认值
                if (sunriseHour * 60 + sunriseMinute >= sunSetHour * 60 + sunSetMinute) {
                    sunriseHour = 6
                    sunriseMinute = 0
                    sunSetHour = 18
                    sunSetMinute = 0
                }

                result[index * 16 + 26] = sunriseHour.toByte()
                result[index * 16 + 27] = sunriseMinute.toByte()

                result[index * 16 + 28] = sunSetHour.toByte()
                result[index * 16 + 29] = sunSetMinute.toByte()

                val pressureBytes =
                    ByteBuffer.wrap(dailyWeather.pressure.toByteArray()).order(ByteOrder.LITTLE_ENDIAN).array()
                System.arraycopy(pressureBytes, 0, result, 30 + index * 16, pressureBytes.size)//气压

                result[index * 16 + 34] = dailyWeather.tempMax.toByte()  //最高温度
                result[index * 16 + 35] = dailyWeather.tempMin.toByte()//最低温度

                val icon = nameMap[dailyWeather.iconDay] ?: 0x34
                result[index * 16 + 36] = icon.toByte()//天气图片索引
                var windLevelList = dailyWeather.windScale.split("-")
                if (windLevelList.size < 2) {
                    windLevelList = mutableListOf("1", "2")
                }

                if (windLevelList.isNotEmpty()) {
                    result[index * 16 + 37] = windLevelList[1].toByte()//风力
                } else {
                    result[index * 16 + 37] = 0
                }
                result[index * 16 + 38] = (windDirMap[dailyWeather.windDir] ?: 0x01).toByte()// 风向
            }
            // 127 follows the same arithmetic as 134 in the TA600/TA610 branch: 8 + 127 = 135 = 23
            // + 7 × 16.
            calculateCRC32(127, result)
            return result
        }

        // Reached by the TA3000/TA3700 and TA2000/TA700 branches, which get no header or CRC, and
        // by unmatched names, which get the all-zero buffer.
        return result
    }

    /**
     * No reply content is read. Any bytes and any device name produce this same Weather object
     * with isError cleared.
     */
    override fun parseBleObject(bytes: ByteArray, deviceName: String): IBleData {
        isError = false
        return this
    }
}
