/*
 * Pairs a mutable BodyInfo list, empty by default, with a fresh MathData.
 */
package com.velretra.beidou.watch.data.model

data class Vo2max(var data: MutableList<BodyInfo> = mutableListOf(), var math: MathData = MathData())
