/*
 * Forwards firmware upgrade tips and progress to the activity's upgradeListener3000 as they
 * arrive.
 */
package com.velretra.beidou.watch.activity.debug

import com.velretra.beidou.watch.helper.LogUtils
import com.velretra.beidou.watch.viewmodel.FirmwareUpgradeListener

/**
 * 升级文件读取错误回调
 */
class UpgradeListenerDelegate(private val activity: DfuTest3000Activity) :
    FirmwareUpgradeListener {
    override fun onTip(tip: String) {
        activity.upgradeListener3000.onTip(tip)
    }

    override fun onProgress(progress: Float) {
        activity.upgradeListener3000.onProgress(progress)
    }

    /**
     * Finish is not forwarded, so the activity listener never gets onFinish through this delegate.
     */
    override fun onFinish() {
    }

    override fun onError(error: String) {
        // Adds a file-read-failed prefix before passing the error on, and also logs it.
        activity.upgradeListener3000.onError("文件读取失败！$error")
        LogUtils.e(activity.TAG, "文件读取失败:$error")
    }
}
