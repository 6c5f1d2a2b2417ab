package com.velretra.beidou.watch.viewmodel

import com.velretra.beidou.watch.data.repository.LocusRepository

/**
 * 添加到轨迹库
 * @param locusId Int 轨迹ID
 * @param isCollect Boolean 是否添加到轨迹库
 */
suspend fun runAddLocusToCollection(locusId: Int, isCollect: Boolean) {
    // Sent as an Int flag: 1 when isCollect is true, otherwise 0.
    LocusRepository.instance.collectLocus(locusId, if (isCollect) 1 else 0)
}
