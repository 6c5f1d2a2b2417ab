package com.velretra.beidou.watch.activity.watch

import android.util.Log
import android.view.View
import com.velretra.base.BaseHeaderActivity
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.ble.BaseDeviceInfo
import com.velretra.beidou.watch.ble.BleDeviceManager
import com.velretra.beidou.watch.ble.BoundDeviceManager
import com.velretra.beidou.watch.ble.cons.DeviceState
import com.velretra.beidou.watch.ble.devicemodule.Watch2000
import com.velretra.beidou.watch.ble.devicemodule.Watch900
import com.velretra.beidou.watch.databinding.ActivityDeviceDetailsBinding
import com.velretra.beidou.watch.dialog.DialogManager
import com.velretra.beidou.watch.dialog.OnMoreItemClickListener
import com.velretra.beidou.watch.proto.BleResponseOuterClass
import com.velretra.common.message.KMessageCenter

class DeviceDetailsActivity : BaseHeaderActivity<ActivityDeviceDetailsBinding>(),
    OnMoreItemClickListener {

    companion object{
        private val TAG = DeviceDetailsActivity::class.java.simpleName
    }

    var bondDevice: BaseDeviceInfo? = null

    @JvmField
    var index: Int = -1


    var deviceInfo: BleResponseOuterClass.BleResponse.DeviceInfo? = null


    // Loads the bound device, reads its battery and device info in the background
    // and sets up the master-device button.
    override fun initView() {
        super.initView()
        // Only take the device when the index is in range
        if (index >= 0 && index < BoundDeviceManager.boundDeviceList.size) {
            // An index left at -1 or past the list end leaves bondDevice null, so every branch
            // below is skipped.
            bondDevice = BoundDeviceManager.boundDeviceList.get(index) as BaseDeviceInfo
        }
        // Devices whose name contains TA806 always get sourceUpdate cleared here.
        if (bondDevice?.name?.contains("TA806") == true) {
            bondDevice?.sourceUpdate = false
        }
        setTitle(getString(R.string.device_details))
        setRightText("")
            // Type 1 shows the guide and asks ecg902Device for battery; type 0 reads over BLE only
            // when the device is READYSEND and checkBleValid passes.
            if (bondDevice?.type == 1) {
                showGuideDialog()
                if (BoundDeviceManager.ecg902Device != null) {
                    BoundDeviceManager.ecg902Device?.sendToGetBattery()
                }

            } else if (bondDevice?.type==0){
                if(bondDevice?.state == DeviceState.READYSEND) {
                    if (BleDeviceManager.checkBleValid(bondDevice, this, true)) {
                        launchIO {
                            try {
                                bondDevice?.let { device ->
                                    if (device != null && device.name != null) {
                                        val name = device.name
                                        if (listOf("TA900","TA600","TA610").any { name?.contains(
                                                it
                                            ) == true }
                                        ) {
                                            // These casts rely on the name matching the device
                                            // class; a mismatch throws inside the try, is only
                                            // logged, and updateMainView is then not reached.
                                            val battery =
                                                (device as Watch900).syncBattery()
                                            (device as Watch900).readDeviceInfo()
                                            // 278: battery level message
                                            KMessageCenter.buildMessage()
                                                .setTag(278)
                                                .setData(battery).post()
                                        }else if (listOf("TA2000","TA700","TA3000","TA3700").any { name?.contains(
                                                it
                                            ) == true }
                                        ) {
                                            // A cached deviceInfo2000 is used before asking the
                                            // watch again; if both are null, battery 0 is posted.
                                            deviceInfo = device.deviceInfo2000?:
                                                    (device as Watch2000).getDeviceInfo()
                                            KMessageCenter.buildMessage()
                                                .setTag(278)
                                                .setData(deviceInfo?.battery?:0).post()
                                        }
                                    }
                                }
                                // Runs even when the name matches none of the lists, so the view
                                // refreshes without a battery message.
                                withMain {
                                    updateMainView(this@DeviceDetailsActivity)
                                }
                            } catch (e: Exception) {
                                Log.e(TAG, "读取电量异常:$e")
                            }
                        }
                    }
                }
            }

        // A device that is already master, or of type 1, cannot be set as primary, so both the
        // button and the header's right view are hidden.
        if (bondDevice?.master == true||bondDevice?.type==1) {
            binding.btnSetMaster.visibility = View.GONE
            setRightViewVisibility(View.GONE)
        }else{
            binding.btnSetMaster.visibility = View.VISIBLE
            binding.btnSetMaster.setOnClickListener {
                DialogManager.showMoreDialog(this@DeviceDetailsActivity,getString(R.string.set_as_primary_device),getString(R.string.unbind),
                    getString(R.string.cancel),this@DeviceDetailsActivity)
            }
        }
    }

}
