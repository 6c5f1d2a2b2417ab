/*
 * Runs the activity's sleep-setting upload step, then its write step, in sequence.
 */
package com.velretra.beidou.watch.activity.health

class SleepSettingInitializer(val activity: SleepSettingActivity) {
    suspend fun run() {
        activity.uploadSleepSetting()
        activity.writeSleepSetting()
    }
}
