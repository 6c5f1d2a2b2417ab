/*
 * Orders File objects by their name strings, using case-sensitive lexicographic comparison with no
 * path involved.
 */
package com.velretra.beidou.watch.viewmodel

import java.io.File
import java.util.Comparator

import kotlin.comparisons.compareValues

class FileNameComparator<T> : Comparator<File> {
    override fun compare(o1: File, o2: File): Int {
        return compareValues(o1.name, o2.name)
    }
}
