/*
 * Applies a day pressure server result: success updates mDayPressureInfo and failure reports an
 * error.
 */
package com.velretra.beidou.watch.viewmodel

import com.velretra.base.getString
import com.velretra.base.model.ServerResultData
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.data.model.DayPressureInfo

internal fun HealthBodyViewModel.updateDayPressureResult(data: ServerResultData<DayPressureInfo?>) {
    if (data.isSuccess()) {
        data.info?.let { mDayPressureInfo.value = it }
    } else {
        // Every failure, whatever its cause, sets the same network_error string.
        isFailResponse.value = getString(R.string.network_error)
    }
}
