/*
 * Reads the watch's firmware and board versions over the config channel. getBleBytes sends a
 * single-byte request. parseBleObject takes four 4-byte fields from the reply, starting at offset
 * 1, and turns each into text through parseVersion.
 */
package com.velretra.beidou.watch.data.model

import com.velretra.beidou.watch.ble.model.BleChannelType
import com.velretra.beidou.watch.ble.model.IBleData
import com.velretra.common.utils.toUnsignedInt

import java.nio.ByteBuffer

class BleVersionInfo : IBleData() {

    override var responseCode: Int? = null

    var bootloaderVersionCode: String = ""// uint32_t

    var applicationVersionCode: String = ""// uint32_t

    var softDeviceVersionCode: String = ""// uint32_t

    /**
     * pcb版本代码
     */
    var pcbVersionCode: String = ""

    override var requestCode: Int? = 135

    /**
     * Stays true until parseBleObject has read all four fields.
     */
    override var isError: Boolean = true

    override val type: BleChannelType get() {
        return BleChannelType.CONFIG
    }

    override fun getBleBytes(deviceName: String): ByteArray {
        return byteArrayOf(7)
    }

    /**
     * Byte 0 of the reply is skipped. A reply shorter than 17 bytes makes copyOfRange throw before
     * isError is cleared.
     */
    override fun parseBleObject(bytes: ByteArray, deviceName: String): IBleData {
        bootloaderVersionCode = parseVersion(
            bytes = ByteBuffer.wrap(bytes.copyOfRange(1, 5)).array()
        )
        applicationVersionCode = parseVersion(
            bytes = ByteBuffer.wrap(bytes.copyOfRange(5, 9)).array()
        )
        softDeviceVersionCode = parseVersion(
            bytes = ByteBuffer.wrap(bytes.copyOfRange(9, 13)).array()
        )
        pcbVersionCode = parseVersion(
            bytes = ByteBuffer.wrap(bytes.copyOfRange(13, 17)).array()
        )
        isError = false
        return this
    }

    private fun parseVersion(bytes: ByteArray): String {
        // Reads the field with the last byte first: bytes 05 02 01 03 become V3.1.2B5, with each
        // byte passed through toUnsignedInt.
        return if (bytes.size == 4) {
            String.format(
                "V%d.%d.%dB%d",
                bytes[3].toUnsignedInt(),
                bytes[2].toUnsignedInt(),
                bytes[1].toUnsignedInt(),
                bytes[0].toUnsignedInt()
            )
        } else {
            ""
        }
    }

    override fun toString(): String {
        return "BleVersionInfo(bootloaderVersionCode='$bootloaderVersionCode', applicationVersionCode='$applicationVersionCode', softDeviceVersionCode='$softDeviceVersionCode', pcbVersionCode='$pcbVersionCode')"
    }
}
