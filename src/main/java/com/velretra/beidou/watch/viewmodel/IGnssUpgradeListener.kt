/*
 * Defines callbacks for upgrade progress, finish and error; only onError has a default, which logs
 * the exception.
 */
package com.velretra.beidou.watch.viewmodel

import android.util.Log

interface IGnssUpgradeListener {
    fun onProgress(p: Int)
    fun onFinish()
    fun onError(error: Exception) {
        Log.e(TAG, "onError", error)
    }

    companion object {
        private const val TAG = "IGnssUpgradeListener"
    }
}
