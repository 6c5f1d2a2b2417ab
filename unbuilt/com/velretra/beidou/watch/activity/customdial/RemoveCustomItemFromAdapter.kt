/*
 * Hides loading and removes the item from both the selection and the adapter's data. It then
 * resets the index to zero, refreshes edit mode and redraws.
 */
package com.velretra.beidou.watch.activity.customdial

import com.velretra.beidou.watch.data.model.WatchSkinCustomItemInfo

private fun WatchSkinHistory700Activity.removeCustomItemFromAdapter(item: WatchSkinCustomItemInfo) {
    dismissLoading()
    customSelectedList.remove(item)
    // Removing the item from the adapter's backing data is what makes its row disappear after the
    // redraw below.
    customSkinAdapter.data.remove(item)
    selectIndex = 0
    updateCustomEditMode()
    customSkinAdapter.notifyDataSetChanged()
}
