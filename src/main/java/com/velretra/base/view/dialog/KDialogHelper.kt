/*
 * Builds and shows app-styled dialogs from layout resources and reports button presses to an
 * OnDialogButtonClickListener with a BUTTON_LEFT, BUTTON_MIDDLE or BUTTON_RIGHT code. There are
 * five kinds: a loading spinner, a single-button note, a two-button confirm, a two-field code
 * entry and a text entry. Every show call launches on the main dispatcher, inflates a fresh view
 * and wires its buttons, then creates the Dialog, shows it and sizes its window. One reference per
 * dialog kind lives in the singleton's fields, so button handlers and the dismiss functions act on
 * whichever dialog of that kind was shown last. The loading and note dialogs are reused while
 * showing, whereas the confirm, code and edit dialogs dismiss any previous one before building a
 * new one.
 */
package com.velretra.base.view.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Typeface
import android.os.Looper
import android.text.InputFilter
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatEditText

import com.velretra.base.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Being an object, its dialog fields are process-wide state shared by every caller and screen.
 */
object KDialogHelper {

    /**
     * Each of these holds the last Dialog created for its kind. It is replaced on the next show
     * and not cleared on dismiss, so isShowing is the test for an open dialog.
     */
    private var editDialog: Dialog? = null
    private var loadingDialog: Dialog? = null
    private var confirmDialog: Dialog? = null
    private var noteDialog: Dialog? = null
    private var codeDialog: Dialog? = null

    /**
     * Countdown that force-closes the loading dialog. It is kept so that a new show or an explicit
     * dismiss can cancel it.
     */
    private var timeJob: Job? = null

    /**
     * True only when a loading dialog exists and is on screen; a null field counts as not showing.
     */
    fun isLoadingDialogShowing() = (loadingDialog?.isShowing == true)
    /**
     * Returns the Job of the launched coroutine. The work runs on the main dispatcher, so callers
     * on any thread end up touching views on Main.
     */
    fun showLoadingDialog(
        context: Context,
        message: String = "",
        dismissTime:Long = 1000*8  //8s 强制销毁loading
    ) = CoroutineScope(Dispatchers.Main).launch {
        try {
            // Each call restarts the countdown. With the default 8000 ms, a second call 5 s after
            // the first moves the forced dismissal from 8 s to 13 s after the first call.
            timeJob?.cancel()
            // The delay runs off the main thread, then switches to Main because the dialog must be
            // dismissed there. It rechecks isShowing in case the dialog is already gone.
            timeJob = CoroutineScope(Dispatchers.IO).launch {
                delay(dismissTime) //销毁一个loading 倒计时
                withContext(Dispatchers.Main) {
                    if(isLoadingDialogShowing()){
                        dismissLoadingDialog()
                    }
                }
            }

            val loadingView = LayoutInflater.from(context).inflate(R.layout.dialog_loading_base, null)
            val tvLoadingMessage = loadingView.findViewById<TextView>(R.id.loadingMessage)
            val loadingImage = loadingView.findViewById<ImageView>(R.id.loadingImage)

            // INVISIBLE rather than GONE keeps the message's space in the layout when no text is
            // given.
            if (message.isNotEmpty()) {
                tvLoadingMessage.visibility = View.VISIBLE
                tvLoadingMessage.text = message
            } else {
                tvLoadingMessage.visibility = View.INVISIBLE
            }

            val progressDrawable = ProgressDrawable(context)
            progressDrawable.start()
            loadingImage.setImageDrawable(progressDrawable)

            // When a loading dialog is already showing, the view and drawable built above go
            // unused. Only the message text and its visibility are copied onto the existing
            // dialog.
            if (!isLoadingDialogShowing()) {
                loadingDialog = Dialog(context, R.style.base_Theme_Dialog).apply {
                    setContentView(loadingView)
                    // Neither the back key nor an outside touch closes it; only
                    // dismissLoadingDialog or the countdown do.
                    setCancelable(false)
                    setCanceledOnTouchOutside(false)
                    show()
                }
                loadingDialog?.window.let {
                    it?.setGravity(Gravity.CENTER)
                    it?.attributes?.width = loadingView.width
                    it?.attributes?.height = loadingView.height
                }
            } else {
                loadingDialog?.findViewById<TextView>(R.id.loadingMessage)?.apply {
                    visibility = tvLoadingMessage.visibility
                    text = message
                }
            }

        } catch (e: Exception) {
        }
    }

     fun dismissLoadingDialog(){
         // Cancelling first stops a pending countdown from firing later against a loading dialog
         // shown afterwards.
         timeJob?.cancel()
         // Dismiss runs directly when already on the main thread; otherwise it is posted there
         // through launchToMain.
         if (isOnMainThread()) {
             loadingDialog?.dismiss()
         } else {
             launchToMain{ loadingDialog?.dismiss() }
         }
    }

    internal fun isNoteDialogShowing() = (noteDialog?.isShowing == true)
    /**
     * Defaults for the title and button text are read from string resources using the given
     * context.
     */
    fun showNoteDialog(
        context: Context,
        title: String = context.getString(R.string.alert_dialog_title),
        message: String,
        buttonText: String = context.getString(R.string.alert_dialog_confirm),
        tip:String="",
        listener: OnDialogButtonClickListener? = null,
    ) =
        CoroutineScope(Dispatchers.Main).launch {
            try {
                val noteView = LayoutInflater.from(context).inflate(R.layout.dialog_note_base, null)

                noteView.findViewById<TextView>(R.id.dialogTitle).text = title
                noteView.findViewById<TextView>(R.id.dialogMessage).text = message
                noteView.findViewById<TextView>(R.id.dialogTip).text = tip
                noteView.findViewById<Button>(R.id.dialogButton).let {
                    it.text = buttonText
                    // The dialog is dismissed before the listener runs, and the listener receives
                    // that same dialog reference with BUTTON_MIDDLE.
                    it.setOnClickListener {
                        noteDialog?.dismiss()
                        listener?.onClick(noteDialog!!, BUTTON_MIDDLE)
                    }
                }


                // If a note is already showing, only its message is replaced. This call's title,
                // tip, button text and listener are not applied.
                if (!isNoteDialogShowing()) {
                    noteDialog = Dialog(context, R.style.base_Theme_Dialog).apply {
                        setContentView(noteView)
                        setCancelable(false)
                        setCanceledOnTouchOutside(false)
                        show()
                    }

                    noteDialog?.window.let {
                        it?.setGravity(Gravity.CENTER)

                        // Width is a fixed 500 pixels, and the height wraps the content.
                        it?.attributes?.width = 500
                        it?.attributes?.height = WindowManager.LayoutParams.WRAP_CONTENT
                        // Assigning the attributes back makes the window apply the width and
                        // height changed above.
                        it?.attributes = it?.attributes
                    }

                } else {
                    noteDialog?.findViewById<TextView>(R.id.dialogMessage)?.text = message
                }
            } catch (e: Exception) {
            }
        }

    fun dismissNoteDialog(){
        if (isOnMainThread()) {
            noteDialog?.dismiss()
        } else {
            launchToMain{ noteDialog?.dismiss() }
        }
    }

    /**
     * A null context makes the call do nothing. Because the context may be null, the text defaults
     * fall back to an empty string.
     */
    fun showConfirmDialog(
        context: Context?,
        title: String? = context?.getString(R.string.alert_dialog_title)?:"",
        message: String,
        buttonTextLeft: String? = context?.getString(R.string.alert_dialog_cancle)?:"",
        buttonTextRight: String? = context?.getString(R.string.alert_dialog_confirm)?:"",
        listener: OnDialogButtonClickListener? = null,
    ) =
        CoroutineScope(Dispatchers.Main).launch {
            try {
                if (context == null) return@launch
                // Only one confirm dialog is kept, so an open one is closed before its reference
                // is replaced.
                confirmDialog?.dismiss()

                val confirmView = LayoutInflater.from(context).inflate(R.layout.dialog_confirm_base, null)

                confirmView.findViewById<TextView>(R.id.dialogTitle).text = title
                confirmView.findViewById<TextView>(R.id.dialogMessage).text = message

                confirmView.findViewById<Button>(R.id.dialogButtonLeft).let {
                    it.text = buttonTextLeft
                    it.setOnClickListener {
                        // Both buttons dismiss first and then report BUTTON_LEFT or BUTTON_RIGHT
                        // along with the dialog.
                        confirmDialog?.dismiss()
                        listener?.onClick(confirmDialog!!, BUTTON_LEFT)
                    }
                    // The button's typeface switches to bold while it holds focus and back to
                    // normal when it loses it.
                    it.setOnFocusChangeListener { v, hasFocus ->
                        it.typeface = if (hasFocus) Typeface.defaultFromStyle(Typeface.BOLD) else Typeface.defaultFromStyle(Typeface.NORMAL)
                    }
                }
                confirmView.findViewById<Button>(R.id.dialogButtonRight).let {
                    it.text = buttonTextRight
                    it.setOnClickListener {
                        confirmDialog?.dismiss()
                        listener?.onClick(confirmDialog!!, BUTTON_RIGHT)
                    }
                    it.setOnFocusChangeListener { v, hasFocus ->
                        it.typeface = if (hasFocus) Typeface.defaultFromStyle(Typeface.BOLD) else Typeface.defaultFromStyle(Typeface.NORMAL)
                    }
                }

                confirmDialog = Dialog(context,R.style.base_Theme_Dialog).apply {
                    setContentView(confirmView)
                    setCancelable(false)
                    // The back key does not close this dialog, but a touch outside does, and that
                    // path calls no listener.
                    setCanceledOnTouchOutside(true)
                    show()
                }
                confirmDialog?.window.let {
                    it?.setGravity(Gravity.CENTER)

                    it?.attributes?.width = 500
                    it?.attributes?.height = WindowManager.LayoutParams.WRAP_CONTENT
                    it?.attributes = it?.attributes
                }
            } catch (e: Exception) {
                // Failures here are logged with the exception's text.
                Log.e("KDialogHelper", "showConfirmDialog:$e")
            }
        }


    //验证码弹窗
    fun showCodeDialog(
        context: Context,
        title: String = context.getString(R.string.alert_dialog_title),
        message: String = "",
        editHintText1: String = "",
        editHintText2: String? = "",
        buttonTextLeft: String = context.getString(R.string.alert_dialog_confirm),
        buttonTextRight: String = context.getString(R.string.alert_dialog_cancle),
        listener: OnDialogButtonClickListener? = null
    ) = CoroutineScope(Dispatchers.Main).launch {
        try {

            // Any previous code dialog is closed before the new one replaces the shared reference.
            codeDialog?.dismiss()

            val codeView = View.inflate(context, R.layout.dialog_code_base, null)

            codeView.findViewById<TextView>(R.id.tv_dialogTitle).text = title
            codeView.findViewById<TextView>(R.id.tv_dialogMessage).text = message

            // The !! makes a missing field throw, which the surrounding catch absorbs, so no
            // dialog appears.
            val dialogEdit1 = codeView.findViewById<AppCompatEditText>(R.id.dialogEdit1)?.apply {
                hint = editHintText1
            }!!

            val dialogEdit2 = codeView.findViewById<AppCompatEditText>(R.id.dialogEdit2)?.apply {
                hint = editHintText2
            }!!

            // The left button, whose default label is the confirm string, reports both fields
            // joined by a hyphen without checking them, then dismisses.
            codeView.findViewById<Button>(R.id.btn_dialogLeft).let {
                it.text = buttonTextLeft
                it.setOnClickListener {
                    // For fields "ab" and "123456" this yields "ab-123456"; two empty fields yield
                    // "-".
                    val codeString1 = "${dialogEdit1.text}-${dialogEdit2.text}" //拿到验证码

                    listener?.onClick(codeDialog!!, BUTTON_LEFT, codeString1 )

                    codeDialog?.dismiss()
                }
                it.setOnFocusChangeListener { v, hasFocus ->
                    it.typeface = if (hasFocus) Typeface.defaultFromStyle(Typeface.BOLD) else Typeface.defaultFromStyle(Typeface.NORMAL)
                }
            }

            codeView.findViewById<Button>(R.id.btn_dialogRight).let {
                it.text = buttonTextRight
                it.setOnClickListener {
                    val codeString = "${dialogEdit1.text}-${dialogEdit2.text}" //拿到验证码

                    Log.e("KDialogHelper", "codeString length = ${codeString.length}")
                    // An empty pair, a first field under 2 characters or a second field under 6
                    // reports an empty string and leaves the dialog open. For example, "ab" and
                    // "12345" gives "", while "ab" and "123456" reports "ab-123456" and dismisses.
                    if (codeString == "-" || dialogEdit1.text.toString().length < 2 || dialogEdit2.text.toString().length < 6) {
                        listener?.onClick(codeDialog!!, BUTTON_RIGHT, "" )
                    } else {
                        listener?.onClick(codeDialog!!,  BUTTON_RIGHT, codeString )
                        codeDialog?.dismiss()
                    }
                }
                it.setOnFocusChangeListener { v, hasFocus ->
                    it.typeface = if (hasFocus) Typeface.defaultFromStyle(Typeface.BOLD) else Typeface.defaultFromStyle(Typeface.NORMAL)
                }
            }


            codeDialog = Dialog(context, R.style.base_Theme_Dialog).apply {
                setContentView(codeView)
                setCancelable(false)
                setCanceledOnTouchOutside(false)
                show()
            }
            codeDialog?.window.let {
                it?.setGravity(Gravity.CENTER)

                it?.attributes?.width = 500
                it?.attributes?.height = WindowManager.LayoutParams.WRAP_CONTENT
                it?.attributes = it?.attributes
            }

        } catch (e: Exception) {
        }
    }


    //输入弹窗
    fun showEditDialog(
        context: Context,
        title: String = context.getString(R.string.alert_dialog_title),
        message: String = "",
        editHintText: String = "",
        defaultText: String? = "",
        buttonTextLeft: String = context.getString(R.string.alert_dialog_confirm),
        buttonTextRight: String = context.getString(R.string.alert_dialog_cancle),
        textLength: Int = 10,
        isEmoji: Boolean = false,
        listener: OnDialogButtonClickListener? = null,
        editorActionListener: TextView.OnEditorActionListener? = null,
    ) =
        CoroutineScope(Dispatchers.Main).launch {
            try {
                // Only one edit dialog is kept, so an open one is closed before its reference is
                // replaced.
                editDialog?.dismiss()

                // The filter scans the inserted range, and a single surrogate char (half of a
                // character outside the Basic Multilingual Plane, such as most emoji) rejects the
                // whole insertion by returning "" and shows a toast. Returning null keeps the
                // input unchanged.
                val emojiFilter = InputFilter { source, start, end, dest, dstart, dend ->
                    (start until end).forEach {
                        if (Character.getType(source[it]) == Character.SURROGATE.toInt()) {
                            Toast.makeText(context, context.getString(R.string.training_nonsupport_tip), Toast.LENGTH_SHORT)
                                .show()
                            return@InputFilter ""
                        }
                    }
                    return@InputFilter null
                }

                val editView = View.inflate(context, R.layout.dialog_edit_base, null)
                editView.findViewById<TextView>(R.id.dialogTitle).text = title
                editView.findViewById<TextView>(R.id.dialogMessage).text = message

                // The surrogate filter and the length limit (textLength, default 10) are both set
                // only when isEmoji is true; otherwise the field keeps the filters from its
                // layout.
                if (isEmoji) {
                    editView.findViewById<AppCompatEditText>(R.id.dialogEdit).apply {  //添加过滤
                        filters = arrayOf(emojiFilter,InputFilter.LengthFilter(textLength))
                    }
                }

                // Because the filters are set before setText, the default text also passes through
                // them.
                val editText = editView.findViewById<AppCompatEditText>(R.id.dialogEdit)?.apply {
                    hint = editHintText
                    if(!defaultText.isNullOrEmpty()){
                        setText(defaultText)
                    }
                    // editorActionListener may be null, which leaves the field without an editor
                    // action handler.
                    setOnEditorActionListener(editorActionListener)
                }!!

                editView.findViewById<Button>(R.id.dialogButtonLeft).let {
                    it.text = buttonTextLeft
                    it.setOnClickListener {
                        // Both buttons pass the current text to the listener and hide the keyboard
                        // while the field is still attached to its window, then dismiss.
                        listener?.onClick(editDialog!!,  BUTTON_LEFT, editText.text.toString() )
                        hideSoftInputFromWindow(context,editText)
                        editDialog?.dismiss()
                    }
                    it.setOnFocusChangeListener { v, hasFocus ->
                        it.typeface = if (hasFocus) Typeface.defaultFromStyle(Typeface.BOLD) else Typeface.defaultFromStyle(Typeface.NORMAL)
                    }
                }

                editView.findViewById<Button>(R.id.dialogButtonRight).let {
                    it.text = buttonTextRight
                    it.setOnClickListener {
                        listener?.onClick(editDialog!!, BUTTON_RIGHT, editText.text.toString() )
                        hideSoftInputFromWindow(context,editText)
                        editDialog?.dismiss()
                    }
                    it.setOnFocusChangeListener { v, hasFocus ->
                        it.typeface = if (hasFocus) Typeface.defaultFromStyle(Typeface.BOLD) else Typeface.defaultFromStyle(Typeface.NORMAL)
                    }
                }


                editDialog = Dialog(context, R.style.base_Theme_Dialog).apply {
                    setContentView(editView)
                    setCancelable(false)
                    setCanceledOnTouchOutside(false)
                    show()
                    // The keyboard is requested only when context is an Activity.
                    (context as? Activity)?.let { showSoftInputFromWindow(it, editText) }
                }

                editDialog?.window.let {
                    it?.setGravity(Gravity.CENTER)

                    it?.attributes?.width = 500
                    it?.attributes?.height = WindowManager.LayoutParams.WRAP_CONTENT
                    it?.attributes = it?.attributes
                }

            } catch (e: Exception) {
            }
        }




    /**
     * These are the which-button codes passed to OnDialogButtonClickListener.onClick: left is -1,
     * the note dialog's single button is 0 and right is 1.
     */
    const val BUTTON_LEFT: Int = -1
    const val BUTTON_MIDDLE: Int = 0
    const val BUTTON_RIGHT: Int = 1

    /**
     * Posts block to the main dispatcher in a new scope; the dismiss functions use it when called
     * off the main thread.
     */
    private fun launchToMain(block: () -> Unit){
        CoroutineScope(Dispatchers.Main).launch {
            block.invoke()
        }
    }

    /**
     * Focuses the field and sets the soft input mode to always visible on the window of the
     * activity passed in, not on the dialog's window.
     */
    internal fun showSoftInputFromWindow(activity: Activity, editText: AppCompatEditText?) {
        if (null != editText) {
            editText.isFocusable = true
            editText.isFocusableInTouchMode = true
            editText.requestFocus()
        }
        activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
    }

    /**
     * Hides the keyboard using the field's window token, and a null field does nothing.
     * HIDE_NOT_ALWAYS leaves in place a keyboard that was force-shown.
     */
    internal fun hideSoftInputFromWindow(context: Context, editText: AppCompatEditText?) {
        if (null != editText) {
            val inputManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.hideSoftInputFromWindow(editText.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    /**
     * A thread without a Looper gets null here, which counts as off the main thread.
     */
    private fun isOnMainThread(): Boolean {
        return Looper.myLooper() == Looper.getMainLooper()
    }
}
