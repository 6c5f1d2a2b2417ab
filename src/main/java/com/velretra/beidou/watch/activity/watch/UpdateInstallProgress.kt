package com.velretra.beidou.watch.activity.watch

import com.velretra.beidou.watch.R

/**
 * Writes one progress value both to the progress bar and to the install_per formatted label.
 */
suspend fun AppDescActivity.updateInstallProgress(progress: Int) {
    binding.progressAppUpdate.progress = progress
    binding.tvAppUpdate.text = String.format(getString(R.string.install_per), progress)
}
