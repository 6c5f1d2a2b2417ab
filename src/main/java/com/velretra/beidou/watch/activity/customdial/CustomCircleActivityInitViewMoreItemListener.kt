/*
 * Routes item clicks from the more-options dialog: the first message item starts a camera
 * permission check, the second starts a storage permission check, and other ids are ignored.
 */
package com.velretra.beidou.watch.activity.customdial

import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.dialog.OnMoreItemClickListener

class CustomCircleActivityInitViewMoreItemListener(private val activity: CustomCircleActivity):
    OnMoreItemClickListener {
    override fun onMoreItemClick(moreItemId: Int) {
        if(moreItemId == R.id.tv_dialog_more_message1){
            activity.checkCameraPermission()
        } else if(moreItemId == R.id.tv_dialog_more_message2){
            activity.checkStoragePermission()
        }
    }

}
