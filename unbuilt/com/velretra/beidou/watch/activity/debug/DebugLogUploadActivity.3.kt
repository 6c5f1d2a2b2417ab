package com.velretra.beidou.watch.activity.debug

import android.app.Dialog
import android.icu.text.SimpleDateFormat
import android.util.Log
import com.velretra.base.BaseHeaderActivity
import com.velretra.beidou.watch.ble.BoundDeviceManager
import com.velretra.beidou.watch.ble.devicemodule.Watch900
import com.velretra.beidou.watch.ble.flash.FlashManager
import com.velretra.beidou.watch.ble.flash.FlashProgressListener
import com.velretra.beidou.watch.data.model.Sport
import com.velretra.beidou.watch.data.repository.UserRepository
import com.velretra.beidou.watch.databinding.ActivityDebugLogUploadBinding
import com.velretra.beidou.watch.dialog.DialogManager
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.widgets.progress.RoundProgressBarWidthNumber
import com.velretra.common.utils.FileUtils
import java.io.File
import java.io.FileOutputStream
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DebugLogUploadActivity : BaseHeaderActivity<ActivityDebugLogUploadBinding>() {
    private var syncDialog: Dialog? = null

    // Reads the sport log from the watch, saves it to a file, uploads it and reports the result or any error.
    fun syncSportLog() {
        //开启同步进度弹窗
        syncDialog = DialogManager.showDownloadProgressDialog(this)
        val numProgressBar = syncDialog?.findViewById<RoundProgressBarWidthNumber>(R.id.downloadCircleProgress)

        //开始后台同步数据
        launchIO {
            try {
                // If the master device is not a Watch900, the cast throws and the catch below only
                // closes the dialog.
                val sportLogAddressRep = (BoundDeviceManager.masterDevice as Watch900).readSportLogAddress()
                val manager = FlashManager()
                val pair = manager.readFlashData(
                    0,
                    sportLogAddressRep.startAddress,
                    sportLogAddressRep.endAddress,
                    BoundDeviceManager.masterDevice,
                    listener = object : FlashProgressListener {
                        override fun onProgress(
                            offset: Int, address: Int, currentFlashData: ByteArray?, writeIndex: Int, total: Int,
                        ) {
                            runOnUiThread {
                                // Multiply before dividing so integer division gives a percentage
                                // rather than 0; writeIndex 3 of total 12 shows 25.
                                numProgressBar?.progress = 100 * writeIndex / total
                            }
                        }

                    },
                    isRetry = false)

                // Fewer than 7 bytes means not even the header arrived, so nothing is saved or
                // uploaded.
                if(pair.first.size < 7) {
                    runOnUiThread {
                        syncDialog?.dismiss()
                        showToast(resources.getString(R.string.no_log_tip))
                    }
                    return@launchIO
                }

                // The first 7 bytes hold the sport type and the start time; the log data follows.
                val sportLogType = Sport.getServerTypeFromBluetooth(pair.first[0].toInt() and 0xff, BoundDeviceManager.masterDevice)
                // Bytes are masked with 0xff so values above 127 are not negative; byte 1 is years
                // since 2000. For example, bytes 24, 5, 3, 14, 30, 0 give "2024-05-03 14:30:00".
                val startHour = String.format("%04d-%02d-%02d %02d:%02d:%02d", ((pair.first[1]).toInt() and 0xff) + 2000,
                    (pair.first[2]).toInt() and 0xff, (pair.first[3]).toInt() and 0xff,
                    (pair.first[4]).toInt() and 0xff, (pair.first[5]).toInt() and 0xff,
                    (pair.first[6]).toInt() and 0xff)
                val df = SimpleDateFormat("yyyyMMddHHmmss")

                //文件名信息
                val stringBuilder = StringBuilder()
                stringBuilder.append(FileUtils.getExternalStorageDirectory(this.application).path)
                stringBuilder.append(File.separator)
                stringBuilder.append("Download")
                stringBuilder.append(File.separator)
                // The name is the local time to the second, e.g. sportlog_20240503143000.bin, so
                // two runs within one second share a file.
                val filename = String.format("sportlog_%s.bin", df.format(Date()))
                stringBuilder.append(filename)

                //文件路径
                val path = stringBuilder.toString()

                val fd = File(path)

                if (!fd.exists()) {
                    fd.createNewFile()
                }
                // Passing false overwrites any earlier content instead of appending.
                val outputStream = FileOutputStream(path, false)
                // Only the bytes after the 7-byte header go into the file.
                outputStream.write(pair.first.copyOfRange(7, pair.first.size))
                outputStream.flush()
                outputStream.close()

                //上传数据
                Log.d(TAG, "uploadSportLog = $path, $sportLogType, $startHour, ${BoundDeviceManager.masterDevice?.name}")
                val result = UserRepository.getInstance().uploadSportLog(path, sportLogType,
                    startHour, BoundDeviceManager.masterDevice?.name ?: "")
                Log.d(TAG, "uploadSportLog结果 = $result")
                //主UI线程
                withContext(Dispatchers.Main) {
                    syncDialog?.dismiss()
                    showToast(result.toString())
                }


            } catch (e: Exception) {
                // On any failure the dialog is closed with no message shown.
                withMain {
                    syncDialog?.dismiss()
                }
            }
        }

    }
}
