/*
 * Holds a WeChat grant record for a device, with explicit JSON keys; the key qrticket is mapped
 * onto qrUrl.
 */
package com.velretra.beidou.watch.data.model

import com.alibaba.fastjson.annotation.JSONField

class SportWechatGrant {

    @JSONField(name = "id")
    var id = 0

    @JSONField(name = "modelId")
    var modelId = 0

    @JSONField(name = "deviceId")
    var deviceId = ""

    @JSONField(name = "mac")
    var mac = ""

    @JSONField(name = "userId")
    var userId = ""

    @JSONField(name = "qrticket")
    var qrUrl = ""

}
