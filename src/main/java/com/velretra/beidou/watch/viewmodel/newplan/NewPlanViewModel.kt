/*
 * Loads the training plan library, the user's calendar plans and sport records by date from
 * NewPlanRepository into plain fields, then posts true to loadLiveData. Callers run the suspend
 * functions in their own coroutine and read the fields once the flag fires; both loaders share one
 * flag, so it does not tell which load finished.
 */
package com.velretra.beidou.watch.viewmodel.newplan

import androidx.lifecycle.MutableLiveData
import com.velretra.base.model.ServerResultData
import com.velretra.base.reactive.BaseReactiveViewModel
import com.velretra.beidou.watch.data.model.newplan.TrainCalendarData
import com.velretra.beidou.watch.data.model.newplan.TrainPlanLibrary
import com.velretra.beidou.watch.data.model.newplan.UserTrainPlanData
import com.velretra.beidou.watch.data.repository.newplan.NewPlanRepository

class NewPlanViewModel : BaseReactiveViewModel() {

    var libraryData: ServerResultData<List<TrainPlanLibrary>>? = null
    var trainCalendarData: ServerResultData<List<TrainCalendarData>>? = null
    var userTrainPlanData: ServerResultData<List<UserTrainPlanData>>? = null

    val loadLiveData: MutableLiveData<Boolean> by lazy {
        MutableLiveData(false)
    }


    suspend fun getPlanLibrary() {
        libraryData = NewPlanRepository.getInstance().getPlanLibrary()
        loadLiveData.postValue(true)
    }

    /**
     * Both requests run in turn in the caller's coroutine, so the flag is posted only after both
     * results are stored.
     */
    suspend fun getPlanAndSport(startDate: String?, endDate: String?) {
        userTrainPlanData = NewPlanRepository.getInstance()
                .getCalendarUserTrainPlan(
                startDate,
                endDate
        )
        trainCalendarData =
                NewPlanRepository.getInstance().getSportTrainByDate(
                        startDate,
                        endDate
                )
        loadLiveData.postValue(true)
    }
}
