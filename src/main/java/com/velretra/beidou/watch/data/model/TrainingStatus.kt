/*
 * Wraps a mutable list of BodyInfo entries, which starts empty.
 */
package com.velretra.beidou.watch.data.model

data class TrainingStatus(
    var data: MutableList<BodyInfo> = mutableListOf(),
)
