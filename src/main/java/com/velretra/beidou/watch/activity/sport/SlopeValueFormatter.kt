/*
 * Formats values to one decimal place, so 2.34 shows as "2.3", with a blank label at the axis's
 * current minimum.
 */
package com.velretra.beidou.watch.activity.sport

import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.formatter.ValueFormatter

class SlopeValueFormatter(private val axis: YAxis): ValueFormatter() {
    override fun getFormattedValue(value: Float): String {

        if(value == axis.axisMinimum){
            return ""
        }

        return String.format("%.1f", value)
    }
}
