/*
 * Turns a list of custom training actions into a UART request with code 0x3D for the watch.
 * Callers fill updateTime, count and customDetails, then call getBleBytes, which builds the whole
 * payload from them. parseBleObject ignores the reply bytes and only clears isError, so isError
 * stays true until a reply is handed back.
 */
package com.velretra.beidou.watch.ble.model3000

import com.velretra.beidou.watch.ble.model.BleChannelType
import com.velretra.beidou.watch.ble.model.IBleData
import java.nio.ByteBuffer
import java.nio.ByteOrder

class PlanSendActionId:IBleData() {


    override val type: BleChannelType
        get() = BleChannelType.UART
    override var requestCode: Int? = 0x3D
    override var responseCode: Int? = null
    override var isError: Boolean = true

    var updateTime = 0
    var count = 0
    var customDetails = arrayListOf<PlanOfCustom>()

    override fun getBleBytes(deviceName: String): ByteArray {

        var start = 0

        // 8-byte header followed by one fixed 700-byte slot per action
        val bytes = ByteArray(8 + count * 700)
        // The header is updateTime and then count, each a 4-byte little-endian int, filling bytes
        // 0 to 7.
        ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(updateTime).array().let {
            System.arraycopy(it, 0, bytes, start, it.size)
            start += it.size
        }
        ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(count).array().let {
            System.arraycopy(it, 0, bytes, start, it.size)
            start += it.size
        }

        // customDetails must hold at least count entries, or the indexing throws. start is reset
        // for each slot, so item 1 starts at 708, and the final tips write never needs to advance
        // it.
        for (item in 0 until count) {
            start = 8 + item * 700
            ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(customDetails[item].actionId).array().let {
                System.arraycopy(it, 0, bytes, start, it.size)
                start += it.size
            }
            // toByteArray uses Kotlin's default UTF-8 charset. A name longer than 32 bytes is cut,
            // and a shorter one leaves the rest of its field zero.
            var trainNameGBK = customDetails[item].trainName.toByteArray()
            if (trainNameGBK.size > 32) {
                trainNameGBK = trainNameGBK.copyOfRange(0, 32)
            }
            System.arraycopy(trainNameGBK, 0, bytes, start, trainNameGBK.size)
            // the name field always occupies 32 bytes
            start += 32

            // The slot layout is actionId (4 bytes), name (32), dataType (1), trainPart (4),
            // trainMuscle (4) and up to 640 bytes of tips. That uses at most 685 of the 700 bytes,
            // and the rest stays zero.
            bytes[start++] = customDetails[item].dataType.toByte()

            ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(customDetails[item].trainPart).array().let {
                System.arraycopy(it, 0, bytes, start, it.size)
                start += it.size
            }
            ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(customDetails[item].trainMuscle).array().let {
                System.arraycopy(it, 0, bytes, start, it.size)
                start += it.size
            }
            var trainTipsGBK = customDetails[item].trainTips.toByteArray()
            if (trainTipsGBK.size > 640) {
                trainTipsGBK = trainTipsGBK.copyOfRange(0, 640)
            }
            System.arraycopy(trainTipsGBK, 0, bytes, start, trainTipsGBK.size)
        }


        return bytes
    }

    override fun parseBleObject(bytes: ByteArray, deviceName: String): IBleData {
        return this.apply {
            isError = false
        }
    }

    companion object {
        const val TAG = "PlanSendActionId"
    }

}
