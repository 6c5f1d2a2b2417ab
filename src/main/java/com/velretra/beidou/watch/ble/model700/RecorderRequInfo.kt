/*
 * Parses the watch's recording-list reply (request code 52) into RecorderData entries and sends no
 * payload. parseBleObject reads a count byte, then fixed 130-byte records. Each record holds a
 * little-endian duration in seconds and a zero-terminated path. times formats the duration, and
 * the file name between the last slash and the first dot becomes the timestamps. Entries are
 * appended to recorderPathList, which nothing here clears, so one instance that parses twice keeps
 * both lists.
 */
package com.velretra.beidou.watch.ble.model700

import com.velretra.beidou.watch.ble.model.BleChannelType
import com.velretra.beidou.watch.ble.model.IBleData
import com.velretra.common.utils.toUnsignedInt
import java.nio.ByteBuffer
import java.nio.ByteOrder

class RecorderRequInfo : IBleData() {
    val TAG = RecorderRequInfo::class.java.simpleName

    override var requestCode: Int? = 52

    override var responseCode: Int? = null

    override var isError: Boolean = true

    override val type: BleChannelType
        get() = BleChannelType.UART

    /**
     * Holds the count as reported, which can exceed the number of records actually parsed.
     */
    var recorderCount = 0

    var recorderPathList = arrayListOf<RecorderData>()
    /**
     * [n,file1,file2......]
     * @param n 录音文件总数目
     * @param file 录音文件，总共130个字节：2字节录音时长，其后为文件路径、文件名
     */
    override fun parseBleObject(bytes: ByteArray, deviceName: String): IBleData {
        if (bytes.isEmpty()) return this

        recorderCount = bytes[0].toUnsignedInt()

        // Only whole records are read. For example, 262 bytes with count 3 gives (262-1)/130 = 2
        // records.
        for (i in 0..<minOf(recorderCount, (bytes.size - 1) / 130)) {
            // Record i starts at i*130+1, after the count byte. Its first two bytes are the
            // unsigned duration.
            val timeCodeNum =  ByteBuffer.wrap(bytes.copyOfRange(i*130+1,i*130+3)).order(
                ByteOrder.LITTLE_ENDIAN).short.toUShort()
            val value = times(timeCodeNum.toLong())
            // The other 128 bytes of the record hold the path, cut at the first zero byte.
            var  bytesPath = bytes.copyOfRange(i*130+3, 130 * (i + 1) + 1)
            val indexOfNull = bytesPath.indexOfFirst { it == 0.toByte() }
            if (indexOfNull != -1){
                bytesPath = bytesPath.sliceArray(0..<indexOfNull)
            }
            val path = String(bytesPath,Charsets.UTF_8)
            val indexLastV = path.lastIndexOf('/')
            val indexPointV = path.indexOf('.')
            var originStartTime = ""
            // The first dot in the whole path is used. A dot in a directory name before the last
            // slash makes the condition false, and the name is treated as absent.
            if (indexLastV != -1 && indexPointV != -1 && indexLastV < indexPointV){
                originStartTime = path.substring(indexLastV +1,indexPointV )
            }
            // The name is read as two-character pieces YY MM DD hh mm ss. For example,
            // "240315093000" becomes "2024-03-15 09:30:00". Missing or non-numeric pieces become
            // 0, and no name gives the fixed default.
            val startTime = if (originStartTime==""){
               "2000-01-01 00:00:00"
            } else {
                val year = originStartTime.chunked(2).getOrNull(0)?.toIntOrNull() ?: 0
                val month = originStartTime.chunked(2).getOrNull(1)?.toIntOrNull() ?: 0
                val day = originStartTime.chunked(2).getOrNull(2)?.toIntOrNull() ?: 0
                val hour = originStartTime.chunked(2).getOrNull(3)?.toIntOrNull() ?: 0
                val minute = originStartTime.chunked(2).getOrNull(4)?.toIntOrNull() ?: 0
                val second = originStartTime.chunked(2).getOrNull(5)?.toIntOrNull() ?: 0
                String.format("%04d-%02d-%02d %02d:%02d:%02d", 2000+year, month, day, hour, minute, second)
            }
            // This must run after startTime, which parses the raw name. It rewrites the name with
            // a four-digit year, so "240315093000" becomes "20240315093000".
            if (originStartTime != ""){
                val year = originStartTime.chunked(2).getOrNull(0)?.toIntOrNull() ?: 0
                val month = originStartTime.chunked(2).getOrNull(1)?.toIntOrNull() ?: 0
                val day = originStartTime.chunked(2).getOrNull(2)?.toIntOrNull() ?: 0
                val hour = originStartTime.chunked(2).getOrNull(3)?.toIntOrNull() ?: 0
                val minute = originStartTime.chunked(2).getOrNull(4)?.toIntOrNull() ?: 0
                val second = originStartTime.chunked(2).getOrNull(5)?.toIntOrNull() ?: 0
                originStartTime = String.format("%04d%02d%02d%02d%02d%02d", 2000+year, month, day, hour, minute, second)
            }
            recorderPathList.add(RecorderData(path,originStartTime,startTime,value))
        }
        isError = false
        return this

    }

    /**
     * For example, 3725 seconds gives hour 1, remainder 125, minute 2 and second 5, so the result
     * is "01:02:05". Each field is zero-padded to two digits, and hours above 99 print in full.
     */
    fun times(time: Long): String {
        val hour = time / 3600
        val strHour = if (hour < 10) {
            "0$hour"
        } else {
            hour.toString()
        }

        val remainder = time % 3600
        val minute = remainder / 60
        val strMinute = if (minute < 10) {
            "0$minute"
        } else {
            minute.toString()
        }
        val second = remainder % 60
        val strSecond = if (second < 10) {
            "0$second"
        } else {
            second.toString()
        }

        return if (strHour == "00") {
            "00:$strMinute:$strSecond"
        } else {
            "$strHour:$strMinute:$strSecond"
        }
    }


    /**
     * The request carries only its code.
     */
    override fun getBleBytes(deviceName: String): ByteArray {
        return byteArrayOf()
    }
}
