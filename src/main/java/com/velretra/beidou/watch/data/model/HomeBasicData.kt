/*
 * Holds one snapshot of home-screen health and activity figures in mutable properties that callers
 * set one by one after the no-argument constructor. Numbers start at zero, strings at empty,
 * nested objects at null, and the two sport lists at empty lists.
 */
package com.velretra.beidou.watch.data.model

import com.velretra.beidou.watch.adapter.sport.SportListDataItems

class HomeBasicData {
    var date: String? = ""
    var distance:Float = 0.0f
    var duration = 0f

    var latestSynchronizationTime: String? = ""
    var heartRate = 0
    var latestSportTime: String? = ""
    var healthInfo: HealthInfo? = null
    var sleepInfo:SleepResultData? = null
    /**
     * Calorie is kept as text that defaults to "0", unlike the numeric sport totals below.
     */
    var calorie: String? = "0"
    var step = 0
    var updateTime: String? = ""
    var id = 0
    var userId: String = ""
    var frequency = 0
    var maxSportStep = 0
    var maxSportEnergy = 0
    var sportCalorie = 0
    var sportDistance:Float= 0.0f
    var sportStatistics: SportStatistics? = null
    var measureLt = 0
    var measureVo2max = 0
    var measureLtHeartRate = 0
    var index = 0

    var heartRataList: List<HeartRateList>? = null
    /**
     * Both sport lists are non-null and start empty, so readers can iterate them without a null
     * check.
     */
    var todaySportData:List<SportListDataItems> = ArrayList()
    var userSportPlan:UserSportPlan? = null
    var subIndex = 0
    var recentlySport: List<SportListDataItems> = ArrayList()
    var ecgData: EcgDataNum? = null

    override fun toString(): String {
        // Only part of the state is printed: the sport totals, measure fields, lists, plan and
        // subIndex are left out, and userId is wrapped in single quotes.
        return "HomeBasicData(date=" + date + ", duration=" + duration +
                ", distance=" + distance + ", latestSynchronizationTime=" + latestSynchronizationTime +
                ", heartRate=" + heartRate + ", latestSportTime=" + latestSportTime + ", healthInfo=" + healthInfo +
                ",sleepInfo=" + sleepInfo +
                ", calorie=" + calorie + ", step=" + step + ", updateTime=" + updateTime + ", id=" + id + ", userId='" + userId + '\''.toString() +
                ", frequency=" + frequency + ", maxSportStep=" + maxSportStep + ", maxSportEnergy=" + maxSportEnergy +
                ", index=" + index +
                ", ecgData=[" + ecgData +
                "])"
    }
}
