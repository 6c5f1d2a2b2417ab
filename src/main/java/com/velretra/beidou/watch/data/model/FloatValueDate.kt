/*
 * Pairs a Float value, defaulting to 0f, with a nullable date string.
 */
package com.velretra.beidou.watch.data.model

data class FloatValueDate(var value:Float = 0f,
                          var date: String? = "")
