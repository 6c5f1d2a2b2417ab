package com.velretra.beidou.watch.activity.watch

import android.app.Dialog
import android.util.Log
import android.view.View
import com.velretra.base.BaseHeaderActivity
import com.velretra.base.view.dialog.KDialogHelper
import com.velretra.base.view.dialog.OnDialogButtonClickListener
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.ble.BaseDeviceInfo
import com.velretra.beidou.watch.ble.devicemodule.Watch2000
import com.velretra.beidou.watch.ble.devicemodule.Watch900
import com.velretra.beidou.watch.databinding.ActivityDeviceDetailsBinding
import com.velretra.beidou.watch.dialog.OnMoreItemClickListener
import com.velretra.common.message.KSubscriber

/**
 * Device details screen. Reacts to watch connection, Bluetooth state, firmware, GNSS and
 * resource upgrades, sync progress and battery events, and offers the master-device dialog.
 */
class DeviceDetailsActivity : BaseHeaderActivity<ActivityDeviceDetailsBinding>(),
    OnMoreItemClickListener {

    companion object {
        private val TAG: String = DeviceDetailsActivity::class.java.simpleName
    }
    var bondDevice: BaseDeviceInfo? = null
    private var ecgPro: Double = 0.0
    private fun showSetMasterDevice() {
        Log.d(TAG, "Set as Master Device.")
        KDialogHelper.showConfirmDialog(
            this,
            getString(R.string.title_dialog_master_device),
            getString(R.string.message_dialog_master_device1),
            getString(R.string.cancel),
            getString(R.string.confirm),
            object : OnDialogButtonClickListener {
                override fun onClick(dialog: Dialog, button: Int, data: String) {
                    // Button 1 sets the master device. Any other button only stores the device,
                    // and bondDevice!! throws if it is null.
                    if (button == 1) {
                        launchIO(showSetMasterDeviceClick())
                    } else {
                        this@DeviceDetailsActivity.storeInfoToDatabase(bondDevice!!)
                    }
                }

            })
    }

    fun storeInfoToDatabase(device: BaseDeviceInfo) {
        launchIO(storeInfoToDatabaseAction(device))
    }

    @KSubscriber(tag = 259)
    fun onWatchConnected(data: Any?) {
        // Connect and disconnect both rebuild the function area.
        initDeviceFunction()
    }

    @KSubscriber(tag = 260)
    fun onWatchDisconnected(data: Any?) {
        initDeviceFunction()
    }

    @KSubscriber(tag = 257)
    fun onBleOn(data: Any?) {
        initDeviceHeader()
    }

    @KSubscriber(tag = 258)
    fun onBleOff(data: Any?) {
        initDeviceHeader()
    }

    @KSubscriber(tag = 276)
    fun onWatchSyncProgress(progress: Int) {
        initDeviceHeader()
    }

    @KSubscriber(tag = 277)
    fun displayWatchVersion(data: Any?) {
        binding.viewDetailsOther.tvDeviceFirmwareVersion.text = data.toString()
    }

    @KSubscriber(tag = 2576)
    private fun updateWatchModel(data: Any?) {
        initDeviceHeader()
        // A null device or model queries with an empty string.
        skinViewModel.queryDialListLast(bondDevice?.model ?: "")
    }

    @KSubscriber(tag = 261)
    fun onWatchFind(data: Any?) {
        try {
            // This is checked first, so a TH902 name returns before the TA checks even if it also
            // matches one of them.
            if (bondDevice?.name?.contains("TH902") == true) {
                return
            }
            // TA806/TA900/TA600/TA610 are Watch900 devices, TA700/TA3000/TA3700 are Watch2000 devices
            if (bondDevice?.name?.contains("TA806") == true ||
                bondDevice?.name?.contains("TA900") == true ||
                bondDevice?.name?.contains("TA600") == true ||
                bondDevice?.name?.contains("TA610") == true
            ) {
                (bondDevice as Watch900).findWatch(false)
                // A name match with a different runtime class throws ClassCastException, which the
                // catch below only logs. A null bondDevice matches no branch.
                return
            } else if (bondDevice?.name?.contains("TA700") == true ||
                bondDevice?.name?.contains("TA3000") == true ||
                bondDevice?.name?.contains("TA3700") == true
            ) {
                (bondDevice as Watch2000).foundWatchOrPhone()
            }
        } catch (e: Exception) {
            Log.e(TAG, "onWatchFind异常:$e")
        }
    }

    @KSubscriber(tag = 1796)
    fun displayEcgBattery(data: Any?) {
        // A null value shows as 0. A non-Int value throws ClassCastException here, before the
        // label is set.
        binding.viewDetailsHeader.progressHeaderDeviceBattery.progress = (data ?: 0) as Int
        binding.viewDetailsHeader.tvHeaderDeviceBattery.text =
            String.format(getString(R.string.battery), data ?: 0)
    }

    @KSubscriber(tag = 278)
    fun displayBattery(data: Any?) {
        // Same handling as displayEcgBattery: null shows 0, and a non-Int value throws before the
        // label changes.
        binding.viewDetailsHeader.progressHeaderDeviceBattery.progress = (data ?: 0) as Int
        binding.viewDetailsHeader.tvHeaderDeviceBattery.text =
            String.format(getString(R.string.battery), data ?: 0)
    }

    @KSubscriber(tag = 2563)
    fun onFirmwareUpgradeChange(isNewUpgrade: Boolean) {
        // Only type 0 devices show the firmware markers. Any other type, or a null device, hides
        // both, whatever the flag says.
        if (bondDevice != null && (bondDevice?.type ?: 0) == 0) {
            bondDevice?.isWatchUpdate = isNewUpgrade
            binding.viewDetailsOther.ivFragmentDeviceFirmwareRedPoint.visibility =
                if (isNewUpgrade) View.VISIBLE else View.GONE
            binding.viewDetailsHeader.cardNewVersion.visibility =
                if (isNewUpgrade) View.VISIBLE else View.GONE
        } else {
            binding.viewDetailsOther.ivFragmentDeviceFirmwareRedPoint.visibility = View.GONE
            binding.viewDetailsHeader.cardNewVersion.visibility = View.GONE
        }
    }

    @KSubscriber(tag = 2577)
    fun onGnssUpgradeChange(gnssStatus: Boolean) {
        bondDevice?.isGnssUpdate = gnssStatus
        binding.viewDetailsFunction.ivFragmentDeviceGnssRedPoint.visibility =
            if (gnssStatus) View.VISIBLE else View.GONE
    }

    @KSubscriber(tag = 2579)
    fun onResourceUpgradeChange(isUpgrade: Boolean) {
        bondDevice?.isSourceUpdate = isUpgrade
        binding.viewDetailsOther.ivFragmentDeviceResourceRedPoint.visibility =
            if (isUpgrade) View.VISIBLE else View.GONE
    }

    @KSubscriber(tag = 771)
    fun onSyncDataFinish(data: Boolean) {
        initDeviceHeader()
        initDeviceFunction()
    }

    @KSubscriber(tag = 281)
    private fun dataTransmissionTip2(value: Pair<Int, Int>) {
        binding.viewDetailsHeader.tvFragmentDeviceSyncNumTip.visibility = View.VISIBLE
        // The second element comes first, so Pair(120, 30) shows "30/120".
        binding.viewDetailsHeader.tvFragmentDeviceSyncNumTip.text =
            String.format("%d/%d", value.second, value.first)
    }

    @KSubscriber(tag = 288)
    private fun dataTransmissionTip3(value: Double) {
        ecgPro = value
        // Maps the value onto the last part of the sync bar: 0.0 gives 70 and 100.0 gives 10 + 70
        // = 80. The raw value is kept in ecgPro.
        binding.viewDetailsHeader.progressFragmentDeviceSync.progress = (ecgPro * 0.1).toInt() + 70
        binding.viewDetailsHeader.tvFragmentDeviceSyncNumTip.visibility = View.VISIBLE
        // Shows the raw value with two decimals and a percent sign, so 12.5 becomes "12.50%". The
        // decimal separator follows the default locale.
        binding.viewDetailsHeader.tvFragmentDeviceSyncNumTip.text = String.format(
            "%1$.2f%%", value
        )
    }

}
