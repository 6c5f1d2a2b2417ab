/*
 * Groups one day's readings (blood oxygen, ECG, pressure, sleep and heart rate) in nullable fields
 * that stay null until assigned, and renders them as one line of text.
 */
package com.velretra.beidou.watch.data.model

class DailyReview {
    /**
     * 实时血氧数据
     */
    var bosCurrent: IntValueDate? = null

    /**
     * ecg 数据
     */
    var ecgData: EcgDataNum? = null

    /**
     * 实时压力数据
     */
    var pressureCurrent: IntValueDate? = null

    /**
     * 睡眠数据
     */
    var sleepInfo: SleepInfoNew? = null


    /**
     * 当日心率数据
     */
    var todayHrData: TodayHrData? = null

    /**
     * Joins the five fields in declaration order as name=value pairs separated by commas; an unset
     * field prints as null, e.g. "bosCurrent=null,ecgData=null,...".
     */
    override fun toString(): String {
        val bosCurrent = bosCurrent
        val ecgData = ecgData
        val pressureCurrent = pressureCurrent
        val sleepInfo = sleepInfo
        val todayHr = todayHrData
        val text = "bosCurrent=" + bosCurrent +
                ",ecgData=" + ecgData +
                ",pressureCurrent=" + pressureCurrent +
                ",sleepInfo=" + sleepInfo +
                ",todayHrData=" + todayHr
        return text
    }
}
