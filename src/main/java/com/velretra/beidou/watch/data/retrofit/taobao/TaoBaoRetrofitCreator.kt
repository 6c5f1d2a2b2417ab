/*
 * Builds one Retrofit instance when the object first loads and creates service proxies from it.
 */
package com.velretra.beidou.watch.data.retrofit.taobao

import retrofit2.Retrofit

object TaoBaoRetrofitCreator {
    const val BASE_URL = "https://api.m.taobao.com/"
    private val retrofit: Retrofit = TaoBaoRetrofitUtils.getRetrofit()

    fun <T> create(serviceClass: Class<T>): T {
        return retrofit.create(serviceClass)
    }
}
