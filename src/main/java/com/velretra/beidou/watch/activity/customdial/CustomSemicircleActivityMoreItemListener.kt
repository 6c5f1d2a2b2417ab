/*
 * Routes a choice from the more-item dialog to the host's camera or storage permission check.
 */
package com.velretra.beidou.watch.activity.customdial

import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.dialog.OnMoreItemClickListener

class CustomSemicircleActivityMoreItemListener(private val host: CustomSemicircleActivity) :
    OnMoreItemClickListener {
    override fun onMoreItemClick(moreItemId: Int) {
        // Only these two item ids are handled, and any other id does nothing.
        if (moreItemId == R.id.tv_dialog_more_message1) {
            host.checkCameraPermission()
        } else if (moreItemId == R.id.tv_dialog_more_message2) {
            host.checkStoragePermission()
        }
    }
}
