/*
 * Renders a PPG log file list on the activity's label as an unsynced count.
 */
package com.velretra.beidou.watch.activity.debug

import com.luck.picture.lib.tools.ToastUtils

class UploadPpgLogUiCoroutine(
    private val watchFileList: List<String>,
    private val activity: FileActionDebugActivity
) {

    fun run() {
        // With no files, a toast and a no-data label replace the count.
        if (watchFileList.isEmpty()) {
            ToastUtils.s(activity, "暂无数据！")
            activity.binding.tvPpglog.text = "暂无数据！"
            return
        }
        activity.binding.tvPpglog.text = "" + watchFileList.size + "条数据未同步"
    }
}
