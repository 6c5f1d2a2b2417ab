/*
 * Response model whose nested data object holds the time value t as text.
 */
package com.velretra.beidou.watch.data.retrofit.taobao.data

class TaoBaoTimeResponse {
    var data: Time? = null

    class Time {
        var t: String? = null
    }
}
