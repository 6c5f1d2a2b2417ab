/*
 * Pairs an integer value with a nullable date string, defaulting to zero and empty.
 */
package com.velretra.beidou.watch.data.model

data class IntValueDate(
	var value:Int = 0,
	var date:String? = ""
)
