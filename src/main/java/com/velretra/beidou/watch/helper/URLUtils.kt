package com.velretra.beidou.watch.helper

import java.net.URLEncoder

object URLUtils {

    /**
     * Appends each param with a value as name=value, URL-encoded, after "?" (or "&" when the url
     * already has a query). Null values are left out.
     */
    fun buildUrlWithParams(url: String, params: Map<String, Any?>): String {
        val query = params.entries.filter { it.value != null }
            .joinToString("&") { encode(it.key) + "=" + encode(it.value.toString()) }
        if (query.isEmpty()) return url
        val separator = when {
            url.endsWith("?") || url.endsWith("&") -> ""
            url.contains("?") -> "&"
            else -> "?"
        }
        return url + separator + query
    }

    private fun encode(text: String): String = URLEncoder.encode(text, "UTF-8")
}
