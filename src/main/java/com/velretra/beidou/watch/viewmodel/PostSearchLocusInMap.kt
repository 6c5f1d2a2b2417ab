/*
 * Searches server tracks within a distance of a centre point, then posts them to
 * _serverResultLocusList, replacing any date-range search result.
 */
package com.velretra.beidou.watch.viewmodel

import com.velretra.beidou.watch.data.repository.LocusRepository

suspend fun LocusViewModel.postSearchLocusInMap(
    centralLatitude: String,
    centralLongitude: String,
    distance: Int
) {
    val result = LocusRepository.getInstance().searchLocusInMap(centralLatitude, centralLongitude, distance)
    _serverResultLocusList.postValue(result)
}
