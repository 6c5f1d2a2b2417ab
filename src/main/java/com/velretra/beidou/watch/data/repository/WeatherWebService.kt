/*
 * Declares the form-encoded POST that asks for weather by city name, sending the city as the
 * namecn field, or an empty value when no city is given.
 */
package com.velretra.beidou.watch.data.repository

import com.velretra.base.data.repository.BaseWebService
import com.velretra.base.model.ServerResultData
import com.velretra.beidou.watch.data.model.Weather
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface WeatherWebService : BaseWebService {
    @FormUrlEncoded
    @POST("weather/getWeather")
    fun getWeather(
        @Field("namecn") city: String = ""
    ): Call<ServerResultData<Weather>>
}
