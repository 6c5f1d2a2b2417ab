/*
 * Upgrade callback in which implementers must supply onProgress. onStart, onFinish and onError
 * default to logging under one tag.
 */
package com.velretra.beidou.watch.data.repository

import android.util.Log

interface IUpgradeProgressListener {
    fun onStart(){
        Log.i(TAG, "onStart")
    }

    fun onFinish() {
        Log.i(TAG, "onFinish")
    }

    fun onError(e: Exception) {
        Log.e(TAG, "onError", e)
    }

    fun onProgress(p: Int)


    companion object{
        private const val TAG = "IUpgradeProgressListener"
    }
}
