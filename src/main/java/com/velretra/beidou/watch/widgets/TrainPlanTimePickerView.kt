/*
 * Shows a dialog for choosing an hour and minute for a notification, built on the pickerview
 * library's BasePickerView. Construction runs initView, which inflates the layout, binds hour,
 * separator and minute wheels plus a switch and a label, then styles all three wheels the same
 * way. Scrolling the hour or minute wheel builds a time string from the selected texts, parses it
 * with dateFormat and sends both to the options' change listener. The confirm button sends the
 * same pair to the select listener. The switch locks or unlocks all wheels, and destroy clears the
 * listeners held in the shared PickerOptions.
 */
package com.velretra.beidou.watch.widgets

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.widget.Button
import android.widget.Switch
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

class TrainPlanTimePickerView(private val pickerOptions: PickerOptions) : BasePickerView(pickerOptions.context) {

    private var mSelectChangeCallback: ISelectTimeCallback? = null
    /**
     * Must be able to parse what getTime builds, which is hour text, a colon, then minute text. If
     * the pattern changes and stops matching, change events are dropped and the confirm click
     * throws.
     */
    var dateFormat: DateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
    private lateinit var wvHours: WheelView
    private lateinit var wvMinutes: WheelView
    private lateinit var wvSplit: WheelView
    private lateinit var notifySwitcher: Switch
    private lateinit var notifyTimeText: TextView


    init {
        // Sets the base-class field before the view is built, because notifyDataSelectedChanged
        // reads listeners from mPickerOptions rather than from pickerOptions.
        mPickerOptions = pickerOptions
        initView(pickerOptions.context)
    }

    fun initView(context: Context) {
        super.setDialogOutSideCancelable()
        initViews()
        initAnim()
        val inflater = LayoutInflater.from(context)
        // Runs after initViews has prepared contentContainer and before the findViewById calls
        // below, which only resolve once this layout is inflated.
        inflater.inflate(R.layout.plan_notify_picker, contentContainer)
        initWheelViews()
        initNotifySwitcher()
        initButtons()
        // ----转轮
        setTextColorCenter(Color.WHITE)
        setDividerColor(context.resources?.getColor(com.velretra.base.R.color.picker_divider_color) ?: Color.GRAY)
        setLineSpacingMultiplier(2.0f)
        setAlphaGradient(true)
        setItemVisibleCount(7)
        // Installed last, so on the hour and minute wheels these listeners take the place of any
        // set by setChangedListener. The separator wheel gets no listener.
        setWheelViewSelectedChangeEvent()

    }

    private fun setWheelViewSelectedChangeEvent() {
        wvHours.setOnItemSelectedListener {
            notifyDataSelectedChanged()
        }
        wvMinutes.setOnItemSelectedListener {
            notifyDataSelectedChanged()
        }
    }

    private fun notifyDataSelectedChanged() {
        try {
            val timeStr = getTime()
            val date = dateFormat.parse(timeStr)
            mPickerOptions.timeSelectChangeListener.onTimeSelectChanged(date, timeStr)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
    }

    private fun initWheelViews() {
        //时
        wvHours = findViewById(R.id.hours) as WheelView
        wvHours.setAdapter(NumericWheelAdapter(0, 23))//设置数字（时）
        // Index 8 of the 0 to 23 adapter is hour 8, and minute index 0 is set below. Together they
        // match the 08:00 label text.
        wvHours.setCurrentItem(8)
        setChangedListener(wvHours)
        wvHours.setCyclic(false)
        //分隔符
        wvSplit = findViewById(R.id.split_view) as WheelView
        val splitStrList = listOf(":")
        wvSplit.setAdapter(ArrayWheelAdapter(splitStrList))
        wvSplit.setLabel("  ")
        wvSplit.setCurrentItem(0)
        wvSplit.setCyclic(false)
        wvSplit.isCenterLabel(true)
        //分
        wvMinutes = findViewById(R.id.minutes) as WheelView
        wvMinutes.setAdapter(NumericWheelAdapter(0, 59))//设置数字（分）
        wvMinutes.setCurrentItem(0)
        setChangedListener(wvMinutes)
        wvMinutes.setCyclic(false)

    }

    private fun initNotifySwitcher() {
        notifySwitcher = findViewById(R.id.notify_switcher_btn) as Switch
        notifySwitcher.setOnCheckedChangeListener { _, isChecked ->
            enable(isChecked)
        }
        notifyTimeText = findViewById(R.id.notify_time_label) as TextView
        notifyTimeText.text = "08:00"
    }

    private fun initButtons() {// 确定和取消按钮
        // 添加确定取消按钮(取消按钮)
        val btnCancel = findViewById(R.id.btnCancel) as Button
        btnCancel.setOnClickListener { v ->
            if (pickerOptions.cancelListener != null) {
                pickerOptions.cancelListener!!.onClick(v)
            }
            // The dialog closes whether or not a cancel listener is set.
            dismiss()
        }

        //添加确定取消按钮(确定按钮)
        val btnConfirm = findViewById(R.id.notify_time_confirm) as Button
        // Does not dismiss the dialog. The parse here has no catch, unlike
        // notifyDataSelectedChanged.
        btnConfirm.setOnClickListener {
            val timeStr = getTime()
            val date = dateFormat.parse(timeStr)
            if (pickerOptions.timeSelectListener != null) {
                // The hour wheel's touch state stands for all three wheels, since setTouchEnable
                // always sets them together. When they are locked, the string "-1" is sent in
                // place of the time, though the parsed date still reflects the wheels.
                pickerOptions.timeSelectListener.onTimeSelect(date, if (wvHours.isTouchEnable) timeStr else "-1", btnConfirm)
            }
        }
    }


    private fun setChangedListener(wheelView: WheelView) {
        if (mSelectChangeCallback != null) {
            wheelView.setOnItemSelectedListener { mSelectChangeCallback?.onTimeSelectChanged() }
        }
    }

    /**
     * Joins the centered texts, so hour text 14 and minute text 30 give "14:30".
     */
    private fun getTime(): String {
        val sb = StringBuilder()
        sb.append(wvHours.currentSelectText).append(":")
        sb.append(wvMinutes.currentSelectText)
        return sb.toString()
    }

    private fun setDividerColor(dividerColor: Int) {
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

    private fun setAlphaGradient(isAlphaGradient: Boolean) {
        wvHours.setAlphaGradient(isAlphaGradient)
        wvSplit.setAlphaGradient(isAlphaGradient)
        wvMinutes.setAlphaGradient(isAlphaGradient)
    }

    private fun setItemVisibleCount(count: Int) {
        wvHours.setItemsVisibleCount(count)
        wvSplit.setItemsVisibleCount(count)
        wvMinutes.setItemsVisibleCount(count)
    }

    /**
     * Covers the fixed separator wheel too, so the whole picker locks as one.
     */
    private fun setTouchEnable(enable: Boolean) {
        wvHours.setTouchEnable(enable)
        wvSplit.setTouchEnable(enable)
        wvMinutes.setTouchEnable(enable)
    }

    private fun enable(enable: Boolean) {
        setTouchEnable(enable)
        if (enable)
            setTextColorCenter(Color.WHITE)
        else setTextColorCenter(Color.GRAY)
        // Redraws the wheels so the new center color shows at once.
        wheelViewInvalidate()
    }

    private fun wheelViewInvalidate() {
        wvHours.invalidate()
        wvSplit.invalidate()
        wvMinutes.invalidate()
    }

    /**
     * Changes only the label. The wheel positions stay as they are.
     */
    fun setNotifyTime(time: String) {
        notifyTimeText.text = time
    }

    /**
     * The null checks in the cancel and confirm handlers then skip their callbacks.
     */
    fun destroy() {
        pickerOptions.cancelListener = null
        pickerOptions.optionsSelectListener = null
        pickerOptions.timeSelectListener = null
        pickerOptions.timeSelectChangeListener = null
        pickerOptions.optionsSelectChangeListener = null
        pickerOptions.customListener = null
    }

    override fun isDialog(): Boolean {
        return pickerOptions.isDialog
    }

}
