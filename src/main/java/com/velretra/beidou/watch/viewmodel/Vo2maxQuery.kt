/*
 * Suspends on the repository's VO2 max query for the date range, then uses launchMain to pass the
 * result to Vo2maxQueryResult, which updates the view model.
 */
package com.velretra.beidou.watch.viewmodel

import com.velretra.beidou.watch.data.repository.HealthInfoRepository

internal class Vo2maxQuery(
    private val startDate: String,
    private val endDate: String,
    private val viewModel: HealthBodyViewModel
) {
    suspend operator fun invoke() {
        val data = HealthInfoRepository.instance.queryVo2max(startDate, endDate)
        viewModel.launchMain { Vo2maxQueryResult(data, viewModel).invoke() }
    }
}
