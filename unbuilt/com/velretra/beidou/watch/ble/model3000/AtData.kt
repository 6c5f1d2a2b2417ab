package com.velretra.beidou.watch.ble.model3000

import com.velretra.beidou.watch.ble.model.BleChannelType
import com.velretra.beidou.watch.ble.model.IBleData

/**
 * Sends raw bytes on the AT channel, unlike the UART messages here. The request code stays null
 * unless set.
 */
class AtData(var atText: ByteArray): IBleData() {
    companion object {
        const val TAG = "AtData"
    }

    private var requestCode: Int? = null
    private var responseCode: Int? = null
    private var error: Boolean = true

    override fun getRequestCode(): Int? = requestCode

    override fun setRequestCode(code: Int?) {
        requestCode = code
    }

    override fun getResponseCode(): Int? = responseCode

    override fun setResponseCode(code: Int?) {
        responseCode = code
    }

    override fun isError(): Boolean = error

    override fun setError(isError: Boolean) {
        error = isError
    }

    override val type: BleChannelType get() = BleChannelType.AT

    /**
     * Returns the atText array itself, so changing it before sending changes what is sent.
     */
    override fun getBleBytes(deviceName: String): ByteArray = atText

    override fun parseBleObject(bytes: ByteArray, deviceName: String): IBleData {
        setError(false)
        return this
    }

}
