/*
 * Declares a Retrofit POST call that fetches a timestamp through the mtop getTimestamp API.
 */
package com.velretra.beidou.watch.data.retrofit.taobao.service

import com.velretra.beidou.watch.data.retrofit.taobao.data.TaoBaoTimeResponse
import retrofit2.Call
import retrofit2.http.POST

interface TaoBaoService {

    @POST("rest/api3.do?api=mtop.common.getTimestamp")
    fun getTaoBaoTime(
    ): Call<TaoBaoTimeResponse>

}
