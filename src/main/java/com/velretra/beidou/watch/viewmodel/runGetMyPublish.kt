package com.velretra.beidou.watch.viewmodel

import com.velretra.beidou.watch.data.repository.LocusRepository

/**
 * 获取我发布的轨迹
 * @param status Int 轨迹状态
 * @param pageNum Int 页码
 * @param pageSize Int 每页数量
 */
suspend fun runGetMyPublish(status: Int, pageNum: Int, pageSize: Int, viewModel: LocusViewModel) {
    val data = LocusRepository.instance.getMyPublish(status, pageNum, pageSize)
    // Shares its target with collection and search results, so whichever posts last is what
    // observers see.
    viewModel._serverResultLocusList.postValue(data)
}
