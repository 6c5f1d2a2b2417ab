/*
 * Writes the watch battery value into the ECG screen label as text.
 */
package com.velretra.beidou.watch.activity.health

/**
 * 当前手表电量
 * @param battery
 */
internal fun EcgInfoActivity.showEcgBattery(battery: Int?) {
    binding.tvNowBatteryInEcg.text = "$battery"
}
