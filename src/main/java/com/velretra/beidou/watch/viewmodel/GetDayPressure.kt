/*
 * Fetches the date's pressure data from HealthInfoRepository, then hands it to
 * updateDayPressureResult through launchMain.
 */
package com.velretra.beidou.watch.viewmodel

import com.velretra.beidou.watch.data.repository.HealthInfoRepository

internal suspend fun HealthBodyViewModel.fetchDayPressure(date: String) {
    val data = HealthInfoRepository.instance.getDayPressure(date)
    launchMain { updateDayPressureResult(data) }
}
