/*
 * Fetches heart-rate data for the start-to-end date range, then hands it to updateHRResult through
 * launchMain.
 */
package com.velretra.beidou.watch.viewmodel

import com.velretra.beidou.watch.data.repository.HealthInfoRepository

internal suspend fun HealthBodyViewModel.fetchHR(startDate: String, endDate: String) {
    val data = HealthInfoRepository.instance.getHr(startDate, endDate)
    launchMain { updateHRResult(data) }
}
