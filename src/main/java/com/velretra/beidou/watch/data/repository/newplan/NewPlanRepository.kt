/*
 * Wraps the sport-plan web calls in suspend functions that run on the IO dispatcher and return
 * typed server results. Each function gives the shared NewPlanWebService proxy, the name of the
 * service method of the same name, and its arguments to the inherited execute. It then casts the
 * untyped result to the ServerResultData type the caller expects. Callers reach one shared
 * repository through getInstance.
 */
package com.velretra.beidou.watch.data.repository.newplan

import com.alibaba.fastjson.JSONObject
import com.velretra.base.data.repository.BaseRepository
import com.velretra.base.model.ServerResultData
import com.velretra.beidou.watch.data.model.newplan.ActionList
import com.velretra.beidou.watch.data.model.newplan.AddTrainPlanData
import com.velretra.beidou.watch.data.model.newplan.TrainCalendarData
import com.velretra.beidou.watch.data.model.newplan.TrainPlanLibrary
import com.velretra.beidou.watch.data.model.newplan.UserTrainPlanData
import com.velretra.common.utils.RetrofitUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NewPlanRepository private constructor() : BaseRepository() {

    companion object {
        val TAG = "NewPlanRepository"

        private var instance :NewPlanRepository? = null
        fun getInstance() : NewPlanRepository {
            // The first check skips the lock once the instance exists; the second check, inside
            // synchronized, stops two racing threads from each building one.
            return instance?: synchronized(this){
                instance?: NewPlanRepository().also { instance = it }
            }
        }

    }
    /**
     * Built once per repository from the shared Retrofit instance; since the constructor is
     * private and only getInstance calls it, every request goes through this one proxy.
     */
    private val newPlanWebService: NewPlanWebService = RetrofitUtils.retrofit.create(NewPlanWebService::class.java)


    /**
     * 获取训练计划
     */
    suspend fun getPlanLibrary(): ServerResultData<MutableList<TrainPlanLibrary>> {
        // Dispatchers.IO keeps the network call off the caller's thread; the cast outside cannot
        // check the generic type argument at runtime, so a payload of another shape shows up only
        // when its elements are read.
        return withContext(Dispatchers.IO) {
            execute(newPlanWebService, "getPlanLibrary")
        } as ServerResultData<MutableList<TrainPlanLibrary>>
    }


    suspend fun getCalendarUserTrainPlan(
    startDate: String?,
    endDate: String?
    ): ServerResultData<MutableList<UserTrainPlanData>> {
        return withContext(Dispatchers.IO) {
            execute(newPlanWebService, "getCalendarUserTrainPlan", startDate, endDate)
        } as ServerResultData<MutableList<UserTrainPlanData>>
    }

    suspend fun getSportTrainByDate(
        startDate: String?,
        endDate: String?
    ): ServerResultData<MutableList<TrainCalendarData>> {
        return withContext(Dispatchers.IO) {
            execute(newPlanWebService, "getSportTrainByDate",startDate, endDate)
        } as ServerResultData<MutableList<TrainCalendarData>>
    }

    suspend fun addSportTrain(
        trainPlanData: AddTrainPlanData
    ): ServerResultData<JSONObject> {
        return withContext(Dispatchers.IO) {
            execute(newPlanWebService, "addSportTrain",trainPlanData)
        } as ServerResultData<JSONObject>
    }

    suspend fun  getActionListByType(
    ): ServerResultData<MutableList<ActionList>> {
        return withContext(Dispatchers.IO) {
            // Every call sends customize 1, actionTypeId 0 and an empty keyWord; callers cannot
            // choose other values.
            execute(newPlanWebService, "getActionListByType",1,0,"")
        } as ServerResultData<MutableList<ActionList>>

    }


}
