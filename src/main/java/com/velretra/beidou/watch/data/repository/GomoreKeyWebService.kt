/*
 * Declares the one Retrofit endpoint behind GomoreKeyRepository.getWatchGoMore.
 */
package com.velretra.beidou.watch.data.repository

import com.velretra.base.data.repository.BaseWebService
import com.velretra.base.model.ServerResultData
import com.velretra.beidou.watch.data.model.GomoreKeyInfo
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface GomoreKeyWebService :BaseWebService{
    /**
     * Both values go out as form fields under their own names; this method's name must match the
     * string GomoreKeyRepository passes to execute.
     */
    @POST("watchTest/getWatchGoMore")
    @FormUrlEncoded
    fun getWatchGoMore(
        @Field(value = "watchMcu") watchMcu: String,
        @Field(value = "watchType") watchType: String
    ): Call<ServerResultData<GomoreKeyInfo>>
}
