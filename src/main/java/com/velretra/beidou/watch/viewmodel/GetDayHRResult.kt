/*
 * Applies a day heart-rate server result to the view model's state.
 */
package com.velretra.beidou.watch.viewmodel

import com.velretra.base.getString
import com.velretra.base.model.ServerResultData
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.data.model.DayHRInfo

internal fun HealthBodyViewModel.updateDayHRResult(data: ServerResultData<DayHRInfo?>) {
    if (data.isSuccess()) {
        // A successful result with null info leaves the previous mDayHRInfo unchanged.
        data.info?.let { mDayHRInfo.value = it }
    } else {
        isFailResponse.value = getString(R.string.network_error)
    }
}
