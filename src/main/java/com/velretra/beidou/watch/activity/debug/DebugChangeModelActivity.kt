/*
 * Debug screen whose two buttons send a text field's contents to the bound master device, one
 * through sendModel and one through sendSN. Each click first requires the device name to contain
 * TA700, TA3000 or TA3700. It then requires READYSEND state, no sync in progress, no flash write
 * and a passing checkBleValid. Only then does it send on an IO coroutine and show the result as a
 * toast on the main thread. BoundDeviceManager.masterDevice is re-read at every check instead of
 * being held in a local.
 */
package com.velretra.beidou.watch.activity.debug

import android.util.Log
import com.velretra.base.BaseHeaderActivity
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.ble.BleDeviceManager
import com.velretra.beidou.watch.ble.BoundDeviceManager
import com.velretra.beidou.watch.ble.cons.DeviceState
import com.velretra.beidou.watch.ble.devicemodule.Watch2000
import com.velretra.beidou.watch.databinding.ActivityDebugChangeModelBinding

class DebugChangeModelActivity : BaseHeaderActivity<ActivityDebugChangeModelBinding>() {
    /**
     * Tag for the error logs written when a send fails.
     */
    val TAG = "DebugChangeModelActivity"
    override fun initView() {
        super.initView()
        setTitle("修改设备型号")
        binding.btnModelSend.setOnClickListener {
            // A null master device or null name makes all three comparisons false, so the click
            // ends with the unsupported-device toast.
            if (!(BoundDeviceManager.masterDevice?.name?.contains(
                    "TA700") == true ||
                        BoundDeviceManager.masterDevice?.name?.contains("TA3000") == true ||
                        BoundDeviceManager.masterDevice?.name?.contains("TA3700") == true))  {
                launchMain { showToast(getString(R.string.nonsupport_device))}
                return@setOnClickListener
            }

            // A failure in this or the nested checks ends the click silently, with no toast; a
            // null device also fails each `== false` check.
            if (BoundDeviceManager.masterDevice?.state == DeviceState.READYSEND) {
                if (BoundDeviceManager.masterDevice?.isSyncing == false) {
                    if (BoundDeviceManager.masterDevice?.isWriteFlash == false && BleDeviceManager.checkBleValid(
                            BoundDeviceManager.masterDevice, this@DebugChangeModelActivity, false)) {
                        // READYSEND is checked again because checkBleValid runs between the first
                        // check and this one.
                        if (BoundDeviceManager.masterDevice?.state == DeviceState.READYSEND) {
                            // The text is read on the main thread, before launchIO, so the IO
                            // coroutine never touches views.
                            val model = binding.etModel.text.toString()
                            launchIO {
                                // Any exception here ends in the failure toast and a log line,
                                // including a master device that is not a Watch2000.
                                try {
                                    (BoundDeviceManager.masterDevice as Watch2000).sendModel(model)
                                    launchMain { showToast("发送成功") }
                                } catch(e: Exception) {
                                    launchMain { showToast("发送失败") }
                                    Log.e(TAG, "发送失败：${e.message}")
                                }
                            }
                        }
                    }
                }
            }
        }

        // Uses the same name gate and readiness checks as the model button, but sends etSn's text
        // through sendSN.
        binding.btnSnSend.setOnClickListener {
            if (!(BoundDeviceManager.masterDevice?.name?.contains(
                    "TA700") == true ||
                        BoundDeviceManager.masterDevice?.name?.contains("TA3000") == true ||
                        BoundDeviceManager.masterDevice?.name?.contains("TA3700") == true))  {
                launchMain { showToast(getString(R.string.nonsupport_device))}
                return@setOnClickListener
            }

            if (BoundDeviceManager.masterDevice?.state == DeviceState.READYSEND) {
                if (BoundDeviceManager.masterDevice?.isSyncing == false) {
                    if (BoundDeviceManager.masterDevice?.isWriteFlash == false && BleDeviceManager.checkBleValid(
                            BoundDeviceManager.masterDevice, this@DebugChangeModelActivity, false)) {
                        if (BoundDeviceManager.masterDevice?.state == DeviceState.READYSEND) {
                            val sn = binding.etSn.text.toString()
                            launchIO {
                                try {
                                    (BoundDeviceManager.masterDevice as Watch2000).sendSN(sn)
                                    launchMain { showToast("发送成功") }
                                } catch(e: Exception) {
                                    launchMain { showToast("发送失败") }
                                    Log.e(TAG, "发送失败：${e.message}")
                                }
                            }
                        }
                    }
                }
            }

        }
    }

    /**
     * Nothing is loaded here; the screen acts only through its click handlers.
     */
    override fun initData() {
    }
}
