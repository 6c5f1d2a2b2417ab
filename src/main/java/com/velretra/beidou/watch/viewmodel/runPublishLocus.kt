/*
 * Publishes a track and posts the repository's result to the view model for observers.
 */
package com.velretra.beidou.watch.viewmodel

import com.velretra.beidou.watch.data.model.Locus
import com.velretra.beidou.watch.data.repository.LocusRepository

/**
 * 发布轨迹
 * @param locus Locus 轨迹对象
 */
suspend fun runPublishLocus(locus: Locus, viewModel: LocusViewModel) {
    val result = LocusRepository.instance.publishLocus(locus)
    // postValue hands the value over asynchronously, so this call works from a background
    // coroutine.
    viewModel._serverResultLocusPublishResult.postValue(result)
}
