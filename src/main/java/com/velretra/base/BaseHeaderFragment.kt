/*
 * Fragment counterpart of the header base: it finds the back icon, title, right button and header
 * container in the current binding whenever they are used. It wires the back icon to close the
 * fragment through its host activity. Its setters do nothing when the layout lacks a view, and
 * titles may also come from string resources.
 */
package com.velretra.base

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

import com.velretra.common.utils.AndroidUtils
import com.velretra.common.utils.FragmentUtils

abstract class BaseHeaderFragment<VB : ViewBinding> : BaseFragment<VB>() {

    /**
     * Found in the current binding on each access, so binding must be set before any header
     * setter runs.
     */
    protected val backView: ImageView? get() = binding.root.findViewById(R.id.backView)
    protected val titleView: TextView? get() = binding.root.findViewById(R.id.titleView)
    protected val rightButton: Button? get() = binding.root.findViewById(R.id.rightButton)
    protected val header: ConstraintLayout? get() = binding.root.findViewById(R.id.header)

    override fun initView() {
        // Base setup runs first. The back icon then passes the host activity, which may be null,
        // to FragmentUtils.finishFragment.
        super.initView()
        backView?.setOnClickListener {
            FragmentUtils.finishFragment(activity)
        }
    }

    /**
     * Unlike the activity version, this does not accept null.
     */
    fun setTitle(title: String) {
        titleView?.text = title
    }

    fun setTitle(@StringRes titleId: Int) {
        titleView?.setText(titleId)
    }

    fun setBackViewVisibility(visibility: Int) {
        backView?.visibility = visibility
    }

    fun setRightViewVisibility(visibility: Int) {
        rightButton?.visibility = visibility
    }

    fun setRightText(text: String) {
        rightButton?.text = text
    }

    fun setRightClickListener(listener: View.OnClickListener) {
        rightButton?.setOnClickListener(listener)
    }

    fun setRightDrawableVisibility(visibility: Int) {
        // Same rule as the activity: VISIBLE shows ic_rectangle_right on the right, and anything
        // else clears all four compound drawables.
        rightButton?.setCompoundDrawablesWithIntrinsicBounds(
            0, 0, if (visibility == View.VISIBLE) {
                R.drawable.ic_rectangle_right
            } else {
                0
            }, 0
        )
    }

    fun setRightDrawableRes(@DrawableRes icon: Int) {
        // All four positions are set, so other compound drawables are dropped.
        rightButton?.setCompoundDrawablesWithIntrinsicBounds(0, 0, icon, 0)
    }

    fun setHeaderBackgroundColor(@ColorInt color: Int) {
        header?.setBackgroundColor(color)
    }

    fun setHeaderMarginTopInImmersion(
        rootLayout: ConstraintLayout,
        top: Int = AndroidUtils.getStatusHeight(context)
    ) {
    }

}
