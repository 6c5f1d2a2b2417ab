/*
 * Suspends on the repository's stamina level query for the start and end dates, then uses
 * launchMain to hand the result to StaminaLevelQueryResult, which updates the view model.
 */
package com.velretra.beidou.watch.viewmodel

import com.velretra.beidou.watch.data.repository.HealthInfoRepository

internal class StaminaLevelQuery(
    private val startDate: String,
    private val endDate: String,
    private val viewModel: HealthBodyViewModel
) {
    suspend operator fun invoke() {
        val data = HealthInfoRepository.instance.queryStaminaLevel(startDate, endDate)
        viewModel.launchMain { StaminaLevelQueryResult(data, viewModel).invoke() }
    }
}
