package com.velretra.beidou.watch.activity.guide

import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import com.bigkoo.pickerview.configure.PickerOptions
import com.velretra.base.BaseHeaderActivity
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.ble.BaseDeviceInfo
import com.velretra.beidou.watch.ble.BleDeviceManager
import com.velretra.beidou.watch.ble.BoundDeviceManager
import com.velretra.beidou.watch.ble.devicemodule.Watch2000
import com.velretra.beidou.watch.ble.modelProtoBuf.SleepSettingData700
import com.velretra.beidou.watch.data.model.UserInfo
import com.velretra.beidou.watch.databinding.ActivityGuideBinding
import com.velretra.beidou.watch.dialog.DialogManager
import com.velretra.beidou.watch.dialog.OnReportClickListener
import com.velretra.beidou.watch.helper.AppUtils
import com.velretra.beidou.watch.widgets.picker.NotifyTimePickerView
import com.velretra.common.message.KSubscriber
import kotlinx.coroutines.launch

class GuideActivity : BaseHeaderActivity<ActivityGuideBinding>(), View.OnClickListener {
    // 为 true 时屏蔽返回操作
    private var isBack = false
    private var curHourIndex700 = 0 // 初始选中时间

    // 区分当前编辑的是 开始时间 (type=1) 还是 结束时间 (type=2)
    private var selectType700 = 0


    // 成员变量
    private var userSelectedSleepTime700: String = ""
    private var userSelectedWakeUpTime700: String = ""
    private var notifyTimePicker700: NotifyTimePickerView? = null

    val TAG = "GuideActivity"
    lateinit var bondDevice: BaseDeviceInfo
    /**
     * 写入睡眠设置至设备
     */
    suspend fun writeSleepSetting700() {
        val sleepData700 = SleepSettingData700()
        //开始结束时间只需要到分钟即可
        val startTime = (userSelectedSleepTime700.substringBefore(":").toIntOrNull() ?: 20) * 60 + (userSelectedSleepTime700.substringAfter(":").toIntOrNull() ?: 20)
        val endTime = (userSelectedWakeUpTime700.substringBefore(":").toIntOrNull() ?: 20) * 60 + (userSelectedWakeUpTime700.substringAfter(":").toIntOrNull() ?: 20)
        sleepData700.apply {
            this.startTime = startTime
            this.endTime = endTime
            this.timeSleepMode =  binding.chartSleepSetting700.switchRegularSleep.isChecked
            this.autoSleepMode =  binding.chartSleepSetting700.switchAutomaticSleep.isChecked
        }
        var longTime = 0

        // Duration is in whole hours, truncated. Across midnight, 22:00 (1320) to 06:30 (390)
        // gives (390+1440-1320)/60 = 8; equal times give 0.
        if (sleepData700.endTime < sleepData700.startTime) {
            // 如果结束时间早于开始时间，说明睡眠跨越了第二天
            // 计算逻辑：(结束 + 1440) - 开始
            longTime = (sleepData700.endTime + 24 * 60 - sleepData700.startTime) / 60
        } else {
            // 否则为正常的当天睡眠
            longTime = (sleepData700.endTime - sleepData700.startTime) / 60
        }
        if (!sleepData700.timeSleepMode) {
            //同步睡眠设置信息
            try {
                // Syncs only to these model names while connected. A failure is just logged and
                // the transfer page is still shown.
                if ((bondDevice.name.contains("TA700") || bondDevice.name.contains("TA3000") || bondDevice.name.contains("TA3700")) && BleDeviceManager.checkDeviceConnectState(
                        bondDevice
                    )
                ) {
                    (bondDevice as Watch2000).syncSleepSetting700(sleepData700)
                }
            } catch (e: Exception) {
                Log.e(TAG, "${bondDevice.name}睡眠时间设置失败:$e")
            }
            // UI work goes through launchMain because this suspend function is not tied to the
            // main thread.
            launchMain {
                displayDataTransmissionPage()
            }

        } else {
            // The 4-hour minimum is enforced only in regular-sleep mode. Auto mode syncs whatever
            // range was picked.
            if (longTime < 4) {
                launchMain {
                    showToast(resources.getString(R.string.sleep_setting_tip2))
                }
                return
            }
            //同步睡眠设置信息
            try {
                if ((bondDevice.name.contains("TA700") || bondDevice.name.contains("TA3000") || bondDevice.name.contains("TA3700")) && BleDeviceManager.checkDeviceConnectState(
                        bondDevice
                    )
                ) {
                    (bondDevice as Watch2000).syncSleepSetting700(sleepData700)
                }
            } catch (e: Exception) {
                Log.e(TAG, "${bondDevice.name}睡眠时间设置失败:$e")
            }
            launchMain {
                displayDataTransmissionPage()
            }
        }

    }

    private fun showNotifyTimePicker700View() {
        // The picker is built once and reused. Later calls only show it, so the initial selection
        // below applies on first creation only.
        notifyTimePicker700?.let {
            it.show()
            return
        }

        val pvCustomOptions = PickerOptions(-1).apply {
            // 设置上下文
            this.context = this@GuideActivity

            // 滚动时实时显示所选时间
            this.timeSelectChangeListener =
                { date, mMinuteStr ->
                    when (selectType700) {
                        // selectType700 picks which label follows the wheel. Any value other than
                        // 1 or 2 updates nothing.
                        1 -> {
                            binding.chartSleepSetting700.tvSleepSettingSleepTime700.text = mMinuteStr
                        }

                        2 -> {
                            binding.chartSleepSetting700.tvSleepSettingWakeUpTime700.text = mMinuteStr
                        }
                    }

                }
            this.timeSelectListener = { date, mStartTime, view ->
                when(selectType700) {
                    // Only a confirmed pick is stored for writeSleepSetting700; the live labels
                    // above are display only. The !! throws if the picker passes null.
                    1 -> userSelectedSleepTime700 = mStartTime!!
                    2 -> userSelectedWakeUpTime700 = mStartTime!!
                }
                // 关闭弹窗
                notifyTimePicker700?.dismiss()
            }
        }

        notifyTimePicker700 = NotifyTimePickerView(pvCustomOptions).apply {
            // 获取到 DialogContainerLayout
            val dialogContainer = dialogContainerLayout

            // 动态布局以贴近底部
            dialogContainer?.let { container ->
                val layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM
                )

                // Pins the dialog to the bottom at full width, lifted by the navigation bar height
                // so it isn't covered.
                layoutParams.apply {
                    // 设置左右边距为0，确保宽度贯穿
                    this.leftMargin = 0
                    this.rightMargin = 0
                    // 动态添加底部间距，避开虚拟导航键
                    this.bottomMargin =
                        AppUtils.getNavigationBarHeight(container.context)
                }
                container.layoutParams = layoutParams
            }
        }

        notifyTimePicker700?.setSelectedItem(curHourIndex700)
        notifyTimePicker700?.show()
    }

    private fun disconnectDevice() {
        // Disconnect and release run on IO in that order, and completion is reported back on the
        // main thread.
        launchIO {
            bondDevice.disconnect()
            bondDevice.releaseResources()
            launchMain {
                disconnectFinished(this@GuideActivity)
            }
        }
    }


    @KSubscriber(tag = 2582)
    fun onShowSportMonthDialog(userInfo: UserInfo){
        // The report dialog is shown only when a master device is bound.
        if (BoundDeviceManager.getMasterDevice() != null) {
            lifecycleScope.launch {
                try {
                    DialogManager.showSportRecordDialog(
                        this@GuideActivity,
                        userInfo.userAvatar,
                        userInfo.userName,
                        object : OnReportClickListener {
                            override fun onReportClick(
                                startTime: String,
                                endTime: String,
                                isAnnual: Boolean
                            ) {
                                sportReportListener(this@GuideActivity)
                            }

                        },
                    )
                } catch (e: Exception) {
                    Log.e(TAG, "月报弹框出现异常:" + e.message)
                }
            }
        }

    }

    override fun onLeftBackPress() {
        // While isBack is true, both the header back button and the system back are ignored.
        if (isBack) return
        super.onLeftBackPress()
    }

    override fun onBackPressed() {
        if (isBack) return
        super.onBackPressed()
    }

    override fun onDestroy() {
        // Closes both report dialogs before the activity is destroyed so neither outlives it.
        DialogManager.dismissAnnualDialog()
        DialogManager.dismissRecordDialog()
        super.onDestroy()
    }
}
