/*
 * Packs a list of plan headers into a UART request with code 0x38. getBleBytes writes planCount as
 * one byte, then one 100-byte record per plan. It reads only the first planCount entries of
 * planList, so planList must hold at least that many. Multi-byte numbers go out as 4-byte
 * little-endian ints. Dates, repeat and reminder fields are single bytes that keep only their low
 * 8 bits. parseBleObject does not read the reply and only marks the object as not in error.
 */
package com.velretra.beidou.watch.ble.model3000

import com.velretra.beidou.watch.ble.model.BleChannelType
import com.velretra.beidou.watch.ble.model.IBleData
import java.nio.ByteBuffer
import java.nio.ByteOrder

class PlanSendList:IBleData() {
    override val type: BleChannelType
        get() = BleChannelType.UART
    override var requestCode: Int? = 0x38
    override var responseCode: Int? =  null
    override var isError: Boolean = true

    var planCount = 0
    var planList: List<PlanHeaderData> = ArrayList()


    override fun getBleBytes(deviceName: String): ByteArray {
        // 1-byte count followed by one fixed 100-byte slot per plan
        var dataCount = 100 * planCount+1
        var offset = 0
        val byteArray = ByteArray(dataCount)
        // A planCount above 255 wraps in this one byte, while the buffer still holds every record.
        byteArray[offset] = planCount.toByte()
        offset++
        for (item in 0 until planCount) {
            // offset is recomputed from the record index, so the unused tail of the previous
            // record stays zero.
            offset = 1 + item * 100
            val planId = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(planList[item].userPlanId).array()
            System.arraycopy(planId, 0, byteArray,offset, planId.size)
            offset += planId.size

            // Encoded with Kotlin's default UTF-8 charset. Names longer than 32 bytes are
            // truncated, and shorter ones are zero-padded up to the 32-byte field.
            var trainNameGBK = planList[item].planName.toByteArray()
            if (trainNameGBK.size > 32) {
                trainNameGBK = trainNameGBK.copyOfRange(0, 32)
            }
            System.arraycopy(trainNameGBK, 0, byteArray, offset, trainNameGBK.size)
            // the name field always occupies 32 bytes
            offset += 32

            val totalActionCount = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(planList[item].totalActionCount).array()
            System.arraycopy(totalActionCount, 0, byteArray,offset, totalActionCount.size)
            offset += totalActionCount.size

            val totalGroupCount = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(planList[item].totalGroupCount).array()
            System.arraycopy(totalGroupCount, 0, byteArray,offset, totalGroupCount.size)
            offset += totalGroupCount.size

            val totalCapacity = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(planList[item].totalCapacity).array()
            System.arraycopy(totalCapacity, 0, byteArray,offset, totalCapacity.size)
            offset += totalCapacity.size

            val updateTime = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(planList[item].updateTime).array()
            System.arraycopy(updateTime, 0, byteArray,offset, updateTime.size)
            offset += updateTime.size

            val trainPartMain = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(planList[item].trainPartMain).array()
            System.arraycopy(trainPartMain, 0, byteArray,offset, trainPartMain.size)
            offset += trainPartMain.size

            // After the six ints, the record is at byte 56. The six date bytes fill 56 to 61, and
            // the four bytes after them end the data at 66, leaving 34 zero bytes.
            byteArray[offset++] = planList[item].startYear.toByte()
            byteArray[offset++] = planList[item].startMonth.toByte()
            byteArray[offset++] = planList[item].startDay.toByte()
            byteArray[offset++] = planList[item].endYear.toByte()
            byteArray[offset++] = planList[item].endMonth.toByte()
            byteArray[offset++] = planList[item].endDay.toByte()

            byteArray[offset++] = planList[item].weeklyRepeat.toByte()
            byteArray[offset++] = planList[item].isRemind.toByte()
            byteArray[offset++] = planList[item].remindHour.toByte()
            byteArray[offset++] = planList[item].remindMin.toByte()


        }
        return byteArray
    }

    /**
     * The reply is not checked, so any reply counts as success.
     */
    override fun parseBleObject(bytes: ByteArray, deviceName: String): IBleData {
        return this.apply {
            isError = false
        }
    }

    companion object {
        val TAG = "PlanSendList"
    }
}
