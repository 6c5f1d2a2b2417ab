package com.velretra.beidou.watch.data.retrofit.volc.data

/**
 * 模型资源使用情况统计。
 */
class ModelUsage {
    /**
     * 模型名称。
     */
    var name:String? = null

    /**
     * 模型输入 token 个数。
     */
    var prompt_tokens:Int? = null

    /**
     * 模型输出 token 个数。
     */
    var completion_tokens:Int? = null

    /**
     * 语言模型总 token 消耗。
     */
    var total_tokens:Int? = null
}
