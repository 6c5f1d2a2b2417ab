/*
 * Builds and checks framed packets guarded by an inverted 16-bit byte-sum checksum. The check
 * functions expect 0x55, then a type byte (0xAA or 0xBB for BLE, 0xCC for Wifi, 0xDD for Bt), then
 * checksum bytes at indices 2–3, a length field and the payload. The checksum covers the length
 * field plus the payload. Each crc*Package function builds this layout by calling insert at index
 * 0 in reverse order. Each check* function returns success, an error message, and either a
 * byte-order flag or the accepted bytes.
 */
package com.velretra.beidou.watch.ble.util

import com.velretra.beidou.watch.helper.toUnsignedInt
import com.velretra.common.utils.insert
import com.velretra.common.utils.intToByteArray2
import com.velretra.common.utils.toUnsignedInt
import com.velretra.common.utils.getByteArray
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.floor

object CRC8 {

    const val TAG = "CRC8"

    /**
     * Inverted 16-bit sum of the unsigned bytes.
     */
    fun crcFor2000(data: ByteArray) = data.sumOf {
        // Example: bytes 02 10 20 sum to 50 (0x32). Inverting gives 0xFFFFFFCD and the mask keeps
        // 0xFFCD, so only the low 16 bits survive however long the input is.
        it.toUnsignedInt()
    }.inv().and(0xFFFF).intToByteArray2()

    /**
     * Inverted 16-bit value of the unsigned byte sum divided by 4.
     */
    fun crcFor700(data: ByteArray) = floor(data.sumOf {
        // For the same bytes 02 10 20: 50 / 4 = 12.5, floored to 12, then inverted and masked to
        // 0xFFF3. So the two checksums never agree on the same input.
        it.toUnsignedInt()
    }.div(4f)).toInt().inv().and(0xFFFF).intToByteArray2()

    fun checkBleFor2000(data: ByteArray): Triple<Boolean, String?, Boolean> {
        if (data.size < 10) return Triple(false, "蓝牙数据错误！", false)
        val crcBytes = data.copyOfRange(2, 4)
        val length = data[4]
        // The one-byte length must equal the remaining byte count exactly. This limits the payload
        // to 255 bytes and rejects trailing bytes; with the 10-byte minimum, at least five payload
        // bytes are needed.
        if (data.size - 5 != length.toUnsignedInt()) return Triple(false, "蓝牙数据长度错误！", false)
        val computedCrc = crcFor2000(data.copyOfRange(4, data.size))
        var bigEndian = false
        if (data[0].toUnsignedInt() != 0x55) return Triple(false, "蓝牙数据头错误！", false)
        if (data[0].toUnsignedInt() == 0x55) {
            // 0xAA leaves the flag false and 0xBB sets it. The flag is reported only with the
            // checksum result; every earlier failure returns false.
            if (data[1].toUnsignedInt() == 0xAA) {

            } else if (data[1].toUnsignedInt() == 0xBB) {
                bigEndian = true
            } else {
                return Triple(false, "蓝牙数据头错误！", false)
            }
        }
        if (!crcBytes.contentEquals(computedCrc)) return Triple(false, "蓝牙数据校验错误！", bigEndian)
        return Triple(true, null, bigEndian)
    }

    fun checkWifiFor2000(data: ByteArray): Triple<Boolean, String?, ByteArray> {
        if (data.size < 11) return Triple(false, "Wifi数据错误！", byteArrayOf())
        val crcBytes = data.copyOfRange(2, 4)
        // The length is an unsigned little-endian 16-bit value taken from bytes 4–5, ranging from
        // 0 to 65535.
        val length = ByteBuffer.wrap(data.copyOfRange(4, 6)).order(ByteOrder.LITTLE_ENDIAN).short.toInt() and 0xFFFF
        // Bytes past length + 6 are allowed and cut off. For example, 20 received bytes with
        // length 8 keep only the first 14, and the whole trimmed frame, header included, is
        // returned.
        if (data.size - 6 < length) return Triple(false, "Wifi数据长度错误！", byteArrayOf())
        val data2 = data.copyOfRange(0, length + 6)
        val computedCrc = crcFor2000(data2.copyOfRange(4, data2.size))
        if (data2[0].toUnsignedInt() != 0x55 || data2[1].toUnsignedInt() != 0xCC) return Triple(false, "Wifi数据头错误！", byteArrayOf())
        if (!crcBytes.contentEquals(computedCrc)) return Triple(false, "Wifi数据校验错误！", byteArrayOf())
        return Triple(true, null, data2)
    }

    fun checkWifiFor3000(data: ByteArray): Triple<Boolean, String?, ByteArray> {
        if (data.size < 11) return Triple(false, "Wifi数据错误！", byteArrayOf())
        val crcBytes = data.copyOfRange(2, 4)
        val length = ByteBuffer.wrap(data.copyOfRange(4, 6)).order(ByteOrder.LITTLE_ENDIAN).short.toInt() and 0xFFFF
        if (data.size - 6 < length) return Triple(false, "Wifi数据长度错误！", byteArrayOf())
        val data2 = data.copyOfRange(0, length + 6)
        val computedCrc = crcFor700(data2.copyOfRange(4, data2.size))
        if (data2[0].toUnsignedInt() != 0x55 || data2[1].toUnsignedInt() != 0xCC) return Triple(false, "Wifi数据头错误！", byteArrayOf())
        if (!crcBytes.contentEquals(computedCrc)) return Triple(false, "Wifi数据校验错误！", byteArrayOf())
        return Triple(true, null, data2)
    }

    fun checkBleFor700(data: ByteArray): Triple<Boolean, String?, Boolean> {
        if (data.size < 11) return Triple(false, "蓝牙数据错误！", false)
        val crcBytes = data.copyOfRange(2, 4)
        val length = ByteBuffer.wrap(data.copyOfRange(4, 6)).order(ByteOrder.LITTLE_ENDIAN).short.toInt() and 0xFFFF
        // Unlike the Wifi checks, the two-byte length must match the remaining bytes exactly, so
        // trailing data is rejected.
        if (data.size - 6 != length) return Triple(false, "蓝牙数据长度错误！", false)
        val computedCrc = crcFor700(data.copyOfRange(4, data.size))
        var bigEndian = false
        if (data[0].toUnsignedInt() != 0x55) return Triple(false, "蓝牙数据头错误！", false)
        if (data[0].toUnsignedInt() == 0x55) {
            if (data[1].toUnsignedInt() == 0xAA) {

            } else if (data[1].toUnsignedInt() == 0xBB) {
                bigEndian = true
            } else {
                return Triple(false, "蓝牙数据头错误！", false)
            }
        }
        if (!crcBytes.contentEquals(computedCrc)) return Triple(false, "蓝牙数据校验错误！", bigEndian)
        return Triple(true, null, bigEndian)
    }

    /**
     * Accepts either a 0x55 0xDD packet or one wrapped in a 0xAF 0x00 length header.
     */
    fun checkBtFor700(data: ByteArray): Triple<Boolean, String?, ByteArray> {
        var data2 = data
        if (data2.size < 2) return Triple(false, "Bt数据长度错误！", byteArrayOf())
        // A bare 0x55 0xDD frame is checked as it stands. The 0xAF 0x00 form is the wrapper that
        // createPackageForHS builds.
        if ((data2[0].toUnsignedInt() == 0x55 && data2[1].toUnsignedInt() == 0xDD)) {

        } else if (data2[0].toUnsignedInt() == 0xAF && data2[1].toUnsignedInt() == 0x00) {
            val numBytes = data2.copyOfRange(2, 4)
            val length = numBytes.toUnsignedInt()
            if (data2.size - 4 < length) return Triple(false, "Bt数据长度错误！", byteArrayOf())
            // Only the four wrapper bytes are dropped. Any bytes beyond the wrapper's length
            // remain and are trimmed later by the inner length.
            data2 = data2.copyOfRange(4, data2.size)
        } else {
            return Triple(false, "Bt数据头错误！", byteArrayOf())
        }
        if (data2.size < 11) return Triple(false, "Bt数据长度错误！", byteArrayOf())
        val crcBytes = data2.copyOfRange(2, 4)
        val length = ByteBuffer.wrap(data2.copyOfRange(4, 6)).order(ByteOrder.LITTLE_ENDIAN).short.toInt() and 0xFFFF
        if (data2.size - 6 < length) return Triple(false, "Bt数据长度错误！", byteArrayOf())
        val data3 = data2.copyOfRange(0, length + 6)
        val computedCrc = crcFor700(data3.copyOfRange(4, data3.size))
        if (!crcBytes.contentEquals(computedCrc)) return Triple(false, "Bt数据校验错误！", byteArrayOf())
        // Only the payload after the six frame-header bytes is returned, not the frame itself.
        val rawData = data3.copyOfRange(6, data3.size)
        return Triple(true, null, rawData)
    }

    fun crcBlePackageFor2000(data: ByteArray): ByteArray {
        var data2 = data
        // The length is a single byte, so only sizes up to 255 fit, the same limit checkBleFor2000
        // enforces. The checksum then covers this byte plus the payload, matching the check's sum
        // from index 4.
        data2 = data2.insert(data2.size.toByte(), 0)
        val crcBytes = crcFor2000(data2)
        // crcBytes[1] is inserted first, so once crcBytes[0] goes ahead of it they sit at indices
        // 2–3 in the order the check functions compare.
        data2 = data2.insert(crcBytes[1], 0)
        data2 = data2.insert(crcBytes[0], 0)
        data2 = data2.insert(0xAA.toByte(), 0)
        data2 = data2.insert(0x55.toByte(), 0)
        return data2
    }

    fun crcWifiPackageFor2000(data: ByteArray): ByteArray {
        var data2 = data
        // The length counts the original payload (data.size) and takes two bytes, matching the
        // 16-bit length that checkWifiFor2000 reads.
        data2 = data2.insert(data.size.toShort().getByteArray()[1], 0)
        data2 = data2.insert(data.size.toShort().getByteArray()[0], 0)
        val crcBytes = crcFor2000(data2)
        data2 = data2.insert(crcBytes[1], 0)
        data2 = data2.insert(crcBytes[0], 0)
        data2 = data2.insert(0xCC.toByte(), 0)
        data2 = data2.insert(0x55.toByte(), 0)
        return data2
    }

    fun crcBlePackageFor700(data: ByteArray): ByteArray {
        var data2 = data
        data2 = data2.insert(data.size.toShort().getByteArray()[1], 0)
        data2 = data2.insert(data.size.toShort().getByteArray()[0], 0)
        // Same layout as the Wifi 2000 packet, but with type 0xAA and crcFor700: the frame that
        // checkBleFor700 reads.
        val crcBytes = crcFor700(data2)
        data2 = data2.insert(crcBytes[1], 0)
        data2 = data2.insert(crcBytes[0], 0)
        data2 = data2.insert(0xAA.toByte(), 0)
        data2 = data2.insert(0x55.toByte(), 0)
        return data2
    }

    fun crcBtPackageFor700(data: ByteArray): ByteArray {
        var data2 = data
        data2 = data2.insert(data.size.toShort().getByteArray()[1], 0)
        data2 = data2.insert(data.size.toShort().getByteArray()[0], 0)
        val crcBytes = crcFor700(data2)
        data2 = data2.insert(crcBytes[1], 0)
        data2 = data2.insert(crcBytes[0], 0)
        data2 = data2.insert(0xDD.toByte(), 0)
        data2 = data2.insert(0x55.toByte(), 0)
        return data2
    }

    fun createPackageForHS(data: ByteArray): ByteArray {
        var data2 = data
        val length = data2.size.toShort().getByteArray()
        data2 = data2.insert(length[1],  0)
        data2 = data2.insert(length[0],  0)
        // No checksum is added here. The result is 0xAF, 0x00, two length bytes, then the data:
        // the wrapper that checkBtFor700 strips.
        data2 = data2.insert(0x00,  0)
        data2 = data2.insert(0xAF.toByte(), 0)
        return data2
    }

    fun crcWifiPackageFor3000(data: ByteArray): ByteArray {
        var data2 = data
        data2 = data2.insert(data.size.toShort().getByteArray()[1], 0)
        data2 = data2.insert(data.size.toShort().getByteArray()[0], 0)
        val crcBytes = crcFor700(data2)
        data2 = data2.insert(crcBytes[1], 0)
        data2 = data2.insert(crcBytes[0], 0)
        data2 = data2.insert(0xCC.toByte(), 0)
        data2 = data2.insert(0x55.toByte(), 0)
        return data2
    }

}
