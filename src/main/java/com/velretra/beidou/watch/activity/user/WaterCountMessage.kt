/*
 * Posts the water count through KMessageCenter tagged EVENT_WATER_INFO_CHANGE_NET; every send
 * builds and posts a fresh message.
 */
package com.velretra.beidou.watch.activity.user

import com.velretra.beidou.watch.message.EventMessage
import com.velretra.common.message.KMessageCenter

class WaterCountMessage(private val waterCount: Int) {

    fun send() {
        KMessageCenter.buildMessage()
            .setTag(EventMessage.EVENT_WATER_INFO_CHANGE_NET)
            .setData(waterCount)
            .post()
    }
}
