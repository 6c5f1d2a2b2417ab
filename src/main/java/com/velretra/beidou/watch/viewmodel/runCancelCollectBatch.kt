/*
 * Cancels collection of the given tracks, waits 500 ms, then has the view model reload its
 * collection list.
 */
package com.velretra.beidou.watch.viewmodel

import com.velretra.beidou.watch.data.repository.LocusRepository
import kotlinx.coroutines.delay

/**
 * 批量取消收藏
 * @param locusId String 轨迹ID
 */
suspend fun runCancelCollectBatch(locusId: String, viewModel: LocusViewModel) {
    LocusRepository.instance.cancelCollectBatch(locusId)
    delay(500)
    viewModel.getMyCollection()
}
