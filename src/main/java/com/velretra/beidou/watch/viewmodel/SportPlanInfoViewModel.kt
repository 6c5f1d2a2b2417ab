/*
 * Exposes sport-plan server calls and train-plan transfer to the watch for the UI. Each server
 * function launches a coroutine that calls the SportPlanRepository singleton and posts its
 * ServerResultData into its own LiveData for observers. The watch functions instead work on the
 * bound master device cast to Watch900. writeTrainPlanToWatch is a suspend function that must run
 * inside a coroutine. It requests addresses, erases old results, writes flash and switches
 * notification, in that order, reporting progress through a callback.
 */
package com.velretra.beidou.watch.viewmodel

import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.velretra.base.model.ServerResultData
import com.velretra.base.reactive.BaseReactiveViewModel
import com.velretra.beidou.watch.ble.BaseDeviceInfo
import com.velretra.beidou.watch.ble.BoundDeviceManager
import com.velretra.beidou.watch.ble.devicemodule.Watch900
import com.velretra.beidou.watch.ble.flash.FlashManager
import com.velretra.beidou.watch.ble.flash.FlashProgressListener
import com.velretra.beidou.watch.data.model.BleTrainPlanInfo
import com.velretra.beidou.watch.data.model.RequestOfDailyTrainResult
import com.velretra.beidou.watch.data.model.SportPlanDetailInfoOfPlanId
import com.velretra.beidou.watch.data.model.SportPlanDetailInfoOfUserPlanId
import com.velretra.beidou.watch.data.model.SportPlanListItemInfo
import com.velretra.beidou.watch.data.model.SportPlanSyncInfo
import com.velretra.beidou.watch.data.repository.SportPlanRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SportPlanInfoViewModel : BaseReactiveViewModel() {
    /**
     * Each LiveData is created lazily on first access. postValue is used so results can be set
     * from the background coroutine.
     */
    val planListLiveData by lazy { MutableLiveData<ServerResultData<List<SportPlanListItemInfo>>>() }
    val planHistoryLiveData by lazy { MutableLiveData<ServerResultData<List<SportPlanListItemInfo>>>() }
    val planDetailLiveData by lazy { MutableLiveData<ServerResultData<SportPlanDetailInfoOfPlanId>>() }
    val userPlanDetailLiveData by lazy { MutableLiveData<ServerResultData<SportPlanDetailInfoOfUserPlanId>>() }
    val addPlanLiveData by lazy { MutableLiveData<ServerResultData<String?>>() }
    val abandonPlanLiveData by lazy { MutableLiveData<ServerResultData<String?>>() }
    val sportResultUpdateLiveData by lazy { MutableLiveData<ServerResultData<Any>>() }
    val createPlanLiveData by lazy { MutableLiveData<ServerResultData<Any>>() }
    val deletePlanLiveData by lazy { MutableLiveData<ServerResultData<String?>>() }

    fun addUserPlan(info: SportPlanSyncInfo) = launchIO {
        addPlanLiveData.postValue(SportPlanRepository.getInstance().addUserSportPlan(info.planId, info.beginTime, info.isNotify, info.notifyTime, info.md5))
    }

    fun getSportPlanList() = launchIO {
        planListLiveData.postValue(SportPlanRepository.getInstance().getSportPlanList())
    }

    /**
     * A userPlantId above 0 selects the user-plan detail. Otherwise plantId's detail goes to
     * planDetailLiveData, even when plantId is still the default -1. Example: (5, 0) posts plan 5
     * to planDetailLiveData, while (5, 3) posts user plan 3 to userPlanDetailLiveData.
     */
    fun getSportPlanDetailInfoById(plantId: Int = -1, userPlantId: Int = -1) = launchIO {
        if (userPlantId <= 0) {
            planDetailLiveData.postValue(SportPlanRepository.getInstance().getDetailInfoByPlanId(plantId))
        } else {
            userPlanDetailLiveData.postValue(SportPlanRepository.getInstance().getDetailInfoByUserPlanId(userPlantId))
        }
    }

    fun getHistory() = launchIO {
        planHistoryLiveData.postValue(SportPlanRepository.getInstance().getSportHistory())
    }

    fun updateDailySportResult(info: RequestOfDailyTrainResult) = launchIO {
        sportResultUpdateLiveData.postValue(SportPlanRepository.getInstance().updateSportResult(info))
    }

    fun abandonSportPlan(userPlanId: Int) = launchIO {
        abandonPlanLiveData.postValue(SportPlanRepository.getInstance().abandonPlan(userPlanId))
    }

    fun createSportPlan(cycle: String, dailyAdvice: String, describe: String, path: String, mileage: String, name: String, sportCycle: String) = launchIO {
        createPlanLiveData.postValue(SportPlanRepository.getInstance().createPlan(cycle, dailyAdvice, describe, path, mileage, name, sportCycle))
    }

    fun deleteSportPlan(planId: Int) = launchIO {
        deletePlanLiveData.postValue(SportPlanRepository.getInstance().deletePlan(planId))
    }

    /**
     * 将训练计划写入手表
     * @param bleTrainPlanInfo  Train plan info pack to send to device
     * @param onProgress  Callback for transfer progress info: 0~1F
     */
    suspend fun writeTrainPlanToWatch(bleTrainPlanInfo: BleTrainPlanInfo, device: BaseDeviceInfo, onProgress: (Float) -> Unit) {
        val flashManager = FlashManager()
        // Progress is reported in tenths: steps 1 to 3 report 0.1, 0.2 and 0.3 before the flash
        // write starts.
        val totalStep = 10
        try {
            // 1. 获取训练计划存储地址
            val requestFlashWriteAddress = (BoundDeviceManager.getMasterDevice() as Watch900).requestFlashWriteAddress()
            onProgress(1F / totalStep)
            val planWriteAddress = requestFlashWriteAddress.address

            // 2. Request the erase address of the previously stored train plan result
            val tpResultEraseAddress = (BoundDeviceManager.getMasterDevice() as Watch900).requestTPResultEraseAddress()
            // A null erase address skips both the log and the erase step, but progress still
            // advances.
            if (tpResultEraseAddress != null) {
                Log.d(TAG, "训练计划结果擦除地址：" + tpResultEraseAddress.address)
            }
            onProgress(2F / totalStep)

            // 3. 开始擦除计划结果Flash块
            if (tpResultEraseAddress != null) {
                val startEraseAddress = tpResultEraseAddress.address
                // Reserves one slot per day plus one, 24 units each. Example: 7 days gives (7 + 1)
                // * 24 = 192.
                val eraseMemoryLength = (bleTrainPlanInfo.dayDataList.size + 1) * 24
                // Notice: Flash type -> trainPlanResult == 4
                flashManager.eraseFlashData(4, startEraseAddress, eraseMemoryLength, device)
            }
            onProgress(3F / totalStep)

            // 4. 开始写入训练计划
            flashManager.writeFlashData(0x00, planWriteAddress, bleTrainPlanInfo.allByteArray, BoundDeviceManager.getMasterDevice(), object : FlashProgressListener {
                override fun onFlashProgress(progress: Float) {
                    // Write progress is scaled by 9/100 and added to the 0.3 already reached.
                    onProgress((3F / totalStep) + (progress * 9 / 100))
                }

            })

            // 5. 开始通知手表计划是否可用
            (BoundDeviceManager.getMasterDevice() as Watch900).switchTrainPlanNotify(bleTrainPlanInfo.enableNotify, true)
            // Reaching 1F means every step completed without throwing.
            onProgress(1F)
        } catch (e: Exception) {
            Log.e(TAG, "Train plan write to watch error, Reason = " + e)
            e.printStackTrace()
        }
    }

    fun clearWatchTrainPlanInfo(onFinish: ((Boolean) -> Unit)) {
        launchIO {
            val result = (BoundDeviceManager.getMasterDevice() as Watch900).clearCurrentTrainPlanData()
            // The result is handed to onFinish on the main dispatcher so the callback can update
            // the UI directly.
            withContext(Dispatchers.Main) {
                onFinish(result)
            }
        }
    }
}
