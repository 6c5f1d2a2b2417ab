/*
 * Skips devices that are unbonded, unnamed, or named without TA700 or TA3000. Otherwise it
 * refreshes skinListInWatch700 and then requests user dials.
 */
package com.velretra.beidou.watch.activity.customdial

private suspend fun WatchSkinHistory700Activity.refreshWatch700SkinOnce() {
    val deviceName = bondDevice?.name ?: return
    if (!deviceName.contains("TA700") && !deviceName.contains("TA3000")) return

    skinListInWatch700 = bondDevice?.let { skinViewModel.getSkinInfoInWatch2000(it) }

    skinViewModel.getUserDial(bondDevice, 300, 1)
}
