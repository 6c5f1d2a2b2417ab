/*
 * Holds one app icon entry that AppListAdapter decodes from JSON with Gson.
 */
package com.velretra.beidou.watch.adapter.app

class AppIcon(url: String, uid: Long, status: String) {
    val url: String
    val uid: Long
    val status: String

    init {
        this.url = url
        this.uid = uid
        this.status = status
    }

}
