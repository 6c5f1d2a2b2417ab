/*
 * Joins a training plan's header and its per-day records into one byte stream, then splits it into
 * address-tagged packets sized by the watch's current MTU. getAllPackageBytes gives the stream
 * length that both allByteArray and getBlePackages allocate, so it must match what the header and
 * the day records actually write. Each packet's address is startAddress plus that packet's byte
 * offset in the stream.
 */
package com.velretra.beidou.watch.data.model

import android.util.Log

import com.velretra.beidou.watch.ble.BaseDeviceInfo
import com.velretra.beidou.watch.ble.devicemodule.Watch900

import java.nio.ByteBuffer
import kotlin.math.max

/**
 * 同步的整套训练计划时，需要通过多个数据包来传输。
 */
class BleTrainPlanInfo {
    companion object {
        private const val TAG = "BleTrainPlanInfo"
    }

    var enableNotify: Boolean = false
    var header: BleTrainPlanHeader = BleTrainPlanHeader()
    var dayDataList: MutableList<BleTrainPlanEveryDayData> = mutableListOf()

    val allByteArray: ByteArray get() {
        // 已知完整的计划数据总长度
        val dataBuffer = ByteBuffer.wrap(ByteArray(getAllPackageBytes()))
        // 填充Header
        dataBuffer.put(header.getDataBytes())

        // 填充每天的数据
        dayDataList.forEach {
            dataBuffer.put(it.getDataBytes())
        }
        return dataBuffer.array()
    }

    /**
     * 将数据内容分割为多个数据包，每包内容长度由设备当前的 MTU 决定
     */
    fun getBlePackages(startAddress: Int, device: BaseDeviceInfo?): List<BleTrainPlanPackage> {
        // Requires a Watch900; a null or any other device makes this cast throw.
        val deviceMTU = (device as Watch900).getCurrentMTU()
        // 扣除每包固定开销后的有效内容长度
        val pureContentLength = deviceMTU - 17
        val totalLength = getAllPackageBytes()

        // 计算需要分割的总包数
        var totalPackageCount = totalLength / pureContentLength
        if (totalPackageCount > 0) {
            if (totalLength % pureContentLength != 0) {
                totalPackageCount++ //最后一包可能不满
            }
        } else //总长度不足一包
        {
            totalPackageCount = 1
        }
        Log.d(
            TAG,
            "训练数据总长度(bytes):$totalLength, 分包数为:$totalPackageCount。 [TotalSize= Header(108kb) + content(80kb) * ${dayDataList.size}]"
        )
        // Sized to at least one packet so a short plan still fits; only the first totalLength
        // bytes are read back.
        val allByteArray = ByteBuffer.allocate(max(totalLength, pureContentLength)).apply {
            // 填充Header
            put(header.getDataBytes())

            // 填充每天的数据
            dayDataList.forEach {
                put(it.getDataBytes())
            }
        }
        val result = mutableListOf<BleTrainPlanPackage>()
        // The puts left the position at the end, so reading must restart at 0.
        allByteArray.position(0)
        var realAddress = startAddress
        for (index in 0 until totalPackageCount) {
            var realPackageLength = pureContentLength
            // Only the last packet can be short; in the example it gets 348 − 230 = 118 bytes.
            if (index * pureContentLength + pureContentLength > totalLength) {
                realPackageLength = totalLength - index * pureContentLength
            }
            val realPackageData = ByteArray(realPackageLength)
            allByteArray.get(realPackageData, 0, realPackageLength)
            result.add(
                BleTrainPlanPackage(
                    address = realAddress,
                    packageContent = realPackageData
                )
            )
            realAddress += pureContentLength

        }
        return result
    }

    fun getAllPackageBytes(): Int {
        // Counts 80 bytes per day record; a record that writes more overflows the buffers sized
        // from this value.
        return header.size + dayDataList.size * (80)
    }
}
