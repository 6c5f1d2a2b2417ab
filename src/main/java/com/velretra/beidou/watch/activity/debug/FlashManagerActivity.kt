/*
 * Provides a debug screen that writes a chosen local file into the bound master device's flash at
 * a typed address, or reads a typed number of bytes from a typed address into flash.bin under the
 * external storage Download folder. The file picker callback turns the picked URI into a File and
 * stores it in the file field, which writeFlash reads later. Each transfer disables both buttons
 * and switches the master device's connection interval through flashManager. It then runs on an IO
 * coroutine and posts progress to the main thread. Finally it switches the interval back and
 * restores the UI on the main thread.
 */
package com.velretra.beidou.watch.activity.debug

import android.os.Build
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.velretra.base.BaseHeaderActivity
import com.velretra.beidou.watch.ble.BaseDeviceInfo
import com.velretra.beidou.watch.ble.BoundDeviceManager
import com.velretra.beidou.watch.ble.flash.FlashManager
import com.velretra.beidou.watch.ble.flash.FlashProgressListener
import com.velretra.beidou.watch.databinding.ActivityFlashManagerBinding
import com.velretra.common.utils.FileUtils
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FlashManagerActivity :
    BaseHeaderActivity<ActivityFlashManagerBinding>(), View.OnClickListener {

    /**
     * One instance serves both read and write; the buttons are disabled during a transfer, so the
     * two never start together from this screen.
     */
    val flashManager = FlashManager()
    /**
     * Stays null until the picker succeeds on Android 10 or later, and writeFlash refuses to run
     * while it is null or the file is missing.
     */
    var file: File? = null
    /**
     * Assigned in initView, so choiceFile does nothing through the safe call until initView has
     * run.
     */
    var activityResultLauncher: ActivityResultLauncher<String>? = null

    override fun initView() {
        super.initView()

        setTitle("手表Flash管理")
        binding.progressBar.visibility = View.GONE
        binding.progressTextView.text = ""
        binding.fileButton.setOnClickListener(this)
        binding.writeBtn.setOnClickListener(this)
        binding.readBtn.setOnClickListener(this)

        activityResultLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) {
            launchMain {
                // GetContent delivers a null URI when the user cancels the picker.
                if (it == null) {
                    showToast("选择文件失败！")
                } else {
                    // Below Android 10 the URI is not converted, so file keeps whatever value it
                    // had before.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        file = FileUtils.uriToFileQ(applicationContext, it)
                        binding.fileTextView.text = "选择文件：${file?.absolutePath}"
                        showToast("获取文件成功")
                    } else {
                        showToast("抱歉仅支持Android 10以上系统")
                    }
                }
            }
        }
    }

    override fun initData() {
    }

    override fun onClick(v: View?) {
        when (v) {
            binding.fileButton -> {
                choiceFile()
            }
            binding.writeBtn -> {
                // With no master device the tap is silently ignored, with no toast.
                BoundDeviceManager.masterDevice?.let { writeFlash(it) }
            }
            binding.readBtn -> {
                BoundDeviceManager.masterDevice?.let { readFlash(it) }
            }
        }
    }

    fun choiceFile() {
        // The MIME filter accepts every file type.
        activityResultLauncher?.launch("*/*")
    }

    fun writeFlash(deviceInfo: BaseDeviceInfo) {
        val address = binding.addressEditText.text.toString()
        val lFile = file
        // The address must parse as a decimal Int: "4096" passes, but "0x1000" fails toIntOrNull
        // and shows the error toast.
        if (lFile != null && lFile.exists() && address.toIntOrNull() != null) {
            // The whole file is loaded into memory on the main thread before the transfer starts.
            val readBytes = file?.let { FileInputStream(it).use { stream -> stream.readBytes() } } ?: ByteArray(0)
            binding.writeBtn.isEnabled = false
            binding.readBtn.isEnabled = false
            binding.progressBar.visibility = View.VISIBLE
            launchIO {
                // 读写期间临时调整主设备的连接间隔
                flashManager.modifyConnectionInterval(true, BoundDeviceManager.masterDevice)
                val result =
                    flashManager.writeFlashData(0, address.toInt(), readBytes, deviceInfo,
                        object : FlashProgressListener {
                            override fun onFlashProgress(progress: Float) {
                                launchMain {
                                    // Progress is scaled by 100, so 0.256 sets the bar to 25 and
                                    // the text to "25.6%". The format keeps one decimal and uses
                                    // the default locale.
                                    binding.progressBar.progress = (progress * 100).toInt()
                                    binding.progressTextView.text = String.format("%.01f%%", progress * 100)
                                }
                            }
                        })
                flashManager.modifyConnectionInterval(false, BoundDeviceManager.masterDevice)
                // View changes must run on the main thread, and withContext keeps the coroutine
                // suspended until they finish.
                withContext(Dispatchers.Main) {
                    binding.progressBar.visibility = View.GONE
                    binding.progressBar.progress = 0
                    binding.progressTextView.text = ""
                    showToast(if (result) "写入Flash成功" else "写入Flash失败")
                    binding.writeBtn.isEnabled = true
                    binding.readBtn.isEnabled = true
                }
            }
        } else {
            showToast("请正确选择写入文件或地址")
        }
    }

    fun readFlash(deviceInfo: BaseDeviceInfo) {
        val address = binding.etReadAddress.text.toString()
        val size = binding.readSizeEditText.text.toString()
        // flash.bin路径
        val binFileName =
            FileUtils.getExternalStorageDirectory(application).path + File.separator + "Download" + File.separator + "flash.bin"
        val binFile = File(binFileName)
        // Both fields are decimal Ints, and size is not checked for being positive.
        if (address.toIntOrNull() != null && size.toIntOrNull() != null) {
            binding.writeBtn.isEnabled = false
            binding.readBtn.isEnabled = false
            binding.progressBar.visibility = View.VISIBLE
            launchIO {
                // 读写期间临时调整主设备的连接间隔
                flashManager.modifyConnectionInterval(true, BoundDeviceManager.masterDevice)
                val startAddress = address.toInt()
                // For example, start 4096 with size 256 gives an end of 4352.
                val endAddress = address.toInt() + size.toInt()
                val result =
                    flashManager.readFlashData(0, startAddress, endAddress, deviceInfo, callBack = object : FlashProgressListener {
                        override fun onFlashProgress(progress: Float) {
                            launchMain {
                                binding.progressBar.progress = (progress * 100).toInt()
                                binding.progressTextView.text = String.format("%.01f%%", progress * 100)
                            }
                        }
                    })
                flashManager.modifyConnectionInterval(false, BoundDeviceManager.masterDevice)
                withContext(Dispatchers.Main) {
                    binding.progressBar.visibility = View.GONE
                    binding.readBtn.isEnabled = true
                    binding.writeBtn.isEnabled = true
                    binding.progressBar.progress = 0
                    binding.progressTextView.text = ""
                    // An empty byte array is treated as a Bluetooth read failure.
                    if (result.first.isNotEmpty()) {
                        if (binFile.exists()) {
                            // The old file is removed first because createNewFile returns false
                            // when the path already exists. deleteRecursively also clears a
                            // directory with that name.
                            binFile.deleteRecursively()
                        }
                        if (binFile.createNewFile()) {
                            // The dump is written on the main thread inside the withContext block.
                            FileOutputStream(binFileName).run {
                                write(result.first)
                                flush()
                                close()
                            }
                            showToast("读取Flash成功,并保存在${binFileName}")
                        } else {
                            showToast("读取Flash失败,文件创建失败")
                        }
                    } else {
                        showToast("读取Flash失败，请检查蓝牙")
                    }
                }
            }
        } else {
            showToast("请正确选择读取地址或大小")
        }
    }

}
