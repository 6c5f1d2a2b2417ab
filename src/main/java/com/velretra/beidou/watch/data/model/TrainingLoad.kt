/*
 * Groups a list of BodyInfo entries with one MathData value; both start empty.
 */
package com.velretra.beidou.watch.data.model

data class TrainingLoad(
    var data: MutableList<BodyInfo> = mutableListOf(),
    var math: MathData = MathData(),
)
