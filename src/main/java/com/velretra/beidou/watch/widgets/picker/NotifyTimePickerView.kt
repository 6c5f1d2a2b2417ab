/*
 * Shows an hour and minute picker built on the pickerview library's BasePickerView with three
 * wheels: hours 0 to 23, a fixed colon column and minutes 0 to 59. The constructor stores the
 * options and runs initView, which inflates the layout, binds buttons and wheels, then styles
 * them; the styling calls dereference the lateinit wheels, so they must come after initWheelViews.
 * Scrolling the hour or minute wheel, or pressing confirm, reads both wheels into a string through
 * getTime, parses it with dateFormat and hands the Date and string to listeners held in
 * pickerOptions. destroy clears those listeners.
 */
package com.velretra.beidou.watch.widgets.picker

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.widget.Button
import android.widget.TextView
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import com.bigkoo.pickerview.adapter.NumericWheelAdapter
import com.bigkoo.pickerview.configure.PickerOptions
import com.bigkoo.pickerview.listener.ISelectTimeCallback
import com.bigkoo.pickerview.view.BasePickerView
import com.contrarywind.view.WheelView
import com.velretra.beidou.watch.R
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

class NotifyTimePickerView(private val pickerOptions: PickerOptions) : BasePickerView(pickerOptions.context) {

    private lateinit var wvHours: WheelView
    private lateinit var wvSplit: WheelView
    private lateinit var wvMinutes: WheelView
    private var mSelectChangeCallback: ISelectTimeCallback? = null
    /**
     * Parses the strings built by getTime for both the change and confirm callbacks, so any
     * replacement must accept that hour:minute form.
     */
    var dateFormat: DateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())


    init {
        // Assigned before initView because the button and wheel listeners read their callbacks
        // from mPickerOptions.
        mPickerOptions = pickerOptions

        val context: Context = pickerOptions.context
        initView(context)
    }

    fun initView(context: Context) {
        setDialogOutSideCancelable()
        initViews()
        initAnim()
        val layoutInflater = LayoutInflater.from(context)
        // Must precede initButtons and initWheelViews, which look up views by ids from this
        // layout.
        layoutInflater.inflate(R.layout.plan_notify_picker_new, contentContainer)
        initButtons()
        initWheelViews()

        val textContentTitle = context.resources?.getString(R.string.time_notice)
        initTitle(textContentTitle ?: "", context)
        // Each color falls back to a platform constant when resources is null.
        setTextColorCenter(context.resources?.getColor(R.color.app_light_green) ?: Color.GREEN)
        setTextColorOut(context.resources?.getColor(R.color.secondary_text_color) ?: Color.GRAY)
        setDividerColor(context.resources?.getColor(R.color.line_color) ?: Color.GRAY)
        setConfirmTextColor(context.resources?.getColor(R.color.app_light_green) ?: Color.GREEN)
        setCancelTextColor(context.resources?.getColor(R.color.secondary_text_color) ?: Color.GRAY)
        setLineSpacingMultiplier(2f)
        setAlphaGradient(true)
        setItemVisibleCount(7)
        // Runs after setChangedListener in initWheelViews; only the hour and minute wheels report
        // changes, the colon wheel never does.
        setWheelViewSelectedChangeEvent()
    }

    private fun setWheelViewSelectedChangeEvent() {
        wvHours.setOnItemSelectedListener { notifyDataSelectedChanged() }
        wvMinutes.setOnItemSelectedListener { notifyDataSelectedChanged() }
    }

    private fun notifyDataSelectedChanged() {
        try {
            val timeStr = getTime()
            // With hours at 8 and minutes at 30 the string reads 8:30 and parses to that time on
            // the epoch day; a parse failure is printed and no listener is called.
            val time = dateFormat.parse(timeStr)
            mPickerOptions.timeSelectChangeListener.onTimeSelectChanged(time, timeStr)
        }catch (e: ParseException){
            e.printStackTrace()
        }
    }

    fun initTitle(textContentTitle: String, context: Context) {
        val textView = findViewById(R.id.tv_notify_picker_title) as TextView
        textView.text = textContentTitle
        // TextView treats this size as sp.
        textView.textSize = 17.0f
        textView.setTextColor(context.getColor(R.color.text_color))
    }

    fun setSelectedItem(index: Int) {
        // Moves only the hour wheel; because the adapter starts at 0, index 14 selects hour 14.
        wvHours.currentItem = index
    }

    private fun initWheelViews() {
        //--------小时---------
        wvHours = findViewById(R.id.wv_hours) as WheelView
        wvHours.setAdapter(NumericWheelAdapter(0, 23))
        // Starts the picker at 8:00 together with the minute wheel's item 0.
        wvHours.currentItem = 8
        setChangedListener(wvHours)
        wvHours.setCyclic(false)

        //分隔符
        wvSplit = findViewById(R.id.wv_split_view) as WheelView
        // One-item, non-cyclic wheel that only shows the colon between the columns; getTime
        // ignores it.
        wvSplit.setAdapter(ArrayWheelAdapter(listOf(":")))
        wvSplit.setLabel("  ")
        wvSplit.currentItem = 0
        wvSplit.setCyclic(false)
        wvSplit.isCenterLabel(true)

        //--------分钟---------
        wvMinutes = findViewById(R.id.wv_minutes) as WheelView
        wvMinutes.setAdapter(NumericWheelAdapter(0, 59))
        wvMinutes.currentItem = 0
        setChangedListener(wvMinutes)
        wvMinutes.setCyclic(false)
    }


    private fun initButtons() {
        //-------------按钮
        val cancelBtn = findViewById(R.id.btn_notify_picker_cancel) as Button
        cancelBtn.setOnClickListener { view ->
            if (mPickerOptions.cancelListener != null) {
                mPickerOptions.cancelListener.onClick(view)
            }
            // Dismisses whether or not a cancel listener is set.
            dismiss()
        }
        val confirmBtn = findViewById(R.id.btn_notify_picker_confirm) as Button
        confirmBtn.setOnClickListener { view ->
            val selectTimeStr = getTime()
            val selectTime = dateFormat.parse(selectTimeStr)
            pickerOptions.timeSelectListener?.let { listener ->
                val time = if(wvHours.isTouchEnable()){
                    // When the hour wheel is not touch-enabled the listener gets "-1" as the
                    // string but still the parsed Date.
                    selectTimeStr
                }else{
                    "-1"
                }
                listener.onTimeSelect(selectTime, time, confirmBtn)
            }
        }
    }


    private fun setChangedListener(wheelView: WheelView) {
        // Installs the callback only if it is set at the time the wheel is built; setting it later
        // has no effect on these wheels.
        if (mSelectChangeCallback != null) {
            wheelView.setOnItemSelectedListener { mSelectChangeCallback!!.onTimeSelectChanged() }
        }
    }

    private fun getTime(): String {
        val sb = StringBuilder()
        // Reads the display text of each wheel, so the result follows the adapters' formatting
        // rather than their indices.
        sb.append(wvHours.currentSelectText).append(":")
        sb.append(wvMinutes.currentSelectText)
        return sb.toString()
    }


    private fun setDividerColor(dividerColor: Int) {
        // Applied to all three wheels so the colon column matches the hour and minute columns, as
        // with the other styling setters below.
        wvHours.setDividerColor(dividerColor)
        wvSplit.setDividerColor(dividerColor)
        wvMinutes.setDividerColor(dividerColor)
    }

    private fun setLineSpacingMultiplier(lineSpacingMultiplier: Float) {
        wvHours.setLineSpacingMultiplier(lineSpacingMultiplier)
        wvSplit.setLineSpacingMultiplier(lineSpacingMultiplier)
        wvMinutes.setLineSpacingMultiplier(lineSpacingMultiplier)
    }

    private fun setTextColorCenter(textColorCenter: Int) {
        wvHours.setTextColorCenter(textColorCenter)
        wvSplit.setTextColorCenter(textColorCenter)
        wvMinutes.setTextColorCenter(textColorCenter)
    }

    fun setTextColorOut(textColorOut: Int) {
        wvHours.setTextColorOut(textColorOut)
        wvSplit.setTextColorOut(textColorOut)
        wvMinutes.setTextColorOut(textColorOut)
    }

    fun setConfirmText(textContent: String) {
        val view = findViewById(R.id.btn_notify_picker_confirm) as Button
        view.text = textContent
    }

    fun setConfirmTextColor(textColor: Int) {
        val view = findViewById(R.id.btn_notify_picker_confirm) as Button
        view.setTextColor(textColor)
    }

    fun setCancelTextColor(textColor: Int) {
        val view = findViewById(R.id.btn_notify_picker_cancel) as Button
        view.setTextColor(textColor)
    }

    private fun setAlphaGradient(isAlphaGradient: Boolean) {
        wvHours.setAlphaGradient(isAlphaGradient)
        wvSplit.setAlphaGradient(isAlphaGradient)
        wvMinutes.setAlphaGradient(isAlphaGradient)
    }

    private fun setItemVisibleCount(count: Int) {
        // initView passes 7, so three rows show above and below the selected one.
        wvHours.setItemsVisibleCount(count)
        wvSplit.setItemsVisibleCount(count)
        wvMinutes.setItemsVisibleCount(count)
    }

    fun destroy() {
        // Drops the listener references held by the shared options; afterwards confirm skips its
        // callback because of the null check.
        pickerOptions.cancelListener = null
        pickerOptions.optionsSelectListener = null
        pickerOptions.timeSelectListener = null
        pickerOptions.timeSelectChangeListener = null
        pickerOptions.optionsSelectChangeListener = null
        pickerOptions.customListener = null
    }

    override fun isDialog(): Boolean {
        // Delegates to the options so BasePickerView decides between dialog and in-layout display.
        return pickerOptions.isDialog
    }
}
