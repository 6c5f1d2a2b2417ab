/*
 * Builds and shows the app's modal dialogs: a pairing-code entry, a heart-rate zone display, three
 * image notice variants and an AI picture preview. Each public show method launches a coroutine on
 * the main dispatcher, inflates its layout, fills in texts and click handlers, then creates a
 * non-cancelable Dialog and stores it in a shared field of this singleton. Click handlers read
 * those fields to dismiss the dialog and pass it, with a button code, to the caller's listener.
 * The pin and heart-rate dialogs dismiss any earlier instance before building a new one, and the
 * AI dialog does so just before creating its new one. The note dialogs instead skip creating a new
 * dialog while one is still showing. Exceptions inside each coroutine are caught, and all methods
 * except the first note dialog log them.
 */
package com.velretra.beidou.watch.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Typeface
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import com.velretra.base.view.dialog.OnDialogButtonClickListener
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.ble.BoundDeviceManager
import com.velretra.beidou.watch.databinding.DialogAipicDisplayBinding
import com.velretra.beidou.watch.widgets.text.TextWithSeparatorForHeartRange
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Holds one dialog reference per kind in a singleton, so every caller shares it and a new call can
 * find the previous dialog to close or reuse.
 */
object DialogHelper {
    const val TAG = "DialogHelper"
    /**
     * Each of these fields keeps the latest dialog of its kind and is only ever reassigned, never
     * set back to null. After dismiss, the field still points at the closed dialog and its
     * isShowing turns false.
     */
    internal var editDialog: Dialog? = null
    internal var noteWithImageDialog: Dialog? = null
    internal var noteWithImageDialog2: Dialog? = null
    internal var noteWithImageDialog3: Dialog? = null
    internal var hrRangeDialog: Dialog? = null
    internal var aiPicDialog: Dialog? = null
    /**
     * Button codes handed to listeners. In the pin dialog LEFT is the confirm button and RIGHT is
     * cancel. In the AI dialog LEFT is the save button and RIGHT is the confirm button.
     */
    const val BUTTON_LEFT = -1
    const val BUTTON_RIGHT = 1

    /**
     * Sent only by the pin dialog's resend image, and that click leaves the dialog open.
     */
    const val BUTTON_AGAIN = 2

    /**
     * Sent by the single button of the first and third note dialogs and by the right button of the
     * second.
     */
    const val BUTTON_MIDDLE = 0

    fun showPinCodeEditDialog(
        context: Context,
        title: String = context.getString(R.string.alert_dialog_title),
        message: String = "",
        editHintText: String = "",
        defaultText: String? = "",
        buttonTextLeft: String = context.getString(R.string.confirm),
        buttonTextRight: String = context.getString(R.string.cancel),
        listener: OnDialogButtonClickListener? = null,
        editorActionListener: TextView.OnEditorActionListener? = null
    ): Job {
        // Each call makes a fresh scope. The returned Job lets the caller cancel before the body
        // runs, and the body always runs on the main thread even when this is called from a
        // background thread.
        return CoroutineScope(Dispatchers.Main).launch {
            try {
                // Closes a pin dialog still open from an earlier call, so two never stack.
                editDialog?.dismiss()
                val view: View = View.inflate(context, R.layout.dialog_pincode, null)
                view.findViewById<TextView>(R.id.dialogTitle).text = title
                view.findViewById<TextView>(R.id.dialogMessage).text = message
                val editText = view.findViewById<AppCompatEditText>(R.id.dialog_editText)
                editText.hint = editHintText
                // A null or empty defaultText leaves the field blank so its hint shows.
                if (defaultText?.isNotEmpty() == true) {
                    editText.setText(defaultText)
                }
                editText.setOnEditorActionListener(editorActionListener)
                //再次获取按钮
                val btnAgain = view.findViewById<ImageView>(R.id.iv_again_get_code)
                // Does not dismiss, so the user can keep typing after asking for a new code.
                btnAgain.setOnClickListener {
                    if (listener != null) {
                        listener.onClick(editDialog!!, BUTTON_AGAIN)
                    }
                }
                //确认按钮
                val btnLeft = view.findViewById<Button>(R.id.btn_dialogLeft)
                btnLeft.text = buttonTextLeft
                // The listener runs first with the typed text. The keyboard is then hidden using
                // the edit field's window token while that window still exists, and only then does
                // the dialog close.
                btnLeft.setOnClickListener {
                    if (listener != null) {
                        listener.onClick(editDialog!!, BUTTON_LEFT, (editText?.text).toString())
                    }
                    hideSoftInputFromWindow(context, editText)
                    editDialog?.dismiss()
                }
                // Switching between bold and normal shows which button holds focus; the right
                // button below does the same.
                btnLeft.setOnFocusChangeListener { _, hasFocus ->
                    if (hasFocus) {
                        btnLeft.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    } else {
                        btnLeft.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    }
                }
                //取消按钮
                val btnRight = view.findViewById<Button>(R.id.btn_dialogRight)
                btnRight.text = buttonTextRight
                // Follows the same order as the left button but reports BUTTON_RIGHT. The listener
                // still receives the typed text, even on cancel.
                btnRight.setOnClickListener {
                    if (listener != null) {
                        listener.onClick(editDialog!!, BUTTON_RIGHT, (editText?.text).toString())
                    }
                    hideSoftInputFromWindow(context, editText)
                    editDialog?.dismiss()
                }
                btnRight.setOnFocusChangeListener { _, hasFocus ->
                    if (hasFocus) {
                        btnRight.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    } else {
                        btnRight.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    }
                }
                val dialog = Dialog(context, com.velretra.base.R.style.base_Theme_Dialog)
                dialog.setContentView(view)
                // With both flags off, back presses and outside touches do nothing, so only the
                // two buttons close this dialog.
                dialog.setCancelable(false)
                dialog.setCanceledOnTouchOutside(false)
                dialog.show()
                // Needs an Activity context; any other Context makes this cast throw, which the
                // catch below logs.
                showSoftInputFromWindow(context as Activity, editText)
                // The click lambdas above run later and reach this dialog only through this field,
                // so it must be set before any button can be pressed.
                editDialog = dialog
                editDialog?.window?.let {
                    // Centers the window, gives it a fixed width of 500 pixels and lets its height
                    // follow the content.
                    it.setGravity(Gravity.CENTER)
                    val lp: WindowManager.LayoutParams? = it.attributes
                    lp?.width = 500 //主要就是在这里实现这种效果的.设置具体大小
                    lp?.height = WindowManager.LayoutParams.WRAP_CONTENT
                }
            } catch (e: Exception) {
                // Any failure while building is logged and the coroutine ends without rethrowing.
                Log.e(
                    TAG,
                    "配对码输入弹框异常:$e"
                )
            }
        }
    }

    /**
     * 显示心率区间弹框
     */
    fun showHrRangeDialog(
        context: Context, heartRateRange: ArrayList<Int>?
    ): Job {
        // Shows heart-rate zones from a flat list of ten values read as boundary pairs, as a
        // full-width sheet at the bottom of the screen.
        return CoroutineScope(Dispatchers.Main).launch {
            try {
                // Closes a zone dialog left open by an earlier call.
                hrRangeDialog?.dismiss()
                val view: View = View.inflate(context, R.layout.dialog_hr_range, null)
                val hr_range = heartRateRange
                // Whatever the bound device's name, the list must hold exactly 10 entries. A null
                // list or any other size ends the coroutine with nothing shown.
                if (BoundDeviceManager.getMasterDevice()?.name?.contains("TA806") == true || BoundDeviceManager.getMasterDevice()?.name?.contains("TA900") == true || BoundDeviceManager.getMasterDevice()?.name?.contains("TA600") == true || BoundDeviceManager.getMasterDevice()?.name?.contains("TA610") == true) {
                    if (hr_range == null || hr_range.isEmpty() || hr_range.size != 10) {
                        return@launch
                    }
                } else if (hr_range == null || hr_range.isEmpty() || hr_range.size != 10) {
                    return@launch
                }
                val textWithSeparator_1 =
                    view.findViewById<TextWithSeparatorForHeartRange>(R.id.textWithSeparator_1)
                textWithSeparator_1.leftText.text = textWithSeparator_1.resources.getString(R.string.warm_up)
                // Each zone shows its first value up to one below the pair's second value. For
                // example, 100 and 120 at indexes 0 and 1 give "100~119".
                textWithSeparator_1.rightText.text = "${hr_range[0]}~${hr_range[1] - 1}"
                textWithSeparator_1.setLeftDrawableTintColor(R.color.app_light_green)
                val textWithSeparator_2 =
                    view.findViewById<TextWithSeparatorForHeartRange>(R.id.textWithSeparator_2)
                textWithSeparator_2.leftText.text = textWithSeparator_2.resources.getString(R.string.aerobic)
                textWithSeparator_2.rightText.text = "${hr_range[2]}~${hr_range[3] - 1}"
                textWithSeparator_2.setLeftDrawableTintColor(R.color.app_light_orange)
                val textWithSeparator_3 =
                    view.findViewById<TextWithSeparatorForHeartRange>(R.id.textWithSeparator_3)
                textWithSeparator_3.leftText.text = textWithSeparator_3.resources.getString(R.string.endurance)
                textWithSeparator_3.rightText.text = "${hr_range[4]}~${hr_range[5] - 1}"
                textWithSeparator_3.setLeftDrawableTintColor(R.color.app_dark_blue)
                val textWithSeparator_4 =
                    view.findViewById<TextWithSeparatorForHeartRange>(R.id.textWithSeparator_4)
                textWithSeparator_4.leftText.text = textWithSeparator_4.resources.getString(R.string.anaerobic)
                textWithSeparator_4.rightText.text = "${hr_range[6]}~${hr_range[7] - 1}"
                textWithSeparator_4.setLeftDrawableTintColor(R.color.app_light_purple)
                val textWithSeparator_5 =
                    view.findViewById<TextWithSeparatorForHeartRange>(R.id.textWithSeparator_5)
                textWithSeparator_5.leftText.text = textWithSeparator_5.resources.getString(R.string.limit)
                // The last zone has no upper bound and shows ">=" before index 8, so 180 gives
                // ">=180". Index 9 is never displayed.
                textWithSeparator_5.rightText.text = ">=" + "${hr_range[8]}"
                textWithSeparator_5.setLeftDrawableTintColor(R.color.app_light_red)
                val btn_close_hr_range = view.findViewById<Button>(R.id.btn_close_hr_range)
                // This button is the only way to close the dialog, since it is made non-cancelable
                // below.
                btn_close_hr_range.setOnClickListener {
                    hrRangeDialog?.dismiss()
                }
                val dialog = Dialog(context, com.velretra.base.R.style.base_Theme_Dialog)
                dialog.setContentView(view)
                dialog.setCancelable(false)
                dialog.setCanceledOnTouchOutside(false)
                dialog.show()
                // Stored after show, so the close button's lambda dismisses this instance.
                hrRangeDialog = dialog
                hrRangeDialog?.window?.let {
                    it.setGravity(Gravity.BOTTOM) // 使弹窗出现在底部
                    val lp: WindowManager.LayoutParams? = it.attributes
                    lp?.width = WindowManager.LayoutParams.MATCH_PARENT
                    lp?.height = WindowManager.LayoutParams.WRAP_CONTENT
                }
            } catch (e: Exception) {
                Log.e(
                    TAG,
                    "心率区间弹框异常:$e"
                )
            }
        }
    }

    /**
     * A null field counts as not showing; the two checks below work the same way for their own
     * fields.
     */
    private fun isNoteDialogShowing(): Boolean {
        return noteWithImageDialog?.isShowing ?: false
    }

    private fun isNoteDialog2Showing(): Boolean {
        return noteWithImageDialog2?.isShowing ?: false
    }

    private fun isNoteDialog3Showing(): Boolean {
        return noteWithImageDialog3?.isShowing ?: false
    }

    /**
     * 显示带图片提醒的弹框
     */
    fun showNoteWithImageDialog(
            context: Context,
            title: String = context.getString(R.string.alert_dialog_title),
            message: String? = "",
            tip: String = "",
            clickText: String = context.getString(R.string.got_it),
            image: Int = R.drawable.ic_upgrade_failure,
            listener: OnDialogButtonClickListener? = null): Job {
        // Shows a centered notice with an image, a title, an optional message, a tip and one
        // button. The listener gets BUTTON_MIDDLE after the dialog has closed.
        return CoroutineScope(Dispatchers.Main).launch {
            try {
                val view: View = LayoutInflater.from(context).inflate(R.layout.dialog_note_with_image, null)
                view.findViewById<ImageView>(R.id.iv_note_image).setImageResource(image)
                view.findViewById<TextView>(R.id.tv_note_title).text = title
                // Only the exact empty string hides the message. A null message is not equal to
                // it, so the message view stays visible with null set as its text.
                if (message == "") {
                    view.findViewById<TextView>(R.id.tv_note_message).visibility = View.GONE
                } else {
                    view.findViewById<TextView>(R.id.tv_note_message).visibility = View.VISIBLE
                    view.findViewById<TextView>(R.id.tv_note_message).text = message
                }
                view.findViewById<TextView>(R.id.tv_note_tip).text = tip
                val iv_note_know = view.findViewById<TextView>(R.id.iv_note_know)
                iv_note_know.text = clickText
                iv_note_know.setOnClickListener {
                    // The dialog is dismissed before the listener runs. The field still holds it,
                    // so the non-null assertion passes and the listener receives the closed
                    // dialog.
                    noteWithImageDialog?.dismiss()
                    if (listener != null) {
                        listener.onClick(noteWithImageDialog!!, BUTTON_MIDDLE)
                    }
                }
                // While an earlier note dialog is still up, no second one is created, so repeated
                // calls do not stack.
                if (!isNoteDialogShowing()) {
                    val dialog = Dialog(context, com.velretra.base.R.style.base_Theme_Dialog)
                    dialog.setContentView(view)
                    dialog.setCancelable(false)
                    dialog.setCanceledOnTouchOutside(false)
                    dialog.show()
                    noteWithImageDialog = dialog
                    noteWithImageDialog?.window?.let {
                        it.setGravity(Gravity.CENTER)
                        val lp: WindowManager.LayoutParams? = it.attributes
                        lp?.width = 500 //主要就是在这里实现这种效果的.设置具体大小
                        lp?.height = WindowManager.LayoutParams.WRAP_CONTENT
                    }
                } else {
                    view.findViewById<TextView>(com.velretra.base.R.id.dialogMessage).text = message
                }

            } catch (e: Exception) {
            }
        }
    }

    /**
     * 显示带图片提醒的弹框2
     */
    fun showNoteWithImageDialog2(
        context: Context,
        title: String = context.getString(R.string.alert_dialog_title),
        message: String? = "",
        tip: String = "",
        cancel: String = context.getString(R.string.cancel),
        confirm: String = context.getString(R.string.ok),
        image: Int = R.drawable.ic_upgrade_failure,
        listener: OnDialogButtonClickListener? = null
    ): Job {
        // Two-button variant: the left button only closes the dialog, while the right one closes
        // it and then notifies the listener with BUTTON_MIDDLE.
        return CoroutineScope(Dispatchers.Main).launch {
            try {
                val view: View = LayoutInflater.from(context).inflate(R.layout.dialog_note_with_image2, null)
                view.findViewById<ImageView>(R.id.iv_note_image2).setImageResource(image)
                view.findViewById<TextView>(R.id.tv_note_title2).text = title
                if (message == "") {
                    view.findViewById<TextView>(R.id.tv_note_message2).visibility = View.GONE
                } else {
                    view.findViewById<TextView>(R.id.tv_note_message2).visibility = View.VISIBLE
                    view.findViewById<TextView>(R.id.tv_note_message2).text = message
                }
                view.findViewById<TextView>(R.id.tv_note_tip2).text = tip
                val btn_note_left = view.findViewById<TextView>(R.id.btn_note_left)
                btn_note_left.text = cancel
                // The cancel path never reaches the listener.
                btn_note_left.setOnClickListener {
                    noteWithImageDialog2?.dismiss()
                }
                val btn_note_right = view.findViewById<TextView>(R.id.btn_note_right)
                btn_note_right.text = confirm
                btn_note_right.setOnClickListener {
                    noteWithImageDialog2?.dismiss()
                    if (listener != null) {
                        listener.onClick(noteWithImageDialog2!!, BUTTON_MIDDLE)
                    }
                }
                // Like the first note dialog, this shows a new dialog only when none of this kind
                // is open.
                if (!isNoteDialog2Showing()) {
                    val dialog = Dialog(context, com.velretra.base.R.style.base_Theme_Dialog)
                    dialog.setContentView(view)
                    dialog.setCancelable(false)
                    dialog.setCanceledOnTouchOutside(false)
                    dialog.show()
                    noteWithImageDialog2 = dialog
                    noteWithImageDialog2?.window?.let {
                        it.setGravity(Gravity.CENTER)
                        val lp: WindowManager.LayoutParams? = it.attributes
                        lp?.width = 500 //主要就是在这里实现这种效果的.设置具体大小
                        lp?.height = WindowManager.LayoutParams.WRAP_CONTENT
                    }
                } else {
                    view.findViewById<TextView>(com.velretra.base.R.id.dialogMessage).text = message
                }
            } catch (e: Exception) {
                Log.e(
                    TAG,
                    "showNoteWithImageDialog2显示异常:$e"
                )
            }
        }
    }

    /**
     * 显示带图片提醒的弹框3
     */
    fun showNoteWithImageDialog3(
        context: Context,
        title: String = context.getString(R.string.alert_dialog_title),
        message: String? = "",
        clickText: String = context.getString(R.string.got_it),
        image: Int = R.mipmap.ic_ai_dialog,
        isDisplay: Boolean = true,
        listener: OnDialogButtonClickListener? = null
    ): Job {
        // Variant with a title, an optional tip, an optional image and one button. When isDisplay
        // is false the image view is hidden and the image argument is ignored.
        return CoroutineScope(Dispatchers.Main).launch {
            try {
                val view: View = LayoutInflater.from(context).inflate(R.layout.dialog_note_with_image3, null)
                view.findViewById<TextView>(R.id.tv_note_title3).text = title
                // Here the message fills the tip view; the same exact-empty-string rule decides
                // whether it is hidden.
                if (message == "") {
                    view.findViewById<TextView>(R.id.tv_note_tip3).visibility = View.GONE
                } else {
                    view.findViewById<TextView>(R.id.tv_note_tip3).visibility = View.VISIBLE
                    view.findViewById<TextView>(R.id.tv_note_tip3).text = message
                }
                if (isDisplay) {
                    view.findViewById<ImageView>(R.id.iv_note_image3).visibility = View.VISIBLE
                    view.findViewById<ImageView>(R.id.iv_note_image3).setImageResource(image)
                } else {
                    view.findViewById<ImageView>(R.id.iv_note_image3).visibility = View.GONE
                }
                val btn_note3 = view.findViewById<Button>(R.id.btn_note3)
                btn_note3.text = clickText
                btn_note3.setOnClickListener {
                    noteWithImageDialog3?.dismiss()
                    if (listener != null) {
                        listener.onClick(noteWithImageDialog3!!, BUTTON_MIDDLE)
                    }
                }
                // Creates a new dialog only when the previous one of this kind is not showing.
                if (!isNoteDialog3Showing()) {
                    val dialog = Dialog(context, com.velretra.base.R.style.base_Theme_Dialog)
                    dialog.setContentView(view)
                    dialog.setCancelable(false)
                    dialog.setCanceledOnTouchOutside(false)
                    dialog.show()
                    noteWithImageDialog3 = dialog
                    noteWithImageDialog3?.window?.let {
                        it.setGravity(Gravity.CENTER)
                        val lp: WindowManager.LayoutParams? = it.attributes
                        lp?.width = 500 //主要就是在这里实现这种效果的.设置具体大小
                        lp?.height = WindowManager.LayoutParams.WRAP_CONTENT
                    }
                } else {
                    view.findViewById<TextView>(R.id.tv_note_tip3).text = message
                }
            } catch (e: Exception) {
                Log.e(
                    TAG,
                    "showNoteWithImageDialog3显示异常:$e"
                )
            }
        }
    }
    /**
     * 显示AI图片弹框
     */
    fun showAIPicDisplayDialog2(
        context: Context,
        cancel: String = context.getString(R.string.save_qr),
        confirm: String = context.getString(R.string.confirm_to_use),
        imageBitmap: Bitmap?,
        listener: OnAIDialogListener? = null
    ): Job {
        // Shows a bitmap with a save button that keeps the dialog open and a confirm button that
        // closes it. Both buttons pass the bitmap to the listener.
        return CoroutineScope(Dispatchers.Main).launch {
            try {
                // View binding gives typed access to the layout's views instead of findViewById
                // lookups.
                val binding: DialogAipicDisplayBinding = DialogAipicDisplayBinding.inflate(LayoutInflater.from(context))
                binding.ivAiPic.setImageBitmap(imageBitmap)
                val btn_save_aiPic = binding.btnSaveAiPic
                btn_save_aiPic.text = cancel
                btn_save_aiPic.setOnClickListener {
                    // A null bitmap or a null listener makes this button do nothing.
                    if (imageBitmap != null && listener != null) {
                        listener.onClick(BUTTON_LEFT,imageBitmap)
                    }
                }
                val btn_confirm_to_use = binding.btnConfirmToUse
                btn_confirm_to_use.text = confirm
                // Closes first, then reports. With a null bitmap the dialog still closes but the
                // listener is not called.
                btn_confirm_to_use.setOnClickListener {
                    aiPicDialog?.dismiss()
                    if (imageBitmap != null && listener != null) {
                        listener.onClick(BUTTON_RIGHT,imageBitmap)
                    }
                }
                // The cancel image closes the dialog without telling the listener.
                binding.ivAiPicCancel.setOnClickListener {
                    aiPicDialog?.dismiss()
                }
                // Any earlier AI dialog is closed first, as with the pin and heart-rate dialogs.
                aiPicDialog?.dismiss()
                val dialog = Dialog(context, com.velretra.base.R.style.base_Theme_Dialog)
                dialog.setContentView(binding.root)
                dialog.setCancelable(false)
                dialog.setCanceledOnTouchOutside(false)
                dialog.show()
                aiPicDialog = dialog
                // Runs after show and replaces the container's params so it fills its parent, is
                // centered, and has no side margins.
                binding.linearAiDialog.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER).apply {
                    leftMargin = 0
                    rightMargin = 0
                }
            } catch (e: Exception) {
                Log.e(
                    TAG,
                    "加载AI弹框异常:$e"
                )
            }
        }
    }

    // 显示软键盘
    private fun showSoftInputFromWindow(activity: Activity, editText: AppCompatEditText?) {
        // Focus has to be on the field so the keyboard opens for it.
        editText?.apply {
            isFocusable = true
            isFocusableInTouchMode = true
            requestFocus()
        }
        // The mode is set on the activity's window, not the dialog's, and asks the system to keep
        // the keyboard visible.
        activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
    }

    // 隐藏软键盘
    private fun hideSoftInputFromWindow(context: Context, editText: AppCompatEditText?) {
        // With a null edit field nothing happens.
        editText?.apply {
            // The window token ties the request to the field's window. HIDE_NOT_ALWAYS hides the
            // keyboard unless it was shown with the forced flag.
            val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }
}
