/*
 * Callback contract reporting a parsed BleResponse on success or an error message.
 */
package com.velretra.beidou.watch.ble.dispatch

import com.velretra.beidou.watch.ble.response.BleResponse

interface IBleResponseCallBack {
    fun onSuccess(response: BleResponse)
    fun onFail(error: String)
}
