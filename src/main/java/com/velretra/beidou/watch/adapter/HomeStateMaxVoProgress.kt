/*
 * Places a max oxygen uptake value on a line progress bar made of six equal-width segments and
 * writes its level text below. Five ascending thresholds from the list split 0 to 100 into six
 * bands. The value's band picks the level string and the segment, and the value's position inside
 * that band is interpolated linearly across one segment width. A null value zeroes the bar and
 * shows a no-data text in white, taking the colour from the adapter's context.
 */
package com.velretra.beidou.watch.adapter

import android.widget.TextView
import com.velretra.base.getString
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.widgets.progress.LineProgressBar
import kotlin.math.nextDown

/*
setMaxVoProgress 函数用于设置最大摄氧量（MaxVO₂）的进度显示。
它根据传入的 MaxVO₂ 值、有效范围、进度条控件以及其他相关参数来计算并显示相应的进度和描述文本。
 */
fun setMaxVoProgress(
    maxVo: Float?,
    iqrange: List<Float>,
    proMaxVo: LineProgressBar,
    perMaxVoWidth: Float,
    maxVoDes: TextView,
    mAdapter: HomeStateAdapter
) {
    if (maxVo != null) {
        val iqMaxVoRangeF = iqrange
        // The list must hold at least five ascending thresholds, or the indexing here fails.
        val range1: ClosedFloatingPointRange<Float> = 0f..iqMaxVoRangeF[0].nextDown()
        val range2: ClosedFloatingPointRange<Float> = iqMaxVoRangeF[0]..iqMaxVoRangeF[1].nextDown()
        val range3: ClosedFloatingPointRange<Float> = iqMaxVoRangeF[1]..iqMaxVoRangeF[2].nextDown()
        val range4: ClosedFloatingPointRange<Float> = iqMaxVoRangeF[2]..iqMaxVoRangeF[3].nextDown()
        val range5: ClosedFloatingPointRange<Float> = iqMaxVoRangeF[3]..iqMaxVoRangeF[4].nextDown()
        val range6: ClosedFloatingPointRange<Float> = iqMaxVoRangeF[4]..100f
        // Each band ends just below the next threshold, so every value from 0 to 100 matches
        // exactly one band.
        when (maxVo) {
            in range1 -> {
                // In the first band the value scales from 0 up to one segment: with a first
                // threshold of 30 and a width of 100, a value of 15 gives 50.
                proMaxVo.progress = (maxVo * perMaxVoWidth / iqMaxVoRangeF[0]).toInt()
                maxVoDes.text = getString(R.string.maxvo_1)
            }

            in range2 -> {
                // Example: with thresholds starting at 30 and 40 and a width of 100, a value of 35
                // gives 100 + 5 * 100 / 10 = 150, halfway through the second segment.
                proMaxVo.progress =
                    (perMaxVoWidth + (maxVo - iqMaxVoRangeF[0]) * perMaxVoWidth / (iqMaxVoRangeF[1] - iqMaxVoRangeF[0])).toInt()
                maxVoDes.text = getString(R.string.maxvo_2)
            }

            in range3 -> {
                proMaxVo.progress =
                    (2 * perMaxVoWidth + (maxVo - iqMaxVoRangeF[1]) * perMaxVoWidth / (iqMaxVoRangeF[2] - iqMaxVoRangeF[1])).toInt()
                maxVoDes.text = getString(R.string.maxvo_3)
            }

            in range4 -> {
                proMaxVo.progress =
                    (3 * perMaxVoWidth + (maxVo - iqMaxVoRangeF[2]) * perMaxVoWidth / (iqMaxVoRangeF[3] - iqMaxVoRangeF[2])).toInt()
                maxVoDes.text = getString(R.string.maxvo_4)
            }

            in range5 -> {
                proMaxVo.progress =
                    (4 * perMaxVoWidth + (maxVo - iqMaxVoRangeF[3]) * perMaxVoWidth / (iqMaxVoRangeF[4] - iqMaxVoRangeF[3])).toInt()
                maxVoDes.text = getString(R.string.maxvo_5)
            }

            in range6 -> {
                // The top band runs from the fifth threshold to 100, so a value of 100 fills all
                // six segments, 6 * width.
                proMaxVo.progress =
                    (5 * perMaxVoWidth + perMaxVoWidth.toDouble() * (maxVo - iqMaxVoRangeF[4]) / (100 - iqMaxVoRangeF[4])).toInt()
                maxVoDes.text = getString(R.string.maxvo_6)
            }

            else -> {
                // This branch takes negatives and values above 100, all scaled as if
                // in the first band.
                proMaxVo.progress = (maxVo * perMaxVoWidth / iqMaxVoRangeF[0]).toInt()
                maxVoDes.text = getString(R.string.maxvo_1)
            }
        }

    } else {
        proMaxVo.progress = 0
        maxVoDes.text = getString(R.string.chart_no_data)
        maxVoDes.setTextColor(mAdapter.context.getColor(com.velretra.beidou.watch.R.color.white))
    }
}
