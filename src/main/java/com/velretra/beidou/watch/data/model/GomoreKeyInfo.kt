/*
 * This is a plain class rather than a data class, so two instances holding equal strings are not
 * equal under ==.
 */
package com.velretra.beidou.watch.data.model

class GomoreKeyInfo {
    var gomoreHashcode: String? = null
    var gomoreKey: String? = null
}
