/*
 * Fetches the date's heart-rate data, then hands it to updateDayHRResult through launchMain.
 */
package com.velretra.beidou.watch.viewmodel

import com.velretra.beidou.watch.data.repository.HealthInfoRepository

internal suspend fun HealthBodyViewModel.fetchDayHR(date: String) {
    val data = HealthInfoRepository.instance.getDayHr(date)
    launchMain { updateDayHRResult(data) }
}
