package com.velretra.beidou.watch.activity.watch

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.velretra.base.BaseHeaderActivity
import com.velretra.base.getString as getAppString
import com.velretra.base.view.dialog.KDialogHelper
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.ble.BaseDeviceInfo
import com.velretra.beidou.watch.ble.BleDeviceManager
import com.velretra.beidou.watch.ble.cons.DeviceState
import com.velretra.beidou.watch.ble.util.DeviceVersionUtils
import com.velretra.beidou.watch.data.model.isGreaterThan
import com.velretra.beidou.watch.databinding.ActivityDeviceDetailsBinding
import com.velretra.beidou.watch.dialog.OnMoreItemClickListener
import com.velretra.beidou.watch.proto.BleResponseOuterClass

// Device details screen: the firmware, resource and test rows, and the unbind button.
class DeviceDetailsActivity : BaseHeaderActivity<ActivityDeviceDetailsBinding>()
    , OnMoreItemClickListener {

    /**
     * Sent as PARAM_DEVICE_INDEX to every screen opened from here. It stays -1 until assigned.
     */
    @JvmField var index : Int = -1

    /**
     * Readable from outside, but only this class assigns it. While null, none of the device rows
     * are filled.
     */
    var bondDevice: BaseDeviceInfo? = null
        private set
    private var deviceInfo: BleResponseOuterClass.BleResponse.DeviceInfo? = null
    private var isUpdateSrc = false

    /**
     * Fills the detail rows from bondDevice. Type 0 devices get update red points, the resource
     * row and a per-model testing row. Other types get the update UI hidden. The unbind listener
     * is attached even when bondDevice is null.
     */
    private fun initDeviceOther() {
        bondDevice?.let {
            if(it!=null && it.type==0){

                binding.viewDetailsOther.tvDeviceFirmwareVersion.text = bondDevice?.firmwareVersion

                // A null device or flag counts as no firmware update, hiding both the red point
                // and the new-version card.
                val hasWatchUpdate = bondDevice?.isWatchUpdate ?: false
                if(hasWatchUpdate){
                    binding.viewDetailsOther.ivFragmentDeviceFirmwareRedPoint.visibility = View.VISIBLE
                    binding.viewDetailsHeader.cardNewVersion.visibility = View.VISIBLE
                }else{
                    binding.viewDetailsOther.ivFragmentDeviceFirmwareRedPoint.visibility = View.GONE
                    binding.viewDetailsHeader.cardNewVersion.visibility = View.GONE
                }

                binding.viewDetailsOther.constraintFirmwareUpdate.setOnClickListener {
                    showDFUView()
                }

                binding.viewDetailsOther.constraintResourceUpdate.visibility = View.VISIBLE
                val hasSourceUpdate = bondDevice?.isSourceUpdate ?: false
                if(hasSourceUpdate){
                    binding.viewDetailsOther.ivFragmentDeviceResourceRedPoint.visibility = View.VISIBLE
                }else{
                    binding.viewDetailsOther.ivFragmentDeviceResourceRedPoint.visibility = View.GONE
                }
                binding.viewDetailsOther.constraintResourceUpdate.setOnClickListener {
                    // TA806 names ask the watch for the resource update over BLE, and only in
                    // READYSEND. Other names open the resource upgrade screen. Names are matched
                    // by substring.
                    if(BleDeviceManager.checkBleValid(bondDevice, this, true)){
                        if(bondDevice?.name?.contains("TA806") == true){
                            if(BleDeviceManager.checkBleValid(bondDevice, this, true) && bondDevice?.state == DeviceState.READYSEND) {
                                showLoading()
                                // Set before the request is launched, so the flag is already true
                                // when it runs.
                                isUpdateSrc = true
                                //给手表发送请求
                                launchIO(updateSourceAction(this@DeviceDetailsActivity))
                                dismissLoading()
                            }
                        }else {
                            ARouter.getInstance().build("/app/activity/watch_source_upgrade")
                                .withInt("PARAM_DEVICE_INDEX", index)
                                .navigation()
                        }
                    }

                }

                binding.viewDetailsOther.tvDeviceMacValue.text = bondDevice?.address
                // The testing row is shown only for TA700 names that are valid, READYSEND and
                // newer than V1.0.5B6. If the BLE check or READYSEND fails, the row's visibility
                // is left as it was.
                when {
                    bondDevice?.name?.contains("TA700") == true -> {
                        if(BleDeviceManager.checkBleValid(bondDevice, this, false) && bondDevice?.state == DeviceState.READYSEND){
                            if(deviceInfo != null) {
                                val version = DeviceVersionUtils.getVersionString4(deviceInfo!!.appVersion)
                                // Strictly greater, so a watch reporting exactly V1.0.5B6 keeps
                                // the row hidden.
                                val isNeedUpdate = version.isGreaterThan("V1.0.5B6")
                                if(true == isNeedUpdate){
                                    // Visibility and listener changes are posted through
                                    // launchMain.
                                    launchMain {
                                        binding.viewDetailsOther.constraintDeviceTesting.visibility = View.VISIBLE
                                        binding.viewDetailsOther.constraintDeviceTesting.setOnClickListener {
                                            // Connection and sync state are checked again at click
                                            // time, because they can change after the row was
                                            // shown.
                                            if (!BleDeviceManager.checkDeviceConnectState(bondDevice, false)) {
                                                val message = getString(R.string.disconnect_tip)
                                                showToast(message)
                                                return@setOnClickListener
                                            }
                                            if(bondDevice?.isSyncing == true){
                                                val message = getString(R.string.synchronizing_please_wait)
                                                showToast(message)
                                                return@setOnClickListener
                                            }
                                            //跳转到设备自测
                                            ARouter.getInstance()
                                                .build("/app/activity/devicetesting/device_testing")
                                                .withInt("PARAM_DEVICE_INDEX", index)
                                                .navigation()
                                        }
                                    }
                                }else{
                                    launchMain {
                                        binding.viewDetailsOther.constraintDeviceTesting.visibility = View.GONE
                                    }
                                }
                            }else{
                                launchMain {
                                    binding.viewDetailsOther.constraintDeviceTesting.visibility = View.GONE
                                }
                            }
                        }
                    }
                    bondDevice?.name?.contains("TA3000") == true -> {
                        binding.viewDetailsOther.constraintDeviceTesting.visibility = View.GONE
                    }
                    else -> {
                        binding.viewDetailsOther.constraintDeviceTesting.visibility = View.GONE
                    }
                }
            }else{
                // Devices that are not type 0 have no resource update and no red points. Tapping
                // firmware only shows a no-update toast.
                binding.viewDetailsOther.constraintResourceUpdate.visibility = View.GONE
                binding.viewDetailsOther.ivFragmentDeviceFirmwareRedPoint.visibility = View.GONE
                binding.viewDetailsHeader.cardNewVersion.visibility = View.GONE

                binding.viewDetailsOther.tvDeviceFirmwareVersion.text = bondDevice?.firmwareVersion

                binding.viewDetailsOther.constraintFirmwareUpdate.setOnClickListener {
                    showToast(getString(R.string.no_data_update))
                }

                binding.viewDetailsOther.tvDeviceMacValue.text = bondDevice?.address
            }
        }

        binding.viewDetailsOther.btnUnbind.setOnClickListener {
            // TA700, TA3000 and TA3700 share one unbind message. Any other name gets the default.
            val msgResId = when {
                bondDevice?.name?.contains("TA700") == true -> R.string.message_dialog_unbound1
                bondDevice?.name?.contains("TA3000") == true -> R.string.message_dialog_unbound1
                bondDevice?.name?.contains("TA3700") == true -> R.string.message_dialog_unbound1
                else -> R.string.message_dialog_unbound
            }
            val message = getString(msgResId)
            KDialogHelper.showConfirmDialog(this@DeviceDetailsActivity, getAppString(R.string.unbind), message, getAppString(R.string.unbound_conmmit), getAppString(R.string.cancel), unbindListener())
        }
    }

    /**
     * Routes by model: TA806 names go to the system update screen, others to the firmware upgrade
     * screen. Nothing opens unless checkBleValid passes.
     */
    fun showDFUView() {
        if (BleDeviceManager.checkBleValid(bondDevice, this, true)) {
            if(bondDevice?.name?.contains("TA806") == true){
                ARouter.getInstance().build("/app/activity/watch_system_update")
                    .withInt("PARAM_DEVICE_INDEX", index)
                    .navigation()
            }else {
                ARouter.getInstance().build("/app/activity/watch_firmware_upgrade").withInt(
                    "PARAM_DEVICE_INDEX", index
                )
                    .navigation()
            }
        }
    }


}
