/*
 * Applies a pressure range result: success stores info in mPressureInfo, failure sets
 * isFailResponse.
 */
package com.velretra.beidou.watch.viewmodel

import com.velretra.base.getString
import com.velretra.base.model.ServerResultData
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.data.model.PressureInfo

internal fun HealthBodyViewModel.updatePressureResult(data: ServerResultData<PressureInfo?>) {
    if (data.isSuccess()) {
        data.info?.let { mPressureInfo.value = it }
    } else {
        // The same network_error string is set for every unsuccessful result.
        isFailResponse.value = getString(R.string.network_error)
    }
}
