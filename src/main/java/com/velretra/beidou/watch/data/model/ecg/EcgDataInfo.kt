/*
 * Builds the outgoing frame that pushes an ECG analysis result to the watch, and holds the record
 * fields that JSON maps by name. getBleBytes lays score, start time, duration, error flag,
 * conclusion and suggestion into a fixed 121-byte array, using the Calendar helpers for date parts
 * and GBK for text. parseBleObject reads nothing from the reply: it only clears isError and sets
 * isSuccess, so isError reads true until a reply has been parsed.
 */
package com.velretra.beidou.watch.data.model.ecg

import com.alibaba.fastjson.annotation.JSONField
import com.velretra.beidou.watch.ble.model.BleChannelType
import com.velretra.beidou.watch.ble.model.IBleData
import com.velretra.common.utils.TimeUtils
import java.lang.System.arraycopy
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.charset.Charset
import java.util.Calendar

class EcgDataInfo : IBleData() {
  val TAG = "EcgDataInfo"
  override var requestCode: Int? = 0xb9
  override var responseCode: Int? = null
  /**
   * Starts true and is cleared only by parseBleObject; getBleBytes copies it into byte 10.
   */
  override var isError: Boolean = true
  var isSuccess: Boolean = false
  @JSONField(name = "aiVersion")
  var aiVersion: String? = ""
  @JSONField(name = "atriaPrePulseNum")
  var atriaPrePulseNum: Int? = 0
  @JSONField(name = "fibrillationDuration")
  var fibrillationDuration: Float? = 0.0f
  @JSONField(name = "atriumPrePulseNum")
  var atriumPrePulseNum: Int? = 0
  @JSONField(name = "conclusion")
  var conclusion: String? = ""
  @JSONField(name = "createTime")
  var createTime: String? = ""
  @JSONField(name = "deviceName")
  var deviceName: String? = ""
  @JSONField(name = "duration")
  var duration: Int? = 0
  @JSONField(name = "ecgData")
  var ecgData: String? = ""
  /** Where the server keeps the raw ECG file that addEcg uploaded. */
  var ecgUrl: String? = null
  @JSONField(name = "ecgFragStart")
  var ecgFragStart: Int? = 0
  @JSONField(name = "ecgFragment")
  var ecgFragment: String? = ""
  @JSONField(name = "endTime")
  var endTime: String? = ""
  @JSONField(name = "hrAvg")
  var hrAvg: Int? = 0
  @JSONField(name = "fibrillationNum")
  var fibrillationNum: Int? = 0
  @JSONField(name = "hrData")
  var hrData: String? = ""
  @JSONField(name = "hrMax")
  var hrMax: Int? = 0
  @JSONField(name = "hrMin")
  var hrMin: Int? = 0
  @JSONField(name = "hrv")
  var hrv: Float? = 0.0f
  @JSONField(name = "id")
  var id: Int? = 0
  @JSONField(name = "isArrhythmia")
  var isArrhythmia: Boolean? = true
  @JSONField(name = "isLongRr")
  var isLongRr: Boolean? = true
  @JSONField(name = "isAtria")
  var isAtria: Boolean? = true
  @JSONField(name = "isAtrium")
  var isAtrium: Boolean? = true
  @JSONField(name = "isCalculate")
  var isCalculate: Boolean? = true
  /**
   * Bound to the JSON key isError but separate from the BLE-level isError property, which
   * getBleBytes and toString use.
   */
  @JSONField(name = "isError")
  var isErrorData: Boolean? = true
  @JSONField(name = "isFibrillation")
  var isFibrillation: Boolean? = true
  @JSONField(name = "longRrDuration")
  var longRrDuration: Float? = 0.0f
  @JSONField(name = "longRrNum")
  var longRrNum: Int? = 0
  @JSONField(name = "rhythmArrhythmia")
  var rhythmArrhythmia: Float? = 0.0f

  @JSONField(name = "rhythmBradycardia")
  var rhythmBradycardia: Float? = 0.0f

  @JSONField(name = "rhythmNormal")
  var rhythmNormal: Float? = 0.0f

  @JSONField(name = "rhythmTachycardia")
  var rhythmTachycardia: Float? = 0.0f
  @JSONField(name = "score")
  var score: Float? = 0.0f
  @JSONField(name = "sportData")
  var sportData: String? = ""
  @JSONField(name = "startTime")
  var startTime: String? = ""
  @JSONField(name = "suggest")
  var suggest: String? = ""
  @JSONField(name = "updateTime")
  var updateTime: String? = ""
  @JSONField(name = "userId")
  var userId: String? = ""

  override val type: BleChannelType get() {
    return BleChannelType.FLASH
  }

  /**
   * Layout: 0 command, 1 score, 2-7 start time, 8-9 duration, 10 error flag, 11-20 zeros, 21-38
   * conclusion, 39-40 zeros, 41-120 suggestion; any missing value leaves its bytes at zero.
   */
  override fun getBleBytes(deviceName: String): ByteArray {
    val bytes = ByteArray(121)
    bytes[0] = 0x39
    // Fraction is truncated and only the low 8 bits are kept: 87.9 becomes 87, 200 becomes 0xC8.
    bytes[1] = score?.toInt()?.toByte() ?: 0

    // All six date bytes come from one timestamp read in the default time zone; a null startTime
    // or null conversion leaves them all 0.
    val timeStamp = startTime?.let { TimeUtils.transToTimeStamp(it) }
    bytes[2] = timeStamp?.let { getYear(it) }?.toByte() ?: 0
    bytes[3] = timeStamp?.let { getMonth(it) }?.toByte() ?: 0
    bytes[4] = timeStamp?.let { getDay(it) }?.toByte() ?: 0
    bytes[5] = timeStamp?.let { getHour(it) }?.toByte() ?: 0
    bytes[6] = timeStamp?.let { getMinute(it) }?.toByte() ?: 0
    bytes[7] = timeStamp?.let { getSecond(it) }?.toByte() ?: 0

    // Little-endian, low 16 bits only: 300 becomes 0x2C 0x01 in bytes 8 and 9.
    val durationByte = duration?.let {
      ByteBuffer.allocate(2)
          .order(ByteOrder.LITTLE_ENDIAN)
          .putShort(it.toShort())
          .array()
    }
    if (durationByte != null) {
      arraycopy(durationByte, 0, bytes, 8, durationByte.size)
    }

    bytes[10] = if (isError) {
      0x01
    } else {
      0x00
    }
    // The buffer is 10 zero bytes, so this clears bytes 11 to 20.
    val byte4 = ByteBuffer.allocate(10)
        .order(ByteOrder.LITTLE_ENDIAN)
        .putInt(0)
        .array()
    arraycopy(byte4, 0, bytes, 11, byte4.size)

    val conclusionBytes = conclusion?.buildByteArray()
    if (conclusionBytes != null) {
      // At most 18 GBK bytes; a longer conclusion is cut and a shorter one leaves the rest zero.
      arraycopy(conclusionBytes, 0, bytes, 21, conclusionBytes.maxSize(18))
    }

    // TA600/TA610 devices get the suggestion wrapped every 10 characters
    val suggestBytes = suggest?.let {
      return@let when {
        deviceName.contains("TA600") || deviceName.contains("TA610") -> {
          // Example: 25 characters gives n = 2, so two 10-character lines each followed by a
          // newline, then the last 5; exactly 20 characters ends with a newline and an empty tail.
          // Each newline uses one of the 80 bytes.
          val n = it.length / 10
          val b = StringBuffer()
          for (i in 0 until n) {
            b.append(it.substring(i * 10, (i + 1) * 10)).append("\n")
          }
          b.append(it.substring(n * 10, it.length)).run {
            this.toString().buildByteArray()
          }
        }
        else -> {
          it.buildByteArray()
        }
      }
    }
    if (suggestBytes != null) {
      // Offset 41 plus 80 ends exactly at byte 120, the last in the frame.
      arraycopy(suggestBytes, 0, bytes, 41, suggestBytes.maxSize(80))
    }

    return bytes
  }

  override fun parseBleObject(
      bytes: ByteArray,
      deviceName: String
  ): IBleData {
    // The incoming bytes are not read; any reply counts as success.
    this.isError = false
    isSuccess = true
    return this
  }

  /**
   * isError here is the BLE flag, not isErrorData.
   */
  override fun toString(): String {
    return "id=$id" +
        ",hrAvg = $hrAvg" +
        ",hrData = $hrData" +
        ",hrMax = $hrMax" +
        ",hrMin = $hrMin" +
        ",hrv = $hrv" +
        ",longRrDuration = $longRrDuration" +
        ",longRrDuration = $longRrDuration" +
        ",rhythmBradycardia = $rhythmBradycardia" +
        ",rhythmNormal = $rhythmNormal" +
        ",rhythmTachycardia = $rhythmTachycardia" +
        ",score = $score" +
        ",suggest=$suggest" +
        ",conclusion=$conclusion" +
        ", isArrhythmia=$isArrhythmia" +
        ",isAtria=$isAtria" +
        ",isAtrium=$isAtrium" +
        ",isError=$isError" +
        ",isFibrillation=$isFibrillation" +
        ",isLongRr=$isLongRr"
  }

  // Two-digit year (e.g. 2024 -> 24)
  private fun getYear(
      time: Long
  ): Int {
    val tempCal = Calendar.getInstance()
    tempCal.apply {
      this.timeInMillis = time
    }
    val year = tempCal.get(Calendar.YEAR)
    // Equals year % 100, e.g. 2031 gives 1 + 3 * 10 = 31.
    return year % 10 + (((year / 10) % 10) * 10)
  }

  private fun getMonth(
      time: Long
  ): Int {
    val tempCal = Calendar.getInstance()
    tempCal.apply {
      this.timeInMillis = time
    }
    // Calendar months start at 0, so January is sent as 1.
    return tempCal.get(Calendar.MONTH) + 1
  }

  private fun getDay(
      time: Long
  ): Int {
    val tempCal = Calendar.getInstance()
    tempCal.apply {
      this.timeInMillis = time
    }
    return tempCal.get(Calendar.DATE)
  }

  private fun getHour(
      time: Long
  ): Int {
    val tempCal = Calendar.getInstance()
    tempCal.apply {
      this.timeInMillis = time
    }
    return tempCal.get(Calendar.HOUR_OF_DAY)
  }

  private fun getMinute(
      time: Long
  ): Int {
    val tempCal = Calendar.getInstance()
    tempCal.apply {
      this.timeInMillis = time
    }
    return tempCal.get(Calendar.MINUTE)
  }

  private fun getSecond(
      time: Long
  ): Int {
    val tempCal = Calendar.getInstance()
    tempCal.apply {
      this.timeInMillis = time
    }
    return tempCal.get(Calendar.SECOND)
  }

  /**
   * Setting byte order on the wrapping buffer does not change the bytes, so the GBK encoding is
   * returned as is.
   */
  private fun String.buildByteArray(): ByteArray {
    val byteString = this.toByteArray(Charset.forName("gbk"))
    return ByteBuffer.wrap(byteString)
        .order(ByteOrder.LITTLE_ENDIAN)
        .array()
  }

  /**
   * The copy length is min(size, maxSize), keeping each text inside its field.
   */
  private fun ByteArray.maxSize(
      maxSize: Int
  ) = if (this.size <= maxSize) {
    this.size
  } else {
    maxSize
  }
}
