/*
 * Shows a four-wheel option picker built from one PickerFourOptions object. initView inflates the
 * layout, wires the confirm and cancel buttons or hands the view to a custom listener, then copies
 * the settings into a WheelOptionsFour. The selected indexes are kept in pickerOptions.option1 to
 * option4, and the wheels get them again after each setSelectOptions, setPicker or setNPicker
 * call. On confirm, the button is disabled, the wheels' current items go to the four-options
 * listener and the picker is dismissed. Any other click runs the cancel listener and dismisses the
 * picker. show and setPicker turn the confirm button back on.
 */
package com.bigkoo.pickerview.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import com.bigkoo.pickerview.R
import com.bigkoo.pickerview.configure.PickerFourOptions

class OptionsFourPickerView<T> : BasePickerView, View.OnClickListener {
    private val pickerOptions: PickerFourOptions

    private var wheelFourOptions: WheelOptionsFour<T>? = null
    var btnConfirm: Button? = null
    var btnCancel: Button? = null

    override fun isDialog(): Boolean = pickerOptions.isDialog

    /**
     * mPickerOptions points to the same object, so reads through either field below see the same
     * settings; both must be set before initView runs.
     */
    constructor(pickerOptions: PickerFourOptions): super(pickerOptions.context) {
        this.pickerOptions = pickerOptions
        mPickerOptions = pickerOptions
        val context = pickerOptions.context
        initView(context)
    }

    private fun initView(context: Context) {
        setDialogOutSideCancelable()
        initViews()
        initAnim()
        initEvents()

        // Without a custom listener, the layout must contain btn_confirm and btn_cancel. With one,
        // both buttons stay null and the listener wires its own views.
        if (pickerOptions.customListener == null) {
            LayoutInflater.from(context).inflate(pickerOptions.layoutRes, contentContainer)

            btnConfirm = findViewById<View>(R.id.btn_confirm) as Button
            btnCancel = findViewById<View>(R.id.btn_cancel) as Button
            btnConfirm!!.setOnClickListener(this)
            btnCancel!!.setOnClickListener(this)
        } else {
            pickerOptions.customListener.customLayout(LayoutInflater.from(context).inflate(pickerOptions.layoutRes, contentContainer))
        }

        // Both branches inflate the same layoutRes, so that layout must contain
        // linear_four_options_pickview in either case.
        val optionsPickerView = findViewById<View>(R.id.linear_four_options_pickview) as LinearLayout
        optionsPickerView.setBackgroundColor(pickerOptions.bgColorWheel)

        wheelFourOptions = WheelOptionsFour(
            optionsPickerView, pickerOptions.isRestoreItem
        )
         // The same listener also receives the final selection in returnData when confirm is
         // clicked.
         if (pickerOptions.optionsFourSelectChangeListener != null) {
            wheelFourOptions?.setFourOptionsSelectChangeListener(pickerOptions.optionsFourSelectChangeListener)
        }
        wheelFourOptions?.setTextContentSize(mPickerOptions.textSizeContent)
        wheelFourOptions?.setItemsVisible(mPickerOptions.itemsVisibleCount)
        wheelFourOptions?.setAlphaGradient(mPickerOptions.isAlphaGradient)

        wheelFourOptions?.setLabels(pickerOptions.label1, pickerOptions.label2, pickerOptions.label3, pickerOptions.label4)
        wheelFourOptions?.setTextXOffset(
            pickerOptions.x_offset_one,
            pickerOptions.x_offset_two,
            pickerOptions.x_offset_three,
            pickerOptions.x_offset_four
        )
        wheelFourOptions?.setCyclic(pickerOptions.cyclic1, pickerOptions.cyclic2, pickerOptions.cyclic3, pickerOptions.cyclic4)
        wheelFourOptions?.setTypeface(pickerOptions.font)
        setOutSideCancelable(pickerOptions.cancelable)
        wheelFourOptions?.setDividerColor(pickerOptions.dividerColor)
        wheelFourOptions?.setDividerWidth(pickerOptions.dividerWidth)
        wheelFourOptions?.setDividerType(pickerOptions.dividerType)
        wheelFourOptions?.setLineSpacingMultiplier(pickerOptions.lineSpacingMultiplier)
        wheelFourOptions?.setTextColorOut(pickerOptions.textColorOut)
        wheelFourOptions?.setTextColorCenter(pickerOptions.textColorCenter)
        wheelFourOptions!!.setTextColorCenterPrefix(mPickerOptions.textColorCenterPrefix)
        wheelFourOptions?.isCenterLabel(pickerOptions.isCenterLabel)
    }

    /**
     * Each overload stores only the indexes it is given. The other wheels keep whatever index
     * pickerOptions already holds, because all four are pushed again together.
     */
    fun setSelectOptions(option1: Int) {
        pickerOptions.option1 = option1
        reSetCurrentItems()
    }

    fun setSelectOptions(option1: Int, option2: Int) {
        pickerOptions.option1 = option1
        pickerOptions.option2 = option2
        reSetCurrentItems()
    }

    fun setSelectOptions(option1: Int, option2: Int, option3: Int) {
        pickerOptions.option1 = option1
        pickerOptions.option2 = option2
        pickerOptions.option3 = option3
        reSetCurrentItems()
    }

    fun setSelectOptions(option1: Int, option2: Int, option3: Int, option4: Int) {
        pickerOptions.option1 = option1
        pickerOptions.option2 = option2
        pickerOptions.option3 = option3
        pickerOptions.option4 = option4
        reSetCurrentItems()
    }

    /**
     * Sends all four stored indexes at once. setPicker and setNPicker call it after loading data,
     * so the selection is applied to the new items.
     */
    private fun reSetCurrentItems() {
        wheelFourOptions?.setCurrentItems(
            pickerOptions.option1,
            pickerOptions.option2,
            pickerOptions.option3,
            pickerOptions.option4
        )
    }

    /**
     * The shorter overloads pass null for the levels they lack and all end up in the four-level
     * setPicker.
     */
    fun setPicker(
        optionsItems: List<T>?,
        isSelectCallback: Boolean = true
    ) {
        setPicker(optionsItems, null, isSelectCallback)
    }

    fun setPicker(
        options1Items: List<T>?,
        options2Items: List<List<T>>?,
        isSelectCallback: Boolean = true
    ) {
        setPicker(options1Items, options2Items, null, isSelectCallback)
    }

    fun setPicker(
        options1Items: List<T>?,
        options2Items: List<List<T>>?,
        options3Items: List<List<List<T>>>?,
        isSelectCallback: Boolean = true
    ) {
        setPicker(options1Items, options2Items, options3Items, null, isSelectCallback)
    }

    /**
     * Each level nests one list deeper than the level before it, so the fourth level is a list of
     * lists of lists of lists.
     */
    fun setPicker(
        options1Items: List<T>?,
        options2Items: List<List<T>>?,
        options3Items: List<List<List<T>>>?,
        options4Items: List<List<List<List<T>>>>?,
        isSelectCallback: Boolean = true
    ) {
        // This only turns the select callback off. Passing true leaves whatever state an earlier
        // false call set.
        if (!isSelectCallback) {
            wheelFourOptions?.setSelectCallback(false)
        }
        wheelFourOptions?.setPicker(options1Items, options2Items, options3Items, options4Items)
        reSetCurrentItems()
        // Re-enables the confirm button that onClick disables; skipped when a custom layout
        // leaves btnConfirm unset.
        btnConfirm?.isEnabled = true
    }

    fun setNPicker(
        options1Items: List<T>?,
        options2Items: List<T>?,
        options3Items: List<T>?,
        options4Items: List<T>?
    ) {
        // Turns linkage off so the four flat lists scroll independently of each other.
        wheelFourOptions?.setLinkage(false)
        wheelFourOptions?.setNPicker(options1Items, options2Items, options3Items, options4Items)
        reSetCurrentItems()
    }

    override fun show() {
        // A picker shown again after a confirm gets its confirm button back.
        if (!isShowing) btnConfirm?.isEnabled = true
        super.show()
    }

    /**
     * Every click dismisses the picker. Any view other than btnConfirm, including btnCancel,
     * counts as a cancel.
     */
    override fun onClick(v: View?) {
        if (v == btnConfirm) {
            // Disabling the button before returnData keeps a second tap from delivering the
            // selection twice before the dismiss.
            btnConfirm!!.isEnabled = false
            returnData()
        } else {
            if (mPickerOptions.cancelListener != null) {
                mPickerOptions.cancelListener.onClick(v)
            }
        }
        dismiss()
    }

    /**
     * Does nothing when no listener is set. Otherwise it reads currentItems and passes elements 0
     * to 3 in wheel order, so the array must hold at least four entries.
     */
    private fun returnData() {
        if (pickerOptions.optionsFourSelectChangeListener != null) {
            if (wheelFourOptions != null) {
                val options = wheelFourOptions!!.currentItems
                pickerOptions.optionsFourSelectChangeListener?.onFourOptionsSelectChanged(
                    options[0], options[1], options[2], options[3]
                )
            }
        }
    }

}
