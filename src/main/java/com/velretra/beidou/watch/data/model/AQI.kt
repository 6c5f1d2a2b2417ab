/*
 * Holds air-quality values that fastjson reads, with each JSONField name matching its property,
 * and turns the numeric index into a label. getLevelStr works only from aqi; the level field plays
 * no part in it.
 */
package com.velretra.beidou.watch.data.model

import com.alibaba.fastjson.annotation.JSONField

class AQI {

    @JSONField(name = "pm2p5")
    var pm2p5: String = "0"

    //污染等级
    @JSONField(name = "level")
    var level: Int = 1

    @JSONField(name = "aqi")
    var aqi: Int = 0

    override fun toString(): String {
        return "pm2p5 = $pm2p5, level = $level，aqi = $aqi"
    }

    /**
     * The bands are closed ranges 0–50, 51–100, 101–150, 151–200 and 201–300, and anything above
     * 300 goes to the last band. A negative value gives a label with no number. For example, aqi
     * 120 falls in 101..150 and yields "120-" followed by that band's text.
     */
    fun getLevelStr(): String {
        return when {
            aqi < 0 -> "未知"
            aqi in 0..50 -> String.format("%d-"+"优",aqi)
            aqi in 51..100 -> String.format("%d-"+"良",aqi)
            aqi in 101..150 -> String.format("%d-"+"轻度污染",aqi)
            aqi in 151..200 -> String.format("%d-"+"中度污染",aqi)
            aqi in 201..300 -> String.format("%d-"+"重度污染",aqi)
            else -> String.format("%d-"+"严重污染",aqi)
        }
    }

}
