/*
 * Removes one item from the activity's custom selection, steps the selection index back by one and
 * shows a toast.
 */
package com.velretra.beidou.watch.activity.customdial

import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.data.model.WatchSkinCustomItemInfo

private fun WatchSkinHistory700Activity.removeCustomItemAndShowToast(item: WatchSkinCustomItemInfo) {
    customSelectedList.remove(item)
    selectIndex--
    showToast(getString(R.string.using_watch_skin))
}
