/*
 * Writes the current heart rate into the ECG screen label.
 */
package com.velretra.beidou.watch.activity.health

/**
 * 展示心率
 *
 * @param heatRet
 */
internal fun EcgInfoActivity.showEcgHeartRate(heatRet: Int) {
    // A rate of 0 shows dashes instead of the number.
    if (heatRet == 0) {
        binding.tvNowHrInEcg.text = "--"
    } else {
        binding.tvNowHrInEcg.text = "$heatRet"
    }
}
