/*
 * Shows a note dialog on the activity telling the user the serial number query failed.
 */
package com.velretra.beidou.watch.activity.watch

import com.velretra.base.view.dialog.KDialogHelper
import com.velretra.beidou.watch.R

class ShowSnQueryFailureDialog(private val activity: ChoiceDeviceActivity){
    suspend operator fun invoke(){
        KDialogHelper.showNoteDialog(
            activity,message= activity.getString(R.string.sn_query_failure)
        )

    }
}
