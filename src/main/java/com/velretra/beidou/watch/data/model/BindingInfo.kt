/*
 * Holds a user's binding record: user id, phone with area code, and linked qq, wexin and webo
 * accounts. isBound checks one of them by a type code.
 */
package com.velretra.beidou.watch.data.model

import com.alibaba.fastjson.annotation.JSONField

class BindingInfo {
    /**
     * platformId has no JSON mapping here and starts at -1.
     */
    var platformId = -1

    @JSONField(name = "userId")
    var userId = ""

    @JSONField(name = "areaCode")
    var areaCode: String? = ""

    @JSONField(name = "phone")
    var userPhone: String? = ""

    @JSONField(name = "qq")
    var qq: String? = ""

    @JSONField(name = "wexin")
    var wechat: String? = ""

    @JSONField(name = "webo")
    var weibo: String? = ""

    // 区分绑定的手机号或者第三方账号(0:wechat 1:qq 2:weibo 默认user phone)
    fun isBound(type: Int): Boolean {
        var isBinding = false
        when (type) {
            // Third-party accounts count as bound when their field is non-null and non-empty, with
            // no format check.
            0 -> if (!wechat.isNullOrEmpty()) {
                isBinding = true
            }
            1 -> if (!qq.isNullOrEmpty()) {
                isBinding = true
            }
            2 -> if (!weibo.isNullOrEmpty()) {
                isBinding = true
            }
            else -> if (!userPhone.isNullOrEmpty() && userPhone!!.length == 11) {
                isBinding = true
            }
        }
        return isBinding
    }
}
