/*
 * A two-option segmented toggle: two equal-width TextViews sit side by side in this LinearLayout.
 * Each constructor loads two color state lists before initView, because initView reads them to
 * color the segments. A tap swaps the colors so that the tapped segment gets csl, moves the
 * selected flag to it and reports position 0 or 1 to the listener. setSelect and setSegmentText
 * change state from outside without firing the listener.
 */
package com.velretra.beidou.watch.widgets.segment

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.velretra.beidou.watch.R

class SegmentView : LinearLayout {
    private var leftTextView: TextView? = null
    private var rightTextView: TextView? = null
    private var segmentListener: OnSegmentViewClickListener? = null
    /**
     * csl colors the text of the active segment and cs2 the text of the other one. Every
     * constructor must assign both before calling initView, because initView reads them.
     */
    var csl: ColorStateList
    var cs2: ColorStateList

    constructor(context: Context?) : super(context) {
        csl = resources.getColorStateList(R.color.text_color)
        cs2 = resources.getColorStateList(R.color.tip_text_color)
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        csl = resources.getColorStateList(R.color.text_color)
        cs2 = resources.getColorStateList(R.color.tip_text_color)
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        csl = resources.getColorStateList(R.color.text_color)
        cs2 = resources.getColorStateList(R.color.tip_text_color)
        initView()
    }

    private fun initView() {
        leftTextView = TextView(context)
        rightTextView = TextView(context)
        // A width of 0 with weight 1 on both children splits the row evenly, and -2 is
        // WRAP_CONTENT for the height.
        leftTextView!!.layoutParams = LayoutParams(0, -2, 1.0f)
        rightTextView!!.layoutParams = LayoutParams(0, -2, 1.0f)
        leftTextView!!.text = "已完成"
        rightTextView!!.text = "未完成"
        leftTextView!!.setTextColor(csl)
        rightTextView!!.setTextColor(cs2)
        leftTextView!!.gravity = Gravity.CENTER
        rightTextView!!.gravity = Gravity.CENTER
        leftTextView!!.setPadding(5, 6, 5, 6)
        rightTextView!!.setPadding(5, 6, 5, 6)
        // This call must come after both TextViews are created, since setSegmentTextSize
        // dereferences both with !!.
        setSegmentTextSize(15)
        leftTextView!!.setBackgroundResource(R.drawable.segment_left_background)
        rightTextView!!.setBackgroundResource(R.drawable.segment_left_background)
        // The left segment starts selected, which matches the csl color it was given above.
        leftTextView!!.isSelected = true
        // Removing all views first leaves these two TextViews as the only children.
        removeAllViews()
        addView(leftTextView)
        addView(rightTextView)
        invalidate()
        // The colors are swapped before the selection check, so a repeat tap still reapplies the
        // active colors.
        leftTextView!!.setOnClickListener(OnClickListener {
            leftTextView!!.setTextColor(
                csl
            )
            rightTextView!!.setTextColor(
                cs2
            )
            // A tap on the segment that is already selected only notifies the listener and
            // returns. With no listener set, the code falls through and sets the same flags again.
            if (leftTextView!!.isSelected && segmentListener != null) {
                segmentListener!!.onSegmentViewClick(leftTextView, 0)
                return@OnClickListener
            }
            leftTextView!!.isSelected = true
            rightTextView!!.isSelected = false
            if (segmentListener != null) {
                segmentListener!!.onSegmentViewClick(leftTextView, 0)
            }
        })
        rightTextView!!.setOnClickListener(OnClickListener {
            leftTextView!!.setTextColor(
                cs2
            )
            rightTextView!!.setTextColor(
                csl
            )
            if (rightTextView!!.isSelected && segmentListener != null) {
                segmentListener!!.onSegmentViewClick(rightTextView, 1)
                return@OnClickListener
            }
            rightTextView!!.isSelected = true
            leftTextView!!.isSelected = false
            if (segmentListener != null) {
                segmentListener!!.onSegmentViewClick(rightTextView, 1)
            }
        })
    }

    /**
     * The size is in dip and is scaled by display density, so 15 becomes 15dp on both segments.
     */
    private fun setSegmentTextSize(dip: Int) {
        leftTextView!!.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip.toFloat())
        rightTextView!!.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip.toFloat())
    }

    /**
     * Only the selected flags change here, and the text colors keep whatever the last tap set. Any
     * item other than 0 selects the right segment, so 5 behaves like 1.
     */
    fun setSelect(item: Int) {
        if (item == 0) {
            leftTextView!!.isSelected = true
            rightTextView!!.isSelected = false
        } else {
            leftTextView!!.isSelected = false
            rightTextView!!.isSelected = true
        }
    }

    /**
     * Positions other than 0 or 1 are ignored.
     */
    fun setSegmentText(text: CharSequence?, position: Int) {
        if (position == 0) {
            leftTextView!!.text = text
        }
        if (position == 1) {
            rightTextView!!.text = text
        }
    }

    /**
     * Passing null clears the listener. Taps then only update colors and selection.
     */
    fun setOnSegmentViewClickListener(segmentListener: OnSegmentViewClickListener?) {
        this.segmentListener = segmentListener
    }

    interface OnSegmentViewClickListener {
        fun onSegmentViewClick(view: View?, position: Int)
    }
}
