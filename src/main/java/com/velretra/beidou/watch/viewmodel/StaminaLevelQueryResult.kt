/*
 * Applies a stamina level server result to the view model. On success the info is published to
 * mStaminaLevel; on failure the network error text is set on isFailResponse.
 */
package com.velretra.beidou.watch.viewmodel

import com.velretra.base.getString
import com.velretra.base.model.ServerResultData
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.data.model.StaminaLevel

internal class StaminaLevelQueryResult(
    private val data: ServerResultData<StaminaLevel?>,
    private val viewModel: HealthBodyViewModel
) {
    operator fun invoke() {
        if (data.isSuccess) {
            // A successful response with null info changes nothing, so observers keep whatever
            // value they had before.
            data.info?.let {

                viewModel.mStaminaLevel.value = it
            }
        } else {
            viewModel.isFailResponse.value = getString(R.string.network_error)
        }
    }
}
