/*
 * Shows a watch file transfer's progress in the debug activity's progress bar and text views,
 * switching to the main thread for each UI change. On finish or error it clears the bar, resets
 * the master device's writeFlash flag and, in an IO coroutine, lowers the BLE connection speed.
 */
package com.velretra.beidou.watch.activity.debug

import com.velretra.beidou.watch.ble.BoundDeviceManager
import com.velretra.beidou.watch.ble.IProgressListener
import com.velretra.beidou.watch.ble.cons.BleConstant
import com.velretra.beidou.watch.ble.devicemodule.Watch2000
import com.luck.picture.lib.tools.ToastUtils

class FileListener700(private val activity: FileActionDebugActivity): IProgressListener {
    override fun onProgress(p: Float) {
        activity.launchMain {
            // The bar takes an int, so the value is truncated: 42.7 shows as 42, while the text
            // reads "42.70%".
            activity.binding.progressReadFile.progress = p.toInt()
            activity.binding.tvReadFileValue.text = "%.2f%%".format(p)
        }
    }

    override fun onFinish() {
        activity.launchMain {
            BoundDeviceManager.getMasterDevice()?.writeFlash = false
            activity.binding.progressReadFile.progress = 0
            activity.binding.tvReadFileValue.text = ""
            activity.binding.tvReadFileTip.text = "完成同步"
            ToastUtils.s(activity, "完成同步")
        }
        // Drop the BLE connection back to the low speed once the transfer is done
        activity.launchIO {
            (BoundDeviceManager.getMasterDevice() as Watch2000).setSystemBleConn700(BleConstant.BLE_SPEED_LOWER)
        }
    }

    override fun onTip(tip: String) {
        activity.launchMain {
            activity.binding.tvReadFileTip.text = tip
        }
    }

    override fun onError(error: String) {
        // Using as? means a null or non-Watch2000 master device skips the speed change instead of
        // throwing.
        activity.launchIO {
            (BoundDeviceManager.getMasterDevice() as? Watch2000)?.setSystemBleConn700(BleConstant.BLE_SPEED_LOWER)
        }
        activity.launchMain {
            activity.binding.progressReadFile.progress = 0
            activity.binding.tvReadFileValue.text = ""
            activity.binding.tvReadFileTip.text = "同步异常，error: $error"
            BoundDeviceManager.getMasterDevice()?.writeFlash = false
            activity.showToast(error)
        }
    }
}
