/*
 * Holds seven localized weekday names read from string resources, with Sunday at index 0 through
 * Saturday at index 6.
 */
package com.velretra.beidou.watch.data.model

import com.velretra.base.getString
import com.velretra.beidou.watch.R

val weekDays = arrayListOf(
    getString(R.string.sunday),
    getString(R.string.monday),
    getString(R.string.tuesday),
    getString(R.string.wednesday),
    getString(R.string.thursday),
    getString(R.string.friday),
    getString(R.string.saturday)
)
