/*
 * Applies a successful delete by removing the skin from the adapter and moving the selected index
 * back one before redrawing.
 */
package com.velretra.beidou.watch.activity.watch

import com.velretra.beidou.watch.data.model.WatchSkinItemInfo

/**
 * 删除成功，移除皮肤并将选中位置前移一位
 */
suspend fun WatchSkinHistoryActivity.removeDeletedSkinAndAdjust(myLive: WatchSkinItemInfo) {
    dismissLoading()
    skinAdapter.data.remove(myLive)
    selectIndex -= 1
    skinAdapter.notifyDataSetChanged()
}
