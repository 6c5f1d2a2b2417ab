/*
 * Turns a training plan state code into a localized label. It uses the application context, which
 * is captured once when this object is first used.
 */
package com.velretra.beidou.watch.data.model

import android.content.Context
import com.velretra.base.KApplication
import com.velretra.beidou.watch.R

object TrainPlanUtils {

    private val context = KApplication.getApplicationContext()

    fun getContext(): Context = context

    /**
     * Codes 0 to 3 map to the stopped, running, completed and out-of-date strings. Any other code
     * yields an empty string.
     */
    fun getCurrentStateDesc(currentState: Int): String {
        return when (currentState) {
            0 -> context.resources.getString(R.string.sport_plan_state_stop)
            1 -> context.resources.getString(R.string.sport_plan_state_running)
            2 -> context.resources.getString(R.string.completed)
            3 -> context.resources.getString(R.string.sport_plan_state_out_of_date)
            else -> ""
        }
    }
}
