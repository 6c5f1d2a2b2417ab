/*
 * Groups the newer home-screen payload in mutable properties. Timestamps and ids are strings, and
 * each card's data is a nullable nested object. The heart-rate and medal lists start empty but may
 * be set to null.
 */
package com.velretra.beidou.watch.data.model

import com.velretra.beidou.watch.adapter.sport.SportListDataItems

class HomeBasicDataNew {
    var date: String? = ""
    var heartRateList: List<HeartRateList>? = ArrayList()
    var latestSportTime: String? = ""
    var latestSynchronizationTime: String? = ""
    var updateTime: String? = ""
    var userId: String? = ""
    var unreadMedals: List<UnreadMedal>? = ArrayList()
    var latestSleepTime: String? = ""
    var actionUpdateTime = 0
    var userCheckup: UserCheckup? = null
    var weight: WeightDaily? = null
    var waterDaily: WaterDaily? = null
    /**
     * Unlike HomeBasicData, recent sport and today's sport are single objects here, not lists.
     */
    var recentlySport: DataSport? = null
    var dailyReview: DailyReview? = null
    var dataBasicNew: DataBasicStepCalorie? = null
    var index = 0
    var sportAbility: SportAbility? = null
    var sportPlanHome: SportPlanHome? = null
    var subIndex = 0
    var todayActivity: TodayActivity? = null
    var todaySport: SportListDataItems? = null
    var planResultIndex = 0
    /**
     * Prints every property except heartRateList and planResultIndex.
     */
    override fun toString(): String {
        return "actionUpdateTime=$actionUpdateTime,latestSleepTime=$latestSleepTime,userCheckup=$userCheckup,weight=$weight,recentlySport=$recentlySport,unreadMedals=$unreadMedals,dailyReview=$dailyReview,dataBasicNew=$dataBasicNew,date=$date,index=$index,latestSportTime=$latestSportTime,latestSynchronizationTime=$latestSynchronizationTime,sportAbility=$sportAbility,sportPlanHome=$sportPlanHome,subIndex=$subIndex,todayActivity=$todayActivity,todaySport=$todaySport,updateTime=$updateTime,userId=$userId,waterDaily=$waterDaily"
    }
}
