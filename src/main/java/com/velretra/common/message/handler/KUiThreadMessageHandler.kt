/*
 * Posts a subscription's deliveries to the main looper, first after the head message's delay and
 * then every interval while its repeat count lasts. Each delivery goes through
 * KDefaultMessageHandler. Unlike the async handler, it never blocks the caller.
 */
package com.velretra.common.message.handler

import android.os.Handler
import android.os.Looper
import com.velretra.common.message.KMessage
import com.velretra.common.message.KSubscription

/**
 * UI thread messages handler.
 */
class KUiThreadMessageHandler : KMessageHandler {
    /**
     * 默认处理器.
     */
    private val messageHandler = KDefaultMessageHandler()

    /**
     * 主线程处理器
     */
    private val uiHandler = Handler(Looper.getMainLooper())

    override fun handleMessage(subscription: KSubscription) {
        // The delay is taken at post time; the runnable rereads the head whenever it runs.
        val msg: KMessage = subscription.getKMessage()
        uiHandler.postDelayed(object : Runnable {
            override fun run() {
                if (subscription.isInvalid) {
                    return
                }
                val msg: KMessage? = subscription.getKMessage()
                if (msg != null) {
                    var repeat = msg.repeat
                    if (repeat > 0) {
                        messageHandler.handleMessage(subscription)
                        // With repeat 2, the first run delivers, stores 1 and reposts; the second
                        // delivers, KSubscription polls the message, and posting stops.
                        repeat--
                        if (repeat > 0) {
                            //设置新的重复次数
                            msg.repeat = repeat
                            //如果是重复消息，重复执行处理
                            uiHandler.postDelayed(this, msg.interval.toLong())
                        }
                    }
                }
            }
        }, msg.delay.toLong())
    }
}
