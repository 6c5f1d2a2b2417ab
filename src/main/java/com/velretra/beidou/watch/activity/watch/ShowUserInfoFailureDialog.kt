/*
 * Shows a note dialog on the activity saying the watch's user info could not be read.
 */
package com.velretra.beidou.watch.activity.watch

import com.velretra.base.view.dialog.KDialogHelper

class ShowUserInfoFailureDialog(private val activity: ChoiceDeviceActivity){
    suspend operator fun invoke(){
        KDialogHelper.showNoteDialog(
            activity,message= "用户信息获取失败"
        )

    }
}
