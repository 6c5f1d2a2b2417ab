/*
 * Shows the device testing row and wires its click handler. A click opens the routed testing
 * screen only when the master device is connected and not syncing; otherwise a short toast
 * explains why and nothing opens.
 */
package com.velretra.beidou.watch.adapter

import android.view.View
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.ble.BleDeviceManager
import com.velretra.beidou.watch.ble.BoundDeviceManager

/**
 * 显示内部测试入口
 */
fun DeviceAdapter.showTestingEntry(holder: BaseViewHolder) {
    holder.getView<ConstraintLayout>(R.id.constraint_device_testing).visibility = View.VISIBLE
    val constraintLayout = holder.getView<ConstraintLayout>(R.id.constraint_device_testing)
    val adapter = this
    constraintLayout.setOnClickListener {
        // A failed connection check returns here, before the sync state is looked at.
        if (!BleDeviceManager.checkDeviceConnectState(
                BoundDeviceManager.getMasterDevice(),
                false
            )
        ) {
            Toast.makeText(
                adapter.context,
                adapter.context.getString(R.string.disconnect_tip),
                Toast.LENGTH_SHORT
            ).show()
            return@setOnClickListener
        }
        // A null master device compares unequal to true, so it passes this check.
        if (BoundDeviceManager.getMasterDevice()?.isSyncing == true) {
            Toast.makeText(
                adapter.context,
                adapter.context.getString(R.string.synchronizing_please_wait),
                Toast.LENGTH_SHORT
            ).show()
            return@setOnClickListener
        }
        // Always opens the screen with index 0 under PARAM_DEVICE_INDEX.
        ARouter.getInstance().build("/app/activity/devicetesting/device_testing")
            .withInt("PARAM_DEVICE_INDEX", 0).navigation()
    }
}
