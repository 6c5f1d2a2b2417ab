/*
 * Holds the raw byte array of a Bluetooth response in a mutable field.
 */
package com.velretra.beidou.watch.ble.response

class BleResponse(var result:ByteArray) {
}
