package com.velretra.beidou.watch.adapter

/**
 * Six optional string slots default to null; flag is the only mutable field, starting at 0.
 */
data class StageData(
    val value0: String? = null,
    val value1: String? = null,
    val value2: String? = null,
    val value3: String? = null,
    val value4: String? = null,
    val value5: String? = null,
    var flag: Int = 0,
)
