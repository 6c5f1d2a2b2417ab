/*
 * Streaming options for a chat request; usage reporting is off by default.
 */
package com.velretra.beidou.watch.data.retrofit.volc.data

class StreamOptionsParam {
//    是否在响应消息中包含用量。
    var include_usage: Boolean = false
}
