/*
 * Deletes the given published track, waits 500 ms, then has the view model reload the user's
 * published list.
 */
package com.velretra.beidou.watch.viewmodel

import com.velretra.beidou.watch.data.repository.LocusRepository
import kotlinx.coroutines.delay

/**
 * 删除我的轨迹
 * @param locusId String 轨迹ID
 */
suspend fun runDeleteMyLocus(locusId: String, viewModel: LocusViewModel) {
    LocusRepository.instance.deleteMyLocus(locusId)
    delay(500)
    viewModel.getMyPublish()
}
