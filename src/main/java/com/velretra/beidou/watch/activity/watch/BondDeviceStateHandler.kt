/*
 * Runs the binding checks for a watch once its connection reaches the ready-to-send state,
 * choosing a path from the advertised device name. For TA2000 names it reads device info, looks up
 * the serial number remotely, then picks PIN pairing or the guide page by firmware version. For
 * TA700 names it compares the phone ID and user id stored on the watch with this phone's IMEI and
 * the logged-in user. TA3000 and TA3700 go straight to PIN pairing, and every failure disconnects
 * the device through ChoiceDeviceActivity.
 */
package com.velretra.beidou.watch.activity.watch

import android.bluetooth.le.ScanResult
import android.util.Log
import com.velretra.beidou.watch.App
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.ble.BleDeviceManager
import com.velretra.beidou.watch.ble.cons.DeviceState
import com.velretra.beidou.watch.ble.devicemodule.Watch2000
import com.velretra.beidou.watch.ble.util.DeviceVersionUtils
import com.velretra.beidou.watch.data.model.isGreaterThan
import com.velretra.beidou.watch.data.repository.SnCodeRepository
import com.velretra.beidou.watch.dialog.DialogHelper
import com.velretra.beidou.watch.global.GlobalObject
import com.velretra.common.utils.DeviceTools

/**
 * Holds the connection state and the scan result that led to it; the activity supplies the bonded
 * device, the timeout job and every follow-up action.
 */
class BondDeviceStateHandler(
    private val state: DeviceState,
    private val activity: ChoiceDeviceActivity,
    private val result: ScanResult
) {
    suspend fun invoke() {
        // Only the ready-to-send state starts the binding checks
        if (state != DeviceState.READYSEND) return

        // Scanning stops and the bond timeout is cancelled before the slow queries below, so the
        // timeout job cannot act while they run.
        BleDeviceManager.stopBleScan()
        activity.boundTimeOutJob?.cancel()
        try {
            when {
                // The first branch whose name matches wins; a name matching none of them does
                // nothing further, though scan and timeout are already stopped.
                result.device.name?.contains("TA2000") == true -> {
                    // A bonded device that is not a Watch2000 throws here, and the catch below
                    // disconnects it.
                    val watch = activity.bondDevice as Watch2000
                    val deviceInfo = watch.getDeviceInfo()
                    if (deviceInfo == null) {
                        Log.e("ChoiceDeviceActivity", "2000Sn查询失败")
                        activity.disconnectDevice()
                        activity.launchMain { ShowUserInfoFailureDialog(activity).invoke() }
                        return
                    }
                    // The serial number lookup is keyed by the device address and the model
                    // reported by the watch.
                    val response = SnCodeRepository.getInstance().getWatchSn(activity.bondDevice.address, deviceInfo.model)
                    if (response.isSuccess) {
                        val currentWatchVersion =
                            DeviceVersionUtils.getVersionString4(deviceInfo.appVersion)

                        if (currentWatchVersion.isGreaterThan("V1.0.0.3", isEquals = true)) {
                            activity.sendPinCode()
                        } else {
                            activity.goToGuidePage()
                        }
                    } else {
                        Log.e("ChoiceDeviceActivity", "2000Sn查询失败")
                        activity.disconnectDevice()
                        // The failed response is passed to the dialog so it can show why the
                        // lookup failed.
                        activity.launchMain { SnNetErrorDialogCoroutine(activity, response).run() }
                    }
                }

                result.device.name?.contains("TA700") == true -> {
                    val watch = activity.bondDevice as Watch2000
                    val deviceInfo = watch.getDeviceInfo()
                    if (deviceInfo == null) {
                        activity.disconnectDevice()
                        activity.launchMain {
                            ShowSnQueryFailureDialog(activity).invoke()
                        }
                        return
                    }
                    val currentWatchVersion = DeviceVersionUtils.getVersionString4(deviceInfo.getAppVersion())
                    if (result.device.name?.contains("TA700") == true) {
                        // Uses the cached IMEI when one is set, otherwise reads it from the phone.
                        val imei = if (GlobalObject.IMEI == "") {
                            DeviceTools.getIMEIDeviceId(App.getApplication())
                        } else {
                            GlobalObject.IMEI
                        }
                        val watch = activity.bondDevice as Watch2000
                        val userInfoResp = watch.getUserInfo()
                        if (userInfoResp == null) {
                            activity.disconnectDevice()
                            activity.launchMain {
                                ShowUserInfoFailureDialog(activity).invoke()
                            }
                            return
                        }
                        // The watch counts as already bound when it reports a phone ID or a user
                        // id other than 0.
                        if ((userInfoResp.phoneID != "" || userInfoResp.id.toString() != "0") && (userInfoResp.phoneID != "" || userInfoResp.id.toString() != "")) {
                            // A watch bound to another phone or user must not be connected
                            if (imei != userInfoResp.phoneID ||
                                GlobalObject.userInfo?.userId != userInfoResp.id.toString()
                            ) {
                                activity.disconnectDevice()
                                DialogHelper.showNoteWithImageDialog(
                                    activity,
                                    activity.getString(R.string.connect_failure),
                                    "",
                                    activity.getString(
                                        R.string.connection_disable_tip
                                    )
                                )
                                return
                            }
                        }
                        activity.sendPinCode()
                    } else if (!currentWatchVersion.isGreaterThan("V0.0.0B24", isEquals = true)) {
                        activity.sendPinCode()
                    } else {
                        val imei = if (GlobalObject.IMEI == "") {
                            DeviceTools.getIMEIDeviceId(App.getApplication())
                        } else {
                            GlobalObject.IMEI
                        }
                        val watch = activity.bondDevice as Watch2000
                        val userInfoResp = watch.getUserInfo()
                        val phoneID = userInfoResp?.phoneID ?: ""
                        // Missing user info is read as an empty phone ID and id 0, so the watch
                        // counts as unbound and goes on to the PIN code.
                        if (phoneID != "" || (userInfoResp?.id ?: 0L) != 0L) {
                            if (imei != userInfoResp?.phoneID ||
                                GlobalObject.userInfo?.userId != userInfoResp?.id.toString()
                            ) {
                                activity.disconnectDevice()
                                DialogHelper.showNoteWithImageDialog(
                                    activity,
                                    activity.getString(R.string.connect_failure),
                                    "",
                                    activity.getString(
                                        R.string.connection_disable_tip
                                    )
                                )
                                return
                            }
                        }
                        activity.sendPinCode()
                    }
                }
                // These models skip device info, serial and ownership checks entirely.
                result.device.name?.contains("TA3000") == true|| result.device.name?.contains("TA3700") == true -> {
                    activity.sendPinCode()
                }
            }
        } catch (e: Exception) {
            // Any exception, including a failed cast, only disconnects and logs; no dialog is
            // shown.
            activity.disconnectDevice()
            Log.e("ChoiceDeviceActivity", activity.bondDevice.name + "绑定错误:" + e)
        }
    }

}
