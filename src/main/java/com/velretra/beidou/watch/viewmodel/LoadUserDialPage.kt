/*
 * Fetches one page of the user's own dials and posts it to watchSkinUserList.
 */
package com.velretra.beidou.watch.viewmodel

import com.velretra.beidou.watch.ble.BaseDeviceInfo
import com.velretra.beidou.watch.data.repository.WatchSkinRepository

fun WatchSkinViewModel.loadUserDialPage(device: BaseDeviceInfo?, pageSize: Int, pageNum: Int) {
        val callMwcInfoResultDeal = watchSkinUserList
        // A device whose name contains TA3000 is queried as model TA3000, whatever its own model
        // field holds.
        val model = if (device?.name?.contains("TA3000") == true) {
            "TA3000"
        } else {
            device?.model
        }
        // Posts null when there is no model to query.
        callMwcInfoResultDeal.postValue(
            model?.let {
                WatchSkinRepository.instance.getUserDial(
                    it,
                    pageSize,pageNum
                )
            }
        )

    }
