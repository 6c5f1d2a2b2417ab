package com.velretra.beidou.watch.data.retrofit.taobao

import com.velretra.common.utils.RetrofitUtils
import retrofit2.Retrofit

/**
 * Builds the Retrofit of the Taobao time service, whose answers are plain JSON.
 */
object TaoBaoRetrofitUtils {
    fun getRetrofit(): Retrofit = Retrofit.Builder()
        .baseUrl(TaoBaoRetrofitCreator.BASE_URL)
        .addConverterFactory(RetrofitUtils.FastJsonConverterFactory)
        .build()
}
