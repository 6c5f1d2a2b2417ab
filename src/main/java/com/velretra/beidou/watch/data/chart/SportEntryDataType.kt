/*
 * Marks a value parameter, expression or field as one of the sport chart entry types. The
 * companion constants give the allowed values as Chinese labels.
 */
package com.velretra.beidou.watch.data.chart

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.MustBeDocumented

@Target(
    AnnotationTarget.VALUE_PARAMETER,
    AnnotationTarget.EXPRESSION,
    AnnotationTarget.FIELD
)
/**
 * With SOURCE retention the annotation is dropped at compile time, so it cannot be checked by
 * reflection at runtime.
 */
@Retention(value = AnnotationRetention.SOURCE)
@MustBeDocumented
annotation class SportEntryDataType {

    /**
     * The values are display text, so code that compares entry types must use these exact strings.
     */
    companion object {
        const val HEART_RATE = "心率"
        const val ALTITUDE = "海拔高度"
        const val STEP_FRECQUENCE = "步频"
        const val SPEED_SWIM_PACE = "百米泳速"
        const val SPEED_PACE = "配速"
        const val FRECQUENCE = "频率"
        const val STRIDE = "步幅"
        const val SLOPE = "坡度"
        const val SPEED = "速度"
        const val VERTICAL = "垂直速度"

        const val RESPIRATORY_RATE = "呼吸频率"
    }

}
