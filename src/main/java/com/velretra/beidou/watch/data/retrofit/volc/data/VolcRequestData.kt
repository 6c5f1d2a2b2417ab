package com.velretra.beidou.watch.data.retrofit.volc.data

class VolcRequestData {

    /**
     * 用于对话的BOT ID。
     */
    var model:String = ""

    /**
     * 一个 list， 可以包含不同角色的消息，包括系统 (system)、用户 (user)、AI 助手 (assistant) 和工具 (tool)。
     */
    var messages:MutableList<MessageParam>? = mutableListOf()

    /**
     * 是否使用流式调用。
     * True，调用流式调用接口。
     */
    var stream:Boolean = false

    /**
     * 流式调用选项。
     */
    var stream_options:StreamOptionsParam? = null

    /**
     * 输出的最大 token 数。
     */
    var max_tokens:Int = 4096

    /**
     * stream_options is left out, so a logged request does not show whether usage was asked for.
     */
    override fun toString(): String {
        return "model=$model,stream=$stream,max_tokens=$max_tokens,messages=$messages"
    }
}
