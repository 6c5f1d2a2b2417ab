/*
 * Holds device version, chip and model details, filled either by decoding a raw UART reply or from
 * a protobuf DeviceInfo message. getBleBytes builds a 256-byte request carrying the header, and
 * parseBleObject decodes the reply into these fields in place and returns the same instance.
 * getDeviceInfo2000 instead copies from the protobuf message, leaving bootloader, update algorithm
 * and second chip ID empty. Both paths split a version into major, minor, patch and build bytes,
 * but in opposite byte orders and with different formats.
 */
package com.velretra.beidou.watch.data.model

import android.util.Log
import com.velretra.base.getString
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.ble.model.BleChannelType
import com.velretra.beidou.watch.ble.model.IBleData
import com.velretra.beidou.watch.proto.BleResponseOuterClass
import com.velretra.common.utils.toBinaryByteArray
import com.velretra.common.utils.toUnsignedInt
import java.nio.ByteBuffer
import java.nio.ByteOrder

class DeviceInfo : IBleData() {
    val TAG: String = "DeviceInfo"
    /**
     * Stays true until parseBleObject decodes a full payload; getDeviceInfo2000 never changes it.
     */
    override var isError = true
    override var requestCode: Int? = null
    override var responseCode: Int? = null
    var bootloaderVersionCode: String = ""
    var applicationVersionCode: String = ""
    var updateAlgorithmVersionCode: String = ""
    var pcbVersionCode: String = ""
    var chipId1: String = ""
    var chipId2: String = ""
    var model: String = ""
    var protocolVersion: Int = 1//协议版本


    override val type = BleChannelType.UART

    override fun getBleBytes(deviceName: String): ByteArray {
        val bytes = ByteArray(256)
        // command header for the base device info request
        val index = 135589.toBinaryByteArray()
        System.arraycopy(index, 0, bytes, 0, index.size)
        return bytes
    }

    override fun parseBleObject(
        bytes: ByteArray,
        deviceName: String,
    ): IBleData {
        // The reply needs 37 bytes: 4 leading bytes skipped, then four 4-byte versions, two 4-byte
        // chip IDs, 5 model bytes and a 4-byte protocol version; shorter input leaves this object
        // unchanged with isError true.
        if (bytes.size < 4 + 33) {
            return this
        }
        val copy = bytes.copyOfRange(4, 4 + 33)
        // A payload whose every byte is zero counts as no data and also returns without touching
        // any field.
        if (copy.contentEquals(ByteArray(copy.size))) {
            return this
        }
        this.bootloaderVersionCode =
            parseVersion(ByteBuffer.wrap(bytes.copyOfRange(4, 8)).array())
        this.applicationVersionCode =
            parseVersion(ByteBuffer.wrap(bytes.copyOfRange(8, 12)).array())
        this.updateAlgorithmVersionCode =
            parseVersion(ByteBuffer.wrap(bytes.copyOfRange(12, 16)).array())
        this.pcbVersionCode =
            parseVersion(ByteBuffer.wrap(bytes.copyOfRange(16, 20)).array())

        // Read as signed little-endian ints, so bytes FF FF FF FF give "-1".
        this.chipId1 = ByteBuffer.wrap(bytes.copyOfRange(20, 24)).order(ByteOrder.LITTLE_ENDIAN)
            .int.toString()
        this.chipId2 = ByteBuffer.wrap(bytes.copyOfRange(24, 28)).order(ByteOrder.LITTLE_ENDIAN)
            .int.toString()
        // Zero padding within the 5 bytes stays in the string as NUL characters.
        this.model = String(bytes.copyOfRange(28, 33), Charsets.UTF_8)
        Log.d(TAG, "model: $model")
        this.protocolVersion = ByteBuffer.wrap(bytes.copyOfRange(33, 4 + 33))
            .order(ByteOrder.LITTLE_ENDIAN).int
        this.isError = false

        return this
    }

    private fun parseVersion(bytes: ByteArray): String {
        if (bytes.size == 4) {
            // The last byte is the major part, so bytes 02 00 01 03 format as "V3.1.0B2".
            return String.format(
                "V%d.%d.%dB%d",
                bytes[3].toUnsignedInt(),
                bytes[2].toUnsignedInt(),
                bytes[1].toUnsignedInt(),
                bytes[0].toUnsignedInt()
            )
        }
        return ""
    }

    override fun toString(): String {
        return "BaseDeviceInfo(" +
                "bootloaderVersionCode='$bootloaderVersionCode', " +
                "applicationVersionCode='$applicationVersionCode', " +
                "updateAlgorithmVersionCode='$updateAlgorithmVersionCode', " +
                "pcbVersionCode='$pcbVersionCode', " +
                "chipId1='$chipId1', " +
                "chipId2='$chipId2', " +
                "model='$model', " +
                "protocolVersion='$protocolVersion')"
    }

    fun getDeviceInfo2000(deviceInfo: BleResponseOuterClass.BleResponse.DeviceInfo,) {
        bootloaderVersionCode = ""
        applicationVersionCode = getVersionString(deviceInfo.appVersion)
        updateAlgorithmVersionCode = ""
        pcbVersionCode = deviceInfo.pcbVersion.toString()
        chipId1 = deviceInfo.chipId
        chipId2 = ""
        model = deviceInfo.model
        protocolVersion = deviceInfo.protocalVersion
    }

    /**
     * Little-endian packing puts the lowest byte first, so 0x04030201 yields major 1, minor 2,
     * patch 3, build 4 before formatting with the version_4 resource.
     */
    fun getVersionString(versionValue: Int): String = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(versionValue).array().let { bytes ->
        val major = bytes[0].toUnsignedInt()
        val minor = bytes[1].toUnsignedInt()
        val patch = bytes[2].toUnsignedInt()
        val build = bytes[3].toUnsignedInt()
        getString(R.string.version_4).format(major, minor, patch, build)
    }
}
