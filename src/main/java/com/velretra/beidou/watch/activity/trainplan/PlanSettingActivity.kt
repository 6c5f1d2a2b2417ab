/*
 * Lets the user choose a start date and an optional reminder hour, then join a training plan from
 * a bottom-docked floating window. initData loads the plan detail either by user plan id or by
 * plan id, and the observers below store the result. Confirm builds a SportPlanSyncInfo and sends
 * it through addUserPlan. When the server reports success, the plan is written to the bound watch
 * while a progress dialog is shown. The start date can also be changed by an event from the month
 * calendar screen, and joinStartDate, enableNotifyWhenJoin and userSelectedNotifyTime carry the
 * user's choices into the saved plan.
 */
package com.velretra.beidou.watch.activity.trainplan

import android.annotation.SuppressLint
import android.app.Dialog
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import com.alibaba.android.arouter.launcher.ARouter
import com.bigkoo.pickerview.configure.PickerOptions
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.velretra.base.BaseHeaderActivity
import com.velretra.base.model.ServerResultData
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.ble.BleDeviceManager
import com.velretra.beidou.watch.ble.BoundDeviceManager
import com.velretra.beidou.watch.data.model.SportPlanDetailInfoOfPlanId
import com.velretra.beidou.watch.data.model.SportPlanDetailInfoOfUserPlanId
import com.velretra.beidou.watch.data.model.SportPlanListItemInfo
import com.velretra.beidou.watch.data.model.SportPlanSyncInfo
import com.velretra.beidou.watch.databinding.ActivityPlanSettingBinding
import com.velretra.beidou.watch.dialog.DialogManager
import com.velretra.beidou.watch.helper.AppUtils
import com.velretra.beidou.watch.helper.ErrorCodeUtils
import com.velretra.beidou.watch.helper.getCurrentTimeValue
import com.velretra.beidou.watch.helper.getFormatDate
import com.velretra.beidou.watch.message.EventMessage
import com.velretra.beidou.watch.viewmodel.SportPlanInfoViewModel
import com.velretra.beidou.watch.viewmodel.UserViewModel
import com.velretra.beidou.watch.widgets.picker.NotifyTimePickerView
import com.velretra.beidou.watch.widgets.progress.RoundProgressBarWidthNumber
import com.velretra.common.message.KSubscriber
import com.velretra.common.utils.CryptoUtils
import com.velretra.common.utils.DeviceUtils
import java.util.Calendar
import java.util.Date

class PlanSettingActivity : BaseHeaderActivity<ActivityPlanSettingBinding>() {

    private val TAG = "PlanSettingActivity"

    var downloadDialog: Dialog? = null

    private var downloadSucceedDialog: Dialog? = null

    /**
     * Progress widget inside downloadDialog, looked up by id once the dialog has been shown; it
     * stays null until then.
     */
    @JvmField
    var downloadProgress: RoundProgressBarWidthNumber? = null

    private val userViewModel by viewModels<UserViewModel> {
        InitializerViewModelFactoryBuilder().apply {
            addInitializer(UserViewModel::class) { UserViewModel() }
        }.build()
    }

    /**
     * The observers are attached when the view model is created. A result of 1 is success; null or
     * any other code only logs and hides the loading indicator, leaving the matching detail field
     * null.
     */
    internal val sportPlanViewModel by getViewModel(SportPlanInfoViewModel::class.java, block = { lifecycleOwner ->

        addPlanLiveData.observe(lifecycleOwner) {
            handleAddPlanResult(this, this@PlanSettingActivity, it)
        }
        userPlanDetailLiveData.observe(lifecycleOwner) {
            val result = it.result

            if (result == null || result != 1) {
                dismissLoading()
                Log.e(TAG, "SportDetailInfo(userPlanId) get error. $it)")
            } else {
                // savePlanToLocalInUserPlanId reads this with !!, so it must have arrived before
                // Confirm is pressed on the user-plan path.
                userPlanDetailInfo = it.info
                dismissLoading()
            }
        }
        planDetailLiveData.observe(lifecycleOwner) {
            val result = it.result

            if (result == null || result != 1) {
                dismissLoading()
                Log.e(TAG, "SportDetailInfo(planId) get error. $it)")
            } else {
                // Read by calculateEndDateOfPlanDetail and passed to writeTrainPlanToWatchPlanId
                // after a successful add.
                planDetailInfo = it.info
                dismissLoading()
            }
        }
    })

    private var notifyTimePicker: NotifyTimePickerView? = null

    private lateinit var manager: WindowManager

    @JvmField
    var planInfo: SportPlanListItemInfo? = null

    var planDetailInfo: SportPlanDetailInfoOfPlanId? = null

    var userPlanDetailInfo: SportPlanDetailInfoOfUserPlanId? = null

    /**
     * Last date delivered by the calendar event; inflateUI prefers it over the default start date.
     */
    var notifyDate: Date? = null

    /**
     * Handles the date chosen on the month calendar screen (opened by showMonthCalendar), updating
     * the start date and its label together.
     */
    @KSubscriber(tag = EventMessage.EVENT_MSG_TRAINING_NOTIFY_DATE_SETTING)
    fun onRefreshNotifyDateData(notifyDateData: Date) {
        notifyDate = notifyDateData
        joinStartDate = notifyDateData
        binding.tvBeginTimeValue.text = joinStartDate.getFormatDate()
    }

    /**
     * Defaults to the moment the activity is created. It is formatted into beginTime and used as
     * the base of both end-date calculations.
     */
    @JvmField
    var joinStartDate: Date = Date()

    /**
     * Hour used as the default reminder and as the picker's preselected item; set by inflateUI.
     */
    var curHourIndex: Int = -1

    @JvmField
    var enableNotifyWhenJoin = true

    @JvmField
    var userSelectedNotifyTime = "08:00"

    /**
     * Cached join hash; empty means not yet computed.
     */
    private var joinMd5 = ""

    override fun initData() {
        // A plan the user already holds carries a userPlanId and is loaded by that id; otherwise
        // it is loaded by planId, with 0 when planInfo is null.
        if (planInfo?.userPlanId != null) {

            val userPlanId: Int = planInfo?.userPlanId ?: 0
            sportPlanViewModel.getSportPlanDetailInfoById(userPlantId = userPlanId)

        } else {
            sportPlanViewModel.getSportPlanDetailInfoById(planInfo?.planId ?: 0)
        }

    }

    override fun initView() {
        super.initView()

        initFloatingActivity()

        inflateUI()

        binding.tvBeginTimeValue.setOnClickListener { v: View? ->
            showMonthCalendar()

        }
        binding.tvNotifyTimeValue.setOnClickListener {
            showNotifyTimePickerView()
        }
        binding.btnCancel.setOnClickListener {
            finish()
        }
        binding.btnConfirm.setOnClickListener {
            // Uses the same userPlanId test as initData, so each save path reads the detail field
            // that initData requested.
            if (planInfo?.userPlanId != null) {
                savePlanToLocalInUserPlanId()
            } else {
                savePlanToLocal()
            }
        }

    }

    /**
     * Docks the window at the bottom at full width and content height, dimming what lies behind to
     * 0.3.
     */
    private fun initFloatingActivity() {
        manager = windowManager
        val layoutParams = window.attributes
        layoutParams.gravity = Gravity.BOTTOM
        layoutParams.dimAmount = 0.3f
        window.attributes = layoutParams
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    private fun inflateUI() {
        val calendar = Calendar.getInstance()

        // Takes the next whole hour. For example, 14:37 gives 15 and "15:00", and 08:05 gives
        // "9:00" with no zero padding. Hour 23 falls outside 0..22, so it stays at 23.
        curHourIndex = calendar.get(Calendar.HOUR_OF_DAY)
        if (curHourIndex in 0..22) {
            curHourIndex++
        }
        userSelectedNotifyTime = "$curHourIndex:00"

        if (notifyDate != null) {
            joinStartDate = notifyDate!!
            binding.tvBeginTimeValue.text = joinStartDate.getFormatDate()
        } else {
            binding.tvBeginTimeValue.text = joinStartDate.getFormatDate()
        }

        binding.tvNotifyTimeValue.text = userSelectedNotifyTime

        // Turning the switch off makes the reminder label unclickable and dims it, and also clears
        // the flag saved with the plan.
        binding.notifySwitcherBtn.setOnCheckedChangeListener { _, isChecked ->
            enable(isChecked)
            enableNotifyWhenJoin = isChecked
        }
    }

    private fun enable(isEnable: Boolean) {
        binding.tvNotifyTimeValue.isClickable = isEnable
        if (isEnable) {
            binding.tvNotifyTimeLabel.setTextColor(getColor(R.color.text_color))
            binding.tvNotifyTimeValue.setTextColor(getColor(R.color.text_color))
            binding.tvNotifyTimeValue.alpha = 1f
        } else {
            binding.tvNotifyTimeLabel.setTextColor(getColor(R.color.tip_text_color))
            binding.tvNotifyTimeValue.setTextColor(getColor(R.color.tip_text_color))
            binding.tvNotifyTimeValue.alpha = 0.2f
        }
    }

    private fun showMonthCalendar() {

        // The chosen date does not come back through a result; it arrives through
        // onRefreshNotifyDateData.
        ARouter.getInstance().build("/app/activity/month_calendar")
            .withParcelable("sport_plant_item_info", planInfo)
            .navigation()

    }

    private fun showNotifyTimePickerView() {
        // The picker is built once and reused, so later calls only show it again.
        if (null != notifyTimePicker) {
            notifyTimePicker!!.show()
            return
        }

        val pvCustomOptions = PickerOptions(-1).apply {
            context = this@PlanSettingActivity

            // Shows the picker's tip text in the label live while the wheel moves.
            timeSelectChangeListener = OnTimeSelectChangeListener { date: Date?, showTips: String? ->
                binding.tvNotifyTimeValue.text = showTips
            }

            timeSelectListener = OnTimeSelectListener { date, startTime, view ->
                val disableTime = TextUtils.equals("-1", startTime)

                enableNotifyWhenJoin = !disableTime

                userSelectedNotifyTime = if (disableTime) {
                    "$curHourIndex:00"
                } else {
                    startTime
                }

                notifyTimePicker?.dismiss()
            }
        }
        notifyTimePicker = NotifyTimePickerView(pvCustomOptions)

        // 底部留出导航栏的高度
        notifyTimePicker!!.getDialogContainerLayout()?.let {
            val layoutParams = FrameLayout.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT).apply {
                leftMargin = 0
                rightMargin = 0
                bottomMargin = AppUtils.getNavigationBarHeight(it.context)
            }
            it.setLayoutParams(layoutParams)
        }

        // Preselects the computed next hour, so the wheel opens at the default reminder time.
        notifyTimePicker!!.setSelectedItem(curHourIndex)
        notifyTimePicker!!.show()
    }

    @SuppressLint("CheckResult")
    private fun writeTrainPlanToWatchUserPlanId(detailInfo: SportPlanDetailInfoOfUserPlanId?) {
        // If the bound watch is not connected, this returns silently, with no dialog and no write.
        val checkDeviceConnectState = BleDeviceManager.checkDeviceConnectState(
            BoundDeviceManager.masterDevice
        )
        if (!checkDeviceConnectState) {
            return
        }

        // The dialog is created in one launched block and the write runs in another, so
        // downloadProgress can be null until the first has run.
        launchMain {
            downloadDialog = DialogManager.showDownloadProgressDialog(this@PlanSettingActivity)

            downloadProgress = downloadDialog?.findViewById(R.id.downloadCircleProgress)
        }

        launchIO {
            writeTrainPlanToWatchUserPlanIdBlock(detailInfo, this@PlanSettingActivity)
        }
    }

    @SuppressLint("CheckResult")
    private fun writeTrainPlanToWatchPlanId(detailInfo: SportPlanDetailInfoOfPlanId?) {
        val checkDeviceConnectState = BleDeviceManager.checkDeviceConnectState(BoundDeviceManager.masterDevice)
        if (!checkDeviceConnectState) {
            return
        }

        launchMain {
            downloadDialog = DialogManager.showDownloadProgressDialog(this@PlanSettingActivity)

            downloadProgress = downloadDialog?.findViewById(R.id.downloadCircleProgress)
        }

        launchIO {
            writeTrainPlanToWatchPlanIdBlock(detailInfo, this@PlanSettingActivity)
        }
    }

    /**
     * Builds the upload record from the loaded user-plan detail. The !! reads throw if the detail
     * or its planIdInUser is missing.
     */
    private fun savePlanToLocalInUserPlanId() {
        val syncInfo = SportPlanSyncInfo().apply {
            name = userPlanDetailInfo!!.name
            planId = userPlanDetailInfo!!.planIdInUser!!
            beginTime = joinStartDate.getFormatDate()
            isNotify = enableNotifyWhenJoin
            notifyTime = userSelectedNotifyTime
            md5 = getJoinPlanMd5()
            needUpload = true
        }
        syncTrainPlanToServer(syncInfo)
    }

    private fun savePlanToLocal() {
        val syncInfo = SportPlanSyncInfo().apply {
            // A null plan name is sent as an empty string.
            name = planInfo!!.planName ?: ""
            planId = planInfo!!.planId
            beginTime = joinStartDate.getFormatDate()
            isNotify = enableNotifyWhenJoin
            notifyTime = userSelectedNotifyTime
            md5 = getJoinPlanMd5()
            needUpload = true
        }
        syncTrainPlanToServer(syncInfo)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        downloadDialog?.dismiss()
        downloadSucceedDialog?.dismiss()
    }

    /**
     * Both save paths end here; the server reply comes back through the addPlanLiveData observer
     * to handleAddPlanResult.
     */
    private fun syncTrainPlanToServer(info: SportPlanSyncInfo) {
        sportPlanViewModel.addUserPlan(info)
    }

    /**
     * Clears the reference, so repeated calls do nothing more.
     */
    fun dismissDownloadProgress() {
        downloadDialog?.dismiss()
        downloadDialog = null
    }

    private fun dismissDownloadSucceed() {
        downloadSucceedDialog?.dismiss()
        downloadSucceedDialog = null
    }

    /**
     * Closes any open dialogs and releases the picker before the activity goes away.
     */
    override fun onDestroy() {
        downloadDialog?.dismiss()
        downloadSucceedDialog?.dismiss()

        notifyTimePicker?.destroy()
        super.onDestroy()
    }

    /**
     * Any non-null result code, success included, is shown as a toast. On failure the progress
     * dialog closes and the screen finishes. On success the plan is written to the watch using the
     * detail that matches the userPlanId test.
     */
    private fun handleAddPlanResult(model: SportPlanInfoViewModel, activity: PlanSettingActivity, it: ServerResultData<*>) {
        it.result?.let { code -> activity.showToast(ErrorCodeUtils.showNetErrorMessage(activity, code)) }

        val result = it.result

        if (result == null || result != 1) {
            Log.e(TAG, "addPlanLiveData is error.  $it)")
            dismissDownloadProgress()
            finish()
        } else {
            if (planInfo?.userPlanId != null) {
                writeTrainPlanToWatchUserPlanId(userPlanDetailInfo)

            } else {
                writeTrainPlanToWatchPlanId(planDetailInfo)
            }
        }
    }

    /**
     * Computed once per activity: the device MAC without colons plus the current time value,
     * hashed with MD5. If hashing returns null the cache stays empty, so the next call tries
     * again.
     */
    internal fun getJoinPlanMd5(): String {
        if (!TextUtils.isEmpty(joinMd5)) {
            return joinMd5
        }

        joinMd5 = Date().getCurrentTimeValue.let {
            CryptoUtils.encryptMD5(DeviceUtils.getMacV2().replace(":", "", false) + it, true) ?: ""
        }
        return joinMd5
    }

    /**
     * End date is the start date plus dailyAdviceCounts days, with the month rollover handled by
     * Calendar. For example, the 30th plus 3 days gives the 2nd of the next month in a 31-day
     * month. A null detail or a count below 1 returns the start date itself.
     */
    internal fun calculateEndDateOfPlanDetail(): String {
        var endDate = joinStartDate

        if (planDetailInfo != null) {

            val duration = planDetailInfo!!.dailyAdviceCounts

            if (duration >= 1) {
                val instance = Calendar.getInstance().apply { time = joinStartDate }
                instance.add(Calendar.DAY_OF_MONTH, duration)

                endDate = instance.time
            }

        }
        return endDate.getFormatDate()
    }

    /**
     * Same calculation as calculateEndDateOfPlanDetail, using the day count from the user-plan
     * detail.
     */
    internal fun calculateEndDateOfPlanHistory(): String {
        var endDate = joinStartDate

        if (userPlanDetailInfo != null) {

            val duration = userPlanDetailInfo!!.dailyAdviceCounts

            if (duration >= 1) {
                val instance = Calendar.getInstance().apply { time = joinStartDate }
                instance.add(Calendar.DAY_OF_MONTH, duration)

                endDate = instance.time
            }

        }
        return endDate.getFormatDate()
    }
}
