/*
 * Fetches pressure data for the start-to-end date range from HealthInfoRepository, then hands it
 * to updatePressureResult through launchMain.
 */
package com.velretra.beidou.watch.viewmodel

import com.velretra.beidou.watch.data.repository.HealthInfoRepository

internal suspend fun HealthBodyViewModel.fetchPressure(startDate: String, endDate: String) {
    val data = HealthInfoRepository.instance.getPressure(startDate, endDate)
    launchMain { updatePressureResult(data) }
}
