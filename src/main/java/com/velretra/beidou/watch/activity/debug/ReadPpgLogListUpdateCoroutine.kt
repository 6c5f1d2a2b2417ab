/*
 * Updates the activity's PPG log label with the count of unsynced watch files.
 */
package com.velretra.beidou.watch.activity.debug

import com.luck.picture.lib.tools.ToastUtils

class ReadPpgLogListUpdateCoroutine(
    private val watchFileList: List<String>,
    private val activity: FileActionDebugActivity
) {

    fun run() {
        // An empty list shows a toast and a no-data label instead of a zero count.
        if (watchFileList.isEmpty()) {
            ToastUtils.s(activity, "暂无数据！")
            activity.binding.tvPpglog.text = "暂无数据！"
            return
        }
        activity.binding.tvPpglog.text = "" + watchFileList.size + "条数据未同步"
    }
}
