/*
 * Declares the single Retrofit endpoint that GnssRepository reaches by the name
 * checkEphemerisUpgrade.
 */
package com.velretra.beidou.watch.data.repository

import com.velretra.base.data.repository.BaseWebService
import com.velretra.base.model.ServerResultData
import com.velretra.beidou.watch.data.model.ephemeris.GnssData
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface GnssWebService :BaseWebService{
    /**
     * Posts mode and type as form fields; GnssRepository passes this method's name as a string, so
     * the two must stay in step.
     */
    @POST("gnss/downloadGnss")
    @FormUrlEncoded
    fun checkEphemerisUpgrade(
        @Field(value = "mode") mode: Int,
        @Field(value = "type") type: Int
    ): Call<ServerResultData<GnssData>>
}
