package com.velretra.beidou.watch.activity.guide

/**
 * Same as the 700 version, but writes into the chartSleepSetting labels.
 */
private fun GuideActivity.showSleepSettingTimes() {
	binding.chartSleepSetting.tvSleepSettingSleepTime.text = userSelectedSleepTime
	binding.chartSleepSetting.tvSleepSettingWakeUpTime.text = userSelectedWakeUpTime
}
