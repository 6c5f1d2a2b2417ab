package com.velretra.beidou.watch.activity.watch

import android.app.Dialog
import android.util.Log
import android.view.Gravity
import android.widget.TextView
import com.velretra.base.BaseHeaderActivity
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.ble.BaseDeviceInfo
import com.velretra.beidou.watch.ble.BoundDeviceManager
import com.velretra.beidou.watch.ble.devicemodule.Watch2000
import com.velretra.beidou.watch.ble.devicemodule.Watch900
import com.velretra.beidou.watch.data.model.ResourceUpdateInfo
import com.velretra.beidou.watch.data.repository.IDownloadListener
import com.velretra.beidou.watch.data.repository.IUpgradeProgressListener
import com.velretra.beidou.watch.data.repository.UserRepository
import com.velretra.beidou.watch.database.AppDatabase
import com.velretra.beidou.watch.databinding.ActivityDeviceDetailsBinding
import com.velretra.beidou.watch.dialog.DialogManager
import com.velretra.beidou.watch.dialog.OnMoreItemClickListener
import com.velretra.beidou.watch.dialog.OnOKClickListener
import com.velretra.beidou.watch.widgets.progress.RoundProgressBarWidthNumber
import com.velretra.common.message.KMessageCenter
import com.velretra.common.utils.FileUtils
import com.velretra.common.utils.SharedPreferenceUtils
import java.io.File
import kotlinx.coroutines.delay

class DeviceDetailsActivity : BaseHeaderActivity<ActivityDeviceDetailsBinding>(), OnMoreItemClickListener {

    companion object {
        /**
         * This flag lives in the companion object, so every instance of this activity shares it.
         * It is set when the dialog opens and cleared only when the download finishes or fails,
         * not when the write ends.
         */
        private var isResourceDownloading = false
        private val TAG = this.javaClass.simpleName
    }

    private var bondDevice: BaseDeviceInfo? = null

    private var downloadStateTextView: TextView? = null
    private var downloadDialog: Dialog? = null
    private var downloadProgress: RoundProgressBarWidthNumber? = null

    /**
     * This value is sent as the data of the tag 260 message when no master device remains.
     */
    @JvmField
    var index = -1

    private fun doResourceUpgradeLogic(resourceInfo: ResourceUpdateInfo) {
        val resUrl = resourceInfo.updateInfo.downloadUrl
        showResourceDownloadDialog()
        var resFileName  = FileUtils.getFileNameFromPath(resUrl)
        // This fallback name is used when the URL yields no file name.
        val finalFileName = resFileName?:"resource.bin"
        //开始下载
        getUpgradeViewModel().downloadFile(resUrl, finalFileName, object : IDownloadListener{
            override fun onStart() {
                super.onStart()
            }

            override fun onProgress(progress: Int) {
                Log.d(TAG, "download watch resource file onProgress:$progress" + ",   totalProgress=${progress * 0.2}%")

                // The download fills only 0–20% of the ring. For example, a download at 50% shows
                // 10.
                downloadProgress?.setProgress((0.2 * progress).toInt())
            }

            override fun onFinish(file: String) {
                super.onFinish(file)
                isResourceDownloading = false
                // The listener gives a name relative to the app's private files directory, so it
                // is resolved here.
                val path = getFileStreamPath(file).path
                Log.d(TAG, "Download finish at:$path")
                writeResourceToWatch(File(path), resourceInfo.resourceAddress, getBondDevice())
            }

            override fun onError(exception: Exception) {
                super.onError(exception)
                launchMain {
                    isResourceDownloading = false
                    Log.e(TAG, "download watch resource file error", exception)
                    downloadDialog?.dismiss()
                    showToast(getString(R.string.res_update_fail))
                }
            }
        })
    }

    private fun writeResourceToWatch(file: File, resAddress: Int, device: BaseDeviceInfo?) {
        // A non-positive resource address stops the update before anything is written. The dialog
        // is closed here because the download listener has already finished.
        if (resAddress <= 0) {
            downloadDialog?.dismiss()
            showToast(getString(R.string.res_update_fail))
            return
        }
        getUpgradeViewModel().writeResourceToWatch(file,resAddress, device, object : IUpgradeProgressListener{
            override fun onStart() {
                super.onStart()
            }
            // The write phase maps 0–100 onto 20–100 of the ring. For example, a write at 50%
            // shows 60.
            override fun onProgress(progress: Int) {
                launchMain {
                    // the download covers the first 20% of the total progress
                    downloadProgress?.setProgress((20 + progress * 0.8).toInt())
                }
            }

            override fun onError(exception: Exception) {
                super.onError(exception)
                launchMain {
                    Log.e(TAG, "write watch resource error", exception)
                    downloadDialog?.dismiss()
                    showToast(getString(R.string.res_update_fail))
                }
            }

            override fun onFinish() {
                super.onFinish()
                onResourceSuccessEnd()
            }
        } )
    }

    private fun onResourceSuccessEnd() {
        launchMain {
            getBondDevice()?.run {
                sourceUpdate = false
            }
            KMessageCenter.buildMessage().setTag(2579).setData(false).post()
            downloadProgress?.progress = 100
            downloadStateTextView?.text = getString(R.string.update_finish)
            // The pause keeps the finished text and full ring visible before the dialog closes.
            delay(700)
            downloadDialog?.dismiss()
            showToast(getString(R.string.res_update_finish))
        }
    }

    private fun showResourceDownloadDialog() {
        isResourceDownloading = true
        downloadDialog = DialogManager.showDownloadProgressDialog(this)
        downloadProgress = downloadDialog?.findViewById(R.id.downloadCircleProgress)
        downloadStateTextView = downloadDialog?.findViewById(R.id.downloadTipTextView)
        downloadStateTextView?.text = getString(R.string.res_updating)
    }

    fun showGuideDialog() {
        DialogManager.showGuideDialog(this, R.layout.dialog_guide_ecg, Gravity.CENTER, object : OnOKClickListener {
            override fun onOKClickListener() {
                SharedPreferenceUtils.putBoolean(this@DeviceDetailsActivity, "KEY_GUIDE_ECG", false)
            }
        })
    }

    private suspend fun unboundDevice() {
        if (bondDevice == null) return
        if (bondDevice?.type == 1) {
            BoundDeviceManager.ecg902Device = null
        }
        // The device is removed from the list before a new master is picked, so it cannot be
        // chosen again.
        BoundDeviceManager.boundDeviceList.remove(bondDevice)
        if (bondDevice != null && bondDevice!!.master) {
            BoundDeviceManager.masterDevice = null
            // Only type 0 devices can become master. If none is left, masterDevice stays null.
            BoundDeviceManager.boundDeviceList.iterator().asSequence().firstOrNull { it.type == 0 }?.let {
                it.master = true
                // The promoted device is flagged master even when its name matches no branch. In
                // that case masterDevice stays null and the message below is still posted.
                when {
                    // Each cast relies on the name telling which watch class the object is.
                    it.name.contains("TA806") or it.name.contains("TA900") or it.name.contains("TA600") -> {
                        BoundDeviceManager.masterDevice = it as Watch900
                    }
                    it.name?.contains("TA610")==true -> {
                        BoundDeviceManager.masterDevice = it as Watch900
                    }
                    it.name?.contains("TA2000")==true -> {
                        BoundDeviceManager.masterDevice = it as Watch2000
                    }
                    it.name?.contains("TA700")==true -> {
                        BoundDeviceManager.masterDevice = it as Watch2000
                    }
                    it.name?.contains("TA3000")==true -> {
                        BoundDeviceManager.masterDevice = it as Watch2000
                    }
                    it.name?.contains("TA3700")==true -> {
                        BoundDeviceManager.masterDevice = it as Watch2000
                    }
                }
                storeInfoToDatabase(it)
            }
        }
        // This is posted only when no master remains after the reassignment above.
        if (BoundDeviceManager.masterDevice == null)
        {
            KMessageCenter.buildMessage().setTag(260).setData(index).post()
        }
        //更新数据库，删除相关的设备信息。
        bondDevice?.name?.let { AppDatabase.getBleDeviceDao().deleteDeviceBy(it) }
        KMessageCenter.buildMessage().setTag(2569).setData(true).post()
        //先通知服务器取消绑定
        bondDevice?.address?.let {
            UserRepository.getInstance().unbindWatch(it)
        }
        // 后做本地取消绑定操作
        bondDevice?.let {
            it.btManager?.unpairDevice(it.address?:"")
        }
        bondDevice?.disconnect()
        bondDevice = null
        // This is a sticky post, so subscribers that register after this activity finishes still
        // receive it.
        KMessageCenter.buildMessage().setTag(2599).setData(true).postSticky()
        finish()
    }


}
