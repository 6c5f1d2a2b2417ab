/*
 * Handles button 1 of the skin-name dialog, and every other button does nothing. An empty name, or
 * one longer than six characters, only shows a toast. Any other name is stored, a loading message
 * is shown and saveCustomWatchSkin starts.
 */
package com.velretra.beidou.watch.activity.customdial

import android.app.Dialog

import com.velretra.base.view.dialog.OnDialogButtonClickListener
import com.velretra.beidou.watch.R

class CustomCircleActivityInitViewDialogListener(private val activity: CustomCircleActivity): OnDialogButtonClickListener {
    override fun onClick(dialog: Dialog, button: Int, data: String) {
        if(button == 1){
            if(data.isEmpty()){
                activity.showToast(activity.getString(R.string.input_watch_skin_name))
            } else if(data.length > 6){
                activity.showToast(activity.getString(R.string.tips_watch_skin_name))
            } else {
                // Set before saveCustomWatchSkin, which runs next.
                activity.inputName = data
                activity.showLoading(activity.getString(R.string.being_generated), 120 * 1000L)
                activity.saveCustomWatchSkin()
            }
        }
    }
}
