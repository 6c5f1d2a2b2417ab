package com.velretra.beidou.watch.activity.guide

import android.Manifest
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.velretra.base.BaseHeaderActivity
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.ble.BaseDeviceInfo
import com.velretra.beidou.watch.ble.BleDeviceManager
import com.velretra.beidou.watch.ble.devicemodule.Watch2000
import com.velretra.beidou.watch.ble.devicemodule.Watch900
import com.velretra.beidou.watch.ble.model.SleepSettingData
import com.velretra.beidou.watch.data.model.isGreaterThan
import com.velretra.beidou.watch.databinding.ActivityGuideBinding
import com.velretra.beidou.watch.viewmodel.UserViewModel
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.OnShowRationale
import permissions.dispatcher.PermissionRequest
import permissions.dispatcher.RuntimePermissions

@RuntimePermissions
class GuideActivity : BaseHeaderActivity<ActivityGuideBinding>(), View.OnClickListener {


    private val TAG: String = javaClass.simpleName

    lateinit var bondDevice: BaseDeviceInfo
    private val userViewModel by viewModel<UserViewModel>()

    private var curHourIndex = 0
    private var selectType = 0
    var userSelectedSleepTime = ""
    var userSelectedWakeUpTime = ""

    //手机权限
    @OnPermissionDenied(Manifest.permission.READ_PHONE_STATE)
    fun onPhoneCallPermissionDenied() {
        // A denied permission turns the switch back off so it matches the real permission state.
        getBinding().chartMsg.switchPhone.isChecked = false
        showToast(getString(R.string.phone_call_permissiion_request_denied))
    }

    @NeedsPermission(Manifest.permission.READ_PHONE_STATE)
    fun readPhoneCallAllow() {
        getBinding().chartMsg.switchPhone.isChecked = true
    }

    @OnShowRationale(
        Manifest.permission.READ_PHONE_STATE
    )
    fun showRationaleForPhone(request: PermissionRequest) {
        val tip =
            getString(R.string.phone_permisiion_request_tip, getString(R.string.message_notify_of_phone))
        showTipDialog(tip, getBinding().chartMsg.constraintPhone.id, request)
    }

    /**
     * Uses the same phone row anchor as the phone rationale but with the call message.
     */
    fun showRationaleForPhoneCall(request: PermissionRequest) {
        val tip =
            getString(R.string.phone_permisiion_request_tip, getString(R.string.message_notify_of_call))
        showTipDialog(tip, getBinding().chartMsg.constraintPhone.id, request)
    }

    //短信权限
    @OnPermissionDenied(Manifest.permission.READ_SMS)
    fun onSMSPermissionDenied() {
        getBinding().chartMsg.switchMessage.isChecked = false
        showToast(getString(R.string.sms_permisiion_request_denied))
    }

    @NeedsPermission(Manifest.permission.READ_SMS)
    fun readSMSAllow() {
        getBinding().chartMsg.switchMessage.isChecked = true
    }

    @OnShowRationale( Manifest.permission.READ_SMS)
    fun showRationaleForSMS(request: PermissionRequest) {
        val tip =
            getString(R.string.sms_permisiion_request_tip, getString(R.string.message_notify_of_msg))
        showTipDialog(tip, getBinding().chartMsg.constraintMessage.id, request)
    }

    @OnPermissionDenied(Manifest.permission.ACCESS_FINE_LOCATION)
    fun onLocationPermissionDenied() {
        Toast.makeText(
            this,
            getString(R.string.fine_location_permission_denied),
            Toast.LENGTH_SHORT
        ).show()
    }

    @OnShowRationale(
        Manifest.permission.ACCESS_FINE_LOCATION
    )
    fun showRationaleForLocation(request: PermissionRequest) {
        // The dialog is built on the main thread.
        CoroutineScope(Dispatchers.Main).launch {
            showRationaleDialog(getString(R.string.permission_rationale_for_location), request)
        }
    }

    private fun showRationaleDialog(message: String, request: PermissionRequest) {
        try {
            // The dialog cannot be dismissed, so the user must choose, and the request always gets
            // either proceed or cancel.
            AlertDialog.Builder(this@GuideActivity)
                .setPositiveButton(getString(R.string.yes)) { _, _ -> request.proceed() }
                .setNegativeButton(getString(R.string.no)) { _, _ -> request.cancel() }
                .setCancelable(false).setMessage(message).show()
        } catch (e: Exception) {
            Log.e("MainActivity", "showRationaleDialog异常:$e")
        }


    }




    private fun inflateSleepSettingUI() {
        launchIO {
            val userInfoData = userViewModel.query()
            if (userInfoData.result == 1) {

                // The query succeeded, but a missing stored time still falls back to 21:00 or
                // 08:00.
                userSelectedSleepTime = if (userInfoData.info?.weekdaysSleepTime != null) {
                    userInfoData.info?.weekdaysSleepTime!!
                } else {
                    "21:00"
                }
                userSelectedWakeUpTime = if (userInfoData.info?.weekdaysWakeUpTime != null) {
                    userInfoData.info?.weekdaysWakeUpTime!!
                } else {
                    "08:00"
                }
            } else {
                val c =
                    Calendar.getInstance()
                curHourIndex = c.get(Calendar.HOUR_OF_DAY)
                // Suggests the next full hour, so 14:xx gives "15:00". At hour 23 the value stays
                // 23 so it never becomes 24. The hour is not zero-padded, for example "5:00".
                if (curHourIndex in 0..22) curHourIndex += 1
                userSelectedSleepTime = "$curHourIndex:00"
                userSelectedWakeUpTime = "08:00"
            }
            launchMain {
                getBinding().chartSleepSetting.tvSleepSettingSleepTime.text = userSelectedSleepTime
                getBinding().chartSleepSetting.tvSleepSettingWakeUpTime.text = userSelectedWakeUpTime

                // Click listeners are attached only after the loaded times are shown.
                sleepSetting()
            }
        }

    }

    private fun sleepSetting() {
        getBinding().chartSleepSetting.tvSleepSettingSleepTime.setOnClickListener {
            // selectType records which field the picker edits: 1 is sleep time, 2 is wake-up time.
            selectType = 1
            showNotifyTimePickerView()
        }
        getBinding().chartSleepSetting.tvSleepSettingWakeUpTime.setOnClickListener {
            selectType = 2
            showNotifyTimePickerView()
        }

    }

    //同步睡眠时间到服务器
    suspend fun uploadSleepSetting() {
        val userInfo = userViewModel.getCurrentUserInfo()
        if (userInfo != null) {
            userInfo.weekdaysSleepTime = userSelectedSleepTime
            userInfo.weekdaysWakeUpTime = userSelectedWakeUpTime
        }
        // This is called even when there is no current user, and then null is passed.
        userViewModel.syncUserInfo(userInfo)
    }


    //写入睡眠时间到手环
    suspend fun writeSleepSetting() {
        val sleepData = SleepSettingData()
        // Only the hour part is used, so "21:30" becomes 21. If the text before ":" is not a
        // number, 20 is used for sleep and 8 for wake-up.
        sleepData.startTime = userSelectedSleepTime.substringBefore(":").toIntOrNull() ?: 20
        sleepData.endTime = userSelectedWakeUpTime.substringBefore(":").toIntOrNull() ?: 8
        // Hours are compared across midnight: sleep 22 and wake 7 gives 7 + 24 - 22 = 9 hours.
        // Equal hours give 0, and any span under 4 hours shows a tip instead of writing to the
        // watch or showing the transfer page.
        if ((if (sleepData.endTime < sleepData.startTime) {
                sleepData.endTime + 24 - sleepData.startTime
            } else {
                sleepData.endTime - sleepData.startTime
            }).let {
                it < 4
            }) {
            //数据过滤
            launchMain {
                showToast(resources.getString(R.string.sleep_setting_tip2))
            }
        } else {

            // Any exception here, including a failed cast or an unset bondDevice, is only logged.
            // The transfer page below is still shown.
            try {
                //向手表同步睡眠时间
                if (bondDevice.name.contains("TA600") || bondDevice.name.contains("TA610")) {
                    if (BleDeviceManager.checkDeviceConnectState(bondDevice)) {
                        if (bondDevice.watchVersion.isGreaterThan(
                                "V1.0.3B4",
                                containNull = true
                            )
                        ) {
                            (bondDevice as Watch900).syncSleepSetting(sleepData)
                        }
                    }
                } else if (bondDevice.name.contains("TA2000")) {

                    if (BleDeviceManager.checkDeviceConnectState(bondDevice)) {
                        if (BleDeviceManager.checkDeviceConnectState(bondDevice)) {
                            if (bondDevice.watchVersion.isGreaterThan(
                                    "V1.0.5B1",
                                    containNull = true
                                )
                            ) {
                                (bondDevice as Watch2000).syncSleepSetting(sleepData)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                Log.e(TAG, "睡眠时间设置失败:$e")
            }

            //显示传输动画
            launchMain {


                // This page is shown whenever the span check passes, whether or not anything was
                // sent to the watch.
                displayDataTransmissionPage()

            }
        }
    }

}
