/*
 * Holds integer event ids, counted upward from a private base of zero.
 */
package com.velretra.base.message

class BaseEventMessage {
    companion object {
        private const val EVENT_ID_BASE = 0
        const val EVENT_LOGIN_OFF = EVENT_ID_BASE + 1

    }
}
