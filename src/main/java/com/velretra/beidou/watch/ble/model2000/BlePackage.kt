/*
 * Carries one fragment of a split transfer: a frame of request code, 16-bit package number and
 * 16-bit total count, followed by the fragment payload. getBleBytes builds that frame from num,
 * count and packageData and passes it to a CRC8 packaging function picked by device name.
 * parseBleObject reads a reply of the same shape, records the response code, copies everything
 * after the five header bytes into packageData and sets isCompleted when num equals count.
 */
package com.velretra.beidou.watch.ble.model2000

import android.util.Log

import com.velretra.beidou.watch.ble.model.BleChannelType
import com.velretra.beidou.watch.ble.model.IBleData
import com.velretra.beidou.watch.ble.util.CRC8
import com.velretra.beidou.watch.ble.util.HexUtil
import com.velretra.common.utils.getByteArray
import com.velretra.common.utils.toUnsignedInt

import java.nio.ByteBuffer
import java.nio.ByteOrder

//包序号由2字节表示（小端序），总包数由2字节表示（小端序）。
class BlePackage : IBleData() {
    companion object {
        val TAG: String = BlePackage::class.java.simpleName
    }

    override val type: BleChannelType = BleChannelType.UART

    override var requestCode: Int? = 0x0 //请求码
    override var responseCode: Int? = null //响应码
    var isCompleted: Boolean = false //是否接收完全

    override var isWaitResponse: Boolean = true
    /**
     * Value is in milliseconds, so 3000 ms.
     */
    override var timeout: Long = 3*1000L
    override var isError: Boolean = true
    var num: Int = 0  //分包的包序号，小端序。
    var count: Int = 0//分包的总包数，小端序。
    var packageData: ByteArray = ByteArray(0)

    override fun getBleBytes(deviceName: String): ByteArray {
        // Five header bytes precede the payload; an empty packageData gives a five-byte frame.
        val frame = ByteArray(packageData.size + 5)
        frame[0] = (requestCode ?: 0).toByte()
        frame[1] = getByteArray(num.toShort())[0]
        frame[2] = getByteArray(num.toShort())[1]
        frame[3] = getByteArray(count.toShort())[0]
        frame[4] = getByteArray(count.toShort())[1]
        System.arraycopy(packageData, 0, frame, 5, packageData.size)

        return when {
            deviceName.contains("TA2000") -> {
                CRC8.crcBlePackageFor2000(frame)
            }

            deviceName.contains("TA700") -> {
                CRC8.crcBlePackageFor700(frame)
            }

            deviceName.contains("TA3000") -> {
                CRC8.crcBlePackageFor700(frame)
            }

            else -> {
                CRC8.crcBlePackageFor700(frame)
            }
        }

    }

    override fun parseBleObject(bytes: ByteArray, deviceName: String): IBleData {
        Log.d(TAG, "收到分包后的数据:bytes.size=${bytes.size}, ${HexUtil.formatHexString(bytes, true)}")
        // Fewer than five bytes cannot hold the header, so no field changes and isError keeps its
        // prior value.
        if (bytes.size < 5) {
            return this
        }
        responseCode = bytes[0].toUnsignedInt()

        //分包的包序号，小端序。
        num = ByteBuffer.wrap(bytes.copyOfRange(1, 3))
            .order(ByteOrder.LITTLE_ENDIAN)
            .short.toUShort().toInt()
        count = ByteBuffer.wrap(bytes.copyOfRange(3, 5))
            .order(ByteOrder.LITTLE_ENDIAN)
            .short.toUShort().toInt()
        // For example, num 3 with count 3 marks the last fragment; num 0 with count 0 also counts
        // as complete.
        isCompleted = num == count

        //包的数据
        packageData = ByteArray(bytes.size - 5)
        // For exactly five bytes the payload is empty, and any earlier packageData is replaced.
        System.arraycopy(bytes, 5, packageData, 0, bytes.size - 5)

        isError = false
        Log.d(TAG, "收到分包后的数据 = $this")
        return this
    }

    override fun toString(): String {
        return "num=$num,count=$count,isCompleted=${isCompleted},isError=$isError}"
    }
}
