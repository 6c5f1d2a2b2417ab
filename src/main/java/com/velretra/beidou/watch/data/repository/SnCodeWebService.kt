/*
 * Declares two form-encoded POST endpoints that return Retrofit Calls wrapped in ServerResultData;
 * SnCodeRepository refers to them by the strings checkSN and getWatchSn.
 */
package com.velretra.beidou.watch.data.repository

import com.velretra.base.data.repository.BaseWebService
import com.velretra.base.model.ServerResultData
import com.velretra.beidou.watch.data.model.SnInfo
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface SnCodeWebService: BaseWebService {

    @POST("sn/checkSN")
    @FormUrlEncoded
    fun checkSN(@Field("mac") mac: String,
                @Field("sn") sn: String):Call<ServerResultData<SnInfo>>

    @FormUrlEncoded
    @POST("watchTest/getWatchSn")
    fun getWatchSn(@Field("bleMac") bleMac: String,
                   @Field("watchType") watchType: String):Call<ServerResultData<String>>
}
