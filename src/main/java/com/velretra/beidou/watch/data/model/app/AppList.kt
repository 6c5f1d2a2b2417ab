package com.velretra.beidou.watch.data.model.app

/**
 * One page of the watch app list (queryJsList).
 */
class AppList {
    var count: Int = 0
    var items: MutableList<AppListInfo>? = null
}
