/*
 * One chunk of a streamed chat response parsed from JSON, carrying id, model, choices, usage,
 * references and metadata. The JSON key object maps to objectStr through fastjson's JSONField
 * annotation, since object is a Kotlin keyword.
 */
package com.velretra.beidou.watch.data.retrofit.volc.data

import com.alibaba.fastjson.annotation.JSONField

class VolcResultData {

    //本次模型返回的ID。
    var id: String? = null

    //本次请求的模型版本。
    var model:String? = null

    //返回对象的类型。
    @JSONField(name = "object")
    var objectStr:String? = null

    //本次对话创建的时间戳。
    var created:Int? = 0

    /**
     * 返回结果的选择。
     */
    var choices:MutableList<StreamChoice>? = mutableListOf()

    /**
     * 使用情况。
     */
    var bot_usage:BotUsage? = null

    /**
     * 参考文献。
     */
    var references:MutableList<Reference>? = mutableListOf()

    /**
     * 扩展字段。
     */
    var metadata:Metadata? = null

}
