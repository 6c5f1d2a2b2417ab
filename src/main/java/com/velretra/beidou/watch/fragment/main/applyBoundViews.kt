/*
 * Puts the fragment's views into one fixed layout. The bound label and first ECG tip are shown,
 * while the tips, device image, sync bar and all three red-point badges are hidden.
 */
package com.velretra.beidou.watch.fragment.main

import android.view.View

internal fun StateFragment.applyBoundViews() {
    binding.tipBleTextView.visibility = View.GONE
    binding.tipView.visibility = View.GONE
    binding.boundTextView.visibility = View.VISIBLE
    binding.deviceImageView.visibility = View.GONE
    binding.syncProgressView.visibility = View.GONE
    binding.ivFragmentDeviceFirmwareRedPoint.visibility = View.GONE
    binding.ivGnssRedPoint.visibility = View.GONE
    binding.ivResourceRedPoint.visibility = View.GONE
    binding.cvEcgTip1.visibility = View.VISIBLE
    binding.cvEcgTip2.visibility = View.GONE
}
