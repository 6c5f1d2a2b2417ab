/*
 * Requests a batch of test data from the bound master watch and saves the returned bytes as a
 * timestamped .bin file in the app folder. The send button reads the requested count and checks
 * the device name. Then, on an IO coroutine, it sends a TestDataInfo request through
 * Watch2000.sendPackageData. A non-empty result is written under test/<count>/ and its path is
 * shown in a note dialog. An empty result only shows a toast.
 */
package com.velretra.beidou.watch.activity.debug

import android.icu.text.SimpleDateFormat
import android.view.View
import com.velretra.base.BaseHeaderActivity
import com.velretra.base.KApplication
import com.velretra.base.view.dialog.KDialogHelper
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.ble.BoundDeviceManager
import com.velretra.beidou.watch.ble.devicemodule.Watch2000
import com.velretra.beidou.watch.ble.model700.TestDataInfo
import com.velretra.beidou.watch.databinding.ActivityDebugRequestTestDataBinding
import com.velretra.common.utils.FileUtils
import com.youth.banner.util.LogUtils
import java.util.Date

class DebugRequestTestDataActivity : BaseHeaderActivity<ActivityDebugRequestTestDataBinding>() {
    val TAG: String = javaClass.simpleName

    override fun initData() {
        setTitle("请求测试数据")
        setRightViewVisibility(View.GONE)
        setBackViewVisibility(View.VISIBLE)
        binding.btnSendRequest.setOnClickListener {
            // Any text that does not parse as an Int, including an empty field, falls back to a
            // count of 10.
            val count =
                binding.etRequestTestData.text.toString().toIntOrNull() ?: 10
            // The request goes only to devices whose name contains one of these three model
            // strings; any other device gets a not-supported toast.
            if(BoundDeviceManager.getMasterDevice()?.name?.contains("TA700")==true ||
                    BoundDeviceManager.getMasterDevice()?.name?.contains("TA3000")==true ||
                    BoundDeviceManager.getMasterDevice()?.name?.contains("TA3700")==true){
                launchIO {
                    try {
                        // This cast throws if the master device is not a Watch2000; the catch
                        // below then logs the error and nothing is saved.
                        val watch = (BoundDeviceManager.getMasterDevice() as Watch2000)
                        val model700 = TestDataInfo(count)
                        // A separate TestDataInfo built with the same count is passed as the reply
                        // argument.
                        val reply = TestDataInfo(count)
                        val info = watch.sendPackageData(
                            model700,
                            32,
                            reply,
                            256
                        )

                        val pattern = "yyyyMMddHHmmss"
                        val simpleDateFormat = SimpleDateFormat(pattern)
                        val date = simpleDateFormat.format(Date())
                        // The timestamp has one-second resolution, so two requests with the same
                        // count in one second produce the same file name.
                        val fileName = "$date.bin"
                        // An empty payload ends the coroutine here, before any file or dialog is
                        // created.
                        if (info.testDataBytes.isEmpty()) {
                            showToast("测试数据内容为空")
                            return@launchIO
                        }
                        val outputFile = FileUtils.saveFileToAppFolder(
                            KApplication.applicationContext,
                            "/test/$count/",
                            fileName,
                            info.testDataBytes
                        )
                        val filePathStr = baseContext.resources.getString(R.string.file_path)
                        // The string resource is used as a format pattern, with the saved file as
                        // its single argument.
                        val content = String.format(filePathStr, outputFile)
                        KDialogHelper.showNoteDialog(
                            context = this@DebugRequestTestDataActivity,
                            message = content,
                            buttonText = getString(R.string.got_it)
                        )

                    } catch (e: Exception) {
                        // Every failure in the block, including the cast and the send, ends here
                        // and is only logged.
                        LogUtils.e(e.toString())
                    }
                }
            }else{
                showToast(getString(R.string.nonsupport_device))
                return@setOnClickListener
            }

        }

    }

}
