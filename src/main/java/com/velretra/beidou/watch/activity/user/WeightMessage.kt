package com.velretra.beidou.watch.activity.user

import com.velretra.common.message.KMessageCenter

class WeightMessage(private val weight:Float) {

    fun send() {
        // Posts the weight as a Float under tag 775, separate from the water count.
        KMessageCenter.buildMessage()
            .setTag(775)
            .setData(weight)
            .post()
    }
}
