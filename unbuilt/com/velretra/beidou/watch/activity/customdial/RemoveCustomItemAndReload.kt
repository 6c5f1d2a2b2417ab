/*
 * Hides loading and drops the item from the selection. It then resets the index to zero, refreshes
 * edit mode and redraws the custom list.
 */
package com.velretra.beidou.watch.activity.customdial

import com.velretra.beidou.watch.data.model.WatchSkinCustomItemInfo

private fun WatchSkinHistory700Activity.removeCustomItemAndReload(item: WatchSkinCustomItemInfo) {
    dismissLoading()
    customSelectedList.remove(item)
    selectIndex = 0
    updateCustomEditMode()
    customSkinAdapter.notifyDataSetChanged()
}
