/*
 * Applies a training status server result to the view model. Success puts the info into
 * mTrainingStatus; failure puts the network error string into isFailResponse.
 */
package com.velretra.beidou.watch.viewmodel

import com.velretra.base.getString
import com.velretra.base.model.ServerResultData
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.data.model.TrainingStatus

internal class TrainingStatusQueryResult(
    private val data: ServerResultData<TrainingStatus?>,
    private val viewModel: HealthBodyViewModel
) {
    operator fun invoke() {
        if (data.isSuccess) {
            // Null info on a successful response is ignored, and the last published status stays
            // in place.
            data.info?.let {
                viewModel.mTrainingStatus.value = it
            }
        } else {
            viewModel.isFailResponse.value = getString(R.string.network_error)
        }
    }
}
