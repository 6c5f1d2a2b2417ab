/*
 * Applies a heart-rate range result to the view model's mHRInfo or error state.
 */
package com.velretra.beidou.watch.viewmodel

import com.velretra.base.getString
import com.velretra.base.model.ServerResultData
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.data.model.HRInfo

internal fun HealthBodyViewModel.updateHRResult(data: ServerResultData<HRInfo?>) {
    if (data.isSuccess()) {
        // Success without info keeps whatever mHRInfo held before.
        data.info?.let { mHRInfo.value = it }
    } else {
        isFailResponse.value = getString(R.string.network_error)
    }
}
