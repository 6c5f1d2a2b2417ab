package com.velretra.beidou.watch.data.model

/**
 * 热门表盘 of dial/queryDialListNew.
 */
class WatchSkinHotListData {
    var items: List<WatchSkinItemInfo>? = null
}
