/*
 * Fetches weather for a city through one shared repository instance, which runs the
 * WeatherWebService call on the IO dispatcher.
 */
package com.velretra.beidou.watch.data.repository

import com.velretra.base.data.repository.BaseRepository
import com.velretra.base.model.ServerResultData
import com.velretra.beidou.watch.data.model.Weather
import com.velretra.common.utils.RetrofitUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WeatherRepository private constructor() : BaseRepository() {
    //通信对象
    private val webService: WeatherWebService =
        RetrofitUtils.retrofit.create(WeatherWebService::class.java)

    /**
     * Passes the service, the method name as a string and the city to execute, so the string must
     * keep matching WeatherWebService.getWeather; the cast checks only ServerResultData at runtime
     * because the type argument is erased.
     */
    suspend fun getWeather(city: String): ServerResultData<Weather> {
        return withContext(Dispatchers.IO) {
            execute(webService, "getWeather", city) as ServerResultData<Weather>
        }
    }

    companion object {
        //单列
        private var INSTANCE: WeatherRepository? = null
        val instance: WeatherRepository
            /**
             * The unlocked check returns an existing instance cheaply; the second check inside
             * synchronized stops a thread that waited on the lock from building another instance.
             */
            @JvmName("instance") get() {
                INSTANCE?.let {
                    return it
                }
                synchronized(this) {
                    INSTANCE?.let {
                        return it
                    }
                    WeatherRepository().also {
                        INSTANCE = it
                    }
                }
                return INSTANCE as WeatherRepository
            }

        fun getInstance(): WeatherRepository = instance

        const val TAG = "WeatherRepository"
    }
}
