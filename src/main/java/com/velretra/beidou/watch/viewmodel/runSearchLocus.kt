package com.velretra.beidou.watch.viewmodel

import com.velretra.beidou.watch.data.repository.LocusRepository

/**
 * 搜索轨迹（公开轨迹）
 * @param sportType String? 运动类型
 * @param city String? 城市
 * @param pageNum Int 页码
 * @param pageSize Int 每页数量
 */
suspend fun runSearchLocus(sportType: String, city: String, pageNum: Int, pageSize: Int, viewModel: LocusViewModel) {
    val data = LocusRepository.instance.searchLocus(sportType, city, pageNum, pageSize)
    // sportType and city pass through as given, null included; results replace the shared list.
    viewModel._serverResultLocusList.postValue(data)
}
