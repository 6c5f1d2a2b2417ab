/*
 * Subclasses the library's DistancePickerBuilder, so every instance starts with the app's colours,
 * a sans-serif typeface, the first options selected, centred labels and five visible rows. The
 * colours fall back to fixed values when there is no context. setUnitLabels then sets the labels,
 * their alignment and the title.
 */
package com.velretra.base.picker

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import com.bigkoo.pickerview.builder.DistancePickerBuilder
import com.contrarywind.view.WheelView
import com.velretra.base.R

class DistanceOptionsPickerBuilder(context: Context?) : DistancePickerBuilder(context) {
	init {
		setTitleSize(17)
		// Receives a resource id rather than a resolved colour; the later setTitleColor call with
		// the resolved colour is the one that stays in effect.
		setTitleColor(R.color.text_color)
		setContentTextSize(19)
		setTypeface(Typeface.SANS_SERIF)
		setCancelColor(context?.resources?.getColor(R.color.secondary_text_color) ?: Color.GRAY )
		setSubmitColor(context?.resources?.getColor(R.color.app_light_green) ?: Color.BLACK)
		setDividerColor(context?.resources?.getColor(R.color.line_color) ?: Color.GRAY)
		setTextColorOut(context?.resources?.getColor(R.color.tip_text_color) ?: Color.GRAY)
		setTextColorCenter(context?.resources?.getColor(R.color.text_color) ?: Color.BLACK)
		setTitleBgColor(context?.resources?.getColor(R.color.item_background) ?: Color.WHITE)
		setBgColor(context?.resources?.getColor(R.color.item_background) ?: Color.WHITE)
		setTitleColor(context?.resources?.getColor(R.color.text_color) ?: Color.BLACK)
		setSelectOptions( 0, 0 )
		isCenterLabel(true)
		setItemVisibleCount(5)
	}

	/**
	 * Called with no arguments, it shows "." after the first wheel, nothing after the second and
	 * "kg" after the third. It returns the base builder from setLabels so chaining can continue.
	 */
	fun setUnitLabels(label1: String = ".", label2: String = "", label3: String = "kg", title: String = "", mode: WheelView.LabelAlignMode = WheelView.LabelAlignMode.RIGHT_OF_CONTENT_TEXT): DistancePickerBuilder {
		setLabelAlignMode(mode)
		setTitleText(title)
		return setLabels(label1, label2, label3)
	}
}
