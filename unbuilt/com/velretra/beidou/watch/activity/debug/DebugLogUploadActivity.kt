package com.velretra.beidou.watch.activity.debug

import android.app.Dialog
import android.icu.text.SimpleDateFormat
import android.view.View
import com.velretra.base.BaseHeaderActivity
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.ble.BleDeviceManager
import com.velretra.beidou.watch.ble.BoundDeviceManager
import com.velretra.beidou.watch.ble.blemodel.FileActionBleModel
import com.velretra.beidou.watch.ble.devicemodule.Watch2000
import com.velretra.beidou.watch.ble.model700.SwitchReadInfo
import com.velretra.beidou.watch.databinding.ActivityDebugLogUploadBinding
import com.velretra.beidou.watch.global.GlobalObject
import com.velretra.beidou.watch.helper.LogUtils
import com.velretra.common.utils.readBit

class DebugLogUploadActivity: BaseHeaderActivity<ActivityDebugLogUploadBinding>() {
    val TAG:String=this::class.java.simpleName

    private var logFileName = ""
    private val weekFormat= SimpleDateFormat("yyyyMMddHHmmss")

    var isAction = false
    var syncDialog: Dialog?=null
    var fileBleModel= FileActionBleModel()
    override fun initData() {
        setTitle(getString(R.string.log_upload))
        binding.constraintSleepLog.setVisibility(View.GONE)
        binding.tvSynTime3Crash.setVisibility(View.GONE)
        // With no bound master device, a blank Watch2000 is used so the model always has a device.
        fileBleModel.device=
            BoundDeviceManager.masterDevice?.toWatch2000() ?: Watch2000()

        if(BoundDeviceManager.masterDevice?.name?.contains("TA3000")==true){
            binding.watchLogLayout.visibility = View.VISIBLE
            // Set before the listener is attached below, so restoring the saved state does not run
            // the toggle handler.
            binding.watchLogSwitch.isChecked = GlobalObject.isEnableDebugWatchLog
            readBitSwitch()
        }else if(BoundDeviceManager.masterDevice?.name?.contains("TA3700")==true){
            binding.watchLogLayout.visibility = View.VISIBLE
            binding.watchLogSwitch.isChecked = GlobalObject.isEnableDebugWatchLog
            readBitSwitch()
        }else{
            binding.watchLogLayout.visibility = View.GONE
        }
        binding.watchLogSwitch.setOnCheckedChangeListener{_, isChecked->
            showLoading()
            // Stored before the BLE check, so the choice is kept even when the device is
            // unreachable.
            GlobalObject.isEnableDebugWatchLog = isChecked
            LogUtils.d(TAG,"手表同步---设置调试开关")
            if(BleDeviceManager.checkBleValid(BoundDeviceManager.masterDevice,this@DebugLogUploadActivity,false)){
                launchIO {
                    withMain {
                        hideLoading()
                    }
                }
            }
        }
        binding.btnSleepUpload.setOnClickListener {
            if (!BleDeviceManager.checkBleValid(BoundDeviceManager.masterDevice,
                    this,
                    true)) return@setOnClickListener

            showLoading()
            uploadSleepLog()

        }

        binding.btnSynTime3CrashUpload.setOnClickListener {
            if (!BleDeviceManager.checkBleValid(BoundDeviceManager.masterDevice,
                    this,
                    true)) return@setOnClickListener

            val uploadTip = resources.getString(R.string.exception_log_upload_tip)
            // 5*60*1000L = 300000 ms, a five-minute loading limit for the crash log upload.
            showLoading(uploadTip, 5*60*1000L)

            binding.tvSynTime3CrashLogTip.visibility = View.VISIBLE
            uploadSynTime3Log()
        }

        binding.tvSynTime3Crash.setOnClickListener {
            synTime3Crash()
        }

        binding.btnAppUpload.setOnClickListener {
            showLoading()
            appLogUpload()
        }
    }

    fun readBitSwitch(){
        if (!BleDeviceManager.checkBleValid(BoundDeviceManager.masterDevice, this, false))
            return
        // Repeats the model check from initData, because this method is public and can be called
        // on its own.
        if(BoundDeviceManager.masterDevice?.name?.contains("TA3000")==true || BoundDeviceManager.masterDevice?.name?.contains("TA3700")==true) {
            launchIO {
                try {
                    // If the master device is not a Watch2000, this cast throws, the catch below
                    // logs it, and the switch keeps its current state.
                    val switchInfo = (BoundDeviceManager.masterDevice as Watch2000)
                        .sendPackageData(SwitchReadInfo(), timeout = 50, emptySuccessData = SwitchReadInfo()) as SwitchReadInfo
                    // Bit 5 and bit 6 of the switch bytes are read as separate flags; a bit value
                    // of 1 means on.
                    val deviceDebugLogEnable = readBit(switchInfo.switchBytes, 5) == 1
                    val watchDebugLogEnable = readBit(switchInfo.switchBytes, 6) == 1
                    GlobalObject.isEnableDebugWatchLog

                    withMain {
                        // The switch is set from the stored global flag, not from the bits just
                        // read.
                        binding.watchLogSwitch.isChecked = GlobalObject.isEnableDebugWatchLog
                    }

                } catch (e: Exception) {
                    LogUtils.e(TAG, "请求Switch异常:$e")
                }
            }
        }
    }


}
