package com.velretra.beidou.watch.data.model

/**
 * The user's own dials of dial/getUserDial; the server allows 20 at most.
 */
class WatchSkinCustomListData {
    var count: Int = 0
    var items: List<WatchSkinCustomItemInfo>? = null
}
