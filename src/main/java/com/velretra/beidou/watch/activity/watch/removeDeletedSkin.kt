/*
 * Applies a successful delete: drops the skin from the selection and adapter list, resets
 * selection to index 0, then redraws.
 */
package com.velretra.beidou.watch.activity.watch

import com.velretra.beidou.watch.data.model.WatchSkinItemInfo

/**
 * 删除成功，移除皮肤并重置选中状态
 */
suspend fun WatchSkinHistoryActivity.removeDeletedSkin(myLive: WatchSkinItemInfo) {
    dismissLoading()
    selectedList.remove(myLive)
    skinAdapter.data.remove(myLive)
    selectIndex = 0
    updateEditMode()
    skinAdapter.notifyDataSetChanged()
}
