/*
 * Sends the contents of a boot-setting file to a Watch900 in a single MTU-sized frame on the FLASH
 * channel and reads back a status. The frame holds 0x27, the file's CRC, then the file bytes, and
 * the buffer's unused tail stays zero. A reply echoing 0xA7 clears isError, and its second byte
 * decides isSuccess.
 */
package com.velretra.beidou.watch.ble.model

import android.util.Log
import com.velretra.beidou.watch.ble.BaseDeviceInfo
import com.velretra.beidou.watch.ble.devicemodule.Watch900
import com.velretra.beidou.watch.ble.util.HexUtil
import com.velretra.common.utils.toUnsignedInt
import java.io.File
import java.nio.ByteBuffer

class ApolloBootSettingData(
        var datFile: File,
        var device: BaseDeviceInfo?,
) :
        IBleData() {
    val TAG = "ApolloBootSettingData"

    override val type: BleChannelType get() {
        return BleChannelType.FLASH
    }

    override var requestCode: Int? = 0XA7

    override var responseCode: Int? = null

    override var isError: Boolean = true

    var isSuccess = false

    @Override
    override fun getBleBytes(deviceName: String): ByteArray {
        var mtu = (device as Watch900).currentMTU
        // The file is read twice, once for the CRC and once for the payload. If the CRC plus the
        // file exceed mtu - 1 bytes, ByteBuffer throws BufferOverflowException.
        val bytes = ByteBuffer.allocate(mtu)
                .put(0x27)
                .put(getCRC32OfData(datFile.readBytes()))
                .put(datFile.readBytes())
                .array()
        Log.d(TAG, "writeApolloBootSetting: ${HexUtil.formatDecString(bytes)}")
        return bytes
    }


    @Override
    override fun parseBleObject(bytes: ByteArray, deviceName: String): IBleData {

        Log.d(TAG, "writeApolloBootSetting success." +
                "  data is:${HexUtil.formatHexString(bytes, true)}")

        // A reply shorter than two bytes, or one not answering this request, leaves isError set.
        if (bytes.size < 2 || bytes[0].toUnsignedInt() != requestCode) {
            isError = true
            isSuccess = false
            return this
        }
        isError = false
        // A status byte of 0 means success. Any other value leaves isSuccess false even though
        // isError is cleared.
        isSuccess = bytes[1].toUnsignedInt() == 0
        return this
    }

}
