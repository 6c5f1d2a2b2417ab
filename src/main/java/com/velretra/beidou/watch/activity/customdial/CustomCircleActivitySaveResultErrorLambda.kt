/*
 * Closes the loading dialog and shows an error toast. It uses the message mapped from the server
 * result code, or the generic upload-failure text when the code is null or has no mapping.
 */
package com.velretra.beidou.watch.activity.customdial

import com.velretra.base.model.ServerResultData
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.helper.ErrorCodeUtils

private suspend fun CustomCircleActivity.saveResultErrorLambda(serverResult: ServerResultData<Any>){
    dismissLoading()
    val code = serverResult.result
    val tips = if(code != null) ErrorCodeUtils.showNetErrorMessage(this,
        code) ?: this.resources.getString(R.string.upload_failure) else this.resources.getString(
        R.string.upload_failure
    )
    showToast(tips)
}
