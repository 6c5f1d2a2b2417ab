/*
 * Removes every Unicode control character from a string and turns null into an empty string.
 */
package com.velretra.beidou.watch.helper

fun String?.removeControlChars(): String {
    if (this == null) return ""
    // 匹配并去除所有控制字符
    return this.replace("""\p{Cc}""".toRegex(), "")
}
