/*
 * Holds a skin type name plus a mutable flag for its red-dot marker.
 */
package com.velretra.beidou.watch.adapter.customdial

data class WatchSkinTypeInfo(val name: String, var showRedDot: Boolean = false)
