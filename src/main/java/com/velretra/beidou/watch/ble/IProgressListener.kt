/*
 * Callbacks for progress, errors, tips and finish; each default only logs its own method name, so
 * implementers override just what they need.
 */
package com.velretra.beidou.watch.ble

import android.util.Log

interface IProgressListener {
    // 当前的进度
    fun onProgress(progress: Float) {
        Log.i("IProgressListener", "onProgress")
    }

    // 发生异常
    fun onError(error: String) {
        Log.i("IProgressListener", "onError")
    }

    // 当前的提示
    fun onTip(tip: String) {
        Log.i("IProgressListener", "onTip")
    }

    // 完成
    fun onFinish() {
        Log.i("IProgressListener", "onFinish")
    }
}
