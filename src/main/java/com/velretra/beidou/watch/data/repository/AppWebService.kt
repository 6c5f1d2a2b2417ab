/*
 * Declares the form-encoded POST endpoints that AppRepository calls. Each one returns a Retrofit
 * Call that wraps ServerResultData of the expected payload. The dial/ paths serve the list and
 * detail queries, and the app/ paths accept water and weight uploads.
 */
package com.velretra.beidou.watch.data.repository

import com.velretra.base.data.repository.BaseWebService
import com.velretra.base.model.ServerResultData
import com.velretra.beidou.watch.data.model.app.AppDescInfo
import com.velretra.beidou.watch.data.model.app.AppList
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface AppWebService : BaseWebService {

    @POST("dial/queryJsList")
    @FormUrlEncoded
    fun queryJsList(@FieldMap map: HashMap<String, Any>): Call<ServerResultData<AppList>>

    @POST("dial/queryJsDesc")
    @FormUrlEncoded
    fun queryJsDesc(
        @Field("jsId") jsId: String
    ): Call<ServerResultData<AppDescInfo>>

    @POST("app/uploadWater")
    @FormUrlEncoded
    fun uploadWater(
        @Field("date") date: String,
        @Field("waterCount") waterCount: Int,
        @Field("waterTarget") waterTarget: Int
    ): Call<ServerResultData<Any>>

    /**
     * Weight is sent as text, so the caller decides how it is formatted.
     */
    @POST("app/uploadWeight")
    @FormUrlEncoded
    fun uploadWeight(
        @Field("date") date: String,
        @Field("weight") weight: String
    ): Call<ServerResultData<Any>>


}
