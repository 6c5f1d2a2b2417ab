/*
 * Receives download callbacks on behalf of the host activity. Only a failure gets handling of its
 * own: the exception is logged under the host's TAG.
 */
package com.velretra.beidou.watch.activity.customdial

import com.velretra.beidou.watch.data.repository.IDownloadListener
import com.velretra.beidou.watch.helper.LogUtils

class CustomSemicircleActivityDownloadListener(private val host: CustomSemicircleActivity) :
    IDownloadListener {
    override fun onStart() {
        // Start and finish only defer to the interface defaults.
        super.onStart()
    }

    override fun onError(e: Exception) {
        super.onError(e)
        LogUtils.e(host.TAG, "zip文件下载失败:" + e)
    }

    override fun onFinish(filePath: String) {
        super.onFinish(filePath)
    }

    /**
     * Progress updates are dropped.
     */
    override fun onProgress(progress: Int) {}
}
