/*
 * Mutable holder for one sleep session's start and end times, stage ratios and total period. It
 * overrides only toString, so two instances are equal only when they are the same object.
 */
package com.velretra.beidou.watch.data.model

class SleepInfoNew {
    var startTs: String = "";//睡眠开始时间
    var endTs: String = "";//睡眠结束时间

    var deepRatio: Float = 0.toFloat(); //深睡比率
    var lightRatio: Float = 0.toFloat();//浅睡比率
    var remRatio: Float = 0.toFloat();//快速眼动状态比率
    var sleepPeriod: Float = 0.toFloat();//总睡眠时长
    var wakeRatio: Float = 0.toFloat();//清醒比率
    var shortSleep: String? = "";

    override fun toString(): String {
        return "shortSleep=$shortSleep,startTs=$startTs,endTs=$endTs,deepRatio=$deepRatio,lightRatio=$lightRatio,remRatio=$remRatio,sleepPeriod=$sleepPeriod,wakeRatio=$wakeRatio"
    }
}
