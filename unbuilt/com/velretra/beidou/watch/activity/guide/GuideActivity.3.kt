package com.velretra.beidou.watch.activity.guide

import android.util.Log
import android.view.View
import com.velretra.base.BaseHeaderActivity
import com.velretra.beidou.watch.ble.BaseDeviceInfo
import com.velretra.beidou.watch.ble.BoundDeviceManager
import com.velretra.beidou.watch.ble.blemodel.DataInteraction
import com.velretra.beidou.watch.ble.cons.BleConstant
import com.velretra.beidou.watch.ble.devicemodule.Watch2000
import com.velretra.beidou.watch.ble.devicemodule.Watch900
import com.velretra.beidou.watch.ble.flash.FlashManager
import com.velretra.beidou.watch.databinding.ActivityGuideBinding
import com.velretra.beidou.watch.helper.LogUtils
import com.velretra.common.message.KMessageCenter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class GuideActivity : BaseHeaderActivity<ActivityGuideBinding>(), View.OnClickListener {

    var sendNum = 0
    private var syncJob: Job? = null
    lateinit var bondDevice: BaseDeviceInfo

    fun deviceToDataTransmission() {
        if (bondDevice.master) {
            if (!bondDevice.isSyncing) {
                // Cancel any earlier job before its reference is overwritten.
                syncJob?.cancel()
                val flashManager = FlashManager()
                syncJob = CoroutineScope(Dispatchers.IO).launch {
                    var isDiscBle = false
                    bondDevice.isSyncing = true
                    try {
                        when {
                            // Branches match by substring in this order and the first match wins.
                            bondDevice.name.contains("TA600") -> {
                                flashManager.modifyConnectionInterval(
                                    true,
                                    bondDevice
                                )
                                // While the watch stays on the calibration page (status 2), wait and ask again
                                if (this@GuideActivity.sendNum < 5) {
                                    var watchPageStatus =
                                        (BoundDeviceManager.getMasterDevice() as Watch900).requestWatchPageStatus()
                                    // sendNum rises before each check, so starting from 0 the
                                    // watch is asked at most five times (the first request plus
                                    // four retries), each retry 20 s apart, about 80 s in total.
                                    while (true) {
                                        this@GuideActivity.sendNum++
                                        if (this@GuideActivity.sendNum >= 5) {
                                            // This ends the whole coroutine, so neither the
                                            // sendNum reset nor the steps after the try block run.
                                            return@launch
                                        }
                                        when (watchPageStatus) {
                                            2 -> {
                                                delay(20000)
                                                if (this@GuideActivity.sendNum < 5) {
                                                    watchPageStatus =
                                                        (BoundDeviceManager.getMasterDevice() as Watch900).requestWatchPageStatus()
                                                } else {
                                                    break
                                                }
                                            }

                                            else -> {
                                                Log.e(TAG, "$watchPageStatus(非校准页面)")
                                                break
                                            }
                                        }
                                    }
                                }
                                // sendNum is a field that outlives this call, so it is cleared to
                                // give the next sync a fresh budget of retries.
                                this@GuideActivity.sendNum = 0
                            }

                            bondDevice.name.contains("TA2000") -> (bondDevice as Watch2000).setSystemBleConn(
                                true
                            )

                            bondDevice.name.contains("TA700") ||
                                    bondDevice.name.contains("TA3000") ||
                                    bondDevice.name.contains("TA3700") -> (bondDevice as Watch2000).setSystemBleConn700(
                                BleConstant.BLE_SPEED_FAST
                            )

                            else -> flashManager.modifyConnectionInterval(true, bondDevice)
                        }
                        DataInteraction(this@GuideActivity, bondDevice = bondDevice).startSync()
                        LogUtils.d(TAG, "手表同步完成，跳转到详情页")

                    } catch (e: Exception) {
                        LogUtils.e(TAG, "手表同步异常:$e")
                        isDiscBle = true
                    }
                    // Runs after both success and a caught failure, so the flags are reset either
                    // way.
                    bondDevice.progress = 0
                    bondDevice.isSyncing = false

                    KMessageCenter.buildMessage()
                        .setTag(771)
                        .setData(isDiscBle)
                        .post()

                    gotoDeviceDetails()

                }

            }
            // Posted on every master call, even when a sync is already running and no new job
            // starts.
            KMessageCenter.buildMessage()
                .setTag(259)
                .setData(true)
                .post()
        } else {
            // The non-master path skips the connection setup and the 771 message, and opens device
            // details after both success and failure.
            if (!bondDevice.isSyncing) {
                syncJob?.cancel()
                syncJob = CoroutineScope(Dispatchers.IO).launch {
                    bondDevice.isSyncing = true
                    try {
                        DataInteraction(this@GuideActivity, bondDevice = bondDevice).startSync()
                        bondDevice.progress = 0
                        delay(100)
                        gotoDeviceDetails()
                    } catch (e: Exception) {
                        LogUtils.e(TAG, "手表同步异常:$e")
                        bondDevice.progress = 0
                        gotoDeviceDetails()
                    }
                    bondDevice.isSyncing = false
                }
            }
        }
    }

}
