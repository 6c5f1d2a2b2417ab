/*
 * Fetches today's home summary from the server for the bound master device, stores it on the
 * fragment, and then redraws the UI on the main thread.
 */
package com.velretra.beidou.watch.fragment.main

import android.util.Log
import com.velretra.beidou.watch.ble.BoundDeviceManager
import com.velretra.beidou.watch.data.model.HomeBasicDataNew
import com.velretra.beidou.watch.data.repository.HomeDataRepository
import com.velretra.common.utils.DateUtils
import java.util.Date

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun StateFragment.loadHomeData() {
    try {
        val homeDataRepository = HomeDataRepository.getInstance()
        val date = DateUtils.getTimeText("yyyy-MM-dd", Date())
        // With no master device, an empty address and an empty name are sent.
        val mac = BoundDeviceManager.masterDevice?.address ?: ""
        val name = BoundDeviceManager.masterDevice?.name ?: ""
        val result = homeDataRepository.getHomeDataByServerNew(date, mac, name)
        val info: HomeBasicDataNew? = result.info
        // A null info keeps the previous homeBasicDataNew, but the UI is still refreshed.
        if (info != null) {
            homeBasicDataNew = info
        }
        CoroutineScope(Dispatchers.Main).launch {
            refreshUI()
        }
    } catch (e: Exception) {
        Log.e("StateFragment", "获取首页数据异常:$e")
    }
}
