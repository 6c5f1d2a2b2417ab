@file:Suppress("FunctionName")

package com.velretra.beidou.watch.activity.card

import android.app.Dialog
import com.velretra.base.view.dialog.OnDialogButtonClickListener
import com.velretra.beidou.watch.R

// The replies of AccessCardDetailsActivity's card requests.

/** Another card on the watch already has the name; nothing was sent. */
internal fun DuplicateNameTip(activity: AccessCardDetailsActivity) {
    activity.dismissLoading()
    activity.showToast(activity.getString(R.string.card_name_duplicate))
}

/** The watch took the change (save or delete); back to the card list. */
internal fun NfcSaveSuccessTip(activity: AccessCardDetailsActivity) {
    activity.dismissLoading()
    activity.showToast(activity.getString(R.string.save_successful))
    activity.finish()
}

internal fun NfcRequestErrorTip(activity: AccessCardDetailsActivity) {
    activity.dismissLoading()
    activity.showToast(activity.getString(R.string.communication_failure))
}

/** The right button confirms: the card is deleted on the watch (action 1). */
class DeleteCardConfirmListener(private val activity: AccessCardDetailsActivity) : OnDialogButtonClickListener {
    override fun onClick(dialog: Dialog, button: Int, data: String) {
        if (button == 1) {
            activity.actionNfc(1, activity.cardInfo?.id ?: -1, name = activity.cardInfo?.name ?: "")
        }
    }
}
