/*
 * Shows an upgrade tip in its label and makes that label non-clickable.
 */
package com.velretra.beidou.watch.activity.watch

internal fun FirmwareUpgradeActivity.showUpgradeTip(tip: String) {
    binding.tvDfuUpgradeTip.text = tip
    binding.tvDfuUpgradeTip.isClickable = false
}
