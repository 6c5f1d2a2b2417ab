/*
 * Labels zero as blank and every other value with no decimals, so 59.5 shows as "60".
 */
package com.velretra.beidou.watch.activity.sport

import com.github.mikephil.charting.formatter.ValueFormatter

class HrRecoveryValueFormatter: ValueFormatter(){
    override fun getFormattedValue(value: Float): String {

        if(value == 0f){
            return ""
        }

        return String.format("%.0f", value)
    }
}
