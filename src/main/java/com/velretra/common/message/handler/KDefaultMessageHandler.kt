/*
 * Delivers on the calling thread by delegating to KSubscription.handleMessage, with no delay or
 * repeat.
 */
package com.velretra.common.message.handler

import com.velretra.common.message.KSubscription

/**
 * Messages default handler.
 */
class KDefaultMessageHandler : KMessageHandler {
    override fun handleMessage(subscription: KSubscription) {
        subscription.handleMessage()
    }
}
