/*
 * Provides a debug screen that sends typed or preset command strings to the bound watch over BLE
 * and keeps a running log of what was sent and received. Two spinners pick the encoding and a
 * preset command, which fills the edit box. The send button checks the device, then validates and
 * encodes the text, echoes it to the log and sends it as AtData through Watch2000. Replies reach
 * getAtResult, which appends them to the shared appendText buffer and raises isNewData. A 200 ms
 * handler loop renders the buffer, and the save button writes it to a file and opens the share
 * sheet.
 */
package com.velretra.beidou.watch.activity.debug

import android.icu.text.SimpleDateFormat
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.velretra.base.BaseHeaderActivity
import com.velretra.base.KApplication
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.ble.BleDeviceManager
import com.velretra.beidou.watch.ble.BoundDeviceManager
import com.velretra.beidou.watch.ble.cons.DeviceState
import com.velretra.beidou.watch.ble.devicemodule.Watch2000
import com.velretra.beidou.watch.ble.model3000.AtData
import com.velretra.beidou.watch.databinding.ActivityDebugAtBinding
import com.velretra.beidou.watch.helper.AppUtils
import com.velretra.beidou.watch.message.EventMessage
import com.velretra.common.message.KSubscriber
import com.velretra.common.utils.FileUtils
import java.util.Date

class DebugAtActivity : BaseHeaderActivity<ActivityDebugAtBinding>() {
    val TAG = "DebugAtActivity"
    /**
     * Holds the text captured from etAt at send time, so the IO coroutine works on that snapshot
     * rather than the live edit box.
     */
    var atCommand: String = ""
    /**
     * Shared log of sent and received text, appended from the UI coroutine and from getAtResult,
     * so every access is wrapped in synchronized(appendText).
     */
    var appendText = StringBuilder()
    /**
     * Set by getAtResult and cleared by the polling runnable, so a burst of replies causes only
     * one redraw per 200 ms tick.
     */
    var isNewData = false
    var handler = Handler()
    /**
     * Produces a 14-digit timestamp used only to build the saved log's file name.
     */
    private val weekFormat = SimpleDateFormat("yyyyMMddHHmmss")

    // 类型选项列表
    val typeList: MutableList<String> = mutableListOf("UTF-8", "HEX")
    /**
     * Preset commands; choosing one replaces the contents of etAt with that entry.
     */
    val commandList: MutableList<String> = mutableListOf(
        "ADO",
        "ADC",
        "AT^audio=sample_proc ab",
        "AT^audio=sample_dump /user/ai_dump.pcm 40960 ai 0x6d000003 0 /user/sea_dump.pcm 20480 sea 0x6d000005 1",
        "AT^audio=sample_dump q",
        "41534301"
    )

    override fun initView() {
        super.initView()
        setTitle("AT指令调试")

        enableEdgeToEdge()
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        // Self-reposting loop: each run reschedules itself 200 ms later, and it keeps running
        // until onDestroy removes all callbacks.
        handler.postDelayed(object : Runnable {
            override fun run() {
                runOnUiThread {
                    if (isNewData) {
                        isNewData = false
                        val tvAt = binding.tvAt
                        tvAt.setText(appendText.toString())

                        // 滚动到底部
                        tvAt.post {
                            // Bottom of the last line minus the visible height gives the hidden
                            // overflow; for example, 900 px of text in a 600 px view scrolls by
                            // 300 px, and nothing scrolls when the text fits.
                            val scrollAmount = tvAt.layout.getLineTop(tvAt.lineCount) - tvAt.height
                            if (scrollAmount > 0) {
                                tvAt.scrollTo(0, scrollAmount)
                            }
                        }
                    }
                }
                handler.postDelayed(this, 200) // 正常间隔200ms
            }
        }, 200)

        // 设置Spinner适配器
        ArrayAdapter(this, android.R.layout.simple_spinner_item, typeList).apply {
            setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            binding.spinnerAtType.adapter = this
        }

        // 设置选择监听器
        binding.spinnerAtType.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // 在这里处理选项变化
                binding.etAt.text.clear()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

        // 设置Spinner适配器
        ArrayAdapter(this, android.R.layout.simple_spinner_item, commandList).apply {
            setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            binding.spinnerAtCommand.adapter = this
        }
        // 设置选择监听器
        binding.spinnerAtCommand.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // 在这里处理选项变化
                binding.etAt.text.clear()
                binding.etAt.setText(commandList.get(position))
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

        binding.btnAtSend.setOnClickListener {
            // Parsed as "name is null OR (contains neither TA3000 nor TA3700)", so sending
            // proceeds only for devices whose name contains one of those two strings.
            if (BoundDeviceManager.masterDevice?.name == null || !BoundDeviceManager.masterDevice?.name!!.contains("TA3000") && !BoundDeviceManager.masterDevice?.name!!.contains("TA3700")) {
                return@setOnClickListener
            }
            // Also requires the READYSEND state; otherwise the click is ignored without feedback.
            if (BleDeviceManager.checkBleValid(
                    BoundDeviceManager.masterDevice,
                    this@DebugAtActivity,
                    false
                )
                && BoundDeviceManager.masterDevice?.state == DeviceState.READYSEND
            ) {
                atCommand = binding.etAt.getText().toString()

            }else{
                return@setOnClickListener
            }

            launchIO {
                try {
                    if (binding.spinnerAtType.selectedItemPosition == 1) {
                        // 验证HEX字符串有效性
                        if (atCommand.length % 2 != 0) {
                            launchMain {
                                showToast("HEX字符串长度必须为偶数,请正确输入")
                            }
                            return@launchIO
                        }
                        // The pattern needs at least one character, so an empty input is also
                        // rejected here in HEX mode.
                        if (!atCommand.matches(Regex("[0-9A-Fa-f]+"))) {
                            launchMain {
                                showToast("请输入有效的HEX格式")
                            }
                            return@launchIO
                        }
                        launchMain {
                            try {
                                // The echo is appended before the bytes are sent, so the "发送" line
                                // appears ahead of any reply appended later by getAtResult.
                                synchronized(appendText) { appendText.append("发送：$atCommand\n") }
                                val tvAt = binding.tvAt
                                tvAt.setText(appendText.toString())

                                // 滚动到底部
                                tvAt.post {
                                    val scrollAmount =
                                        tvAt.layout.getLineTop(tvAt.lineCount) - tvAt.height
                                    if (scrollAmount > 0) {
                                        tvAt.scrollTo(0, scrollAmount)
                                    } else {
                                        tvAt.scrollTo(0, 0)
                                    }
                                }
                            } catch (e: Exception) {
                                Log.e(TAG,"textview更新异常：${e.message}")
                            }
                        }
                        // HEX转化为字节数组
                        val byteArray = hexStringToByteArray(atCommand)
                        // 发送数据
                        (BoundDeviceManager.masterDevice as Watch2000).sendData(
                            AtData(byteArray),
                            false,
                            AtData(byteArray)
                        )
                    } else {
                        launchMain {
                            try {
                                synchronized(appendText) { appendText.append("发送：$atCommand\n") }
                                val tvAt = binding.tvAt
                                tvAt.setText(appendText.toString())

                                // 滚动到底部
                                tvAt.post {
                                    val scrollAmount =
                                        tvAt.layout.getLineTop(tvAt.lineCount) - tvAt.height
                                    if (scrollAmount > 0) {
                                        tvAt.scrollTo(0, scrollAmount)
                                    } else {
                                        tvAt.scrollTo(0, 0)
                                    }
                                }
                            } catch (e: Exception) {
                                Log.e(TAG,"textview更新异常：${e.message}")
                            }
                        }
                        // UTF-8 mode sends the raw characters of the text, with no validation and
                        // no terminator added.
                        val byteArray = atCommand.toByteArray()
                        (BoundDeviceManager.masterDevice as Watch2000).sendData(
                            AtData(byteArray),
                            false,
                            AtData(byteArray)
                        )
                    }
                } catch (e: Exception) {
                    Log.e(TAG,"发送失败：${e.message}")
                }
            }
        }

        binding.btnAtSave.setOnClickListener {
            launchIO {
                try {
                    // Example result: "AT_" followed by the 14-digit timestamp and ".txt", so
                    // saves made in different seconds do not overwrite each other.
                    val fileName = "AT_" + weekFormat.format(Date()) + ".txt"
                    // Saves a snapshot of the log taken under the lock. The returned path feeds
                    // both the share intent and the tvPath label.
                    val path: String = FileUtils.saveLogFileWithString(
                        KApplication.applicationContext,
                        "/ATCommand/",
                        fileName,
                        synchronized(appendText) { appendText.toString() }
                    )
                    // 调用系统分享
                    AppUtils.shareFileIntent(this@DebugAtActivity, path, "text/plain")

                    launchMain {
                        binding.tvPath.setText("保存路径：" + path)
                    }
                }catch (e: Exception) {
                    Log.e(TAG,"保存失败：${e.message}")
                }
            }
        }
    }


    /**
     * Splits the string into two-character pairs and parses each pair as base 16. For example,
     * "0aFF" becomes 10 and 255, and 255 narrows to the byte -1. A non-hex pair throws
     * NumberFormatException.
     */
    fun hexStringToByteArray(hexString: String): ByteArray {
        require(hexString.length % 2 == 0) { "HEX字符串长度必须为偶数" }
        return hexString.chunked(2)
            .map { it.toInt(16).toByte() }
            .toByteArray()
    }

    /**
     * Receives reply bytes posted under EVENT_AT_DATA. It only buffers them, and the 200 ms loop
     * performs the actual UI update.
     */
    @KSubscriber(tag = EventMessage.EVENT_AT_DATA)
    fun getAtResult(data: ByteArray) {
        try {
            if (data.isEmpty()) return
            // Kotlin's String(ByteArray) decodes as UTF-8, even when the command was sent in HEX
            // mode. The text is appended as is, with no newline added.
            val result = String(data)
            synchronized(appendText) { appendText.append(result) }
            isNewData = true // 标记新数据
        }catch (e: Exception) {
            Log.e(TAG,"AT解析失败：${e.message}")
        }
    }



    override fun initData() {
    }

    override fun onDestroy() {
        // Passing null removes every pending callback, which stops the polling runnable from
        // touching the binding after destruction.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
