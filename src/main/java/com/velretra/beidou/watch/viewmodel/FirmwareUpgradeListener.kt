/*
 * Callbacks for firmware upgrade tips, progress, completion and errors. Each default body only
 * logs the callback's name, so implementers override just the events they need.
 */
package com.velretra.beidou.watch.viewmodel

import android.util.Log

/**
 * 描述：更新进度回调
 *
 */


interface FirmwareUpgradeListener {
    fun onTip(tip: String) {
        Log.d("FirmwareUpgradeListener", "onTip")
    }

    fun onProgress(progress: Float) {
        Log.d("FirmwareUpgradeListener", "onProgress")
    }

    fun onFinish() {
        Log.d("FirmwareUpgradeListener", "onFinish")
    }

    fun onError(error: String) {
        Log.d("FirmwareUpgradeListener", "onError")
    }
}
