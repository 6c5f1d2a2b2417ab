package com.velretra.beidou.watch.widgets.chart

import android.content.Context
import android.util.AttributeSet
import com.github.mikephil.charting.charts.BarChart

/**
 * Bar chart of daily ranges: each bar is stacked as [min, max - min] with a transparent first
 * stack (ChartViewManager), so it floats from the day's minimum to its maximum. Markers tell it
 * from other charts by its type.
 */
open class MaxMinBarChart @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : BarChart(context, attrs, defStyle)
