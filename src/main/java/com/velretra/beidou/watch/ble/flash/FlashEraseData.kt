/*
 * Builds a flash-erase command for a watch and checks the reply. The request carries readBack,
 * address and length, and devices named TA600 or TA610 also get a CRC32 over address plus length.
 * parseBleObject then fills readBackResp, state and the isError and isSuccess flags from the
 * answer. During construction the length may be rounded up to a 4096-byte multiple.
 */
package com.velretra.beidou.watch.ble.flash

import android.util.Log
import com.velretra.beidou.watch.ble.model.BleChannelType
import com.velretra.beidou.watch.ble.model.IBleData
import com.velretra.beidou.watch.ble.util.HexUtil
import com.velretra.common.utils.toBinaryByteArray
import com.velretra.common.utils.toUnsignedInt
import java.nio.ByteBuffer
import java.nio.ByteOrder

// TA600设备的Flash操作最小单位为4k，不足4k的擦除、修改、读取，需要增大至4k
class FlashEraseData(
  var readBack: Int,// 用于校验数据
  var address: Int,// 擦除的Flash地址
  var length: Int // 擦除的数据长度，单位为字节
) : IBleData() {

  override var responseCode: Int? = null
  override var requestCode: Int? = 0x83// 该标识0x83
  /**
   * Starts true and is cleared only when a reply's first byte equals requestCode.
   */
  override var isError: Boolean = true

  val TAG = "FlashEraseData"

  var autoEnlarge = false // 自动调整容量大小。不能整除4K字节时，是否向上取4K整数倍。
  private val unitOfDataBlockBytes: Int = 4096// 4k

  var readBackResp = 0// uint32 readBack 校验数据
  var state = 0// uint8 0:success
  var isSuccess = false

  init {
    // With autoEnlarge on, 0 stays 0, any size up to 4096 becomes 4096, and larger sizes round up
    // to the next 4 KB multiple: 5000 gives 4096*(5000/4096+1) = 8192, while 8192 is kept as is.
    this.length =
      if (autoEnlarge)
        if (this.length == 0) 0 else if ((this.length > unitOfDataBlockBytes)) {
          if (this.length % unitOfDataBlockBytes != 0) {
            Log.w(
              TAG,
              "Erase data bytes size(${this.length}) not multiple of 4k ! Enlarge capacity!"
            )
            unitOfDataBlockBytes * (this.length / unitOfDataBlockBytes + 1)
          } else {
            this.length
          }
        } else {
          unitOfDataBlockBytes
        }
      else {
        this.length
      }
    Log.w(
      TAG,
      "Erase address(big endian): 0x" + HexUtil.formatHexString(address.toBinaryByteArray()) + ", data size(bytes): " + this.length
    )
  }

  override val type: BleChannelType get() {
    return BleChannelType.FLASH
  }

  override fun getBleBytes(deviceName: String): ByteArray {
    // The device is matched by substring, so any name containing TA600 or TA610 takes the CRC
    // branch.
    return if (deviceName.contains("TA600") || deviceName.contains("TA610")) {
      val addr = address.toBinaryByteArray()
      val size = length.toBinaryByteArray()
      // addr and size sit side by side in an 8-byte array, address at offset 0 and size at 4, so
      // the CRC32 covers exactly those two fields.
      val arr = ByteArray(8)
      System.arraycopy(addr, 0, arr, 0, addr.size)
      System.arraycopy(size, 0, arr, 4, size.size)
      ByteBuffer
        .allocate(20)
        .put(0x03.toByte())
        .put(readBack.toBinaryByteArray())
        .put(addr)
        .put(size)
        .put(getCRC32OfData(arr))
    } else {
      // Other devices get the same fields without a CRC, and the unused tail of the 20-byte buffer
      // stays zero because ByteBuffer.allocate zero-fills.
      ByteBuffer
        .allocate(20)
        .put(0x03.toByte())
        .put(readBack.toBinaryByteArray())
        .put(address.toBinaryByteArray())
        .put(length.toBinaryByteArray())
    }.array()
  }

  override fun parseBleObject(bytes: ByteArray, deviceName: String): IBleData {
    // Reply layout: byte 0 is the identifier, bytes 1-4 the little-endian readBack echo, and byte
    // 5 the state. Shorter replies are only logged and leave isError true.
    if (bytes.size >= 6) {
      // uint8 返回标识
      if (bytes[0].toUnsignedInt() == requestCode) isError = false
      else return this
      readBackResp = ByteBuffer.wrap(bytes.copyOfRange(1, 5)).order(ByteOrder.LITTLE_ENDIAN).int
      state = bytes[5].toUnsignedInt()
      // Success needs both state 0 and an echoed readBack equal to the one sent.
      if (state == 0 && readBack == readBackResp) isSuccess = true
    } else {
      Log.e(TAG, "${this::class.java.simpleName} failure: " + HexUtil.formatHexString(bytes, true))
    }
    return this
  }

}
