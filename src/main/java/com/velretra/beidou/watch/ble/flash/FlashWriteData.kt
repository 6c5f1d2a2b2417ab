/*
 * Builds one flash-write frame for a watch over BLE, sized to the connection's MTU, and checks the
 * watch's reply. All the work happens at construction: the payload is measured against MTU minus
 * the 17-byte header, its CRC is computed, and the header and data are packed into one array.
 * getBleBytes hands back that prebuilt array. parseBleObject turns a reply into a
 * ResponseOfFlashWrite or leaves this object flagged as an error.
 */
package com.velretra.beidou.watch.ble.flash

import android.util.Log
import com.velretra.beidou.watch.ble.BaseDeviceInfo
import com.velretra.beidou.watch.ble.devicemodule.Watch900
import com.velretra.beidou.watch.ble.model.BleChannelType
import com.velretra.beidou.watch.ble.model.IBleData
import com.velretra.beidou.watch.ble.response.ResponseOfFlashWrite
import com.velretra.beidou.watch.ble.util.HexUtil
import com.velretra.common.utils.toBinaryByteArray
import java.nio.ByteBuffer

/**
 * cmd 1 byte
 * crc32 4 bytes
 * readBack 4 bytes
 * address 4 bytes
 * dataSize 4 bytes
 * ---------------------- 17 bytes above, Mtu - 17 below
 * data <= Mtu - 17 bytes
 *
 */
class FlashWriteData(
    var readBack: Int,
    var device: BaseDeviceInfo?,
    addressBytes: ByteArray,
    dataBytes: ByteArray,
    enableDump: Boolean = true,
    override var requestCode: Int? = 0x82,
    override var responseCode: Int? = null,
    override var isError: Boolean = true
) : IBleData() {

    private var mtu: Int = 0
    /**
     * The command byte that opens the frame. The reply is matched against requestCode 0x82, not
     * against this byte.
     */
    private var cmd: Byte = 0x02
    private var preBytesOffset: Int = 0
    private lateinit var innerDataBuffer: ByteBuffer
    /**
     * Kept so the debug dump can print the CRC that was packed into the frame.
     */
    private lateinit var dataCRC32Array: ByteArray
    private lateinit var bleBytesArray: ByteArray

    /**
     * Lets callers pass the address as an Int. It is converted with toBinaryByteArray before the
     * primary constructor runs.
     */
    constructor(
        readBack: Int,
        device: BaseDeviceInfo?,
        address: Int,
        dataBytes: ByteArray,
        enableDump: Boolean = true
    ) : this(readBack, device, address.toBinaryByteArray(), dataBytes, enableDump)

    init {
        // The cast throws unless device is a Watch900, so a null device or any other device type
        // fails construction.
        mtu = (device as Watch900).currentMTU
        cmd = 0x02
        preBytesOffset = 17
        val maxDataSize = mtu - preBytesOffset
        // With an MTU of 247, up to 230 payload bytes fit. A 100-byte payload gives dataSize 100
        // and a 117-byte frame.
        val dataSize = Math.min(maxDataSize, dataBytes.size)
        innerDataBuffer = ByteBuffer.allocate(dataSize)
        // This rejects an oversized payload rather than truncating it. A 231-byte payload at MTU
        // 247 throws here.
        if (dataBytes.size > dataSize) {
            throw IllegalArgumentException("dataBytes size is illegal ! Must be <= $dataSize")
        }
        dataCRC32Array = getCRC32OfData(dataBytes) //crc32
        val readBackArray = readBack.toBinaryByteArray()
        var dataSizeArray = dataSize.toBinaryByteArray()
        // Because dataSize is at most mtu - 17, this always equals 17 + dataSize.
        var writeBytesLen = Math.min(preBytesOffset + dataSize, mtu)
        // The layout adds up to 17 header bytes only when addressBytes is 4 bytes long. A longer
        // address makes ByteBuffer throw BufferOverflowException. A shorter one leaves zero bytes
        // at the end and shifts the data.
        var writeBytesArray = ByteBuffer.allocate(writeBytesLen)
            .put(cmd)//cmd
            .put(dataCRC32Array)//crc32
            .put(readBackArray)//readBack
            .put(addressBytes)//address
            .put(dataSizeArray)//dataSize
            .put(dataBytes)//dataBytes
            .array()
        bleBytesArray = writeBytesArray
        if (enableDump) {
            Log.d(
                "FlashWriteData init dump",
                "Mtu=${mtu}, dataCRC32Array = 0x${
                    HexUtil.formatHexString(dataCRC32Array)
                }, address(bigEndian) = 0x${
                    HexUtil.formatHexString(
                        addressBytes
                    )
                } , dataSize = $dataSize(0x${HexUtil.formatHexString(dataSizeArray)})" +
                        " \n     dataBytes = [${HexUtil.formatHexString(dataBytes)}]" +
                        " \n     Ble write data = [${HexUtil.formatHexString(bleBytesArray)}]"
            )
        }
    }

    override val type: BleChannelType get() {
        return BleChannelType.FLASH;
    }

    override fun getBleBytes(deviceName: String): ByteArray {
        return bleBytesArray
    }

    @Override
    override fun parseBleObject(bytes: ByteArray, deviceName: String): IBleData {
        // Only a reply whose first byte is 0x82 counts. It clears isError and yields a new
        // response object. Any other reply, including an empty one, returns this with isError left
        // as it was.
        if (bytes.isNotEmpty() && bytes[0] == 0x82.toByte()) {
            isError = false
            return ResponseOfFlashWrite(bytes)
        }
        return this
    }
}
