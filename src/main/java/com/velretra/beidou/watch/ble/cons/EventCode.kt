package com.velretra.beidou.watch.ble.cons

/**
 * description: 事件标志
 */
object EventCode {
    /**
     * Negative, so it cannot be taken for a real MTU, which is always positive.
     */
    val MTU_CHANGE_ILLEGAL = -1001//mtu不合理
}
