/*
 * One chat message, a role and optional content, used for request messages and streamed deltas.
 */
package com.velretra.beidou.watch.data.retrofit.volc.data

class MessageParam(

    //RequestRole。
    var role:String="",

    //消息的内容。
    var content:String?=null

) {
    override fun toString(): String {
        return "role=$role,content=$content"
    }
}
