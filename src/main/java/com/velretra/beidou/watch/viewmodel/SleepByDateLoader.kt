/*
 * Fetches sleep for one date and passes the raw result, success or failure, to
 * updateSleepByDateResult inside the view model's launchMain block.
 */
package com.velretra.beidou.watch.viewmodel

import com.velretra.beidou.watch.data.repository.HealthInfoRepository

class SleepByDateLoader(
    private val date: String,
    private val model: HealthBodyViewModel
) {
    suspend fun load() {
        val sleepDuringDate =
            HealthInfoRepository.getInstance().getSleepByDate(date)
        model.launchMain {
            model.updateSleepByDateResult(sleepDuringDate)
        }
    }
}
