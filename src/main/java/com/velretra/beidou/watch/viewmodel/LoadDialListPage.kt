/*
 * Fetches one page of the dial list for the device's model and posts it to watchSkinListNew.
 */
package com.velretra.beidou.watch.viewmodel

import com.velretra.beidou.watch.ble.BaseDeviceInfo
import com.velretra.beidou.watch.data.repository.WatchSkinRepository

fun WatchSkinViewModel.loadDialListPage(device: BaseDeviceInfo?, pageSize: Int, pageNum: Int) {
        val model = device?.model
        val callMwcInfoResultDeal = watchSkinListNew
        // Posts null without calling the repository when the device or its model is null.
        callMwcInfoResultDeal.postValue(
            model?.let { WatchSkinRepository.instance.getWatchSkinListNew(it, pageSize,pageNum) }
        )

    }
