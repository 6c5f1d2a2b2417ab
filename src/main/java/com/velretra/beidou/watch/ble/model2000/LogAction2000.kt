/*
 * Sends a one-byte crash-log action with request code 34 and reads the reply. For names containing
 * TA2000, a reply of at least 64 bytes is decoded into synTime3CrashLogInfo: a crash time, a crash
 * value and eight stacked register values as hex text. Bytes from 40 onward are not read. For
 * TA700, TA3000 and TA3700 the raw reply is kept in astrolinkSCrashBytes. isError is cleared only
 * on these two paths.
 */
package com.velretra.beidou.watch.ble.model2000

import android.icu.text.SimpleDateFormat
import android.icu.util.Calendar
import com.velretra.beidou.watch.ble.model.BleChannelType
import com.velretra.beidou.watch.ble.model.IBleData
import com.velretra.beidou.watch.ble.util.HexUtil
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Date

/**
 * 崩溃日志指令，action 为获取类型
 */
class LogAction2000(
    var action: Int
) : IBleData() {
    val TAG:String = this.javaClass.simpleName
    override val type: BleChannelType
        get() = BleChannelType.UART
    override var requestCode: Int? = 34
    override var responseCode: Int? = null
    override var isError: Boolean = true

    var synTime3CrashLogInfo = SynTime3CrashLogInfo()
    var astrolinkSCrashBytes = byteArrayOf()

    override fun getBleBytes(deviceName: String): ByteArray {
        return byteArrayOf(action.toByte())
    }

    override fun parseBleObject(bytes: ByteArray, deviceName: String): IBleData {
        if (deviceName.contains("TA2000")) {
            // A TA2000 reply shorter than 64 bytes leaves the info unchanged and isError true.
            if (bytes.size >= 64) {
                // 崩溃时间
                val baseTime: Long //秒
                val calendar = Calendar.getInstance()
                // Sets year, month (0 is January), day, hour, minute and second. The millisecond
                // field keeps its current value, which the division by 1000 below drops.
                calendar[2000, 0, 1, 0, 0] = 0
                baseTime = calendar.timeInMillis / 1000L
                // The first four bytes are signed seconds counted from 2000-01-01 00:00:00 in the
                // default time zone. For example, 86400 formats as 2000_01_02 00:00:00:000.
                val time_s =
                    ByteBuffer.wrap(bytes.copyOfRange(0, 4)).order(ByteOrder.LITTLE_ENDIAN).getInt()
                        .toLong()
                val date = Date((time_s + baseTime) * 1000L)
                // The date is built from whole seconds, so the SSS part is always 000.
                val format = SimpleDateFormat("yyyy_MM_dd HH:mm:ss:SSS")
                synTime3CrashLogInfo.crashTime = (format.format(date))

                synTime3CrashLogInfo.setCrash(
                    ByteBuffer.wrap(bytes.copyOfRange(4, 8))
                        .order(ByteOrder.LITTLE_ENDIAN).getInt())

                // stackedR0,R1,R2,R3,R12,LR,PC,PSR
                synTime3CrashLogInfo.stackedR0 = (HexUtil.formatHexString(bytes.copyOfRange(8, 12).reversedArray()))
                // Each register is 4 little-endian bytes, reversed so the hex text reads most
                // significant byte first. R0 through PSR occupy bytes 8–39.
                synTime3CrashLogInfo.stackedR1 = (HexUtil.formatHexString(bytes.copyOfRange(12, 16).reversedArray()))
                synTime3CrashLogInfo.stackedR2 = (HexUtil.formatHexString(bytes.copyOfRange(16, 20).reversedArray()))
                synTime3CrashLogInfo.stackedR3 = (HexUtil.formatHexString(bytes.copyOfRange(20, 24).reversedArray()))
                synTime3CrashLogInfo.stackedR12 = (HexUtil.formatHexString(bytes.copyOfRange(24, 28).reversedArray()))
                synTime3CrashLogInfo.stackedLr = (HexUtil.formatHexString(bytes.copyOfRange(28, 32).reversedArray()))
                synTime3CrashLogInfo.stackedPc = (HexUtil.formatHexString(bytes.copyOfRange(32, 36).reversedArray()))
                synTime3CrashLogInfo.stackedPsr = (HexUtil.formatHexString(bytes.copyOfRange(36, 40).reversedArray()))
                isError = false
            }
        } else if (deviceName.contains("TA700") || deviceName.contains("TA3000") || deviceName.contains("TA3700")) {
            // The raw reply is stored as it is, with no length check.
            astrolinkSCrashBytes = bytes
            isError = false
        }

        // An unknown device name leaves isError true.
        return this
    }

}
