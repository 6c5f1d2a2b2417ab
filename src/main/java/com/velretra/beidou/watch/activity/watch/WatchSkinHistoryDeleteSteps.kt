/*
 * Every step ignores its adapter receiver and forwards to one method of the history page. Each
 * TA2000 step calls the matching generic step, so both families run identical code. The finish
 * step and failDelete both call queryAfterDelete, and only failDeleteMain goes to
 * showDeleteFailure.
 */
package com.velretra.beidou.watch.activity.watch

import com.velretra.beidou.watch.adapter.watchskin.WatchSkinListHotAdapter
import com.velretra.beidou.watch.data.model.WatchSkinItemInfo

// The steps WatchSkinHistoryActivity's batch delete reports through its adapter; their bodies
// stand in showDeleteLoading, queryAfterDelete, removeDeletedSkin(AndAdjust) and
// HistoryShowDeleteFailure. The TA2000 family takes the same steps.

internal suspend fun WatchSkinListHotAdapter.notifyDeleteStart(activity: WatchSkinHistoryActivity) =
    activity.showDeleteLoading()

internal suspend fun WatchSkinListHotAdapter.finishDelete(activity: WatchSkinHistoryActivity) =
    activity.queryAfterDelete()

/**
 * removeItem and removeItemNext differ only in the page method they call: removeDeletedSkin versus
 * removeDeletedSkinAndAdjust.
 */
internal suspend fun WatchSkinListHotAdapter.removeItem(activity: WatchSkinHistoryActivity, item: WatchSkinItemInfo) =
    activity.removeDeletedSkin(item)

internal suspend fun WatchSkinListHotAdapter.removeItemNext(activity: WatchSkinHistoryActivity, item: WatchSkinItemInfo) =
    activity.removeDeletedSkinAndAdjust(item)

/**
 * This is the same call as finishDelete, so a failed delete requeries the list just as a finished
 * one does.
 */
internal suspend fun WatchSkinListHotAdapter.failDelete(activity: WatchSkinHistoryActivity) =
    activity.queryAfterDelete()

internal suspend fun WatchSkinListHotAdapter.failDeleteMain(activity: WatchSkinHistoryActivity) =
    activity.showDeleteFailure()

/**
 * Changing a generic step changes its TA2000 counterpart too.
 */
internal suspend fun WatchSkinListHotAdapter.notifyTa2000DeleteStart(activity: WatchSkinHistoryActivity) =
    notifyDeleteStart(activity)

internal suspend fun WatchSkinListHotAdapter.finishTa2000Delete(activity: WatchSkinHistoryActivity) =
    finishDelete(activity)

internal suspend fun WatchSkinListHotAdapter.removeTa2000Item(activity: WatchSkinHistoryActivity, item: WatchSkinItemInfo) =
    removeItem(activity, item)

internal suspend fun WatchSkinListHotAdapter.removeTa2000ItemNext(activity: WatchSkinHistoryActivity, item: WatchSkinItemInfo) =
    removeItemNext(activity, item)

internal suspend fun WatchSkinListHotAdapter.failTa2000Delete(activity: WatchSkinHistoryActivity) =
    failDelete(activity)

internal suspend fun WatchSkinListHotAdapter.failTa2000DeleteMain(activity: WatchSkinHistoryActivity) =
    failDeleteMain(activity)
