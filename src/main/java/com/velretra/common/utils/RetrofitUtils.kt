package com.velretra.common.utils

import android.content.Context
import com.alibaba.fastjson.JSON
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * The app's one Retrofit, built by [init] at start (App.initApp) with the app's interceptors; the
 * repositories create their web services from [retrofit].
 *
 * Base URL setting: when the system property `app.base.url` is set, its value replaces the base
 * URL that init is given, e.g. `-Dapp.base.url=http://127.0.0.1:8080/api_service/` points the app
 * at a server on this machine. Without it the given URL is used.
 *
 * Answers are parsed with fastjson, so @JSONField names hold, into the type the service method
 * declares (ServerResultData{result, remark, info} with info typed as declared).
 */
object RetrofitUtils {
    const val BASE_URL_PROPERTY = "app.base.url"

    private var instance: Retrofit? = null

    val retrofit: Retrofit
        @JvmName("retrofit") get() = instance ?: throw IllegalStateException("RetrofitUtils.init has not run")

    fun getRetrofit(): Retrofit = retrofit

    fun init(context: Context, baseUrl: String, interceptors: List<Interceptor>) {
        val client = OkHttpClient.Builder().apply { interceptors.forEach { addInterceptor(it) } }.build()
        instance = Retrofit.Builder()
            .baseUrl(System.getProperty(BASE_URL_PROPERTY) ?: baseUrl)
            .client(client)
            .addCallAdapterFactory(PublicCallAdapterFactory)
            .addConverterFactory(FastJsonConverterFactory)
            .build()
    }

    /** Reads each answer body with fastjson into the declared type. */
    object FastJsonConverterFactory : Converter.Factory() {
        override fun responseBodyConverter(
            type: Type,
            annotations: Array<out Annotation>,
            retrofit: Retrofit
        ): Converter<ResponseBody, *> = Converter<ResponseBody, Any?> { body ->
            body.use { JSON.parseObject<Any?>(it.string(), type) }
        }
    }

    /**
     * Hands every Call out as a [PublicCall]. BaseRepository runs calls by reflection, and the JVM,
     * unlike Android's runtime, refuses reflective access to Retrofit's package-private call class.
     */
    private object PublicCallAdapterFactory : CallAdapter.Factory() {
        override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
            if (getRawType(returnType) != Call::class.java) return null
            @Suppress("UNCHECKED_CAST")
            val next = retrofit.nextCallAdapter(this, returnType, annotations) as CallAdapter<Any?, Call<Any?>>
            return object : CallAdapter<Any?, Call<Any?>> {
                override fun responseType(): Type = next.responseType()
                override fun adapt(call: Call<Any?>): Call<Any?> = PublicCall(next.adapt(call))
            }
        }
    }

    /** A Call that only forwards to Retrofit's own. */
    class PublicCall<T>(private val delegate: Call<T>) : Call<T> by delegate {
        override fun clone(): Call<T> = PublicCall(delegate.clone())
    }
}
