/*
 * For a TA700 or TA3000 device, suspends to read the skins on the watch into skinListInWatch700,
 * then requests the dial list.
 */
package com.velretra.beidou.watch.activity.customdial

internal suspend fun WatchSkinHistory700Activity.loadSkinInWatch700ForInitData() {
    if (bondDevice?.name?.contains("TA700") == true) {
        // The skin list is filled before queryDialList is sent.
        skinListInWatch700 = bondDevice?.let { skinViewModel.getSkinInfoInWatch2000(it) }
        skinViewModel.queryDialList(bondDevice,300,1)
    }else{
        if (bondDevice?.name?.contains("TA3000") == true) {
            skinListInWatch700 = bondDevice?.let { skinViewModel.getSkinInfoInWatch2000(it) }
            skinViewModel.queryDialList(bondDevice,300,1)
        }
    }
}
