/*
 * Holds a watch face's id, thumbnail and name, and only the id has a default.
 */
package com.velretra.beidou.watch.data.model

data class WatchSkinLogo(
        var dialId: Int = 0,
        var dialLogo: String?,
        var dialName: String?
)
