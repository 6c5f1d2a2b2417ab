/*
 * Closes the loading dialog and shows the generic upload-failure message as a toast.
 */
package com.velretra.beidou.watch.activity.customdial

import com.velretra.beidou.watch.R

private suspend fun CustomCircleActivity.saveUploadFailureLambda(){
    dismissLoading()
    val tips = this.resources.getString(R.string.upload_failure)
    showToast(tips)
}
