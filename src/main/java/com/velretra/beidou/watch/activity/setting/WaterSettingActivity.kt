/*
 * Lets the user edit water-drinking settings: daily goal, cup size, reminder on or off, reminder
 * window and reminder frequency. The settings are saved to the user record through UserViewModel.
 * When the bound device's name contains TA700 or TA3000, they are also sent to the watch. initData
 * loads the user info on an IO coroutine, copies usable values into the mutable fields, then fills
 * the views on the main thread. The pickers and the switch rewrite those same fields, and the Save
 * header button reads them as they stand. The start-time picker always hands off to the end-time
 * picker. Both pickers are built on first use and released in onDestroy.
 */
package com.velretra.beidou.watch.activity.setting

import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import com.bigkoo.pickerview.configure.PickerOptions
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.velretra.base.BaseHeaderActivity
import com.velretra.base.picker.SimpleOptionsPickerBuilder
import com.velretra.base.view.dialog.KDialogHelper
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.ble.BaseDeviceInfo
import com.velretra.beidou.watch.ble.BleDeviceManager
import com.velretra.beidou.watch.ble.BoundDeviceManager
import com.velretra.beidou.watch.ble.devicemodule.Watch2000
import com.velretra.beidou.watch.ble.modelProtoBuf.TimeData2000
import com.velretra.beidou.watch.constkey.CommonConst
import com.velretra.beidou.watch.data.model.UserInfo
import com.velretra.beidou.watch.databinding.ActivityWaterSettingBinding
import com.velretra.beidou.watch.helper.AppUtils
import com.velretra.beidou.watch.message.EventMessage
import com.velretra.beidou.watch.viewmodel.UserViewModel
import com.velretra.beidou.watch.widgets.picker.NotifyTimePickerView
import com.velretra.common.message.KMessageCenter

class WaterSettingActivity : BaseHeaderActivity<ActivityWaterSettingBinding>() {
//饮水设置页面
    private lateinit var notifyStartTimePicker: NotifyTimePickerView
    private lateinit var notifyEndTimePicker: NotifyTimePickerView

    private var userSelectedTime: String? = null
    private var enableNotifyWhenJoin = true

    private var userSelectedNotifyTime: String = "08:00"
    /**
     * The factory builds UserViewModel with no arguments. viewModels scopes that instance to this
     * activity, so setSuccess, query and setUserWater all act on one object.
     */
    private val userViewModel by viewModels<UserViewModel> {
        InitializerViewModelFactoryBuilder().apply {
            addInitializer(UserViewModel::class) { UserViewModel() }
        }.build()
    }

    private var currentUserInfo: UserInfo? = null

    // 绑定设备列表中的索引
    @JvmField
    var index: Int = 0
    /**
     * Stays null when index is outside the bound device list. The reminder section is then hidden,
     * and Save fails at its non-null assertion.
     */
    var bondDevice: BaseDeviceInfo? = null
    /**
     * Save sends these fields as they stand. They start at these defaults, are filled from the
     * loaded user info, and change through the pickers and the switch.
     */
    private var goal: Int = 2000
    var cupSize: Int = 250
    var isRemind = true
    /**
     * startHour/startMin and stopHour/stopMin are the numeric form of startTime and endTime. Every
     * writer updates both forms together, because Save stores the strings and sends the numbers to
     * the watch.
     */
    var startHour = 8
    var stopHour = 20
    var startMin = 0
    var stopMin = 0
    /**
     * Minutes between reminders. Loading and the frequency picker only ever produce 30, 60 or 120.
     */
    var remindFreq = 60
    var startTime = "08:00"
    var endTime = "20:00"
    /**
     * Refilled on every save from TimeData2000.utcFrom2000, after netTime is set to 0, and passed
     * as the last argument of sendWaterInfo.
     */
    var setTime=0

    /**
     * The generated injector overwrites this from intent extra PARAM_APP_ID. When the extra is
     * absent, it keeps 2.
     */
    @JvmField
    var jsId = 2

    /**
     * The generated injector overwrites this from intent extra PARAM_APP_TYPE. When the extra is
     * absent, it keeps 1.
     */
    @JvmField
    var pageType = 1

    companion object {
        val TAG: String = WaterSettingActivity::class.java.simpleName
    }

    /**
     * index must already hold its intent value here, since it picks bondDevice before any listener
     * is wired.
     */
    override fun initView() {
        super.initView()
        setTitle(getString(R.string.setting))
        setRightViewVisibility(View.VISIBLE)
        setRightDrawableVisibility(View.GONE)
        setRightText(getString(R.string.save))

        // 获取当前绑定设备
        if (index >= 0 && index < BoundDeviceManager.boundDeviceList.size) {
            // The range check keeps an index passed in through the intent from reading past the
            // end of the list. For example, index 3 with two bound devices leaves bondDevice null.
            bondDevice = BoundDeviceManager.boundDeviceList[index]
        }

        // 根据设备类型显示或隐藏提醒设置
        if (bondDevice?.name?.contains("TA700") == true) {
            binding.constraintWaterSettingReminder.visibility = View.VISIBLE
        } else if (bondDevice?.name?.contains("TA3000") == true) {
            binding.constraintWaterSettingReminder.visibility = View.VISIBLE
        } else {
            binding.constraintWaterSettingReminder.visibility = View.GONE
        }

        setRightClickListener {
            // Runs off the main thread. A completed save's toast and finish() come from the
            // setSuccess observer in initData; a failed save shows its toast from here.
            launchIO {
                // Any throw in this block ends the save at that point. This includes a device that
                // is not a Watch2000 failing the cast below.
                try {
                    // 保存时间戳
                    val timeData = TimeData2000(bondDevice!!.name)
                    // A null bondDevice ends the save at the !! above, before anything is stored
                    // or sent. The catch below logs it and shows the failure toast.
                    timeData.netTime = 0
                    setTime = (timeData.utcFrom2000).toInt()
                    // setUserWater receives endTime before startTime. The device send and the
                    // EVENT_WATER_SETTING_TO_WEB message follow directly, whatever setSuccess
                    // later reports. The message is posted for every device, not only
                    // TA700/TA3000.
                    val enabled = if (isRemind) 1 else 0

                    // 保存用户喝水设置
                    userViewModel.setUserWater(
                        endTime,
                        enabled,
                        remindFreq,
                        startTime,
                        cupSize,
                        goal
                    )

                    // 向设备发送喝水设置指令
                    if (bondDevice?.name?.contains("TA700") == true || bondDevice?.name?.contains("TA3000") == true) {
                        (bondDevice as Watch2000).sendWaterInfo(goal, cupSize, isRemind, startHour, startMin, stopHour, stopMin, remindFreq, setTime)
                    }

                    // 发送消息通知喝水设置已更新
                    KMessageCenter.buildMessage().setTag(EventMessage.EVENT_WATER_SETTING_TO_WEB).setData(true).post()

                } catch (e: java.lang.Exception) {
                    // The toast goes through launchMain because this catch runs on the IO
                    // coroutine.
                    Log.e(TAG, "保存喝水助手设置异常:$e")
                    launchMain { showToast(resources.getString(R.string.save_failed)) }
                }
            }

        }

        // 点击每日目标设置事件
        binding.constraintWaterSettingTarget.setOnClickListener { showTargetValuePicker() }

        // 点击杯子容量设置事件
        binding.constraintWaterSettingCupCapacity.setOnClickListener { showCupCapacityPicker() }

        // 点击提醒设置切换事件
        binding.switcherWaterSettingReminder.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                // The listener also runs when initData sets isChecked and the state changes. That
                // keeps isRemind and the row visibility in step with the loaded value.
                isRemind = true
                binding.constraintWaterSettingReminderTime.visibility = View.VISIBLE
                binding.constraintWaterSettingReminderFrequency.visibility = View.VISIBLE
            } else {
                isRemind = false
                binding.constraintWaterSettingReminderTime.visibility = View.GONE
                binding.constraintWaterSettingReminderFrequency.visibility = View.GONE
            }
            enableNotifyWhenJoin = isChecked
        }

        // 提醒时间设置
        binding.constraintWaterSettingReminderTime.setOnClickListener { showNotifyStartTimePickerView() }
        // 提醒频率设置
        binding.constraintWaterSettingReminderFrequency.setOnClickListener { showReminderFrequencyPicker() }
    }

    /**
     * The observer is registered before the query and save start, so it receives every setSuccess
     * value this screen triggers. Only a true value closes the screen.
     */
    override fun initData() {
        userViewModel.setSuccess.observe(this) {
            if (it) {
                showToast(resources.getString(R.string.save_successful))
                finish()
            } else {
                showToast(resources.getString(R.string.save_failed))
            }
        }
        // 查询用户信息
        launchIO {
            // Only result 1 applies the loaded info. For any other result, the fields keep their
            // defaults and the labels keep their layout text.
            val result = userViewModel.query()
            if (result.result == 1) {
                currentUserInfo = result.info
                // Only positive values replace the defaults. A waterTarget of 0 or null leaves
                // goal at 2000, and the same rule applies to cupSize.
                currentUserInfo?.waterTarget?.takeIf { it > 0 }?.let { goal = it }
                currentUserInfo?.onceWaterCount?.takeIf { it > 0 }?.let { cupSize = it }
                // A null info or null isRemind counts as off.
                isRemind = currentUserInfo?.isRemind == true
                // Any value other than 30 or 60 becomes 120, including null. For example, a stored
                // 45 loads as 120.
                remindFreq = when (currentUserInfo?.remindFreq) {
                    30 -> 30
                    60 -> 60
                    else -> 120
                }
                // The time is applied only when it splits into exactly two integers. "07:30" sets
                // startTime "07:30", startHour 7 and startMin 30. "07:30:00" yields three numbers,
                // so it is ignored and the time stays "08:00".
                currentUserInfo?.startWaterTime?.toString()?.split(":")?.mapNotNull { it.toIntOrNull() }?.takeIf { it.size == 2 }?.let {
                    startTime = currentUserInfo?.startWaterTime.toString()
                    startHour = it[0]
                    startMin = it[1]
                }
                currentUserInfo?.endWaterTime?.toString()?.split(":")?.mapNotNull { it.toIntOrNull() }?.takeIf { it.size == 2 }?.let {
                    endTime = currentUserInfo?.endWaterTime.toString()
                    stopHour = it[0]
                    stopMin = it[1]
                }
                // View updates move back to the main thread, since this block runs inside the IO
                // coroutine.
                launchMain {
                    // 填充每日目标数据
                    binding.tvWaterSettingTargetValue.setText("${currentUserInfo?.waterTarget}${getString(R.string.unit_ml)}")

                    // 填充杯子容量数据
                    binding.tvWaterSettingCupCapacityValue.setText("${currentUserInfo?.onceWaterCount}${getString(R.string.unit_ml)}")

                    // 填充提醒数据
                    if (currentUserInfo?.isRemind == true) {
                        // This assignment triggers the switch listener whenever it changes the
                        // state.
                        binding.switcherWaterSettingReminder.isChecked = true
                        binding.constraintWaterSettingReminderTime.visibility = View.VISIBLE
                        binding.constraintWaterSettingReminderFrequency.visibility = View.VISIBLE
                    } else {
                        // The frequency label below uses the same mapping as remindFreq: 30 to
                        // item 0, 60 to item 1, anything else to item 2.
                        binding.switcherWaterSettingReminder.isChecked = false
                        binding.constraintWaterSettingReminderTime.visibility = View.GONE
                        binding.constraintWaterSettingReminderFrequency.visibility = View.GONE
                    }

                    // 填充提醒时间数据
                    binding.tvWaterSettingReminderTimeValue.setText("${currentUserInfo?.startWaterTime}-${currentUserInfo?.endWaterTime}")

                    // 填充提醒频率数据
                    binding.tvWaterSettingReminderFrequencyValue.setText(
                        if (currentUserInfo?.remindFreq == 30) CommonConst.OPTION_ITEM_REMINDER_FREQUENCY[0]
                        else if (currentUserInfo?.remindFreq == 60) CommonConst.OPTION_ITEM_REMINDER_FREQUENCY[1]
                        else CommonConst.OPTION_ITEM_REMINDER_FREQUENCY[2]
                    )
                }
            }
        }

    }

    /**
     * 提醒开始时间选择器
     */
    private fun showNotifyStartTimePickerView() {
        // The picker is created once. Later taps reuse the same instance, so the listener and
        // layout setup below run only on the first call.
        if (this::notifyStartTimePicker.isInitialized) {
            notifyStartTimePicker.show()
            return
        }

        // 滚轮配置
        val pickOptions: PickerOptions = PickerOptions(-1)
        pickOptions.context = this
        pickOptions.timeSelectChangeListener = OnTimeSelectChangeListener { _, _ -> }
        pickOptions.timeSelectListener =
            OnTimeSelectListener { date, startTime, view ->
                val isNotificationEnabled = !TextUtils.equals("-1", startTime)
                enableNotifyWhenJoin = isNotificationEnabled
                userSelectedNotifyTime = if (isNotificationEnabled) startTime!! else "08:00"
                // This restarts the combined label text from the start time. The end picker
                // appends "-end" to it.
                userSelectedTime = ""+startTime
                    this.startTime = startTime!!
                // Parsing splits at the first colon, so "07:30" gives startHour 7 and startMin 30.
                // A null time throws at the assertion above.
                startHour = startTime.substringBefore(":").toInt()
                startMin = startTime.substringAfter(":").toInt()
                // Confirming a start time always opens the end picker. The reminder label is
                // written only by the end picker's confirm, so cancelling there leaves the new
                // startTime stored while the label still shows the old window.
                notifyStartTimePicker.dismiss()
                // 继续设置结束时间
                showNotifyEndTimePickerView()
            }

        notifyStartTimePicker = NotifyTimePickerView(pickOptions)
        notifyStartTimePicker.initTitle(getString(R.string.start_time), BleDeviceManager.context)
        notifyStartTimePicker.setConfirmText(getString(R.string.next_step))

        notifyStartTimePicker.dialogContainerLayout?.apply {
            val layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM
            )
            layoutParams.bottomMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30f, resources.displayMetrics).toInt()
            layoutParams.leftMargin = 0
            layoutParams.rightMargin = 0
            // This overwrites the 30dp margin set just above, so the margin in effect is the
            // navigation bar height.
            layoutParams.bottomMargin = AppUtils.getNavigationBarHeight(context)
            this.layoutParams = layoutParams
        }

        // The initial wheel item is set only when the picker is created. It does not follow the
        // loaded startHour.
        notifyStartTimePicker.setSelectedItem(8)
        notifyStartTimePicker.show()
    }

    /**
     * 提醒结束时间选择器
     */
    private fun showNotifyEndTimePickerView() {
        // Only the start picker's confirm reaches this method, so each end choice follows a fresh
        // start choice.
        if (this::notifyEndTimePicker.isInitialized) {
            notifyEndTimePicker.show()
            return
        }

        // 滚轮配置
        val pickOptions: PickerOptions = PickerOptions(-1)
        pickOptions.context = this
        pickOptions.timeSelectChangeListener = OnTimeSelectChangeListener { _, _ -> }
        pickOptions.timeSelectListener =
            OnTimeSelectListener { date, endTime, view ->
                val isNotificationEnabled = !TextUtils.equals("-1", endTime)
                enableNotifyWhenJoin = isNotificationEnabled
                userSelectedNotifyTime = if (isNotificationEnabled) endTime!! else "20:00"
                // This completes the label started by the start picker. For example, "07:30" plus
                // "21:00" gives "07:30-21:00".
                userSelectedTime += "-$endTime"
                this.binding.tvWaterSettingReminderTimeValue.text = userSelectedTime
                this.endTime = endTime!!

                // 如果开始和结束时间相等，弹出提示
                if (this.startTime == endTime) {
                    KDialogHelper.showNoteDialog(this, message = getString(R.string.water_tips))
                }

                // This uses the same first-colon split as the start time. For example, "21:15"
                // gives stopHour 21 and stopMin 15.
                stopHour = endTime.substringBefore(":").toInt()
                stopMin = endTime.substringAfter(":").toInt()

                notifyEndTimePicker.dismiss()
            }

        notifyEndTimePicker = NotifyTimePickerView(pickOptions)
        notifyEndTimePicker.initTitle(getString(R.string.end_time), BleDeviceManager.context)
        notifyEndTimePicker.dialogContainerLayout?.apply {
            val layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM
            )
            layoutParams.bottomMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30f, resources.displayMetrics).toInt()
            layoutParams.leftMargin = 0
            layoutParams.rightMargin = 0
            layoutParams.bottomMargin = AppUtils.getNavigationBarHeight(context)
            this.layoutParams = layoutParams
        }

        // As with the start picker, this preselection applies only at creation and ignores the
        // loaded stopHour.
        notifyEndTimePicker.setSelectedItem(20)
        notifyEndTimePicker.show()
    }

    /**
     * 每日目标值选择弹窗
     */
    private fun showTargetValuePicker() {
        // The picker is rebuilt on every tap, unlike the time pickers.
        val pvOptions =
            SimpleOptionsPickerBuilder(this)
                .setUnitLabels(resources.getString(R.string.unit_ml))
                .setTitleText(resources.getString(R.string.daily_target))
                .setCancelText(resources.getString(R.string.cancel))
                .setSubmitText(resources.getString(R.string.ok))
                .setSelectOptions(CommonConst.OPTION_ITEM_TARGET_WATER.indexOf("2000").coerceAtLeast(0))
                .setOptionsSelectListener { options1, option2, options3, v ->
                    val value = CommonConst.OPTION_ITEM_TARGET_WATER[options1]
                    binding.tvWaterSettingTargetValue.text = "$value${getString(R.string.unit_ml)}"
                    // Entries of OPTION_ITEM_TARGET_WATER must be integer strings, or toInt throws
                    // inside this listener.
                    goal = value.toInt()
                }.build<Any>()
        val list = CommonConst.OPTION_ITEM_TARGET_WATER
        pvOptions.setNPicker(list, null, null)
        // This replaces the builder's preselection. A waterTarget missing from the list makes
        // indexOf return -1, which coerceAtLeast turns into item 0. The match uses the loaded
        // info, not goal, so it ignores a choice made earlier on this screen.
        pvOptions.setSelectOptions(CommonConst.OPTION_ITEM_TARGET_WATER.indexOf(currentUserInfo?.waterTarget.toString()).coerceAtLeast(0))
        pvOptions.show()
    }

    /**
     * 杯子容量选择弹窗
     */
    private fun showCupCapacityPicker() {
        val pvOptions =
            SimpleOptionsPickerBuilder(this)
                .setUnitLabels(resources.getString(R.string.unit_ml))
                .setTitleText(resources.getString(R.string.cup_capacity))
                .setCancelText(resources.getString(R.string.cancel))
                .setSubmitText(resources.getString(R.string.ok))
                .setSelectOptions(CommonConst.OPTION_ITEM_TARGET_WATER.indexOf("2500").coerceAtLeast(0))
                .setOptionsSelectListener { options1, option2, options3, v ->
                    val value = CommonConst.OPTION_ITEM_CUP_CAPACITY[options1]
                    binding.tvWaterSettingCupCapacityValue.text = "$value${getString(R.string.unit_ml)}"
                    // Entries of OPTION_ITEM_CUP_CAPACITY must be integer strings for this toInt.
                    cupSize = value.toInt()
                }.build<Any>()
        val list = CommonConst.OPTION_ITEM_CUP_CAPACITY
        pvOptions.setNPicker(list, null, null)
        // Preselection follows the loaded onceWaterCount, not cupSize. A missing value selects
        // item 0.
        pvOptions.setSelectOptions(CommonConst.OPTION_ITEM_CUP_CAPACITY.indexOf(currentUserInfo?.onceWaterCount.toString()).coerceAtLeast(0))
        pvOptions.show()
    }

    /**
     * 提醒频率选择弹窗
     */
    private fun showReminderFrequencyPicker() {
        val pvOptions =
            SimpleOptionsPickerBuilder(this)
                .setUnitLabels("")
                .setTitleText(resources.getString(R.string.reminder_frequency))
                .setCancelText(resources.getString(R.string.cancel))
                .setSubmitText(resources.getString(R.string.ok))
                .setSelectOptions(CommonConst.OPTION_ITEM_REMINDER_FREQUENCY.indexOf(com.velretra.base.getString(R.string.every_1_hour)).coerceAtLeast(0))
                .setOptionsSelectListener { options1, option2, options3, v ->
                    val value = CommonConst.OPTION_ITEM_REMINDER_FREQUENCY[options1]
                    binding.tvWaterSettingReminderFrequencyValue.text = value
                    // The selected index maps to minutes: 0 gives 30, 1 gives 60, and anything
                    // else gives 120. This matches the table initData uses to load remindFreq.
                    remindFreq = when (options1) {
                        0 -> 30
                        1 -> 60
                        else -> 120
                    }
                }.build<String>()
        val list = CommonConst.OPTION_ITEM_REMINDER_FREQUENCY
        pvOptions.setNPicker(list, null, null)
        // Preselection matches the label text, so it reflects the last choice made on this screen.
        // A label absent from the list selects item 0.
        pvOptions.setSelectOptions(
            CommonConst.OPTION_ITEM_REMINDER_FREQUENCY
                .indexOf(binding.tvWaterSettingReminderFrequencyValue.text.toString()).coerceAtLeast(0)
        )
        pvOptions.show()
    }

    /**
     * The isInitialized checks skip pickers that were never opened. Touching an unset lateinit
     * would throw.
     */
    override fun onDestroy() {
        if (this::notifyStartTimePicker.isInitialized) {
            notifyStartTimePicker.destroy()
        }
        if (this::notifyEndTimePicker.isInitialized) {
            notifyEndTimePicker.destroy()
        }
        super.onDestroy()
    }
}
