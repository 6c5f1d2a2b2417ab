/*
 * Deletes the clicked ECG record through the activity's view model when the delete dialog's
 * confirm button is pressed.
 */
package com.velretra.beidou.watch.activity.health

import android.app.Dialog
import com.velretra.base.view.dialog.OnDialogButtonClickListener
import com.velretra.beidou.watch.data.model.ecg.EcgDataInfo

/**
 * 删除对话框按钮点击监听器
 */
internal class EcgDeleteDialogListener(
    private val ecgDataItem: EcgDataInfo,
    private val activity: EcgInfoActivity
) : OnDialogButtonClickListener {
    
    override fun onClick(dialog: Dialog, button: Int, data: String) {
        // 1 为确认按钮
        if (button == 1) {
            // A record without an id is not deleted, and nothing else happens.
            ecgDataItem.id?.also { ecgId ->
                activity.ecgViewModel.deleteEcgData(ecgId)
            }
        }
    }
}
