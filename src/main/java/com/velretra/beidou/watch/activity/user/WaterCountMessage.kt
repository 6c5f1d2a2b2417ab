package com.velretra.beidou.watch.activity.user

import com.velretra.common.message.KMessageCenter

class WaterCountMessage(private val waterCount: Int) {

    fun send() {
        // Posts the count under tag 774; receivers must listen on that exact tag.
        KMessageCenter.buildMessage()
            .setTag(774)
            .setData(waterCount)
            .post()
    }
}
