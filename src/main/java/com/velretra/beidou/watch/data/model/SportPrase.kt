/*
 * Decodes sport records sent by a watch, turning raw little-endian byte arrays into fields of a
 * SportData, mostly as numbers or comma-joined strings. parsePublicParameters fills the activity
 * type, times and duration. parseTypeData then picks a field layout from that type, so both are
 * called in that order on the same SportData. parseAddressDataFor900 and parseAddressDataFor806
 * first wait for the watch's per-block boundary list, then read each block's address range through
 * the shared FlashManager and pass the bytes to the string helpers. The 900 path also reads an
 * overview block whose lap and power-group counts size the later lap parsing.
 */
package com.velretra.beidou.watch.data.model

import android.util.Log
import android.util.Pair
import com.velretra.beidou.watch.ble.BaseDeviceInfo
import com.velretra.beidou.watch.ble.devicemodule.Watch900
import com.velretra.beidou.watch.ble.flash.FlashManager
import com.velretra.beidou.watch.ble.util.HexUtil
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Parsing methods write their results into the SportData they are given; the string helpers return
 * comma-joined text that the callers store.
 */
class SportPrase {
    /**
     * One FlashManager per parser instance; both address methods do every flash read through it.
     */
    val flashManager =FlashManager();
    /**
     * Tag used by every Log.d call in this class.
     */
    val TAG="SportPrase"
    /**
     * 解析公共参数
     */
    fun parsePublicParameters(sportData: SportData, byteArray: ByteArray) {
        // Byte 0 is a status byte and only 134 is accepted. Any other value returns before any
        // SportData field is written, so parseTypeData would then run on whatever activityType the
        // object already held.
        val activityStatus = byteArray[0].toInt() and 0xFF
        if(activityStatus!=134) return;
        // The activityType set here drives the when in parseTypeData and the power-group check in
        // parseAddressDataFor900.
        sportData.activityType = byteArray[1].toInt() and 0xFF //活动类型
        sportData.activityIndex = byteArray[2].toInt() and 0xFF //活动序号
        // Each date part is one unsigned byte, and the year byte is an offset that is added to
        // 2000 below.
        val startYear= byteArray[3].toInt() and 0xFF
        val startMonth= byteArray[4].toInt() and 0xFF
        val startDay= byteArray[5].toInt() and 0xFF
        val startHour= byteArray[6].toInt() and 0xFF
        val startMinute= byteArray[7].toInt() and 0xFF
        val startSecond= byteArray[8].toInt() and 0xFF
        // All parts print zero-padded, so a month byte of 3 prints as "03" and a minute byte of 7
        // prints as "07"; a year byte of 0 prints as "2000".
        sportData.startSportTime = String.format("%04d-%02d-%02d %02d:%02d:%02d",startYear+2000,startMonth,startDay,startHour,startMinute,startSecond) //开始运动时间
        val endYear= byteArray[9].toInt() and 0xFF
        val endMonth= byteArray[10].toInt() and 0xFF
        val endDay= byteArray[11].toInt() and 0xFF
        val endHour= byteArray[12].toInt() and 0xFF
        val endMinute= byteArray[13].toInt() and 0xFF
        val endSecond= byteArray[14].toInt() and 0xFF
        sportData.endSportTime = String.format("%04d-%02d-%02d %02d:%02d:%02d",endYear+2000,endMonth,endDay,endHour,endMinute,endSecond) //结束运动时间
        // Two bytes at 15–16, low byte first. The 0xFFFF mask keeps the value unsigned, so bytes
        // 0x10,0x27 give 10000, and 0xFF,0xFF give 65535 rather than -1.
        sportData.lapsDistance = ByteBuffer.wrap(byteArray, 15, 2).order(ByteOrder.LITTLE_ENDIAN).short.toInt() and 0xFFFF //活动中分段里程
        // Four bytes at 17–20, little-endian. toUInt().toInt() keeps the same 32 bits, so the
        // stored Int equals the signed read. The array must hold at least 21 bytes, or
        // ByteBuffer.wrap throws IndexOutOfBoundsException.
        sportData.actTime = ByteBuffer.wrap(byteArray, 17, 4).order(ByteOrder.LITTLE_ENDIAN).int.toUInt().toInt() //活动运动时长
    }
    /**
     * 解析通用参数
     */
    fun parseTypeData(sportData: SportData, byteArray: ByteArray) {
        // Every branch reads the same offsets for distance (121), calories (125), heart rates
        // (133–134), training effects (135–136), zone times (137–156), recovery time (157), sport
        // effect (159) and heart-rate recovery (160). They differ only in how bytes 117–120,
        // 131–132 and 161 onward are read. Nothing here catches an exception, so an array shorter
        // than the branch needs (up to 165 bytes) throws.
        when (sportData.activityType) {
            // In this layout bytes 117–120 are the step count and bytes 161–162 are the average
            // stride.
            161, 163, 165, 174, 175 -> {
                sportData.stepCount = ByteBuffer.wrap(byteArray, 117, 4).order(ByteOrder.LITTLE_ENDIAN).int.toUInt().toInt() //步数
                sportData.distance = ByteBuffer.wrap(byteArray, 121, 4).order(ByteOrder.LITTLE_ENDIAN).int.toUInt().toInt() //距离
                sportData.calories = ByteBuffer.wrap(byteArray, 125, 4).order(ByteOrder.LITTLE_ENDIAN).int.toUInt().toInt() //能量
                sportData.avgSpeed = ByteBuffer.wrap(byteArray, 129, 2).order(ByteOrder.LITTLE_ENDIAN).short.toInt() and 0xFFFF //平均速度
                sportData.maxSpeed  = ByteBuffer.wrap(byteArray, 131, 2).order(ByteOrder.LITTLE_ENDIAN).short.toInt() and 0xFFFF //最大速度
                sportData.avgHeartrate = byteArray[133].toInt() and 0xFF //平均心率
                sportData.maxHeartrate = byteArray[134].toInt() and 0xFF //最大心率
                sportData.aerobicEffect = byteArray[135].toInt() and 0xFF //有氧训练效果
                sportData.anaerobicEffect = byteArray[136].toInt() and 0xFF //无氧训练效果
                // getHeartrateRangeTime reads the five zone times at 137, 141, 145, 149 and 153 in
                // stored order, whereas parseSportOverView reverses them.
                sportData.heartrateRangeData = getHeartrateRangeTime(byteArray,137) //心率区间时间
                sportData.recoveryTime = ByteBuffer.wrap(byteArray, 157, 2).order(ByteOrder.LITTLE_ENDIAN).short.toInt() and 0xFFFF //恢复时间
                sportData.sportEffect = byteArray[159].toInt() and 0xFF //运动效果
                sportData.heartrateRecovery = byteArray[160].toInt() and 0xFF //心率恢复
                sportData.avgStride = ByteBuffer.wrap(byteArray, 161, 2).order(ByteOrder.LITTLE_ENDIAN).short.toInt() and 0xFFFF //平均步幅
            }
            // For these types bytes 117–120 are the average cadence, not steps. Bytes 161–164 hold
            // climb and descent as two unsigned 16-bit values.
            169, 172, 177 -> {
                sportData.avgCadence = ByteBuffer.wrap(byteArray, 117, 4).order(ByteOrder.LITTLE_ENDIAN).int.toUInt().toInt() //平均踏频
                sportData.distance = ByteBuffer.wrap(byteArray, 121, 4).order(ByteOrder.LITTLE_ENDIAN).int.toUInt().toInt() //距离
                sportData.calories = ByteBuffer.wrap(byteArray, 125, 4).order(ByteOrder.LITTLE_ENDIAN).int.toUInt().toInt() //能量
                sportData.avgSpeed = ByteBuffer.wrap(byteArray, 129, 2).order(ByteOrder.LITTLE_ENDIAN).short.toInt() and 0xFFFF //平均速度
                sportData.maxSpeed  = ByteBuffer.wrap(byteArray, 131, 2).order(ByteOrder.LITTLE_ENDIAN).short.toInt() and 0xFFFF //最大速度
                sportData.avgHeartrate = byteArray[133].toInt() and 0xFF //平均心率
                sportData.maxHeartrate = byteArray[134].toInt() and 0xFF //最大心率
                sportData.aerobicEffect = byteArray[135].toInt() and 0xFF //有氧训练效果
                sportData.anaerobicEffect = byteArray[136].toInt() and 0xFF //无氧训练效果
                sportData.heartrateRangeData = getHeartrateRangeTime(byteArray,137) //心率区间时间
                sportData.recoveryTime = ByteBuffer.wrap(byteArray, 157, 2).order(ByteOrder.LITTLE_ENDIAN).short.toInt() and 0xFFFF //恢复时间
                sportData.sportEffect = byteArray[159].toInt() and 0xFF //运动效果
                sportData.heartrateRecovery = byteArray[160].toInt() and 0xFF //心率恢复
                sportData.upHeight = ByteBuffer.wrap(byteArray, 161, 2).order(ByteOrder.LITTLE_ENDIAN).short.toInt() and 0xFFFF //上升高度
                sportData.downHeight = ByteBuffer.wrap(byteArray, 163, 2).order(ByteOrder.LITTLE_ENDIAN).short.toInt() and 0xFFFF //下降高度
            }
            // This is the step layout, except that bytes 161–162 are the average frequency.
            162 ->  {
                sportData.stepCount = ByteBuffer.wrap(byteArray, 117, 4).order(ByteOrder.LITTLE_ENDIAN).int.toUInt().toInt() //步数
                sportData.distance = ByteBuffer.wrap(byteArray, 121, 4).order(ByteOrder.LITTLE_ENDIAN).int.toUInt().toInt() //距离
                sportData.calories = ByteBuffer.wrap(byteArray, 125, 4).order(ByteOrder.LITTLE_ENDIAN).int.toUInt().toInt() //能量
                sportData.avgSpeed = ByteBuffer.wrap(byteArray, 129, 2).order(ByteOrder.LITTLE_ENDIAN).short.toInt() and 0xFFFF //平均速度
                sportData.maxSpeed  = ByteBuffer.wrap(byteArray, 131, 2).order(ByteOrder.LITTLE_ENDIAN).short.toInt() and 0xFFFF //最大速度
                sportData.avgHeartrate = byteArray[133].toInt() and 0xFF //平均心率
                sportData.maxHeartrate = byteArray[134].toInt() and 0xFF //最大心率
                sportData.aerobicEffect = byteArray[135].toInt() and 0xFF //有氧训练效果
                sportData.anaerobicEffect = byteArray[136].toInt() and 0xFF //无氧训练效果
                sportData.heartrateRangeData = getHeartrateRangeTime(byteArray,137) //心率区间时间
                sportData.recoveryTime = ByteBuffer.wrap(byteArray, 157, 2).order(ByteOrder.LITTLE_ENDIAN).short.toInt() and 0xFFFF //恢复时间
                sportData.sportEffect = byteArray[159].toInt() and 0xFF //运动效果
                sportData.heartrateRecovery = byteArray[160].toInt() and 0xFF //心率恢复
                sportData.avgFrequency = ByteBuffer.wrap(byteArray, 161, 2).order(ByteOrder.LITTLE_ENDIAN).short.toInt() and 0xFFFF //平均频率
            }
            // For these types bytes 117–120 are the stroke count, and bytes 131–132 are the
            // average swolf instead of the max speed. The layout ends with stroke frequency at
            // 161–162 and a one-byte pose value at 163, so it needs 164 bytes.
            164, 170, 178 -> {
                sportData.strokeCount = ByteBuffer.wrap(byteArray, 117, 4).order(ByteOrder.LITTLE_ENDIAN).int.toUInt().toInt() //划水次数
                sportData.distance = ByteBuffer.wrap(byteArray, 121, 4).order(ByteOrder.LITTLE_ENDIAN).int.toUInt().toInt() //距离
                sportData.calories = ByteBuffer.wrap(byteArray, 125, 4).order(ByteOrder.LITTLE_ENDIAN).int.toUInt().toInt() //能量
                sportData.avgSpeed = ByteBuffer.wrap(byteArray, 129, 2).order(ByteOrder.LITTLE_ENDIAN).short.toInt() and 0xFFFF //平均速度
                sportData.avgSwolf= ByteBuffer.wrap(byteArray, 131, 2).order(ByteOrder.LITTLE_ENDIAN).short.toInt() and 0xFFFF //平均swolf
                sportData.avgHeartrate = byteArray[133].toInt() and 0xFF //平均心率
                sportData.maxHeartrate = byteArray[134].toInt() and 0xFF //最大心率
                sportData.aerobicEffect = byteArray[135].toInt() and 0xFF //有氧训练效果
                sportData.anaerobicEffect = byteArray[136].toInt() and 0xFF //无氧训练效果
                sportData.heartrateRangeData = getHeartrateRangeTime(byteArray,137) //心率区间时间
                sportData.recoveryTime = ByteBuffer.wrap(byteArray, 157, 2).order(ByteOrder.LITTLE_ENDIAN).short.toInt() and 0xFFFF //恢复时间
                sportData.sportEffect = byteArray[159].toInt() and 0xFF //运动效果
                sportData.heartrateRecovery = byteArray[160].toInt() and 0xFF //心率恢复
                sportData.avgStrokeFrequency = ByteBuffer.wrap(byteArray, 161, 2).order(ByteOrder.LITTLE_ENDIAN).short.toInt() and 0xFFFF //平均划频
                sportData.poseRecognise = byteArray[163].toInt() and 0xFF //姿态识别
            }
            // 166, 167, 168 and the else branch all read the same field set at the same offsets,
            // so changing an offset here means changing it in all of them.
            166, 167 ->  {
                sportData.stepCount = ByteBuffer.wrap(byteArray, 117, 4).order(ByteOrder.LITTLE_ENDIAN).int.toUInt().toInt() //步数
                sportData.distance = ByteBuffer.wrap(byteArray, 121, 4).order(ByteOrder.LITTLE_ENDIAN).int.toUInt().toInt() //距离
                sportData.calories = ByteBuffer.wrap(byteArray, 125, 4).order(ByteOrder.LITTLE_ENDIAN).int.toUInt().toInt() //能量
                sportData.avgSpeed = ByteBuffer.wrap(byteArray, 129, 2).order(ByteOrder.LITTLE_ENDIAN).short.toInt() and 0xFFFF //平均速度
                sportData.maxSpeed  = ByteBuffer.wrap(byteArray, 131, 2).order(ByteOrder.LITTLE_ENDIAN).short.toInt() and 0xFFFF //最大速度
                sportData.avgHeartrate = byteArray[133].toInt() and 0xFF //平均心率
                sportData.maxHeartrate = byteArray[134].toInt() and 0xFF //最大心率
                sportData.aerobicEffect = byteArray[135].toInt() and 0xFF //有氧训练效果
                sportData.anaerobicEffect = byteArray[136].toInt() and 0xFF //无氧训练效果
                sportData.heartrateRangeData = getHeartrateRangeTime(byteArray,137) //心率区间时间
                sportData.recoveryTime = ByteBuffer.wrap(byteArray, 157, 2).order(ByteOrder.LITTLE_ENDIAN).short.toInt() and 0xFFFF //恢复时间
                sportData.sportEffect = byteArray[159].toInt() and 0xFF //运动效果
                sportData.heartrateRecovery = byteArray[160].toInt() and 0xFF //心率恢复
                sportData.upHeight = ByteBuffer.wrap(byteArray, 161, 2).order(ByteOrder.LITTLE_ENDIAN).short.toInt() and 0xFFFF //上升高度
                sportData.downHeight = ByteBuffer.wrap(byteArray, 163, 2).order(ByteOrder.LITTLE_ENDIAN).short.toInt() and 0xFFFF //下降高度
            }
            168 -> {
                sportData.stepCount = ByteBuffer.wrap(byteArray, 117, 4).order(ByteOrder.LITTLE_ENDIAN).int.toUInt().toInt() //步数
                sportData.distance = ByteBuffer.wrap(byteArray, 121, 4).order(ByteOrder.LITTLE_ENDIAN).int.toUInt().toInt() //距离
                sportData.calories = ByteBuffer.wrap(byteArray, 125, 4).order(ByteOrder.LITTLE_ENDIAN).int.toUInt().toInt() //热量
                sportData.avgSpeed = ByteBuffer.wrap(byteArray, 129, 2).order(ByteOrder.LITTLE_ENDIAN).short.toInt() and 0xFFFF //平均速度
                sportData.maxSpeed  = ByteBuffer.wrap(byteArray, 131, 2).order(ByteOrder.LITTLE_ENDIAN).short.toInt() and 0xFFFF //最大速度
                sportData.avgHeartrate = byteArray[133].toInt() and 0xFF //平均心率
                sportData.maxHeartrate = byteArray[134].toInt() and 0xFF //最大心率
                sportData.aerobicEffect = byteArray[135].toInt() and 0xFF //有氧训练效果
                sportData.anaerobicEffect = byteArray[136].toInt() and 0xFF //无氧训练效果
                sportData.heartrateRangeData = getHeartrateRangeTime(byteArray,137) //心率区间时间
                sportData.recoveryTime = ByteBuffer.wrap(byteArray, 157, 2).order(ByteOrder.LITTLE_ENDIAN).short.toInt() and 0xFFFF //恢复时间
                sportData.sportEffect = byteArray[159].toInt() and 0xFF //运动效果
                sportData.heartrateRecovery = byteArray[160].toInt() and 0xFF //心率恢复
                sportData.upHeight = ByteBuffer.wrap(byteArray, 161, 2).order(ByteOrder.LITTLE_ENDIAN).short.toInt() and 0xFFFF //上升高度
                sportData.downHeight = ByteBuffer.wrap(byteArray, 163, 2).order(ByteOrder.LITTLE_ENDIAN).short.toInt() and 0xFFFF //下降高度
            }
            else -> {
                sportData.stepCount = ByteBuffer.wrap(byteArray, 117, 4).order(ByteOrder.LITTLE_ENDIAN).int.toUInt().toInt() //步数
                sportData.distance = ByteBuffer.wrap(byteArray, 121, 4).order(ByteOrder.LITTLE_ENDIAN).int.toUInt().toInt() //距离
                sportData.calories = ByteBuffer.wrap(byteArray, 125, 4).order(ByteOrder.LITTLE_ENDIAN).int.toUInt().toInt() //热量
                sportData.avgSpeed = ByteBuffer.wrap(byteArray, 129, 2).order(ByteOrder.LITTLE_ENDIAN).short.toInt() and 0xFFFF //平均速度
                sportData.maxSpeed  = ByteBuffer.wrap(byteArray, 131, 2).order(ByteOrder.LITTLE_ENDIAN).short.toInt() and 0xFFFF //最大速度
                sportData.avgHeartrate = byteArray[133].toInt() and 0xFF //平均心率
                sportData.maxHeartrate = byteArray[134].toInt() and 0xFF //最大心率
                sportData.aerobicEffect = byteArray[135].toInt() and 0xFF //有氧训练效果
                sportData.anaerobicEffect = byteArray[136].toInt() and 0xFF //无氧训练效果
                sportData.heartrateRangeData = getHeartrateRangeTime(byteArray,137) //心率区间时间
                sportData.recoveryTime = ByteBuffer.wrap(byteArray, 157, 2).order(ByteOrder.LITTLE_ENDIAN).short.toInt() and 0xFFFF //恢复时间
                sportData.sportEffect = byteArray[159].toInt() and 0xFF //运动效果
                sportData.heartrateRecovery = byteArray[160].toInt() and 0xFF //心率恢复
                sportData.upHeight = ByteBuffer.wrap(byteArray, 161, 2).order(ByteOrder.LITTLE_ENDIAN).short.toInt() and 0xFFFF //上升高度
                sportData.downHeight = ByteBuffer.wrap(byteArray, 163, 2).order(ByteOrder.LITTLE_ENDIAN).short.toInt() and 0xFFFF //下降高度
            }
        }
    }
    /**
     * 解析运动概览数据
     */
    private fun parseSportOverView(sportData: SportData, byteArray: ByteArray) {
        // The whole overview read sits in one try. If a short array throws partway, the exception
        // is only printed: fields assigned before the failing offset keep their new values and
        // later fields keep their old ones. The last field, at 215–216, needs 217 bytes.
        try {
            // sportEffect is set to 1 unconditionally, overwriting any value parseTypeData wrote.
            sportData.sportEffect = 1
            // This array comes from the overview flash block. Its offsets start at 108 and are
            // independent of parseTypeData's layout.
            sportData.actTime = ByteBuffer.wrap(byteArray, 108, 4).order(ByteOrder.LITTLE_ENDIAN).int.toUInt().toInt()  //运动时长
            sportData.stepCount = ByteBuffer.wrap(byteArray, 112, 4).order(ByteOrder.LITTLE_ENDIAN).int.toUInt().toInt() //步数
            sportData.distance = ByteBuffer.wrap(byteArray, 116, 4).order(ByteOrder.LITTLE_ENDIAN).int.toUInt().toInt() //距离
            sportData.calories = ByteBuffer.wrap(byteArray, 120, 4).order(ByteOrder.LITTLE_ENDIAN).int.toUInt().toInt() //能量
            sportData.lapsDistance = ByteBuffer.wrap(byteArray, 124, 2).order(ByteOrder.LITTLE_ENDIAN).short.toInt() and 0xFFFF //活动中分段里程
            // lapsNum becomes the record count that parseCircleByteFor900 uses for block 9 in the
            // 900 path.
            sportData.lapsNum = ByteBuffer.wrap(byteArray, 126, 2).order(ByteOrder.LITTLE_ENDIAN).short.toInt() and 0xFFFF //圈数（计圈）
            sportData.aerobicEffect = byteArray[128].toInt() and 0xFF //有氧训练效果
            sportData.anaerobicEffect = byteArray[129].toInt() and 0xFF //无氧训练效果
            sportData.maxSpeed = ByteBuffer.wrap(byteArray, 130, 2).order(ByteOrder.LITTLE_ENDIAN).short.toInt() and 0xFFFF //最大速度
            sportData.avgSpeed = ByteBuffer.wrap(byteArray, 132, 2).order(ByteOrder.LITTLE_ENDIAN).short.toInt() and 0xFFFF //平均速度
            sportData.maxHeartrate = byteArray[134].toInt() and 0xFF //最大心率
            sportData.minHeartrate = byteArray[135].toInt() and 0xFF //最小心率
            sportData.avgHeartrate = byteArray[136].toInt() and 0xFF //平均心率
            // copyOfRange(137, 157) passes exactly 20 bytes, five 4-byte zone times, to the
            // reversing helper. copyOfRange(157, 162) passes the five one-byte zone values.
            sportData.heartrateRangeData = getHeartrateRangeTimeFor900(byteArray.copyOfRange(137, 157)) //心率区间时间
            sportData.heartrateRangeZoneData = getHeartrateZone(byteArray.copyOfRange(157, 162)) //心率区间
            sportData.upHeight = ByteBuffer.wrap(byteArray, 162, 2).order(ByteOrder.LITTLE_ENDIAN).short.toInt() and 0xFFFF //上升高度
            sportData.downHeight = ByteBuffer.wrap(byteArray, 164, 2).order(ByteOrder.LITTLE_ENDIAN).short.toInt() and 0xFFFF //下降高度
            sportData.maxHeight = ByteBuffer.wrap(byteArray, 166, 2).order(ByteOrder.LITTLE_ENDIAN).short.toInt() and 0xFFFF //最大高度
            sportData.minHeight = ByteBuffer.wrap(byteArray, 168, 2).order(ByteOrder.LITTLE_ENDIAN).short.toInt() and 0xFFFF //最小高度
            sportData.avgHeight = ByteBuffer.wrap(byteArray, 170, 2).order(ByteOrder.LITTLE_ENDIAN).short.toInt() and 0xFFFF //平均高度
            sportData.maxStride = ByteBuffer.wrap(byteArray, 172, 2).order(ByteOrder.LITTLE_ENDIAN).short.toInt() and 0xFFFF //最大步幅
            sportData.minStride = ByteBuffer.wrap(byteArray, 174, 2).order(ByteOrder.LITTLE_ENDIAN).short.toInt() and 0xFFFF //最小步幅
            sportData.avgStride = ByteBuffer.wrap(byteArray, 176, 2).order(ByteOrder.LITTLE_ENDIAN).short.toInt() and 0xFFFF //平均步幅
            sportData.maxCadence = ByteBuffer.wrap(byteArray, 178, 2).order(ByteOrder.LITTLE_ENDIAN).short.toInt() and 0xFFFF //最大踏频
            sportData.minCadence = ByteBuffer.wrap(byteArray, 180, 2).order(ByteOrder.LITTLE_ENDIAN).short.toInt() and 0xFFFF //最小踏频
            sportData.avgCadence = ByteBuffer.wrap(byteArray, 182, 2).order(ByteOrder.LITTLE_ENDIAN).short.toInt() and 0xFFFF //平均踏频
            // Four bytes are read but only the low 16 bits survive. toShort() drops the top half
            // and the mask makes the result unsigned, so bytes 0x45,0x23,0x01,0x00 (0x00012345)
            // give 0x2345 = 9029. powerGroupNum and powerCountNum below are read the same way.
            sportData.strokeCount = ByteBuffer.wrap(byteArray, 184, 4).order(ByteOrder.LITTLE_ENDIAN).int.toShort().toInt() and 0xFFFF //划水次数
            sportData.avgSwolf = ByteBuffer.wrap(byteArray, 188, 2).order(ByteOrder.LITTLE_ENDIAN).short.toInt() and 0xFFFF //平均swolf
            sportData.avgStrokeFrequency = ByteBuffer.wrap(byteArray, 190, 2).order(ByteOrder.LITTLE_ENDIAN).short.toInt() and 0xFFFF //平均划频
            sportData.maxSwolf = ByteBuffer.wrap(byteArray, 192, 2).order(ByteOrder.LITTLE_ENDIAN).short.toInt() and 0xFFFF //最大swolf
            sportData.maxStrokeFrequency = ByteBuffer.wrap(byteArray, 194, 2).order(ByteOrder.LITTLE_ENDIAN).short.toInt() and 0xFFFF //最大划频
            sportData.poseRecognise = byteArray[196].toInt() and 0xFF //姿态识别
            sportData.swimTripNum = ByteBuffer.wrap(byteArray, 197, 2).order(ByteOrder.LITTLE_ENDIAN).short.toInt() and 0xFFFF //泳姿趟数
            sportData.recoveryTime = ByteBuffer.wrap(byteArray, 199, 2).order(ByteOrder.LITTLE_ENDIAN).short.toInt() and 0xFFFF //恢复时间
            sportData.stamina = ByteBuffer.wrap(byteArray, 201, 2).order(ByteOrder.LITTLE_ENDIAN).short.toInt() and 0xFFFF //体力
            // powerGroupNum sets how many 32-byte records parsePowerGroupByteFor900 reads for
            // block 9, so it must be parsed before the block loop.
            sportData.powerGroupNum = ByteBuffer.wrap(byteArray, 203, 4).order(ByteOrder.LITTLE_ENDIAN).int.toShort().toInt() and 0xFFFF //力量组数
            sportData.powerCountNum = ByteBuffer.wrap(byteArray, 207, 4).order(ByteOrder.LITTLE_ENDIAN).int.toShort().toInt() and 0xFFFF //力量次数
            sportData.maxFrequency = ByteBuffer.wrap(byteArray, 211, 2).order(ByteOrder.LITTLE_ENDIAN).short.toInt() and 0xFFFF //最大频率
            sportData.minFrequency = ByteBuffer.wrap(byteArray, 213, 2).order(ByteOrder.LITTLE_ENDIAN).short.toInt() and 0xFFFF //最小频率
            sportData.avgFrequency = ByteBuffer.wrap(byteArray, 215, 2).order(ByteOrder.LITTLE_ENDIAN).short.toInt() and 0xFFFF //平均频率
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * 操作数据地址
     */
    suspend fun parseAddressDataFor900(sportData: SportData,byteArray: ByteArray,device: BaseDeviceInfo): Boolean {
        // The watch's boundary list is awaited before anything else. Entry i supplies the
        // significantBit and region passed to readFlashData for block i. The cast inside throws
        // unless device is a Watch900.
        val addressStatus=readActivityAddressBoundary(device);
        // Bytes 165–174 of the caller's record hold the stage and total counts and the overview
        // block's start and end addresses. The addresses are read as signed little-endian ints.
        sportData.stageNumber = byteArray[165].toInt() and 0xFF
        sportData.totalNumber = byteArray[166].toInt() and 0xFF
        val startAddress: Int = ByteBuffer.wrap(byteArray, 167, 4).order(ByteOrder.LITTLE_ENDIAN).int//运动预览数据开始地址
        val endAddress: Int =  ByteBuffer.wrap(byteArray, 171, 4).order(ByteOrder.LITTLE_ENDIAN).int//运动预览数据结束地址
        // readFlashData returns a Pair whose first is the bytes read. The overview uses block
        // index 0 and a fixed last argument of 129. Unlike the blocks below, its second is not
        // checked here.
        val sportPreviewData= flashManager.readFlashData(0, startAddress, endAddress,  device,129)//运动预览数据
        // This must run before the block loop, because it fills lapsNum, powerGroupNum and other
        // fields that the block-9 branch depends on.
        parseSportOverView(sportData, sportPreviewData.first);//运动概览数据
        // Ten start/end pairs sit in the overview bytes at 12+8i and 16+8i, so i=0 reads 12–19 and
        // i=9 reads 84–91. The pairs are appended, so addressList grows by ten on each call with
        // the same SportData.
        for (i in 0..9) {
            val ii = i * 8
            sportData.addressList
                .add(
                    mutableListOf(
                        ByteBuffer.wrap(
                            sportPreviewData.first,
                            12 + ii,
                            4
                        ).order(ByteOrder.LITTLE_ENDIAN).int,
                        ByteBuffer.wrap(
                            sportPreviewData.first,
                            16 + ii,
                            4
                        ).order(ByteOrder.LITTLE_ENDIAN).int
                    )
                )
        }
        // This walks every addressList entry. addressStatus is indexed by the same i, so it must
        // have at least as many entries. The block number is i+1, which picks the log label and
        // the when branch below.
        for (i in 0 until sportData.addressList.size) {
            val addressBytes = sportData.addressList[i];
            // These locals shadow the overview's startAddress/endAddress inside the loop; the log
            // line after the loop still prints the overview's values.
            val startAddress = addressBytes[0]
            val endAddress = addressBytes[1]
            val status= addressStatus[i];
            val significantBit=status.first;
            val region=status.second;
            val logName = getAddressDataLogName(i + 1)
            Log.d( TAG,"parseAddressData : <$logName>解析开始: ↓------------------ startAddress: $startAddress, endAddress: $endAddress" )
            val fileAddressData = flashManager.readFlashData(i, startAddress, endAddress, device,significantBit,region)//读取数据
            val bytes = fileAddressData.second;
            // A non-null second makes the method return false at once. Later blocks are not read,
            // and fields set by earlier blocks stay on sportData.
            if(bytes!=null)return false
            Log.d(TAG, "parseAddressData :    完整待解析数据 = ${HexUtil.formatHexString(fileAddressData.first, true)}")
            // Block numbers map to fields: 1 steps, 2 heart rate, 3 pressure plus derived vertical
            // speed, 4 GPS, 5 distance, 6 calories, 7 speed, 9 laps, 10 slope. Block 8 is read and
            // logged but stored nowhere.
            when (i + 1) {
                1 -> sportData.stepData = parse4Byte(fileAddressData.first.size.toLong(), fileAddressData.first)
                2 -> sportData.heartrateData = parse1Byte(fileAddressData.first.size.toLong(), fileAddressData.first)
                3 -> {
                    sportData.pressureData = parse2ByteToIntPressure(fileAddressData.first.size.toLong(), fileAddressData.first)
                    // parseVerticalData reads sportData.pressureData, so the assignment above must
                    // come first.
                    sportData.verticalData = parseVerticalData(sportData)
                }
                4 -> sportData.gpsData = parse8Byte(fileAddressData.first.size.toLong(), fileAddressData.first)
                5 -> sportData.distanceData = parse4Byte(fileAddressData.first.size.toLong(), fileAddressData.first)
                6 -> sportData.calorieData = parse4Byte(fileAddressData.first.size.toLong(), fileAddressData.first)
                7 -> sportData.speedData = parse2Byte(fileAddressData.first.size.toLong(), fileAddressData.first)
                9 -> {
                    // What block 9 holds depends on the device name. TA806 gets plain 4-byte
                    // values, TA900/TA600/TA610 get 32-byte lap or power records, and any other
                    // name leaves the lap fields untouched.
                    if(device?.name?.contains("TA806") == true ){
                        sportData.lapsData  = parse4Byte(fileAddressData.first.size.toLong(), fileAddressData.first)
                    }else if(device?.name?.contains("TA900") == true || device?.name?.contains("TA600") == true || device?.name?.contains("TA610") == true){
                        // An activityType of 193–202 selects power-group records counted by
                        // powerGroupNum; any other type uses lap records counted by lapsNum. Both
                        // counts come from parseSportOverView above.
                        if (sportData.activityType in 193..202)
                        {
                            val powerList = parsePowerGroupByteFor900(sportData.powerGroupNum, fileAddressData.first)
                            sportData.lapsCountNum =powerList[0]
                            sportData.lapsData = powerList[1]
                            sportData.lapsFrequency = powerList[2]
                            sportData.lapsWeight = powerList[3]
                        }else{
                            val list = parseCircleByteFor900(sportData.lapsNum, fileAddressData.first)
                            sportData.lapsDistanceData = list[0]
                            sportData.lapsData = list[1] //计圈时间
                            sportData.lapsSwimStroke = list[2]  //泳姿
                            sportData.lapsPace = list[3] //计圈配速
                            sportData.lapsGpsData = list[4] //经纬度
                            sportData.lapsSwolf = list[5] //swolf
                        }

                    }
                }
                // parse4ByteToInt also writes maxSlope, minSlope and avgSlope on sportData as a
                // side effect.
                10 -> sportData.slopeData = parse4ByteToInt(
                    sportData,
                    fileAddressData.first.size.toLong(), fileAddressData.first
                ) //斜坡数据
                else -> {

                }
            }
            Log.d( TAG,"parseAddressData : <$logName>解析结束: ↑------------------" )
        }
        Log.d( TAG,"parseAddressData : <运动预览数据>解析开始: ↓------------------ startAddress: $startAddress, endAddress: $endAddress" )
        // true is reached only when no block returned a non-null second.
        return true
    }
    /**
     * Unlike the 900 path, block addresses come straight from the passed record and no overview
     * block is read. The second of each readFlashData result is ignored, so every block is parsed,
     * and nothing is returned.
     */
    suspend fun parseAddressDataFor806(sportData: SportData,byteArray: ByteArray,device: BaseDeviceInfo ){
        Log.d( TAG,"parseAddressData = ${ HexUtil.formatHexString(  byteArray, true)}")
        val addressStatus=readActivityAddressBoundary(device);
        // Nine pairs are read at 21+8i and 25+8i; i=8 reads 85–92, so the record needs at least 93
        // bytes. Like the 900 path, the pairs are appended to addressList.
        for (i in 0..8) {
            val ii = i * 8
            sportData.addressList
                .add(
                    mutableListOf(
                        ByteBuffer.wrap(
                            byteArray,
                            21 + ii,
                            4
                        ).order(ByteOrder.LITTLE_ENDIAN).int,
                        ByteBuffer.wrap(
                            byteArray,
                            25 + ii,
                            4
                        ).order(ByteOrder.LITTLE_ENDIAN).int
                    )
                )
        }
        for (i in 0 until sportData.addressList.size) {
            val addressBytes = sportData.addressList[i];
            val startAddress = addressBytes[0]
            val endAddress = addressBytes[1]
            val status= addressStatus[i];
            val significantBit=status.first;
            val region=status.second;
            val logName = getAddressDataLogName(i + 1)
            Log.d( TAG,"parseAddressData : <$logName>解析开始: ↓------------------ startAddress: $startAddress, endAddress: $endAddress" )
            val fileAddressData = flashManager.readFlashData(i, startAddress, endAddress, device,significantBit,region)
            Log.d( TAG, "parseAddressData :    完整待解析数据 = ${HexUtil.formatHexString(fileAddressData.first, true)}")
            when (i + 1) {
                1 -> sportData.stepData = parse4Byte(fileAddressData.first.size.toLong(),fileAddressData.first)
                2 -> sportData.heartrateData = parse1Byte(fileAddressData.first.size.toLong(),fileAddressData.first)
                // Block 3 is decoded here as floats through parse8ByteToFloat, not as signed
                // shorts, and no vertical speed is derived.
                3 -> sportData.pressureData = parse8ByteToFloat(fileAddressData.first.size.toLong(),fileAddressData.first)
                4 -> sportData.gpsData = parse8Byte(fileAddressData.first.size.toLong(),fileAddressData.first)
                5 -> sportData.distanceData = parse4Byte(fileAddressData.first.size.toLong(),fileAddressData.first)
                6 -> sportData.calorieData = parse4Byte(fileAddressData.first.size.toLong(),fileAddressData.first)
                7 -> sportData.speedData = parse2Byte(fileAddressData.first.size.toLong(),fileAddressData.first)
                // Here block 8 holds lap coordinate pairs, and block 9 is always read as plain
                // 4-byte values, whatever the device name.
                8 -> sportData.lapsGpsData = parse8Byte(fileAddressData.first.size.toLong(),fileAddressData.first)
                9 -> sportData.lapsData = parse4Byte(fileAddressData.first.size.toLong(),fileAddressData.first)
                else -> {

                }
            }
            Log.d( TAG,"parseAddressData : <$logName>解析结束: ↑------------------" )
        }
    }
    /**
     * 字节 解析为整形
     */
    private fun parse1Byte(size:Long,result:ByteArray): String {
        // size is the caller's byte count, which every caller sets to the array length. Each byte
        // prints unsigned and the values are comma-joined, so [0x48, 0xFF] gives "72,255"; an
        // empty array gives "".
        var str=StringBuffer();
        var size = size.toInt();
        for (i  in 0 until size) {
            if(i>0){
                str.append(",");
            }
            str.append(result[0 + i].toInt() and 0xFF)
        }
        return str.toString();
    }
    /**
     * 字节 解析为整形
     */
    private fun parse2Byte(size:Long,result:ByteArray): String {
        var str=StringBuffer();
        // Two bytes per value, low byte first, printed unsigned through toUShort. Bytes 0xE8,0x03
        // give "1000" and 0xFF,0xFF give "65535". An odd trailing byte is ignored.
        var size = size.toInt()/2;
        for (i  in 0 until size) {
            if(i>0){
                str.append(",");
            }
            str.append(ByteBuffer.wrap(result, 0 + i*2, 2).order(ByteOrder.LITTLE_ENDIAN).short.toUShort())
        }
        return str.toString();
    }

    /**
     * 字节 解析为整形
     */
    private fun parse2ByteToIntPressure(size:Long,result:ByteArray): String {
        var str=StringBuffer();
        // Same as parse2Byte but signed, so 0x18,0xFC prints "-1000". parseVerticalData depends on
        // these being plain integer strings that it can toInt().
        var size = size.toInt()/2;
        for (i  in 0 until size) {
            if(i>0){
                str.append(",");
            }
            str.append(ByteBuffer.wrap(result, 0 + i*2, 2).order(ByteOrder.LITTLE_ENDIAN).short)
        }
        return str.toString();
    }

    /**
     * 解析计算垂直速度（转为字符串）
     */
    private fun parseVerticalData(sportData: SportData): String {
        // One value is derived per pressure sample: (current − previous) × 3600 / 20. The first
        // sample is compared with itself, so its value is always 0. Samples "100,102,101" give
        // "0.0,360.0,-180.0", with max 360, min -180 and average 60.
        var str=StringBuffer();
        var avgValue=0.0f;
        var lastVerticalValue=0;
        var verticalValue=sportData.pressureData
        if(verticalValue !=null&&verticalValue.length>0) {
            val verticalValueStrings = verticalValue.split(",") //split 字符串
            for (index in verticalValueStrings.indices) {
                if (index == 0) lastVerticalValue = verticalValueStrings[index].toInt()
                // The difference times 3600 is computed in Int before dividing by 20.0f, so each
                // unit of difference yields 180.0.
                var vertical = ((verticalValueStrings[index].toInt() - lastVerticalValue) * 3600 / 20.0f)
                lastVerticalValue = verticalValueStrings[index].toInt()
                avgValue = avgValue + vertical
                if(index>0){
                    str.append(",");
                }
                var result = String.format("%.1f", vertical)
                str.append(result);
            }
        }
        var verticalData= str.toString();
        if(verticalData.isNotEmpty()){
            val verticalValueStrings = verticalData.split(",") //split 字符串
            // The average divides the unrounded sum by the sample count, while max and min come
            // from the one-decimal strings. Empty pressure data sets all three to 0 and returns
            // "".
            avgValue= avgValue/verticalValueStrings.size
            sportData.maxVertical = verticalValueStrings.maxOfOrNull { it.toFloat() }?:0f
            sportData.minVertical =verticalValueStrings.minOfOrNull { it.toFloat() } ?:0f
            sportData.avgVertical = avgValue
        }else{
            sportData.maxVertical =0f
            sportData.minVertical =0f
            sportData.avgVertical = 0f
        }
        return str.toString();
    }

    /**
     * 字节 解析为整形
     */
    fun parse4Byte(size:Long,result:ByteArray): String {
        val str=StringBuffer();
        // Four bytes per value, little-endian, printed unsigned: 0x10,0x27,0,0 gives "10000" and
        // four 0xFF bytes give "4294967295". Trailing bytes short of a full four are ignored.
        val size = size.toInt()/4;
        for (i  in 0 until size) {
            if(i>0){
                str.append(",");
            }
            str.append(ByteBuffer.wrap(result, 0 + i*4, 4).order(ByteOrder.LITTLE_ENDIAN).int.toUInt())
        }
        return str.toString();
    }
    /**
     * 字节 解析为浮点型
     */
    fun parse8Byte(size:Long,result:ByteArray): String {
        val str=StringBuffer();
        // Each 8-byte record yields two numbers, two signed ints each divided by 100000.0, so the
        // output has twice as many comma-separated values as records. Raw 11432100 and 2245000
        // print "114.321,22.45", and readers must pair the values up.
        val size = size.toInt()/8;
        for (i  in 0 until size) {
            if(i>0){
                str.append(",");
            }
            str.append(ByteBuffer.wrap(result, 0 + i*8 , 4).order(ByteOrder.LITTLE_ENDIAN).int/100000.0)
                .append(",");
            str.append(ByteBuffer.wrap(result, 4 + i*8 , 4).order(ByteOrder.LITTLE_ENDIAN).int/100000.0)
        }
        return str.toString();
    }

    /**
     * 字节 解析为浮点型
     */
    private fun parse8ByteToFloat(size:Long,result:ByteArray): String {
        var str=StringBuffer();
        var size = size.toInt()/8;
        for (i  in 0 until size) {
            if(i>0){
                str.append(",");
            }
            // Only bytes 4–7 of each 8-byte record are read, as a little-endian float shown with
            // one decimal; bytes 0–3 are skipped. The wrap still reads the parameter result,
            // because the new local of the same name is not in scope inside its own initializer.
            var result = String.format("%.1f", ByteBuffer.wrap(result, 4 + i*8 , 4).order(ByteOrder.LITTLE_ENDIAN).float)
            str.append(result)
        }
        return str.toString();
    }
    /**
    * 字节 解析为整形
    */
    fun parse4ByteToInt(sportData: SportData,size:Long,result:ByteArray): String {
        var str=StringBuffer();
        var avgValue = 0f
        var size = size.toInt()/4;
        for (i  in 0 until size) {
            if(i>0){
                str.append(",");
            }
            // The raw signed int is divided by 10 and written times 100 with no decimals, so raw
            // 25 becomes "250". Max, min and the average all use the values as written, so for the
            // same raw 25, max is 250 and the average is 250.
            var value = ByteBuffer.wrap(result, 0 + i*4 , 4).order(ByteOrder.LITTLE_ENDIAN).int/10.0f
            avgValue+=value*100
            str.append(String.format("%.0f", value*100))
        }
        // With raw values 25 and -3 the string is "250,-30", max is 250, min is -30 and the
        // average is 110. An empty input sets all three stats to 0.
        var slopeData= str.toString();
        if(slopeData.isNotEmpty()){
            val slopeValueStrings = slopeData.split(",") //split 字符串
            sportData.maxSlope = slopeValueStrings.maxOfOrNull { it.toFloat() }?:0f
            sportData.minSlope =slopeValueStrings.minOfOrNull { it.toFloat() } ?:0f
            sportData.avgSlope = avgValue/slopeValueStrings.size
        }else{
            sportData.maxSlope =0f
            sportData.minSlope =0f
            sportData.avgSlope = 0f
        }
        return str.toString();
    }

    /**
     * 解析计圈信息
     */
    fun parseCircleByteFor900(size:Int,result:ByteArray): MutableList<String> {
        // Reads size lap records of 32 bytes each, where size is lapsNum from the overview. The
        // data goes into six parallel comma-joined strings, returned in the order distance, time,
        // stroke style, pace, coordinates, swolf. Callers pick them by that position, and zero
        // records give six empty strings.
        val list= mutableListOf<String>();
        var circleDistance=StringBuffer()
        var circleTime=StringBuffer()
        var circleSwimling=StringBuffer()
        var circlePace=StringBuffer()
        var circleCoordinates=StringBuffer()
        var circleSwolf=StringBuffer()
        for (i  in 0 until size) {
            if(i>0){
                circleDistance.append(",")
                circleTime.append(",")
                circleSwimling.append(",")
                circlePace.append(",");
                circleCoordinates.append(",")
                circleSwolf.append(",")
            }
            // The last read ends at byte 25 of a record, so result needs 32×(size−1)+26 bytes.
            var ii = 0+i*32 //每次记录32个字节
            circleDistance.append(ByteBuffer.wrap(result,   ii,  4 ).order(ByteOrder.LITTLE_ENDIAN).int)  //计圈距离
            circleTime.append(ByteBuffer.wrap(result,  4+ii,  4  ).order(ByteOrder.LITTLE_ENDIAN).int) //用时
            circleSwimling.append(ByteBuffer.wrap(result,  8+ii,  4  ).order(ByteOrder.LITTLE_ENDIAN).int)//泳姿
            // Pace is at offset 14, leaving bytes 12–13 of each record unread. Pace and swolf are
            // signed 16-bit values and print as they are.
            circlePace.append(ByteBuffer.wrap(result,  14+ii,  2  ).order(ByteOrder.LITTLE_ENDIAN).short)//配速
            // Coordinates are two signed ints divided by 1000000.0, giving two values per lap, so
            // this string has twice as many entries as the others.
            circleCoordinates.append(ByteBuffer.wrap(result,  16+ii,  4  ).order(ByteOrder.LITTLE_ENDIAN).int/1000000.0) //经纬度
                .append(",")
            circleCoordinates.append(ByteBuffer.wrap(result,  20+ii,  4  ).order(ByteOrder.LITTLE_ENDIAN).int/1000000.0)
            circleSwolf.append(ByteBuffer.wrap(result,  24+ii,  2 ).order(ByteOrder.LITTLE_ENDIAN).short)
        }
        list.add(circleDistance.toString())
        list.add(circleTime.toString())
        list.add(circleSwimling.toString())
        list.add(circlePace.toString())
        list.add(circleCoordinates.toString())
        list.add(circleSwolf.toString())
        return list
    }
    /**
     * 解析力量训练分组信息
     */
    private  fun parsePowerGroupByteFor900(size:Int,result:ByteArray): MutableList<String> {
        // Uses the same 32-byte record stride, with size taken from powerGroupNum. It returns
        // count (bytes 0–3), time (4–7), weight (8–9) and frequency (12–13) strings in that list
        // order; weight and frequency are signed 16-bit. Bytes 10–11 and 14–31 are not read.
        val list= mutableListOf<String>();
        var repeatCountBuilder=StringBuffer() //次数
        var circleTimeBuilder=StringBuffer() //用时
        var weightValueBuilder=StringBuffer() //重量
        var frequencyValueBuilder=StringBuffer() //频率
        for (i  in 0 until size) {
            if(i>0){
                repeatCountBuilder.append(",")
                circleTimeBuilder.append(",")
                weightValueBuilder.append(",")
                frequencyValueBuilder.append(",");
            }
            var ii = 0+i*32 //每次记录32个字节
            repeatCountBuilder.append(ByteBuffer.wrap(result,   ii,  4 ).order(ByteOrder.LITTLE_ENDIAN).int)  // 次数
            circleTimeBuilder.append(ByteBuffer.wrap(result,  4+ii,  4  ).order(ByteOrder.LITTLE_ENDIAN).int) //  用时
            weightValueBuilder.append(ByteBuffer.wrap(result,  8+ii,  2  ).order(ByteOrder.LITTLE_ENDIAN).short)// 重量
            frequencyValueBuilder.append(ByteBuffer.wrap(result,  12+ii,  2  ).order(ByteOrder.LITTLE_ENDIAN).short)// 频率
        }
        list.add(repeatCountBuilder.toString())
        list.add(circleTimeBuilder.toString())
        list.add(weightValueBuilder.toString())
        list.add(frequencyValueBuilder.toString())
        return list
    }
    /**
     * These labels appear only in log lines. Block 8 has a label even though the 900 path stores
     * nothing for it, and numbers outside 1–10 give "".
     */
    private  fun getAddressDataLogName(address :Int) :String{
        when(address){
            1 -> return   "记步数据"
            2 -> return  "心率数据"
            3-> return "海拔数据"
            4 ->  return  "GPS数据"
            5 ->  return "距离数据"
            6 ->  return "卡路里数据(热量)"
            7 ->   return "速度数据"
            8 ->   return "距离标点数据"
            9 ->   return "计圈时间数据"
            10 ->  return "坡度数据"
        }
        return ""
    }
    /**
     * Turns a callback API into a suspend call: the coroutine stays suspended until the
     * continuation, handed to ReadActivityAddressBoundaryCallback with an empty list, is resumed.
     * The device is cast to Watch900 despite the nullable parameter, so null or another type
     * throws. Each Pair's first and second become significantBit and region for the matching flash
     * block.
     */
    private suspend fun readActivityAddressBoundary(device: BaseDeviceInfo?): List<Pair<Int, Int>> {
        return suspendCancellableCoroutine { continuation ->
            val bytesList = mutableListOf<Pair<Int, Int>>()
            (device as Watch900).readActivityAddressBoundary(ReadActivityAddressBoundaryCallback(bytesList, continuation))
        }
    }
    /**
     * 解析心率区间数据
     */
    fun getHeartrateRangeTime(byteArray: ByteArray,start:Int): String {
        // Reads five unsigned 32-bit values at start, start+4, …, start+16, in stored order, so
        // the array must reach start+19. With start 137 it reads bytes 137–156.
        val stringBuffer=StringBuffer();
        stringBuffer.append(ByteBuffer.wrap(byteArray,   start,  4 ).order(ByteOrder.LITTLE_ENDIAN).int.toUInt()).append(",")
        stringBuffer.append(ByteBuffer.wrap(byteArray,  start+4,  4  ).order(ByteOrder.LITTLE_ENDIAN).int.toUInt()).append(",")
        stringBuffer.append(ByteBuffer.wrap(byteArray,  start+8,  4  ).order(ByteOrder.LITTLE_ENDIAN).int.toUInt()).append(",")
        stringBuffer.append(ByteBuffer.wrap(byteArray,  start+12,  4  ).order(ByteOrder.LITTLE_ENDIAN).int.toUInt()).append(",")
        stringBuffer.append(ByteBuffer.wrap(byteArray,  start+16,  4  ).order(ByteOrder.LITTLE_ENDIAN).int.toUInt())
        return stringBuffer.toString()
    }
    /**
     * 解析心率区间数据
     */
    private fun getHeartrateRangeTimeFor900(byteArray: ByteArray): String {
        // Reads the same five values as getHeartrateRangeTime but writes them last-first, so a
        // 20-byte input holding times A, B, C, D, E gives "E,D,C,B,A". It expects the 20-byte
        // slice made in parseSportOverView.
        val stringBuffer=StringBuffer();
        stringBuffer.append(ByteBuffer.wrap(byteArray,  16,  4  ).order(ByteOrder.LITTLE_ENDIAN).int.toUInt()).append(",")
        stringBuffer.append(ByteBuffer.wrap(byteArray,  12,  4  ).order(ByteOrder.LITTLE_ENDIAN).int.toUInt()).append(",")
        stringBuffer.append(ByteBuffer.wrap(byteArray,  8,  4  ).order(ByteOrder.LITTLE_ENDIAN).int.toUInt()).append(",")
        stringBuffer.append(ByteBuffer.wrap(byteArray,  4,  4  ).order(ByteOrder.LITTLE_ENDIAN).int.toUInt()).append(",")
        stringBuffer.append(ByteBuffer.wrap(byteArray,  0,  4  ).order(ByteOrder.LITTLE_ENDIAN).int.toUInt())
        return stringBuffer.toString()
    }
    /**
     * Prints five single bytes unsigned and comma-joined, so 90, 110, 130, 150, 170 give
     * "90,110,130,150,170". An input shorter than five bytes throws.
     */
    private fun getHeartrateZone(byteArray: ByteArray): String {
        val stringBuffer=StringBuffer();
        stringBuffer.append(byteArray[0].toInt() and 0xFF).append(",")
        stringBuffer.append(byteArray[1].toInt() and 0xFF).append(",")
        stringBuffer.append(byteArray[2].toInt() and 0xFF).append(",")
        stringBuffer.append(byteArray[3].toInt() and 0xFF).append(",")
        stringBuffer.append(byteArray[4].toInt() and 0xFF)
        return stringBuffer.toString()
    }
}
