/*
 * Sets the header views from Bluetooth and watch state. It first shows the tip and the device
 * image. With Bluetooth enabled it hides the tip and chooses between the ECG card and the sync
 * bar. With Bluetooth disabled it shows an off tip with its icon and hides both ECG cards. The
 * watch icon is set last.
 */
package com.velretra.beidou.watch.fragment.main

import android.view.View

import com.velretra.base.KApplication
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.ble.BleDeviceManager
import com.velretra.beidou.watch.ble.BoundDeviceManager

internal fun StateFragment.applyConnectionViews() {
    binding.tipBleTextView.visibility = View.GONE
    binding.tipView.visibility = View.VISIBLE
    binding.boundTextView.visibility = View.GONE
    binding.deviceImageView.visibility = View.VISIBLE
    binding.syncProgressView.visibility = View.GONE
    if (BleDeviceManager.isEnable()) {
        binding.tipView.visibility = View.GONE
        // the first ECG tip card is only shown when no watch exists
        if (BoundDeviceManager.isExitWatch()) {
            binding.cvEcgTip1.visibility = View.GONE
            val watch = BoundDeviceManager.masterDevice
            // The sync bar appears only while the master device reports syncing; progress falls
            // back to 0 if the device is gone by the second read.
            if (watch != null && watch.isSyncing) {
                //显示同步条
                binding.syncProgressView.visibility = View.VISIBLE
                binding.syncProgressView.progress =
                    BoundDeviceManager.masterDevice?.progress ?: 0
            } else {
                binding.syncProgressView.visibility = View.GONE
            }
        } else {
            binding.cvEcgTip1.visibility = View.VISIBLE
        }
    } else {
        binding.tipTextView.text = getString(R.string.home_ble_off_tips)
        binding.cvEcgTip1.visibility = View.GONE
        binding.cvEcgTip2.visibility = View.GONE
        val drawable =
            KApplication.applicationContext.getDrawable(R.drawable.ic_ble_off)
                ?.apply { setBounds(0, 0, minimumWidth, minimumHeight) }
        binding.tipTextView.setCompoundDrawables(drawable, null, null, null)
    }
    setWatchIcon()
}
