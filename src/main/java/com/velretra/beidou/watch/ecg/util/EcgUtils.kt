/*
 * Stateless helpers for ECG device bytes: an inverted-sum checksum, little-endian int and float
 * decoding, a clamped polynomial battery estimate, range removal from byte lists, and ADC sample
 * scaling with UnitConvertParam gains.
 */
package com.velretra.beidou.watch.ecg.util

import kotlin.experimental.inv

object EcgUtils {
    /**
     * 校验CRC
     */
    fun checkCRC(data: ByteArray): Boolean {
        var iCRC = 0
        // Sums the signed bytes except the last, which carries the checksum, so at least one byte
        // is needed.
        for (i in 0 until data.size - 1) {
            iCRC = iCRC + data[i]
        }
        return (iCRC.toByte().inv() == data[data.size - 1])
    }

    /**
     * 生成CRC校验码
     */
    fun crcGenerator(cmd: ByteArray): Byte{
        var iCRC = 0
        var cRC: Byte
        // Skips the last slot of cmd; for example [1, 2, 0] sums to 3 and yields 0xFC.
        for (i in 0 until cmd.size-1)
            iCRC += cmd[i]
        cRC = (iCRC.inv()).toByte()
        return cRC
    }

    /**
     * 将四字节数组转换为int(小端)
     */
    fun bytes2intLE(bytes: ByteArray): Int {
        if (bytes.size != 4) {
            // A wrong length gives -1, which is also what four 0xFF bytes decode to.
            return -1
        }
        return ((bytes[0].toInt() and 0xff) or
                (bytes[1].toInt() and 0xff shl 8)
                or (bytes[2].toInt() and 0xff shl 16)
                or (bytes[3].toInt() and 0xff shl 24))
    }

    /**
     * 将电压转换为电池百分比
     * y = A1 * x^6 + A2 * x^5 + A3 * x^4 + A4 * x^3 + A5 * x^2 + A6 * x + A7
     */
    fun voltage2Power(voltage: Float): Float {
        val a = floatArrayOf(
            386.4f,
            -7942.7f,
            67516.2f,
            -303746.8f,
            762784.5f,
            -1013878.9f,
            557322.9f
        )
        var power: Float = 0F
        // a[0] multiplies x^6 and so on down to a[6] as the constant, and the result is clamped to
        // 0..100.
        for (i in a.indices) {
            power += (a[i] * Math.pow(voltage.toDouble(), (6-i).toDouble())).toFloat()
        }
        if (power > 100) {
            return 100F
        } else if (power < 0) {
            return 0F
        }
        return power
    }

    /**
     * 将四字节(小端)转换为float
     */
    fun byte2float(b: ByteArray, index: Int): Float{
        var i = b[index].toInt() and 0xFF or (b[index + 1].toInt() shl 8)
        // Each mask drops the sign-extended bits of the previous byte before the next byte is ORed
        // in.
        i = i and 0xFFFF or (b[index + 2].toInt() shl 16)
        i = i and 0xFFFFFF or (b[index + 3].toInt() shl 24)
        return java.lang.Float.intBitsToFloat(i)
    }

    // 移除sub
    fun MutableList<Byte>.removeSub(from: Int, to: Int){
        var removedSize = 0
        for (i in from until to){
            // Each removal shifts later items left, so the index stays at from and to - from items
            // are removed.
            this.removeAt(i - removedSize)
            removedSize++
        }
    }

    /**
     * Convert the ADC value
     * @param oriValue the original value of ADC
     * @return the converted value
     */
    fun NeuroSkyUtils(oriValue: Short): Int{
        val VREF = 3.3f
        val ADC_HALF_MAX = 1024.0f
        var mV = 0

        // Zero maps to 0, and 512 also yields 0 because 512 * 3.3 / 1024 equals the 1.65 midpoint.
        mV = if (0.toShort() == oriValue) 0 else ((oriValue * VREF / ADC_HALF_MAX - VREF / 2) * 1000 * 1000 / UnitConvertParam.HW_GAIN / 0.143 * UnitConvertParam.SW_GAIN).toInt()

        return mV
    }
}
