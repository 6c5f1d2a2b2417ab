/*
 * Converts each x-axis value, read as seconds, into a time label via TimeUtils.seconds2FormatTime.
 */
package com.velretra.beidou.watch.activity.sport

import com.github.mikephil.charting.formatter.ValueFormatter
import com.velretra.common.utils.TimeUtils

class XAxisFormatter : ValueFormatter() {
    override fun getFormattedValue(value: Float) =
        TimeUtils.seconds2FormatTime(value)
}
