/*
 * Fetches weather for a city from the shared WeatherRepository on a background coroutine and
 * exposes the full server result through read-only LiveData. Each getWeather call posts one new
 * result, which replaces the previous value for observers.
 */
package com.velretra.beidou.watch.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.velretra.base.model.ServerResultData
import com.velretra.base.reactive.BaseReactiveViewModel
import com.velretra.beidou.watch.data.model.Weather
import com.velretra.beidou.watch.data.repository.WeatherRepository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WeatherViewModel : BaseReactiveViewModel() {
    private val _serverResultWeather: MutableLiveData<ServerResultData<Weather>> =
        MutableLiveData()
    val serverResultWeather: LiveData<ServerResultData<Weather>> = _serverResultWeather

    /**
     * 获取天气数据
     */
    fun getWeather(city: String) {
        CoroutineScope(Dispatchers.IO).launch {
            // postValue is needed here, not setValue, because this runs on an IO thread rather
            // than the main thread.
            _serverResultWeather.postValue(WeatherRepository.instance.getWeather(city))
        }
    }
}
