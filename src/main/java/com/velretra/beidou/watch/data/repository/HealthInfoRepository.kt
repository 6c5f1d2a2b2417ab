/*
 * Wraps a Retrofit-created health web service in suspending calls for uploading health, sleep and
 * checkup data and for reading day and date-range records such as pressure, heart rate, Bos, body
 * status, fitness and training metrics, and sleep. Each method moves to Dispatchers.IO and hands
 * the service, a method-name string and its arguments to the inherited execute. Most methods then
 * cast the result to a typed ServerResultData. The companion object lazily creates one shared
 * repository, and callers reach it only through getInstance or instance.
 */
package com.velretra.beidou.watch.data.repository

import android.util.Log

import com.velretra.base.data.repository.BaseRepository
import com.velretra.base.model.ServerResultData
import com.velretra.beidou.watch.ble.model.HealthBodyData
import com.velretra.beidou.watch.data.model.BasicHRInfo
import com.velretra.beidou.watch.data.model.BosInfo
import com.velretra.beidou.watch.data.model.DayBosInfo
import com.velretra.beidou.watch.data.model.DayHRInfo
import com.velretra.beidou.watch.data.model.DayPressureInfo
import com.velretra.beidou.watch.data.model.FitnessAge
import com.velretra.beidou.watch.data.model.ForecastInfo
import com.velretra.beidou.watch.data.model.HRInfo
import com.velretra.beidou.watch.data.model.HealthBodyInfo
import com.velretra.beidou.watch.data.model.Lactate
import com.velretra.beidou.watch.data.model.PressureInfo
import com.velretra.beidou.watch.data.model.SleepResultData
import com.velretra.beidou.watch.data.model.SleepWeekData
import com.velretra.beidou.watch.data.model.StaminaLevel
import com.velretra.beidou.watch.data.model.TrainingLoad
import com.velretra.beidou.watch.data.model.TrainingStatus
import com.velretra.beidou.watch.data.model.UserCheckup
import com.velretra.beidou.watch.data.model.Vo2max
import com.velretra.common.utils.RetrofitUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The private constructor leaves the companion's getInstance as the only place an instance is
 * created.
 */
class HealthInfoRepository private constructor() : BaseRepository() {
    /**
     * The service is built once from the shared RetrofitUtils.retrofit when the repository is
     * constructed, and every call below reuses it.
     */
    private val webService: HealthInfoWebService =
        RetrofitUtils.retrofit.create(HealthInfoWebService::class.java)

    suspend fun uploadHealthData(healthData: HealthBodyData): ServerResultData<Any> =
        withContext(Dispatchers.IO) {
            // The generic argument is erased at runtime, so this cast checks only that the result
            // is a ServerResultData. A payload of another type would fail where the data is read,
            // not here.
            execute(webService, "uploadHealthData", healthData) as ServerResultData<Any>
        }

    suspend fun getDayPressure(date: String): ServerResultData<DayPressureInfo?> =
        withContext(Dispatchers.IO) {
            // The date string is passed through unchanged; its format is not checked in this
            // class.
            execute(webService, "getDayPressure", date) as ServerResultData<DayPressureInfo?>
        }

    suspend fun getPressure(
        startDate: String,
        endDate: String
    ): ServerResultData<PressureInfo?> =
        withContext(Dispatchers.IO) {
            // The start and end dates are passed in that order, with no check here that start
            // precedes end.
            execute(webService, "getPressure", startDate, endDate) as ServerResultData<PressureInfo?>
        }

    suspend fun getDayHr(date: String): ServerResultData<DayHRInfo?> =
        withContext(Dispatchers.IO) {
            execute(webService, "getDayHr", date) as ServerResultData<DayHRInfo?>
        }

    suspend fun getHr(startDate: String, endDate: String): ServerResultData<HRInfo?> =
        withContext(Dispatchers.IO) {
            execute(webService, "getHr", startDate, endDate) as ServerResultData<HRInfo?>
        }


    suspend fun getBasicHr(startDate: String, endDate: String): ServerResultData<BasicHRInfo?> =
        withContext(Dispatchers.IO) {
            execute(webService, "getBasicHr", startDate, endDate) as ServerResultData<BasicHRInfo?>
        }

    suspend fun getDayBos(date: String): ServerResultData<DayBosInfo?> =
        withContext(Dispatchers.IO) {
            execute(webService, "getDayBos", date) as ServerResultData<DayBosInfo?>
        }

    suspend fun getBos(startDate: String, endDate: String): ServerResultData<BosInfo?> =
        withContext(Dispatchers.IO) {
            execute(webService, "getBos", startDate, endDate) as ServerResultData<BosInfo?>
        }

    suspend fun queryBodyStatus(): ServerResultData<HealthBodyInfo?> =
        withContext(Dispatchers.IO) {
            // This call sends no arguments, so only the service name reaches execute.
            execute(webService, "queryBodyStatus") as ServerResultData<HealthBodyInfo?>
        }

    suspend fun queryFitnessAge(startDate: String, endDate: String): ServerResultData<FitnessAge?> =
        withContext(Dispatchers.IO) {
            execute(webService, "queryFitnessAge", startDate, endDate) as ServerResultData<FitnessAge?>
        }

    suspend fun queryStaminaLevel(
        startDate: String,
        endDate: String
    ): ServerResultData<StaminaLevel?> =
        withContext(Dispatchers.IO) {
            execute(webService, "queryStaminaLevel", startDate, endDate) as ServerResultData<StaminaLevel?>
        }

    suspend fun queryTrainingLoad(
        startDate: String,
        endDate: String
    ): ServerResultData<TrainingLoad?> =
        withContext(Dispatchers.IO) {
            execute(webService, "queryTrainingLoad", startDate, endDate) as ServerResultData<TrainingLoad?>
        }

    suspend fun queryTrainingStatus(
        startDate: String,
        endDate: String
    ): ServerResultData<TrainingStatus?> =
        withContext(Dispatchers.IO) {
            execute(webService, "queryTrainingStatus", startDate, endDate) as ServerResultData<TrainingStatus?>
        }

    suspend fun queryVo2max(startDate: String, endDate: String): ServerResultData<Vo2max?> =
        withContext(Dispatchers.IO) {
            execute(webService, "queryVo2max", startDate, endDate) as ServerResultData<Vo2max?>
        }

    suspend fun queryLactate(startDate: String, endDate: String): ServerResultData<Lactate?> =
        withContext(Dispatchers.IO) {
            // The name handed to execute is "queryLactatePace", which differs from this Kotlin
            // method's own name.
            execute(webService, "queryLactatePace", startDate, endDate) as ServerResultData<Lactate?>
        }

    suspend fun queryForecast(
        startDate: String,
        endDate: String
    ): ServerResultData<ForecastInfo?> =
        withContext(Dispatchers.IO) {
            execute(webService, "queryForecast", startDate, endDate) as ServerResultData<ForecastInfo?>
        }

    suspend fun addSleep(data: SleepResultData): ServerResultData<Any?> =
        withContext(Dispatchers.IO) {
            // Logs the whole sleep payload through its toString at debug level before sending it.
            Log.d(TAG, "addSleep: $data")
            // Unlike the typed getters, there is no cast here; execute's result is returned
            // directly as ServerResultData<Any?>.
            execute(webService, "addSleep", data)
        }

    suspend fun getSleepByDate(date: String): ServerResultData<SleepResultData?> =
        withContext(Dispatchers.IO) {
            execute(webService, "getSleepByDate", date) as ServerResultData<SleepResultData?>
        }

    suspend fun getSleepByRange(
        startDate: String,
        endDate: String
    ): ServerResultData<SleepWeekData?> =
        withContext(Dispatchers.IO) {
            execute(webService, "getSleepByRange", startDate, endDate) as ServerResultData<SleepWeekData?>
        }

    suspend fun addUserCheckup(data: UserCheckup): ServerResultData<Any?> =
        withContext(Dispatchers.IO) {
            // Like addSleep, this returns execute's result without a cast, but it does not log the
            // payload.
            execute(webService, "addUserCheckup", data)
        }

    companion object {
        const val TAG = "HealthInfoRepository"

        /**
         * This stays null until the first getInstance call and then holds the single shared
         * repository.
         */
        private var INSTANCE: HealthInfoRepository? = null
        val instance: HealthInfoRepository @JvmName("instance") get() = getInstance()

        fun getInstance(): HealthInfoRepository {
            // An existing instance is returned without taking the lock. Only the first callers go
            // through the synchronized block.
            return INSTANCE ?: synchronized(this) {
                // The second null check inside the lock means two threads that both saw null still
                // end up with one repository.
                INSTANCE ?: HealthInfoRepository().also { INSTANCE = it }
            }
        }
    }

}
