/*
 * Lists the per-token log probability entries for one streamed choice.
 */
package com.velretra.beidou.watch.data.retrofit.volc.data

/**
 * 模型当前生成token的概率。
 */
class ChoiceLogprobs {
    var content: MutableList<TokenLogprob>? = mutableListOf()
}
