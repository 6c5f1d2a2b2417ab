/*
 * Builds and reads the watch's sport-setting record. getBleBytes encodes either the daily targets
 * or one sport's switches and values into a zero-filled 256-byte UART frame, and parseBleObject
 * decodes a reply frame into display items. Both methods use one fixed byte layout: daily targets
 * sit at 12–17, and each sport has a block from offset 18 to 78 that opens with a bitfield byte
 * followed by little-endian 16-bit or single-byte values. Before encoding, the caller sets
 * currentSportType and the matching switcherN and valueN fields. Parsing instead fills the three
 * daily targets and the per-sport option lists reached through sportSettingMap, then marks the
 * object as a successful, non-error result.
 */
package com.velretra.beidou.watch.data.model

import android.util.Log
import com.velretra.base.getString
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.adapter.SportSettingAdapter
import com.velretra.beidou.watch.ble.model.BleChannelType
import com.velretra.beidou.watch.ble.model.IBleData
import com.velretra.beidou.watch.ble.util.HexUtil
import com.velretra.common.utils.readBitStr
import com.velretra.common.utils.setBit
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * 运动设置的model
 */
class SportSetting(
    override var requestCode: Int? = null,
    override var responseCode: Int? = null,
    override var isError: Boolean = true
) : IBleData() {

    /**
     * parseBleObject appends SportSettingOption items to these lists, mostly as pairs of a switch
     * item followed by its value item; cycling also adds one lone wheel item. Nothing in this
     * class clears the lists, so a second parse on the same instance appends a second set after
     * the first.
     */
    private val sportSettingRun = mutableListOf<SportSettingOption>()
    private val sportSettingMarathon = mutableListOf<SportSettingOption>()
    private val sportSettingRunOutdoor = mutableListOf<SportSettingOption>()
    private val sportSettingSwimming = mutableListOf<SportSettingOption>()
    private val sportSettingCycling = mutableListOf<SportSettingOption>()
    private val sportSettingClimbing = mutableListOf<SportSettingOption>()
    private val sportSettingRacing = mutableListOf<SportSettingOption>()
    private val sportSettingOffRoad = mutableListOf<SportSettingOption>()
    private val sportSettingRunIndoor = mutableListOf<SportSettingOption>()
    private val sportSettingTriathlon = mutableListOf<SportSettingOption>()

    /**
     * Keys 1–10 use the same numbers as currentSportType cases 1–10 in getBleBytes. The values are
     * the very list objects above, so items added by parseBleObject are visible through the map.
     * Key 10 stays empty after a parse because no bytes are decoded for it, and type 0 (daily
     * targets) has no entry.
     */
    val sportSettingMap = mutableMapOf(
        Pair(1, sportSettingRun),
        Pair(2, sportSettingMarathon),
        Pair(3, sportSettingRunOutdoor),
        Pair(4, sportSettingSwimming),
        Pair(5, sportSettingCycling),
        Pair(6, sportSettingClimbing),
        Pair(7, sportSettingRacing),
        Pair(8, sportSettingOffRoad),
        Pair(9, sportSettingRunIndoor),
        Pair(10, sportSettingTriathlon)
    )

    //每日运动提醒
    var dailySportValid = true
    //跑步
    var runValid = true
    //马拉松
    var marathonValid = true
    //户外跑
    var runOutdoorValid = true
    //游泳
    var swimmingValid = true
    //骑行
    var cyclingValid = true
    //爬山
    var climbingValid = true
    //竞走
    var racingValid = true
    //越野
    var offRoadValid = true
    //室内跑
    var runIndoorValid = true
    //铁人三项
    var triathlonValid = true

    //是否成功同步到手环
    var isSuccess = false


    //-------------------------------------------------------
    var dailyTargetStep = 0
    /**
     * Together with dailyTargetStep, these are written as 16-bit little-endian values at 12–13,
     * 14–15 and 16–17 when currentSportType is 0. parseBleObject refills all three from the same
     * offsets on every reply.
     */
    var dailyTargetEnergyCost = 0
    var dailyTargetDistance = 0
    /**
     * 当前运动模式
     */
    var currentSportType = 0
    /**
     * 状态字节
     */
    var switcher1 = true
    /**
     * switcher1–switcher4 each decide one bit of the active sport's flag byte, and which bit
     * depends on the sport. Running uses bits 0–3 in order. Swimming maps switcher2 to bit 3,
     * switcher3 to bit 4 and switcher4 to bit 2, which are the bits parseBleObject reads for
     * cycle, time and distance.
     */
    var switcher2 = true
    var switcher3 = true
    var switcher4 = true

    //具体值
    var value1 = 0
    /**
     * value1–value5 fill the active sport's value slots in getBleBytes, and their meaning shifts
     * per sport. For the running-type blocks, value2, value3 and value4 land where parse reads
     * pace, distance and cycle. Racing and off-road start from value1 (energy first), and only
     * cycling uses value5, at the wheel slot 51–52.
     */
    var value2 = 0
    var value3 = 0
    var value4 = 0
    var value5 = 0

    /**
     * Frames built and parsed by this model travel over the UART channel.
     */
    override val type: BleChannelType = BleChannelType.UART

    /**
     * Builds a fresh frame on each call, so every byte not written below is zero, including the
     * blocks of all sports other than currentSportType. Fields belonging to other sports are
     * ignored, so each sport's settings go out in their own call. The type value appears both in
     * the setBit field at 8–11 and in the choice of which block the when statement fills.
     */
    override fun getBleBytes(deviceName: String): ByteArray {
        // The frame is 256 bytes, zero-initialized by the JVM. The highest field offset written is
        // 78, inside both this size and the 92 passed to calculateCRC32.
        val writeBuffer = ByteArray(0x100)
        // Fixed four-byte header at offsets 0–3, reading 0xa5, 0x3b, 0x02, 0x00 from byte 0 up.
        // Assigning them in reverse order does not change the result.
        writeBuffer[3] = 0x00
        writeBuffer[2] = 0x02
        writeBuffer[1] = 0x3b
        writeBuffer[0] = 0xa5.toByte()
        // setBit on a 4-byte array with currentSportType produces the type field that is copied to
        // offsets 8–11. Bytes 4–7 are never written and stay zero.
        val bitBytes = ByteArray(4)
        bitBytes.setBit(currentSportType)
        System.arraycopy(bitBytes, 0, writeBuffer, 8, 4)
        // Each branch writes only its own block. A type outside 0–10 matches no branch, leaving
        // only the header and type field before calculateCRC32.
        when (currentSportType) {
            // Each target is truncated to 16 bits and stored low byte first, so 8000 (0x1F40)
            // becomes 0x40 at 12 and 0x1F at 13. Values above 65535 lose their high bits, and
            // 70000 is sent as 4464. 40000 keeps its bit pattern 0x9C40, but parseBleObject reads
            // it back as -25536 because it decodes signed.
            0 -> {
                //每日运动
                var bytes = ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN)
                    .putShort(dailyTargetStep.toShort()).array()
                writeBuffer[12] = bytes[0]
                writeBuffer[13] = bytes[1]
                bytes = ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN)
                    .putShort(dailyTargetEnergyCost.toShort()).array()
                writeBuffer[14] = bytes[0]
                writeBuffer[15] = bytes[1]
                bytes = ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN)
                    .putShort(dailyTargetDistance.toShort()).array()
                writeBuffer[16] = bytes[0]
                writeBuffer[17] = bytes[1]
            }
            // Running block at 18–24. The flag byte carries switcher1–4 in bits 0–3, which
            // parseBleObject reads as heart rate, pace, distance and cycle. value2, value3 and
            // value4 follow as little-endian shorts. Because the buffer is new, the chained setBit
            // calls start from a zero byte.
            1 -> {
                //跑步
                writeBuffer[18] = writeBuffer[18].setBit(0, switcher1)
                    .setBit(1, switcher2)
                    .setBit(2, switcher3)
                    .setBit(3, switcher4)
                // value1 is not sent for running. value2 goes where parse reads pace, so 330 is
                // stored as 0x4A, 0x01 and is later displayed as 5.50.
                var bytes = ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN)
                    .putShort(value2.toShort()).array()
                writeBuffer[19] = bytes[0]
                writeBuffer[20] = bytes[1]
                bytes = ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN)
                    .putShort(value3.toShort()).array()
                writeBuffer[21] = bytes[0]
                writeBuffer[22] = bytes[1]
                bytes = ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN)
                    .putShort(value4.toShort()).array()
                writeBuffer[23] = bytes[0]
                writeBuffer[24] = bytes[1]
            }
            // Marathon repeats the running layout shifted by 7 bytes: the flag byte is at 25, then
            // value2, value3 and value4 at 26–27, 28–29 and 30–31.
            2 -> {
                //马拉松
                writeBuffer[25] = writeBuffer[25].setBit(0, switcher1)
                    .setBit(1, switcher2)
                    .setBit(2, switcher3)
                    .setBit(3, switcher4)
                var bytes = ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN)
                    .putShort(value2.toShort()).array()
                writeBuffer[26] = bytes[0]
                writeBuffer[27] = bytes[1]
                bytes = ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN)
                    .putShort(value3.toShort()).array()
                writeBuffer[28] = bytes[0]
                writeBuffer[29] = bytes[1]
                bytes = ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN)
                    .putShort(value4.toShort()).array()
                writeBuffer[30] = bytes[0]
                writeBuffer[31] = bytes[1]
            }
            // Outdoor run uses the same layout again at 32–38, read back by parse at the same
            // offsets.
            3 -> {
                //户外跑
                writeBuffer[32] = writeBuffer[32].setBit(0, switcher1)
                    .setBit(1, switcher2)
                    .setBit(2, switcher3)
                    .setBit(3, switcher4)
                var bytes = ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN)
                    .putShort(value2.toShort()).array()
                writeBuffer[33] = bytes[0]
                writeBuffer[34] = bytes[1]
                bytes = ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN)
                    .putShort(value3.toShort()).array()
                writeBuffer[35] = bytes[0]
                writeBuffer[36] = bytes[1]
                bytes = ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN)
                    .putShort(value4.toShort()).array()
                writeBuffer[37] = bytes[0]
                writeBuffer[38] = bytes[1]
            }
            // Swimming uses a different bit map and mixed field widths at 39–43. switcher1 goes to
            // bit 0 (heart rate), switcher2 to bit 3 (cycle), switcher3 to bit 4 (time) and
            // switcher4 to bit 2 (distance), matching how parseBleObject reads them.
            4 -> {
                //游泳
                writeBuffer[39] = writeBuffer[39].setBit(0, switcher1)
                    .setBit(3, switcher2)
                    .setBit(4, switcher3)
                    .setBit(2, switcher4)
                // Only the low byte of value2 is sent, so 300 arrives as 44. Parse reads this slot
                // unsigned, in the range 0–255, as the cycle target.
                writeBuffer[40] = value2.toByte()
                // value3 is the only 16-bit field in the swimming block, at 41–42, and is read
                // back as the time target.
                val bytes = ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN)
                    .putShort(value3.toShort()).array()
                writeBuffer[41] = bytes[0]
                writeBuffer[42] = bytes[1]
                // value4 is again a single byte, read back unsigned as the distance, so only 0–255
                // round-trips unchanged.
                writeBuffer[43] = value4.toByte()
            }
            // Cycling is the only block with four shorts, at 44–52: value2 is pace, value3
            // distance, value4 cycle and value5 wheel diameter, matching the offsets
            // parseBleObject reads.
            5 -> {
                //骑行
                writeBuffer[44] = writeBuffer[44].setBit(0, switcher1)
                    .setBit(1, switcher2)
                    .setBit(2, switcher3)
                    .setBit(3, switcher4)
                var bytes = ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN)
                    .putShort(value2.toShort()).array()
                writeBuffer[45] = bytes[0]
                writeBuffer[46] = bytes[1]
                bytes = ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN)
                    .putShort(value3.toShort()).array()
                writeBuffer[47] = bytes[0]
                writeBuffer[48] = bytes[1]
                bytes = ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN)
                    .putShort(value4.toShort()).array()
                writeBuffer[49] = bytes[0]
                writeBuffer[50] = bytes[1]
                bytes = ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN)
                    .putShort(value5.toShort()).array()
                writeBuffer[51] = bytes[0]
                writeBuffer[52] = bytes[1]
            }
            // Climbing puts the switchers in bits 0, 7, 2 and 3. Bit 7 is the height switch, so
            // value2 at 54–55 is the height target, followed by value3 as distance and value4 as
            // cycle.
            6 -> {
                //爬山
                writeBuffer[53] = writeBuffer[53].setBit(0, switcher1)
                    .setBit(7, switcher2)
                    .setBit(2, switcher3)
                    .setBit(3, switcher4)
                var bytes = ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN)
                    .putShort(value2.toShort()).array()
                writeBuffer[54] = bytes[0]
                writeBuffer[55] = bytes[1]
                bytes = ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN)
                    .putShort(value3.toShort()).array()
                writeBuffer[56] = bytes[0]
                writeBuffer[57] = bytes[1]
                bytes = ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN)
                    .putShort(value4.toShort()).array()
                writeBuffer[58] = bytes[0]
                writeBuffer[59] = bytes[1]
            }
            // Racing has only three switches: switcher1 goes to bit 5 (energy), switcher2 to bit 6
            // (time) and switcher3 to bit 3 (cycle). switcher4 is not sent, and the values start
            // at value1, unlike the running-type blocks.
            7 -> {
                //竞走
                writeBuffer[60] = writeBuffer[60].setBit(5, switcher1)
                    .setBit(6, switcher2)
                    .setBit(3, switcher3)
                // value1 at 61–62, value2 at 63–64 and value3 at 65–66 are read back by parse as
                // the energy, time and cycle values, in that order.
                var bytes = ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN)
                    .putShort(value1.toShort()).array()
                writeBuffer[61] = bytes[0]
                writeBuffer[62] = bytes[1]
                bytes = ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN)
                    .putShort(value2.toShort()).array()
                writeBuffer[63] = bytes[0]
                writeBuffer[64] = bytes[1]
                bytes = ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN)
                    .putShort(value3.toShort()).array()
                writeBuffer[65] = bytes[0]
                writeBuffer[66] = bytes[1]
            }
            // Off-road sends two switches (switcher1 to bit 5 for energy, switcher2 to bit 3 for
            // cycle) and two shorts, value1 at 68–69 and value2 at 70–71. The block ends at 71.
            8 -> {
                //越野
                writeBuffer[67] = writeBuffer[67].setBit(5, switcher1)
                        .setBit(3, switcher2)
                var bytes = ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN)
                        .putShort(value1.toShort()).array()
                writeBuffer[68] = bytes[0]
                writeBuffer[69] = bytes[1]
                bytes = ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN)
                        .putShort(value2.toShort()).array()
                writeBuffer[70] = bytes[0]
                writeBuffer[71] = bytes[1]
            }
            // Indoor run returns to the running layout at 72–78, which are the last field bytes in
            // the frame.
            9 -> {
                //室内跑
                writeBuffer[72] = writeBuffer[72].setBit(0, switcher1)
                        .setBit(1, switcher2)
                        .setBit(2, switcher3)
                        .setBit(3, switcher4)
                var bytes = ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN)
                        .putShort(value2.toShort()).array()
                writeBuffer[73] = bytes[0]
                writeBuffer[74] = bytes[1]
                bytes = ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN)
                        .putShort(value3.toShort()).array()
                writeBuffer[75] = bytes[0]
                writeBuffer[76] = bytes[1]
                bytes = ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN)
                        .putShort(value4.toShort()).array()
                writeBuffer[77] = bytes[0]
                writeBuffer[78] = bytes[1]
            }
            // Triathlon writes no block, so its frame carries only the header and the type field
            // set above.
            10 -> {
                //铁人三项
            }
        }
        // Called after every field is in place so that it sees the final contents. It receives 92
        // and the buffer itself, and that same array is then returned.
        calculateCRC32(92, writeBuffer)
        return writeBuffer
    }
    //--------------------------------------------------------

    override fun parseBleObject(bytes: ByteArray, deviceName: String): IBleData {

        // Logs the whole reply in hex before any decoding, so a reply that later fails to decode
        // still appears in the log.
        Log.d(
            "SportSetting",
            "writeTargetToWatch onSuccess = ${HexUtil.formatHexString(bytes, true)}"
        )

        // The reply must be at least 79 bytes. If it is shorter, copyOfRange throws
        // IndexOutOfBoundsException before isError is cleared, and any lists filled so far keep
        // their items. Daily targets are decoded signed, so 0x9C40 gives -25536.
        dailyTargetStep =
            ByteBuffer.wrap(bytes.copyOfRange(12, 14)).order(ByteOrder.LITTLE_ENDIAN).short.toInt()
        dailyTargetEnergyCost =
            ByteBuffer.wrap(bytes.copyOfRange(14, 16)).order(ByteOrder.LITTLE_ENDIAN).short.toInt()
        dailyTargetDistance =
            ByteBuffer.wrap(bytes.copyOfRange(16, 18)).order(ByteOrder.LITTLE_ENDIAN).short.toInt()

        //跑步
        val runDeail = bytes[18]
        // These offsets mirror getBleBytes: runPace, runMeter and runT come from the slots that
        // value2, value3 and value4 fill for type 1.
        val runPace =
            ByteBuffer.wrap(bytes.copyOfRange(19, 21)).order(ByteOrder.LITTLE_ENDIAN).short
        val runMeter =
            ByteBuffer.wrap(bytes.copyOfRange(21, 23)).order(ByteOrder.LITTLE_ENDIAN).short
        val runT =
            ByteBuffer.wrap(bytes.copyOfRange(23, 25)).order(ByteOrder.LITTLE_ENDIAN).short
        //运动心率(bpm)
        sportSettingRun.add(
            SportSettingOption(
                TYPE_SWITCHER,
                getString(R.string.heart_rate_warning),
                runDeail.readBitStr(0),
            )
        )
        // The heart-rate value item is built from fixed text and the number 100; no heart-rate
        // byte is decoded from the reply. For most value items, the trailing integer (0 here)
        // equals the bit index of the switch item added just before it.
        sportSettingRun.add(
            SportSettingOption(
                TYPE_TEXT,
                getString(R.string.heart_rate_warning_value),
                "100 次/分钟",
                100,
                0
            )
        )
        //配速
        sportSettingRun.add(
            SportSettingOption(
                TYPE_SWITCHER,
                getString(R.string.speed_notice),
                runDeail.readBitStr(1)
            )
        )
        // Pace is displayed divided by 60 with two decimals, so 330 becomes "5.50" followed by the
        // unit string, while the raw 330 is kept as the item's number.
        sportSettingRun.add(
            SportSettingOption(
                TYPE_TEXT,
                getString(R.string.speed_notice_value),
                String.format(
                    "%.2f ${getString(R.string.unit_speed_2)}",
                    runPace / 60.0f
                ),
                runPace.toInt(),
                1
            )
        )
        //运动距离
        sportSettingRun.add(
            SportSettingOption(
                TYPE_SWITCHER,
                getString(R.string.distance_notice),
                runDeail.readBitStr(2)
            )
        )
        // Distance is displayed as the raw signed short followed by the meter unit string, and the
        // same number is stored on the item.
        sportSettingRun.add(
            SportSettingOption(
                TYPE_TEXT,
                getString(R.string.distance_notice_value),
                "${runMeter.toInt()} ${getString(R.string.unit_meter)}",
                runMeter.toInt(),
                2
            )
        )
        //运动圈数
        sportSettingRun.add(
            SportSettingOption(
                TYPE_SWITCHER,
                getString(R.string.cycle_notice),
                runDeail.readBitStr(3)
            )
        )
        // The cycle value item also uses the meter unit string and keeps the raw short, with
        // trailing number 3 matching the bit-3 switch.
        sportSettingRun.add(
            SportSettingOption(
                TYPE_TEXT,
                getString(R.string.cycle_notice_value),
                "${runT.toInt()} ${getString(R.string.unit_meter)}",
                runT.toInt(),
                3
            )
        )

        //马拉松
        val marathonDeail = bytes[25]
        // Marathon decodes the same three shorts from 26–31, mirroring its encoded block, and
        // builds the same eight-item sequence as running.
        val marathonPace =
            ByteBuffer.wrap(bytes.copyOfRange(26, 28)).order(ByteOrder.LITTLE_ENDIAN).short
        val marathonMeter =
            ByteBuffer.wrap(bytes.copyOfRange(28, 30)).order(ByteOrder.LITTLE_ENDIAN).short
        val marathonT =
            ByteBuffer.wrap(bytes.copyOfRange(30, 32)).order(ByteOrder.LITTLE_ENDIAN).short
        //运动心率(bpm)
        sportSettingMarathon.add(
            SportSettingOption(
                TYPE_SWITCHER,
                getString(R.string.heart_rate_warning),
                marathonDeail.readBitStr(0)
            )
        )
        sportSettingMarathon.add(
            SportSettingOption(
                TYPE_TEXT,
                getString(R.string.heart_rate_warning_value),
                "100 次/分钟",
                100,
                0
            )
        )
        //配速
        sportSettingMarathon.add(
            SportSettingOption(
                TYPE_SWITCHER,
                getString(R.string.speed_notice),
                marathonDeail.readBitStr(1)
            )
        )
        sportSettingMarathon.add(
            SportSettingOption(
                TYPE_TEXT,
                getString(R.string.speed_notice_value),
                String.format(
                    "%.2f ${getString(R.string.unit_speed_2)}",
                    marathonPace / 60.0f
                ),
                marathonPace.toInt(),
                1
            )
        )
        //运动距离
        sportSettingMarathon.add(
            SportSettingOption(
                TYPE_SWITCHER,
                getString(R.string.distance_notice),
                marathonDeail.readBitStr(2)
            )
        )
        sportSettingMarathon.add(
            SportSettingOption(
                TYPE_TEXT,
                getString(R.string.distance_notice_value),
                "${marathonMeter.toInt()} ${getString(R.string.unit_meter)}",
                marathonMeter.toInt(),
                2
            )
        )
        //运动圈数
        sportSettingMarathon.add(
            SportSettingOption(
                TYPE_SWITCHER,
                getString(R.string.cycle_notice),
                marathonDeail.readBitStr(3)
            )
        )
        sportSettingMarathon.add(
            SportSettingOption(
                TYPE_TEXT,
                getString(R.string.cycle_notice_value),
                "${marathonT.toInt()} ${getString(R.string.unit_meter)}",
                marathonT.toInt(),
                3
            )
        )

        //户外跑
        val runOutdoorDeail = bytes[32]
        // Outdoor run reads 33–38 and builds the same item sequence as running.
        val runOutdoorPace =
            ByteBuffer.wrap(bytes.copyOfRange(33, 35)).order(ByteOrder.LITTLE_ENDIAN).short
        val runOutdoorMeter =
            ByteBuffer.wrap(bytes.copyOfRange(35, 37)).order(ByteOrder.LITTLE_ENDIAN).short
        val runOutdoorT =
            ByteBuffer.wrap(bytes.copyOfRange(37, 39)).order(ByteOrder.LITTLE_ENDIAN).short
        //运动心率(bpm)
        sportSettingRunOutdoor.add(
            SportSettingOption(
                TYPE_SWITCHER,
                getString(R.string.heart_rate_warning),
                runOutdoorDeail.readBitStr(0)
            )
        )
        sportSettingRunOutdoor.add(
            SportSettingOption(
                TYPE_TEXT,
                getString(R.string.heart_rate_warning_value),
                "100 次/分钟",
                100,
                0
            )
        )
        //配速
        sportSettingRunOutdoor.add(
            SportSettingOption(
                TYPE_SWITCHER,
                getString(R.string.speed_notice),
                runOutdoorDeail.readBitStr(1)
            )
        )
        sportSettingRunOutdoor.add(
            SportSettingOption(
                TYPE_TEXT,
                getString(R.string.speed_notice_value),
                String.format(
                    "%.2f ${getString(R.string.unit_speed_2)}",
                    runOutdoorPace / 60.0f
                ),
                runOutdoorPace.toInt(),
                1
            )
        )
        //运动距离
        sportSettingRunOutdoor.add(
            SportSettingOption(
                TYPE_SWITCHER,
                getString(R.string.distance_notice),
                runOutdoorDeail.readBitStr(2)
            )
        )
        sportSettingRunOutdoor.add(
            SportSettingOption(
                TYPE_TEXT,
                getString(R.string.distance_notice_value),
                "${runOutdoorMeter.toInt()} ${getString(R.string.unit_meter)}",
                runOutdoorMeter.toInt(),
                2
            )
        )
        //运动圈数
        sportSettingRunOutdoor.add(
            SportSettingOption(
                TYPE_SWITCHER,
                getString(R.string.cycle_notice),
                runOutdoorDeail.readBitStr(3)
            )
        )
        sportSettingRunOutdoor.add(
            SportSettingOption(
                TYPE_TEXT,
                getString(R.string.cycle_notice_value),
                "${runOutdoorT.toInt()} ${getString(R.string.unit_meter)}",
                runOutdoorT.toInt(),
                3
            )
        )

        //游泳
        val swimmingDetail = bytes[39]
        // Swimming's first and last values are single bytes masked with 0xff, so they read as
        // 0–255; a byte of 0xC8 gives 200 rather than -56. Only the time at 41–42 is a signed
        // short.
        val swimmingWD =
            bytes[40].toInt() and 0xff
        val swimmingTime =
            ByteBuffer.wrap(bytes.copyOfRange(41, 43)).order(ByteOrder.LITTLE_ENDIAN).short
        val swimmingMeter =
            bytes[43].toInt() and 0xff
        //运动心率(bpm)
        sportSettingSwimming.add(
            SportSettingOption(
                TYPE_SWITCHER,
                getString(R.string.heart_rate_warning),
                swimmingDetail.readBitStr(0)
            )
        )
        // Swimming's fixed heart-rate text differs from the other sports' text, while the stored
        // number is still 100.
        sportSettingSwimming.add(
            SportSettingOption(
                TYPE_TEXT,
                getString(R.string.heart_rate_warning_value),
                "100 bpm",
                100,
                0
            )
        )
        //运动圈数
        sportSettingSwimming.add(
            SportSettingOption(
                TYPE_SWITCHER,
                getString(R.string.cycle_notice),
                swimmingDetail.readBitStr(3)
            )
        )
        // The cycle switch reads bit 3, and its value comes from byte 40, the slot getBleBytes
        // fills with value2.
        sportSettingSwimming.add(
            SportSettingOption(
                TYPE_TEXT,
                getString(R.string.target_cycle_notice_value),
                "$swimmingWD ${getString(R.string.unit_cycle)}",
                swimmingWD,
                3
            )
        )
        //运动时间
        sportSettingSwimming.add(
            SportSettingOption(
                TYPE_SWITCHER,
                getString(R.string.time_notice),
                swimmingDetail.readBitStr(4)
            )
        )
        // The time switch reads bit 4, while this value item carries 6, the same number racing's
        // time item uses. Swimming items are added in the order heart rate, cycle, time, distance,
        // not in byte order.
        sportSettingSwimming.add(
            SportSettingOption(
                TYPE_TEXT,
                getString(R.string.time_notice_value),
                "${swimmingTime.toInt()} ${getString(R.string.unit_second)}",
                swimmingTime.toInt(),
                6
            )
        )
        //运动距离
        sportSettingSwimming.add(
            SportSettingOption(
                TYPE_SWITCHER,
                getString(R.string.distance_notice),
                swimmingDetail.readBitStr(2)
            )
        )
        // Distance comes from the single byte 43, which getBleBytes fills with value4.
        sportSettingSwimming.add(
            SportSettingOption(
                TYPE_TEXT,
                getString(R.string.distance_notice_value),
                "$swimmingMeter ${getString(R.string.unit_meter)}",
                swimmingMeter,
                2
            )
        )

        //骑行
        val cyclingDetail = bytes[44]
        // Cycling reads four shorts from 45–52; cyclingWheel comes from the slot that value5
        // fills.
        val cyclingPace =
            ByteBuffer.wrap(bytes.copyOfRange(45, 47)).order(ByteOrder.LITTLE_ENDIAN).short
        val cyclingMeter =
            ByteBuffer.wrap(bytes.copyOfRange(47, 49)).order(ByteOrder.LITTLE_ENDIAN).short
        val cyclingT =
            ByteBuffer.wrap(bytes.copyOfRange(49, 51)).order(ByteOrder.LITTLE_ENDIAN).short
        // The wheel diameter becomes a single value item with no switch before it and trailing
        // number 8, so cycling's list has nine items rather than eight.
        val cyclingWheel =
            ByteBuffer.wrap(bytes.copyOfRange(51, 53)).order(ByteOrder.LITTLE_ENDIAN).short

        //运动心率(bpm)
        sportSettingCycling.add(
            SportSettingOption(
                TYPE_SWITCHER,
                getString(R.string.heart_rate_warning),
                cyclingDetail.readBitStr(0)
            )
        )
        sportSettingCycling.add(
            SportSettingOption(
                TYPE_TEXT,
                getString(R.string.heart_rate_warning_value),
                "100 次/分钟",
                100,
                0
            )
        )
        //配速
        sportSettingCycling.add(
            SportSettingOption(
                TYPE_SWITCHER,
                getString(R.string.speed_notice),
                cyclingDetail.readBitStr(1)
            )
        )
        sportSettingCycling.add(
            SportSettingOption(
                TYPE_TEXT,
                getString(R.string.speed_notice_value),
                String.format("%.2f ${getString(R.string.unit_speed_2)}", cyclingPace / 60.0f),
                cyclingPace.toInt(),
                1
            )
        )
        //运动距离
        sportSettingCycling.add(
            SportSettingOption(
                TYPE_SWITCHER,
                getString(R.string.distance_notice),
                cyclingDetail.readBitStr(2)
            )
        )
        sportSettingCycling.add(
            SportSettingOption(
                TYPE_TEXT,
                getString(R.string.distance_notice_value),
                "${cyclingMeter.toInt()} ${getString(R.string.unit_meter)}",
                cyclingMeter.toInt(),
                2
            )
        )
        //运动圈数
        sportSettingCycling.add(
            SportSettingOption(
                TYPE_SWITCHER,
                getString(R.string.cycle_notice),
                cyclingDetail.readBitStr(3)
            )
        )
        sportSettingCycling.add(
            SportSettingOption(
                TYPE_TEXT,
                getString(R.string.cycle_notice_value),
                "${cyclingT.toInt()} ${getString(R.string.unit_meter)}",
                cyclingT.toInt(),
                3
            )
        )
        //轮径
        sportSettingCycling.add(
            SportSettingOption(
                TYPE_TEXT,
                getString(R.string.wheel_diameter),
                "${cyclingWheel.toInt()} ${getString(R.string.unit_inch)}",
                cyclingWheel.toInt(),
                8
            )
        )


        //爬山
        val climbingDetail = bytes[53]
        // Climbing's first short is the height, matching both the bit-7 switch read below and
        // value2 in getBleBytes.
        val climbingHeight =
            ByteBuffer.wrap(bytes.copyOfRange(54, 56)).order(ByteOrder.LITTLE_ENDIAN).short
        val climbingMeter =
            ByteBuffer.wrap(bytes.copyOfRange(56, 58)).order(ByteOrder.LITTLE_ENDIAN).short
        val climbingT =
            ByteBuffer.wrap(bytes.copyOfRange(58, 60)).order(ByteOrder.LITTLE_ENDIAN).short


        //运动心率(bpm)
        sportSettingClimbing.add(
            SportSettingOption(
                TYPE_SWITCHER,
                getString(R.string.heart_rate_warning),
                climbingDetail.readBitStr(0)
            )
        )
        sportSettingClimbing.add(
            SportSettingOption(
                TYPE_TEXT,
                getString(R.string.heart_rate_warning_value),
                "100 次/分钟",
                100,
                0
            )
        )

        //运动高度
        sportSettingClimbing.add(
            SportSettingOption(
                TYPE_SWITCHER,
                getString(R.string.height_notice),
                climbingDetail.readBitStr(7)
            )
        )
        // The height pair is added before the distance and cycle pairs, so climbing's list has no
        // pace pair, unlike running's, even though bits 2 and 3 mean the same in both.
        sportSettingClimbing.add(
            SportSettingOption(
                TYPE_TEXT,
                getString(R.string.height_notice_value),
                "${climbingHeight.toInt()} ${getString(R.string.unit_meter)}",
                climbingHeight.toInt(),
                7
            )
        )
        //运动距离
        sportSettingClimbing.add(
            SportSettingOption(
                TYPE_SWITCHER,
                getString(R.string.distance_notice),
                climbingDetail.readBitStr(2)
            )
        )
        sportSettingClimbing.add(
            SportSettingOption(
                TYPE_TEXT,
                getString(R.string.distance_notice_value),
                "${climbingMeter.toInt()} ${getString(R.string.unit_meter)}",
                climbingMeter.toInt(),
                2
            )
        )
        //运动圈数
        sportSettingClimbing.add(
            SportSettingOption(
                TYPE_SWITCHER,
                getString(R.string.cycle_notice),
                climbingDetail.readBitStr(3)
            )
        )
        sportSettingClimbing.add(
            SportSettingOption(
                TYPE_TEXT,
                getString(R.string.cycle_notice_value),
                "${climbingT.toInt()} ${getString(R.string.unit_meter)}",
                climbingT.toInt(),
                3
            )
        )

        //竞走
        val racingDetail = bytes[60]
        // Racing reads three shorts from 61–66, which getBleBytes fills from value1–value3. Its
        // items follow switch bits 5, 6 and 3, with no heart-rate pair.
        val racingE =
            ByteBuffer.wrap(bytes.copyOfRange(61, 63)).order(ByteOrder.LITTLE_ENDIAN).short
        val racingTime =
            ByteBuffer.wrap(bytes.copyOfRange(63, 65)).order(ByteOrder.LITTLE_ENDIAN).short
        val racingDistance =
            ByteBuffer.wrap(bytes.copyOfRange(65, 67)).order(ByteOrder.LITTLE_ENDIAN).short


        //消耗热量
        sportSettingRacing.add(
            SportSettingOption(
                TYPE_SWITCHER,
                getString(R.string.energy_cost_notice),
                racingDetail.readBitStr(5)
            )
        )
        // Energy is displayed with the kcal unit string and keeps the raw value with trailing
        // number 5, the same as its switch bit.
        sportSettingRacing.add(
            SportSettingOption(
                TYPE_TEXT,
                getString(R.string.energy_cost_notice_value),
                "${racingE.toInt()} ${getString(R.string.unit_kcal)}",
                racingE.toInt(),
                5
            )
        )

        //运动时长
        sportSettingRacing.add(
            SportSettingOption(
                TYPE_SWITCHER,
                getString(R.string.time_notice),
                racingDetail.readBitStr(6)
            )
        )
        sportSettingRacing.add(
            SportSettingOption(
                TYPE_TEXT,
                getString(R.string.time_notice_value),
                "${racingTime.toInt()} ${getString(R.string.unit_second)}",
                racingTime.toInt(),
                6
            )
        )
        //运动圈数
        sportSettingRacing.add(
            SportSettingOption(
                TYPE_SWITCHER,
                getString(R.string.cycle_notice),
                racingDetail.readBitStr(3)
            )
        )
        sportSettingRacing.add(
            SportSettingOption(
                TYPE_TEXT,
                getString(R.string.cycle_notice_value),
                "${racingDistance.toInt()} ${getString(R.string.unit_meter)}",
                racingDistance.toInt(),
                3
            )
        )

        //越野
        val offRoadDetail = bytes[67]
        // Off-road reads two shorts from 68–71 and yields only the energy and cycle pairs, four
        // items in all.
        val offRoadE =
            ByteBuffer.wrap(bytes.copyOfRange(68, 70)).order(ByteOrder.LITTLE_ENDIAN).short
        val offRoadDistance =
            ByteBuffer.wrap(bytes.copyOfRange(70, 72)).order(ByteOrder.LITTLE_ENDIAN).short


        //消耗热量
        sportSettingOffRoad.add(
            SportSettingOption(
                TYPE_SWITCHER,
                getString(R.string.energy_cost_notice),
                offRoadDetail.readBitStr(5)
            )
        )
        sportSettingOffRoad.add(
            SportSettingOption(
                TYPE_TEXT,
                getString(R.string.energy_cost_notice_value),
                "${offRoadE.toInt()} ${getString(R.string.unit_kcal)}",
                offRoadE.toInt(),
                5
            )
        )

        //运动圈数
        sportSettingOffRoad.add(
            SportSettingOption(
                TYPE_SWITCHER,
                getString(R.string.cycle_notice),
                offRoadDetail.readBitStr(3)
            )
        )
        sportSettingOffRoad.add(
            SportSettingOption(
                TYPE_TEXT,
                getString(R.string.cycle_notice_value),
                "${offRoadDistance.toInt()} ${getString(R.string.unit_meter)}",
                offRoadDistance.toInt(),
                3
            )
        )

        //室内跑
        val runIndoorDeail = bytes[72]
        // Indoor run reads the last field bytes, 73–78, which is what sets the 79-byte minimum for
        // the reply.
        val runIndoorPace =
            ByteBuffer.wrap(bytes.copyOfRange(73, 75)).order(ByteOrder.LITTLE_ENDIAN).short
        val runIndoorMeter =
            ByteBuffer.wrap(bytes.copyOfRange(75, 77)).order(ByteOrder.LITTLE_ENDIAN).short
        val runIndoorT =
            ByteBuffer.wrap(bytes.copyOfRange(77, 79)).order(ByteOrder.LITTLE_ENDIAN).short
        //运动心率(bpm)
        sportSettingRunIndoor.add(
            SportSettingOption(
                TYPE_SWITCHER,
                getString(R.string.heart_rate_warning),
                runIndoorDeail.readBitStr(0)
            )
        )
        sportSettingRunIndoor.add(
            SportSettingOption(
                TYPE_TEXT,
                getString(R.string.heart_rate_warning_value),
                "100 次/分钟",
                100,
                0
            )
        )
        //配速
        sportSettingRunIndoor.add(
            SportSettingOption(
                TYPE_SWITCHER,
                getString(R.string.speed_notice),
                runIndoorDeail.readBitStr(1)
            )
        )
        sportSettingRunIndoor.add(
            SportSettingOption(
                TYPE_TEXT,
                getString(R.string.speed_notice_value),
                String.format(
                    "%.2f ${getString(R.string.unit_speed_2)}",
                    runIndoorPace / 60.0f
                ),
                runIndoorPace.toInt(),
                1
            )
        )
        //运动距离
        sportSettingRunIndoor.add(
            SportSettingOption(
                TYPE_SWITCHER,
                getString(R.string.distance_notice),
                runIndoorDeail.readBitStr(2)
            )
        )
        sportSettingRunIndoor.add(
            SportSettingOption(
                TYPE_TEXT,
                getString(R.string.distance_notice_value),
                "${runIndoorMeter.toInt()} ${getString(R.string.unit_meter)}",
                runIndoorMeter.toInt(),
                2
            )
        )
        //运动圈数
        sportSettingRunIndoor.add(
            SportSettingOption(
                TYPE_SWITCHER,
                getString(R.string.cycle_notice),
                runIndoorDeail.readBitStr(3)
            )
        )
        sportSettingRunIndoor.add(
            SportSettingOption(
                TYPE_TEXT,
                getString(R.string.cycle_notice_value),
                "${runIndoorT.toInt()} ${getString(R.string.unit_meter)}",
                runIndoorT.toInt(),
                3
            )
        )

        // Reached only when every decode above succeeded. Both flags are set together, and the
        // same instance is returned so callers can read sportSettingMap and the daily targets from
        // it. switcherN, valueN and currentSportType are not updated from the reply.
        isError = false
        isSuccess = true
        return this
    }

    /**
     * The item-type codes are taken from the adapter's ItemType entries, so option items built
     * here carry the same values the adapter defines.
     */
    companion object {
        val TYPE_SWITCHER = SportSettingAdapter.ItemType.TYPE_SWITCHER.value
        val TYPE_TEXT = SportSettingAdapter.ItemType.TYPE_TEXT.value
    }
}
