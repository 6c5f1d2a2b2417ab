package com.velretra.beidou.watch.ble.model

/**
 * Asks the watch to start or stop its find-watch alert. The 4-byte frame holds 0x16, then 0x01 to
 * start or 0x02 to stop, then two zero bytes. It is built once at construction, and replies are
 * ignored.
 */
data class BleFindWatchRequest(
    val start: Boolean = true,
) : IBleData() {
    override val type: BleChannelType get() {
        return BleChannelType.CONTROL
    }

    override var requestCode: Int? = null

    override var responseCode: Int? = null

    override var isError: Boolean = true

    private val requestBytes: ByteArray = ByteArray(4).apply {
        set(0, 0x16)
        set(1, if (start) 0x01 else 0x02)
    }


    @Override
    override fun getBleBytes(deviceName: String): ByteArray {
        return requestBytes
    }


    @Override
    override fun parseBleObject(bytes: ByteArray, deviceName: String): IBleData {
        return this
    }
}
