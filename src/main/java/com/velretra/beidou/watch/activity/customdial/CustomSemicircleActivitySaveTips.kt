/*
 * Extension helpers that end a save attempt on the activity. Each one dismisses the loading
 * indicator first, then shows a tip, reports success and closes, or shows a failure toast.
 */
package com.velretra.beidou.watch.activity.customdial

import android.widget.Toast
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.message.EventMessage
import com.velretra.common.message.KMessageCenter

fun CustomSemicircleActivity.showCustomDialTip(){
    dismissLoading()
    Toast.makeText(this, getString(R.string.custom_dial_tip), Toast.LENGTH_SHORT).show()
}

fun CustomSemicircleActivity.finishWithCustomSkinMessage() {
    dismissLoading()
    // The watch-skin-changed event is posted with data true before finish is called.
    KMessageCenter.buildMessage().setTag(EventMessage.EVENT_WATCH_SKIN_CHANGED).setData(true).post(
    )
    finish()
}

fun CustomSemicircleActivity.showUploadFailure(){
    dismissLoading()
    showToast(resources.getString(R.string.upload_failure))
}
