/*
 * Groups the hot and newest watch face lists, and both stay null until assigned.
 */
package com.velretra.beidou.watch.data.model

class WatchSkinListData{
    /**
     * 热门表盘
     */
    var dialHot:WatchSkinHotListData? = null
    /**
     * 最新表盘
     */
    var dialNew:List<WatchSkinItemInfo>? = null
}
