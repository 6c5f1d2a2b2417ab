/*
 * Download listener that logs the exception under the activity's tag on error. Start and finish
 * only defer to the interface defaults, and progress is ignored.
 */
package com.velretra.beidou.watch.activity.customdial

import com.velretra.beidou.watch.data.repository.IDownloadListener
import com.velretra.beidou.watch.helper.LogUtils

class CustomCircleActivitySaveDownloadListener(private val activity: CustomCircleActivity): IDownloadListener{
    override fun onStart() {
        super.onStart()
    }

    override fun onError(exception: Exception) {
        super.onError(exception)
        LogUtils.e(activity.TAG, "zip文件下载失败:$exception")
    }

    override fun onProgress(percent: Int) {}

    override fun onFinish(absolutePath: String) {
        super.onFinish(absolutePath)
    }
}
