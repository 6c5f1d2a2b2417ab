/*
 * Read-only holder of a Float reading, an Int time and a measure flag.
 */
package com.velretra.beidou.watch.ecg

class MeasureInfo(
    private val data: Float, private val time: Int,
    private val measure: Boolean
) {
    fun getData(): Float {
        return data
    }

    fun getTime(): Int {
        return time
    }

    fun isMeasure(): Boolean {
        return measure
    }
}
