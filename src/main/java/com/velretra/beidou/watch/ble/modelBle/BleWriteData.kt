/*
 * Builds a fixed write command for the BLE write channel and checks the device's reply against it.
 * getBleBytes lays out a 9-byte header followed by the payload, and parseBleObject reads the reply
 * into result, len, respBaseAddress and respPacketLen, clearing isError only when every echoed
 * field matches the request.
 */
package com.velretra.beidou.watch.ble.modelBle

import com.velretra.beidou.watch.ble.model.BleChannelType
import com.velretra.beidou.watch.ble.model.IBleData
import com.velretra.common.utils.getByteArray
import com.velretra.common.utils.toUnsignedInt

import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * @description:通用蓝牙固定写入命令
 */
class BleWriteData(var baseAddr: Int, var packetLen: Int, var bleData: ByteArray) : IBleData() {
    override val type: BleChannelType get() {
        return BleChannelType.WRITE
    }

    val TAG = javaClass.simpleName

    /**
     * Layout: the request code at 0 (0x05 when null), the constant 9 at 1–2, baseAddr
     * little-endian at 3–6, packetLen at 7–8 and the payload from 9, so a 4-byte payload gives a
     * 13-byte array.
     */
    override fun getBleBytes(deviceName: String): ByteArray {
        val bytes = ByteArray(bleData.size + 9)
        bytes[0] = requestCode?.toByte() ?: 0x05
        bytes[1] = (9).toShort().getByteArray()[0]
        bytes[2] = (9).toShort().getByteArray()[1]
        val baseAddrBytes = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(baseAddr).array()
        System.arraycopy(baseAddrBytes, 0, bytes, 3, baseAddrBytes.size)
        bytes[7] = packetLen.toShort().getByteArray()[0]
        bytes[8] = packetLen.toShort().getByteArray()[1]
        System.arraycopy(bleData, 0, bytes, 9, bleData.size)
        return bytes
    }

    /**
     * A reply shorter than 10 bytes returns unchanged with isError still true; otherwise byte 0 is
     * the result, byte 1 the echoed request code, and the fields after it are little-endian.
     */
    override fun parseBleObject(bytes: ByteArray, deviceName: String): IBleData {
        //长度校验
        if (bytes.size < 10) {
            return this
        }
        //解析
        result = bytes[0].toUnsignedInt()
        len = ByteBuffer.wrap(bytes.copyOfRange(2, 4)).order(ByteOrder.LITTLE_ENDIAN).getShort().toUShort().toInt()
        respBaseAddress = ByteBuffer.wrap(bytes.copyOfRange(4, 8)).order(ByteOrder.LITTLE_ENDIAN).getInt()
        respPacketLen = ByteBuffer.wrap(bytes.copyOfRange(8, 10)).order(ByteOrder.LITTLE_ENDIAN).getShort().toUShort().toInt()
        // Parsing never sets isError back to true, so a reply with any mismatch leaves the initial
        // true in place.
        if (result == 0 && len == 6 && bytes[1].toInt() == requestCode && respBaseAddress == baseAddr && respPacketLen == packetLen) {
            //与请求参数一致
            isError = false
        }
        return this

    }

    var result = 0

    var len = 0

    var respBaseAddress = 0

    var respPacketLen = 0

    override var responseCode: Int? = null

    override var requestCode: Int? = 0x05

    override var isError = true

    override fun toString(): String {
        return "写入数据:result=$result,len=$len,respBaseAddress=$respBaseAddress,respPacketLen=$respPacketLen"
    }


}
