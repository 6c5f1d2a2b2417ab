package com.velretra.beidou.watch.activity.guide

private suspend fun GuideActivity.setUpMasterWatch() {
	setDeviceAsMaster()
	addWatchToListAndDatabase()
	// The page switch runs on the main thread, after the watch is set as master and stored.
	withMain {
		displaySystemPermissionPage()
	}
}
