package com.velretra.beidou.watch.activity.guide

/**
 * Copies the user's chosen sleep and wake-up times into the labels of the 700 layout.
 */
private fun GuideActivity.showSleepSetting700Times() {
	binding.chartSleepSetting700.tvSleepSettingSleepTime700.text = userSelectedSleepTime
	binding.chartSleepSetting700.tvSleepSettingWakeUpTime700.text = userSelectedWakeUpTime
}
