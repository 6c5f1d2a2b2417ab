/*
 * Retrofit declaration of the form-encoded POST that returns raw map data for
 * MapRepository.download to write to a file.
 */
package com.velretra.beidou.watch.data.repository

import com.velretra.base.data.repository.BaseWebService
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Streaming

interface MapWebService: BaseWebService {

    @Streaming
    @FormUrlEncoded
    @POST("map/download")
    fun download(@Field("x_min") xMin: Int, @Field("x_max") xMax: Int,
                 @Field("y_min") yMin: Int, @Field("y_max") yMax: Int,
                 @Field("mapType") mapType: Int): Call<ResponseBody>
}
