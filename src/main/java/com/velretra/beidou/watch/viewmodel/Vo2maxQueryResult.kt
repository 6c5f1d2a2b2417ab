/*
 * Applies a VO2 max server result to the view model. Success sets mVo2max from the info, and
 * failure sets isFailResponse to the network error text.
 */
package com.velretra.beidou.watch.viewmodel

import com.velretra.base.getString
import com.velretra.base.model.ServerResultData
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.data.model.Vo2max

internal class Vo2maxQueryResult(
    private val data: ServerResultData<Vo2max?>,
    private val viewModel: HealthBodyViewModel
) {
    operator fun invoke() {
        if (data.isSuccess) {
            // A success with null info leaves mVo2max and isFailResponse unchanged.
            data.info?.let {
                viewModel.mVo2max.value = it
            }
        } else {
            viewModel.isFailResponse.value = getString(R.string.network_error)
        }
    }
}
