/*
 * Debug screen that, while a toggle is on, collects sleep log records from the bound watch, turns
 * each one into a line of text, appends it to a timestamped file and shows it on screen. The
 * button in initData flips the shared GlobalObject.isSleepLoging flag and picks a new file name
 * when logging starts. onSleepLog gets BLE responses through the event subscription and gathers
 * payload bytes in revdata across a first packet and a continuation packet. handleData decodes the
 * joined bytes. While logging is on, both back paths are blocked, so collection must be stopped
 * before leaving.
 */
package com.velretra.beidou.watch.activity.debug

import android.icu.text.SimpleDateFormat
import android.util.Log
import androidx.appcompat.content.res.AppCompatResources
import com.velretra.base.BaseHeaderActivity
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.ble.BoundDeviceManager
import com.velretra.beidou.watch.ble.response.BleResponse
import com.velretra.beidou.watch.databinding.ActivityDebugSleepBinding
import com.velretra.beidou.watch.global.GlobalObject
import com.velretra.beidou.watch.message.EventMessage
import com.velretra.common.message.KSubscriber
import com.velretra.common.utils.FileUtils
import com.velretra.common.utils.toUnsignedInt
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Date

/**
 * 采集睡眠数据数据日志
 */
class DebugSleepActivity : BaseHeaderActivity<ActivityDebugSleepBinding>() {
    val TAG: String = javaClass.name

    /**
     * Payload bytes of the record being gathered: cleared by a first packet (type 1) and extended
     * by each type-2 packet.
     */
    private var revdata = ArrayList<Byte>()
    /**
     * Packets in the current record: reset to 1 by a first packet. The record is decoded only when
     * one type-2 packet brings it to exactly 2, so later type-2 packets are appended but never
     * written.
     */
    private var revCount = 1
    /**
     * Empty until logging is first switched on; each start sets a new name, so each session writes
     * its own file.
     */
    private var logFileName=""


    /**
     * 初始化数据
     */
    override fun initData() {
        setTitle("睡眠日志采集")
        binding.btnSleepLog.setOnClickListener {
            // The flag is shared: onSleepLog and both back handlers read it too.
            GlobalObject.isSleepLoging = !GlobalObject.isSleepLoging
            binding.btnSleepLog.text =
                if (GlobalObject.isSleepLoging) getString(R.string.end_collection) else getString(R.string.start_collection)
            binding.btnSleepLog.background = AppCompatResources.getDrawable(
                applicationContext,
                if (GlobalObject.isSleepLoging) R.drawable.button_selector_red else R.drawable.button_selector_light_green
            )
            if (GlobalObject.isSleepLoging){
                // Gives "<external dir>/sleep_<14-digit stamp>.txt", with the stamp from
                // weekFormat.
                logFileName= "${FileUtils.getExternalStorageDirectory(application).path}${File.separator}${String.format("sleep_%s.txt", weekFormat.format(Date()))}"
            }
        }

    }

    /**
     * Year-to-second pattern with no separators, used only for log file names.
     */
    private val weekFormat = SimpleDateFormat("yyyyMMddHHmmss")

    @KSubscriber(tag = EventMessage.EVENT_WATCH_SLEEP_LOG)
    fun onSleepLog(data: Any?) {
        try {
            // Only responses from a master device whose name contains TA600 or TA610 are handled;
            // all others are dropped here.
            if (!(BoundDeviceManager.getMasterDevice()
                    ?.name?.contains("TA600") == true
                        || BoundDeviceManager.getMasterDevice()
                            ?.name?.contains("TA610") == true)
            ) return

            if (data !is BleResponse) return
            // Creates the file on first use; records are appended to it afterwards.
            val file = File(logFileName)
            if (!file.exists()) {
                file.createNewFile()
            }
            val result = data.result
            // Packet layout: result[1] is the payload length, result[2] the packet type, and the
            // payload starts at index 3; a short packet makes copyOfRange throw, and the catch
            // below logs it.
            val length = toUnsignedInt(result[1])
            if (!GlobalObject.isSleepLoging) return
            //首包
            if (toUnsignedInt(result[2]) == 1) {
                revCount = 1
                revdata.clear()
                revdata.addAll(result.copyOfRange(3, length + 3).toMutableList())
            }
            //多包
            else if (toUnsignedInt(result[2]) == 2) {
                revCount += 1
                revdata.addAll(result.copyOfRange(3, length + 3).toMutableList())
                // 处理完整数据包
                if (revCount == 2) {
                    // handleData reads fixed offsets up to 263, so the joined payload must hold at
                    // least 264 bytes, or the index error is caught and logged.
                    val record = handleData(revdata.toByteArray())
                    file.appendText(record)
                    launchMain {
                        binding.logTextView.text=record
                    }
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "数据采集异常:$e")
        }

    }

    /**
     * Fixed record layout, all little-endian: bytes 0-3 one int, 4-55, 56-107 and 108-159 three
     * blocks of 26 shorts, 160-259 25 ints, then 260-263 four single bytes; groups are joined with
     * " | " and the line ends with a newline.
     */
    private fun handleData(data: ByteArray): String {
        val sb=StringBuilder()
        sb.append(ByteBuffer.wrap(data.copyOfRange(0,4)).order(ByteOrder.LITTLE_ENDIAN).getInt())
            .append(" | ")
        // 解析 ecg_list（26个有符号short，每个2字节）
        for (i in 0 until 26) {
            // The mask and the subtraction give back the signed value: bytes FE FF read as 65534,
            // which becomes -2.
            var short = ByteBuffer.wrap(data, 4 + i * 2, 2).order(ByteOrder.LITTLE_ENDIAN).getShort().toUShort().toInt() and 0xFFFF
            if (short >= 32768) {
                short -= 65536
            }
            if (i == 25) {
                sb.append(short).append(" | ") // 26个short后加|分隔
            } else {
                sb.append(short).append(" ") // 每个short后加空格
            }

        }

        // 解析 b_list（26个有符号short，每个2字节）
        for (i in 0 until 26) {
            var short = ByteBuffer.wrap(data, 56 + i * 2, 2).order(ByteOrder.LITTLE_ENDIAN).getShort().toUShort().toInt() and 0xFFFF
            if (short >= 32768) {
                short -= 65536
            }
            if (i == 25) {
                sb.append(short).append(" | ") // 26个short后加|分隔
            } else {
                sb.append(short).append(" ") // 每个short后加空格
            }
        }

        // 解析 m_list（26个有符号short，每个2字节）
        for (i in 0 until 26) {
            var short = ByteBuffer.wrap(data, 108 + i * 2, 2).order(ByteOrder.LITTLE_ENDIAN).getShort().toUShort().toInt() and 0xFFFF
            if (short >= 32768) {
                short -= 65536
            }
            if (i == 25) {
                sb.append(short).append(" | ") // 26个short后加|分隔
            } else {
                sb.append(short).append(" ") // 每个short后加空格
            }
        }

        // 解析 timestampList（25个有符号int，每个4字节）
        for (i in 0 until 25) {
            // The last index (24) starts at 160 + 96 = 256, so the block ends at byte 259.
            val int = ByteBuffer.wrap(data, 160 + i * 4, 4).order(ByteOrder.LITTLE_ENDIAN).getInt()
            if( i==24){
                sb.append(int).append(" | ") // 25个int后加|分隔
            }else{
                sb.append(int).append(" ") // 每个int后加空格
            }

        }

        // 解析其他字段
        sb.append(data[260].toUByte().toInt()).append(" | ") // 1字节无符号
        // A Byte is printed as a signed value, -128..127.
        sb.append(data[261]).append(" | ") // 1字节有符号
        sb.append(data[262]).append(" | ") // 1字节有符号
        sb.append(data[263].toUByte().toInt()).append("\n") // 1字节无符号

        return sb.toString()
    }

    /**
     * While logging is on, the back key only shows a toast.
     */
    override fun onBackPressed() {
        if (GlobalObject.isSleepLoging) {
            showToast(resources.getString(R.string.exit_tip))
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Same guard for the header's back button.
     */
    override fun onLeftBackPress() {
        if (GlobalObject.isSleepLoging) {
            showToast(resources.getString(R.string.exit_tip))
        } else {
            super.onLeftBackPress()
        }
    }
}
