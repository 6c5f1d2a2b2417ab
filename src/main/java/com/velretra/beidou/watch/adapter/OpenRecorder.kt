/*
 * Dismisses the loading dialog before routing to the recorder screen for device index 0.
 */
package com.velretra.beidou.watch.adapter

import com.alibaba.android.arouter.launcher.ARouter
import com.velretra.base.view.dialog.KDialogHelper

internal suspend fun openRecorder() {
    KDialogHelper.dismissLoadingDialog()

    ARouter.getInstance().build("/app/activity/recorder").withInt("PARAM_DEVICE_INDEX", 0)
        .navigation()
}
