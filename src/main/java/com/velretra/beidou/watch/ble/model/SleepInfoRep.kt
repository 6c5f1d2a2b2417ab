/*
 * Builds the sleep-info read request, command 0x31 on the FLASH channel, and decodes its 24-byte
 * reply, whose first byte must equal requestCode 0xB1, the command with its top bit set. The
 * fields and isError change only after every check passes, so a rejected reply leaves them at
 * their earlier values, with status still -1 if nothing was ever parsed.
 */
package com.velretra.beidou.watch.ble.model

import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * 读取睡眠信息
 */

class SleepInfoRep: IBleData() {
    val TAG = "SleepInfoRep"
    override val type: BleChannelType
        get() = BleChannelType.FLASH
    override var requestCode: Int? = 0xB1
    override var responseCode: Int? = null
    override var isError: Boolean = true

    var startTime = ""
    var endTime = ""
    var readAddress = 0
    var size = 0
    var writeAddress = 0
    var status = -1

    override fun getBleBytes(deviceName: String): ByteArray {
        return byteArrayOf(0x31)
    }

    override fun parseBleObject(bytes: ByteArray, deviceName: String): IBleData {
        // Reply layout: byte 0 is the code, bytes 1-5 are the start year/month/day/hour/minute,
        // bytes 6-10 are the same for the end, bytes 11-22 are three 4-byte ints and byte 23 is
        // the status; shorter input is ignored.
        if (bytes.size < 24) return this
        val requestCode = bytes[0].toPositiveInt()
        if (this.requestCode == null || requestCode != this.requestCode) {
            return this
        }
        //确保日期时间没有FF
        if ((bytes[1].toPositiveInt() == 255) ||
            (bytes[2].toPositiveInt() == 255) ||
            (bytes[3].toPositiveInt() == 255) ||
            (bytes[4].toPositiveInt() == 255) ||
            (bytes[5].toPositiveInt() == 255) ||
            (bytes[6].toPositiveInt() == 255) ||
            (bytes[7].toPositiveInt() == 255) ||
            (bytes[8].toPositiveInt() == 255) ||
            (bytes[9].toPositiveInt() == 255) ||
            (bytes[10].toPositiveInt() == 255)
        )
            return this
        //验证开始日期时间，结束日期时间
        if ((bytes[1].toPositiveInt() == 0) ||
            (bytes[2].toPositiveInt() == 0) ||
            (bytes[3].toPositiveInt() == 0) ||
            (bytes[6].toPositiveInt() == 0) ||
            (bytes[7].toPositiveInt() == 0) ||
            (bytes[8].toPositiveInt() == 0)
        )
            return this
        // The zero check above skips the hour and minute bytes (4, 5, 9, 10), so 00:00 passes; the
        // year byte is offset by 2000 and seconds are always written as 00.
        startTime = String.format(
            "%04d-%02d-%02d %02d:%02d:00",
            bytes[1].toPositiveInt() + 2000,
            bytes[2].toPositiveInt(),
            bytes[3].toPositiveInt(),
            bytes[4].toPositiveInt(),
            bytes[5].toPositiveInt()
        )
        endTime = String.format(
            "%04d-%02d-%02d %02d:%02d:00",
            bytes[6].toPositiveInt() + 2000,
            bytes[7].toPositiveInt(),
            bytes[8].toPositiveInt(),
            bytes[9].toPositiveInt(),
            bytes[10].toPositiveInt()
        )
        val rb = bytes.copyOfRange(11, 15)
        // Little-endian: bytes 10 00 00 00 read as 16; a top byte of 0x80 or more gives a negative
        // Int, since ByteBuffer reads signed values.
        readAddress = ByteBuffer.wrap(rb).order(ByteOrder.LITTLE_ENDIAN).int

        val sb = bytes.copyOfRange(15, 19)
        size = ByteBuffer.wrap(sb).order(ByteOrder.LITTLE_ENDIAN).int

        val wb = bytes.copyOfRange(19, 23)
        writeAddress = ByteBuffer.wrap(wb).order(ByteOrder.LITTLE_ENDIAN).int

        status = bytes[23].toPositiveInt()
        isError = false
        return this
    }

    override fun toString(): String {
        return "startTime=$startTime,endTime=$endTime" +
                ",readAddress=$readAddress,size=$size" +
                ",writeAddress=$writeAddress,status=$status"
    }
}
