/*
 * Fetches sleep records between two dates from the repository, then in the view model's launchMain
 * block publishes them to mSleepInfo or posts a network error message.
 */
package com.velretra.beidou.watch.viewmodel

import com.velretra.base.getString
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.data.repository.HealthInfoRepository

class SleepByRangeLoader(
    private val startDate: String,
    private val endDate: String,
    private val model: HealthBodyViewModel
) {
    suspend fun load() {
        val sleeps = HealthInfoRepository.getInstance()
            .getSleepByRange(startDate, endDate)

        model.launchMain {
            if (sleeps.isSuccess) {
                // Null info on success leaves mSleepInfo unchanged.
                sleeps.info?.let { model.mSleepInfo.value = it }
            } else {
                model.isFailResponse.value = getString(R.string.network_error)
            }
        }

    }
}
