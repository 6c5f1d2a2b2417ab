/*
 * Declares the Retrofit endpoints for sport plans: listing, details, upload, enrolment, daily
 * result reporting, history, abandoning, deleting and creation. Each method only builds a Call
 * whose payload is wrapped in ServerResultData, and the caller decides when to execute or enqueue
 * it. All methods are form-encoded POSTs except createTrainingPlan, which is multipart.
 */
package com.velretra.beidou.watch.data.repository

import com.velretra.base.data.repository.BaseWebService
import com.velretra.base.model.ServerResultData
import com.velretra.beidou.watch.data.model.SportPlanDetailInfoOfPlanId
import com.velretra.beidou.watch.data.model.SportPlanDetailInfoOfUserPlanId
import com.velretra.beidou.watch.data.model.SportPlanListItemInfo
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * Stops Kotlin from emitting wildcard generics such as Map<String, ? extends Object>, which
 * Retrofit rejects in parameter types.
 */
@JvmSuppressWildcards
interface SportPlanWebService : BaseWebService {

    /**
     * Retrofit refuses a form-encoded request with no fields, so the placeHolder field, sent empty
     * by default, keeps this call valid; getHistory uses the same approach.
     */
    @FormUrlEncoded
    @POST("sportPlan/getSportPlan")
    fun getSportPlanList(@Field("placeHolder") placeholder: String = ""): Call<ServerResultData<List<SportPlanListItemInfo>>>

    @FormUrlEncoded
    @POST("sportPlan/getSportPlanDes")
    fun getSportPlanDetailInfo(@Field("planId") planId: Int): Call<ServerResultData<SportPlanDetailInfoOfPlanId>>

    /**
     * Same endpoint as getSportPlanDetailInfo, but sends userPlanId instead of planId and parses
     * the reply into a different model.
     */
    @FormUrlEncoded
    @POST("sportPlan/getSportPlanDes")
    fun getUserPlanDetailInfo(@Field("userPlanId") userPlanId: Int): Call<ServerResultData<SportPlanDetailInfoOfUserPlanId>>

    @FormUrlEncoded
    @POST("sportPlan/uploadSportPlan")
    fun uploadSportPlan(@Field("planTitle") planTitle: Int,
                   @Field("planDes") planDes: Int,
                   @Field("planCycle") planCycle: Int,
                   @Field("planMileage") planMileage: Int,
                   @Field("dailyAdvice") dailyAdvice: Int): Call<ServerResultData<String>>

    /**
     * Optional fields default to empty strings, so they are still sent as empty values rather than
     * left out.
     */
    @FormUrlEncoded
    @POST("userSportPlan/addUserSportPlan")
    fun addSportPlan(@Field("planId") planId: Int,
                     @Field("planBegin") beginTime: String = "",
                     @Field("remind") isNotify: Int,
                     @Field("hint") notifyTime: String = "",
                     @Field("md5") md5: String = ""): Call<ServerResultData<String>>

    /**
     * Each map entry becomes one form field carrying its value's string form; Retrofit throws if a
     * key or value is null.
     */
    @FormUrlEncoded
    @POST("userSportPlan/updateActivityResult")
    fun updateDailyTrainPlanResult(@FieldMap trainPlanResult: Map<String, Any>): Call<ServerResultData<Any>>

    @FormUrlEncoded
    @POST("userSportPlan/getHistory")
    fun getHistory(@Field("placeHolder") placeholder: String = ""): Call<ServerResultData<List<SportPlanListItemInfo>>>

    @FormUrlEncoded
    @POST("sportPlan/abandonSportPlan")
    fun abandonPlan(@Field("userPlanId") userPlanId: Int): Call<ServerResultData<String>>

    @FormUrlEncoded
    @POST("sportPlan/deleteSportPlan")
    fun deletePlan(@Field("planId") planId: Int): Call<ServerResultData<String>>

    /**
     * The Part annotations carry no names, so each argument must be a MultipartBody.Part that
     * already holds its own form name.
     */
    @Multipart
    @POST("sportPlan/addSportPlan")
    fun createTrainingPlan(@Part cycle: MultipartBody.Part,
                           @Part dailyAdvice: MultipartBody.Part,
                           @Part describe: MultipartBody.Part,
                           @Part img: MultipartBody.Part,
                           @Part mileage: MultipartBody.Part,
                           @Part name: MultipartBody.Part,
                           @Part sportCycle: MultipartBody.Part): Call<ServerResultData<Any>>



}
