/*
 * Fetches one track's details and posts them to the view model's detail result.
 */
package com.velretra.beidou.watch.viewmodel

import com.velretra.beidou.watch.data.repository.LocusRepository

/**
 * 获取轨迹详情
 */
suspend fun runGetLocusDetail(locusId: Int, viewModel: LocusViewModel) {
    val data = LocusRepository.instance.getLocusDetail(locusId)
    viewModel._serverResultLocus.postValue(data)
}
