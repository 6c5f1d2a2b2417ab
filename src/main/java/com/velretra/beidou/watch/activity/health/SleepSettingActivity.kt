/*
 * Holds the chosen sleep and wake-up times as text in userSelectedSleepTime and
 * userSelectedWakeUpTime. initData fills them from the user query, and the picker changes one of
 * them according to selectType. The confirm button starts SleepSettingInitializer in launchIO.
 * uploadSleepSetting puts both strings into the current user info and syncs it. writeSleepSetting
 * turns their hours into a SleepSettingData, rejects short spans and sends the data to the watch
 * chosen by model and firmware.
 */
package com.velretra.beidou.watch.activity.health

import android.util.Log
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.viewModels
import com.bigkoo.pickerview.configure.PickerOptions
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.velretra.base.BaseHeaderActivity
import com.velretra.base.viewmodel.ViewModelFactory
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.ble.BaseDeviceInfo
import com.velretra.beidou.watch.ble.BleDeviceManager
import com.velretra.beidou.watch.ble.BoundDeviceManager
import com.velretra.beidou.watch.ble.devicemodule.Watch2000
import com.velretra.beidou.watch.ble.devicemodule.Watch900
import com.velretra.beidou.watch.ble.model.SleepSettingData
import com.velretra.beidou.watch.data.model.isGreaterThan
import com.velretra.beidou.watch.databinding.ItemGuideSleepSettingBinding
import com.velretra.beidou.watch.helper.AppUtils
import com.velretra.beidou.watch.viewmodel.UserViewModel
import com.velretra.beidou.watch.widgets.picker.NotifyTimePickerView
import java.util.Calendar

/**
 * 睡眠设置 of the TA600 / TA610 / TA2000 watches (the TA700 family has SleepSetting700Activity): the weekday sleep and wake-up hours, saved to the user info on the
 * server and written to the watch, as on the guide's sleep page.
 */
class SleepSettingActivity : BaseHeaderActivity<ItemGuideSleepSettingBinding>() {

    companion object {
        val TAG: String = SleepSettingActivity::class.java.simpleName
    }

    @JvmField
    var index: Int = -1
    var bondDevice: BaseDeviceInfo? = null

    /**
     * Built on the first tap and reused afterwards, so later taps only show it again.
     */
    private var notifyTimePicker: NotifyTimePickerView? = null

    private val userViewModel: UserViewModel by viewModels { ViewModelFactory.build { UserViewModel() } }

    /**
     * Set only when the query fails, to the default sleep hour; it is also the picker's first
     * selection and stays -1 after a successful query.
     */
    private var curHourIndex: Int = -1
    /**
     * 1 means the sleep time is being picked, 2 the wake-up time, -1 nothing yet.
     */
    private var selectType: Int = -1

    /**
     * Only the part before ':' is used when writing to the watch.
     */
    var userSelectedSleepTime: String = "22:00"
    var userSelectedWakeUpTime: String = "08:00"

    override fun initData() {
        // An out-of-range index leaves bondDevice null, so writeSleepSetting sends nothing but
        // still closes the page.
        if (index >= 0 && index < BoundDeviceManager.boundDeviceList.size) {
            bondDevice = BoundDeviceManager.boundDeviceList[index]
        }
        inflateSleepSettingUI()
        binding.tvSleepSettingSleepTime.setOnClickListener {
            selectType = 1
            showNotifyTimePickerView()
        }
        binding.tvSleepSettingWakeUpTime.setOnClickListener {
            selectType = 2
            showNotifyTimePickerView()
        }
        binding.btnGuideSleepSettingFinish.text = getString(R.string.confirm)
        binding.btnGuideSleepSettingFinish.setOnClickListener {
            launchIO { SleepSettingInitializer(this@SleepSettingActivity).run() }
        }
    }

    /**
     * The stored weekday times, or the next full hour and 08:00 when the server has none.
     */
    private fun inflateSleepSettingUI() {
        launchIO {
            val res = userViewModel.query()
            if (res.result == 1) {
                // A successful query with no info or no stored time falls back to 21:00, not the
                // 22:00 field default.
                userSelectedSleepTime = res.info?.weekdaysSleepTime ?: "21:00"
                userSelectedWakeUpTime = res.info?.weekdaysWakeUpTime ?: "08:00"
            } else {
                curHourIndex = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
                // At 14:xx the default becomes "15:00", and at 23:xx it stays "23:00". Early hours
                // give unpadded text: at 6:xx the hour becomes 7, giving "7:00".
                if (curHourIndex in 0..22) curHourIndex += 1
                userSelectedSleepTime = "$curHourIndex:00"
                userSelectedWakeUpTime = "08:00"
            }
            // The strings are set on the IO coroutine and the text views are refreshed on the main
            // thread afterwards.
            launchMain { SleepSettingTimeTextUpdate(this@SleepSettingActivity).update() }
        }
    }

    /**
     * 上传睡眠设置到服务器
     */
    suspend fun uploadSleepSetting() {
        val userInfo = userViewModel.getCurrentUserInfo()
        // With no current user info nothing is changed, and null is passed on to syncUserInfo.
        userInfo?.apply {
            weekdaysSleepTime = this@SleepSettingActivity.userSelectedSleepTime
            weekdaysWakeUpTime = this@SleepSettingActivity.userSelectedWakeUpTime
        }
        userViewModel.syncUserInfo(userInfo)
    }

    /**
     * 写入睡眠设置到设备，完成后关闭页面. Only whole hours are sent; a span under 4 hours is
     * refused with a tip and the page stays open.
     */
    suspend fun writeSleepSetting() {
        val sleepData = SleepSettingData()
        // A non-numeric hour falls back to 20 for sleep and 8 for wake-up.
        sleepData.startTime = userSelectedSleepTime.substringBefore(":").toIntOrNull() ?: 20
        sleepData.endTime = userSelectedWakeUpTime.substringBefore(":").toIntOrNull() ?: 8
        // Crossing midnight adds 24. Sleep 22 with wake 6 gives 6 + 24 - 22 = 8 hours. Sleep 1
        // with wake 3 gives 2, and equal hours give 0; both are refused below.
        val duration = if (sleepData.endTime < sleepData.startTime) {
            sleepData.endTime + 24 - sleepData.startTime
        } else {
            sleepData.endTime - sleepData.startTime
        }
        if (duration < 4) {
            launchMain { showToast(resources.getString(R.string.sleep_setting_tip2)) }
            return
        }
        val device = bondDevice
        try {
            // A missing or disconnected device skips the send, but the page still closes below.
            if (device != null && BleDeviceManager.checkDeviceConnectState(device)) {
                // The model is matched by a substring of the name: TA600 and TA610 are cast to
                // Watch900 and TA2000 to Watch2000. Each is sent only above its firmware
                // threshold; any other name sends nothing.
                if (device.name.contains("TA600") || device.name.contains("TA610")) {
                    if (device.watchVersion.isGreaterThan("V1.0.3B4")) {
                        (device as Watch900).syncSleepSetting(sleepData)
                    }
                } else if (device.name.contains("TA2000")) {
                    if (device.watchVersion.isGreaterThan("V1.0.5B1")) {
                        (device as Watch2000).syncSleepSetting(sleepData)
                    }
                }
            }
        } catch (e: Exception) {
            // A failed send is only logged, and the page closes anyway.
            Log.e(TAG, "睡眠时间设置失败:$e")
        }
        launchMain { finish() }
    }

    //时间选择弹窗
    private fun showNotifyTimePickerView() {
        notifyTimePicker?.let {
            it.show()
            return
        }
        val pickerOptions = PickerOptions(-1).apply {
            this.context = this@SleepSettingActivity
            // While scrolling, only the matching text view changes; the stored strings change only
            // on confirm.
            this.timeSelectChangeListener = OnTimeSelectChangeListener { date, text ->
                when (selectType) {
                    1 -> binding.tvSleepSettingSleepTime.text = text
                    2 -> binding.tvSleepSettingWakeUpTime.text = text
                }
            }
            this.timeSelectListener = OnTimeSelectListener { date, text, view ->
                when (selectType) {
                    1 -> userSelectedSleepTime = text
                    2 -> userSelectedWakeUpTime = text
                }
                notifyTimePicker?.dismiss()
            }
        }
        notifyTimePicker = NotifyTimePickerView(pickerOptions).apply {
            dialogContainerLayout?.let { dialogView ->
                val params = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM
                )
                // Raises the bottom-anchored dialog above the navigation bar.
                params.bottomMargin = AppUtils.getNavigationBarHeight(dialogView.context)
                dialogView.layoutParams = params
            }
            // Applies curHourIndex only when the picker is first built.
            setSelectedItem(curHourIndex)
            show()
        }
    }
}
