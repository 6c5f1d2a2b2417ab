package com.velretra.beidou.watch.data.retrofit.volc.data

/**
 * top_logprobs：生成当前token时最可能的候选token。
 */
class TopLogprob {

    /**
     * token：当前token的内容。
     */
    var token:String? = null

    /**
     * bytes：返回token对应的utf-8的ascii码。
     */
    var bytes:MutableList<Int>? = mutableListOf()

    /**
     * logprob：模型当前生成token的概率。
     */
    var logprob:Float? = null
}
