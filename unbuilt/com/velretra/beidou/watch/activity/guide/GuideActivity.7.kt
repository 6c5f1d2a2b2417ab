package com.velretra.beidou.watch.activity.guide

import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bigkoo.pickerview.configure.PickerOptions
import com.velretra.base.BaseHeaderActivity
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.ble.BaseDeviceInfo
import com.velretra.beidou.watch.ble.BleDeviceManager
import com.velretra.beidou.watch.ble.devicemodule.Watch2000
import com.velretra.beidou.watch.data.model.UserInfo
import com.velretra.beidou.watch.databinding.ActivityGuideBinding
import com.velretra.beidou.watch.helper.AppUtils
import com.velretra.beidou.watch.widgets.picker.NotifyTimePickerView
import java.util.Calendar

// This file shows part 7 of 9 of the GuideActivity class. This part covers the
// notify time picker, the 700-series sleep switches and sleep times, and the
// upload of the 700-series sleep settings.
// Members from other parts that this code uses:
//   val TAG: String
//   private val userViewModel: UserViewModel
//   private fun showNotifyTimePicker700View()
class GuideActivity: BaseHeaderActivity<ActivityGuideBinding>(), View.OnClickListener {
    internal lateinit var bondDevice: BaseDeviceInfo

    private var notifyTimePicker: NotifyTimePickerView? = null
    private var curHourIndex: Int = 0
    //1 代表 睡眠时间, 2代表唤醒时间
    private var selectType = 0
    internal var userSelectedSleepTime: String? = null
    internal var userSelectedWakeUpTime: String? = null

    private var curHourIndex700: Int = 0

    //1 代表 睡眠时间, 2代表唤醒时间
    private var selectType700 = 0
    private var userSelectedSleepTime700: String? = null
    private var userSelectedWakeUpTime700: String? = null

    private fun showNotifyTimePickerView() {
        // The picker is built once and then reused. setSelectedItem runs only on that first build,
        // so a later curHourIndex does not move the selection.
        if (notifyTimePicker != null) {
            notifyTimePicker?.show()
        } else {
            val pickerOptions = PickerOptions(-1).apply {
                context = this@GuideActivity
                // Each scroll step updates the label picked by selectType. Any value other than 1
                // or 2 updates nothing.
                timeSelectChangeListener = { date, s ->
                    if (selectType == 1) {
                        binding.chartSleepSetting.tvSleepSettingSleepTime.text = s
                    } else if (selectType == 2) {
                        binding.chartSleepSetting.tvSleepSettingWakeUpTime.text = s
                    }
                }
                // The fields are written only on confirm. Scrolling changes the label text alone.
                // The !! throws if the picker hands back a null string.
                timeSelectListener = { date, userSelectedSleepTime, view ->
                    if (selectType == 1) {
                        this@GuideActivity.userSelectedSleepTime = userSelectedSleepTime!!
                    } else if (selectType == 2) {
                        this@GuideActivity.userSelectedWakeUpTime = userSelectedSleepTime!!
                    }
                    notifyTimePicker?.dismiss()
                }
            }
            notifyTimePicker = NotifyTimePickerView(pickerOptions)
            notifyTimePicker?.let {
                it.dialogContainerLayout?.let { rootLayout ->
                    val params = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        Gravity.BOTTOM
                    )
                    params.leftMargin = 0
                    params.rightMargin = 0
                    // The bottom margin equals the navigation bar height, so the dialog sits above
                    // the bar.
                    params.bottomMargin = AppUtils.getNavigationBarHeight(rootLayout.context)
                    rootLayout.layoutParams = params
                }
                it.setSelectedItem(curHourIndex)
                it.show()
            }
        }
    }

    fun changeSwitch() {
        launchMain {
            //常规睡眠开关
            binding.chartSleepSetting700.switchRegularSleep.setOnCheckedChangeListener { buttonView, isChecked ->
                if (isChecked) {
                    // The two switches exclude each other. Unchecking automatic here fires its
                    // listener with false, and that branch sees regular already checked, so it
                    // shows the regular tip.
                    binding.chartSleepSetting700.switchAutomaticSleep.isChecked = false
                    binding.chartSleepSetting700.tvRegularSleepTip700.visibility = View.VISIBLE
                    binding.chartSleepSetting700.tvAutomaticSleepTip700.visibility = View.GONE
                    binding.chartSleepSetting700.tvSleepSettingSleepTime700.setTextColor(
                        getColor(
                            R.color.text_color
                        )
                    )
                    binding.chartSleepSetting700.tvSleepSettingWakeUpTime700.setTextColor(
                        getColor(
                            R.color.text_color
                        )
                    )
                    binding.chartSleepSetting700.tvSleepSettingSleepTime700.isClickable = true
                    binding.chartSleepSetting700.tvSleepSettingWakeUpTime700.isClickable = true
                    binding.chartSleepSetting700.tvNoSleepTip700.visibility = View.GONE
                } else {
                    binding.chartSleepSetting700.tvRegularSleepTip700.visibility = View.GONE
                    if (binding.chartSleepSetting700.switchAutomaticSleep.isChecked) {
                        binding.chartSleepSetting700.tvAutomaticSleepTip700.visibility =
                            View.VISIBLE
                    } else {
                        binding.chartSleepSetting700.tvAutomaticSleepTip700.visibility = View.GONE
                        binding.chartSleepSetting700.tvNoSleepTip700.visibility = View.VISIBLE
                    }
                    binding.chartSleepSetting700.tvSleepSettingSleepTime700.setTextColor(
                        getColor(
                            R.color.text_color_10
                        )
                    )
                    binding.chartSleepSetting700.tvSleepSettingWakeUpTime700.setTextColor(
                        getColor(
                            R.color.text_color_10
                        )
                    )
                    binding.chartSleepSetting700.tvSleepSettingSleepTime700.isClickable = false
                    binding.chartSleepSetting700.tvSleepSettingWakeUpTime700.isClickable = false
                }
            }
            //自动睡眠开关
            binding.chartSleepSetting700.switchAutomaticSleep.setOnCheckedChangeListener { buttonView, isChecked ->
                if (isChecked) {
                    binding.chartSleepSetting700.switchRegularSleep.isChecked = false
                    binding.chartSleepSetting700.tvRegularSleepTip700.visibility = View.GONE
                    binding.chartSleepSetting700.tvAutomaticSleepTip700.visibility = View.VISIBLE
                    binding.chartSleepSetting700.tvSleepSettingSleepTime700.setTextColor(
                        getColor(
                            R.color.text_color_10
                        )
                    )
                    binding.chartSleepSetting700.tvSleepSettingWakeUpTime700.setTextColor(
                        getColor(
                            R.color.text_color_10
                        )
                    )
                    binding.chartSleepSetting700.tvSleepSettingSleepTime700.isClickable = false
                    binding.chartSleepSetting700.tvSleepSettingWakeUpTime700.isClickable = false
                    binding.chartSleepSetting700.tvNoSleepTip700.visibility = View.GONE
                } else {
                    binding.chartSleepSetting700.tvAutomaticSleepTip700.visibility = View.GONE
                    if (binding.chartSleepSetting700.switchRegularSleep.isChecked) {
                        binding.chartSleepSetting700.tvRegularSleepTip700.visibility = View.VISIBLE
                    } else {
                        binding.chartSleepSetting700.tvRegularSleepTip700.visibility = View.GONE
                        binding.chartSleepSetting700.tvNoSleepTip700.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    private fun inflateSleepSetting700UI() {
        // Only device names containing one of these three strings get the 700 sleep settings. For
        // any other device this does nothing.
        if (bondDevice.name.contains("TA700") || bondDevice.name.contains("TA3000") || bondDevice.name.contains(
                "TA3700"
            )
        ) {
            // A device that is not connected is not read, and the labels keep their layout text.
            if (BleDeviceManager.checkDeviceConnectState(bondDevice)) {
                launchIO {
                    try {
                        // changeSwitch sets its listeners through launchMain, so it can be called
                        // from this IO block.
                        changeSwitch()
                        // The cast throws for a device that is not a Watch2000. That, and any
                        // failed read, lands in the catch below, which only logs and leaves the
                        // labels and the 700 fields unchanged.
                        val sleepTime700 = (bondDevice as Watch2000).getSleepTime700()
                        if (sleepTime700 != null) {
                            // startTime and endTime are minutes since midnight: 1350 gives 22 and
                            // 30, shown as "22:30", and 425 gives "07:05". Padding below 10 keeps
                            // the HH:mm shape.
                            val startHour = sleepTime700.startTime / 60
                            val startMinutes = sleepTime700.startTime % 60
                            val startTime =
                                "${if (startHour < 10) "0$startHour" else startHour}:${if (startMinutes < 10) "0$startMinutes" else startMinutes}"
                            val endHour = sleepTime700.endTime / 60
                            val endMinutes = sleepTime700.endTime % 60
                            val endTime =
                                "${if (endHour < 10) "0$endHour" else endHour}:${if (endMinutes < 10) "0$endMinutes" else endMinutes}"

                            userSelectedSleepTime700 = startTime
                            userSelectedWakeUpTime700 = endTime
                            // The views are written on the main thread, because this block runs
                            // under launchIO.
                            launchMain {
                                binding.chartSleepSetting700.tvSleepSettingSleepTime700.text = startTime
                                binding.chartSleepSetting700.tvSleepSettingWakeUpTime700.text = endTime
                            }
                        } else {
                            val userInfoResult = userViewModel.query()
                            if (userInfoResult.result == 1) {
                                // A stored time wins. A null info or a null field falls back to
                                // 21:00 and 08:00.
                                userSelectedSleepTime700 = (userInfoResult.info as UserInfo?)?.weekdaysSleepTime ?: "21:00"
                                userSelectedWakeUpTime700 = (userInfoResult.info as UserInfo?)?.weekdaysWakeUpTime ?: "08:00"
                            } else {
                                // 当前小时
                                curHourIndex = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
                                // Only 0..22 steps up, so the hour stays within 0..23. There is no
                                // zero padding here, so 8 becomes "9:00".
                                if (curHourIndex700 in 0..22) {
                                    curHourIndex700++
                                }
                                userSelectedSleepTime700 = "$curHourIndex700:00"
                                userSelectedWakeUpTime700 = "08:00"
                            }

                            launchMain {
                                binding.chartSleepSetting700.tvSleepSettingSleepTime700.text = userSelectedSleepTime700
                                binding.chartSleepSetting700.tvSleepSettingWakeUpTime700.text = userSelectedWakeUpTime700
                            }
                        }
                    } catch (e: Exception){
                        Log.e(TAG, "sleepTime700异常 = $e")
                    }

                }
            }
        }
    }

    private fun sleepSetting700() {
        // selectType700 records which label was tapped before the picker opens: 1 is sleep time, 2
        // is wake-up time.
        binding.chartSleepSetting700.tvSleepSettingSleepTime700.setOnClickListener {
            selectType700 = 1
            showNotifyTimePicker700View()
        }

        binding.chartSleepSetting700.tvSleepSettingWakeUpTime700.setOnClickListener {
            selectType700 = 2
            showNotifyTimePicker700View()
        }
    }

    /**
     * The 700 selections replace the weekday sleep and wake-up times. With no current user nothing
     * is set, and null is passed to syncUserInfo as is.
     */
    suspend fun uploadSleepSetting700() {
        val userInfo = userViewModel.getCurrentUserInfo()
        userInfo?.run {
            weekdaysSleepTime = userSelectedSleepTime700
            weekdaysWakeUpTime = userSelectedWakeUpTime700
        }
        userViewModel.syncUserInfo(userInfo)
    }

}
