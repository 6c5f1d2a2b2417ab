/*
 * Callback reporting whether saving an ECG result succeeded, with an integer id.
 */
package com.velretra.beidou.watch.ble.devicemodule

interface EcgSaveListener {
    //保存心电结果回调
    fun onEcgSaveListener(isSuccess: Boolean, id: Int)
}
