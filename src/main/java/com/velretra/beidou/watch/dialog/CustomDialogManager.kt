package com.velretra.beidou.watch.dialog

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.PopupWindow
import android.widget.TextView
import com.velretra.beidou.watch.databinding.DialogSelectSportTypeBinding

/**
 * Pop-ups anchored to a view.
 */
object CustomDialogManager {

    private var popupWindow: PopupWindow? = null

    /**
     * Drops a list of choices (dialog_select_sport_type) below anchor; a tap passes its position to
     * listener and closes the list. Only one list is open at a time.
     */
    fun showPlayAgainPopup(context: Context, items: List<String>, anchor: TextView, listener: OnCustomClickListener?) {
        popupWindow?.dismiss()
        val binding = DialogSelectSportTypeBinding.inflate(LayoutInflater.from(context))
        binding.lsvMore.adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, items)
        val popup = PopupWindow(binding.root, if (anchor.width > 0) anchor.width else ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT, true)
        popup.setBackgroundDrawable(ColorDrawable(0))
        popup.isOutsideTouchable = true
        binding.lsvMore.setOnItemClickListener { _, _, position, _ ->
            popup.dismiss()
            listener?.onCustomClickListener(position)
        }
        popup.setOnDismissListener { if (popupWindow === popup) popupWindow = null }
        popupWindow = popup
        popup.showAsDropDown(anchor)
    }
}
