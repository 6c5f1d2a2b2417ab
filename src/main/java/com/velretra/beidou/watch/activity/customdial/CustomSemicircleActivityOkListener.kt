/*
 * Chains two guide dialogs after an OK. The first OK shows the third guide image, its OK shows the
 * fourth, and the fourth's OK writes false to the KEY_KEEP_CUSTOM_WATCH_SKIN2 preference. The
 * preference is written only from that last callback.
 */
package com.velretra.beidou.watch.activity.customdial

import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.dialog.DialogManager
import com.velretra.beidou.watch.dialog.OnOKClickListener
import com.velretra.common.utils.SharedPreferenceUtils

class CustomSemicircleActivityOkListener(private val host: CustomSemicircleActivity) :
    OnOKClickListener {
    override fun onOKClickListener() {
        // Each dialog is opened only inside the previous dialog's OK callback, so the images
        // appear strictly in order.
        DialogManager.showGuideDialog2(host,
            R.mipmap.bg_guide_custom_watch_skin3,
            119,
            object : OnOKClickListener {
                override fun onOKClickListener() {
                    DialogManager.showGuideDialog2(host,
                        R.mipmap.bg_guide_custom_watch_skin4,
                        119,
                        object : OnOKClickListener {
                            override fun onOKClickListener() {
                                // Writing false here is the final step, reached only after both
                                // guide dialogs are confirmed.
                                SharedPreferenceUtils.putBoolean(host,
                                    "KEY_KEEP_CUSTOM_WATCH_SKIN2",
                                    false)
                            }
                        })
                }
            })
    }
}
