/*
 * A debug screen that reads seven on/off switches from the bound watch and writes them back. On
 * start, a read request with command 50 runs on a background coroutine, and bits 0 to 6 of the
 * reply set the toggles on the main thread. The send button packs the toggles into a 4-byte bit
 * field, sends it with command 51 and reports the result by toast. Each switch uses the same bit
 * index on the read and write paths, so moving one index means changing both.
 */
package com.velretra.beidou.watch.activity.debug

import android.util.Log
import android.view.View
import com.velretra.base.BaseHeaderActivity
import com.velretra.beidou.watch.ble.BleDeviceManager
import com.velretra.beidou.watch.ble.BoundDeviceManager
import com.velretra.beidou.watch.ble.devicemodule.Watch2000
import com.velretra.beidou.watch.ble.model2000.BleStatus2000
import com.velretra.beidou.watch.ble.model700.SwitchReadInfo
import com.velretra.beidou.watch.ble.model700.SwitchSetInfo
import com.velretra.beidou.watch.databinding.ActivityDebugSwitch700Binding
import com.velretra.common.utils.readBit
import com.velretra.common.utils.setBit

class DebugSwitch700Activity :  BaseHeaderActivity<ActivityDebugSwitch700Binding>(){

    /**
     * Log tag for both the read and the send failure messages.
     */
    val TAG = "DebugSwitch700Activity"

    override fun initData() {
        setTitle("TA700调试开关")
        setRightViewVisibility(View.GONE)
        setBackViewVisibility(View.VISIBLE)
        //页面获取手表信息
        if (BleDeviceManager.checkBleValid(BoundDeviceManager.masterDevice, this, true)) {
            // A null device or null name makes the let return null, which fails the == true test,
            // so nothing is requested.
            if (BoundDeviceManager.masterDevice?.name?.let {
                    (it.contains("TA700")
                            || it.contains("TA3000")
                            || it.contains("TA3700"))
                } == true) {
                launchIO {
                    try {
                        // 读取手表开关设置
                        val switchReadInfo = (BoundDeviceManager.masterDevice as Watch2000).sendPackageData(SwitchReadInfo(), 50, SwitchReadInfo())
                        // View updates are moved to the main thread, since the reply arrives on
                        // the IO coroutine.
                        launchMain {
                            // A switch is checked only when readBit returns 1 for its index.
                            binding.switchAssert.isChecked = readBit(switchReadInfo.switchBytes,0)==1
                            binding.switchTaskTrackLog.isChecked = readBit(switchReadInfo.switchBytes,1)==1
                            binding.switchSleepLog.isChecked = readBit(switchReadInfo.switchBytes,2)==1
                            binding.switchEcgLog.isChecked = readBit(switchReadInfo.switchBytes,3)==1
                            binding.switchSpecialEvtLog.isChecked = readBit(switchReadInfo.switchBytes,4)==1
                            binding.switchSportLog.isChecked = readBit(switchReadInfo.switchBytes,5)==1
                            binding.switchAlgoTrackLog.isChecked = readBit(switchReadInfo.switchBytes,6)==1
                        }
                    } catch (e: Exception) {
                        // On failure the toggles keep their layout defaults and the user gets no
                        // message.
                        Log.e(TAG,"请求Switch异常:"+e)
                    }
                }
            }
        }

        binding.btnSendSwitch700.setOnClickListener {
            showLoading()
            // All bytes start at zero and only bits 0 to 6 are set, so unchecked switches send 0.
            // With only sleep and ECG checked, just bits 2 and 3 are 1.
            val bytes = ByteArray(4)
            if(binding.switchAssert.isChecked) setBit(bytes, 0)
            if(binding.switchTaskTrackLog.isChecked) setBit(bytes, 1)
            if(binding.switchSleepLog.isChecked) setBit(bytes, 2)
            if(binding.switchEcgLog.isChecked) setBit(bytes, 3)
            if(binding.switchSpecialEvtLog.isChecked) setBit(bytes, 4)
            if(binding.switchSportLog.isChecked) setBit(bytes, 5)
            if(binding.switchAlgoTrackLog.isChecked) setBit(bytes, 6)
            // The BLE and model checks run again at click time, because the connection may have
            // changed since initData.
            if (BleDeviceManager.checkBleValid(BoundDeviceManager.masterDevice, this, true)) {
                if (BoundDeviceManager.masterDevice?.name?.let {
                        (it.contains("TA700")
                                || it.contains("TA3000")
                                || it.contains("TA3700"))
                    } == true) {
                    // The send goes out on a background coroutine, and any exception it throws
                    // leads to the failure branch.
                    launchIO {
                        try {
                            (BoundDeviceManager.masterDevice as Watch2000).sendPackageData(BleStatus2000(), 51, SwitchSetInfo(bytes))
                            launchMain {
                                dismissLoading()
                                showToast("发送成功")
                            }
                        } catch (e: Exception) {
                            // The loading view is dismissed on both outcomes, so the screen does
                            // not stay blocked.
                            launchMain {
                                dismissLoading()
                                showToast("发送失败")
                            }
                            Log.e(TAG, "发送Switch异常:" + e)
                        }
                    }
                }
            }
        }
    }
}
