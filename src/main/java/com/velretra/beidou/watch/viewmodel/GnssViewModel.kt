/*
 * Runs a GNSS check against a BLE device and publishes that device's isGnssUpdate flag through
 * gnssUpdate.
 */
package com.velretra.beidou.watch.viewmodel

import android.content.Context
import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.velretra.base.reactive.BaseReactiveViewModel
import com.velretra.beidou.watch.ble.BaseDeviceInfo
import com.velretra.beidou.watch.ble.blemodel.GnssBleModel

class GnssViewModel : BaseReactiveViewModel() {

    var gnssUpdate: MutableLiveData<Boolean> = MutableLiveData<Boolean>()


    /**
     * A new GnssBleModel is built on each call, and the flag is read only after checkGnss returns.
     * If anything throws, it is logged and nothing is posted, so observers keep their previous
     * value.
     */
    suspend fun checkGnssUpgrade(context: Context, device: BaseDeviceInfo) {
        val gnssModel = GnssBleModel(context, device)
        try {
            gnssModel.checkGnss()
            gnssUpdate.postValue(device.isGnssUpdate)
        } catch (e: Exception) {
            Log.e(TAG, "checkGnssUpgrade", e)
        }
    }

}
