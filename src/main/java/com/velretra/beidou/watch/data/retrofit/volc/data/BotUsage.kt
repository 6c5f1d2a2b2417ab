package com.velretra.beidou.watch.data.retrofit.volc.data

/**
 * 使用情况。
 */
class BotUsage {
    /**
     * 模型资源使用情况统计。
     */
    var model_usage:MutableList<ModelUsage>? = mutableListOf()
}
