/*
 * Holds one day's weather forecast read by fastjson, with each @JSONField name mapping a JSON key
 * onto a property. Assigning iconDay also loads the matching drawable into icon, so the two stay
 * paired. The remaining getters derive display values on every call, with no caching: a UV label,
 * the year, month and day parsed from date, and the hour and minute split from sunrise and sunset.
 */
package com.velretra.beidou.watch.data.model

import android.graphics.drawable.Drawable
import androidx.core.content.res.ResourcesCompat
import com.alibaba.fastjson.annotation.JSONField
import com.velretra.base.KApplication
import com.velretra.base.getString
import com.velretra.beidou.watch.R
import java.text.SimpleDateFormat
import java.util.Calendar

class DailyWeather {
    @JSONField(name = "fxDate")
    var date: String = ""
    @JSONField(name = "sunrise")
    var sunrise: String = ""
    @JSONField(name = "sunset")
    var sunset: String = ""
    @JSONField(name = "tempMin")
    var tempMin: String = ""
    @JSONField(name = "tempMax")
    var tempMax: String = ""
    /**
     * The initializer writes the backing field directly without running the setter, so icon stays
     * null until iconDay is assigned.
     */
    @JSONField(name = "iconDay")
    var iconDay: Int = 999
        set(value) {
            field = value
            // Looks up the drawable id in Weather.iconMap and falls back to R.drawable.w999 when
            // the code has no entry.
            icon = ResourcesCompat.getDrawable(
                KApplication.applicationContext.resources,
                Weather.iconMap[value] ?: R.drawable.w999,
                null
            )
        }
    @JSONField(name = "textDay")
    var weatherName: String = ""
    @JSONField(name = "textNight")
    var textNight: String = ""
    @JSONField(name = "windScaleDay")
    var windScale: String = ""
    @JSONField(name = "windDirDay")
    var windDir: String = ""
    @JSONField(name = "pressure")
    var pressure: String = ""
    @JSONField(name = "uvIndex")
    var uvIndex: String = ""
    @JSONField(name = "humidity")
    var humidity: String = ""
    @JSONField(name = "precip")
    var precip: String = ""

    // 天气图标，反序列化时不解析，由 iconDay 设置
    @JSONField(deserialize = false)
    var icon: Drawable? = null

    /**
     * Builds a bracketed, comma-separated dump of the fields for logging; icon prints as the
     * Drawable's own toString, or null.
     */
    override fun toString(): String {
        val dateMessage = StringBuilder()
        dateMessage.append("[")
        dateMessage.append("tempMin = ").append(tempMin)
        dateMessage.append(", tempMax = ").append(tempMax)
        dateMessage.append(", humidity = ").append(humidity)
        dateMessage.append(", precip = ").append(precip)
        dateMessage.append(", icon = ").append(icon)
        dateMessage.append(", weatherName = ").append(weatherName)
        dateMessage.append(", iconDay = ").append(iconDay)
        dateMessage.append(", date = ").append(date).append(",")
        dateMessage.append("sunrise = ").append(sunrise).append(", ")
        dateMessage.append("sunset = ").append(sunset).append(", ")
        dateMessage.append("windScale = ").append(windScale).append(", ")
        dateMessage.append("windDir = ").append(windDir).append(", ")
        dateMessage.append("pressure = ").append(pressure).append(", ")
        dateMessage.append("uvIndex = ").append(uvIndex)
        dateMessage.append("]")
        return dateMessage.toString()
    }

    /**
     * uvIndex must hold an integer string, since toInt throws on anything else, including the
     * empty default. Values 0 to 20 map to five labels, e.g. "5" gives "5-" plus uv_level3.
     * Anything else, such as -1 or 21, returns only the na text, without the number.
     */
    fun getUvStr(): String {
        val uvLevel = uvIndex!!.toInt()
        return if (uvLevel in 0..2) String.format("%s-%s", uvIndex, getString(R.string.uv_level1)) else if (uvLevel == 3 || uvLevel == 4) String.format(
            "%s-%s", uvIndex, getString(R.string.uv_level2)
        ) else if (uvLevel == 5 || uvLevel == 6) String.format(
            "%s-%s", uvIndex, getString(R.string.uv_level3)
        ) else if (uvLevel in 7..9) String.format(
            "%s-%s", uvIndex, getString(R.string.uv_level4)
        ) else if (uvLevel in 10..20) String.format(
            "%s-%s", uvIndex, getString(R.string.uv_level5)
        ) else getString(R.string.na)
    }

    /**
     * Requires date in yyyy-MM-dd form, or parse throws. An empty date returns 0.
     */
    val year: Int get() {
        var year = 0
        if (date.isNotEmpty()) {
            val calendar = Calendar.getInstance()
            calendar.time = SimpleDateFormat("yyyy-MM-dd").parse(date)
            // Index 1 is Calendar.YEAR. The tens digit times ten plus the units digit keeps the
            // last two digits, e.g. 2024 gives 2*10+4 = 24.
            year = calendar[1]
            // 取年份的后两位
            return year / 10 % 10 * 10 + year % 10
        }
        return year
    }

    val month: Int get() {
        var month = 0
        if (date.isNotEmpty()) {
            val calendar = Calendar.getInstance()
            calendar.time = SimpleDateFormat("yyyy-MM-dd").parse(date)
            // Index 2 is Calendar.MONTH, which counts from 0, hence the +1 below: "2024-03-15"
            // gives 2, then 3.
            val rmonth = calendar[2]
            month = rmonth + 1
            return month
        }
        return month
    }

    val day: Int get() {
        var day = 0
        if (date.isNotEmpty()) {
            val calendar = Calendar.getInstance()
            calendar.time = SimpleDateFormat("yyyy-MM-dd").parse(date)
            // Index 5 is Calendar.DAY_OF_MONTH, e.g. "2024-03-15" gives 15.
            day = calendar[5]
            return day
        }
        return day
    }

    /**
     * Expects "HH:mm" text, e.g. "06:30" gives 6. A string without a colon returns 0, and a
     * non-numeric part makes toInt throw.
     */
    val sunriseHour: Int get() {
        if (sunrise.isNotEmpty() && sunrise.contains(":")) {
            return sunrise.split(":")[0].toInt()
        }
        return 0

    }
    val sunriseMinute: Int get() {
        if (sunrise.isNotEmpty() && sunrise.contains(":")) {
            // Takes the part after the first colon, e.g. "06:30" gives 30.
            return sunrise.split(":")[1].toInt()
        }
        return 0

    }

    /**
     * Parses sunset the same way as sunriseHour, e.g. "18:45" gives 18.
     */
    val sunsetHour: Int get() {
        if (sunset.isNotEmpty() && sunset.contains(":")) {
            return sunset.split(":")[0].toInt()
        }
        return 0

    }
    /**
     * Gives the minute of sunset, e.g. "18:45" gives 45.
     */
    val sunsetMinute: Int get() {
        if (sunset.isNotEmpty() && sunset.contains(":")) {
            return sunset.split(":")[1].toInt()
        }
        return 0

    }

}
