/*
 * Receives chart value-selection callbacks and ignores them, so selecting or clearing a point
 * changes nothing.
 */
package com.velretra.beidou.watch.adapter

import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener

/*
 * # HomeStateAdapterBaseHeartRateListener
 * 实现OnChartValueSelectedListener接口
 * 
 * ## 类变量表
 * 无
 * 
 * ## 类函数表
 * 无
 */
class HomeStateAdapterBaseHeartRateListener : OnChartValueSelectedListener {
    /**
     * Both callbacks are empty, so taps on chart values have no effect.
     */
    override fun onValueSelected(e: Entry?, h: Highlight?) {

    }

    override fun onNothingSelected() {

    }

}
