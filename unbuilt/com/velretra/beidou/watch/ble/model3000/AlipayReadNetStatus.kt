package com.velretra.beidou.watch.ble.model3000

import com.velretra.beidou.watch.ble.model.BleChannelType
import com.velretra.beidou.watch.ble.model.IBleData

/**
 * 网络状态
 */
class AlipayReadNetStatus(var state: Int): IBleData() {

    companion object {
        const val TAG = "AlipayReadNetStatus"
    }

    private var requestCode: Int? = 38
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

    override val type: BleChannelType get() = BleChannelType.UART

    override fun getBleBytes(deviceName: String): ByteArray {
        // Only the low 8 bits of state are sent, so 256 goes out as 0.
        return byteArrayOf(state.toByte())
    }

    /**
     * The reply content is ignored. Receiving any reply is what turns the error flag, true by
     * default, to false.
     */
    override fun parseBleObject(bytes: ByteArray, deviceName: String): IBleData {
        setError(false)
        return this
    }
}
