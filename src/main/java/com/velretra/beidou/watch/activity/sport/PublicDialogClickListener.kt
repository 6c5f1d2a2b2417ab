/*
 * Reacts to a dialog button press by renaming the held locus, showing loading, then publishing it
 * through the activity's view model.
 */
package com.velretra.beidou.watch.activity.sport

import android.app.Dialog

import com.velretra.base.view.dialog.OnDialogButtonClickListener
import com.velretra.beidou.watch.data.model.Locus

class PublicDialogClickListener(private val locus: Locus,private val activity: SportDetailActivity): OnDialogButtonClickListener{
    override fun onClick(dialog: Dialog, button: Int, data: String) {
        // Any button other than 1 matches no branch, so the click does nothing.
        when(button){
            // Button 1: use the entered text as the locus name and publish it
            1 ->{
                locus.name = data
                activity.showLoading()
                activity.locusViewModel.publishLocus(locus)
            }
        }
    }
}
