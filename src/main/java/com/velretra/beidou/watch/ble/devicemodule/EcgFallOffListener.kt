/*
 * Callback reporting the ECG wearing state as a single boolean.
 */
package com.velretra.beidou.watch.ble.devicemodule

interface EcgFallOffListener {
    //佩戴状态返回接口
    fun onEcgFallOffListener(isBoolean: Boolean)
}
