/*
 * One generated token with its bytes, log probability and top candidates; lists start empty,
 * scalars start null.
 */
package com.velretra.beidou.watch.data.retrofit.volc.data

/**
 * 模型当前生成token的概率。
 */
class TokenLogprob {

    var token:String? = null

    var bytes:MutableList<Int>? = mutableListOf()

    var logprob:Float? = null

    /**
     * top_logprobs：生成当前token时最可能的候选token。
     */
    var top_logprobs:MutableList<TopLogprob>? = mutableListOf()
}
