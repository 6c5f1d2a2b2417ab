/*
 * Queries lactate data for a date range from the repository, then inside the view model's
 * launchMain block publishes the value on success or a network error message on failure.
 */
package com.velretra.beidou.watch.viewmodel

import com.velretra.base.getString
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.data.repository.HealthInfoRepository

class LactateLoader(
    private val startDate: String,
    private val endDate: String,
    private val model: HealthBodyViewModel
) {
    suspend fun load() {
        val lactate = HealthInfoRepository.getInstance().queryLactate(
            startDate,
            endDate
        )
        model.launchMain {
            if (lactate.isSuccess) {
                // Null info on success keeps the old value.
                lactate.info?.let { model.mLactate.value = it }
            } else {
                model.isFailResponse.value = getString(R.string.network_error)
            }
        }

    }
}
