/*
 * Parses a UART packet from the watch that lists plans as a one-byte count followed by pairs of
 * plan id and update time. The pairs fill two parallel lists in the same order. isError starts
 * true and becomes false only once every entry has been read. getBleBytes sends an empty payload.
 */
package com.velretra.beidou.watch.ble.model3000

import com.velretra.beidou.watch.ble.model.BleChannelType
import com.velretra.beidou.watch.ble.model.IBleData
import com.velretra.common.utils.toUnsignedInt
import java.nio.ByteBuffer
import java.nio.ByteOrder

class PlanRequestFromWatch : IBleData() {

    override val type: BleChannelType get() {
        return BleChannelType.UART
    }

    override var requestCode: Int? = 0x36
    override var responseCode: Int? = null
    var planCount : Int = 0
    var userPlanIdList : ArrayList<Int> = ArrayList()
    var updateTimeList : ArrayList<Int> = ArrayList()
    override var isError: Boolean = true

    override fun parseBleObject(bytes: ByteArray, deviceName: String): IBleData {
        if (bytes.isEmpty()){
            return this
        }
        // The count byte is read unsigned, so it ranges from 0 to 255. For example, 17 bytes allow
        // at most (17-1)/8 = 2 entries, so a count of 3 returns early with isError still true.
        planCount = bytes[0].toUnsignedInt()
        if (planCount > (bytes.size - 1) / 8) {
            return this
        }
        // Each entry is 8 bytes after the count byte: 4-byte plan id, then 4-byte update time (little-endian)
        for (index in 0 until (planCount)){
            val planId = ByteBuffer.wrap(bytes.copyOfRange(index * 8 + 1,  index * 8 + 5)).order(ByteOrder.LITTLE_ENDIAN).int
            val updateTime =  ByteBuffer.wrap(bytes.copyOfRange(index * 8 + 5,  index * 8 + 9)).order(ByteOrder.LITTLE_ENDIAN).int
            userPlanIdList.add(planId)
            updateTimeList.add(updateTime)
        }
        // The lists are appended to and never cleared, so parsing the same instance twice
        // accumulates entries.
        isError = false
        return this
    }

    override fun getBleBytes(deviceName: String): ByteArray {
        return byteArrayOf()
    }

    override fun toString(): String {
        return "planCount=$planCount," +
                "userPlanIdList=$userPlanIdList," +
                "updateTimeList=$updateTimeList"
    }

    companion object {
        const val TAG = "PlanRequestFromWatch"
    }
}
