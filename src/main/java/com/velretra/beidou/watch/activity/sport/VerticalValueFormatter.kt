/*
 * Formats values as whole numbers, leaving the label blank for a value equal to the given axis's
 * current minimum.
 */
package com.velretra.beidou.watch.activity.sport

import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.formatter.ValueFormatter

class VerticalValueFormatter(private val axis: YAxis): ValueFormatter() {
    override fun getFormattedValue(value: Float): String {

        if(value == axis.axisMinimum){
            return ""
        }

        return String.format("%.0f", value)
    }
}
