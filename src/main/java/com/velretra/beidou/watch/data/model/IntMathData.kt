/*
 * Mutable integer minimum, maximum and average, all defaulting to zero.
 */
package com.velretra.beidou.watch.data.model

data class IntMathData(
	var min:Int = 0,
	var max:Int = 0,
	var avg:Int = 0
)
