package com.velretra.beidou.watch.data.retrofit.volc.data

/**
 * 返回结果的选择。
 */
class StreamChoice {

    /**
     * 该元素在 choices 中的索引。
     */
    var index:Int?=0

    /**
     * 模型停止生成 token 的原因。
     */
    var finish_reason:String? = null

    /**
     * 流式返回内容。
     */
    var delta:MessageParam?=null

    /**
     * 模型当前生成token的概率。
     */
    var logprobs:ChoiceLogprobs?=null
}
