/*
 * Declares the Retrofit endpoints for the watch's health data: three uploads that post a
 * caller-built map as form fields, and queries that post a single date or a start/end range and
 * get a typed ServerResultData back. Each method only builds a Call, and nothing is sent until the
 * caller executes or enqueues it. The Hr, Pressure and Bos paths are each shared by a range method
 * and a single-day method that send different fields and decode different models.
 */
package com.velretra.beidou.watch.data.repository

import com.velretra.base.data.repository.BaseWebService
import com.velretra.base.model.ServerResultData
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
import com.velretra.beidou.watch.data.model.Vo2max
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface HealthInfoWebService : BaseWebService {
    @FormUrlEncoded
    @POST("healthInfo/uploadHealthData")
    fun uploadHealthData(@FieldMap hiking: MutableMap<String, Any?>):
            Call<ServerResultData<Any>>

    @FormUrlEncoded
    @POST("healthInfo/addUserCheckup")
    fun addUserCheckup(@FieldMap hiking: MutableMap<String, Any?>):
            Call<ServerResultData<Any>>


    @FormUrlEncoded
    @POST("healthInfo/addSleep")
    fun addSleep(@FieldMap hiking: MutableMap<String, Any?>):
            Call<ServerResultData<Any>>

    @FormUrlEncoded
    @POST("healthInfo/getHr")
    fun getHr(
        @Field("startDate") startDate: String?,
        @Field("endDate") endDate: String?,
    ): Call<ServerResultData<HRInfo?>>

    /**
     * Posts to the same getHr path as getHr but sends one date field instead of a range. The
     * response is decoded as DayHRInfo rather than HRInfo, so the model that comes back depends on
     * which method the caller picks.
     */
    @FormUrlEncoded
    @POST("healthInfo/getHr")
    fun getDayHr(
        @Field("date") date: String?,
    ): Call<ServerResultData<DayHRInfo?>>


    /**
     * Range counterpart of getDayPressure at the same path. Only the posted fields and the decoded
     * type differ.
     */
    @FormUrlEncoded
    @POST("healthInfo/getPressure")
    fun getPressure(
        @Field("startDate") startDate: String?,
        @Field("endDate") endDate: String?,
    ): Call<ServerResultData<PressureInfo>>


    @FormUrlEncoded
    @POST("healthInfo/getPressure")
    fun getDayPressure(
        @Field("date") date: String?,
    ): Call<ServerResultData<DayPressureInfo?>>

    @FormUrlEncoded
    @POST("healthInfo/getBos")
    fun getBos(@Field("startDate") startDate: String?,
               @Field("endDate") endDate: String?,
    ): Call<ServerResultData<BosInfo>>

    /**
     * Same pairing as getBos: one date field instead of a range, decoded as DayBosInfo.
     */
    @FormUrlEncoded
    @POST("healthInfo/getBos")
    fun getDayBos(@Field("date") date: String?,
    ): Call<ServerResultData<DayBosInfo>>

    /**
     * Unlike the Hr, Pressure and Bos range queries, this query and the ones below take non-null
     * dates, so Kotlin makes callers supply both bounds.
     */
    @FormUrlEncoded
    @POST("healthInfo/getSleepByRange")
    fun getSleepByRange(
        @Field("startDate") startDate: String,
        @Field("endDate") endDate: String,
    ): Call<ServerResultData<SleepWeekData>>

    /**
     * The only sleep query that accepts a null date. A null date is left out of the form.
     */
    @FormUrlEncoded
    @POST("healthInfo/getSleepByDate")
    fun getSleepByDate(@Field("date") date: String?): Call<ServerResultData<SleepResultData>>

    @FormUrlEncoded
    @POST("healthInfo/getBasicHr")
    fun getBasicHr(
        @Field("startDate") startDate: String,
        @Field("endDate") endDate: String,
    ): Call<ServerResultData<BasicHRInfo?>>


    //获取血乳酸配速
    @FormUrlEncoded
    @POST("healthInfo/queryLactate")
    fun queryLactatePace(
        @Field("startDate") startDate: String,
        @Field("endDate") endDate: String,
    ): Call<ServerResultData<Lactate>>

    //获取配速预测
    @FormUrlEncoded
    @POST("healthInfo/queryForecast")
    fun queryForecast(
        @Field("startDate") startDate: String,
        @Field("endDate") endDate: String,
    ): Call<ServerResultData<ForecastInfo?>>

    //获取最大摄氧量
    @FormUrlEncoded
    @POST("healthInfo/queryVo2max")
    fun queryVo2max(
        @Field("startDate") startDate: String,
        @Field("endDate") endDate: String,
    ): Call<ServerResultData<Vo2max>>

    @FormUrlEncoded
    @POST("healthInfo/queryTrainingLoad")
    fun queryTrainingLoad(
        @Field("startDate") startDate: String,
        @Field("endDate") endDate: String,
    ): Call<ServerResultData<TrainingLoad?>>

    @FormUrlEncoded
    @POST("healthInfo/queryFitnessAge")
    fun queryFitnessAge(
        @Field("startDate") startDate: String,
        @Field("endDate") endDate: String,
    ): Call<ServerResultData<FitnessAge>>

    @FormUrlEncoded
    @POST("healthInfo/queryStaminaLevel")
    fun queryStaminaLevel(
        @Field("startDate") startDate: String,
        @Field("endDate") endDate: String,
    ): Call<ServerResultData<StaminaLevel>>

    //获取训练状态
    @FormUrlEncoded
    @POST("healthInfo/queryTrainingStatus")
    fun queryTrainingStatus(
        @Field("startDate") startDate: String,
        @Field("endDate") endDate: String,
    ): Call<ServerResultData<TrainingStatus>>

    @POST("healthInfo/queryBodyStatus")
    fun queryBodyStatus():Call<ServerResultData<HealthBodyInfo>>
}
