/*
 * Carries the phone, app and watch details sent with user feedback; both overrides only delegate
 * to the parent, and their annotations keep them out of JSON output.
 */
package com.velretra.beidou.watch.data.model

import com.alibaba.fastjson.annotation.JSONField
import com.velretra.base.data.RetrofitEntity
import java.io.UnsupportedEncodingException

class FeedBackData : RetrofitEntity {
    var termVersion: String = "" //手机系统版本
    var termModel: String = "" //手机型号
    var appVersion: String = "" //app版本
    var phone: String = ""
    var describe: String = ""
    var watchModel: String = ""//手表设备名

    // 不参与 JSON 序列化
    @JSONField(serialize = false)
    @Throws(UnsupportedEncodingException::class)
    override fun convertToMap(): Map<String, Any> {
        return super.convertToMap()
    }

    /**
     * Without this, fastjson would read this is-prefixed method as a boolean property and emit it.
     */
    @JSONField(serialize = false)
    override fun isRemoveNullValue(): Boolean {
        return super.isRemoveNullValue()
    }
}
