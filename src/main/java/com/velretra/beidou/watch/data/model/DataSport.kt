/*
 * Holds one workout record in mutable fields with defaults, so an instance starts empty and is
 * filled in field by field; groups for each sport sit beside timing, GPS and location fields that
 * all sports share.
 */
package com.velretra.beidou.watch.data.model

class DataSport {
    var id = 0
    var userId: String? = ""
    var watchName: String? = ""
    /**
     * Unlike most of the text fields this one is non-null, so it starts as an empty string.
     */
    var sportType: String = ""
    var actTime:Int = 0//运动时长=runDuration+ridBdeDuration+swimDuration-waitingtime
    var totalLine = 0
    var calories = 0
    var distance = 0

    /**
     * 以下只有绳跳
     */
    var ropeDistance = 0 //绳跳距离横排数摇绳数之和
    var powerGroupNum = 0 //绳跳爆发次数
    var powerCountNum = 0 //绳跳爆发时单次摇绳次数最大值

    /**
     * 以下只有跑步与骑行
     */
    var avgHeartrate = 0
    var maxSpeed = 0
    var avgSpeed = 0
    var avgPace = 0 // 仅跑步：平均配速
    var sportEffect = 0 //运动效果

    /**
     * 以下只有游泳有
     */
    var swimDuration = 0
    var avgSwolf = 0 //平均swolf=平均每趟时间+平均每趟划水次数
    var maxHard: String? = ""

    /**
     * 以下是骑行
     */
    var rideDuration = 0

    /**
     * 以下是跑步
     */
    var runDuration = 0

    /**
     * 以下是三种运动公共部分
     */
    var startSportTime: String = ""
    var endSportTime: String? = ""
    var state: Int = 0
    var gpsData: String? = ""
    var isIntervalTrain = false

    var province: String? = ""
    var city: String? = ""
    var district: String? = ""
    var address: String? = ""

    /**
     * Prints only duration, calories, distance and the interval flag; a new record with actTime 30
     * gives "actTime=30,calories=0,distance=0,isIntervalTrain=false".
     */
    override fun toString(): String {
        return "actTime=" + actTime + ",calories=" + calories + ",distance=" + distance + ",isIntervalTrain=" + isIntervalTrain
    }
}
