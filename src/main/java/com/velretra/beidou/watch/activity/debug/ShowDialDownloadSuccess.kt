/*
 * Reports a finished dial download as a one-based count in the tip text and a toast, so index 0 of
 * 5 dials shows "1/5".
 */
package com.velretra.beidou.watch.activity.debug

internal fun DfuTest3000Activity.showDialDownloadSuccess(index: Int) {
    binding.tvTestTip3000.text =
        "${index + 1}/${dialFileList.size} 表盘下载成功"
    showToast("${index + 1}/${dialFileList.size} 表盘下载成功")
}
