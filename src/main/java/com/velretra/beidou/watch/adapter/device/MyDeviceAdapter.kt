/*
 * Binds the user's bound devices into rows with an icon, a display name and a connected or
 * connecting label, then picks which of three sync widgets to show. Devices whose name contains
 * TH902 show only a measuring label, and only while measuring. Other master devices show a
 * progress bar while syncing and the last sync time otherwise, and non-master devices show none of
 * the three. The last sync time is read from BoundDeviceManager's master device, not from the
 * row's item.
 */
package com.velretra.beidou.watch.adapter.device

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velretra.base.getString
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.ble.BaseDeviceInfo
import com.velretra.beidou.watch.ble.BoundDeviceManager
import com.velretra.beidou.watch.ble.cons.DeviceState
import com.velretra.beidou.watch.ble.devicemodule.Ecg902
import com.velretra.beidou.watch.global.GlobalObject
import com.velretra.common.utils.DateUtils

class MyDeviceAdapter : BaseQuickAdapter<BaseDeviceInfo, BaseViewHolder>(R.layout.item_my_devices) {

    override fun convert(holder: BaseViewHolder, item: BaseDeviceInfo) {
        val tvSyncState = holder.getView<TextView>(R.id.tv_my_device_sync_state)
        val tvSyncTime = holder.getView<TextView>(R.id.tv_my_device_sync_time)
        val progressBar = holder.getView<ProgressBar>(R.id.progress_my_device_sync)
        holder.getView<ImageView>(R.id.iv_my_device_image).setImageResource(GlobalObject.getWatchIcon(item))
        // The red-point marker is hidden for every row.
        holder.getView<ImageView>(R.id.iv_my_device_redPoint).visibility = View.GONE

        // A null model is passed as an empty string.
        val showBoundName = GlobalObject.getShowBoundNameNoMac(item.name, item.model ?: "")
        holder.setText(R.id.tv_my_device_name, showBoundName)
        // Only READYSEND counts as connected, and every other state shows as connecting.
        if (item.state == DeviceState.READYSEND) {
            holder.setText(R.id.tv_my_device_state, getString(R.string.device_state_connected))
        } else {
            holder.setText(R.id.tv_my_device_state, getString(R.string.device_state_connecting))
        }

        if (item.name.contains("TH902")) {
            // This requires any device whose name contains TH902 to be an Ecg902, or the cast
            // throws.
            val ecg902 = (item as Ecg902)
            if (ecg902.isMeasuring) {
                progressBar.visibility = View.GONE
                tvSyncTime.visibility = View.GONE
                tvSyncState.visibility = View.VISIBLE
                tvSyncState.text = getString(R.string.device_state_measuring)
            } else {
                tvSyncState.visibility = View.GONE
                progressBar.visibility = View.GONE
                tvSyncTime.visibility = View.GONE
            }
        } else {
            if (item.master) {
                // Every widget is set on each branch because rows are recycled and would otherwise
                // keep another device's visibility.
                if (item.isSyncing()) {
                    tvSyncTime.visibility = View.GONE
                    tvSyncState.visibility = View.GONE
                    progressBar.visibility = View.VISIBLE
                    progressBar.progress = item.progress
                } else {
                    progressBar.visibility = View.GONE
                    tvSyncTime.visibility = View.VISIBLE
                    tvSyncState.visibility = View.VISIBLE
                    tvSyncState.text = getString(R.string.last_sync_tip)
                    // Sync time is shown as-is when already formatted, otherwise treated as epoch millis
                    tvSyncTime.text = if (BoundDeviceManager.masterDevice?.syncTime?.contains(" ") == true) BoundDeviceManager.masterDevice?.syncTime else
                        DateUtils.getTimeTextNoTimeZone(
                            getString(R.string.device_time_format),
                            BoundDeviceManager.masterDevice?.syncTime?.toLong() ?: System.currentTimeMillis()
                        )
                }
            } else {
                // Progress is reset to 0 so a recycled bar starts empty if it is shown again.
                progressBar.progress = 0
                progressBar.visibility = View.GONE
                tvSyncTime.visibility = View.GONE
                tvSyncState.visibility = View.GONE
            }
        }
    }
}
