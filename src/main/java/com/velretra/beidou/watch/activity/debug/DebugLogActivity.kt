/*
 * Collects BLE log frames from the watch, shows each decoded frame as one CSV line and, while
 * collection is on, appends those lines to a CSV file under the external Download directory.
 * Messages tagged EVENT_WATCH_BLE_LOG reach onBleLogChanged, which joins a packet 0 and a packet 1
 * into one frame, decodes it with handleData and passes the line to saveData. saveData buffers
 * lines and writeCsv appends them to logFileName. The start/stop button picks a new file name on
 * start and writes any leftover lines on stop. The button handler and the subscriber both lock the
 * activity, so the buffer and line counter change under one lock.
 */
package com.velretra.beidou.watch.activity.debug

import android.icu.text.SimpleDateFormat
import android.util.Log
import androidx.appcompat.content.res.AppCompatResources
import com.velretra.base.BaseHeaderActivity
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.ble.response.BleResponse
import com.velretra.beidou.watch.ble.util.HexUtil
import com.velretra.beidou.watch.databinding.ActivityDebugLogBinding
import com.velretra.beidou.watch.global.GlobalObject
import com.velretra.beidou.watch.message.EventMessage
import com.velretra.common.message.KMessageCenter
import com.velretra.common.message.KSubscriber
import com.velretra.common.utils.FileUtils
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Date
import kotlinx.coroutines.delay

class DebugLogActivity : BaseHeaderActivity<ActivityDebugLogBinding>() {
    /**
     * Counts lines added since collection last started. writeCsv compares it with the batch size
     * to decide whether to write the header, so it must be reset on each start.
     */
    private var saveLine: Long = 0
    private var logFileName = ""
    /**
     * Holds the frame being assembled: the first 234 bytes of packet 0, followed by packet 1
     * without its index byte.
     */
    private var revdata = ArrayList<Byte>()

    /**
     * Supplies the 14-digit time stamp used in each new file name.
     */
    private val weekFormat = SimpleDateFormat("yyyyMMddHHmmss")
    private var saveStrList = ArrayList<String>()
    private val limitLine = 10

    /**
     * Counts packets in the current frame. Packet 0 resets it to 1, so the frame is complete only
     * when it reaches 2.
     */
    private var revCount = 1

    override fun initData() {
        title = getString(R.string.ble_test_log)
        // Sets the default path, which is replaced by a time-stamped name each time collection
        // starts.
        logFileName =
            FileUtils.getExternalStorageDirectory(application).path + File.separator + "Download" + File.separator + "bd.csv"
        binding.logButton.setOnClickListener {
            GlobalObject.setLoging(!GlobalObject.isLoging())
            binding.logButton.text =
                getString(if (GlobalObject.isLoging()) R.string.end_collection else R.string.start_collection)
            binding.logButton.background = AppCompatResources.getDrawable(
                applicationContext,
                if (GlobalObject.isLoging()) R.drawable.button_selector_red else R.drawable.button_selector_light_green
            )
            if (GlobalObject.isLoging()) {
                logFileName =
                    FileUtils.getExternalStorageDirectory(application).path + File.separator + "Download" + File.separator + String.format(
                        "bd_%s.csv",
                        weekFormat.format(Date())
                    )
                // The reset happens under the same lock as onBleLogChanged, so the header check in
                // writeCsv starts fresh for the new file.
                synchronized(this@DebugLogActivity) {
                    saveLine = 0
                }
            } else {
                synchronized(this@DebugLogActivity) {
                    try {
                        // On stop, fewer than limitLine lines may still be buffered, and they are
                        // written here. If writing fails, the error is printed and the buffer is
                        // left uncleared.
                        if (saveStrList.isNotEmpty()) {
                            FileOutputStream(File(logFileName), true).writeCsv(saveStrList)
                            saveStrList.clear()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * System back is refused with a toast while collecting; collection has to be stopped with the
     * button first.
     */
    override fun onBackPressed() {
        if (GlobalObject.isLoging()) {
            showToast(resources.getString(R.string.exit_tip))
        } else {
            super.onBackPressed()
        }
    }

    override fun onLeftBackPress() {
        if (GlobalObject.isLoging()) {
            showToast(resources.getString(R.string.exit_tip))
        } else {
            super.onLeftBackPress()
        }
    }

    /**
     * Posts 11 all-zero 241-byte responses one second apart. Each has index byte 0, so each one
     * restarts frame assembly in onBleLogChanged.
     */
    fun test() {
        launchIO {
            var index = 0
            while (index < 11) {
                val temp = BleResponse(ByteArray(241))
                KMessageCenter.buildMessage()
                    .setTag(EventMessage.EVENT_WATCH_BLE_LOG).setData(temp).post()
                delay(1000)
                index++
            }
        }
    }


    /**
     * Decodes a frame into one line in the header's column order, reading multi-byte fields as
     * little-endian. The layout is: an int at bytes 1–4, a byte at 5, then four runs of unsigned
     * shorts (25 at 6, 25 at 56, 25 at 106, 32 at 156). After those come single bytes at 220–225,
     * ints at 226 and 230, a byte at 234, a count at 235 and that many bytes from 236. For
     * example, the first run ends at byte 6 + 24·2 + 1 = 55.
     */
    private fun handleData(data: ByteArray): String {
        val sb = StringBuilder()
        sb.append(ByteBuffer.wrap(data, 1, 4).order(ByteOrder.LITTLE_ENDIAN).int)
            .append(", ")
        sb.append(data[5].toUByte().toInt())
            .append(", ")
        for (i in 0 until 25) {
            val value =
                ByteBuffer.wrap(data, i * 2 + 6, 2).order(ByteOrder.LITTLE_ENDIAN).short.toUShort()
            // The last value of a run is followed by a comma and the others by a space, so each
            // run forms one CSV column.
            if (i == (25 - 1)) {
                sb.append(value).append(", ")
            } else {
                sb.append(value).append(" ")
            }
        }
        for (i in 0 until 25) {
            val value =
                ByteBuffer.wrap(data, i * 2 + 56, 2).order(ByteOrder.LITTLE_ENDIAN).short.toUShort()
            if (i == (25 - 1)) {
                sb.append(value).append(", ")
            } else {
                sb.append(value).append(" ")
            }
        }
        for (i in 0 until (1 * 25)) {
            val value =
                ByteBuffer.wrap(data, i * 2 + 106, 2).order(ByteOrder.LITTLE_ENDIAN).short.toUShort()
            if (i == (1 * 25 - 1)) {
                sb.append(value).append(", ")
            } else {
                sb.append(value).append(" ")
            }
        }
        // The range 0..31 is inclusive, giving 32 values over bytes 156 to 219.
        for (i in 0..31) {
            val value =
                ByteBuffer.wrap(data, i * 2 + 156, 2).order(ByteOrder.LITTLE_ENDIAN).short.toUShort()
            if (i == 31) {
                sb.append(value).append(", ")
            } else {
                sb.append(value).append(" ")
            }
        }

        sb.append(data[220].toUByte().toInt())
            .append(", ")

        sb.append(data[221].toUByte().toInt())
            .append(", ")

        sb.append(data[222].toUByte().toInt())
            .append(", ")

        sb.append(data[223].toUByte().toInt())
            .append(", ")

        sb.append(data[224].toUByte().toInt())
            .append(", ")

        sb.append(data[225].toUByte().toInt())
            .append(", ")


        sb.append(ByteBuffer.wrap(data, 226, 4).order(ByteOrder.LITTLE_ENDIAN).int)
            .append(", ")

        sb.append(ByteBuffer.wrap(data, 230, 4).order(ByteOrder.LITTLE_ENDIAN).int)
            .append(", ")


        sb.append(data[234].toUByte().toInt())
            .append(", ")

        val sleepLen = data[235].toUByte()
        sb.append(sleepLen.toInt()).append(", ")
        // With a count of 0 this column stays empty. A count reaching past the frame end throws,
        // and the exception is caught in onBleLogChanged.
        for (j in 0 until (sleepLen.toInt())) {
            val sleepFeat = data[236 + j].toUByte().toInt()
            sb.append(sleepFeat)
            if (j != (sleepLen.toInt() - 1)) {
                sb.append(" ")
            }
        }
        return sb.toString()
    }

    private fun saveData(line: String) {
        saveStrList.add(line)
        saveLine += 1
        // Lines reach the file in batches of limitLine (10); the rest are written when collection stops.
        if (saveStrList.size == limitLine) {
            val file = File(logFileName)
            if (!file.exists()) {
                file.createNewFile()
            }
            // The file is opened in append mode, so each batch follows the lines of earlier
            // batches.
            FileOutputStream(file, true).writeCsv(saveStrList)
            saveStrList.clear()
        }
    }

    /**
     * With limitLine 10, the first batch arrives when saveLine is 10, which equals the list size,
     * so the header is written. The second batch arrives at saveLine 20 and gets no header. If
     * collection stops after only 3 lines, saveLine 3 equals 3, so those lines also get the
     * header. Closing the buffered writer also closes the stream it wraps.
     */
    fun OutputStream.writeCsv(listOfData: ArrayList<String>) {
        val bufferedWriter = writer().buffered()
        // The header goes in only with the first batch of lines
        if (saveLine == listOfData.size.toLong()) {
            bufferedWriter.write(
                """
            timestamp, updateIndex, acc_x, acc_y, acc_z, ppg, hrRef, allDayStaminaOut, stressOut, speedRef, speedSourceOut, speedOut, rrOut, rrConfOut, sleepPeriodStatusOut, sleepFeatSizeOut, sleepFeatOut
        """.trimIndent()
            )
            bufferedWriter.newLine()
        }
        listOfData.forEach {
            bufferedWriter.write(it)
            bufferedWriter.newLine()
        }
        bufferedWriter.flush()
        bufferedWriter.close()
    }

    /**
     * Locks the same monitor as the button handler, so frame state and the save buffer are never
     * changed by both at once.
     */
    @KSubscriber(tag = EventMessage.EVENT_WATCH_BLE_LOG)
    @Synchronized
    fun onBleLogChanged(data: Any?) {
        try {
            if (data is BleResponse) {
                val recvData = data.result
                // Packet 0 starts a frame, packet 1 completes it
                if (recvData[0].toInt().and(0xff) == 0) {
                    revCount = 1
                    revdata.clear()
                    // Packet 0 must hold at least 234 bytes. A shorter one makes copyOfRange
                    // throw, and the catch below drops it.
                    revdata.addAll(recvData.copyOfRange(0, 234).toList())
                } else if (recvData[0].toInt().and(0xff) == 1) {
                    revCount++

                    revdata.addAll(recvData.copyOfRange(1, recvData.size).toList())
                    // A frame is decoded only when exactly one packet 1 follows a packet 0. A
                    // further packet 1 pushes revCount past 2 and is ignored until the next packet
                    // 0.
                    if (revCount == 2 && revdata.first().toInt().and(0xff) == 0) {
                        Log.d("Log日志：",HexUtil.formatHexString(revdata.toByteArray(),true))
                        val revData = handleData(revdata.toByteArray())
                        // The line is shown even when collection is off; only saving depends on
                        // the flag.
                        if (GlobalObject.isLoging()) {
                            saveData(revData)
                        }
                        launchMain {
                            binding.logTextView.text = revData
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
