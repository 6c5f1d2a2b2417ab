package com.velretra.common.net.interceptor

import okhttp3.Interceptor
import okhttp3.Response

/**
 * An interceptor that looks at each answer's text: it hands the response, the request URL and the
 * body text to [intercept] and returns what that gives back. The body is read through a peek, so
 * the caller still gets it whole. Answers that are not text (files, maps, images) pass untouched.
 */
abstract class NetResponseInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        val contentType = response.body?.contentType()
        if (contentType != null && contentType.type != "text" && !contentType.subtype.contains("json")) {
            return response
        }
        val body = response.peekBody(Long.MAX_VALUE).string()
        return intercept(response, request.url.toString(), body)
    }

    abstract fun intercept(response: Response, url: String, body: String): Response
}
