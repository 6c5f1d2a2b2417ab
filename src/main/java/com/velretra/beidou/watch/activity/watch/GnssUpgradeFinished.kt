/*
 * Hides the upgrade progress bar and status text, leaving btnAction's visibility to the success
 * and failure handlers.
 */
package com.velretra.beidou.watch.activity.watch

import android.view.View

class GnssUpgradeFinished(private val activity: GnssActivity) {

    operator fun invoke() {
        activity.binding.progressGnssUpdate.visibility = View.GONE
        activity.binding.tvGnssUpdate.visibility=View.GONE
    }

}
