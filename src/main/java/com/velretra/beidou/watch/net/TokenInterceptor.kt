/*
 * Rewrites each outgoing request so that its "token" header holds the current user's stored token.
 * The header is left out when there is no user or the token is null or empty.
 */
package com.velretra.beidou.watch.net

import com.velretra.beidou.watch.database.AppDatabase
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * https http 请求时插入 token
 *
 */
class TokenInterceptor: Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        val requestBuilder: Request.Builder = request.newBuilder()
        // Removing the header first keeps a caller-supplied token from being sent alongside or
        // instead of the stored one.
        requestBuilder.removeHeader("token")
        // runBlocking holds the calling OkHttp thread until the database read ends, so the header
        // is decided before the request is built.
        runBlocking {
            AppDatabase.getDatabase().getUserInfoDao().getCurrentUserInfo()?.let { userInfo ->
                userInfo.token?.let { token ->
                    if (token.isNotEmpty())
                        requestBuilder.addHeader("token", token)
                }
            }
        }

        val newRequest: Request = requestBuilder.build()
        return chain.proceed(newRequest)
    }
}
