/*
 * Retrofit endpoints for the home screen: an upload of daily basic data as a form map, queries for
 * basic and daily data, and the medal list with its read marker. HomeDataRepository calls these by
 * method name.
 */
package com.velretra.beidou.watch.data.repository

import com.velretra.base.data.repository.BaseWebService
import com.velretra.base.model.ServerResultData
import com.velretra.beidou.watch.data.model.DailyInfo
import com.velretra.beidou.watch.data.model.HomeBasicDataNew
import com.velretra.beidou.watch.data.model.medal.MedalInfo
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface HomeDataWebService : BaseWebService {

    /**
     * The method name differs from its path, home/uploadBasicData. HomeDataRepository refers to it
     * by the name uploadMainDayData.
     */
    @FormUrlEncoded
    @POST("home/uploadBasicData")
    fun uploadMainDayData(@FieldMap mainDayData: MutableMap<String, Any?>):
            Call<ServerResultData<Any?>>

    @FormUrlEncoded
    @POST("home/getBasicDataNew")
    fun getBasicDataNew(
        @Field("date") date: String,
        @Field("watchMac") watchMac: String,
        @Field("watchName") watchName: String
    ): Call<ServerResultData<HomeBasicDataNew>>

    @FormUrlEncoded
    @POST("home/getDailyData")
    fun getDailyData(
        @Field("type") type: String,
        @Field("startDate") startDate: String,
        @Field("endDate") endDate: String
    ): Call<ServerResultData<DailyInfo>>

    //用户勋章信息
    @POST("home/getUserMedalNew")
    fun getUserMedalNew(): Call<ServerResultData<MedalInfo>>

    /**
     * The only endpoint here under medal/ rather than home/.
     */
    @FormUrlEncoded
    @POST("medal/readMedal")
    fun readMedal(
        @Field("userChallengeId") userChallengeId: String,
        @Field("userMedalId") userMedalId: String
    ): Call<ServerResultData<Any?>>
}
