/*
 * Presets the library's four-wheel options builder with app colours, text size 15, 2.5 line
 * spacing and five visible rows, with every wheel starting at index 0.
 */
package com.velretra.base.picker

import android.content.Context
import android.graphics.Color
import com.bigkoo.pickerview.builder.OptionsFourPickerBuilder
import com.velretra.base.R

class FourOptionsPickerBuilder(context: Context) : OptionsFourPickerBuilder(context) {

	init {
		setContentTextSize(15)
		setTextColorCenter(context.resources?.getColor(R.color.text_color) ?: Color.BLACK)
		setTextColorOut(context.resources?.getColor(R.color.secondary_text_color) ?: Color.GRAY)
		setDividerColor(context.resources?.getColor(R.color.line_color) ?: Color.GRAY)
		setSelectOptions( 0, 0, 0, 0)
		// Only the third wheel wraps from its last item back to its first.
		setCyclic(false, false, true, false)
		setBgColor(context.resources?.getColor(R.color.item_background) ?: Color.WHITE)
		isCenterLabel(true)
		setLineSpacingMultiplier(2.5F)
		setItemVisibleCount(5)
	}
}
