/*
 * Runs only for a bonded, named device whose name contains TA700 or TA3000. It stores that watch's
 * skin list, then asks the view model for user dials.
 */
package com.velretra.beidou.watch.activity.customdial

private suspend fun WatchSkinHistory700Activity.refreshWatch700Skin() {
    val deviceName = bondDevice?.name ?: return
    if (!deviceName.contains("TA700") && !deviceName.contains("TA3000")) return

    skinListInWatch700 = bondDevice?.let { skinViewModel.getSkinInfoInWatch2000(it) }

    skinViewModel.getUserDial(bondDevice, 300, 1)
}
