/*
 * Posts the weight through KMessageCenter tagged EVENT_WEIGHT_INFO_CHANGE_NET; each send posts a
 * new message.
 */
package com.velretra.beidou.watch.activity.user

import com.velretra.beidou.watch.message.EventMessage
import com.velretra.common.message.KMessageCenter

class WeightMessage(private val weight:Float) {

    fun send() {
        KMessageCenter.buildMessage()
            .setTag(EventMessage.EVENT_WEIGHT_INFO_CHANGE_NET)
            .setData(weight)
            .post()
    }
}
