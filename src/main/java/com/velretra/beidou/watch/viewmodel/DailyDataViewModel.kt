/*
 * Fetches daily step, distance, calorie and heart-rate records for a date range from
 * HomeDataRepository and publishes each to its own LiveData. Each getter runs the repository call
 * in a coroutine on the IO dispatcher and posts the result, so observers receive it later on the
 * main thread. The four getters share no state and can be called in any order.
 */
package com.velretra.beidou.watch.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.velretra.base.reactive.BaseReactiveViewModel
import com.velretra.beidou.watch.data.model.DailyInfo
import com.velretra.beidou.watch.data.repository.HomeDataRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DailyDataViewModel: BaseReactiveViewModel() {

    /**
     * Each of these four LiveData holds the latest result of its matching getter and stays empty
     * until that getter succeeds.
     */
    val mDailyStepData = MutableLiveData<DailyInfo>()

    val mDailyMileageData = MutableLiveData<DailyInfo>()

    val mDailyEnergyCostData = MutableLiveData<DailyInfo>()

    val mHeartRateData = MutableLiveData<DailyInfo>()

    /**
     * The first argument to getDailyData selects the metric. Only a successful result with
     * non-null info is posted; otherwise the LiveData keeps its previous value.
     */
    fun getDailyStepData(startDate: String, endDate: String) {
        CoroutineScope(Dispatchers.IO).launch {
            val dailyData = HomeDataRepository.getInstance().getDailyData("step", startDate, endDate)
            if (dailyData.isSuccess) {
                dailyData.info?.let {
                    // The cast throws ClassCastException if info holds another type, which ends
                    // this coroutine without posting.
                    mDailyStepData.postValue(it as DailyInfo)
                }
            }
        }
    }

    fun getDailyMileageData(startDate: String, endDate: String) {
        CoroutineScope(Dispatchers.IO).launch {
            val dailyData =
                HomeDataRepository.getInstance().getDailyData("distance", startDate, endDate)
            if (dailyData.isSuccess) {
                dailyData.info?.let {
                        mDailyMileageData.postValue(it as DailyInfo)
                    Log.e(TAG, "mDailyMileageData = ${mDailyMileageData.value.toString()}")
                }
            }
        }

    }

    fun getDailyEnergyCostData(startDate: String, endDate: String) {
        CoroutineScope(Dispatchers.IO).launch {
            val dailyData =
                HomeDataRepository.getInstance().getDailyData("calorie", startDate, endDate)
            if (dailyData.isSuccess) {
                dailyData.info?.let {
                    mDailyEnergyCostData.postValue(it as DailyInfo)
                }
            }
        }
    }

    fun getDailyHeartRateData(startDate: String, endDate: String) {
        CoroutineScope(Dispatchers.IO).launch {
            val dailyData =
                HomeDataRepository.getInstance().getDailyData("heartRate", startDate, endDate)
            if (dailyData.isSuccess) {
                dailyData.info?.let {
                    mHeartRateData.postValue(it as DailyInfo)
                }
            }
        }
    }
}
