/*
 * Download callback in which only onProgress must be implemented. onStart, onFinish with the saved
 * path, and onError default to logging.
 */
package com.velretra.beidou.watch.data.repository

import android.util.Log

interface IDownloadListener {
    fun onStart() {
        Log.i(TAG, "onStart")
    }

    fun onProgress(p: Int)

    fun onFinish(path: String) {
        Log.i(TAG, "onFinish $path")
    }

    fun onError(e: Exception) {
        Log.e(TAG, "onError", e)
    }

    companion object{
        private const val TAG = "IDownloadListener"
    }
}
