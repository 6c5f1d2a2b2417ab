package com.velretra.common.message.handler

import com.velretra.common.message.KSubscription

/**
 * \@description: 消息处理器接口
 */
interface KMessageHandler {
    /**
     * Message send to subscribers.
     *
     * @param subscription Subscription info.
     */
    fun handleMessage(subscription: KSubscription)
}
