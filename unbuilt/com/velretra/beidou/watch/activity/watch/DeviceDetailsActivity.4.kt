package com.velretra.beidou.watch.activity.watch

import android.app.Dialog
import android.content.DialogInterface
import android.util.Log
import com.velretra.base.BaseHeaderActivity
import com.velretra.base.view.dialog.KDialogHelper
import com.velretra.base.view.dialog.OnDialogButtonClickListener
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.ble.BaseDeviceInfo
import com.velretra.beidou.watch.databinding.ActivityDeviceDetailsBinding
import com.velretra.beidou.watch.dialog.OnMoreItemClickListener

class DeviceDetailsActivity : BaseHeaderActivity<ActivityDeviceDetailsBinding>(),
    OnMoreItemClickListener {
    private var bondDevice: BaseDeviceInfo? = null

    override fun onMoreItemClick(moreItemId: Int) {
        // Item ids other than the two handled here are ignored.
        if (moreItemId == R.id.tv_dialog_more_message1) {
            showSetMasterDevice()
        } else if (moreItemId == R.id.tv_dialog_more_message2) {
            Log.d(TAG, "unBond button clicked.")
            // TA700, TA3000 and TA3700 devices get the alternative unbind message
            val content: String = if (bondDevice?.name?.contains("TA700") == true ||
                bondDevice?.name?.contains("TA3000") == true || bondDevice?.name?.contains("TA3700") == true
            ) {
                // Matching is by substring, so any name containing one of these codes, such as
                // "TA7000", also gets this message.
                getString(R.string.message_dialog_unbound1)
            } else {
                // A null bondDevice or null name makes each check false, so this default message
                // is used.
                getString(R.string.message_dialog_unbound)
            }
            KDialogHelper.showConfirmDialog(
                this,
                getString(R.string.unbind),
                content,
                getString(R.string.unbound_conmmit),
                getString(R.string.cancel),
                object : OnDialogButtonClickListener {
                    override fun onClick(dialog: Dialog, button: Int, data: String) {
                        // Only the confirm button starts the disconnect. Cancel, or any other
                        // button value, just closes the dialog.
                        if (button == DialogInterface.BUTTON_POSITIVE) {
                            showLoading(resources.getString(R.string.disconnecting))
                            launchIO {
                            }
                        }
                    }
                })
        }
    }


    companion object {
        internal val TAG: String = DeviceDetailsActivity::class.java.simpleName
    }
}
