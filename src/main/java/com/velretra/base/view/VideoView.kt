/*
 * Shows a poster card with a name label, a poster image and a border, all inflated into this
 * ConstraintLayout. XML attributes style and size them once at construction, and the public
 * setters can change them later. Gaining or losing focus runs a short scale animation unless
 * showFocusAnimation is false.
 */
package com.velretra.base.view

import android.animation.AnimatorSet
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import com.velretra.base.R
import com.velretra.base.databinding.ViewVideoviewBinding
import com.velretra.common.utils.AnimationUtils

class VideoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding = ViewVideoviewBinding.inflate(LayoutInflater.from(context), this)
    var showFocusAnimation = true

    init {
        // Without XML attributes nothing is styled or sized here, so the layout's own values stay
        // in force.
        val typedArray = attrs?.let { context.obtainStyledAttributes(it, R.styleable.Base_VideoView) }
        typedArray?.apply {
            // getDimension returns pixels, so the 15sp default is converted to pixels and the size
            // is applied in pixel units.
            binding.videoName.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimension(R.styleable.Base_VideoView_videoNameSize, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15f, resources.displayMetrics)))
            setTextColor(getColor(R.styleable.Base_VideoView_videoNameColor, Color.WHITE))
            setGap(getDimension(R.styleable.Base_VideoView_gap, 6f))
            val landscapeWidth = getDimension(R.styleable.Base_VideoView_videoPosterWidth, 130f)
            val portraitHeight = getDimension(R.styleable.Base_VideoView_videoPosterHeight, 190f)
            showFocusAnimation = getBoolean(R.styleable.Base_VideoView_showFocusAnimation, true)
            // One attribute sets both focusable flags.
            isFocusable = getBoolean(R.styleable.Base_VideoView_focusable, true)
            isFocusableInTouchMode = getBoolean(R.styleable.Base_VideoView_focusable, true)
            setVideoSize(landscapeWidth, portraitHeight)
        }
        typedArray?.recycle()
        this.setOnFocusChangeListener { view, isFocus ->
            showFocusAnimation(view, isFocus)
        }
    }

    fun setTextSize(spValue: Float) {
        binding.videoName.setTextSize(spValue)
    }

    fun setTextColor(@ColorInt colorValue: Int) {
        binding.videoName.setTextColor(colorValue)
    }

    /**
     * The value is truncated to whole pixels and becomes the label's top padding; left padding is
     * kept, while right and bottom are reset to 0.
     */
    fun setGap(dpValue: Float) {
        binding.videoName.setPadding(binding.videoName.paddingLeft, dpValue.toInt(), 0, 0)
    }

    /**
     * The label takes the full width, and the poster and border are one pixel smaller each way, so
     * 130 by 190 gives a 129 by 189 poster. The existing layout params are edited in place, which
     * is why requestLayout is called.
     */
    fun setVideoSize(landscapeWidth: Float, portraitHeight: Float) {
        binding.videoName.layoutParams.width = landscapeWidth.toInt()
        val videoPoster = binding.videoPoster
        videoPoster.layoutParams.width = (landscapeWidth - 1).toInt()
        videoPoster.layoutParams.height = (portraitHeight - 1).toInt()
        val videoBorder = binding.videoBorder
        videoBorder.layoutParams.width = (landscapeWidth - 1).toInt()
        videoBorder.layoutParams.height = (portraitHeight - 1).toInt()
        requestLayout()
    }

    /**
     * Gaining focus scales from 1 to 1.1 and losing focus reverses it, on both axes together over
     * 200 ms. bringToFront lets the enlarged card draw over its siblings.
     */
    private fun showFocusAnimation(view: View, isFocus: Boolean) {
        if (showFocusAnimation) {
            view.bringToFront()
            val scaleStart = if (isFocus) 1f else 1.1f
            val scaleEnd = if (isFocus) 1.1f else 1f
            val animatorSetX = AnimationUtils.createScaleXAnimation(view, scaleStart, scaleEnd)
            val animatorSetY = AnimationUtils.createScaleYAnimation(view, scaleStart, scaleEnd)
            val animatorSet = AnimatorSet()
            animatorSet.duration = 200.toLong()
            animatorSet.play(animatorSetX).with(animatorSetY)
            animatorSet.start()
        }
    }
}
