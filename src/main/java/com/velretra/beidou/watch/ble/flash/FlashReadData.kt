/*
 * Builds a flash-read request sized to the device MTU and validates the returned chunk. The
 * constructor takes the current MTU from the device, reserves 17 bytes for the header and clamps
 * length to what remains. getBleBytes sends identifier 0x01, a zeroed CRC field, readBack, address
 * and length. parseBleObject reads the same 17-byte header back, copies the payload into data and
 * marks success only when the payload CRC32 and the readBack echo both match.
 */
package com.velretra.beidou.watch.ble.flash

import android.util.Log
import com.velretra.beidou.watch.ble.BaseDeviceInfo
import com.velretra.beidou.watch.ble.devicemodule.Watch900
import com.velretra.beidou.watch.ble.model.BleChannelType
import com.velretra.beidou.watch.ble.model.IBleData
import com.velretra.beidou.watch.ble.util.HexUtil
import com.velretra.common.utils.toBinaryByteArray
import com.velretra.common.utils.toUnsignedInt
import java.nio.ByteBuffer
import java.nio.ByteOrder

class FlashReadData(
  val readBack: Int,// 用于校验数据
  val device: BaseDeviceInfo?,
  val address: Int,// 读取的Flash地址
  var length: Int = -1// 每次读取的数据长度，单位为字节。默认一个MTU.
) : IBleData() {

  override var responseCode: Int? = null
  override var requestCode: Int? = 0x81// 该标识0x81
  override var isError: Boolean = true

  val TAG = "FlashReadData"
  private var mtu = 0

  private var crc32Resp = 0// uint32 crc32 校验和
  private var crc32Cal = 0
  private var readBackResp = 0// uint32 readBack 校验数据
  private var addressResp = 0// uint32 address Flash操作地址
  var data: ByteArray = ByteArray(1)// 数据
  private var dataCRC32Array: ByteArray
  private var readSize = 0// uint32 当前次请求读的数据长度
  var isSuccess = false

  private var dataCapacity: Int = 0

  init {
    // device must be a Watch900 instance; null or any other type makes this cast throw.
    mtu = (device as Watch900).currentMTU
    dataCRC32Array = ByteBuffer.allocate(4).putInt(0).array()
    // 17 is the header size in both directions: one identifier byte plus four 4-byte fields. A
    // currentMTU of 247 leaves 230 payload bytes.
    dataCapacity = mtu - 17
    // 如果未指定读取长度或超出容量，默认一个MTU可容纳的长度
    if (length == -1 || length > dataCapacity) {
      // With a capacity of 230, both the default -1 and a length of 500 become 230; other values,
      // including 0, are kept.
      length = dataCapacity
    }
  }

  override val type: BleChannelType get() {
    return BleChannelType.FLASH
  }

  override fun getBleBytes(deviceName: String): ByteArray {
    val iBackArr = readBack.toBinaryByteArray()
    val addressArr = address.toBinaryByteArray()
    val lengthArr = length.toBinaryByteArray()
    // The request is always 17 bytes, and the slot after 0x01 carries dataCRC32Array, which stays
    // four zero bytes.
    return ByteBuffer.allocate(17).put(0x01).put(dataCRC32Array).put(iBackArr, 0, iBackArr.size)
      .put(addressArr, 0, addressArr.size)
      .put(lengthArr, 0, lengthArr.size).array()
  }

  override fun parseBleObject(bytes: ByteArray, deviceName: String): IBleData {
    // A reply under 17 bytes lacks the full header and is only logged, leaving isError and
    // isSuccess unchanged.
    if (bytes.size >= 17) {
      // uint8 返回标识
      if (bytes[0].toUnsignedInt() != requestCode) return this
      // Header fields are little-endian: CRC at bytes 1-4, readBack at 5-8, address at 9-12 and
      // requested size at 13-16.
      crc32Resp = ByteBuffer.wrap(bytes.copyOfRange(1, 5)).order(ByteOrder.LITTLE_ENDIAN).asIntBuffer().get()
      readBackResp = ByteBuffer.wrap(bytes.copyOfRange(5, 9)).order(ByteOrder.LITTLE_ENDIAN).asIntBuffer().get()
      addressResp = ByteBuffer.wrap(bytes.copyOfRange(9, 13)).order(ByteOrder.LITTLE_ENDIAN).asIntBuffer().get()
      readSize = ByteBuffer.wrap(bytes.copyOfRange(13, 17)).order(ByteOrder.LITTLE_ENDIAN).asIntBuffer().get()
      // The payload is everything after the header, so a reply of exactly 17 bytes yields an empty
      // data array.
      data = ByteBuffer.wrap(bytes.copyOfRange(17, bytes.size)).array()
      crc32Cal = ByteBuffer.wrap(getCRC32OfData(data)).order(ByteOrder.LITTLE_ENDIAN).asIntBuffer().get()
      // addressResp and readSize are not checked; only the CRC match and the readBack echo decide
      // success.
      if (crc32Resp == crc32Cal && readBack == readBackResp) {
        isError = false
        isSuccess = true
      }
    } else {
      Log.e(TAG, "${this::class.java.simpleName} failure: " + HexUtil.formatHexString(bytes, true))
    }
    return this
  }

  /**
   * Reports the parsed and computed checksums for logging; the payload itself is left out.
   */
  override fun toString(): String {
    return ""+ " crc32Resp=" + crc32Resp + ",crc32Cal=" + crc32Cal + " readBackResp=" + readBackResp + ",  addressResp" + addressResp + ",  readSize=" + readSize
  }
}
