/*
 * Shows zero as blank; otherwise formats 1000 divided by the value as a pace, so 2 passes 500.0 to
 * formatPace.
 */
package com.velretra.beidou.watch.activity.sport

import com.github.mikephil.charting.formatter.ValueFormatter
import com.velretra.beidou.watch.data.model.Sport

class SwimPaceValueFormatter: ValueFormatter(){
    override fun getFormattedValue(value: Float): String {

        if(value == 0f){
            return ""
        }

        return Sport.formatPace(1000.0 / value)
    }
}
