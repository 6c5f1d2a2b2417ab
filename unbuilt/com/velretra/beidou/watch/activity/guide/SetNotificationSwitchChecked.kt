package com.velretra.beidou.watch.activity.guide

import com.velretra.beidou.watch.R

private fun GuideActivity.setNotificationSwitchChecked(id: Int) {
	// Only ever turns a switch on, and unknown ids change nothing.
	when (id) {
		R.id.constraint_qq -> {
			binding.chartMsg.switchQq.isChecked = true
		}

		R.id.constraint_wechat -> {
			binding.chartMsg.switchWechat.isChecked = true
		}

		R.id.constraint_ding -> {
			binding.chartMsg.switchDing.isChecked = true
		}

		R.id.constraint_weibo -> {
			binding.chartMsg.switchWeibo.isChecked = true
		}

		R.id.constraint_tiktok -> {
			binding.chartMsg.switchTiktok.isChecked = true
		}
	}
}
