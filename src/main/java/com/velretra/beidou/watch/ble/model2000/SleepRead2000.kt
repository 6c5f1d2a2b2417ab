/*
 * Decodes one sleep record received over UART in reply to request code 22. parseBleObject reads a
 * 28-byte little-endian header of start and end times, score, efficiency, type and per-stage
 * durations. Every remaining byte is kept as raw sleepData. Only a complete header clears isError,
 * and getBleBytes sends an empty body.
 */
package com.velretra.beidou.watch.ble.model2000

import com.velretra.beidou.watch.ble.model.BleChannelType
import com.velretra.beidou.watch.ble.model.IBleData
import java.nio.ByteBuffer
import java.nio.ByteOrder

class SleepRead2000: IBleData() {
    var startTime=0
    var endTime=0
    var score=0
    var efficiency=0
    var dataType=0
    var sleepPeriod=0
    var deepNumMinutes=0
    var lightNumMinutes=0
    var remNumMinutes=0
    var wakeNumMinutes=0
    var sleepCount=0
    var sleepData=byteArrayOf()
    /**
     * 通信类型
     */
    override val type: BleChannelType
        get() = BleChannelType.UART
    /**
     * 获取蓝牙消息
     */
    override fun getBleBytes(deviceName: String): ByteArray {
       return  ByteArray(0)
    }
    /**
     * 解析蓝牙消息
     */
    override fun parseBleObject(bytes: ByteArray, deviceName: String): IBleData {
        // 28 is two 4-byte times plus eight 2-byte fields plus the 4-byte sleepCount. Shorter
        // input leaves every field and isError unchanged.
        if(bytes.size<28) return this
        var pos=0
        startTime=ByteBuffer.wrap(bytes.copyOfRange(pos, pos+4)).order(ByteOrder.LITTLE_ENDIAN).getInt()
        pos+=4
        endTime=ByteBuffer.wrap(bytes.copyOfRange(pos, pos+4)).order(ByteOrder.LITTLE_ENDIAN).getInt()
        pos+=4
        // Two-byte fields are read as unsigned, so raw 0xFFFF gives 65535 rather than -1. The
        // score is then integer-divided by 10, so raw 856 gives 85.
        score=ByteBuffer.wrap(bytes.copyOfRange(pos, pos+2)).order(ByteOrder.LITTLE_ENDIAN).getShort().toUShort().toInt()/10
        pos+=2
        // Efficiency is integer-divided by 100, so raw 9234 becomes 92.
        efficiency=ByteBuffer.wrap(bytes.copyOfRange(pos, pos+2)).order(ByteOrder.LITTLE_ENDIAN).getShort().toUShort().toInt()/100
        pos+=2
        dataType=ByteBuffer.wrap(bytes.copyOfRange(pos, pos+2)).order(ByteOrder.LITTLE_ENDIAN).getShort().toUShort().toInt()
        pos+=2
        // 总时长
        sleepPeriod=ByteBuffer.wrap(bytes.copyOfRange(pos, pos+2)).order(ByteOrder.LITTLE_ENDIAN).getShort().toUShort().toInt()
        pos+=2
        // 深睡时长
        deepNumMinutes=ByteBuffer.wrap(bytes.copyOfRange(pos, pos+2)).order(ByteOrder.LITTLE_ENDIAN).getShort().toUShort().toInt()
        pos+=2
        // 浅睡时长
        lightNumMinutes=ByteBuffer.wrap(bytes.copyOfRange(pos, pos+2)).order(ByteOrder.LITTLE_ENDIAN).getShort().toUShort().toInt()
        pos+=2
        // 快速眼动时长
        remNumMinutes=ByteBuffer.wrap(bytes.copyOfRange(pos, pos+2)).order(ByteOrder.LITTLE_ENDIAN).getShort().toUShort().toInt()
        pos+=2
        // 唤醒时长
        wakeNumMinutes=ByteBuffer.wrap(bytes.copyOfRange(pos, pos+2)).order(ByteOrder.LITTLE_ENDIAN).getShort().toUShort().toInt()
        pos+=2
        // 睡眠数据条数
        sleepCount=ByteBuffer.wrap(bytes.copyOfRange(pos, pos+4)).order(ByteOrder.LITTLE_ENDIAN).getInt()
        pos+=4
        // Everything from offset 28 to the end is copied as is; an input of exactly 28 bytes
        // yields an empty array.
        sleepData=bytes.copyOfRange(pos, bytes.size)
        isError=false
        return this
    }
    override var requestCode: Int?=22

    override var responseCode: Int?=null

    override var isError: Boolean=true
    val TAG = "SleepRead2000"
    /**
     * sleepPeriod is not included in this text.
     */
    override fun toString(): String {
        return "startTime=$startTime,"+
        "endTime=$endTime,"+
        "score=$score,"+
        "efficiency=$efficiency,"+
        "type=$dataType,"+
        "deepNumMinutes=$deepNumMinutes,"+
        "lightNumMinutes=$lightNumMinutes,"+
        "remNumMinutes=$remNumMinutes,"+
        "wakeNumMinutes=$wakeNumMinutes,"+
        "sleepCount=$sleepCount,"+
        "sleepData.size=${sleepData.size}"
    }

}
