/*
 * Builds, shows and dismisses the app's Android dialogs from one singleton: tip, target and medal
 * pop-ups, monthly and annual report prompts, bottom menus for sharing, maps and tracks,
 * watch-skin and track pickers, guides and a sport countdown. Most show methods follow one path:
 * inflate a layout, wire click listeners that dismiss the dialog and forward the clicked view's id
 * to a caller listener, then set the window to the full display width and either the full display
 * height or the view's natural height before show(). Many dialogs share the single dialog field,
 * while the search, medal, month, annual, keep-alive and countdown dialogs each have their own
 * field. The dismiss helpers that may run off the main thread post their work to the main
 * dispatcher.
 */
package com.velretra.beidou.watch.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.os.CountDownTimer
import android.os.Looper
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.ble.model2000.BleWatchSkinInfo2000
import com.velretra.beidou.watch.ble.model2000.TrackList2000
import com.velretra.beidou.watch.ble.response.BleWatchSkinInfo
import com.velretra.beidou.watch.ble.response.ResponseOfAllSharedTrack
import com.velretra.beidou.watch.data.model.UnreadMedal
import com.velretra.beidou.watch.helper.AnimationUtils
import com.velretra.beidou.watch.helper.GlideEngine
import com.velretra.beidou.watch.message.EventMessage
import com.velretra.common.message.KMessageCenter
import com.velretra.common.utils.ScreenUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.Locale

/**
 * As an object, every dialog field below lives for the whole process and keeps its dialog, and
 * that dialog's context, until the field is overwritten or cleared. The two report dismiss methods
 * clear their fields for this reason.
 */
object DialogManager{

    /**
     * Shared slot for the general dialogs. The tip, image tip, download progress, bottom menus,
     * pickers and guides all store their dialog here on show. Their click handlers read the field
     * when tapped, so a handler dismisses whichever dialog the field holds at that moment. It is
     * public and is also closed by dismissDialog.
     */
    var dialog : Dialog? = null
    /**
     * Separate slot for the find-watch dialog, so showing a general dialog does not replace it.
     * DialogListener reads it when the found button is pressed.
     */
    private var watchSearchDialog : Dialog? = null
    private var medalDialog : Dialog? = null
    private var monthDialog : Dialog? = null
    private var annualDialog : Dialog? = null
    private var aliveDialog : Dialog? = null
    /**
     * Timer created by showCountdownDialog and stopped by cancel(). It is used together with
     * countdownDialog.
     */
    private var countDownTimer : CountDownTimer? = null
    private var countdownDialog : Dialog? = null

    /**
     * Keyed by the 1-based current month from getMonth(). Each key maps to the resource named for
     * the month before it. In March (3) the report therefore shows ic_month_february, and in
     * January (1) it shows ic_month_december.
     */
    private val monthIconMap = mapOf(
        1 to R.mipmap.ic_month_december,
        2 to R.mipmap.ic_month_january,
        3 to R.mipmap.ic_month_february,
        4 to R.mipmap.ic_month_march,
        5 to R.mipmap.ic_month_april,
        6 to R.mipmap.ic_month_may,
        7 to R.mipmap.ic_month_june,
        8 to R.mipmap.ic_month_july,
        9 to R.mipmap.ic_month_august,
        10 to R.mipmap.ic_month_september,
        11 to R.mipmap.ic_month_october,
        12 to R.mipmap.ic_month_november)
    /**
     * dismiss当前Dialog
     **/
    fun dismissDialog() = CoroutineScope(Dispatchers.Main).launch {
        // Runs in a new coroutine on Dispatchers.Main even when the caller is already on the main
        // thread, so the dismissal is posted and runs after the current main-thread work. The
        // launched Job is the function's return value. Calling dismiss() on a dialog that is no
        // longer showing does nothing.
        dialog?.dismiss()
        dialog?.dismiss()
        dialog?.dismiss()
    }

    /**
     * <显示查找手表Dialog>
     **/
    fun showWatchSearchDialog(context: Context?) {
        // A null context returns before watchSearchDialog is touched, so an earlier search dialog
        // stays as it was.
        if (context == null){
            return
        }
        val listener = DialogListener()
        // Closes any search dialog still held before the field is replaced, so this slot never
        // leaves two search dialogs open.
        watchSearchDialog?.dismiss()
        watchSearchDialog = Dialog(context, R.style.UpdateDialog)
        val view = View.inflate(context, R.layout.dialog_watch_search, null)
        // Starts AnimationUtils' refresh animation on the search icon as soon as the view is
        // inflated, before the dialog is shown.
        AnimationUtils.refreshStartAnimation(view = view.findViewById<ImageView>(R.id.iv_find_watch))
        // DialogListener handles the found button: it cancels this dialog and posts the
        // search-start event.
        view.findViewById<TextView>(R.id.foundWatchTextView).setOnClickListener(listener)

        watchSearchDialog?.let { dialog ->
            dialog.setCancelable(false)
            dialog.setContentView(view)
            dialog.setOnCancelListener {
                dialog.window?.apply {
                    setGravity(Gravity.CENTER) //设置Dialog显示的位置
                    var attributes: WindowManager.LayoutParams = attributes
                    attributes.x = 0
                    attributes.y = 0
                    view.measure(0, 0)
                    attributes.width = view.measuredWidth //设置Dialog的宽度
                    attributes.height = view.measuredHeight //设置Dialog的高度
                    attributes.alpha = 9f
                    this.attributes = attributes
                }
            }
            dialog.show()
        }
    }

    fun dismissWatchSearchDialog(){
        // On the main thread the dialog closes at once. From any other thread the call is posted
        // through launchToMain and runs later on the main thread.
        if (isOnMainThread()){
            watchSearchDialog?.dismiss()
        }else{
            launchToMain {
                watchSearchDialog?.dismiss()
            }
        }
    }


    /**
     * <切换线程的具体实现>
     **/
    private fun launchToMain(block: () -> Unit) {
        // Each call creates a new scope on Dispatchers.Main that no lifecycle owns, so the block
        // still runs after the calling screen is gone. Dispatchers.Main posts the block rather
        // than running it inline.
        CoroutineScope(Dispatchers.Main).launch {
            block()
        }
    }

    private fun isOnMainThread(): Boolean{
        // True only when the calling thread's Looper is the main Looper. A worker thread without a
        // Looper gets null here and therefore false.
        return Looper.myLooper() == Looper.getMainLooper()
    }

    private fun unwrapContext(context: Context): Context {
        // Walks down the ContextWrapper chain until it reaches an Activity, a context that is not
        // a wrapper, or a wrapper with no base. The result may therefore be an Application or
        // another non-Activity context, which is why callers still test it with 'is Activity'.
        var ctx = context
        while (ctx !is Activity && ctx is ContextWrapper && ctx.baseContext != null) {
            ctx = ctx.baseContext
        }
        return ctx
    }

    /**
     * <获取月份>
     **/
    private fun getMonth(): Int {
        val calendar = Calendar.getInstance()
        // Calendar.MONTH is 0-based (January is 0), so adding 1 gives 1 to 12. For March, 2
        // becomes 3, which is the key used in monthIconMap.
        val calendarMonth = calendar.get(Calendar.MONTH)
        val month = calendarMonth+1
        // Logged at error level each time a sport report dialog is built, since
        // showSportRecordDialog is the only caller.
        Log.e("DialogManager","月份："+month)
        return month
    }

    /**
     * <关闭运动报告的Dialog>
     **/
    fun dismissRecordDialog(){
        try {
            // Only a dialog that is still showing is dismissed. In every case the finally block
            // clears monthDialog, so a dialog that is not showing is dropped without a dismiss
            // call.
            if (monthDialog != null && monthDialog!!.isShowing){
                // The dialog's context is unwrapped to find its Activity. Dismissal is skipped
                // when that Activity is finishing or destroyed, or when no Activity is found,
                // because that window may already be gone.
                val activity = unwrapContext(monthDialog!!.context)
                // dismiss
                activity.takeIf {
                    it is Activity && !it.isFinishing && !it.isDestroyed
                }?.apply {
                    if (isOnMainThread()){
                        monthDialog?.dismiss()
                    }else{
                        // The dialog is copied to a local first because the finally block sets
                        // monthDialog to null before the posted block runs. Reading the field
                        // inside the block would find null.
                        val recordDialog = monthDialog
                        launchToMain {
                            recordDialog?.dismiss()
                        }
                    }
                }
            }
        } catch (e: IllegalArgumentException) {
            // Dialog.dismiss throws IllegalArgumentException when its decor view is no longer
            // attached to the window manager. The exception is logged and swallowed, and the field
            // is still cleared.
            Log.e("Dialog", "monthDialog dismiss failed: ${e.message}")
        } finally {
            // 解除对context的引用
            monthDialog = null
        }
    }

    /**
     * <显示每月报告分享的Dialog>
     **/
    fun showSportRecordDialog(context: Context?,avatar:String?,name:String?,callBack: OnReportClickListener? = null) {
        if (context == null){
            return
        }
        // Any report dialog still held is dismissed before the slot is replaced.
        monthDialog?.dismiss()
        monthDialog = Dialog(context, R.style.UpdateDialog)
        val view = View.inflate(context, R.layout.dialog_sport_report, null)

        val imageView = view.findViewById<ImageView>(R.id.iv_sport_report_avatar)
        // ScreenUtils.dp2px of 30 is used as the pixel radius for all four avatar corners.
        val borderRadius = ScreenUtils.dp2px(context, 30f).toFloat()
        // While loading, Glide shows the default avatar. It then fits the image inside the view
        // with CenterInside and rounds all four corners by the same radius.
        Glide.with(context)
            .load(avatar)
            .placeholder(R.mipmap.ic_default_avatar)
            .apply(
                RequestOptions().centerInside()
                .transform(
                    CenterInside(),
                    GranularRoundedCorners(borderRadius, borderRadius, borderRadius, borderRadius)
                )
            )
            .into(imageView)

        view.findViewById<TextView>(R.id.tv_sport_report_name).text = name

        val month = getMonth()
        // For a Gregorian calendar getMonth() returns 1 to 12, all of which are map keys. The
        // January fallback applies only when the key is missing.
        view.findViewById<ImageView>(R.id.iv_sport_report_month).setImageResource(monthIconMap[month]?:R.mipmap.ic_month_january)

        // The browse and cancel buttons both close the dialog and pass their own view id. The
        // caller tells them apart by comparing that id with R.id.btn_sport_report_browse or
        // R.id.btn_sport_report_cancel.
        view.findViewById<Button>(R.id.btn_sport_report_browse).setOnClickListener {
            monthDialog?.dismiss()
            callBack?.onReportClickListener(it.id)
        }
        view.findViewById<Button>(R.id.btn_sport_report_cancel).setOnClickListener {
            monthDialog?.dismiss()
            callBack?.onReportClickListener(it.id)
        }

        monthDialog?.let { dialog ->
            dialog.setCancelable(true)
            // The back key closes it, but outside taps do not.
            dialog.setCanceledOnTouchOutside(false)
            dialog.setContentView(view)

            dialog.window?.apply {
                setGravity(Gravity.CENTER)
                var attributes: WindowManager.LayoutParams = attributes
                attributes.x = 0
                attributes.y = 0
                view.measure(0, 0)
                // Full display width and height in pixels, so the window covers the whole screen.
                attributes.width = context.resources.displayMetrics.widthPixels
                attributes.height = context.resources.displayMetrics.heightPixels
                attributes.alpha = 9f
                this.attributes = attributes
            }

            dialog.show()
        }
    }

    /**
     * <关闭年度报告的Dialog>
     **/
    fun dismissAnnualDialog(){
        try {
            // Same rules as dismissRecordDialog. The dialog is dismissed only while showing and
            // only if its Activity is still alive, and the field is always cleared.
            if (annualDialog != null && annualDialog!!.isShowing){
                val activity = unwrapContext(annualDialog!!.context)
                // dismiss
                activity.takeIf {
                    it is Activity && !it.isFinishing && !it.isDestroyed
                }?.apply {
                    if (isOnMainThread()){
                        annualDialog?.dismiss()
                    }else{
                        // Copied to a local because the finally block nulls annualDialog before
                        // the posted block runs.
                        val reportDialog = annualDialog
                        launchToMain {
                            reportDialog?.dismiss()
                        }
                    }
                }
            }
        } catch (e: IllegalArgumentException) {
            Log.e("Dialog", "annualDialog dismiss failed: ${e.message}")
        } finally {
            // 解除对context的引用
            annualDialog = null
        }
    }

    /**
     * <显示年度报告分享的Dialog>
     **/
    fun showAnnualRecordDialog(context: Context?,callBack: OnAnnualReportClickListener? = null) {
        // A null context returns and leaves annualDialog as it was.
        if (context == null){
            return
        }
        annualDialog = Dialog(context, R.style.UpdateDialog)
        val view = View.inflate(context, R.layout.dialog_annual_report, null)
        // The browse target is an ImageView and the cancel target a Button. Both dismiss the
        // dialog and report their view id to the callback.
        view.findViewById<ImageView>(R.id.iv_annual_report_browse).setOnClickListener {
            annualDialog?.dismiss()
            callBack?.onAnnualReportClickListener(it.id)
        }
        view.findViewById<Button>(R.id.btn_annual_report_cancel).setOnClickListener {
            annualDialog?.dismiss()
            callBack?.onAnnualReportClickListener(it.id)
        }
        annualDialog?.let { dialog ->
            dialog.setCancelable(true)
            // The back key closes it, but outside taps do not.
            dialog.setCanceledOnTouchOutside(false)
            dialog.setContentView(view)

            dialog.window?.apply {
                setGravity(Gravity.CENTER)
                var attributes: WindowManager.LayoutParams = attributes
                attributes.x = 0
                attributes.y = 0
                view.measure(0, 0)
                // Full-screen window, like the monthly report dialog.
                attributes.width = context.resources.displayMetrics.widthPixels
                attributes.height = context.resources.displayMetrics.heightPixels
                attributes.alpha = 9f
                this.attributes = attributes
            }

            dialog.show()
        }
    }


    /**
     * <若textView应该被展示，可以用这个方法>
     * 若要按指定时间顺序展示View，可以传递进一个View集合，并在外部按照顺序排列该View集合中View的元素
     *
     * @param textViews 可以传递多个View
     **/
    fun showTextView(vararg textViews: View){
        // Recursion ends when no views are left, so an empty call does nothing.
        if (textViews.isNotEmpty()){
            // Each call makes the first view visible and fades it from alpha 0 to 1 over 1000 ms.
            // When that fade ends, the method calls itself with the rest of the array, so the
            // views appear one after another. With three views, the first fades in over 0–1 s, the
            // second over 1–2 s and the third over 2–3 s. Views later in the array keep their
            // current visibility and alpha until their turn.
            val textView = textViews.get(0)
            textView.visibility = View.VISIBLE
            val objectAnimatorAlphaFrom0To1 =
                ObjectAnimator.ofFloat(textView, "alpha", 0f, 1f).apply {
                    duration = 1000
                }
            objectAnimatorAlphaFrom0To1.start()

            // onAnimationEnd fires only on a later frame, so adding the listener after start()
            // still catches it.
            objectAnimatorAlphaFrom0To1.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // 依次展示剩余的View
                    showTextView(*textViews.copyOfRange(1, textViews.size))
                }
            })
        }
    }

    /**
     * <显示提示框>
     **/
    fun showTipDialog(context: Context?, message: String = "") {
        if (context == null){
            return
        }
        // 创建对话框
        dialog?.dismiss()
        // The dialog previously held by the shared slot was dismissed just before, so only the new
        // tip remains from this slot.
        dialog = Dialog(context, R.style.UpdateDialog)
        val view = View.inflate(context, R.layout.dialog_tip, null)
        // An empty message, the default, leaves the tip text blank.
        view.findViewById<TextView>(R.id.tv_dialog_tip).text = message
        // The close icon dismisses through the shared field, not through the local dialog.
        view.findViewById<ImageView>(R.id.iv_dialog_close).setOnClickListener {
            dialog?.dismiss()
        }

        // 配置对话框
        dialog?.let { dialog ->
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(false)
            dialog.setContentView(view)

            dialog.window?.apply {
                setGravity(Gravity.CENTER)
                val attributes: WindowManager.LayoutParams = attributes
                attributes.x = 0
                attributes.y = 0
                view.measure(0, 0)
                attributes.width = context.resources.displayMetrics.widthPixels
                // The height comes from view.measure(0, 0). A spec of 0 means UNSPECIFIED with
                // size 0, so measuredHeight is the content's natural height with no parent limit.
                // The width is the full display width.
                attributes.height = view.measuredHeight
                attributes.alpha = 9f
                this.attributes = attributes
            }

            // 显示对话框
            dialog.show()
        }
    }

    /**
     * <带图片提示框>
     **/
    fun showImageTipDialog(context: Context?, message: String = "", imgId : Int = R.mipmap.ic_target_step,callBack: OnOKClickListener? = null) {
        if (context == null){
            return
        }
        // 创建对话框
        dialog?.dismiss()
        // The shared slot is replaced here after the dialog it held has been dismissed.
        dialog = Dialog(context, R.style.UpdateDialog)
        val view = View.inflate(context, R.layout.dialog_target_tip, null)

        view.findViewById<ImageView>(R.id.iv_target_get_type).setImageResource(imgId)
        // R.string.target_get is used as a format string with the message as its only argument.
        view.findViewById<TextView>(R.id.iv_target_get_value).text = String.format(context.getString(R.string.target_get),message)

        val constraintImage = view.findViewById<ConstraintLayout>(R.id.constraint_target_image)
        val constraintTip = view.findViewById<ConstraintLayout>(R.id.constraint_target_tip)
        val button = view.findViewById<Button>(R.id.btn_dialog_target_get)
        // The image block, tip block and button fade in one after another through showTextView,
        // one second each, three seconds in total.
        val textViews = arrayOf(constraintImage,constraintTip,button)
        showTextView(*textViews)

        val ivIcon = view.findViewById<ImageView>(R.id.iv_target_get_frame)
        // Starts AnimationUtils' refresh animation on the frame icon. The OK button stops it with
        // refreshIconStopAnimation before running the callback.
        AnimationUtils.refreshStartAnimation(view = ivIcon)

        view.findViewById<Button>(R.id.btn_dialog_target_get).setOnClickListener {
            // Dismisses first, then stops the frame animation, then runs the callback.
            dialog?.dismiss()
            AnimationUtils.refreshIconStopAnimation(ivIcon)
            callBack?.onOKClickListener()
        }

        // 配置对话框
        dialog?.let { dialog ->
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(false)
            dialog.setContentView(view)

            dialog.window?.apply {
                setGravity(Gravity.CENTER)
                val attributes: WindowManager.LayoutParams = attributes
                attributes.x = 0
                attributes.y = 0
                view.measure(0, 0)
                attributes.width = context.resources.displayMetrics.widthPixels
                // Full-screen window so the target animation covers the screen.
                attributes.height = context.resources.displayMetrics.heightPixels
                attributes.alpha = 9f
                this.attributes = attributes
            }

            // 显示对话框
            dialog.show()
        }
    }

    /**
     * <奖牌闪光灯效果>
     **/
    fun lightShow(lightView : View){
        // Makes the view visible and loops a 4-second glow: fade in over 2000 ms, fade out over
        // 2000 ms, then start again.
        lightView.visibility = View.VISIBLE
        val alpha1 = ObjectAnimator.ofFloat(lightView,"alpha",0f,1f).also {
            it.duration = 2000
        }

        val alpha2 = ObjectAnimator.ofFloat(lightView,"alpha",1f,0f).also {
            it.duration = 2000
        }

        // playSequentially starts the fade-out only after the fade-in ends.
        val animatorSet = AnimatorSet().also {
            it.playSequentially(alpha1,alpha2)
        }

        animatorSet.addListener(object : AnimatorListenerAdapter() {
            // Restarts the set each time it ends while the view is still attached. The loop stops
            // on its own once the dialog closes and the view leaves the window. If the view is not
            // attached when the first cycle ends, only that one cycle plays.
            override fun onAnimationEnd(animation: Animator) {
                // 循环播放闪光动画
                if (lightView.isAttachedToWindow) animatorSet.start()
            }
        })

        animatorSet.start()
    }

    /**
     * <关闭奖牌Dialog>
     **/
    fun dismissMedalsDialog(){
        // On the main thread the medal dialog closes at once. From other threads the dismiss is
        // posted to the main dispatcher.
        if (isOnMainThread()){
            medalDialog?.dismiss()
        }else{
            launchToMain {
                medalDialog?.dismiss()
            }
        }
    }

    /**
     * <显示奖牌弹框>
     **/
    fun showMedalsTipDialog(context: Context?,medalInfo: List<UnreadMedal>?,callBack: OnOKClickListener? = null) {
        // A null context or null list returns early. A non-null list must hold at least one medal,
        // because entry 0 is read without a size check.
        if (context == null || medalInfo == null){
            return
        }
        // 创建对话框
        medalDialog?.dismiss()
        // Any medal dialog still held is dismissed above before this one replaces it.
        medalDialog = Dialog(context, R.style.UpdateDialog)

        // index is the position of the medal on screen, and x is the rawX of the last ACTION_DOWN.
        // Both are captured by the touch and click lambdas below, so the swipe and the button move
        // through one shared position.
        var index = 0

        val size = medalInfo.size

        var x = 0f

        val view = View.inflate(context, R.layout.dialog_medal_tip, null)

        val lightLeft = view.findViewById<View>(R.id.iv_medals_light_left)
        // Both side glows loop through lightShow until the dialog's view is detached.
        lightShow(lightLeft)

        val lightRight = view.findViewById<View>(R.id.iv_medals_light_right)
        lightShow(lightRight)

        // GlideEngine loads the first medal's picture into the medal image.
        GlideEngine.createGlideEngine().loadImage(context,medalInfo[index].picture,view.findViewById<ImageView>(R.id.iv_medals))

        // Text is chosen by the default locale's language code. "zh" uses the base fields, "ja"
        // uses the Ja fields and every other language uses the En fields. The swipe and button
        // paths below repeat the same three-way choice.
        val language = Locale.getDefault().language
        if (language == "zh"){
            view.findViewById<TextView>(R.id.iv_medals_name).text = medalInfo[index].medalName
            view.findViewById<TextView>(R.id.iv_medals_describe).text = medalInfo[index].medalDescription
        }
        else if (language == "ja"){
            view.findViewById<TextView>(R.id.iv_medals_name).text = medalInfo[index].medalNameJa
            view.findViewById<TextView>(R.id.iv_medals_describe).text = medalInfo[index].medalDescriptionJa
        }
        else {
            view.findViewById<TextView>(R.id.iv_medals_name).text = medalInfo[index].medalNameEn
            view.findViewById<TextView>(R.id.iv_medals_describe).text = medalInfo[index].medalDescriptionEn
        }

        // A single medal gets the plain accept label. Otherwise accept_medal_tip2 receives the
        // 1-based position and the total, for example 1 and 3 for the first of three medals.
        if (size == 1){
            view.findViewById<Button>(R.id.btn_medal_next).text = context.getString(R.string.accept_medal_tip)
        }else{
            view.findViewById<Button>(R.id.btn_medal_next).text = String.format(context.getString(R.string.accept_medal_tip2),index+1,size)
        }

        view.findViewById<ConstraintLayout>(R.id.constraint_medals).also {
            // Horizontal swipe detection on the medal area. Only a leftward move of more than 150
            // px between finger down and finger up counts.
            it.setOnTouchListener { _, event ->
                when(event.action){
                    MotionEvent.ACTION_DOWN -> {
                        // The screen-relative rawX is stored, so the distance stays correct even
                        // if the view itself moves during the gesture.
                        x = event.rawX
                    }

                    MotionEvent.ACTION_UP -> {
                        val mx = event.rawX
                        // x - mx is the leftward distance. Down at 600 and up at 400 gives 200,
                        // which advances. Up at 500 gives 100, which is ignored. Any rightward
                        // move is negative and is also ignored.
                        if (x-mx > 150){ // 向左滑动切换到下一枚奖牌
                            // If a medal is left, index moves forward and the picture, name,
                            // description and button label are refreshed. A qualifying swipe on
                            // the last medal dismisses the dialog instead.
                            if (size > index+1){
                                index++
                                GlideEngine.createGlideEngine().loadImage(context,medalInfo[index].picture,view.findViewById<ImageView>(R.id.iv_medals))

                                val language = Locale.getDefault().language
                                if (language == "zh"){
                                    view.findViewById<TextView>(R.id.iv_medals_name).text = medalInfo[index].medalName
                                    view.findViewById<TextView>(R.id.iv_medals_describe).text = medalInfo[index].medalDescription
                                }
                                else if (language == "ja"){
                                    view.findViewById<TextView>(R.id.iv_medals_name).text = medalInfo[index].medalNameJa
                                    view.findViewById<TextView>(R.id.iv_medals_describe).text = medalInfo[index].medalDescriptionJa
                                }
                                else {
                                    view.findViewById<TextView>(R.id.iv_medals_name).text = medalInfo[index].medalNameEn
                                    view.findViewById<TextView>(R.id.iv_medals_describe).text = medalInfo[index].medalDescriptionEn
                                }

                                // On reaching the last medal, where index + 1 equals size (for
                                // example index 2 of size 3), the label switches to the plain
                                // accept text.
                                if (size == index+1){
                                    view.findViewById<Button>(R.id.btn_medal_next).text = context.getString(R.string.accept_medal_tip)
                                }else{
                                    view.findViewById<Button>(R.id.btn_medal_next).text = String.format(context.getString(R.string.accept_medal_tip2),index+1,size)
                                }
                            }else{
                                medalDialog?.dismiss()
                            }
                        }
                    }
                    else ->{

                    }
                }
                // Returning true consumes every event, including ACTION_DOWN. Without that, this
                // view would not receive the following ACTION_UP, and the swipe would never be
                // detected.
                true
            }
        }

        view.findViewById<Button>(R.id.btn_medal_next).setOnClickListener {
            // Same advance-or-dismiss rule as the swipe. With three medals, presses 1 and 2 move
            // to medals 2 and 3, and press 3 dismisses.
            if (size > index+1){
                index++
                GlideEngine.createGlideEngine().loadImage(context,medalInfo[index].picture,view.findViewById<ImageView>(R.id.iv_medals))
                val language = Locale.getDefault().language
                if (language == "zh"){
                    view.findViewById<TextView>(R.id.iv_medals_name).text = medalInfo[index].medalName
                    view.findViewById<TextView>(R.id.iv_medals_describe).text = medalInfo[index].medalDescription
                }
                else if (language == "ja"){
                    view.findViewById<TextView>(R.id.iv_medals_name).text = medalInfo[index].medalNameJa
                    view.findViewById<TextView>(R.id.iv_medals_describe).text = medalInfo[index].medalDescriptionJa
                }
                else {
                    view.findViewById<TextView>(R.id.iv_medals_name).text = medalInfo[index].medalNameEn
                    view.findViewById<TextView>(R.id.iv_medals_describe).text = medalInfo[index].medalDescriptionEn
                }

                if (size == index+1){
                   view.findViewById<Button>(R.id.btn_medal_next).text = context.getString(R.string.accept_medal_tip)
                }else{
                    view.findViewById<Button>(R.id.btn_medal_next).text = String.format(context.getString(R.string.accept_medal_tip2),index+1,size)
                }
            }else{
                medalDialog?.dismiss()
            }

           // The callback runs on every press, not only the one that dismisses, so callers get one
           // call per press.
           callBack?.onOKClickListener()
        }

        // 配置对话框
        medalDialog?.let { dialog ->
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(false)
            dialog.setContentView(view)

            dialog.window?.apply {
                setGravity(Gravity.CENTER)
                val attributes: WindowManager.LayoutParams = attributes
                attributes.x = 0
                attributes.y = 0
                view.measure(0, 0)
                attributes.width = context.resources.displayMetrics.widthPixels
                attributes.height = context.resources.displayMetrics.heightPixels
                attributes.alpha = 9f
                this.attributes = attributes
            }

            // 显示对话框
            dialog.show()
        }
    }
    /**
     * Returns the shared dialog so the caller can keep it and dismiss it when the download ends.
     * Returns null for a null context.
     */
    fun showDownloadProgressDialog(context: Context?): Dialog? {
        if (context == null){
            return null
        }
        // 创建对话框
        dialog = Dialog(context, R.style.UpdateDialog)
        val view = View.inflate(context, R.layout.dialog_download_to_watch, null)


        dialog?.apply {
            // Not cancelable, so the back key and outside taps do nothing. The dialog stays until
            // code dismisses it.
            setCancelable(false)
            setContentView(view)
            setOnCancelListener {
                window?.apply {
                    setGravity(Gravity.CENTER) //设置Dialog显示的位置
                    val attributes: WindowManager.LayoutParams = attributes
                    attributes.x = 0
                    attributes.y = 0
                    view.measure(0, 0)
                    attributes.width = view.measuredWidth //设置Dialog的宽度
                    attributes.height = view.measuredHeight //设置Dialog的高度
                    attributes.alpha = 9f
                    this.attributes = attributes
                    setFlags(
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    )
                }
            }
            show()
            // FLAG_NOT_FOCUSABLE is cleared after show(), so the window can take focus and key
            // events.
            window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        }

        return dialog

    }

    /**
     * Bottom-sheet picker for BleWatchSkinInfo items. Returns the dialog, or null for a null
     * context or an empty list.
     */
    fun showWatchSkinReplaceDialog(
        context: Context?,
        list : List<BleWatchSkinInfo>,
        onSkinReplaceButtonClickListener: OnSkinReplaceButtonClickListener? = null,
    ) : Dialog?{
        if (context == null){
            return null
        }

        // An empty list returns null before the shared slot is touched.
        if (list.isEmpty()){
            return null
        }
        // 创建对话框
        dialog = Dialog(context ,R.style.BottomMenuDialog)
        val view = View.inflate(context, R.layout.dialog_watch_skin_replace, null)
        val skinSelectRecyclerView: RecyclerView = view.findViewById(R.id.skinSelectRecyclerView)
        val skinSelectAdapter = SkinReplaceAdapter()
        skinSelectAdapter.setList(list)
        // The first skin is preselected, so confirm works without any tap.
        skinSelectAdapter.selectedItem = list.first()
        // A tap stores that entry as the selection and redraws every row with
        // notifyDataSetChanged. The previously highlighted row must also be rebound to lose its
        // highlight.
        skinSelectAdapter.setOnItemClickListener { _, _, position ->
            skinSelectAdapter.selectedItem = list[position]
            skinSelectAdapter.notifyDataSetChanged()
        }
        // Three columns of skin thumbnails.
        val layoutManager = GridLayoutManager(context, 3)
        skinSelectRecyclerView.layoutManager = layoutManager
        skinSelectRecyclerView.adapter = skinSelectAdapter
        view.findViewById<Button>(R.id.confirmButton).setOnClickListener {
            // selectedItem starts as list.first(), and taps only replace it with another entry.
            // The toast branch is therefore reached only if other code clears selectedItem.
            if (skinSelectAdapter.selectedItem != null) {
                // The dialog is dismissed before the callback. If the callback stores a new dialog
                // in the shared slot, this handler has already finished with the field and does
                // not close the new dialog.
                dialog?.dismiss()
                onSkinReplaceButtonClickListener?.onReplaceSkinClick(skinSelectAdapter.selectedItem!!)
            } else {
                Toast.makeText(context, context.getString(R.string.watch_skin_erase_tips_2), Toast.LENGTH_SHORT).show()
            }
        }

        view.findViewById<ImageView>(R.id.iv_replace_skin_close).setOnClickListener {
            dialog?.dismiss()
        }

        // 配置对话框
        dialog?.let { dialog ->
            dialog.setCancelable(true)
            // Bottom sheet: the back key and outside taps both close it.
            dialog.setCanceledOnTouchOutside(true)
            dialog.setContentView(view)

            dialog.window?.apply {
                // Pinned to the bottom at full display width and the view's natural height.
                setGravity(Gravity.BOTTOM)
                val attributes: WindowManager.LayoutParams = attributes
                attributes.x = 0
                attributes.y = 0
                view.measure(0, 0)
                attributes.width = context.resources.displayMetrics.widthPixels
                attributes.height = view.measuredHeight
                attributes.alpha = 9f
                this.attributes = attributes
            }

            // 显示对话框
            dialog.show()
        }
        return dialog
    }

    /**
     * Same flow as showWatchSkinReplaceDialog, for BleWatchSkinInfo2000 items. It uses
     * SkinReplaceAdapter2000, the 2000 callback and the same layout.
     */
    fun showWatchSkinReplaceDialog2000(
        context: Context?,
        list : List<BleWatchSkinInfo2000>,
        onSkinReplaceButtonClickListener: OnSkinReplace2000ButtonClickListener? = null,
    ) : Dialog?{
        if (context == null){
            return null
        }
        // An empty list returns null before the shared slot is touched.
        if (list.size == 0){
            return null
        }

        // 创建对话框
        dialog = Dialog(context ,R.style.BottomMenuDialog)
        val view = View.inflate(context, R.layout.dialog_watch_skin_replace, null)
        val skinSelectRecyclerView: RecyclerView = view.findViewById(R.id.skinSelectRecyclerView)
        val skinSelectAdapter = SkinReplaceAdapter2000()
        skinSelectAdapter.setList(list)
        // Preselects the first skin, as in the other picker.
        skinSelectAdapter.selectedItem = list.first()
        skinSelectAdapter.setOnItemClickListener { _, _, position ->
            skinSelectAdapter.selectedItem = list[position]
            skinSelectAdapter.notifyDataSetChanged()
        }
        val layoutManager = GridLayoutManager(context, 3)
        skinSelectRecyclerView.layoutManager = layoutManager
        skinSelectRecyclerView.adapter = skinSelectAdapter
        view.findViewById<Button>(R.id.confirmButton).setOnClickListener {
            if (skinSelectAdapter.selectedItem != null) {
                dialog?.dismiss()
                onSkinReplaceButtonClickListener?.onReplaceSkinClick(skinSelectAdapter.selectedItem!!)
            } else {
                Toast.makeText(context, context.getString(R.string.watch_skin_erase_tips_2), Toast.LENGTH_SHORT).show()
            }
        }

        view.findViewById<ImageView>(R.id.iv_replace_skin_close).setOnClickListener {
            dialog?.dismiss()
        }

        // 配置对话框
        dialog?.let { dialog ->
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(true)
            dialog.setContentView(view)

            dialog.window?.apply {
                setGravity(Gravity.BOTTOM)
                val attributes: WindowManager.LayoutParams = attributes
                attributes.x = 0
                attributes.y = 0
                view.measure(0, 0)
                attributes.width = context.resources.displayMetrics.widthPixels
                attributes.height = view.measuredHeight
                attributes.alpha = 9f
                this.attributes = attributes
            }

            // 显示对话框
            dialog.show()
        }
        return dialog
    }


    /**
     * Two-option bottom menu whose texts come from the caller.
     */
    fun showMoreDialog(
        context: Context?,
        message1 : String = "",
        message2 : String = "",
        btnMessage:String = "",
        onMoreItemClickListener: OnMoreItemClickListener? = null,
    ) : Dialog?{
        if (context == null){
            return null
        }
        // 创建对话框
        dialog = Dialog(context ,R.style.BottomMenuDialog)
        val view = View.inflate(context, R.layout.dialog_more, null)
        // message1 and message2 fill the two option rows, and btnMessage fills the cancel row. The
        // empty defaults leave them blank.
        view.findViewById<TextView>(R.id.tv_dialog_more_message1).text = message1
        view.findViewById<TextView>(R.id.tv_dialog_more_message2).text = message2
        view.findViewById<TextView>(R.id.btn_dialog_more_cancel).text = btnMessage

        // The option rows report their own view id before dismissing, so the caller tells them
        // apart by id. The cancel row only dismisses.
        view.findViewById<TextView>(R.id.tv_dialog_more_message1).setOnClickListener {
            onMoreItemClickListener?.onMoreItemClick(it.id)
            dialog?.dismiss()
        }

        view.findViewById<TextView>(R.id.tv_dialog_more_message2).setOnClickListener {
            onMoreItemClickListener?.onMoreItemClick(it.id)
            dialog?.dismiss()
        }

        view.findViewById<TextView>(R.id.btn_dialog_more_cancel).setOnClickListener {
            dialog?.dismiss()
        }

        // 配置对话框
        dialog?.let { dialog ->
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(true)
            dialog.setContentView(view)

            dialog.window?.apply {
                setGravity(Gravity.BOTTOM)
                val attributes: WindowManager.LayoutParams = attributes
                attributes.x = 0
                attributes.y = 0
                view.measure(0, 0)
                attributes.width = context.resources.displayMetrics.widthPixels
                attributes.height = view.measuredHeight
                attributes.alpha = 9f
                this.attributes = attributes
            }

            // 显示对话框
            dialog.show()
        }
        return dialog
    }

    /**
     * Bottom menu with three add options. Returns the dialog, or null for a null context.
     */
    fun showAddCloudLocusDialog(
        context: Context?,
        onAddCloudLocusItemClickListener: OnAddCloudLocusItemClickListener? = null,
    ) : Dialog?{
        if (context == null){
            return null
        }
        // 创建对话框
        dialog = Dialog(context ,R.style.BottomMenuDialog)
        val view = View.inflate(context, R.layout.dialog_add_cloud_locus, null)

        // The deselect row only closes the menu and reports nothing.
        view.findViewById<LinearLayout>(R.id.linear_deselect).setOnClickListener {
            dialog?.dismiss()
        }

        // Each option reports its view id first and then dismisses, so the listener runs while the
        // dialog is still showing.
        view.findViewById<ConstraintLayout>(R.id.constraint_import_file).setOnClickListener {
            onAddCloudLocusItemClickListener?.onAddCloudLocusItemClick(it.id)
            dialog?.dismiss()
        }

        view.findViewById<ConstraintLayout>(R.id.constraint_self_define).setOnClickListener {
            onAddCloudLocusItemClickListener?.onAddCloudLocusItemClick(it.id)
            dialog?.dismiss()
        }

        view.findViewById<ConstraintLayout>(R.id.constraint_sport_record).setOnClickListener {
            onAddCloudLocusItemClickListener?.onAddCloudLocusItemClick(it.id)
            dialog?.dismiss()
        }

        // 配置对话框
        dialog?.let { dialog ->
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(true)
            dialog.setContentView(view)

            dialog.window?.apply {
                setGravity(Gravity.BOTTOM)
                val attributes: WindowManager.LayoutParams = attributes
                attributes.x = 0
                attributes.y = 0
                view.measure(0, 0)
                attributes.width = context.resources.displayMetrics.widthPixels
                attributes.height = view.measuredHeight
                attributes.alpha = 9f
                this.attributes = attributes
            }

            // 显示对话框
            dialog.show()
        }
        return dialog
    }

    fun showSelectMapDialog(
        context: Context?,
        onSelectMapItemClickListener: OnSelectMapItemClickListener? = null,
    ) : Dialog?{
        if (context == null){
            return null
        }
        // 创建对话框
        dialog = Dialog(context ,R.style.BottomMenuDialog)
        val view = View.inflate(context, R.layout.dialog_select_map, null)
        // Each map row reports its id, R.id.tv_autonavi or R.id.tv_baidu_map, then closes the
        // menu. Cancel only closes it.
        view.findViewById<TextView>(R.id.tv_autonavi).setOnClickListener {
            onSelectMapItemClickListener?.onSelectMapItemClick(it.id)
            dialog?.dismiss()
        }

        view.findViewById<TextView>(R.id.tv_baidu_map).setOnClickListener {
            onSelectMapItemClickListener?.onSelectMapItemClick(it.id)
            dialog?.dismiss()
        }

        view.findViewById<TextView>(R.id.btn_cancel_select).setOnClickListener {
            dialog?.dismiss()
        }

        // 配置对话框
        dialog?.let { dialog ->
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(true)
            dialog.setContentView(view)

            dialog.window?.apply {
                setGravity(Gravity.BOTTOM)
                val attributes: WindowManager.LayoutParams = attributes
                attributes.x = 0
                attributes.y = 0
                view.measure(0, 0)
                attributes.width = context.resources.displayMetrics.widthPixels
                attributes.height = view.measuredHeight
                attributes.alpha = 9f
                this.attributes = attributes
            }

            // 显示对话框
            dialog.show()
        }
        return dialog
    }

    /**
     * <关闭保持后台运行的授权弹框>
     **/
    fun dismissAliveDialog(){
        // On the main thread the keep-alive dialog closes at once. From other threads the dismiss
        // is posted to the main dispatcher.
        if (isOnMainThread()){
            aliveDialog?.dismiss()
        }else{
            launchToMain {
                aliveDialog?.dismiss()
            }
        }
    }

    /**
     * <显示需要用户授权的弹框>
     **/
    fun showKeepAliveDialog(
        context: Context?,
        onKeepAliveItemClickListener: OnKeepAliveItemClickListener? = null,
    ) {
        if (context == null){
            return
        }
        // aliveDialog is set here, and dismissAliveDialog closes whichever dialog the field holds
        // at that time.
        aliveDialog = Dialog(context, R.style.UpdateDialog)
        val view = View.inflate(context, R.layout.dialog_keep_alive, null)

        // Both the set and ignore buttons report their id and then close the dialog, so the
        // listener decides what each choice means.
        view.findViewById<Button>(R.id.btn_keep_alive_set).setOnClickListener {
            onKeepAliveItemClickListener?.onKeepAliveItemClick(it.id)
            aliveDialog?.dismiss()
        }
        view.findViewById<Button>(R.id.btn_ignore_keep_alive).setOnClickListener {
            onKeepAliveItemClickListener?.onKeepAliveItemClick(it.id)
            aliveDialog?.dismiss()
        }

        // 配置对话框
        aliveDialog?.let { dialog ->
            dialog.setCancelable(true)
            // The back key closes it, but outside taps do not.
            dialog.setCanceledOnTouchOutside(false)
            dialog.setContentView(view)

            dialog.window?.apply {
                setGravity(Gravity.CENTER)
                val attributes: WindowManager.LayoutParams = attributes
                attributes.x = 0
                attributes.y = 0
                view.measure(0, 0)
                attributes.width = context.resources.displayMetrics.widthPixels
                attributes.height = view.measuredHeight
                attributes.alpha = 9f
                this.attributes = attributes
            }

            // 显示对话框
            dialog.show()
        }
    }

    /**
     * <每月报告分享的Dialog>
     **/
    fun showReportShareDialog(
        context: Context?,
        onReportShareItemClickListener: OnReportShareItemClickListener? = null,
    ) : Dialog? {
        if (context == null){
            return null
        }
        // Share menu for the monthly report. Returns the dialog, or null for a null context.
        dialog = Dialog(context ,R.style.BottomMenuDialog)
        val view = View.inflate(context, R.layout.dialog_sport_record_share, null)
        // Every share target reports its own view id and then closes the menu.
        view.findViewById<TextView>(R.id.tv_record_QQ).setOnClickListener {
            onReportShareItemClickListener?.onReportShareItemClick(it.id)
            dialog?.dismiss()
        }

        view.findViewById<TextView>(R.id.tv_record_QQ_space).setOnClickListener{
            onReportShareItemClickListener?.onReportShareItemClick(it.id)
            dialog?.dismiss()
        }

        view.findViewById<TextView>(R.id.tv_track_wechat).setOnClickListener{
            onReportShareItemClickListener?.onReportShareItemClick(it.id)
            dialog?.dismiss()
        }

        view.findViewById<TextView>(R.id.tv_record_wechat_friends).setOnClickListener{
            onReportShareItemClickListener?.onReportShareItemClick(it.id)
            dialog?.dismiss()
        }

        view.findViewById<TextView>(R.id.tv_track_save).setOnClickListener{
            onReportShareItemClickListener?.onReportShareItemClick(it.id)
            dialog?.dismiss()
        }
        // The cancel button also reports its id to the listener before closing, so the listener is
        // called for every way this menu can close by button.
        view.findViewById<Button>(R.id.btn_sport_record_cancel).setOnClickListener {
            onReportShareItemClickListener?.onReportShareItemClick(it.id)
            dialog?.dismiss()
        }

        // 配置对话框
        dialog?.let { dialog ->
            dialog.setCancelable(false)
            // With cancelable off, the back key and outside taps do nothing. The menu ends through
            // one of its six buttons or through dismissDialog.
            dialog.setCanceledOnTouchOutside(false)
            dialog.setContentView(view)
            dialog.window?.apply {
                setGravity(Gravity.BOTTOM)
                val attributes: WindowManager.LayoutParams = attributes
                attributes.x = 0
                attributes.y = 0
                view.measure(0, 0)
                attributes.width = context.resources.displayMetrics.widthPixels
                attributes.height = view.measuredHeight
                attributes.alpha = 9f
                this.attributes = attributes
            }

            // 显示对话框
            dialog.show()
        }
        return dialog
    }

    /**
     * Share menu for a track video with four options. Each option reports its id and closes the
     * menu. There is no cancel button, but the back key and outside taps close it.
     */
    fun showMP4ShareDialog(
        context: Context?,
        onReportShareItemClickListener: OnReportShareItemClickListener? = null,
    ) : Dialog?{
        if (context == null){
            return null
        }
        // 创建对话框
        dialog = Dialog(context ,R.style.BottomMenuDialog)
        val view = View.inflate(context, R.layout.dialog_sport_track_share, null)
        view.findViewById<TextView>(R.id.tv_track_wechat_friends).setOnClickListener {
            onReportShareItemClickListener?.onReportShareItemClick(it.id)
            dialog?.dismiss()
        }

        view.findViewById<TextView>(R.id.tv_track_wechat).setOnClickListener {
            onReportShareItemClickListener?.onReportShareItemClick(it.id)
            dialog?.dismiss()
        }

        view.findViewById<TextView>(R.id.tv_track_save).setOnClickListener {
            onReportShareItemClickListener?.onReportShareItemClick(it.id)
            dialog?.dismiss()
        }

        view.findViewById<TextView>(R.id.tv_track_more).setOnClickListener {
            onReportShareItemClickListener?.onReportShareItemClick(it.id)
            dialog?.dismiss()
        }

        // 配置对话框
        dialog?.let { dialog ->
            dialog.setCancelable(true)
            // Both back and outside taps close this share menu.
            dialog.setCanceledOnTouchOutside(true)
            dialog.setContentView(view)

            dialog.window?.apply {
                setGravity(Gravity.BOTTOM)
                val attributes: WindowManager.LayoutParams = attributes
                attributes.x = 0
                attributes.y = 0
                view.measure(0, 0)
                attributes.width = context.resources.displayMetrics.widthPixels
                attributes.height = view.measuredHeight
                attributes.alpha = 9f
                this.attributes = attributes
            }

            // 显示对话框
            dialog.show()
        }
        return dialog
    }

    fun showMapSwitchDialog(
        context: Context?,
        type: Int,
        onSwitchMapItemClickListener: OnSwitchMapItemClickListener? = null,
    ) : Dialog? {
        if (context == null){
            return null
        }
        // 创建对话框
        dialog = Dialog(context, R.style.BottomMenuDialog)
        val view = View.inflate(context, R.layout.dialog_switch_map, null)

        // type chooses which check mark shows: 0 is privacy, 1 is standard and 2 is satellite. Any
        // other value leaves all three marks with the visibility set in the layout.
        when(type){
            0 -> {
                view.findViewById<ImageView>(R.id.iv_map_privacy_selected).visibility = View.VISIBLE
                view.findViewById<ImageView>(R.id.iv_map_standard_selected).visibility = View.GONE
                view.findViewById<ImageView>(R.id.iv_map_satellite_selected).visibility = View.GONE
            }
            1 -> {
                view.findViewById<ImageView>(R.id.iv_map_privacy_selected).visibility = View.GONE
                view.findViewById<ImageView>(R.id.iv_map_standard_selected).visibility = View.VISIBLE
                view.findViewById<ImageView>(R.id.iv_map_satellite_selected).visibility = View.GONE
            }
            2 -> {
                view.findViewById<ImageView>(R.id.iv_map_privacy_selected).visibility = View.GONE
                view.findViewById<ImageView>(R.id.iv_map_standard_selected).visibility = View.GONE
                view.findViewById<ImageView>(R.id.iv_map_satellite_selected).visibility = View.VISIBLE
            }
        }

        // Each map row reports its id, moves the check mark to itself and closes the dialog.
        view.findViewById<ConstraintLayout>(R.id.constraint_map_privacy).setOnClickListener {
            onSwitchMapItemClickListener?.onSwitchMapItemClick(it.id)
            view.findViewById<ImageView>(R.id.iv_map_privacy_selected).visibility = View.VISIBLE
            view.findViewById<ImageView>(R.id.iv_map_standard_selected).visibility = View.GONE
            view.findViewById<ImageView>(R.id.iv_map_satellite_selected).visibility = View.GONE
            dialog?.dismiss()

        }

        view.findViewById<ConstraintLayout>(R.id.constraint_map_standard).setOnClickListener  {
            onSwitchMapItemClickListener?.onSwitchMapItemClick(it.id)
            view.findViewById<ImageView>(R.id.iv_map_privacy_selected).visibility = View.GONE
            view.findViewById<ImageView>(R.id.iv_map_standard_selected).visibility = View.VISIBLE
            view.findViewById<ImageView>(R.id.iv_map_satellite_selected).visibility = View.GONE
            dialog?.dismiss()
        }

        view.findViewById<ConstraintLayout>(R.id.constraint_map_satellite).setOnClickListener  {
            onSwitchMapItemClickListener?.onSwitchMapItemClick(it.id)
            view.findViewById<ImageView>(R.id.iv_map_privacy_selected).visibility = View.GONE
            view.findViewById<ImageView>(R.id.iv_map_standard_selected).visibility = View.GONE
            view.findViewById<ImageView>(R.id.iv_map_satellite_selected).visibility = View.VISIBLE
            dialog?.dismiss()
        }

        // Cancel closes the dialog without calling the listener.
        view.findViewById<Button>(R.id.btn_sport_map_switch_cancel).setOnClickListener {
            dialog?.dismiss()
        }

        // 配置对话框
        dialog?.apply {
            // The back key and outside taps are off. The dialog ends through a map row, the cancel
            // button or dismissDialog.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            setContentView(view)

            window?.apply {
                setGravity(Gravity.BOTTOM)
                val attributes: WindowManager.LayoutParams = attributes
                attributes.x = 0
                attributes.y = 0
                view.measure(0, 0)
                attributes.width = context.resources.displayMetrics.widthPixels
                attributes.height = view.measuredHeight
                attributes.alpha = 9f
                this.attributes = attributes
            }

            // 显示对话框
            show()
        }
        return dialog
    }


    /**
     * Sport-detail menu with eight actions and a cancel row. Returns the dialog, or null for a
     * null context.
     */
    fun showShareDialog(
        context: Context?,
        onShareItemClickListener: OnShareItemClickListener? = null,
    ): Dialog? {
        if (context == null){
            return null
        }
        // 创建对话框
        dialog = Dialog(context, R.style.BottomMenuDialog)
        val view = View.inflate(context, R.layout.dialog_sport_detail_share, null)
        // Every action row, including delete and public, reports its own view id before closing,
        // so the listener switches on that id.
        view.findViewById<TextView>(R.id.tvSportDetailShareQQ).setOnClickListener {
            onShareItemClickListener?.onShareItemClick(it.id)
            dialog?.dismiss()
        }

        view.findViewById<TextView>(R.id.tvSportDetailShareQQSpace).setOnClickListener {
            onShareItemClickListener?.onShareItemClick(it.id)
            dialog?.dismiss()
        }

        view.findViewById<TextView>(R.id.tvSportDetailShareWechat).setOnClickListener {
            onShareItemClickListener?.onShareItemClick(it.id)
            dialog?.dismiss()
        }

        view.findViewById<TextView>(R.id.tvSportDetailShareWechatFriends).setOnClickListener {
            onShareItemClickListener?.onShareItemClick(it.id)
            dialog?.dismiss()
        }

        view.findViewById<TextView>(R.id.tvSportDetailShareSave).setOnClickListener {
            onShareItemClickListener?.onShareItemClick(it.id)
            dialog?.dismiss()
        }

        view.findViewById<TextView>(R.id.tvSportDetailDelete).setOnClickListener {
            onShareItemClickListener?.onShareItemClick(it.id)
            dialog?.dismiss()
        }

        view.findViewById<TextView>(R.id.tvSportDetailOut).setOnClickListener {
            onShareItemClickListener?.onShareItemClick(it.id)
            dialog?.dismiss()
        }

        view.findViewById<TextView>(R.id.tvSportDetailPublic).setOnClickListener {
            onShareItemClickListener?.onShareItemClick(it.id)
            dialog?.dismiss()
        }
        // Cancel only closes. It is the one row that does not reach the listener.
        view.findViewById<TextView>(R.id.tvSportDetailShareCancel).setOnClickListener {
            dialog?.dismiss()
        }

        // 配置对话框
        dialog?.apply {
            setCancelable(true)
            // The back key and outside taps both close the menu without calling the listener.
            setCanceledOnTouchOutside(true)
            setContentView(view)

            window?.apply {
                setGravity(Gravity.BOTTOM)
                val attributes: WindowManager.LayoutParams = attributes
                attributes.x = 0
                attributes.y = 0
                view.measure(0, 0)
                attributes.width = context.resources.displayMetrics.widthPixels
                attributes.height = view.measuredHeight
                attributes.alpha = 9f
                this.attributes = attributes
            }

            // 显示对话框
            show()
        }
        return dialog
    }


    /**
     * 显示引导弹框
     *
     * @param layoutId 引导弹框的布局
     * @param gravity 弹框显示的位置
     */
    fun showGuideDialog(
        context: Context?,
        @LayoutRes layoutId: Int,
        gravity: Int = Gravity.FILL,
        onOKClickListener: OnOKClickListener? = null
    ): Dialog? {
        if (context == null){
            return null
        }
        // 创建对话框
        dialog = Dialog(context, R.style.GuideDialog)
        val view = View.inflate(context, layoutId, null)

        // The inflated layoutId must contain a Button with id knowBtn, because the lookup is
        // dereferenced without a null check. Pressing it dismisses the guide and then runs the
        // callback.
        view.findViewById<Button>(R.id.knowBtn).setOnClickListener {
            dialog?.dismiss()
            onOKClickListener?.onOKClickListener()
        }

        // 配置对话框
        dialog?.let { dialog ->
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(false)
            dialog.setContentView(view)

            dialog.window?.apply {
                // The window gravity comes from the caller and defaults to Gravity.FILL.
                setGravity(gravity)
                val attributes: WindowManager.LayoutParams = attributes
                attributes.x = 0
                attributes.y = 0
                view.measure(0, 0)
                attributes.width = context.resources.displayMetrics.widthPixels
                attributes.height = view.measuredHeight
                attributes.alpha = 9f
                this.attributes = attributes
            }

            // 显示对话框
            dialog.show()
        }

        return dialog
    }

    fun showGuideDialog2(
        context: Context?,
        @DrawableRes ivBackground: Int,
        gravity: Int = Gravity.FILL,
        onOKClickListener: OnOKClickListener? = null
    ): Dialog? {
        if (context == null){
            return null
        }
        // 创建对话框
        dialog = Dialog(context, R.style.GuideDialog)
        // Fixed guide layout whose image is given the caller's drawable as its background.
        val view = View.inflate(context, R.layout.dialog_guide_custom, null)
        view.findViewById<ImageView>(R.id.iv_dialog_guide).setBackgroundColor(context.getColor(R.color.transparent))
        view.findViewById<ImageView>(R.id.iv_dialog_guide).background = context.getDrawable(ivBackground)
        // Tapping anywhere on the guide image closes it and then runs the callback.
        view.findViewById<ImageView>(R.id.iv_dialog_guide).setOnClickListener {
            dialog?.dismiss()
            onOKClickListener?.onOKClickListener()
        }

        // 配置对话框
        dialog?.let { dialog ->
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(false)
            dialog.setContentView(view)

            dialog.window?.apply {
                setGravity(gravity)
                val attributes: WindowManager.LayoutParams = attributes
                attributes.x = 0
                attributes.y = 0
                view.measure(0, 0)
                attributes.width = context.resources.displayMetrics.widthPixels
                attributes.height = view.measuredHeight
                attributes.alpha = 9f
                this.attributes = attributes
            }

            // 显示对话框
            dialog.show()
        }
        return dialog
    }

    /**
     * <显示运动倒计时Dialog>
     **/
    fun showCountdownDialog(context: Context,countDownInterval: Long,listener: OnCountDownListener? = null){
        // countDownInterval is passed as the timer's total length (millisInFuture), and the tick
        // is fixed at 1000 ms. A second call overwrites both countdownDialog and countDownTimer.
        countdownDialog = Dialog(context, R.style.UpdateDialog)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_sport_countdown, null)
        val tvSportCountDown = view.findViewById<TextView>(R.id.tv_sport_countdown)
        countDownTimer = object : CountDownTimer(countDownInterval, 1000L) {
            // Integer division rounds down, so the + 1 rounds the display up. 2999 ms left shows 3
            // and 999 ms shows 1, and onFinish follows instead of a 0.
            override fun onTick(millisUntilFinished: Long) {
                // 显示剩余秒数
                tvSportCountDown.text = (millisUntilFinished / 1000 + 1).toString()
            }

            // When the countdown finishes, the dialog is closed through cancel() before the
            // listener runs. If the dialog was still showing, the listener therefore sees
            // countdownDialog already cleared.
            override fun onFinish() {
                DialogManager.cancel()
                listener?.onCountDownFinish()
            }
        }
        countdownDialog?.let { dialog ->
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(false)
            dialog.setContentView(view)
            dialog.window?.apply {
                setGravity(Gravity.CENTER)
                val attributes: WindowManager.LayoutParams = attributes
                attributes.x = 0
                attributes.y = 0
                view.measure(0, 0)
                attributes.width = context.resources.displayMetrics.widthPixels
                attributes.height = context.resources.displayMetrics.heightPixels
                attributes.alpha = 9f
                this.attributes = attributes
            }
            dialog.show()
            // The timer starts only after show(), so the first tick updates a dialog that is
            // already on screen.
            countDownTimer?.start()
        }
    }


    /**
     * <销毁资源>
     **/
    fun cancel(){
        // Stops any pending ticks and onFinish. The dialog is dismissed and its field cleared only
        // if it is showing, so a dialog that is not showing stays referenced.
        countDownTimer?.cancel()
        countdownDialog?.apply {
            if (isShowing){
                this.dismiss()
                countdownDialog = null
            }
        }
    }


    /**
     * Grid adapter for the skin picker. showWatchSkinReplaceDialog sets selectedItem, and every
     * bind reads it.
     */
    class SkinReplaceAdapter : BaseQuickAdapter<BleWatchSkinInfo, BaseViewHolder>(R.layout.item_skin_replace){
        var selectedItem : BleWatchSkinInfo? = null
        /**
         * Corner radius in pixels for the thumbnails, the unit GranularRoundedCorners takes.
         */
        val radius = 50f
        override fun convert(holder: BaseViewHolder, item: BleWatchSkinInfo) {
            // Every bind sets all three selection styles, whether the item is selected or not.
            // RecyclerView reuses row views, and a reused row would otherwise keep an earlier
            // highlight. Selection is compared with ==, which follows the item type's equals.
            if (selectedItem != null){
                holder.getView<ImageView>(R.id.iv_skin_selected_icon).visibility = if (selectedItem == item) View.VISIBLE else View.INVISIBLE
                holder.getView<ConstraintLayout>(R.id.constraint_watch_skin_replace).background =
                    if (selectedItem == item) context.getDrawable(R.drawable.bg_item_rectangle_10_green) else null
                holder.getView<TextView>(R.id.tv_watch_skin_replace_name).setTextColor(
                    if (selectedItem == item) context.getColor(R.color.item_background) else context.getColor(R.color.text_color)
                    )
            }else{
                holder.getView<ImageView>(R.id.iv_skin_selected_icon).visibility = View.INVISIBLE
                holder.getView<ConstraintLayout>(R.id.constraint_watch_skin_replace).background = null
                holder.getView<TextView>(R.id.tv_watch_skin_replace_name).setTextColor(context.getColor(R.color.text_color))
            }

            holder.getView<TextView>(R.id.tv_watch_skin_replace_name).text = item.showName
            val ivIcon = holder.getView<ImageView>(R.id.iv_skin_icon)
            // Glide.with(view) ties the load to the view. into() on a reused ImageView replaces
            // any earlier pending load for that row.
            Glide.with(ivIcon)
                .load(item.logoUrl)
                .placeholder(R.drawable.skin_thumb_default)
                .apply(
                    RequestOptions().centerInside().transform(
                        CenterInside(),
                        GranularRoundedCorners(radius, radius,radius,radius)
                    )
                )
                .into(ivIcon)

        }
    }
    /**
     * Same binding rules as SkinReplaceAdapter, applied to BleWatchSkinInfo2000 items.
     */
    class SkinReplaceAdapter2000 : BaseQuickAdapter<BleWatchSkinInfo2000, BaseViewHolder>(R.layout.item_skin_replace){
        var selectedItem : BleWatchSkinInfo2000? = null
        val radius = 50f
        override fun convert(holder: BaseViewHolder, item: BleWatchSkinInfo2000) {
            // All three selection styles are reset on every bind for the same row-reuse reason as
            // in SkinReplaceAdapter.
            if (selectedItem != null){
                holder.getView<ImageView>(R.id.iv_skin_selected_icon).visibility = if (selectedItem == item) View.VISIBLE else View.INVISIBLE
                holder.getView<ConstraintLayout>(R.id.constraint_watch_skin_replace).background =
                    if (selectedItem == item) context.getDrawable(R.drawable.bg_item_rectangle_10_green) else null
                holder.getView<TextView>(R.id.tv_watch_skin_replace_name).setTextColor(
                    if (selectedItem == item) context.getColor(R.color.item_background) else context.getColor(R.color.text_color)
                    )
            }else{
                holder.getView<ImageView>(R.id.iv_skin_selected_icon).visibility = View.INVISIBLE
                holder.getView<ConstraintLayout>(R.id.constraint_watch_skin_replace).background = null
                holder.getView<TextView>(R.id.tv_watch_skin_replace_name).setTextColor(context.getColor(R.color.text_color))
            }

            holder.getView<TextView>(R.id.tv_watch_skin_replace_name).text = item.showName
            val ivIcon = holder.getView<ImageView>(R.id.iv_skin_icon)
            Glide.with(ivIcon)
                .load(item.logoUrl)
                .placeholder(R.drawable.skin_thumb_default)
                .apply(
                    RequestOptions().centerInside().transform(
                        CenterInside(),
                        GranularRoundedCorners(radius, radius,radius,radius)
                    )
                )
                .into(ivIcon)

        }
    }

    /**
     * Click handler for the find-watch dialog. Only the found button is handled, and other ids are
     * ignored.
     */
    class DialogListener : View.OnClickListener {
        override fun onClick(v: View) {
            if(v.id == R.id.foundWatchTextView){
                // cancel() rather than dismiss(): it also runs the OnCancelListener set in
                // showWatchSearchDialog before the dialog closes. After that, the search-start
                // event is posted through KMessageCenter.
                DialogManager.watchSearchDialog?.cancel()
                KMessageCenter.buildMessage().setTag(EventMessage.EVENT_WATCH_SEARCH_START).post()
            }
        }
    }
    /**
     * List adapter for the shared-track picker. The check image is GONE for unselected rows, so
     * those rows collapse its space.
     */
    class TrackReplaceAdapter : BaseQuickAdapter<ResponseOfAllSharedTrack.SharedTrackData, BaseViewHolder>(R.layout.item_track_replace){
        var selectedItem : ResponseOfAllSharedTrack.SharedTrackData? = null
        override fun convert(
            holder: BaseViewHolder,
            item: ResponseOfAllSharedTrack.SharedTrackData
        ) {
            holder.getView<ImageView>(R.id.choiceImageView).visibility = if (item == selectedItem) View.VISIBLE else View.GONE
            // A blank name shows R.string.unknown instead.
            holder.setText(R.id.nameTextView,if (item.name.isEmpty()) context.getString(R.string.unknown) else item.name)
        }
    }
    /**
     * Same as TrackReplaceAdapter for TrackList2000 items. ifEmpty gives the same unknown
     * fallback.
     */
    class TrackReplaceAdapter2000 : BaseQuickAdapter<TrackList2000.SharedTrackData, BaseViewHolder>(R.layout.item_track_replace){
        var selectedItem : TrackList2000.SharedTrackData? = null
        override fun convert(
            holder: BaseViewHolder,
            item: TrackList2000.SharedTrackData
        ) {
            holder.getView<ImageView>(R.id.choiceImageView).visibility = if (item == selectedItem) View.VISIBLE else View.GONE
            holder.setText(R.id.nameTextView,item.name.ifEmpty { context.getString(R.string.unknown) })
        }
    }

    /**
     * <快速替换手表轨迹的Dialog>
     **/
    fun showTrackReplaceDialog(
        context: Context?,
        trackList : ArrayList<ResponseOfAllSharedTrack.SharedTrackData>,
        onTrackReplaceButtonClickListener: OnTrackReplaceButtonClickListener? = null
    ): Dialog?{
        if (context == null){
            return null
        }

        // An empty list returns null before the shared slot is touched.
        if (trackList.size == 0){
            return null
        }
        // 创建对话框
        dialog = Dialog(context ,R.style.BottomMenuDialog)
        val view = View.inflate(context, R.layout.dialog_track_replace, null)
        val trackItemRecyclerView: RecyclerView = view.findViewById(R.id.trackItemRecyclerView)
        // No row is preselected. Pressing confirm before tapping a track shows the
        // track_replace_tips toast and keeps the dialog open.
        val trackReplaceAdapter = TrackReplaceAdapter()
        trackReplaceAdapter.setList(trackList)
        // The tapped track becomes the selection, and notifyDataSetChanged rebinds all rows so
        // only that row shows its check image.
        trackReplaceAdapter.setOnItemClickListener { adapter, view, position ->
            trackReplaceAdapter.selectedItem = trackList[position]
            trackReplaceAdapter.notifyDataSetChanged()
        }
        // Vertical list with one track per row.
        val layoutManager = LinearLayoutManager(context)
        trackItemRecyclerView.layoutManager = layoutManager
        trackItemRecyclerView.adapter = trackReplaceAdapter

        view.findViewById<Button>(R.id.btn_replace_track_confirm).setOnClickListener {
            if (trackReplaceAdapter.selectedItem != null) {
                // Dismisses before the callback, so a dialog the callback stores in the shared
                // slot is not closed by this handler.
                dialog?.dismiss()
                onTrackReplaceButtonClickListener?.onReplaceTrackClick(trackReplaceAdapter.selectedItem!!)
            } else {
                Toast.makeText(context, context.getString(R.string.track_replace_tips), Toast.LENGTH_SHORT).show()
            }
        }

        view.findViewById<ImageView>(R.id.iv_replace_track_close).setOnClickListener {
            dialog?.dismiss()
        }

        // 配置对话框
        dialog?.let { dialog ->
            dialog.setCancelable(true)
            // The back key, outside taps and the close icon all close it without a callback.
            dialog.setCanceledOnTouchOutside(true)
            dialog.setContentView(view)

            dialog.window?.apply {
                setGravity(Gravity.BOTTOM)
                val attributes: WindowManager.LayoutParams = attributes
                attributes.x = 0
                attributes.y = 0
                view.measure(0, 0)
                attributes.width = context.resources.displayMetrics.widthPixels
                attributes.height = view.measuredHeight
                attributes.alpha = 9f
                this.attributes = attributes
            }

            // 显示对话框
            dialog.show()
        }
        return dialog
    }

    /**
     * Same flow as showTrackReplaceDialog, for TrackList2000 items with TrackReplaceAdapter2000
     * and the 2000 callback.
     */
    fun showTrackReplaceDialog2000(
        context: Context?,
        trackList : ArrayList<TrackList2000.SharedTrackData>,
        onTrackReplaceButtonClickListener: OnTrackReplace2000ButtonClickListener? = null
    ): Dialog?{
        if (context == null){
            return null
        }
        // An empty list returns null before the shared slot is touched.
        if (trackList.size == 0){
            return null
        }
        // 创建对话框
        dialog = Dialog(context ,R.style.BottomMenuDialog)
        val view = View.inflate(context, R.layout.dialog_track_replace, null)
        val trackItemRecyclerView: RecyclerView = view.findViewById(R.id.trackItemRecyclerView)
        // As in the other track picker, nothing is preselected, so confirm needs a tap first.
        val trackReplaceAdapter = TrackReplaceAdapter2000()
        trackReplaceAdapter.setList(trackList)
        trackReplaceAdapter.setOnItemClickListener { adapter, view, position ->
            trackReplaceAdapter.selectedItem = trackList[position]
            trackReplaceAdapter.notifyDataSetChanged()
        }
        val layoutManager = LinearLayoutManager(context)
        trackItemRecyclerView.layoutManager = layoutManager
        trackItemRecyclerView.adapter = trackReplaceAdapter

        view.findViewById<Button>(R.id.btn_replace_track_confirm).setOnClickListener {
            if (trackReplaceAdapter.selectedItem != null) {
                // Dismisses before the callback, for the same shared-slot reason as the other
                // pickers.
                dialog?.dismiss()
                onTrackReplaceButtonClickListener?.onReplaceTrackClick(trackReplaceAdapter.selectedItem!!)
            } else {
                Toast.makeText(context, context.getString(R.string.track_replace_tips), Toast.LENGTH_SHORT).show()
            }
        }

        view.findViewById<ImageView>(R.id.iv_replace_track_close).setOnClickListener {
            dialog?.dismiss()
        }

        // 配置对话框
        dialog?.let { dialog ->
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(true)
            dialog.setContentView(view)

            dialog.window?.apply {
                setGravity(Gravity.BOTTOM)
                val attributes: WindowManager.LayoutParams = attributes
                attributes.x = 0
                attributes.y = 0
                view.measure(0, 0)
                attributes.width = context.resources.displayMetrics.widthPixels
                attributes.height = view.measuredHeight
                attributes.alpha = 9f
                this.attributes = attributes
            }

            // 显示对话框
            dialog.show()
        }
        return dialog
    }


}
