/*
 * Lets the user set a bedtime and a wake-up time for a bound watch, and choose between a regular
 * (fixed-time) sleep mode and an automatic one. The chosen times are saved to the user profile and
 * written to the watch. initData picks the device by index, fills the times from the watch, else
 * from the user profile, else from the clock, and wires up the click handlers. A shared time
 * picker stores confirmed "HH:mm" strings in userSelectedSleepTime700 and
 * userSelectedWakeUpTime700, which the confirm button turns into minutes since midnight. Device
 * calls run in launchIO, and view updates made from that work are posted back through launchMain.
 */
package com.velretra.beidou.watch.activity.health

import android.util.Log
import android.view.Gravity
import android.view.View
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
import com.velretra.beidou.watch.ble.modelProtoBuf.SleepSettingData700
import com.velretra.beidou.watch.databinding.ItemGuideSleepSetting700Binding
import com.velretra.beidou.watch.helper.AppUtils
import com.velretra.beidou.watch.viewmodel.UserViewModel
import com.velretra.beidou.watch.widgets.picker.NotifyTimePickerView
import java.util.Calendar

class SleepSetting700Activity : BaseHeaderActivity<ItemGuideSleepSetting700Binding>() {

    companion object {
        val TAG: String = SleepSetting700Activity::class.java.simpleName
    }

    /**
     * Position in BoundDeviceManager's bound list; -1 or any out-of-range value leaves bondDevice
     * null.
     */
    @JvmField
    var index: Int = -1
    /**
     * Stays null unless initData finds index in range; both the UI load and the device write then
     * skip the watch.
     */
    var bondDevice: BaseDeviceInfo? = null

    private var notifyTimePicker700: NotifyTimePickerView? = null

    private val userViewModel: UserViewModel by viewModels { ViewModelFactory.build { UserViewModel() } }

    /**
     * Holds the clock hour only after the fallback path in inflateSleepSetting700UI; it is then
     * used to preselect the picker row, otherwise it stays -1.
     */
    private var curHourIndex700: Int = -1
    /**
     * 1 means the bedtime label opened the picker, 2 the wake-up label; the picker callbacks read
     * it when they fire, so one picker serves both labels.
     */
    private var selectType700: Int = -1

    // 用户选择的睡眠时间
    @JvmField
    var userSelectedSleepTime700: String = "22:00"
    /**
     * Both times are kept as "HH:mm" strings and parsed only in writeSleepSetting700.
     */
    @JvmField
    var userSelectedWakeUpTime700: String = "08:00"

    override fun initData() {
        // The bounds check keeps an out-of-range index from throwing; the device simply stays
        // unset.
        if (index >= 0 && index < BoundDeviceManager.getBoundDeviceList().size) {
            bondDevice = BoundDeviceManager.getBoundDeviceList()[index]
        }
        inflateSleepSetting700UI()
        sleepSetting700()
        binding.btnGuideSleepSettingNext700.text = getString(R.string.confirm)
        binding.btnGuideSleepSettingNext700.setOnClickListener {
            // Upload runs before the write, so the profile is updated even when
            // writeSleepSetting700 rejects a regular-mode window shorter than four hours and keeps
            // the page open.
            launchIO {
                uploadSleepSetting700()
                writeSleepSetting700()
            }
        }
        binding.ivSleepSetting700Back.setVisibility(View.VISIBLE)
        binding.ivSleepSetting700Back.setOnClickListener { this.finish() }
    }

    /**
     * Makes the two switches mutually exclusive and enables the time labels only in regular mode.
     * The listeners are registered on the main thread through launchMain because this is called
     * from IO work.
     */
    private fun changeSwitch() {
        launchMain {
            binding.switchRegularSleep.setOnCheckedChangeListener { buttonView, isChecked ->
                if (isChecked) {
                    // Unchecking the other switch fires its listener with false; regular is
                    // already checked by then, so that listener shows the regular tip and not the
                    // no-sleep tip.
                    binding.switchAutomaticSleep.isChecked = false
                    binding.tvRegularSleepTip700.visibility = View.VISIBLE
                    binding.tvAutomaticSleepTip700.visibility = View.GONE
                    //设置时间可以点击
                    binding.tvSleepSettingSleepTime700.setTextColor(getColor(R.color.text_color))
                    binding.tvSleepSettingWakeUpTime700.setTextColor(getColor(R.color.text_color))
                    binding.tvSleepSettingSleepTime700.setClickable(true)
                    binding.tvSleepSettingWakeUpTime700.setClickable(true)
                    binding.tvNoSleepTip700.visibility = View.GONE
                } else {
                    binding.tvRegularSleepTip700.visibility = View.GONE
                    if (binding.switchAutomaticSleep.isChecked) {
                        binding.tvAutomaticSleepTip700.visibility = View.VISIBLE
                    } else {
                        binding.tvAutomaticSleepTip700.visibility = View.GONE
                        // Both switches off shows the no-sleep tip.
                        binding.tvNoSleepTip700.visibility = View.VISIBLE
                    }
                    binding.tvSleepSettingSleepTime700.setTextColor(getColor(R.color.text_color_10))
                    binding.tvSleepSettingWakeUpTime700.setTextColor(getColor(R.color.text_color_10))
                    binding.tvSleepSettingSleepTime700.setClickable(false)
                    binding.tvSleepSettingWakeUpTime700.setClickable(false)
                }
            }

            binding.switchAutomaticSleep.setOnCheckedChangeListener { buttonView, isChecked ->
                if (isChecked) {
                    // This fires the regular listener's else branch, which sees automatic already
                    // checked, shows the automatic tip and dims the time labels.
                    binding.switchRegularSleep.isChecked = false
                    binding.tvRegularSleepTip700.visibility = View.GONE
                    binding.tvAutomaticSleepTip700.visibility = View.VISIBLE
                    //设置时间不可以点击
                    binding.tvSleepSettingSleepTime700.setTextColor(getColor(R.color.text_color_10))
                    binding.tvSleepSettingWakeUpTime700.setTextColor(getColor(R.color.text_color_10))
                    binding.tvSleepSettingSleepTime700.setClickable(false)
                    binding.tvSleepSettingWakeUpTime700.setClickable(false)
                    binding.tvNoSleepTip700.visibility = View.GONE
                } else {
                    // Turning automatic off leaves the labels' color and clickability unchanged;
                    // only the tips are updated here.
                    binding.tvAutomaticSleepTip700.visibility = View.GONE
                    if (binding.switchRegularSleep.isChecked) {
                        binding.tvRegularSleepTip700.visibility = View.VISIBLE
                    } else {
                        binding.tvRegularSleepTip700.visibility = View.GONE
                        binding.tvNoSleepTip700.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * 睡眠设置UI
     */
    private fun inflateSleepSetting700UI() {
        // Only watches whose name contains one of these three model strings, and which are
        // connected, get their times read and the switch listeners registered.
        if (bondDevice != null && (bondDevice?.name?.contains("TA700") == true || bondDevice?.name?.contains("TA3000") == true || bondDevice?.name?.contains("TA3700") == true)) {
            if (BleDeviceManager.checkDeviceConnectState(bondDevice)) {
                launchIO {
                    try {
                        changeSwitch()
                        // The cast throws if the device is not a Watch2000; the catch below logs
                        // it and the labels keep their layout text.
                        val sleepTime700 = (bondDevice as Watch2000).getSleepTime700()
                        if (sleepTime700 != null) {
                            // startTime and endTime are minutes since midnight. For example, 1350
                            // gives hour 22 and minute 30, so "22:30"; 480 gives "08:00" with the
                            // zero padding.
                            val sleepTimeHour700 = (sleepTime700.startTime / 60).let { if (it < 10) "0$it" else it }
                            val sleepTimeMin700 = (sleepTime700.startTime % 60).let { if (it < 10) "0$it" else it }
                            val wakeUpTimeHour700 = (sleepTime700.endTime / 60).let { if (it < 10) "0$it" else it }
                            val wakeUpTimeMin700 = (sleepTime700.endTime % 60).let { if (it < 10) "0$it" else it }
                            val sleepTime = "$sleepTimeHour700:$sleepTimeMin700"
                            val wakeUpTime = "$wakeUpTimeHour700:$wakeUpTimeMin700"

                            // 保存用户选择的睡眠时间
                            userSelectedSleepTime700 = sleepTime
                            userSelectedWakeUpTime700 = wakeUpTime

                            launchMain {
                                binding.tvSleepSettingSleepTime700.text = sleepTime
                                binding.tvSleepSettingWakeUpTime700.text = wakeUpTime
                            }
                        } else {
                            //取用户默认睡眠时间
                            val res = userViewModel.query()
                            // result 1 means the profile query succeeded; missing profile fields
                            // fall back to 22:00 and 08:00.
                            if (res.result == 1) {
                                val userInfo = res.info
                                userSelectedSleepTime700 = userInfo?.weekdaysSleepTime ?: "22:00"
                                userSelectedWakeUpTime700 = userInfo?.weekdaysWakeUpTime ?: "08:00"
                            } else {
                                //取当前时间+1作为睡眠时间
                                val calendar = Calendar.getInstance()
                                curHourIndex700 = calendar.get(Calendar.HOUR_OF_DAY)
                                // The hour is moved one ahead, except 23, which stays 23. The text
                                // is not padded, so 7 o'clock gives "8:00".
                                if(curHourIndex700 in 0..22){
                                    curHourIndex700 += 1
                                }
                                userSelectedSleepTime700 = "$curHourIndex700:00"
                                userSelectedWakeUpTime700 = "08:00"
                            }
                            launchMain {
                                binding.tvSleepSettingSleepTime700.text = userSelectedSleepTime700
                                binding.tvSleepSettingWakeUpTime700.text = userSelectedWakeUpTime700
                            }
                        }
                    } catch (e: Exception) {
                        Log.e(TAG, "sleepTime700异常 = $e")
                    }
                }
            }
        }
    }


    /**
     * The labels can be clicked only while changeSwitch has left them clickable.
     */
    private fun sleepSetting700() {
        // 睡眠时间设置
        binding.tvSleepSettingSleepTime700.setOnClickListener {
            selectType700 = 1
            showNotifyTimePicker700View()
        }

        binding.tvSleepSettingWakeUpTime700.setOnClickListener {
            selectType700 = 2
            showNotifyTimePicker700View()
        }
    }

    /**
     * 上传睡眠设置到服务器
     */
    suspend fun uploadSleepSetting700() {
        // 更新用户信息
        val userModel = userViewModel.getCurrentUserInfo()
        // With no current user, nothing is changed and the null is passed on to syncUserInfo.
        userModel?.apply {
            weekdaysSleepTime = this@SleepSetting700Activity.userSelectedSleepTime700
            weekdaysWakeUpTime = this@SleepSetting700Activity.userSelectedWakeUpTime700
        }
        userViewModel.syncUserInfo(userModel)
    }

    /**
     * 写入睡眠设置到设备，完成后关闭页面
     */
    suspend fun writeSleepSetting700() {
        var sleepTime700 = SleepSettingData700()
        // Each side of the colon is parsed on its own, and a part that does not parse counts as
        // 20. For example, "22:30" gives 22*60+30 = 1350 and "08:00" gives 480.
        val sleepTime =
            (userSelectedSleepTime700.substringBefore(":").toIntOrNull() ?: 20) * 60 +
                    (userSelectedSleepTime700.substringAfter(":").toIntOrNull() ?: 20)
        val wakeUpTime =
            (userSelectedWakeUpTime700.substringBefore(":").toIntOrNull() ?: 20) * 60 +
                    (userSelectedWakeUpTime700.substringAfter(":").toIntOrNull() ?: 20)
        sleepTime700.startTime = sleepTime
        sleepTime700.endTime = wakeUpTime
        sleepTime700.timeSleepMode = binding.switchRegularSleep.isChecked
        sleepTime700.autoSleepMode = binding.switchAutomaticSleep.isChecked
        // Whole hours, wrapping past midnight. Bedtime 1350 and wake 480 give (480+1440-1350)/60 =
        // 570/60 = 9.
        val duration: Int = if (sleepTime700.endTime < sleepTime700.startTime) {
            ((sleepTime700.endTime + 24 * 60) - sleepTime700.startTime) / 60
        } else {
            (sleepTime700.endTime - sleepTime700.startTime) / 60
        }
        if (sleepTime700.timeSleepMode) {
            // In regular mode a window under four hours is rejected, for example 23:00 to 02:00
            // gives 180/60 = 3. The early return skips the write and also skips finish, so the
            // page stays open.
            if (duration < 4) {
                launchMain {
                    showToast(resources.getString(R.string.sleep_setting_tip2))
                }
                return
            }
            try {
                if ((bondDevice?.name?.contains("TA700") == true || bondDevice?.name?.contains("TA3000") == true || bondDevice?.name?.contains("TA3700") == true)
                    && BleDeviceManager.checkDeviceConnectState(bondDevice)
                ) {
                    (bondDevice as Watch2000).syncSleepSetting700(sleepTime700)
                }
            } catch (e: Exception) {
                Log.e(TAG, "${bondDevice?.name}睡眠时间设置失败:$e")
            }
        } else {
            // In automatic mode, or with both switches off, no duration check is made and the
            // times are written as they are.
            try {
                if ((bondDevice?.name?.contains("TA700") == true || bondDevice?.name?.contains("TA3000") == true || bondDevice?.name?.contains("TA3700") == true)
                    && BleDeviceManager.checkDeviceConnectState(bondDevice)
                ) {
                    (bondDevice as Watch2000).syncSleepSetting700(sleepTime700)
                }
            } catch (e: Exception) {
                Log.e(TAG, "${bondDevice?.name}睡眠时间设置失败:$e")
            }
        }
        // Reached after any write attempt, even a failed one, since failures are only logged.
        launchMain {
            this@SleepSetting700Activity.finish()
        }
    }

    //时间选择弹窗
    private fun showNotifyTimePicker700View() {
        // The picker is built once and reused. Only the title is refreshed, and the rows keep the
        // last scrolled position.
        if (notifyTimePicker700 != null) {
            notifyTimePicker700?.apply {
                // Any selectType700 other than 1 gets the wake-up title.
                initTitle(
                    this@SleepSetting700Activity.getString(if (selectType700 == 1) R.string.sleep_time else R.string.wake_up_time),
                    BleDeviceManager.getContext()
                )
                show()
            }
        } else {
            val pickerOptions = PickerOptions(-1).apply {
                this.context = this@SleepSetting700Activity
                // While the wheel scrolls, the label shows the time live, but the stored field
                // changes only on confirm. The label can therefore show a time that
                // writeSleepSetting700 never sends.
                this.timeSelectChangeListener = OnTimeSelectChangeListener { date, time ->
                    when (selectType700) {
                        1 -> binding.tvSleepSettingSleepTime700.text = time
                        2 -> binding.tvSleepSettingWakeUpTime700.text = time
                    }
                }
                // On confirm, the time string goes into the field chosen by selectType700, then
                // the dialog is closed.
                this.timeSelectListener = OnTimeSelectListener { date, time, view ->
                    when (selectType700) {
                        1 -> userSelectedSleepTime700 = time
                        2 -> userSelectedWakeUpTime700 = time
                    }
                    notifyTimePicker700?.apply {
                        dismiss()
                    }
                }
            }
            notifyTimePicker700 = NotifyTimePickerView(pickerOptions)
            when (selectType700) {
                1 -> notifyTimePicker700?.initTitle(
                    this.getString(R.string.sleep_time),
                    BleDeviceManager.getContext()
                )

                2 -> notifyTimePicker700?.initTitle(
                    this.getString(R.string.wake_up_time),
                    BleDeviceManager.getContext()
                )
            }
            notifyTimePicker700?.apply {
                // Pins the dialog to the bottom at full width, raised by the navigation bar height
                // so the bar does not cover it.
                val dialogView = dialogContainerLayout
                if (dialogView != null) {
                    val params = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        Gravity.BOTTOM
                    )
                    params.leftMargin = 0
                    params.rightMargin = 0
                    params.bottomMargin = AppUtils.getNavigationBarHeight(dialogView.context)
                    dialogView.layoutParams = params
                }
            }
            // Runs only when the picker is first built, so later openings do not move the
            // preselected hour.
            notifyTimePicker700?.setSelectedItem(curHourIndex700)
            notifyTimePicker700?.apply {
                show()
            }
        }
    }


}
