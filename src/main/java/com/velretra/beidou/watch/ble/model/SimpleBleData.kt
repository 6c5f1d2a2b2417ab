/*
 * Wraps a fixed byte array as an outgoing BLE command on a caller-chosen channel; getBleBytes
 * returns those bytes as given and parseBleObject ignores its input, so isError stays true.
 */
package com.velretra.beidou.watch.ble.model

class SimpleBleData(override val type: BleChannelType,
                         private val bytes:ByteArray,
                         override var requestCode: Int? = null,
                         override var responseCode: Int? = null) :IBleData(){
    var realTaskName = "Default"
    override var isError: Boolean = true
    override fun getBleBytes(deviceName: String): ByteArray {
        return bytes
    }

    override fun parseBleObject(bytes: ByteArray, deviceName: String): IBleData {
        return this
    }
}
