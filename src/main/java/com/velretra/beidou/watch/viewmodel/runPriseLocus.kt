package com.velretra.beidou.watch.viewmodel

import com.velretra.beidou.watch.data.repository.LocusRepository

/**
 * 点赞/取消点赞
 * @param locusId Int 轨迹ID
 * @param isPraise Boolean 是否点赞
 */
suspend fun runPriseLocus(locusId: Int, isPraise: Boolean) {
    // isPraise goes to the server as 1 for true, 0 for false.
    LocusRepository.instance.priseLocus(locusId , if (isPraise) 1 else 0 )
}
