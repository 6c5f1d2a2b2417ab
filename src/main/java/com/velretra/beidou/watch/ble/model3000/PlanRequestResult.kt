/*
 * Builds a 5-byte UART request that asks the watch for one training plan record, then parses the
 * reply in place according to typeValue. Type 0 is a fixed 123-byte summary, type 1 keeps the raw
 * heart-rate bytes, and type 2 is a 4-byte count followed by group records spaced 44 bytes apart.
 * typeValue therefore has to be set before parseBleObject runs, because it alone chooses the
 * layout. isError starts true and becomes false only when a parse gets to the end of its branch.
 * Every early return leaves it true.
 */
package com.velretra.beidou.watch.ble.model3000

import com.velretra.beidou.watch.ble.model.BleChannelType
import com.velretra.beidou.watch.ble.model.IBleData
import com.velretra.common.utils.toUnsignedInt
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Locale

/**
 *完成-计划- Get Training Plan Result
 */
class PlanRequestResult(
    var planIndex: Int,
    /**
     * 0:获取运动信息 1:获取心率和配速 2:分组
     */
    var typeValue: Int // 0:获取运动信息 1:获取心率和配速 2:分组
) :
    IBleData() {
    //0:获取运动
    var index: Int = 0 //当前第几个包，根据 size 均分包
    /**
     * Comes from reply bytes 4..7. index comes from bytes 0..3, and both are little-endian like
     * every multi-byte field here.
     */
    var resultUserPlanId: Int = 0 //计划 ID
    var planName: String = "" //计划名 32字节
    var totalGroupCount: Int = 0 //总分组数
    var sportTime: Int = 0 //运动时间
    var restTime: Int = 0 //休息时间
    var finishGroupCount: Int = 0 //完成分组数
    var finishActionCount: Int = 0 //完成动作数
    var finishCapacity: Int = 0 //完成容量
    var cal: Int = 0 //消耗卡路里
    /**
     * Holds the 1-based positions of the set bits in bytes 68..71 as a comma list, for example
     * "1,3". trainMuscle uses the same form.
     */
    var trainMainPart: String = "" //训练部位
    var trainMuscle: String = "" //训练肌肉
    var startYear: Int = 0 //开始年
    var startMonth: Int = 0 //开始月
    var startDay: Int = 0 //开始日
    var startHour: Int = 0 //开始时
    var startMin: Int = 0 //开始分
    var startSec: Int = 0 //开始秒
    var endYear: Int = 0 //结束年
    var endMonth: Int = 0 //结束月
    var endDay: Int = 0 //结束日
    var endHour: Int = 0 //结束时
    var endMin: Int = 0 //结束分
    var endSec: Int = 0 //结束秒
    var hrAvg: Int = 0 //心率平均
    var hrMax: Int = 0 //心率最大
    var hrMin: Int = 0 //心率最小
    /**
     * Five unsigned counts built by getHRZoneTime, listed in reverse of their byte order.
     */
    var hrZoneTime: String = "" //心率区间时间

    //分区心率(100 - 120次/小时) (10-120次/小时)。按照百分比计算
    var hrZoneThr: String = ""
    /**
     * Five one-decimal values such as "3.5", built by getTrainEffect from bytes 116..120.
     */
    var trainEffect: String = "" // 训练效果 5个
    var trainFeel: Int = 0
    var trainEffectDesc: Int = 0 //训练效果描述
    //1:心率图
    var hrBytes: ByteArray = ByteArray(0)

    //2:分组
    var groupCount: Int = 0
    /**
     * parseBleObject only appends to this list, and nothing here clears it. Parsing type 2 twice
     * on the same instance keeps the groups from the earlier parse.
     */
    var groupData: ArrayList<PlanGroupData> = ArrayList()
    override var requestCode: Int? = 0x3a
    override var responseCode: Int? = null
    override val type: BleChannelType get() {
        return BleChannelType.UART
    }

    /**
     * Stays true when the reply is empty or too short for its layout.
     */
    override var isError: Boolean = true

    /**
     * Byte layout: bytes 0..3 hold planIndex in little-endian order, and byte 4 holds the low 8
     * bits of typeValue. For planIndex 2 and typeValue 1 the result is 02 00 00 00 01.
     */
    override fun getBleBytes(deviceName: String): ByteArray {
        //plan_index+get_type
        val result = ByteArray(5)
        val pSizeBytes = ByteBuffer.allocate(Int.SIZE_BYTES)
            .order(ByteOrder.LITTLE_ENDIAN)
            .putInt(planIndex)
            .array()
        System.arraycopy(pSizeBytes, 0, result, 0, pSizeBytes.size)
        result[pSizeBytes.size] = typeValue.toByte()
        return result
    }

    override fun parseBleObject(bytes: ByteArray, deviceName: String): IBleData {
        // An empty reply returns at once, so every field and isError keep their previous values.
        if (bytes.isEmpty()) return this
        when (typeValue) {
            0 -> {
                // 123 is one past the last byte read, trainEffectDesc at index 122. A shorter
                // reply is ignored entirely, not parsed in part.
                if (bytes.size < 123) return this
                index =
                    ByteBuffer.wrap(bytes.copyOfRange(0, 4)).order(ByteOrder.LITTLE_ENDIAN).getInt()
                resultUserPlanId =
                    ByteBuffer.wrap(bytes.copyOfRange(4, 8)).order(ByteOrder.LITTLE_ENDIAN).getInt()
                // The plan name field is 32 bytes at 8..39. byteArrayToUtf8String cuts it at the
                // first zero byte.
                planName = byteArrayToUtf8String(bytes.copyOfRange(8, 40))
                totalGroupCount = ByteBuffer.wrap(bytes.copyOfRange(40, 44))
                    .order(ByteOrder.LITTLE_ENDIAN).getInt()
                sportTime = ByteBuffer.wrap(bytes.copyOfRange(44, 48)).order(ByteOrder.LITTLE_ENDIAN)
                    .getInt()
                restTime = ByteBuffer.wrap(bytes.copyOfRange(48, 52)).order(ByteOrder.LITTLE_ENDIAN)
                    .getInt()
                finishGroupCount = ByteBuffer.wrap(bytes.copyOfRange(52, 56))
                    .order(ByteOrder.LITTLE_ENDIAN).getInt()
                finishActionCount =
                    ByteBuffer.wrap(bytes.copyOfRange(56, 60)).order(ByteOrder.LITTLE_ENDIAN)
                        .getInt()
                finishCapacity =
                    ByteBuffer.wrap(bytes.copyOfRange(60, 64)).order(ByteOrder.LITTLE_ENDIAN)
                        .getInt()
                cal = ByteBuffer.wrap(bytes.copyOfRange(64, 68)).order(ByteOrder.LITTLE_ENDIAN)
                    .getInt()
                // The 32-bit mask becomes a list of set-bit positions. For example, a mask of 6
                // gives "2,3".
                trainMainPart = convertIntToBitString(
                    ByteBuffer.wrap(bytes.copyOfRange(68, 72)).order(ByteOrder.LITTLE_ENDIAN)
                        .getInt()
                )
                trainMuscle = convertIntToBitString(
                    ByteBuffer.wrap(bytes.copyOfRange(72, 76)).order(ByteOrder.LITTLE_ENDIAN)
                        .getInt()
                )
                // Each date and heart-rate field is one unsigned byte, 0..255, so the year is
                // stored in a single byte as well.
                startYear = bytes[76].toUnsignedInt()
                startMonth = bytes[77].toUnsignedInt()
                startDay = bytes[78].toUnsignedInt()
                startHour = bytes[79].toUnsignedInt()
                startMin = bytes[80].toUnsignedInt()
                startSec = bytes[81].toUnsignedInt()
                endYear = bytes[82].toUnsignedInt()
                endMonth = bytes[83].toUnsignedInt()
                endDay = bytes[84].toUnsignedInt()
                endHour = bytes[85].toUnsignedInt()
                endMin = bytes[86].toUnsignedInt()
                endSec = bytes[87].toUnsignedInt()
                hrAvg = bytes[88].toUnsignedInt()
                hrMax = bytes[89].toUnsignedInt()
                hrMin = bytes[90].toUnsignedInt()
                // The 20 bytes are five 4-byte counts, followed by five threshold bytes and five
                // effect bytes.
                hrZoneTime = getHRZoneTime(bytes.copyOfRange(91, 111))
                hrZoneThr = getHRZoneThr(bytes.copyOfRange(111, 116))
                trainEffect = getTrainEffect(bytes.copyOfRange(116, 121))
                trainFeel = bytes[121].toUnsignedInt()
                trainEffectDesc = bytes[122].toUnsignedInt()
            }

            // The payload is stored as-is with no length check, and isError is cleared for a
            // payload of any size.
            1 -> {
                hrBytes = bytes
            }

            2 -> {
                // With fewer than 4 bytes there is no group count to read.
                if (bytes.size < 4) return this
                groupCount =
                    ByteBuffer.wrap(bytes.copyOfRange(0, 4)).order(ByteOrder.LITTLE_ENDIAN).getInt()
                // Record i starts at 44*i and its last byte read is at 44*i+37, so it needs size
                // >= 44*i+38. For a size of 126, (126-38)/44+1 = 3 records, and the third record
                // reads up to index 125.
                val availableGroups = if (bytes.size < 38) 0 else (bytes.size - 38) / 44 + 1
                // The reported count is clamped to what the payload holds. A negative groupCount
                // parses nothing, and a count above what fits is cut down. currentInex is the
                // record base, and field offsets run from +4 onward.
                repeat(groupCount.coerceIn(0, availableGroups)) { index ->
                    val currentInex = index * 44 //4 的倍数
                    //一组分组数据
                    val current =
                        ByteBuffer.wrap(bytes.copyOfRange(currentInex + 4, currentInex + 8))
                            .order(ByteOrder.LITTLE_ENDIAN).getInt()
                    val actionTypeMain =
                        ByteBuffer.wrap(bytes.copyOfRange(currentInex + 8, currentInex + 12))
                            .order(ByteOrder.LITTLE_ENDIAN).getInt()
                    val actionTypeMuscle =
                        ByteBuffer.wrap(bytes.copyOfRange(currentInex + 12, currentInex + 16))
                            .order(ByteOrder.LITTLE_ENDIAN).getInt()
                    val startTime =
                        ByteBuffer.wrap(bytes.copyOfRange(currentInex + 16, currentInex + 20))
                            .order(ByteOrder.LITTLE_ENDIAN).getInt()
                    val stage =
                        ByteBuffer.wrap(bytes.copyOfRange(currentInex + 20, currentInex + 24))
                            .order(ByteOrder.LITTLE_ENDIAN).getInt()
                    val sportTime =
                        ByteBuffer.wrap(bytes.copyOfRange(currentInex + 24, currentInex + 28))
                            .order(ByteOrder.LITTLE_ENDIAN).getInt()
                    val restTime =
                        ByteBuffer.wrap(bytes.copyOfRange(currentInex + 28, currentInex + 32))
                            .order(ByteOrder.LITTLE_ENDIAN).getInt()
                    val finishActionCount =
                        ByteBuffer.wrap(bytes.copyOfRange(currentInex + 32, currentInex + 36))
                            .order(ByteOrder.LITTLE_ENDIAN).getInt()
                    // The two single bytes at +36 and +37 end each record. The remaining bytes up
                    // to the next 44-byte boundary are skipped.
                    val trainEffectDesc =
                        bytes[currentInex + 36].toUnsignedInt()
                    val reserved = bytes[currentInex + 37].toUnsignedInt()
                    groupData.add(
                        PlanGroupData(
                            current,
                            actionTypeMain,
                            actionTypeMuscle,
                            startTime,
                            stage,
                            sportTime,
                            restTime,
                            finishActionCount,
                            trainEffectDesc,
                            reserved
                        )
                    )
                }
            }
        }
        // Any typeValue other than 0, 1 or 2 reaches this point without parsing anything, yet
        // still clears isError.
        isError = false
        return this
    }

    /**
     * Needs at least 20 bytes. It reads five little-endian ints from the last slot to the first,
     * so bytes 16..19 come out first. toUInt keeps values above Int.MAX_VALUE positive. For
     * example, slots holding 1,2,3,4,5 in byte order give "5,4,3,2,1".
     */
    fun getHRZoneTime(byteArray: ByteArray): String {
        val hrZoneTimeString = StringBuffer().apply {
            append(
                ByteBuffer.wrap(
                    byteArray.copyOfRange(
                        16,
                        20
                    )
                ).order(ByteOrder.LITTLE_ENDIAN).int.toUInt()
            ).append(",")
            append(
                ByteBuffer.wrap(
                    byteArray.copyOfRange(
                        12,
                        16
                    )
                ).order(ByteOrder.LITTLE_ENDIAN).int.toUInt()
            ).append(",")
            append(
                ByteBuffer.wrap(
                    byteArray.copyOfRange(
                        8,
                        12
                    )
                ).order(ByteOrder.LITTLE_ENDIAN).int.toUInt()
            ).append(",")
            append(
                ByteBuffer.wrap(
                    byteArray.copyOfRange(
                        4,
                        8
                    )
                ).order(ByteOrder.LITTLE_ENDIAN).int.toUInt()
            ).append(",")
            append(
                ByteBuffer.wrap(
                    byteArray.copyOfRange(
                        0,
                        4
                    )
                ).order(ByteOrder.LITTLE_ENDIAN).int.toUInt()
            )
        }
        return hrZoneTimeString.toString()
    }

    /**
     * Needs at least 5 bytes. Each byte is masked to 0..255 and listed in the order received, so
     * 0xFA becomes 250.
     */
    fun getHRZoneThr(byteArray: ByteArray): String {
        //分区心率(100 - 120次/小时) (10-120次/小时)。按照百分比计算
        val hrZoneTimeString = StringBuffer().apply {
            append(byteArray[0].toInt().and(0xFF)).append(",")
            append(byteArray[1].toInt().and(0xFF)).append(",")
            append(byteArray[2].toInt().and(0xFF)).append(",")
            append(byteArray[3].toInt().and(0xFF)).append(",")
            append(byteArray[4].toInt().and(0xFF))
        }
        return hrZoneTimeString.toString()
    }

    /**
     * Needs at least 5 bytes. The mask keeps every value non-negative, so the largest possible
     * value, 255, comes out as "25.5".
     */
    fun getTrainEffect(byteArray: ByteArray): String {
        val hrZoneTimeString = StringBuffer().apply {
            // Each byte is tenths, so 35 becomes "3.5". String.format uses Locale.ROOT, so
            // the decimal separator is always a dot.
            append(String.format(Locale.ROOT, "%.1f", (byteArray[0].toInt() and 0xFF).div(10.0))).append(",")
            append(String.format(Locale.ROOT, "%.1f", (byteArray[1].toInt() and 0xFF).div(10.0))).append(",")
            append(String.format(Locale.ROOT, "%.1f", (byteArray[2].toInt() and 0xFF).div(10.0))).append(",")
            append(String.format(Locale.ROOT, "%.1f", (byteArray[3].toInt() and 0xFF).div(10.0))).append(",")
            append(String.format(Locale.ROOT, "%.1f", (byteArray[4].toInt() and 0xFF).div(10.0)))
        }
        return hrZoneTimeString.toString()
    }

    /**
     * Treats the field as a zero-terminated string. Without a zero byte, the whole array is
     * decoded. Invalid UTF-8 sequences become replacement characters rather than throwing.
     */
    fun byteArrayToUtf8String(byteArray: ByteArray): String {
        var nullIndex = byteArray.indexOf(0.toByte())
        if (nullIndex == -1) {
            nullIndex = byteArray.size
        }
        val trimmedByteArray = byteArray.copyOfRange(0, nullIndex)
        return String(trimmedByteArray, Charsets.UTF_8)
    }

    /**
     * Checks bits 0..31 from the least significant bit up and reports each set bit's index plus
     * one. For example, 5 gives "1,3" and 0 gives an empty string. A negative value includes 32,
     * because bit 31 is set.
     */
    fun convertIntToBitString(value: Int): String {
        //二进制的索引
        val bitList = (0 until 32).map { (value shr it) and 1 } // Convert to list of 0s and 1s
        val ones = bitList.mapIndexedNotNull { index, bit -> (index + 1).takeIf { bit == 1 } }
        return ones.joinToString(",")
    }

    companion object {
        val TAG = "PlanRequestResult"
    }
}
