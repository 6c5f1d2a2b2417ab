/*
 * Maps one hourly forecast entry from JSON through fastjson. The fxTime, temp, icon and humidity
 * keys fill the matching properties. Setting the icon code also loads the matching drawable from
 * the application resources. The year, month, day and hour getters parse the stored time text
 * again on each read and return 0 when it is empty.
 */
package com.velretra.beidou.watch.data.model

import android.graphics.drawable.Drawable
import androidx.core.content.res.ResourcesCompat
import com.alibaba.fastjson.annotation.JSONField
import com.velretra.base.KApplication
import com.velretra.beidou.watch.R
import java.text.SimpleDateFormat
import java.util.Calendar

class HourlyWeather {
    val TAG = "HourlyWeather"

    @field:JSONField(name = "fxTime")
    var date :String = ""

    @field:JSONField(name = "temp")
    var temp :String = ""


    /**
     * The setter runs only on assignment, so the default 999 never loads a drawable. icon stays
     * null until a code is assigned, and codes missing from Weather.iconMap show w999.
     */
    @field:JSONField(name = "icon")
    var iconDay = 999
        set(value:Int) {
            // Resolve the weather icon before storing the code; unknown codes fall back to w999
            icon = ResourcesCompat.getDrawable(KApplication.applicationContext.resources,
                Weather.iconMap[value] ?: R.drawable.w999, null)
            field = value
        }

    @field:JSONField(name = "humidity")
    var humidity :String = ""
    /**
     * Excluded from deserialization, so JSON cannot overwrite the drawable that the iconDay setter
     * loads.
     */
    @field:JSONField(deserialize = false)
    var icon: Drawable? = null
    override fun toString(): String {
        return "[date = $date, temp = $temp,iconDay = $iconDay]"
    }

    /**
     * Returns the last two digits of the year, for example 2024 gives 4 + 2 * 10 = 24. Text that
     * does not match the pattern makes parse throw.
     */
    val year: Int
        get() {
            if (date.isNotEmpty()) {
                val calendar = Calendar.getInstance()
                val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm+ss:00")
                val date = format.parse(date)
                calendar.time = date
                val year = calendar[Calendar.YEAR]
                return year % 10 + year / 10 % 10 * 10
            }
            return 0
        }

    /**
     * Calendar months count from zero, so one is added, giving 1 for January.
     */
    val month: Int
        get() {
            if (date.isNotEmpty()) {
                val calendar = Calendar.getInstance()
                val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm+ss:00")
                val date = format.parse(date)
                calendar.time = date
                return calendar[Calendar.MONTH] + 1
            }
            return 0
        }

    val day: Int
        get() {
            if (date.isNotEmpty()) {
                val calendar = Calendar.getInstance()
                val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm+ss:00")
                val date = format.parse(date)
                calendar.time = date
                return calendar[Calendar.DAY_OF_MONTH]
            }
            return 0
        }

    /**
     * For "2024-05-17T14:00+08:00" this returns 14, read in the default time zone.
     */
    val hour: Int
        get() {
            if (date.isNotEmpty()) {
                val calendar = Calendar.getInstance()
                val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm+ss:00")
                val date = format.parse(date)
                calendar.time = date
                return calendar[Calendar.HOUR_OF_DAY]
            }
            return 0
        }
}
