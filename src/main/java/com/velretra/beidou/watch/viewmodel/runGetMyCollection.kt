package com.velretra.beidou.watch.viewmodel

import com.velretra.beidou.watch.data.repository.LocusRepository

/**
 * 获取我收藏的轨迹（轨迹库）
 * @param pageNum Int 页码
 * @param pageSize Int 每页数量
 */
suspend fun runGetMyCollection(pageNum: Int, pageSize: Int, viewModel: LocusViewModel) {
    val data = LocusRepository.instance.getMyCollection(pageNum, pageSize)
    // Posts to the same list field as publish and search; the last post wins.
    viewModel._serverResultLocusList.postValue(data)
}
