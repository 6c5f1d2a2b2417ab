/*
 * Copies the activity's user-selected sleep and wake-up times into their matching text views on
 * the activity's binding.
 */
package com.velretra.beidou.watch.activity.health

class SleepSettingTimeTextUpdate(val activity: SleepSettingActivity) {
    fun update() {
        activity.binding.tvSleepSettingSleepTime.text = activity.userSelectedSleepTime
        activity.binding.tvSleepSettingWakeUpTime.text = activity.userSelectedWakeUpTime
    }
}
