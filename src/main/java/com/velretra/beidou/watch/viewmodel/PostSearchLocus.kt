/*
 * Searches server tracks by sport type and date range, then posts the result to
 * _serverResultLocusList, which the map search also overwrites.
 */
package com.velretra.beidou.watch.viewmodel

import com.velretra.beidou.watch.data.repository.LocusRepository

suspend fun LocusViewModel.postSearchLocus(
    sportType: String,
    startDate: String,
    endDate: String
) {
    val result = LocusRepository.getInstance().searchLocus(sportType, startDate, endDate)
    _serverResultLocusList.postValue(result)
}
