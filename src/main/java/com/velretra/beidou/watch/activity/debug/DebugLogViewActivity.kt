/*
 * Shows the current day's app log file in a scrollable text view and appends live log events to
 * it. initData reads the file on an IO coroutine and passes the text to the main thread. Buttons
 * clear the log, jump to the bottom, resize the font and share the file. Entries posted under
 * EVENT_SAVE_LOG get a timestamp and are added to both the view and logStr. The logCleared flag
 * lets a clear made before the background read finishes override that read.
 */
package com.velretra.beidou.watch.activity.debug

import com.velretra.base.BaseHeaderActivity
import com.velretra.beidou.watch.App
import com.velretra.beidou.watch.databinding.ActivityDebugLogViewBinding
import com.velretra.beidou.watch.helper.AppUtils
import com.velretra.beidou.watch.helper.FileManager
import com.velretra.beidou.watch.message.EventMessage
import com.velretra.common.message.KSubscriber
import com.velretra.common.utils.FileUtils
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

class DebugLogViewActivity : BaseHeaderActivity<ActivityDebugLogViewBinding>() {
    /**
     * Holds the same text as tvLog; it is cleared together with the view.
     */
    var logStr = StringBuilder()
    var textSize: Float = 12f
    var filePath: String = ""
    /**
     * Set by the clear button and checked when the background read returns, so text read before a
     * clear is discarded.
     */
    private var logCleared = false
    override fun initView() {
        super.initView()
        setTitle("Log查看器")
    }

    override fun initData() {
        launchIO {
            val folder = FileManager.getAppFolder(App.application, "AppLog")
            val pattern = "yyyyMMdd"
            val simpleDateFormat = SimpleDateFormat(pattern)
            val date = simpleDateFormat.format(Date())
            // The width of 1 never truncates, so the result is the yyyyMMdd string followed by
            // _app_log.txt.
            val logName = String.format("%1s_app_log.txt", date)
            // The clear and share buttons also use filePath, so until this line runs they act on
            // an empty path.
            filePath = "${folder.path}/${logName}"
            val txt = FileManager.getFileText(App.application, filePath)

            withMain {
                // If clear was pressed while the file was being read, the file is deleted again
                // instead of the stale text being shown.
                if (logCleared) {
                    FileUtils.deleteFile(File(filePath))
                } else {
                    binding.tvLog.append(txt)
                    logStr.append(txt)
                }
            }
        }

        //日志清空
        binding.btnClear.setOnClickListener {
            logCleared = true
            FileUtils.deleteFile(File(filePath))
            logStr.clear()
            binding.tvLog.text = ""
        }
        binding.btDown.setOnClickListener {
            // Posted so the measurement runs after pending text has been laid out.
            binding.tvLog.post {
                /**
                 *  getLayout() :该方法主要是获取textview中文本内容的布局，是TextView的排版;
                 *  getHeight(): 是获取这个控件的可视区域，比如editText得可视区域就是edit输入框的高度
                 */
                val offset: Int =
                    binding.tvLog.layout.getLineTop(binding.tvLog.lineCount) - binding.tvLog.height
                // Bottom of the last line minus the visible height: content 1200 px tall in an 800
                // px view gives 400. Shorter content gives a negative value and no scroll.
                if (offset > 0) binding.tvLog.scrollTo(0, offset)
            }
        }

        //加大字体
        binding.btnAdd.setOnClickListener {
            // The size starts at 12 and moves in steps of 1 between 6 and 25.
            if (textSize >= 25F) return@setOnClickListener
            textSize += 1
            binding.tvLog.textSize = textSize
            binding.tvFont.text = "${textSize.toInt()}"
        }

        //减小字体
        binding.btnReduce.setOnClickListener {
            if (textSize <= 6F) {
                return@setOnClickListener
            }
            textSize -= 1
            binding.tvLog.textSize = textSize
            binding.tvFont.text = "${textSize.toInt()}"
        }

        binding.btnShare.setOnClickListener {
            AppUtils.shareFileIntent(this, filePath, "text/plain")
        }
    }


    @KSubscriber(tag = EventMessage.EVENT_SAVE_LOG)
    fun getLog(log: String) {
        val pattern = "yyyy/MM/dd HH:mm:ss:SSS"
        val simpleDateFormat = SimpleDateFormat(pattern)
        val date = simpleDateFormat.format(Date())
        // Each entry becomes one line: a millisecond timestamp, a space, the message and a
        // newline.
        val msg = "$date $log" + "\n"
        logStr.append(msg)
        binding.tvLog.append(msg)
        // This repeats the scroll-to-bottom logic of btDown, so each new entry stays in view.
        binding.tvLog.post {
            /**
             *  getLayout() :该方法主要是获取textview中文本内容的布局，是TextView的排版;
             *  getHeight(): 是获取这个控件的可视区域，比如editText得可视区域就是edit输入框的高度
             */
            val offset: Int =
                binding.tvLog.layout.getLineTop(binding.tvLog.lineCount) - binding.tvLog.height
            if (offset > 0) binding.tvLog.scrollTo(0, offset)
        }
    }

}
