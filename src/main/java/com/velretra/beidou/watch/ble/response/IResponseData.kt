/*
 * Declares a read-only byte array holding a response's raw data.
 */
package com.velretra.beidou.watch.ble.response

interface IResponseData {
    val data:ByteArray
}
