/*
 * Suspends on the repository's training status query for the given dates, then uses launchMain to
 * hand the result to TrainingStatusQueryResult, which updates the view model.
 */
package com.velretra.beidou.watch.viewmodel

import com.velretra.beidou.watch.data.repository.HealthInfoRepository

internal class TrainingStatusQuery(
    private val startDate: String,
    private val endDate: String,
    private val viewModel: HealthBodyViewModel
) {
    suspend operator fun invoke() {
        val data = HealthInfoRepository.instance.queryTrainingStatus(startDate, endDate)
        viewModel.launchMain { TrainingStatusQueryResult(data, viewModel).invoke() }
    }
}
