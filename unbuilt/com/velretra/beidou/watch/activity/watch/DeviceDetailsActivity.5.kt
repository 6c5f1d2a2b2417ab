package com.velretra.beidou.watch.activity.watch

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.velretra.base.BaseHeaderActivity
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.adapter.watchskin.WatchSkinListNewest3Adapter
import com.velretra.beidou.watch.ble.BaseDeviceInfo
import com.velretra.beidou.watch.ble.BleDeviceManager
import com.velretra.beidou.watch.ble.cons.DeviceState
import com.velretra.beidou.watch.ble.devicemodule.Ecg902
import com.velretra.beidou.watch.data.model.WatchSkinItemInfo
import com.velretra.beidou.watch.databinding.ActivityDeviceDetailsBinding
import com.velretra.beidou.watch.dialog.OnMoreItemClickListener
import com.velretra.beidou.watch.fragment.skin.ISkinEvent
import com.velretra.beidou.watch.global.GlobalObject
import com.velretra.common.utils.DateUtils

/**
 * Device detail screen. Its header shows connection, sync progress and battery for the bound
 * device, and for watches also the skin market.
 */
class DeviceDetailsActivity : BaseHeaderActivity<ActivityDeviceDetailsBinding>(),
    OnMoreItemClickListener {

    /**
     * Kept as a plain field so the activity's index can be set directly. -1 means no index has
     * been assigned yet, and this value is passed on to the skin list as PARAM_DEVICE_INDEX.
     */
    @JvmField
    var index = -1

    private var bondDevice: BaseDeviceInfo? = null
    private var watchSkinList = mutableListOf<WatchSkinItemInfo>()

    /**
     * 头部View的初始化处理
     */
    fun initDeviceHeader() {
        // Fills the header from bondDevice. Type 0 is handled as a watch and type 1 as the ECG
        // device, and only type 0 gets the skin market section. A null bondDevice matches neither
        // type: the skin market is hidden, the name is empty, and no state views are set below.
        if (bondDevice?.type == 0) {
            binding.viewDetailsHeader.constraintFragmentSkinMarket.visibility = View.VISIBLE
            val watchSkinAdapter =
                WatchSkinListNewest3Adapter(bondDevice, object : ISkinEvent {
                    override fun onSkinViewClicked(item: WatchSkinItemInfo) {
                        // Navigation happens only when checkBleValid passes for this device. The
                        // current index is forwarded as PARAM_DEVICE_INDEX.
                        if (BleDeviceManager.checkBleValid(bondDevice, this@DeviceDetailsActivity, false)) {
                            ARouter.getInstance().build("/app/activity/watch_skin_list")
                                .withInt(
                                    "PARAM_DEVICE_INDEX",
                                    index
                                )
                                .navigation()
                        }
                    }
                })
            with(binding.viewDetailsHeader.recyclerHeaderDeviceWatchSkin) {
                this.run {
                    val layoutManager = GridLayoutManager(context, 3, RecyclerView.VERTICAL, false)
                    setLayoutManager(layoutManager)
                    adapter = watchSkinAdapter
                    // The current watchSkinList is handed to the adapter and the grid is redrawn
                    // in full. If the list is empty, the three-column grid is simply empty.
                    watchSkinAdapter.setList(watchSkinList)
                    watchSkinAdapter.notifyDataSetChanged()
                }
            }
            // Tapping the whole skin market card opens the same skin list as tapping a single
            // skin.
            binding.viewDetailsHeader.constraintFragmentSkinMarket.setOnClickListener {
                if (BleDeviceManager.checkBleValid(bondDevice, this, false)) {
                    ARouter.getInstance().build("/app/activity/watch_skin_list")
                        .withInt("PARAM_DEVICE_INDEX", index)
                        .navigation()
                }
            }
        } else {
            binding.viewDetailsHeader.constraintFragmentSkinMarket.visibility = View.GONE
        }
        // The new-version card opens the DFU view whatever the Bluetooth or connection state.
        binding.viewDetailsHeader.cardNewVersion.setOnClickListener {
            showDFUView()
        }

        //设置设备图片
        binding.viewDetailsHeader.ivDeviceIcon.setImageResource(GlobalObject.getWatchIcon(bondDevice))
        binding.viewDetailsHeader.tvHeaderDeviceName.text =
            GlobalObject.getShowBoundNameNoMac(bondDevice?.name ?: "", bondDevice?.model ?: "")
        // With Bluetooth off, only a "check Bluetooth" message is shown and the rest of the header
        // is skipped. The icon, name, skin market and new-version click are set above this return,
        // so they are still applied.
        if (!BleDeviceManager.isEnable()) {
            binding.viewDetailsHeader.constraintFragmentDeviceConnectDisplay.visibility = View.GONE
            binding.viewDetailsHeader.constraintFragmentDeviceSyncProgress.visibility = View.GONE
            binding.viewDetailsHeader.tvFragmentDeviceDisconnectDisplay.visibility = View.VISIBLE
            binding.viewDetailsHeader.tvFragmentDeviceDisconnectDisplay.text =
                getString(R.string.check_ble_state)
            return
        }
        //手表
        if (bondDevice?.type == 0) {

            //是否连接
            if (bondDevice?.state == DeviceState.READYSEND) {
                binding.viewDetailsHeader.tvFragmentDeviceDisconnectDisplay.visibility = View.GONE

                //同步状态判断
                if (bondDevice?.isSyncing == true) {
                    binding.viewDetailsHeader.constraintFragmentDeviceConnectDisplay.visibility =
                        View.GONE
                    binding.viewDetailsHeader.constraintFragmentDeviceSyncProgress.visibility =
                        View.VISIBLE
                    //同步进度
                    val progress = bondDevice?.progress ?: 0
                    // The bar is set before the text switch, so it follows every progress value,
                    // including ones the switch does not match.
                    binding.viewDetailsHeader.progressFragmentDeviceSync.progress = progress

                    // Only these exact progress values change the tip text. Any other value, such
                    // as 45, moves the bar but leaves the previous step's tip and number
                    // visibility in place. The 40 and 70 cases never touch
                    // tvFragmentDeviceSyncNumTip's visibility, so it keeps whatever the last case
                    // set.
                    when (progress) {
                        0 -> {
                            binding.viewDetailsHeader.tvFragmentDeviceSyncNumTip.visibility =
                                View.INVISIBLE
                            binding.viewDetailsHeader.progressFragmentDeviceSyncTip.text = ""
                        }
                        5 -> {
                            binding.viewDetailsHeader.tvFragmentDeviceSyncNumTip.visibility =
                                View.INVISIBLE
                            binding.viewDetailsHeader.progressFragmentDeviceSyncTip.text =
                                getString(R.string.data_transmission_tip2)
                        }
                        10 -> {
                            binding.viewDetailsHeader.tvFragmentDeviceSyncNumTip.visibility =
                                View.INVISIBLE
                            binding.viewDetailsHeader.progressFragmentDeviceSyncTip.text =
                                String.format(
                                    getString(R.string.data_transmission_tip),
                                    getString(R.string.time)
                                )
                        }
                        20 -> {
                            binding.viewDetailsHeader.tvFragmentDeviceSyncNumTip.visibility =
                                View.INVISIBLE
                            binding.viewDetailsHeader.progressFragmentDeviceSyncTip.text =
                                String.format(
                                    getString(R.string.data_transmission_tip),
                                    getString(R.string.weather)
                                )
                        }
                        30 -> {
                            binding.viewDetailsHeader.tvFragmentDeviceSyncNumTip.visibility =
                                View.INVISIBLE
                            binding.viewDetailsHeader.progressFragmentDeviceSyncTip.text =
                                String.format(
                                    getString(R.string.data_transmission_tip),
                                    getString(R.string.user_info)
                                )
                        }
                        40 -> {
                            binding.viewDetailsHeader.progressFragmentDeviceSyncTip.text =
                                String.format(
                                    getString(R.string.data_transmission_tip),
                                    getString(R.string.activity_data)
                                )
                        }

                        55 -> {
                            binding.viewDetailsHeader.tvFragmentDeviceSyncNumTip.text = ""
                            binding.viewDetailsHeader.tvFragmentDeviceSyncNumTip.visibility =
                                View.INVISIBLE
                            binding.viewDetailsHeader.progressFragmentDeviceSyncTip.text =
                                String.format(
                                    getString(R.string.data_transmission_tip),
                                    getString(R.string.daily_monitoring_info)
                                )
                        }
                        60 -> {
                            binding.viewDetailsHeader.tvFragmentDeviceSyncNumTip.text = ""
                            binding.viewDetailsHeader.tvFragmentDeviceSyncNumTip.visibility =
                                View.INVISIBLE
                            binding.viewDetailsHeader.progressFragmentDeviceSyncTip.text =
                                String.format(
                                    getString(R.string.data_transmission_tip),
                                    getString(R.string.sleep_info)
                                )
                        }
                        65 -> {
                            binding.viewDetailsHeader.tvFragmentDeviceSyncNumTip.text = ""
                            binding.viewDetailsHeader.tvFragmentDeviceSyncNumTip.visibility =
                                View.INVISIBLE
                            binding.viewDetailsHeader.progressFragmentDeviceSyncTip.text =
                                String.format(
                                    getString(R.string.data_transmission_tip),
                                    getString(R.string.ecg_data)
                                )
                        }
                        70 -> {
                            binding.viewDetailsHeader.tvFragmentDeviceSyncNumTip.text = ""
                            binding.viewDetailsHeader.progressFragmentDeviceSyncTip.text =
                                String.format(
                                    getString(R.string.data_transmission_tip),
                                    getString(R.string.gnss_data)
                                )
                        }
                        80 -> {
                            binding.viewDetailsHeader.tvFragmentDeviceSyncNumTip.text = ""
                            binding.viewDetailsHeader.tvFragmentDeviceSyncNumTip.visibility =
                                View.INVISIBLE
                            binding.viewDetailsHeader.progressFragmentDeviceSyncTip.text =
                                String.format(
                                    getString(R.string.data_transmission_tip),
                                    getString(R.string.other_data)
                                )
                        }
                        // At 100 the number tip is cleared and hidden, and the tip reports that
                        // the transfer succeeded.
                        100 -> {
                            binding.viewDetailsHeader.tvFragmentDeviceSyncNumTip.text = ""
                            binding.viewDetailsHeader.tvFragmentDeviceSyncNumTip.visibility =
                                View.INVISIBLE
                            binding.viewDetailsHeader.progressFragmentDeviceSyncTip.text =
                                String.format(
                                    getString(R.string.data_transmission_success)
                                )
                        }
                    }


                } else {
                    binding.viewDetailsHeader.constraintFragmentDeviceConnectDisplay.visibility =
                        View.VISIBLE
                    binding.viewDetailsHeader.constraintFragmentDeviceSyncProgress.visibility =
                        View.GONE

                    // A sync time containing a space is treated as already formatted and shown
                    // as-is. Otherwise it is parsed with toLong() as epoch milliseconds and
                    // formatted with device_time_format; a null value falls back to the current
                    // time, and text that is not a number throws.
                    val syncTime = if (bondDevice?.syncTime?.contains(" ") == true)
                        bondDevice?.syncTime else
                        DateUtils.getTimeTextNoTimeZone(
                            getString(R.string.device_time_format),
                            bondDevice?.syncTime?.toLong()
                                ?: System.currentTimeMillis()
                        )
                    // Devices whose name contains "TA806" get no battery display; all other
                    // watches show the bar and the percentage text.
                    if (bondDevice?.name?.contains("TA806") == true) {
                        binding.viewDetailsHeader.constraintHeaderDeviceBattery.visibility =
                            View.GONE
                    } else {
                        binding.viewDetailsHeader.constraintHeaderDeviceBattery.visibility =
                            View.VISIBLE
                        // A null battery puts the bar at 0.
                        binding.viewDetailsHeader.progressHeaderDeviceBattery.progress =
                            bondDevice?.battery ?: 0
                        binding.viewDetailsHeader.tvHeaderDeviceBattery.text =
                            String.format(
                                getString(R.string.battery),
                                bondDevice?.battery
                            )
                    }
                    binding.viewDetailsHeader.tvHeaderDeviceSyncTime.text =
                        String.format(
                            getString(R.string.last_sync_time_tip),
                            syncTime
                        )
                }
            } else {
                // Any watch state other than READYSEND is shown as connecting, with both the
                // sync-progress and connected panels hidden.
                binding.viewDetailsHeader.tvFragmentDeviceDisconnectDisplay.visibility =
                    View.VISIBLE
                binding.viewDetailsHeader.tvFragmentDeviceDisconnectDisplay.text =
                    getString(R.string.device_state_connecting)
                binding.viewDetailsHeader.constraintFragmentDeviceSyncProgress.visibility =
                    View.GONE
                binding.viewDetailsHeader.constraintFragmentDeviceConnectDisplay.visibility =
                    View.GONE
            }
        }
        //心电
        else if (bondDevice?.type == 1) {
            // The ECG branch does not check the connection state. It always shows the connected
            // panel and battery and hides the sync progress.
            binding.viewDetailsHeader.tvFragmentDeviceDisconnectDisplay.visibility = View.GONE
            binding.viewDetailsHeader.constraintFragmentDeviceSyncProgress.visibility = View.GONE
            binding.viewDetailsHeader.constraintFragmentDeviceConnectDisplay.visibility = View.VISIBLE

            binding.viewDetailsHeader.progressHeaderDeviceBattery.progress =
                bondDevice?.battery ?: 0
            binding.viewDetailsHeader.tvHeaderDeviceBattery.text =
                String.format(
                    getString(R.string.battery),
                    bondDevice?.battery
                )

            (bondDevice as Ecg902).isMeasuring.let {
                // A type 1 device must be an Ecg902 or the cast throws. While it is measuring, the
                // sync-time line shows the measuring state; otherwise the line is blank.
                if (it)
                    binding.viewDetailsHeader.tvHeaderDeviceSyncTime.text =
                        getString(R.string.device_state_measuring)
                else
                    binding.viewDetailsHeader.tvHeaderDeviceSyncTime.text = ""
            }
        }
    }
}
