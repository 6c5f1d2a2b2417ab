/*
 * Minimal contract for BLE tasks: each one exposes only a name.
 */
package com.velretra.beidou.watch.ble.dispatch

interface IBleTask {
    fun getTaskName():String
}
