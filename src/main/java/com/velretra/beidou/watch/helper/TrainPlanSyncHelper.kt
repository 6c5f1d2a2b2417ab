/*
 * Sends training-plan results in two directions: a daily result goes to the server through
 * SportPlanRepository, and a plan result goes to the bound watch.
 */
package com.velretra.beidou.watch.helper

import android.util.Log
import com.velretra.beidou.watch.ble.BoundDeviceManager
import com.velretra.beidou.watch.ble.devicemodule.Watch900
import com.velretra.beidou.watch.ble.model.TPResultReadBleData
import com.velretra.beidou.watch.data.model.RequestOfDailyTrainResult
import com.velretra.beidou.watch.data.model.SportPlanHome
import com.velretra.beidou.watch.data.repository.SportPlanRepository
import com.velretra.common.message.KMessageCenter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object TrainPlanSyncHelper {

    const val TAG = "TrainPlanSyncHelper"

    init {
        // Runs once, on first access to the object, and registers it with the message center.
        KMessageCenter.getDefault().register(this)
    }

    fun updateDailyTrainPlanResult(info: RequestOfDailyTrainResult) {
        // Fire-and-forget: each call creates a new IO scope that is never stored, so the caller
        // cannot wait for the outcome or see it.
        CoroutineScope(Dispatchers.IO).launch {
            Log.d(TAG, "Update sport result to server: $info");
            SportPlanRepository.getInstance().updateSportResult(info)
        }
    }

    /**
     * 同步训练计划结果到设备
     * @param planInfo 训练计划
     */
    suspend fun syncTrainPlanResultToServer(
        planInfo: SportPlanHome? = null
    ) {
        // Does nothing unless a plan with a userPlanId is given and the master device name
        // contains TA806 or TA900. Only then is the device cast to Watch900 and sent the plan
        // wrapped in TPResultReadBleData.
        planInfo?.userPlanId?.let {
            if (BoundDeviceManager.getMasterDevice()?.name?.contains("TA806") == true
            || BoundDeviceManager.getMasterDevice()?.name?.contains("TA900") == true
            ) {
                ((BoundDeviceManager.getMasterDevice() as Watch900).syncSportPlanResultData(
                    TPResultReadBleData(planInfo)
                ))
            }
        }
    }
}
