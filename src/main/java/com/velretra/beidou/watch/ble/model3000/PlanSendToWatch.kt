/*
 * Encodes one training plan, with its header fields and its day groups, into a UART request with
 * code 0x37. Callers set the header properties and dayPlan, then call getBleBytes. It writes a
 * 100-byte header followed by one 40-byte slot per group. Integers go out as 4-byte little-endian
 * values, and the date, repeat and reminder fields as single bytes. The buffer size comes from
 * totalGroupCount, but the loop walks dayPlan. If dayPlan holds more groups than totalGroupCount,
 * the writes run past the buffer and throw. parseBleObject ignores the reply contents and only
 * clears isError.
 */
package com.velretra.beidou.watch.ble.model3000

import com.velretra.beidou.watch.ble.model.BleChannelType
import com.velretra.beidou.watch.ble.model.IBleData
import java.nio.ByteBuffer
import java.nio.ByteOrder

class PlanSendToWatch : IBleData() {
    override val type: BleChannelType
        get() = BleChannelType.UART
    override var requestCode: Int? = 0x37
    override var responseCode: Int? = null
    override var isError: Boolean = true

    var userPlanId = 0
    var planName = ""
    var totalActionCount = 0
    var totalGroupCount = 0
    var totalCapacity = 0
    var updateTime = 0
    var trainPartMain = 0
    var startYear = 0
    var startMonth = 0
    var startDay = 0
    var endYear = 0
    var endMonth = 0
    var endDay = 0
    /**
     * Held as a Byte already, so the toByte call when encoding leaves it unchanged.
     */
    var weeklyRepeat = 0.toByte()
    var isRemind = 0
    var remindHour = 0
    var remindMin = 0

    var dayPlan: List<PlanGroupData> = ArrayList()

    override fun getBleBytes(deviceName: String): ByteArray {
        // 100-byte header followed by one fixed 40-byte slot per group
        var dataCount = 100 +  40 * totalGroupCount
        var offset = 0
        val byteArray = ByteArray(dataCount)
        // The local name is not yet in scope inside its own initializer, so putInt reads the
        // property. After this line, the local ByteArray shadows the property, and the same holds
        // for the other header fields below.
        val userPlanId = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(userPlanId).array()
        System.arraycopy(userPlanId, 0, byteArray, offset, userPlanId.size)
        offset += userPlanId.size

        // Encoded with Kotlin's default UTF-8 charset. It is cut at 32 bytes, and a shorter name
        // leaves the rest of its field zero.
        var trainNameGBK = planName.toByteArray()
        if (trainNameGBK.size > 32) {
            trainNameGBK = trainNameGBK.copyOfRange(0, 32)
        }
        System.arraycopy(trainNameGBK, 0, byteArray, offset, trainNameGBK.size)
        // the name field always occupies 32 bytes
        offset += 32

        val totalActionCount = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(totalActionCount).array()
        System.arraycopy(totalActionCount, 0, byteArray, offset, totalActionCount.size)
        offset += totalActionCount.size

        val totalGroupCount = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(totalGroupCount).array()
        System.arraycopy(totalGroupCount, 0, byteArray, offset, totalGroupCount.size)
        offset += totalGroupCount.size

        val totalCapacity = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(totalCapacity).array()
        System.arraycopy(totalCapacity, 0, byteArray, offset, totalCapacity.size)
        offset += totalCapacity.size

        val updateTime = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(updateTime).array()
        System.arraycopy(updateTime, 0, byteArray, offset, updateTime.size)
        offset += updateTime.size

        val trainPartMain = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(trainPartMain).array()
        System.arraycopy(trainPartMain, 0, byteArray, offset, trainPartMain.size)
        offset += trainPartMain.size

        // The header offset is 56 here. These ten single bytes end at 66, so bytes 66 to 99 stay
        // zero.
        byteArray[offset++] = startYear.toByte()
        byteArray[offset++] = startMonth.toByte()
        byteArray[offset++] = startDay.toByte()
        byteArray[offset++] = endYear.toByte()
        byteArray[offset++] = endMonth.toByte()
        byteArray[offset++] = endDay.toByte()

        byteArray[offset++] = weeklyRepeat.toByte()
        byteArray[offset++] = isRemind.toByte()
        byteArray[offset++] = remindHour.toByte()
        byteArray[offset++] = remindMin.toByte()

        // offset restarts at 100 for each group, and every write adds item*40, so group item fills
        // bytes from 100+item*40 onward.
        for (item in 0 until dayPlan.size) {
            offset = 100

            val index = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(dayPlan[item].index).array()
            System.arraycopy(index, 0, byteArray, item* 40+offset, index.size)
            offset += index.size

            val subIndex = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(dayPlan[item].subIndex).array()
            System.arraycopy(subIndex, 0, byteArray, item* 40+offset, subIndex.size)
            offset += subIndex.size

            val actionId = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(dayPlan[item].actionId).array()
            System.arraycopy(actionId, 0, byteArray, item* 40+offset, actionId.size)
            offset += actionId.size

            val weight = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(dayPlan[item].weight).array()
            System.arraycopy(weight, 0, byteArray, item* 40+offset, weight.size)
            offset += weight.size

            val count = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(dayPlan[item].count).array()
            System.arraycopy(count, 0, byteArray, item* 40+offset, count.size)
            offset += count.size

            val distance = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(dayPlan[item].distance).array()
            System.arraycopy(distance, 0, byteArray, item* 40+offset, distance.size)
            offset += distance.size

            val time = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(dayPlan[item].time).array()
            System.arraycopy(time, 0, byteArray, item* 40+offset, time.size)
            offset += time.size

            // The seven ints take 28 bytes, so customize and weightUnit land at slot bytes 28 and
            // 29, for example 168 and 169 for group 1. The slot's last 10 bytes stay zero.
            byteArray[item* 40+offset++] = dayPlan[item].customize.toByte()
            byteArray[item* 40+offset++] = dayPlan[item].weightUnit.toByte()


        }


        return byteArray
    }

    /**
     * Any reply is taken as success without looking at its bytes.
     */
    override fun parseBleObject(bytes: ByteArray, deviceName: String): IBleData {
        return this.apply {
            isError = false
        }
    }

    companion object{
        val TAG = "PlanSendToWatch"
    }
}
