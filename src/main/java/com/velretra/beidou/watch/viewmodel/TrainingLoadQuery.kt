/*
 * Suspends on the repository's training load query for the date range, then uses launchMain to
 * pass the result to TrainingLoadQueryResult, which updates the view model.
 */
package com.velretra.beidou.watch.viewmodel

import com.velretra.beidou.watch.data.repository.HealthInfoRepository

internal class TrainingLoadQuery(
    private val startDate: String,
    private val endDate: String,
    private val viewModel: HealthBodyViewModel
) {
    suspend operator fun invoke() {
        val data = HealthInfoRepository.instance.queryTrainingLoad(startDate, endDate)
        viewModel.launchMain { TrainingLoadQueryResult(data, viewModel).invoke() }
    }
}
