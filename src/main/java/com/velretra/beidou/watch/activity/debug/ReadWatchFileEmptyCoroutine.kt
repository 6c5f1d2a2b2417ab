/*
 * Shows a toast on the activity saying the file content is empty.
 */
package com.velretra.beidou.watch.activity.debug

class ReadWatchFileEmptyCoroutine(private val activity: FileActionDebugActivity) {

    fun run() {
        activity.showToast("文件内容为空")
    }
}
