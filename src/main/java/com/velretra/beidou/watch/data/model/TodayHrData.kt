/*
 * Holds the current heart rate and today's heart-rate timeline as a string; toString prints both.
 */
package com.velretra.beidou.watch.data.model

//当日时间轴的hr
class TodayHrData {
    var hrCurrent : Int? = 0        //当前心率
    var hrData: String? = ""//心率数据

    override fun toString(): String {
        return "hrCurrent=$hrCurrent,hrData=$hrData"
    }
}
