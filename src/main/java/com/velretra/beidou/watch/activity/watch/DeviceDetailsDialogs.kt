package com.velretra.beidou.watch.activity.watch

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import com.velretra.base.view.dialog.KDialogHelper
import com.velretra.base.view.dialog.OnDialogButtonClickListener
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.data.model.SportPlanListItemInfo
import com.velretra.beidou.watch.dialog.DialogManager
import com.velretra.beidou.watch.dialog.OnMoreItemClickListener
import com.velretra.beidou.watch.dialog.OnOKClickListener
import java.util.Locale

/**
 * The lists DeviceDetailsActivity shows for the user manual and the old training plans; a tap on
 * an entry goes to the listener set with [setItemOnClickListener], with the entry's language code
 * or plan id.
 */
private var itemClickListener: OnMoreItemClickListener? = null

fun DialogManager.setItemOnClickListener(listener: OnMoreItemClickListener?) {
    itemClickListener = listener
}

/**
 * The watch's firmware is too old for the feature: a note, and [listener] when it is closed.
 */
fun DialogManager.showSportBinDialog(context: Context?, listener: OnOKClickListener?) {
    if (context == null) return
    KDialogHelper.showNoteDialog(
        context,
        message = context.getString(R.string.nonsupport_device2),
        listener = object : OnDialogButtonClickListener {
            override fun onClick(dialog: Dialog, button: Int, data: String) {
                listener?.onOKClickListener()
            }
        })
}

/**
 * The languages of the user manual that the watch has (codes of CommonConst.SET_LANGUAGE_LIST).
 */
fun DialogManager.showDlgUserManual(context: Context?, languages: List<Int>) {
    if (context == null) return
    val names = languages.map {
        val locale = Locale(
            when (it) {
                2 -> "en"
                3 -> "ja"
                else -> "zh"
            }
        )
        locale.getDisplayLanguage(locale)
    }
    AlertDialog.Builder(context)
        .setItems(names.toTypedArray()) { _, which -> itemClickListener?.onMoreItemClick(languages[which]) }
        .show()
}

/**
 * The plans the server offers for the watch's key [signKey].
 */
fun DialogManager.showSportPlanDialog(
    context: Context?,
    signKey: String,
    plans: List<SportPlanListItemInfo>,
    listener: OnOKClickListener?
) {
    if (context == null) return
    if (plans.isEmpty()) {
        KDialogHelper.showNoteDialog(context, message = context.getString(R.string.no_data_update))
        return
    }
    AlertDialog.Builder(context)
        .setTitle(context.getString(R.string.training_plan_old))
        .setItems(plans.map { it.planName ?: "" }.toTypedArray()) { _, which ->
            itemClickListener?.onMoreItemClick(plans[which].planId)
            listener?.onOKClickListener()
        }
        .show()
}
