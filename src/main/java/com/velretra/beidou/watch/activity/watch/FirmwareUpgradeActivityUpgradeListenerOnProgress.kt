/*
 * Mirrors upgrade progress onto the progress bar and the progress label.
 */
package com.velretra.beidou.watch.activity.watch

import com.velretra.beidou.watch.R

internal fun FirmwareUpgradeActivity.showUpgradeProgress(progress: Float) {
    // toInt truncates rather than rounds, so 99.7 sets the bar to 99.
    binding.progressDfuValue.progress = progress.toInt()
    binding.tvDfuProgress.text = String.format(getString(R.string.upgrading_per), progress)
}
