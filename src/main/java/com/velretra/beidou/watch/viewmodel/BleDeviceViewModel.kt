/*
 * Logs, then hands a bound BLE device entity to the BleInfoRepository singleton.
 */
package com.velretra.beidou.watch.viewmodel

import android.util.Log

import com.velretra.base.reactive.BaseReactiveViewModel
import com.velretra.beidou.watch.data.repository.BleInfoRepository
import com.velretra.beidou.watch.database.entity.BleEntity

class BleDeviceViewModel : BaseReactiveViewModel() {

    /**
     * No dispatcher is chosen here, so the caller's coroutine context applies.
     */
    suspend fun saveBoundDeviceInfo(
        entity: BleEntity
    ) {
        Log.d(TAG, "Save connected device info in IO.....")
        BleInfoRepository.getInstance().saveBoundDeviceInfo(entity)
    }

}
