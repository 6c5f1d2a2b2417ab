/*
 * Holds the weather for a sport session, and turns the numeric icon code, read from the JSON key
 * icon, into a Drawable whenever the code is set.
 */
package com.velretra.beidou.watch.data.model

import android.graphics.drawable.Drawable
import androidx.core.content.res.ResourcesCompat
import com.alibaba.fastjson.annotation.JSONField
import com.velretra.base.KApplication
import com.velretra.beidou.watch.R

//运动的天气
class SportWeather{
    var temp= ""// 温度，单位为摄氏度

    @JSONField(name = "icon")
    var iconDay = 999
    //天气状态图标代码，设置时同时更新图标
    set(value) {
        // Codes missing from Weather.iconMap fall back to R.drawable.w999.
        icon = ResourcesCompat.getDrawable(KApplication.applicationContext.resources , Weather.iconMap[value]?:R.drawable.w999 , null)
        field = value
    }
    /**
     * deserialize = false means the Drawable is never filled from JSON; it only comes from the
     * iconDay setter.
     */
    @JSONField(deserialize = false)
    var icon : Drawable? = null // 天气状态图标
    var windDir= ""// 实况风向
    var windScale= ""// 实况风力等级

    override fun toString(): String {
        return "temp=$temp, iconDay=$iconDay,icon=$icon, windDir=$windDir, windScale=$windScale"
    }
}
