/*
 * Settles a sleep log upload from the server result: success deletes the file and closes the
 * activity, while failure keeps both.
 */
package com.velretra.beidou.watch.activity.debug

import com.velretra.base.model.ServerResultData
import com.velretra.beidou.watch.R
import com.velretra.common.utils.FileUtils
import java.io.File

internal fun DebugLogUploadActivity.handleSleepLogUploadResult(
    result: ServerResultData<Any>,
    newFile: File,
) {
    if (result.isSuccess) {
        // The file is deleted only on success, so a failed upload leaves it on disk.
        FileUtils.deleteFile(newFile)
        dismissLoading()
        showToast(resources.getString(R.string.upload_success))
        finish()
    } else {
        dismissLoading()
        showToast(resources.getString(R.string.upload_failure))
    }
}
