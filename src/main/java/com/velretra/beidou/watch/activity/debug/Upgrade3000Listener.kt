/*
 * Maps FirmwareUpgradeListener callbacks onto DfuTest3000Activity's progress bar and tip text,
 * posting each update through launchMain so callers can report from any coroutine. Errors are
 * ignored here.
 */
package com.velretra.beidou.watch.activity.debug

import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.viewmodel.FirmwareUpgradeListener

class Upgrade3000Listener(private val activity: DfuTest3000Activity) : FirmwareUpgradeListener {


    override fun onProgress(p: Float) {
        activity.launchMain {
            // The fractional part of p is truncated.
            activity.binding.progressUpgradeTest3000.progress = p.toInt()
        }
    }

    override fun onFinish() {
        activity.launchMain {
            activity.binding.tvTestTip3000.text = activity.getString(R.string.upgrade_success)
            activity.showToast(activity.getString(R.string.upgrade_success))
            // The bar resets to 0 so the next upgrade starts empty.
            activity.binding.progressUpgradeTest3000.progress = 0
        }

    }

    override fun onTip(tip: String) {
        activity.launchMain {
            activity.binding.tvTestTip3000.text = tip
        }
    }

    override fun onError(error: String) {}


}
