/*
 * Hides loading, deletes the item from the adapter's data and steps the selection index back one.
 * The selection list stays as it was.
 */
package com.velretra.beidou.watch.activity.customdial

import com.velretra.beidou.watch.data.model.WatchSkinCustomItemInfo

private fun WatchSkinHistory700Activity.removeCustomItemFromAdapterKeepIndex(item: WatchSkinCustomItemInfo) {
    dismissLoading()
    customSkinAdapter.data.remove(item)
    selectIndex--
    customSkinAdapter.notifyDataSetChanged()
}
