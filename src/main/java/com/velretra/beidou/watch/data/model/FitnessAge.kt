/*
 * Holds a mutable BodyInfo list and a MathData value, both starting as new empty instances.
 */
package com.velretra.beidou.watch.data.model

data class FitnessAge (
        var data: MutableList<BodyInfo> = ArrayList<BodyInfo>(),
        var math: MathData = MathData()
)
