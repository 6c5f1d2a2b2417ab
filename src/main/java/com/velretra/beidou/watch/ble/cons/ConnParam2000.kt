/*
 * Four connection speed levels, each carrying a number 0 to 3.
 */
package com.velretra.beidou.watch.ble.cons

enum class ConnParam2000(var num: Int) {
    /**
     * low latency
     */
    SPEEDHIGH(0),

    SPEEDMWEDIUM(1),

    SPEEDLOW(2),

    SPEEDLOWWER(3);
}
