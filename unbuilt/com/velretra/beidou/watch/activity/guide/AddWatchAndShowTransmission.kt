package com.velretra.beidou.watch.activity.guide

private suspend fun GuideActivity.addWatchAndShowTransmission(){
	addWatchToListAndDatabase()
	// The transmission page opens only after the watch is stored, and the view work runs on the
	// main thread.
	withMain {
		displayDataTransmissionPage()
	}
}
