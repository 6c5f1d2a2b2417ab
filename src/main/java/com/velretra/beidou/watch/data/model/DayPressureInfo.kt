/*
 * Holds one day's pressure summary, such as min, max, average, each level's share and the latest
 * reading; every field is mutable, nullable and defaults to null.
 */
package com.velretra.beidou.watch.data.model

data class DayPressureInfo(
    var pressureData: String? = null,//当日压力值数据
    var pressureRelaxRatio: Float? = null,//放松当日占比
    var pressureMax: Int? = null,//当日压力最大值
    var pressureNormalRatio: Float? = null,//正常当日占比
    var pressureMin: Int? = null,//当日压力最小值
    var pressureAvg: Int? = null,//当日平均压力
    var pressureMildRatio: Float? = null,//轻度当日占比
    var pressureHighRatio: Float? = null,//中度当日占比
    var pressureCurrent: IntValueDate? = null,//压力最近一次的值,表示当前压力值
    var updateTime: String? = null,
    var date: String? = null
)
