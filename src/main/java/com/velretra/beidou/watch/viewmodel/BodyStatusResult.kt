/*
 * Copies a body-info server result into the view model's observable state, or posts a network
 * error message when the request failed.
 */
package com.velretra.beidou.watch.viewmodel

import com.velretra.base.getString
import com.velretra.base.model.ServerResultData
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.data.model.HealthBodyInfo

class BodyStatusResult(
    private val data: ServerResultData<HealthBodyInfo>,
    private val model: HealthBodyViewModel
) {
    fun handle() {
        if (data.isSuccess) {
            // A successful result with null info leaves the previous value in place.
            data.info?.let {
                model.mHealthBodyInfo.value = it
            }
        } else {

            model.isFailResponse.value = getString(R.string.network_error)

        }
    }
}
