/*
 * Runs only when the bonded device's name contains TA700 or TA3000. It reloads skinListInWatch700
 * from the watch, then requests user dials from the view model.
 */
package com.velretra.beidou.watch.activity.customdial

private suspend fun WatchSkinHistory700Activity.refreshWatch700SkinAgain() {
    val deviceName = bondDevice?.name ?: return
    if (!deviceName.contains("TA700") && !deviceName.contains("TA3000")) return

    skinListInWatch700 = bondDevice?.let { skinViewModel.getSkinInfoInWatch2000(it) }

    skinViewModel.getUserDial(bondDevice, 300, 1)
}
