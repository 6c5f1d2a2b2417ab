/*
 * Applies a training load server result to the view model. Success publishes the info to
 * mTrainingLoad, and failure sets the network error message on isFailResponse.
 */
package com.velretra.beidou.watch.viewmodel

import com.velretra.base.getString
import com.velretra.base.model.ServerResultData
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.data.model.TrainingLoad

internal class TrainingLoadQueryResult(
    private val data: ServerResultData<TrainingLoad?>,
    private val viewModel: HealthBodyViewModel
) {
    operator fun invoke() {
        if (data.isSuccess) {
            // If the request succeeds but info is null, neither mTrainingLoad nor isFailResponse
            // is touched.
            data.info?.let {
                viewModel.mTrainingLoad.value = it
            }
        } else {
            viewModel.isFailResponse.value = getString(R.string.network_error)
        }
    }
}
