/*
 * Applies a sleep-by-date server result, storing its info in mDaySleepInfo or flagging a failure.
 */
package com.velretra.beidou.watch.viewmodel

import com.velretra.base.getString
import com.velretra.base.model.ServerResultData
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.data.model.SleepResultData

internal fun HealthBodyViewModel.updateSleepByDateResult(data: ServerResultData<SleepResultData?>) {
    if (data.isSuccess()) {
        // Null info on success leaves mDaySleepInfo unchanged.
        data.info?.let { mDaySleepInfo.value = it }
    } else {
        isFailResponse.value = getString(R.string.network_error)
    }
}
