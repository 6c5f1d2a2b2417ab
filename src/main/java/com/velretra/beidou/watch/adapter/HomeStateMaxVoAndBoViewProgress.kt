/*
 * Sets a semicircle multistage bar and its level label from a max oxygen uptake value. Five
 * ascending thresholds in the list split 0 to 100 into six bands, and the band the value falls in
 * picks one of six level strings. The bar's progress is the value times ten, whatever the band. A
 * null value zeroes the bar and shows a not-enough-data text instead.
 */
package com.velretra.beidou.watch.adapter

import com.velretra.base.getString
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.widgets.progress.SemicircleMultistageProgressBar
import kotlin.math.nextDown

/*
setMaxVoAndBoViewProgress 函数用于根据给定的最大摄氧量范围来设置进度条和相关的交付级别文本。
它首先检查传入的 maxVo 值是否为空，如果为空，则将进度条设置为 0 并显示相应的提示文本。
然后，根据 maxVo 值在预定义的范围内来确定交付级别，并设置对应的进度条和文本。
 */
fun setMaxVoAndBoViewProgress(
    maxVo: Float?, iqMaxVoRange: MutableList<Float>, proMaxVo: SemicircleMultistageProgressBar
) {
    if (maxVo != null) {
        val iqMaxVoRangeF = iqMaxVoRange
        // The list needs at least five entries in ascending order. Each band ends one float step
        // below the next threshold, so a value equal to a threshold belongs to the higher band.
        val range1: ClosedFloatingPointRange<Float> = 0f..iqMaxVoRangeF[0].nextDown()
        val range2: ClosedFloatingPointRange<Float> = iqMaxVoRangeF[0]..iqMaxVoRangeF[1].nextDown()
        val range3: ClosedFloatingPointRange<Float> = iqMaxVoRangeF[1]..iqMaxVoRangeF[2].nextDown()
        val range4: ClosedFloatingPointRange<Float> = iqMaxVoRangeF[2]..iqMaxVoRangeF[3].nextDown()
        val range5: ClosedFloatingPointRange<Float> = iqMaxVoRangeF[3]..iqMaxVoRangeF[4].nextDown()
        // The last band includes 100 itself.
        val range6: ClosedFloatingPointRange<Float> = iqMaxVoRangeF[4]..100f
        when (maxVo) {
            in range1 -> {
                // Example: 42.5 becomes progress 425, so the bar counts in tenths of a unit.
                proMaxVo.progress = (maxVo * 10).toInt()
                proMaxVo.deliveryLevelText = getString(R.string.maxvo_1)
            }

            in range2 -> {
                proMaxVo.progress = (maxVo * 10).toInt()
                proMaxVo.deliveryLevelText = getString(R.string.maxvo_2)
            }

            in range3 -> {
                proMaxVo.progress = (maxVo * 10).toInt()
                proMaxVo.deliveryLevelText = getString(R.string.maxvo_3)
            }

            in range4 -> {
                proMaxVo.progress = (maxVo * 10).toInt()
                proMaxVo.deliveryLevelText = getString(R.string.maxvo_4)
            }

            in range5 -> {
                proMaxVo.progress = (maxVo * 10).toInt()
                proMaxVo.deliveryLevelText = getString(R.string.maxvo_5)
            }

            in range6 -> {
                proMaxVo.progress = (maxVo * 10).toInt()
                proMaxVo.deliveryLevelText = getString(R.string.maxvo_6)
            }

            else -> {
                // Negatives and values above 100 show the first level text.
                proMaxVo.progress = (maxVo * 10).toInt()
                proMaxVo.deliveryLevelText = getString(R.string.maxvo_1)
            }
        }
    } else {
        proMaxVo.progress = 0
        proMaxVo.deliveryLevelText = getString(R.string.not_enough_data_available)
    }
}
