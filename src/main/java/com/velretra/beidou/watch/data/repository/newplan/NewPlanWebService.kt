/*
 * Declares the Retrofit endpoints for sport plans: each is a POST resolved against the base URL of
 * the Retrofit instance that creates it, and returns a Call carrying a ServerResultData wrapper.
 * The form-encoded methods send their arguments as fields named in @Field, while getPlanLibrary
 * sends no fields.
 */
package com.velretra.beidou.watch.data.repository.newplan

import com.velretra.base.data.repository.BaseWebService
import com.velretra.base.model.ServerResultData
import com.velretra.beidou.watch.data.model.newplan.ActionList
import com.velretra.beidou.watch.data.model.newplan.TrainCalendarData
import com.velretra.beidou.watch.data.model.newplan.TrainPlanLibrary
import com.velretra.beidou.watch.data.model.newplan.UserTrainPlanData
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface NewPlanWebService : BaseWebService {

    @POST ("sportPlan/getPlanLibrary")
    fun getPlanLibrary(): Call<ServerResultData<List<TrainPlanLibrary>>>

    @POST("sportPlan/getCalendarUserTrainPlan")
    @FormUrlEncoded
    fun getCalendarUserTrainPlan(
        @Field("startDate") startDate: String,
        @Field("endDate") endDate: String
    ): Call<ServerResultData<List<UserTrainPlanData>>>

    @POST("sportPlan/getSportTrainByDate")
    @FormUrlEncoded
    fun getSportTrainByDate(
        @Field("startDate") startDate: String,
        @Field("endDate") endDate: String
    ): Call<ServerResultData<List<TrainCalendarData>>>

    @POST("sportPlan/addSportTrain")
    @FormUrlEncoded
    fun addSportTrain(@FieldMap hiking: Map<String, @JvmSuppressWildcards Any>): Call<ServerResultData<Any>>

    @POST("sportPlan/getActionListByType")
    @FormUrlEncoded
    fun getActionListByType(
        @Field("customize") customize: Int,
        @Field("actionTypeId") actionTypeId: Int,
        @Field("keyWord") keyWord: String?
    ): Call<ServerResultData<List<ActionList>>>
}
