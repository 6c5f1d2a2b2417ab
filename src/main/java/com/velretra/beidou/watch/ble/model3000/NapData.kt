/*
 * Holds a nap's start and end times as strings, and toString prints both.
 */
package com.velretra.beidou.watch.ble.model3000

class NapData(var startTs: String, var endTs: String) {
    override fun toString(): String {
        return "[startTs=$startTs,endTs=$endTs]"
    }
}
