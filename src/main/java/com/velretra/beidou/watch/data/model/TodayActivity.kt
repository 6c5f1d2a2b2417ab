/*
 * Holds today's activity totals next to the user's calorie and step targets; toString prints every
 * field on one line.
 */
package com.velretra.beidou.watch.data.model

//当日活动情况  走路的步数 消耗卡路里和消耗时长
class TodayActivity {
    var actTime = 0
    var calorie = 0      //消耗卡路里
    var step = 0         //走路的步数
    var userTargetCalorie = 0    //运动目标卡路里
    var userTargetStep = 0       //运动目标步数

    override fun toString(): String {
        return "calorie=$calorie,actTime=$actTime,step=$step,userTargetCalorie=$userTargetCalorie,userTargetStep=$userTargetStep"
    }
}
