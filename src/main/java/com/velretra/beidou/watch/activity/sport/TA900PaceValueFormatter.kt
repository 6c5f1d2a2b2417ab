/*
 * Formats chart values by sport type: zero is blank, the listed types show the value rounded to an
 * integer, and all other types turn the value into a pace. The pace path reads a shared float
 * holder at each call, so the caller's latest minimum is the one used.
 */
package com.velretra.beidou.watch.activity.sport

import com.github.mikephil.charting.formatter.ValueFormatter
import com.velretra.beidou.watch.data.model.Sport
import com.velretra.beidou.watch.data.model.SportData
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

class TA900PaceValueFormatter(
    private val sportData: SportData,
    private val min: Ref.FloatRef
) : ValueFormatter() {

    override fun getFormattedValue(value: Float): String {

        if(value == 0f){
            return ""
        }

        return when (sportData.sportType) {
            // these sport types show the rounded raw value instead of a pace
            "\u51b2\u6d6a",
            "\u5e06\u677f",
            "\u6ed1\u6c34",
            "\u767b\u5c71",
            "\u8d5b\u8247",
            "\u8f6e\u6ed1",
            "\u96ea\u6a47",
            "\u96ea\u8f66",
            "\u9a91\u884c",
            "\u9a91\u9a6c",
            "\u9f99\u821f",
            "\u6469\u6258\u8247",
            "\u76ae\u5212\u8247",
            "\u5355\u677f\u6ed1\u96ea",
            "\u53cc\u677f\u6ed1\u96ea",
            "\u6237\u5916\u6ed1\u51b0",
            "\u6ed1\u96ea\u767b\u5c71",
            "\u8d8a\u91ce\u6469\u6258",
            "\u8d8a\u91ce\u6ed1\u96ea",
            "\u8d8a\u91ce\u9a91\u884c",
            "\u96ea\u5730\u6469\u6258",
            "\u98ce\u7b5d\u51b2\u6d6a" -> {
                // roundToInt rounds half up, so 12.5 shows "13".
                value.roundToInt().toString()
            }

            else -> {
                // The pace input is 10000 divided by the holder's element, minus the value; with
                // element 20 and value 100, formatPace receives 400.0.
                Sport.formatPace((10000f/(min.element) - value).toDouble())
            }
        }
    }
}
