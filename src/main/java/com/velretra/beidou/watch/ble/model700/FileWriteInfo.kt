/*
 * Sends a chunk of file content as the request body unchanged and treats any reply as success.
 */
package com.velretra.beidou.watch.ble.model700

import com.velretra.beidou.watch.ble.model.BleChannelType
import com.velretra.beidou.watch.ble.model.IBleData

class FileWriteInfo(
    var fileData: ByteArray
) : IBleData() {


    override var requestCode: Int? = 49

    override var responseCode: Int? = null

    override var isError: Boolean = true

    override fun getBleBytes(deviceName: String): ByteArray {
       return fileData;
    }

    override fun parseBleObject(bytes: ByteArray, deviceName: String): IBleData {
        // The reply bytes are not checked, so isError turns false whenever a response is parsed.
        isError = false;
        return this
    }

    override val type: BleChannelType get() {
        return BleChannelType.UART
    }

    companion object {
        val TAG: String = FileWriteInfo::class.java.simpleName
    }

}
