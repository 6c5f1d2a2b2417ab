/*
 * Presets the library's OptionsPickerBuilder with colours from app resources, 19-size sans-serif
 * content and a 17-size title, using fixed colours when the context is null. setUnitLabels then
 * sets the wheel labels and how they align.
 */
package com.velretra.base.picker

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.contrarywind.view.WheelView
import com.velretra.base.R

class SimpleOptionsPickerBuilder(context: Context?) : OptionsPickerBuilder(context) {
	init {
		setTitleSize(17)
		setTitleColor(context?.resources?.getColor(R.color.text_color) ?: Color.BLACK)
		setContentTextSize(19)
		setTypeface(Typeface.SANS_SERIF)
		// Without a context, the cancel and submit text both fall back to white.
		setCancelColor(context?.resources?.getColor(R.color.secondary_text_color) ?: Color.WHITE)
		setSubmitColor(context?.resources?.getColor(R.color.app_light_green) ?: Color.WHITE)
		setTitleBgColor(context?.resources?.getColor(R.color.item_background) ?: Color.WHITE)
		setDividerColor(context?.resources?.getColor(R.color.line_color) ?: Color.GRAY)
		setTextColorOut(context?.resources?.getColor(R.color.tip_text_color) ?: Color.GRAY)
		setTextColorCenter(context?.resources?.getColor(R.color.text_color) ?: Color.BLACK)
		setBgColor(context?.resources?.getColor(R.color.item_background) ?: Color.WHITE)
		// Sets only the first wheel's starting index.
		setSelectOptions(0)
		isCenterLabel(true)
	}

	/**
	 * Every label defaults to an empty string. It returns the base builder from setLabels for
	 * further chaining.
	 */
	fun setUnitLabels(label1: String = "", label2: String = "", label3: String = "", mode: WheelView.LabelAlignMode = WheelView.LabelAlignMode.RIGHT_OF_CONTENT_TEXT): OptionsPickerBuilder {
		setLabelAlignMode(mode)
		return setLabels(label1, label2, label3)
	}
}
