/*
 * Wraps the library's TimePickerBuilder in a preset year-month-day picker, styled from app
 * resources, and builds a TimePickerView that sits at the bottom of the window when it runs as a
 * dialog. Each configuration method returns this so calls can chain. Call buildPickerView last: it
 * applies the dim amount stored by setDialog to the built dialog's window. The range calendars are
 * kept as fields, so the integer form of setRangeDate changes them before passing them on.
 */
package com.velretra.base.picker

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.velretra.base.R
import java.util.Calendar
import java.util.Date

class BDTimePickerBuilder (context: Context?){
    /**
     * Assigned only by buildPickerView.
     */
    private lateinit var pickerView: TimePickerView

    /**
     * Starts at the current moment and is moved to 1 January 1900 in init, keeping the current
     * time of day. endCalendar stays at construction time, so the default range runs from 1900 to
     * today.
     */
    private val startDate = Calendar.getInstance()
    private val endCalendar = Calendar.getInstance()

    val builder: TimePickerBuilder

    /**
     * Stays 0 unless setDialog is called.
     */
    private var backgroundDimAmount = 0f

    init {
        // Calendar months are zero-based, so 0 is January.
        startDate.set(1900, 0, 1)
        builder = TimePickerBuilder(context)
        // The type array shows the year, month and day wheels and hides hour, minute and second;
        // the picker is not a dialog unless setDialog turns it into one.
        builder
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .setRangDate(startDate, endCalendar)
            .isDialog(false)
            .setItemVisibleCount(9)
            .setLineSpacingMultiplier(2F)
            .setTitleText(context?.resources?.getString(R.string.picker_title_birthday) ?: "")
            .setTitleSize(17)
            .setTitleColor(context?.resources?.getColor(R.color.text_color) ?: Color.BLACK)
            .setCancelColor(
                context?.resources?.getColor(R.color.secondary_text_color) ?: Color.GRAY
            )
            .setSubmitColor(context?.resources?.getColor(R.color.app_light_green) ?: Color.BLACK)
            .setTitleBgColor(context?.resources?.getColor(R.color.item_background) ?: Color.WHITE)
            .setDividerColor(context?.resources?.getColor(R.color.line_color) ?: Color.GRAY)
            .setTextColorOut(context?.resources?.getColor(R.color.tip_text_color) ?: Color.GRAY)
            .setTextColorCenter(context?.resources?.getColor(R.color.text_color) ?: Color.BLACK)
            .setBgColor(context?.resources?.getColor(R.color.item_background) ?: Color.WHITE)
            .isAlphaGradient(true)
    }

    /**
     * Months are zero-based as in Calendar.set, so (2000, 11, 31) means 31 December 2000.
     */
    fun setRangeDate(beginYear: Int, beginMonth: Int, beginDate: Int, endYear: Int, endMonth: Int, endDate: Int) {
        startDate.set(beginYear, beginMonth, beginDate)
        endCalendar.set(endYear, endMonth, endDate)
        builder.setRangDate(startDate, endCalendar)
    }

    /**
     * The parameters shadow the fields, so the stored calendars stay unchanged.
     */
    fun setRangeDate(startDate: Calendar, endCalendar: Calendar) {
        builder.setRangDate(startDate, endCalendar)
    }

    /**
     * The dim amount is only stored here and reaches the window only when buildPickerView runs
     * after this call.
     */
    fun setDialog(isDialog: Boolean, dimAccount: Float = 0.3f): BDTimePickerBuilder {
        this.builder.isDialog(isDialog)
        backgroundDimAmount = dimAccount
        return this
    }

    fun setCancelClickListener(onCancle: (v: View) -> Unit): BDTimePickerBuilder {
        builder.addOnCancelClickListener {
            onCancle(it)
        }
        return this
    }

    fun setTimeSelectChangeListener(onSelect: (param: Date) -> Unit): BDTimePickerBuilder {
        // Only the date is forwarded; the library's second argument is dropped.
        builder.setTimeSelectChangeListener { date, _ ->
            onSelect(date)
        }
        return this
    }

    fun setTimeSelectListener(onConfirm: (param: Date, v: View) -> Unit): BDTimePickerBuilder {
        // Forwards the date and the clicked view and drops the middle argument.
        builder.setTimeSelectListener { date, _, v ->
            onConfirm(date, v)
        }
        return this
    }

    /**
     * Each call builds a new view from the builder's current state and replaces pickerView.
     */
    fun buildPickerView(): TimePickerView {
        pickerView = builder.build()
        val dialog = pickerView.dialog
        if (dialog != null) {
            // Full width, content height and bottom gravity, with zero side margins, so the picker
            // spans the screen from edge to edge.
            val params = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM
            )
            params.leftMargin = 0
            params.rightMargin = 0
            pickerView.dialogContainerLayout.layoutParams = params
            val dialogWindow = dialog.window
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim) //修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM) //改成Bottom,底部显示
                // A value of 0 leaves the content behind the dialog undimmed.
                dialogWindow.setDimAmount(backgroundDimAmount)
            }
        }
        return pickerView
    }
}
