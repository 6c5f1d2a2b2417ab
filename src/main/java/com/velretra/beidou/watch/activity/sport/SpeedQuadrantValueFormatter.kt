/*
 * Labels speed chart values: zero shows "--", and other values are formatted by the data's sport
 * type.
 */
package com.velretra.beidou.watch.activity.sport

import com.github.mikephil.charting.formatter.ValueFormatter
import com.velretra.beidou.watch.data.model.Sport
import com.velretra.beidou.watch.data.model.SportData
import kotlin.math.roundToInt

class SpeedQuadrantValueFormatter(private val sportData: SportData): ValueFormatter() {
    override fun getFormattedValue(value: Float): String =
        if(value == 0f){
            "--"
        }else{
            // The two listed types show the value divided by ten and rounded, so 256 gives "26";
            // others pass the truncated integer to formatPace.
            when(sportData.sportType){
                "\u9a91\u884c",
                "\u767b\u5c71" -> (value / 10).roundToInt().toString()
                else -> Sport.formatPace(value.toInt())
            }
        }
}
