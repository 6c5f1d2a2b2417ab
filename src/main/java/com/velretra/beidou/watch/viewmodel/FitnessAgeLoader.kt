/*
 * Fetches fitness age for a date range from the repository, then inside the view model's
 * launchMain block publishes the value or a network error message.
 */
package com.velretra.beidou.watch.viewmodel

import com.velretra.base.getString
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.data.repository.HealthInfoRepository

class FitnessAgeLoader(
    private val startDate: String,
    private val endDate: String,
    private val model: HealthBodyViewModel
) {
    suspend fun load() {
        val fitnessAge = HealthInfoRepository.getInstance().queryFitnessAge(
            startDate,
            endDate
        )
        model.launchMain {
            // A successful result with null info changes nothing.
            if (fitnessAge.isSuccess) {
                fitnessAge.info?.let { model.mFitnessAge.value = it }
            } else {
                model.isFailResponse.value = getString(R.string.network_error)
            }
        }

    }
}
