/*
 * Copies a stamina-level server result into the view model's mStaminaLevel, or posts a network
 * error message to isFailResponse when the request failed.
 */
package com.velretra.beidou.watch.viewmodel

import com.velretra.base.getString
import com.velretra.base.model.ServerResultData
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.data.model.StaminaLevel

class StaminaLevelResult(
    private val data: ServerResultData<StaminaLevel>,
    private val model: HealthBodyViewModel
) {
    fun handle() {
        if (data.isSuccess) {
            // Success with null info leaves the previous level in place.
            data.info?.let {
                model.mStaminaLevel.value = it
            }
        } else {

            model.isFailResponse.value = getString(R.string.network_error)

        }
    }
}
