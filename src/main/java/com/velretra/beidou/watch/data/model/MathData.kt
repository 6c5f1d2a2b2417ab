/*
 * Holds a min, max and average, each defaulting to 0.
 */
package com.velretra.beidou.watch.data.model

data class MathData(
        var min: Float = 0f,
        var max: Float = 0f,
        var avg: Float = 0f
)
