/*
 * Process-wide repository that fetches and uploads home-screen data through HomeDataWebService.
 * Each suspend method switches to Dispatchers.IO, hands the service, a method name and the
 * arguments to the inherited execute, and casts the result to the expected ServerResultData type.
 * Callers get the single instance from getInstance or instance.
 */
package com.velretra.beidou.watch.data.repository

import android.util.Log
import com.velretra.base.data.repository.BaseRepository
import com.velretra.base.model.ServerResultData
import com.velretra.beidou.watch.ble.model.MainDayData
import com.velretra.beidou.watch.ble.modelProtoBuf.MainDayData2000
import com.velretra.beidou.watch.data.model.DailyInfo
import com.velretra.beidou.watch.data.model.HomeBasicDataNew
import com.velretra.beidou.watch.data.model.medal.MedalInfo
import com.velretra.common.utils.RetrofitUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HomeDataRepository private constructor() : BaseRepository() {
    companion object {
        const val TAG = "HomeDataRepository"

        private var INSTANCE: HomeDataRepository? = null
        val instance: HomeDataRepository @JvmName("instance") get() = getInstance()

        fun getInstance(): HomeDataRepository {
            // The unlocked check returns an existing instance quickly. The second check inside the
            // lock stops two threads that both saw null from each building a repository.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: HomeDataRepository().also { INSTANCE = it }
            }
        }
    }

    /**
     * Built once, when the singleton is constructed, and reused by every call below.
     */
    private val webService: HomeDataWebService = RetrofitUtils.getRetrofit()
        .create(HomeDataWebService::class.java)

    /**
     * The cast checks only the outer ServerResultData class at run time, because generics are
     * erased. A wrong payload type would surface later, when data is read.
     */
    suspend fun getHomeDataByServerNew(date: String,watchMac: String,watchName: String): ServerResultData<HomeBasicDataNew> =
        withContext(Dispatchers.IO) {
            Log.d("getBasicDataNew", "date=${date}, watchMac=${watchMac}, watchName=${watchName}")
            // funName is matched as a string, so the compiler does not catch a renamed method
            // in HomeDataWebService. The arguments must follow that method's parameter order.
            execute(
                webService = webService,
                funName = "getBasicDataNew",
                date,watchMac,watchName
            ) as ServerResultData<HomeBasicDataNew>
        }

    suspend fun getDailyData(type: String, startDate: String, endDate: String): ServerResultData<DailyInfo> =
        withContext(Dispatchers.IO) {
            execute(
                webService = webService,
                funName = "getDailyData",
                type, startDate, endDate
            ) as ServerResultData<DailyInfo>
        }

    suspend fun uploadMainDayData(mainDayData: MainDayData): ServerResultData<Any> =
        withContext(Dispatchers.IO) {
            execute(
                webService = webService,
                funName = "uploadMainDayData",
                mainDayData
            ) as ServerResultData<Any>
        }

    /**
     * Takes the protobuf MainDayData2000 model but names the same uploadMainDayData service method
     * as the method above.
     */
    suspend fun uploadMainDayData2000(mainDayData: MainDayData2000): ServerResultData<Any> =
        withContext(Dispatchers.IO) {
            execute(
                webService = webService,
                funName = "uploadMainDayData",
                mainDayData
            ) as ServerResultData<Any>
        }

    suspend fun getUserMedalNew(): ServerResultData<MedalInfo> =
        withContext(Dispatchers.IO) {
            execute(
                webService = webService,
                funName = "getUserMedalNew"
            ) as ServerResultData<MedalInfo>
        }

    //已读
    suspend fun readMedal(userChallengeId: String, userMedalId: String): ServerResultData<Any> =
        withContext(Dispatchers.IO) {
            execute(
                webService = webService,
                funName = "readMedal",
                userChallengeId, userMedalId
            ) as ServerResultData<Any>
        }
}
