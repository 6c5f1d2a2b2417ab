/*
 * Reports a delete outcome as a toast message.
 */
package com.velretra.beidou.watch.activity.health

import com.velretra.beidou.watch.R

/**
 * 删除结果
 *
 * @param isSuccess
 */
internal fun EcgInfoActivity.showDeleteResult(isSuccess: Boolean) {
    if (isSuccess) {
        showToast(resources.getString(R.string.data_delete_success))
        // Reload only on success, so a failed delete leaves the current data unchanged.
        loadData(true)
    } else {
        showToast(resources.getString(R.string.data_delete_failure))
    }
}
