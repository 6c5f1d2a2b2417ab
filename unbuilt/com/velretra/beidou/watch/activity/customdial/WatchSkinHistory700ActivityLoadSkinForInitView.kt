/*
 * When the bound device name contains TA700 or TA3000, stores the watch's skin info in
 * skinListInWatch700 and then queries the dial list.
 */
package com.velretra.beidou.watch.activity.customdial

internal suspend fun WatchSkinHistory700Activity.loadSkinInWatch700ForInitView() {
    if (bondDevice?.name?.contains("TA700") == true) {
        // The on-watch skins are read before the dial list is requested.
        skinListInWatch700 = bondDevice?.let { skinViewModel.getSkinInfoInWatch2000(it) }
        skinViewModel.queryDialList(bondDevice,300,1)
    }else{
        if (bondDevice?.name?.contains("TA3000") == true) {
            skinListInWatch700 = bondDevice?.let { skinViewModel.getSkinInfoInWatch2000(it) }
            skinViewModel.queryDialList(bondDevice,300,1)
        }
    }
}
