/*
 * Base for activities whose layout may hold a shared header (back icon, title, right button with a
 * background image, and a container). It finds those views by id in the binding and gives
 * subclasses setters to restyle them. It also answers the UI-event observer calls with this
 * activity's scope, context and finishing. A view missing from a layout resolves to null, and its
 * setters then do nothing.
 */
package com.velretra.base

import android.content.Context
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding

import com.velretra.base.message.BaseEventMessage
import com.velretra.base.reactive.IUIActionEventObserver
import com.velretra.common.message.KSubscriber

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

abstract class BaseHeaderActivity<VB : ViewBinding> : BaseActivity<VB>(), IUIActionEventObserver {

    /**
     * lifecycleScope cancels its work when the activity is destroyed, so coroutines launched
     * through the observer end with the screen.
     */
    override fun getLifecycleSupportedScope(): CoroutineScope {
        return lifecycleScope
    }

    override fun getCtx(): Context {
        return this
    }

    override fun getLLifecycleOwner(): LifecycleOwner {
        return this
    }

    /**
     * Each header view is looked up once, on first access, and then cached. So the first access
     * must come after binding is set, and a later binding is not seen.
     */
    protected val backView: ImageView? by lazy { binding.root.findViewById(R.id.backView) }
    protected val titleView: TextView? by lazy { binding.root.findViewById(R.id.titleView) }
    protected val rightButton: Button? by lazy { binding.root.findViewById(R.id.rightButton) }
    protected val rightButtonBackground: ImageView? by lazy { binding.root.findViewById(R.id.rightButtonBackground) }
    protected val header: ConstraintLayout? by lazy { binding.root.findViewById(R.id.header) }

    /**
     * Only the back icon gets a listener here; the right button does nothing until
     * setRightClickListener is called.
     */
    override fun initView() {
        backView?.setOnClickListener { onLeftBackPress() }
    }

    /**
     * Override to intercept the header back icon; by default it goes through the normal back
     * handling.
     */
    open fun onLeftBackPress() {
        onBackPressed()
    }

    fun setTitle(title: String?) {
        // A null title shows empty text.
        titleView?.text = title ?: ""
    }

    fun setBackViewVisibility(visibility: Int) {
        backView?.visibility = visibility
    }

    fun setBackViewRes(@DrawableRes icon: Int) {
        backView?.background = getDrawable(icon)
    }

    fun setRightViewVisibility(visibility: Int) {
        rightButton?.visibility = visibility
    }

    fun setRightViewBackgroundVisibility(visibility: Int) {
        rightButtonBackground?.visibility = visibility
    }

    fun setRightViewEnabled(enable: Boolean) {
        rightButton?.isEnabled = enable
    }

    fun setRightViewBackgroundAlpha(alpha: Float) {
        rightButtonBackground?.alpha = alpha
    }

    fun setRightText(text: String) {
        rightButton?.text = text
    }

    fun setRightClickListener(listener: View.OnClickListener) {
        rightButton?.setOnClickListener(listener)
    }

    fun setRightDrawableVisibility(visibility: Int) {
        // VISIBLE puts ic_rectangle_right on the right side. Any other value, INVISIBLE or GONE
        // alike, passes 0 in all four positions and so clears every compound drawable.
        rightButton?.setCompoundDrawablesWithIntrinsicBounds(
            0, 0, if (visibility == View.VISIBLE) {
                R.drawable.ic_rectangle_right
            } else {
                0
            }, 0
        )
    }

    fun setRightTextColor(@ColorInt color: Int) {
        rightButton?.setTextColor(color)
    }

    fun setRightDrawableRes(@DrawableRes icon: Int) {
        // Sets all four positions, so any left, top or bottom drawable is cleared too; passing 0
        // removes the right one.
        rightButton?.setCompoundDrawablesWithIntrinsicBounds(0, 0, icon, 0)
    }

    fun setHeaderBackgroundColor(@ColorInt color: Int) {
        header?.setBackgroundColor(color)
    }

    /**
     * The job is not used; only the plain loading display is shown.
     */
    override fun showLoading(loadingJob: Job) {
        showLoading()
    }

    override fun finishView() {
        finish()
    }

    override fun showToast(msg: String) {
        // A fresh scope on the main dispatcher lets callers on any thread post a toast, but that
        // scope is not tied to the activity's lifecycle. Blank messages show nothing.
        CoroutineScope(Dispatchers.Main).launch {
            if (msg.isNotBlank())
                Toast.makeText(this@BaseHeaderActivity, msg, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Receives messages with the login-off tag. The reason is only logged, and the activity is
     * then finished through launchMain.
     */
    @KSubscriber(tag = BaseEventMessage.EVENT_LOGIN_OFF)
    fun loginOff(reason: String) {
        Log.d("BaseHeaderActivity", "loginOff: $reason")
        launchMain {
            finish()
        }
    }

}
