/*
 * Reloads the watch's skins after a delete, with no loading dialog, picking the fetch by the bound
 * device's model name.
 */
package com.velretra.beidou.watch.activity.watch

/**
 * 查询删除后的皮肤列表（不显示loading）
 */
suspend fun WatchSkinHistoryActivity.queryAfterDelete() {
    // A name containing TA806, TA900, TA600 or TA610 fills skinInfoListInWatch; a null bondDevice
    // fails every check, so nothing is queried.
    if (bondDevice?.name?.contains("TA806") == true || bondDevice?.name?.contains("TA900") == true || bondDevice?.name?.contains("TA600") == true || bondDevice?.name?.contains("TA610") == true) {
        skinInfoListInWatch = bondDevice?.let { skinViewModel.getSkinInfoInWatch(it) }
        skinViewModel.queryDialList(bondDevice, 300, 1)
    } else if (bondDevice?.name?.contains("TA2000") == true || bondDevice?.name?.contains("TA700") == true || bondDevice?.name?.contains("TA3000") == true || bondDevice?.name?.contains("TA3700") == true) {
        skinListInWatch2000 = bondDevice?.let { skinViewModel.getSkinInfoInWatch2000(it) }
        skinViewModel.queryDialList(bondDevice, 300, 1)
    }
}
