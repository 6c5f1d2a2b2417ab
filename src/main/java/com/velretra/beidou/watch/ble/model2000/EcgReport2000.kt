/*
 * Packs an ECG report from an EcgDataInfo into a fixed 167-byte UART payload sent with request
 * code 21. getBleBytes fills the array by offset: score at 0, a corrected seconds timestamp at
 * 1–4, duration at 5–6, zeros at 7–16, conclusion text from 17, and line-wrapped suggestion text
 * from 57, capped at 100 bytes. For TA3000 and TA3700 names only, five little-endian shorts follow
 * at 157–166. Text encoding and line breaks depend on which model string the device name contains.
 * parseBleObject reads no reply content and only clears isError.
 */
package com.velretra.beidou.watch.ble.model2000

import com.velretra.beidou.watch.ble.model.BleChannelType
import com.velretra.beidou.watch.ble.model.IBleData
import com.velretra.beidou.watch.ble.modelProtoBuf.TimeData2000
import com.velretra.beidou.watch.ble.util.UnicodeUtils
import com.velretra.beidou.watch.data.model.ecg.EcgDataInfo
import com.velretra.common.utils.TimeUtils
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.ceil

/**
 * 心电报告
 */
class EcgReport2000(
    var ecgDataInfo: EcgDataInfo
) : IBleData() {
    override val type: BleChannelType
        get() = BleChannelType.UART
    override var requestCode: Int? = 21
    override var responseCode: Int? = null
    /**
     * Stays true until parseBleObject runs, so a report whose reply was never handled still reads
     * as failed.
     */
    override var isError: Boolean = true

    override fun getBleBytes(deviceName: String): ByteArray {
        // A new array is all zeros, so any field left unwritten is sent as zeros. This covers a
        // null duration, an unmatched device name and the tail on models other than TA3000 and
        // TA3700.
        val dataByte = ByteArray(167)

        // 分数 1 字节
        val score = ecgDataInfo.score
        // Only the low 8 bits of the score are kept, and a null score sends 0.
        dataByte[0] = if (score != null) score.toInt().toByte() else 0.toByte()

        // 用于生成文件的时间戳 4字节 单位: s
        val ecgDataInfoTime = ecgDataInfo.startTime
        val time: Long = if (ecgDataInfoTime != null) {
            TimeUtils.transToTimeStamp(ecgDataInfoTime)
        } else 0
        val timeData = TimeData2000(deviceName)
        // The start time is taken as milliseconds and timeDifference as seconds. With time
        // 1,700,000,000,000 and timeDifference 100, the result is (1,700,000,000,000 − 100,000) /
        // 1000 = 1,699,999,900 seconds. A null startTime gives −timeDifference.
        val resultTime =
            (time - timeData.timeDifference * 1000L) / 1000L // 时间戳纠正同步
        val resultByte: ByteArray =
            ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(resultTime.toInt()).array()

        // The value is cut to an Int by toInt and written little-endian into bytes 1–4.
        System.arraycopy(resultByte, 0, dataByte, 1, resultByte.size)

        //持续时间 2字节
        val durationDateByte: ByteArray? = ecgDataInfo.duration?.let {
            // The duration is cut to a 16-bit short, and when it is null bytes 5–6 keep their
            // zeros.
            ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN)
                .putShort(it.toShort()).array()
        }
        durationDateByte?.let {
            System.arraycopy(
                it, 0, dataByte, 5, it.size
            )
        }
        //预留字节 10字节
        val fixTestByte =
            ByteBuffer.allocate(10).order(ByteOrder.LITTLE_ENDIAN).putInt(0).array()
        // A newly allocated ByteBuffer is zero-filled, so this writes ten zero bytes into 7–16.
        System.arraycopy(fixTestByte, 0, dataByte, 7, fixTestByte.size)


        //结论 最多 9 个字符
        val conclusion = ecgDataInfo.conclusion
        // The shortened text is written back into ecgDataInfo, so the caller's object keeps the
        // 9-character conclusion after this call.
        if (conclusion != null && conclusion.length > 9) {
            ecgDataInfo.conclusion = conclusion.substring(0, 9)
        }
        var conclusionByte = byteArrayOf()
        // TA2000 uses UnicodeUtils encoding, and TA700, TA3000 and TA3700 use the platform default
        // charset through toByteArray. Any other name leaves the conclusion empty.
        when {
            deviceName.contains("TA2000") -> {
                conclusionByte = UnicodeUtils.stringToBytes(ecgDataInfo.conclusion ?: "")
            }

            deviceName.contains("TA700") || deviceName.contains("TA3000") || deviceName.contains("TA3700") -> {
                conclusionByte = (ecgDataInfo.conclusion ?: "").toByteArray()
            }
        }

        // The whole encoded conclusion is copied from offset 17 with no byte cap of its own.
        System.arraycopy(
            conclusionByte, 0, dataByte, 17, conclusionByte.size
        )


        val suggestAll = StringBuffer()
        val everyRowNote = 9
        var allSuggestByte: ByteArray = byteArrayOf()
        var allSuggest: String? = ""
        if (ecgDataInfo.suggest != null) {
            allSuggest = ecgDataInfo.suggest
            // Splits the suggestion into rows of 9 characters. For example, 20 characters gives
            // ceil(20 / 9) = 3 rows covering 0–9, 9–18 and 18–20. An empty string gives 0 rows and
            // no text.
            val suggestRows = ceil((allSuggest!!.length.toFloat() / everyRowNote).toDouble())
                .toInt() // 向上取整
            // The TA2000 branch ends every row with "\n", the last one included, so the
            // 20-character example becomes 9 + 1 + 9 + 1 + 2 + 1 = 23 characters.
            if (deviceName.contains("TA2000")) {
                for (i in 0 until suggestRows) {
                    if (i == suggestRows - 1) {
                        suggestAll
                            .append(
                                allSuggest.substring(
                                    i * everyRowNote,
                                    allSuggest.length
                                )
                            )
                            .append("\n")
                    } else {
                        suggestAll
                            .append(
                                allSuggest.substring(
                                    i * everyRowNote,
                                    (i + 1) * everyRowNote
                                )
                            )
                            .append("\n")
                    }
                }
            } else if (deviceName.contains("TA700") || deviceName.contains("TA3000") || deviceName.contains(
                    "TA3700"
                )
            ) {
                // Here "\n" goes only between rows, so the same example becomes 22 characters.
                for (i in 0 until suggestRows) {
                    if (i == suggestRows - 1) {
                        suggestAll
                            .append(
                                allSuggest.substring(
                                    i * everyRowNote,
                                    allSuggest.length
                                )
                            )
                    } else {
                        suggestAll
                            .append(
                                allSuggest.substring(
                                    i * everyRowNote,
                                    (i + 1) * everyRowNote
                                )
                            )
                            .append("\n")
                    }
                }
            }
            when {
                deviceName.contains("TA2000") -> {
                    allSuggestByte = UnicodeUtils.stringToBytes(suggestAll.toString())
                }

                deviceName.contains("TA700") || deviceName.contains("TA3000") || deviceName.contains("TA3700") -> {
                    allSuggestByte = suggestAll.toString().toByteArray()
                }
            }
        } else {
            // A null suggestion leaves allSuggest as the empty string, so the encoded result is
            // empty and offsets 57 onward stay zero.
            when {
                deviceName.contains("TA2000") -> {
                    allSuggestByte = UnicodeUtils.stringToBytes(allSuggest!!)
                }

                deviceName.contains("TA700") || deviceName.contains("TA3000") || deviceName.contains("TA3700") -> {
                    allSuggestByte = allSuggest!!.toByteArray()
                }
            }
        }
        /** *********************************   解析建议  */
        System.arraycopy(allSuggestByte, 0, dataByte, 57, minOf(allSuggestByte.size, 100))

        // 以下为 TA3000 TA3700 专属
        if (deviceName.contains("TA3000") || deviceName.contains("TA3700")) {
            /** 获取心率变异性(Heart rate variability)  5  */
            val hrvByte =
                ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN)
                    .putShort(((ecgDataInfo.hrv ?: 0f) * 10).toInt().toShort()).array()
            // HRV is sent in tenths: 45.37 becomes 453 after toInt truncates it, stored
            // little-endian at 157–158. The four counts after it fill 159–166, two bytes each.
            System.arraycopy(hrvByte, 0, dataByte, 157, hrvByte.size)
            /** 获取颤动心率无效计数(fibrillation count) 6  */
            val fibrillationByte = ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN)
                .putShort(((ecgDataInfo.fibrillationNum ?: 0)).toShort()).array()
            System.arraycopy(fibrillationByte, 0, dataByte, 159, fibrillationByte.size)
            /** 获取房早搏无效计数(atria Advance Pulse) 7  */
            val atriaByte = ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN)
                .putShort(((ecgDataInfo.atriaPrePulseNum ?: 0)).toShort()).array()
            System.arraycopy(atriaByte, 0, dataByte, 161, atriaByte.size)
            /** 获取室早搏无效计数(atrium Advance Pulse) 8  */
            val atriumByte = ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN)
                .putShort(((ecgDataInfo.atriumPrePulseNum ?: 0)).toShort()).array()
            System.arraycopy(
                atriumByte, 0, dataByte,
                163, atriumByte.size
            )
            /** 获取过长R-R间期(Long R-R Interval)计数 9  */
            val longRRByte = ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN)
                .putShort(((ecgDataInfo.longRrNum ?: 0)).toShort()).array()
            System.arraycopy(
                longRRByte, 0, dataByte,
                165, longRRByte.size
            )
        }
        // The returned array is 167 bytes for every device name.
        return dataByte
    }

    /**
     * The reply bytes are ignored, since this command has no reply payload.
     */
    override fun parseBleObject(bytes: ByteArray, deviceName: String): IBleData {
        // 指令无返回
        isError = false
        return this
    }

    companion object {
        val TAG: String = javaClass.simpleName
    }

}
