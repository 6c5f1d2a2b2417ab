/*
 * Plain holder for a sleep schedule: start and end times plus timed and automatic sleep-mode
 * flags.
 */
package com.velretra.beidou.watch.ble.modelProtoBuf

class SleepSettingData700() {
    val TAG = javaClass.simpleName
    var startTime = 0
    var endTime = 0
    var timeSleepMode = false
    var autoSleepMode = false

    override fun toString(): String {
        return "startTime = $startTime,endTime = $endTime,timeSleepMode=$timeSleepMode,autoSleepMode=$autoSleepMode"
    }

}
