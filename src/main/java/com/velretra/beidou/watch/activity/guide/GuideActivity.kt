/*
 * Drives the setup wizard that follows binding a watch. It shows one of six included layouts at a
 * time (set master, system permissions, data transmission, message notifications, and two
 * sleep-setting variants) by switching their visibility. The device comes from
 * BoundDeviceManager.boundDeviceList at an index kept in the "index" preferences, and the pages
 * read it through the lateinit bondDevice. Server binding, database writes and master swaps run in
 * IO coroutines, hand view work back to the main thread, and stop the flow through the bindFailed
 * flag. Sync progress and report prompts arrive as KMessageCenter messages handled by @KSubscriber
 * methods. The flow ends by syncing the watch and opening its details screen, and back navigation
 * stays blocked until the data-transmission page appears.
 */
package com.velretra.beidou.watch.activity.guide

import android.Manifest
import android.app.Dialog
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Build
import android.os.PowerManager
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.bigkoo.pickerview.configure.PickerOptions
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.velretra.base.BaseHeaderActivity
import com.velretra.base.KApplication
import com.velretra.base.model.ServerResultData
import com.velretra.base.view.dialog.KDialogHelper
import com.velretra.base.view.dialog.OnDialogButtonClickListener
import com.velretra.base.viewmodel.ViewModelFactory
import com.velretra.beidou.watch.App
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.ble.BaseDeviceInfo
import com.velretra.beidou.watch.ble.BleDeviceManager
import com.velretra.beidou.watch.ble.BoundDeviceManager
import com.velretra.beidou.watch.ble.blemodel.DataInteraction
import com.velretra.beidou.watch.ble.cons.BleConstant
import com.velretra.beidou.watch.ble.devicemodule.Watch2000
import com.velretra.beidou.watch.ble.devicemodule.Watch900
import com.velretra.beidou.watch.ble.flash.FlashManager
import com.velretra.beidou.watch.ble.model.SleepSettingData
import com.velretra.beidou.watch.ble.modelProtoBuf.SleepSettingData700
import com.velretra.beidou.watch.constkey.CommonConst
import com.velretra.beidou.watch.data.model.UserInfo
import com.velretra.beidou.watch.data.model.isGreaterThan
import com.velretra.beidou.watch.data.repository.BleInfoRepository
import com.velretra.beidou.watch.data.repository.UserRepository
import com.velretra.beidou.watch.database.AppDatabase
import com.velretra.beidou.watch.database.entity.BleEntity
import com.velretra.beidou.watch.databinding.ActivityGuideBinding
import com.velretra.beidou.watch.dialog.DialogManager
import com.velretra.beidou.watch.global.GlobalObject
import com.velretra.beidou.watch.helper.AnimationUtils
import com.velretra.beidou.watch.helper.AppUtils
import com.velretra.beidou.watch.helper.BDToastUtils
import com.velretra.beidou.watch.helper.LogUtils
import com.velretra.beidou.watch.helper.MessageSettingUtils
import com.velretra.beidou.watch.helper.URLUtils
import com.velretra.beidou.watch.message.EventMessage
import com.velretra.beidou.watch.service.MusicService
import com.velretra.beidou.watch.service.NotifyListenerService
import com.velretra.beidou.watch.viewmodel.ReportViewModel
import com.velretra.beidou.watch.viewmodel.UserViewModel
import com.velretra.beidou.watch.widgets.picker.NotifyTimePickerView
import com.velretra.common.message.KMessageCenter
import com.velretra.common.message.KSubscriber
import com.velretra.common.utils.SharedPreferenceUtils
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.OnShowRationale
import permissions.dispatcher.PermissionRequest
import permissions.dispatcher.PermissionUtils
import permissions.dispatcher.RuntimePermissions

@RuntimePermissions
class GuideActivity : BaseHeaderActivity<ActivityGuideBinding>(), View.OnClickListener {

    val TAG = "GuideActivity"
    /**
     * The watch being set up, assigned only in initView when the stored index falls inside
     * boundDeviceList. Nearly every method reads it, so reaching them while it is unassigned
     * throws UninitializedPropertyAccessException.
     */
    lateinit var bondDevice: BaseDeviceInfo
    private lateinit var prefs: SharedPreferences
    private lateinit var editor: SharedPreferences.Editor
    /**
     * Plain Java field that starts at 0. initView writes it to the "index" preferences unless it
     * is -1, then reads the stored value back. So 2 is saved and read back as 2, while -1 reads
     * whatever was saved before.
     */
    @JvmField
    var index = 0
    /**
     * Keeps the last percentage received through EVENT_WATCH_SYNC_GNSS_PER. It feeds the progress
     * bar in dataTransmissionTip3.
     */
    var ecgPro = 0.0
    /**
     * Counts watch page status requests in the TA600 sync path. The wait loop stops once it
     * reaches 5, and it is set back to 0 afterwards so the next sync gets its own attempts.
     */
    var sendNum = 0
    /**
     * The running sync coroutine. Any earlier job is cancelled before a new one is stored here.
     */
    var syncJob: Job? = null
    /**
     * Set to true only when the server bind fails in addWatchToListAndDatabase. The master,
     * non-master and rollback paths check it right after that call and stop before showing the
     * next page.
     */
    private var bindFailed = false

    /**
     * Resolves bondDevice from the stored index, then chooses the first page. A master device is
     * bound straight away and moves on to the system permission page. Any other device first shows
     * the set-master page and waits for the user's Yes or No.
     */
    override fun initView() {

        super.initView()


        // The editor and the reader share the private "index" file, so the value written just
        // below is what prefs.getInt returns.
        editor = getSharedPreferences("index", Context.MODE_PRIVATE).edit()
        prefs = getSharedPreferences("index", Context.MODE_PRIVATE)


        if (index != -1) {
            editor.putInt("index", index)
            editor.apply()
        }

        // Returns -1 when nothing was ever stored, which then fails the range check below.
        index = prefs.getInt("index", -1)
        // The bounds check keeps a stale index away from the list; when it fails, bondDevice stays
        // unassigned.
        if (index >= 0 && index < BoundDeviceManager.boundDeviceList.size) {


            bondDevice = BoundDeviceManager.boundDeviceList[index]


        }


        // A master device skips the set-master page. The device is added to the list and database
        // on IO, and the views are set up on main once that succeeds.
        if (bondDevice.master) {
            launchIO{
                addWatchToListAndDatabase()
                // launchIO and withMain come from the base activity. The permission page is
                // reached only if the bind just above left bindFailed false, because a failed bind
                // has already queued finish.
                if (!bindFailed) withMain { showSystemPermissionPage()  }
            }
        } else {
            //            设置是否为主表
            binding.chartSetMaster.root.visibility = View.VISIBLE
            // Only the set-master layout stays visible. Every display method repeats this six-way
            // visibility switch with a different layout left visible, so adding a page means
            // adding a line to each of them.
            binding.chartSystemPermission.root.visibility = View.GONE
            binding.chartDataTransmission.root.visibility = View.GONE
            binding.chartMsg.root.visibility = View.GONE
            binding.chartSleepSetting.root.visibility = View.GONE
            binding.chartSleepSetting700.root.visibility = View.GONE
            // Shows the watch icon and name before the user answers whether it should become the
            // master watch.
            showIconAndName()
            // setUpMasterWatch and addWatchAndShowTransmission run on an IO coroutine, not on the main thread.
            binding.chartSetMaster.btnGuideSetYes.setOnClickListener {
                launchIO {
                    setUpMasterWatch()
                }
            }
            // No keeps the current master and binds the device as it is. It then goes straight to
            // data transmission, skipping the system permission and message pages.
            binding.chartSetMaster.btnGuideSetNo.setOnClickListener {
                launchIO {
                    addWatchAndShowTransmission()
                }
            }
        }
    }

    // 为 true 时屏蔽返回操作
    private var isBack = true

    /**
     * Request code passed to ActivityCompat.requestPermissions for the answer-call permission. The
     * result reaches onRequestPermissionsResult, which forwards every code to MessageSettingUtils.
     */
    private val REQUEST_ANSWERPHONECALLALLOW = 3
    /**
     * The single permission that answerPhoneCallWithPermissionCheck both checks and requests.
     */
    private val PERMISSION_ANSWERPHONECALLALLOW = arrayOf<String>(
        Manifest.permission.ANSWER_PHONE_CALLS
    )

    /**
     * The visibility switch and the listener setup are posted through launchMain, even when the
     * caller is already inside a withMain block.
     */
    private fun displaySystemPermissionPage() {

        launchMain {
            binding.chartSetMaster.root.visibility = View.GONE
            binding.chartSystemPermission.root.visibility = View.VISIBLE
            binding.chartDataTransmission.root.visibility = View.GONE
            binding.chartMsg.root.visibility = View.GONE
            binding.chartSleepSetting.root.visibility = View.GONE
            binding.chartSleepSetting700.root.visibility = View.GONE
            // Rebinds the system-permission buttons each time the page is shown.
            // setOnClickListener replaces the older listener, so repeated visits do not stack
            // handlers.
            systemPermissionSetting()
        }
    }

    /**
     * Clearing isBack here is what lets back presses work again, from the data-transmission page
     * onward.
     */
    fun displayDataTransmissionPage() {
        isBack = false
        launchMain {
            binding.chartSetMaster.root.visibility = View.GONE
            binding.chartSystemPermission.root.visibility = View.GONE
            binding.chartDataTransmission.root.visibility = View.VISIBLE
            binding.chartMsg.root.visibility = View.GONE
            binding.chartSleepSetting.root.visibility = View.GONE
            binding.chartSleepSetting700.root.visibility = View.GONE
            // Starts the refresh spin on the device icon for the duration of the sync.
            AnimationUtils.refreshStartAnimation(view = binding.chartDataTransmission.ivGuideDeviceRefresh)
            // If either location permission is missing, the helper asks for it. The sync below
            // starts right away without waiting for the answer.
            if (!PermissionUtils.hasSelfPermissions(
                    this@GuideActivity,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
            ) {
                MessageSettingUtils.requestLocationAllowWithPermissionCheck(this@GuideActivity)
            }
            // Starts the watch sync, which ends by opening the device details and finishing this
            // activity.
            deviceToDataTransmission()
        }
    }

    /**
     * Unlike the pages above, this switch runs directly on the calling thread, so callers must
     * already be on main.
     */
    fun displayMsgPage() {
        binding.chartSetMaster.root.visibility = View.GONE
        binding.chartSystemPermission.root.visibility = View.GONE
        binding.chartDataTransmission.root.visibility = View.GONE
        binding.chartMsg.root.visibility = View.VISIBLE
        binding.chartSleepSetting.root.visibility = View.GONE
        binding.chartSleepSetting700.root.visibility = View.GONE
        msgSetting()
        binding.chartMsg.btnGuideMsgFinish.setOnClickListener {

            // Picks the sleep page by name prefix. "TA700" goes through an IO coroutine that
            // switches back to main, while "TA3000" and "TA3700" open the same 700-style page
            // directly on main. Any other name gets the classic sleep page. For example, a name
            // starting with "TA3700" reaches msgFinishTa3000 and so displaySleepSettingPage700.
            // This check uses startsWith, while the model checks elsewhere use contains.
            if (bondDevice.name.startsWith("TA700"))
                launchIO { msgFinishTa700() }
            else
            {
                if(bondDevice.name.startsWith("TA3000")||bondDevice.name.startsWith("TA3700")) {
                    launchMain { msgFinishTa3000() }
                }
                else{
                    displaySleepSettingPage()

                }
            }

        }


    }

    /**
     * inflateSleepSettingUI loads the stored times in the background and then rewires the labels.
     * sleepSetting is called here too, so the labels respond to taps even before that load
     * finishes. The finish button is handled in onClick.
     */
    private fun displaySleepSettingPage() {
        binding.chartSetMaster.root.visibility = View.GONE
        binding.chartSystemPermission.root.visibility = View.GONE
        binding.chartDataTransmission.root.visibility = View.GONE
        binding.chartMsg.root.visibility = View.GONE
        binding.chartSleepSetting.root.visibility = View.VISIBLE
        binding.chartSleepSetting700.root.visibility = View.GONE
        inflateSleepSettingUI()
        sleepSetting()
        binding.chartSleepSetting.btnGuideSleepSettingFinish.setOnClickListener(this)
    }

    /**
     * Both pickers are built on first use and only shown again afterwards, so options set at
     * creation, such as the preselected hour, apply once.
     */
    private var notifyTimePicker: NotifyTimePickerView? = null
    private var notifyTimePicker700: NotifyTimePickerView? = null
    /**
     * Created through ViewModelFactory on first access. It serves the user info queries and the
     * syncing of the chosen sleep times.
     */
    private  val userViewModel by viewModels<UserViewModel> {
        ViewModelFactory.build { UserViewModel() }

    }
    val reportViewModel by viewModels<ReportViewModel> {
        ViewModelFactory.build { ReportViewModel() }

    }

    /**
     * Hour preselected in the classic picker. It stays -1 unless the fallback in
     * inflateSleepSettingUI sets it from the clock because the user query did not succeed.
     */
    private var curHourIndex = -1
    private var curHourIndex700 = -1
    //1 代表 睡眠时间, 2代表唤醒时间
    private var selectType = -1
    /**
     * Same meaning as selectType (1 for sleep time, 2 for wake-up time), for the 700-style page.
     * It is set by the label clicks before the picker opens and read when the picker reports a
     * time.
     */
    private var selectType700 = -1
    /**
     * Times are kept as the same strings shown in the labels. The write methods parse the hour
     * from them, and for the 700 page also the minutes.
     */
    private var userSelectedSleepTime = "08:00"
    private var userSelectedWakeUpTime = "08:00"
    private var userSelectedSleepTime700 = "08:00"
    private var userSelectedWakeUpTime700 = "08:00"

    /**
     * Shows the 700-style sleep page with its regular and automatic sleep switches. Its next
     * button is handled in onClick.
     */
    private fun displaySleepSettingPage700() {
        binding.chartSetMaster.root.visibility = View.GONE
        binding.chartSystemPermission.root.visibility = View.GONE
        binding.chartDataTransmission.root.visibility = View.GONE
        binding.chartMsg.root.visibility = View.GONE
        binding.chartSleepSetting.root.visibility = View.GONE
        binding.chartSleepSetting700.root.visibility = View.VISIBLE
        inflateSleepSetting700UI()
        sleepSetting700()
        binding.chartSleepSetting700.btnGuideSleepSettingNext700.setOnClickListener(this)
    }

    /**
     * Fills the set-master page header from the device; a null model is passed on as empty text.
     */
    private fun showIconAndName() {
        binding.chartSetMaster.ivGuideDevice.setImageResource(GlobalObject.getWatchIcon(bondDevice))
        binding.chartSetMaster.tvGuideDeviceName.text =
            GlobalObject.getShowBoundNameNoMac(bondDevice.name, bondDevice.model ?: "")
    }


    /**
     * Binds bondDevice on the server. On success it saves the device to the database, posts a
     * device-list refresh and shows the bond toast. On failure it sets bindFailed, removes the
     * device from memory, disconnects and finishes the activity. It returns at once if bondDevice
     * was never assigned.
     */
    private suspend fun addWatchToListAndDatabase() {
        if (!::bondDevice.isInitialized) return
        val device = bondDevice
        // 1.构建手表数据
        val syncTime = System.currentTimeMillis().toString()
        // One timestamp is shared by the device and the entity's bondTime and lastSyncTime, so all
        // three match.
        device.syncTime = syncTime
        // userId falls back to empty text when no user info is held. hasBound is true because this
        // entity is saved only after a successful bind.
        val bleEntity = BleEntity(
            userId = GlobalObject.userInfo?.userId ?: "",
            name = device.name,
            address = device.address,
            rssi = device.rssi,
            hasBound = true,
            bondTime = syncTime,
            lastSyncTime = syncTime,
            isMaster = device.master,
            deviceType = device.type
        )
        // 2.同步服务器数据
        val result: ServerResultData<Any?> =
            UserRepository.instance.bindWatch(
                bleEntity.address, bleEntity.name, bleEntity.model, device.watchVersion)
        // Failure rolls back the in-memory state. A master device also clears masterDevice, and
        // setUpMasterWatch then restores any previous master. Afterwards the device leaves the
        // bound list and the link is closed.
        if (!result.isSuccess) {
            bindFailed = true
            if (device.master) {
                BoundDeviceManager.masterDevice = null
            }
            BoundDeviceManager.boundDeviceList.remove(device)
            // Runs in its own IO coroutine; disconnectFinished dismisses the loading view once it
            // is done.
            disconnectDevice()
            launchMain {
                BDToastUtils.showWatchSnUnboundToast(
                    this@GuideActivity,
                    resources.getString(R.string.server_error_tip)
                )
                // finish is queued on main after the toast, and the return below ends this method
                // before any database write.
                finish()
            }
            return
        }
        // 3.更新插入手表数据到数据库
        BleInfoRepository.instance.saveBoundDeviceInfo(bleEntity)
        // 4.发送消息通知
        KMessageCenter.buildMessage().setTag(EventMessage.EVENT_REFRESH_DEVICE_LIST)
            .setData(true).post()
        // Reached only after the save and the refresh message. It dismisses loading and shows the
        // bond toast on main.
        launchMain {
            dismissLoading()
            BDToastUtils.showWatchBondToast(this@GuideActivity, true, true)
        }
    }

    // 绑定手表后重新将绑定成功的设备设置为主设备
    private suspend fun setDeviceAsMaster() {
        // 1.先将原本主设备设为非主设备
        val oldDevice = AppDatabase.bleDeviceDao.queryDeviceBy(
            BoundDeviceManager.masterDevice?.name ?: "",
            BoundDeviceManager.masterDevice?.address ?: ""
        )
        // The database row of the current master, when one is found, is saved as non-master before
        // the new device is flagged.
        if (oldDevice != null) {
            oldDevice.isMaster = false
            AppDatabase.bleDeviceDao.update(oldDevice)
        }
        // The in-memory master object is demoted too and written back at its own index, so the
        // list entry carries master = false.
        val oldMaster = BoundDeviceManager.masterDevice
        if (oldMaster != null) {
            val index = BoundDeviceManager.getDeviceIndex(oldMaster)
            oldMaster.master = false
            if (index != -1) {
                // 确保主设备状态正确
                BoundDeviceManager.boundDeviceList[index] = oldMaster
            }
        }
        // 刷新设备间的索引
        BoundDeviceManager.boundDeviceList.remove(bondDevice)
        // Removing, flagging and re-adding lets addSortDeviceData place the device again now that
        // master is true.
        bondDevice.master = true
        BoundDeviceManager.addSortDeviceData(bondDevice)
        // masterDevice is cleared and then set only for recognised names. A name in neither group
        // below leaves no master device.
        BoundDeviceManager.masterDevice = null
        // 2.按型号设置主设备
        if (bondDevice.name.contains("TA806") ||
            bondDevice.name.contains("TA900") ||
            bondDevice.name.contains("TA600") ||
            bondDevice.name.contains("TA610")
        ) {
            // Names in this group must belong to Watch900 instances, and the next group to
            // Watch2000 instances. Any other subtype makes the cast throw ClassCastException.
            BoundDeviceManager.masterDevice = bondDevice as Watch900
        } else if (bondDevice.name.contains("TA2000") ||
            bondDevice.name.contains("TA700") ||
            bondDevice.name.contains("TA3000") ||
            bondDevice.name.contains("TA3700")
        ) {
            BoundDeviceManager.masterDevice = bondDevice as Watch2000
        }
    }


    /**
     * Starts the watch data sync that fills the transmission page. A master device first tunes its
     * connection by model, then syncs through DataInteraction, posts EVENT_SYNC_ALL_DATA_FINISH
     * and opens the details. Any other device only syncs and then opens the details. A device
     * already marked isSyncing starts no new job.
     */
    fun deviceToDataTransmission() {
        if (bondDevice.master) {
            // When a sync is already running, no job starts, but EVENT_WATCH_CONNECTED below is
            // still posted.
            if (!bondDevice.isSyncing) {
                syncJob?.cancel()
                val flashManager = FlashManager()
                // This scope is not tied to the activity lifecycle. The job stops only through
                // syncJob.cancel or by running to its end.
                syncJob = CoroutineScope(Dispatchers.IO).launch {
                    // Becomes true when connection tuning or the sync throws, and is sent as the
                    // data of the finish message.
                    var isDiscBle = false
                    bondDevice.isSyncing = true
                    try {
                        when {
                            // Changes the connection interval first. Then, while the watch reports
                            // page status 2, it waits for the watch to leave that page before
                            // syncing.
                            bondDevice.name.contains("TA600") -> {
                                flashManager.modifyConnectionInterval(
                                    true,
                                    bondDevice
                                )
                                // While the watch stays on the calibration page (status 2), wait and ask again
                                if (this@GuideActivity.sendNum < 5) {
                                    var watchPageStatus =
                                        (BoundDeviceManager.getMasterDevice() as Watch900).requestWatchPageStatus()
                                    // Trace from sendNum 0: each pass adds 1. While the status
                                    // stays 2, passes 1 to 4 each wait 20 s and ask again, and
                                    // pass 5 breaks. The longest wait is therefore 4 × 20 s = 80 s
                                    // after the first request.
                                    while (true) {
                                        this@GuideActivity.sendNum++
                                        if (this@GuideActivity.sendNum >= 5) {
                                            // This leaves the wait loop, so the sendNum reset and
                                            // the steps after it still run.
                                            break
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
                                                // Any status other than 2 is logged and ends the
                                                // wait at once.
                                                Log.e(TAG, "$watchPageStatus(非校准页面)")
                                                break
                                            }
                                        }
                                    }
                                }
                                // Reset so the next sync starts counting from 0 again.
                                this@GuideActivity.sendNum = 0
                            }

                            // TA2000 calls setSystemBleConn with true, while the 700 group below
                            // passes the fast speed constant to setSystemBleConn700.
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
                        // Runs after the connection step on this IO coroutine. An exception from
                        // either step is caught below, so the cleanup and navigation still happen.
                        DataInteraction(this@GuideActivity, device = bondDevice).startSync()
                        LogUtils.d(TAG, "手表同步完成，跳转到详情页")

                    } catch (e: Exception) {
                        LogUtils.e(TAG, "手表同步异常:$e")
                        isDiscBle = true
                    }
                    // Progress and the syncing flag are reset whether the sync succeeded or
                    // failed, before listeners hear of the end.
                    bondDevice.progress = 0
                    bondDevice.isSyncing = false

                    KMessageCenter.buildMessage()
                        .setTag(EventMessage.EVENT_SYNC_ALL_DATA_FINISH)
                        .setData(isDiscBle)
                        .post()

                    // Navigates on success and on failure alike, so the wizard leaves the
                    // transmission page after every sync attempt that ends.
                    gotoDeviceDetails()

                }

            }
            // Posted without waiting for the sync job.
            KMessageCenter.buildMessage()
                .setTag(EventMessage.EVENT_WATCH_CONNECTED)
                .setData(true)
                .post()
        } else {
            // The non-master path does no connection tuning and posts neither the finish nor the
            // connected message. It waits 100 ms after a successful sync before navigating.
            if (!bondDevice.isSyncing) {
                syncJob?.cancel()
                syncJob = CoroutineScope(Dispatchers.IO).launch {
                    bondDevice.isSyncing = true
                    try {
                        DataInteraction(this@GuideActivity, device = bondDevice).startSync()
                        bondDevice.progress = 0
                        delay(100)
                        gotoDeviceDetails()
                    } catch (e: Exception) {
                        LogUtils.e(TAG, "手表同步异常:$e")
                        bondDevice.progress = 0
                        gotoDeviceDetails()
                    }
                    // Cleared only after the navigation has been queued.
                    bondDevice.isSyncing = false
                }
            }
        }
    }


    /**
     * Looks up the device's current index, which may have moved after setDeviceAsMaster re-sorted
     * the list. It then posts the navigation to main, which also finishes this activity. It is
     * called from IO coroutines.
     */
    fun gotoDeviceDetails() {
        val deviceIndex = BoundDeviceManager.getDeviceIndex(bondDevice)
        launchMain(gotoDeviceDetailsTask(deviceIndex, this))
    }

    /**
     * Maps sync progress milestones to the step text. Every value moves the progress bar, but only
     * the listed values change the text; any other value leaves the text as it was.
     */
    @KSubscriber(tag = EventMessage.EVENT_WATCH_SYNC_PROGRESS)
    private fun dataTransmissionTip1(process: Int) {
        binding.chartDataTransmission.progressGuideDataTransmission.progress = process
        when (process) {
            0 -> {
                binding.chartDataTransmission.tvGuideSportNumTip.visibility = View.INVISIBLE
                binding.chartDataTransmission.tvGuideDataTransmissionTip.text = ""
            }
            5 -> {
                binding.chartDataTransmission.tvGuideSportNumTip.visibility = View.INVISIBLE
                binding.chartDataTransmission.tvGuideDataTransmissionTip.text =
                    getString(R.string.data_transmission_tip2)
            }
            10 -> {
                binding.chartDataTransmission.tvGuideSportNumTip.visibility = View.INVISIBLE
                binding.chartDataTransmission.tvGuideDataTransmissionTip.text = String.format(
                    getString(R.string.data_transmission_tip),
                    getString(R.string.time)
                )
            }
            20 -> {
                binding.chartDataTransmission.tvGuideSportNumTip.visibility = View.INVISIBLE
                binding.chartDataTransmission.tvGuideDataTransmissionTip.text = String.format(
                    getString(R.string.data_transmission_tip),
                    getString(R.string.weather)
                )
            }
            30 -> {
                binding.chartDataTransmission.tvGuideSportNumTip.visibility = View.INVISIBLE
                binding.chartDataTransmission.tvGuideDataTransmissionTip.text = String.format(
                    getString(R.string.data_transmission_tip),
                    getString(R.string.user_info)
                )
            }
            // At 40 the sport count line keeps its visibility, so the count from
            // dataTransmissionTip2 can stay on screen while activity data transfers.
            40 -> {
                binding.chartDataTransmission.tvGuideDataTransmissionTip.text = String.format(
                    getString(R.string.data_transmission_tip),
                    getString(R.string.activity_data)
                )
            }
            55 -> {
                binding.chartDataTransmission.tvGuideSportNumTip.text = ""
                binding.chartDataTransmission.tvGuideSportNumTip.visibility = View.INVISIBLE
                binding.chartDataTransmission.tvGuideDataTransmissionTip.text = String.format(
                    getString(R.string.data_transmission_tip),
                    getString(R.string.daily_monitoring_info)
                )
            }
            60 -> {
                binding.chartDataTransmission.tvGuideSportNumTip.text = ""
                binding.chartDataTransmission.tvGuideSportNumTip.visibility = View.INVISIBLE
                binding.chartDataTransmission.tvGuideDataTransmissionTip.text = String.format(
                    getString(R.string.data_transmission_tip),
                    getString(R.string.sleep_info)
                )
            }
            65 -> {
                binding.chartDataTransmission.tvGuideSportNumTip.text = ""
                binding.chartDataTransmission.tvGuideSportNumTip.visibility = View.INVISIBLE
                binding.chartDataTransmission.tvGuideDataTransmissionTip.text = String.format(
                    getString(R.string.data_transmission_tip),
                    getString(R.string.ecg_data)
                )
            }
            // At 70 the count line keeps its visibility as well, so the GNSS percentage from
            // dataTransmissionTip3 stays shown.
            70 -> {
                binding.chartDataTransmission.tvGuideSportNumTip.text = ""
                binding.chartDataTransmission.tvGuideDataTransmissionTip.text = String.format(
                    getString(R.string.data_transmission_tip),
                    getString(R.string.gnss_data)
                )
            }
            80 -> {
                binding.chartDataTransmission.tvGuideSportNumTip.text = ""
                binding.chartDataTransmission.tvGuideSportNumTip.visibility = View.INVISIBLE
                binding.chartDataTransmission.tvGuideDataTransmissionTip.text = String.format(
                    getString(R.string.data_transmission_tip),
                    getString(R.string.other_data)
                )
            }
            // At 100 the count line is hidden and the success text replaces the step text.
            100 -> {
                binding.chartDataTransmission.tvGuideSportNumTip.text = ""
                binding.chartDataTransmission.tvGuideSportNumTip.visibility = View.INVISIBLE
                binding.chartDataTransmission.tvGuideDataTransmissionTip.text = String.format(
                    getString(R.string.data_transmission_success)
                )
            }
            else -> {
            }
        }
    }

    /**
     * Shows the sport record count as second over first; for Pair(10, 3) the line reads "3/10".
     */
    @KSubscriber(tag = EventMessage.EVENT_WATCH_SYNC_SPORT_NUM)
    private fun dataTransmissionTip2(process: Pair<Int, Int>) {
        binding.chartDataTransmission.tvGuideSportNumTip.visibility = View.VISIBLE
        binding.chartDataTransmission.tvGuideSportNumTip.text =
            String.format("%d/%d", process.second, process.first)
    }

    /**
     * Pushes the bar into the 70 to 80 band of the GNSS step: 45.5 gives 70 + (4.55).toInt() = 74,
     * and 100 gives 80. The label shows two decimals, so 45.5 prints as "45.50%".
     */
    @KSubscriber(tag = EventMessage.EVENT_WATCH_SYNC_GNSS_PER)
    private fun dataTransmissionTip3(process: Double) {
        ecgPro = process
        binding.chartDataTransmission.progressGuideDataTransmission.progress = 70 + (ecgPro * 0.1).toInt()
        binding.chartDataTransmission.tvGuideSportNumTip.visibility = View.VISIBLE
        binding.chartDataTransmission.tvGuideSportNumTip.text = String.format("%1\$.2f%%", process)
    }

    /**
     * Wires the four system-permission actions and the finish button. None of the actions has to
     * be used first: the finish button always moves on.
     */
    private fun systemPermissionSetting() {
        binding.chartSystemPermission.tvLaunchManagerSet.setOnClickListener {
            gotoLaunchManager()
        }
        binding.chartSystemPermission.tvBatteryOptimizationSet.setOnClickListener {
            // When the app is not yet exempt from battery optimisation, it asks the system to
            // exempt it. If that screen cannot be opened, the general settings open instead. An
            // app that is already exempt just gets a toast.
            val powerManager = getSystemService(POWER_SERVICE) as PowerManager
            val hasIgnored: Boolean = powerManager.isIgnoringBatteryOptimizations(packageName)
            if (!hasIgnored) {
                try {
                    val intent = Intent()
                    intent.action = Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
                    intent.data = Uri.parse("package:$packageName")
                    startActivity(intent)
                } catch (e: Exception) {
                    Log.e(TAG, e.message.toString())
                    startActivity(Intent(Settings.ACTION_SETTINGS).also {
                        this.intent = it
                    })
                }
            } else {
                showToast(getString(R.string.opened))
            }
        }

        // Opens the keep-alive guide web page with the token, night-mode state and language as
        // query parameters. The message page's help link builds the same URL.
        binding.chartSystemPermission.tvKeepAliveSet.setOnClickListener {
            val language: String = Locale.getDefault().language
            val theme =
                App.application.isNightModeActive(BleDeviceManager.context)
            val url: String = CommonConst.URL_KEEP_ALIVE
            val params =
                mapOf(
                    "token" to GlobalObject.userInfo?.token,
                    "theme" to theme,
                    "lang" to language
                )
            val awesomeUrl: String = URLUtils.buildUrlWithParams(url, params)
            ARouter.getInstance()
                .build("/app/activity/privacy_policy")
                .withString("PARAM_URL", awesomeUrl)
                .navigation()
        }
        binding.chartSystemPermission.tvLocationSet.setOnClickListener {
            // 去系统中开启定位权限
            com.velretra.beidou.watch.helper.PermissionUtils.openSetting()
        }
        // Runs the model check in an IO coroutine through launchIO.
        binding.chartSystemPermission.btnSystemPermissionSettingFinish.setOnClickListener {
            launchIO(finishSystemPermissionSettingTask(this))
        }
    }


    /**
     * 自启动
     */
    fun gotoLaunchManager() {
        // Opens a manufacturer-specific autostart settings screen when Build.MANUFACTURER exactly
        // matches one of six known strings; the comparison is case-sensitive. Any other
        // manufacturer gets this app's details screen.
        val manufacturer = Build.MANUFACTURER
        val launchIntent = Intent()
        var component: ComponentName? = null
        try {
            // NEW_TASK is set on every variant, including the app-details fallback.
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            if ("Xiaomi" == manufacturer) {
                component = ComponentName(
                    "com.miui.securitycenter",
                    "com.miui.permcenter.autostart.AutoStartManagementActivity"
                )
            } else if ("Letv" == manufacturer) {
                // This branch sets only an action. component stays null, so setComponent below
                // leaves the intent to resolve by its action.
                launchIntent.setAction("com.letv.android.permissionautoboot");
            } else if ("samsung" == manufacturer) {
                component = ComponentName.unflattenFromString(
                    "com.samsung.android.sm/.app.dashboard.SmartManagerDashBoardActivity"
                )
            } else if ("HUAWEI" == manufacturer) {
                component = ComponentName.unflattenFromString(
                    "com.huawei.systemmanager/com.huawei.systemmanager.mainscreen.MainScreenActivity"
                )
            } else if ("vivo" == manufacturer) {
                component = ComponentName.unflattenFromString(
                    "com.vivo.permissionmanager/.activity.BgStartUpManagerActivity"
                )
            } else if ("Meizu" == manufacturer) {
                component = ComponentName.unflattenFromString(
                    "com.meizu.safe/.permission.SmartBGActivity"
                )
            } else {
                // Fallback: the system app-details screen for this package.
                launchIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                launchIntent.setData(Uri.fromParts("package", packageName, null))
            }
            launchIntent.setComponent(component)
            startActivity(launchIntent)
        } catch (e: Exception) {
            Log.e(TAG, "自启动异常:" + e.message)
            // If the chosen screen cannot be started, the general settings open instead and a
            // toast is shown.
            startActivity(Intent(Settings.ACTION_SETTINGS))
            showToast(getString(R.string.jump_tip))
        }
    }


    /**
     * Passes every permission result to MessageSettingUtils after the framework call, including
     * request code 3 from answerPhoneCallWithPermissionCheck.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        MessageSettingUtils.onRequestPermissionsResult(this, requestCode, grantResults)
    }


    /**
     * Sets up the message page. It restores each switch from its stored flag, then wires listeners
     * that check permissions before a notification type is enabled and store the new state. It
     * also hides rows depending on the model.
     */
    private fun msgSetting() {
        // Shows the notification-access dialog with a generic title as soon as the page opens if
        // access is missing. The returned value is ignored here.
        checkNotificationPermission(null, binding.chartMsg.constraintWechat.id)
        // Set before this method attaches the listeners below.
        binding.chartMsg.switchPhone?.isChecked = SharedPreferenceUtils.getBoolean(this, "KEY_NOTIFY_CALL", false)
        binding.chartMsg.switchMessage?.isChecked= SharedPreferenceUtils.getBoolean(this, "KEY_NOTIFY_MESSAGE", false)
        binding.chartMsg.switchQq?.isChecked = SharedPreferenceUtils.getBoolean(this, "KEY_NOTIFY_QQ",  false)
        binding.chartMsg.switchWechat?.isChecked = SharedPreferenceUtils.getBoolean(this, "KEY_NOTIFY_WECHAT" , false)
        binding.chartMsg.switchDing?.isChecked = SharedPreferenceUtils.getBoolean(this, "KEY_NOTIFY_DING",  false)
        binding.chartMsg.switchWeibo?.isChecked = SharedPreferenceUtils.getBoolean(this, "KEY_NOTIFY_WEIBO", false)
        binding.chartMsg.switchTiktok?.isChecked = SharedPreferenceUtils.getBoolean(this, "KEY_NOTIFY_TIKTOK", false)
        // Opens the same keep-alive guide page as the system-permission page, with the token,
        // theme and language.
        binding.chartMsg.tvMsgSet.setOnClickListener {
            val languageCode = java.util.Locale.getDefault().language
            val isKeepOpen =  App.application.isNightModeActive(BleDeviceManager.context)
            val map = mapOf(
                "token" to (GlobalObject.getUserInfo()?.token ?: null),
                "theme" to isKeepOpen,
                "lang" to languageCode.toString(),
            )
            val url= URLUtils.buildUrlWithParams(CommonConst.URL_KEEP_ALIVE, map)
            ARouter.getInstance().build("/app/activity/privacy_policy")
                .withString("PARAM_URL", url)
                .navigation()
        }
        // Turning the switch on needs the phone state, call log and contacts permissions, and then
        // the answer-call permission. If a group is missing, the switch turns back off and that
        // group is requested. Turning it off re-runs this listener with false, which posts the
        // close message and stores false. Only when everything is granted does it start the notify
        // services and store true.
        binding.chartMsg.switchPhone.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                if (!PermissionUtils.hasSelfPermissions(this, "android.permission.READ_PHONE_STATE",
                        "android.permission.READ_CALL_LOG", "android.permission.READ_CONTACTS")) {
                    buttonView.isChecked = false
                    MessageSettingUtils.readPhoneStateAllowWithPermissionCheck(this)
                    return@setOnCheckedChangeListener
                }
                if (!PermissionUtils.hasSelfPermissions(this, "android.permission.ANSWER_PHONE_CALLS")) {
                    buttonView.isChecked = false
                    answerPhoneCallWithPermissionCheck()
                    return@setOnCheckedChangeListener
                }

                startNotify()
                SharedPreferenceUtils.putBoolean(this, "KEY_NOTIFY_CALL", true )
                return@setOnCheckedChangeListener

            }
            KMessageCenter.buildMessage().setTag(EventMessage.EVENT_MSG_NOTIFY_CLOSE_PHONE).setData(Object()).post()
            SharedPreferenceUtils.putBoolean(this, "KEY_NOTIFY_CALL", false)
        }
        // A missing READ_SMS turns the switch back off and shows a confirm dialog handled by
        // MsgSettingButtonListener. That off state re-enters this listener and is stored.
        // Otherwise the notify services start and the new state is posted and stored.
        binding.chartMsg.switchMessage.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                if (!PermissionUtils.hasSelfPermissions(this, android.Manifest.permission.READ_SMS)) {
                    buttonView.isChecked=false
                    val title = resources.getString(R.string.permission_reminder)
                    var message =
                        getString(R.string.sms_permisiion_request_tip)
                    message = String.format(
                        message,
                        getString(R.string.message_notify_of_msg)
                    )
                    val cancelTxt = resources.getString(R.string.set_later)
                    val confirmTxt = resources.getString(R.string.set_now)
                    KDialogHelper.showConfirmDialog(
                        this,
                        title,
                        message,
                        cancelTxt,
                        confirmTxt, MsgSettingButtonListener(this)
                    )
                    return@setOnCheckedChangeListener
                }
                startNotify()
            }
            // Posted both when the switch goes on and when it goes off, with isChecked as the
            // data.
            KMessageCenter.buildMessage().setTag(EventMessage.EVENT_MSG_NOTIFY_CLOSE_SMS).setData(isChecked).post()
            SharedPreferenceUtils.putBoolean(this, "KEY_NOTIFY_MESSAGE", isChecked)

        }

        // This switch and the next four app switches share one pattern. Enabling one needs
        // notification listener access. Without it, the tip dialog opens with this row's id, so
        // the switch can be checked once access is granted, and the switch drops back to off. The
        // service flag and the stored key follow the final state.
        binding.chartMsg.switchQq.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                if (!checkNotificationPermission(
                        getString(
                            R.string.message_notify_of_qq
                        ),
                        binding.chartMsg.constraintQq.id
                    )
                ) {
                    buttonView.isChecked=false
                    return@setOnCheckedChangeListener
                }
            }
            NotifyListenerService.setQqNotifyEnable(isChecked)
            SharedPreferenceUtils.putBoolean(this, "KEY_NOTIFY_QQ", isChecked)
        }
        binding.chartMsg.switchWechat.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                if (!checkNotificationPermission(
                        getString(
                            R.string.message_notify_of_wechat
                        ),
                        binding.chartMsg.constraintWechat.id
                    )
                ) {
                    buttonView.isChecked=false
                    return@setOnCheckedChangeListener
                }
            }
            NotifyListenerService.setWechatNotifyEnable(isChecked)
            SharedPreferenceUtils.putBoolean(this, "KEY_NOTIFY_WECHAT", isChecked)
        }

        binding.chartMsg.switchDing.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                if (!checkNotificationPermission(
                        getString(
                            R.string.message_notify_of_ding
                        ),
                        binding.chartMsg.constraintDing.id
                    )
                ) {
                    buttonView.isChecked=false
                    return@setOnCheckedChangeListener
                }
            }
            NotifyListenerService.setDingNotifyEnable(isChecked)
            SharedPreferenceUtils.putBoolean(this, "KEY_NOTIFY_DING", isChecked)
        }

        binding.chartMsg.switchWeibo.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                if (!checkNotificationPermission(
                        getString(
                            R.string.message_notify_of_weibo
                        ),
                        binding.chartMsg.constraintWeibo.id
                    )
                ) {
                    buttonView.isChecked=false
                    return@setOnCheckedChangeListener
                }
            }
            NotifyListenerService.setWeiboNotifyEnable(isChecked)
            SharedPreferenceUtils.putBoolean(this, "KEY_NOTIFY_WEIBO", isChecked)
        }

        binding.chartMsg.switchTiktok.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                if (!checkNotificationPermission(
                        getString(
                            R.string.message_notify_of_tiktok
                        ),
                        binding.chartMsg.constraintTiktok.id
                    )
                ) {
                    buttonView.isChecked=false
                    return@setOnCheckedChangeListener
                }
            }
            NotifyListenerService.setTiktokNotifyEnable(isChecked)
            SharedPreferenceUtils.putBoolean(this, "KEY_NOTIFY_TIKTOK", isChecked)
        }

        // The row for other apps opens its own settings screen only when notification access is
        // present; otherwise just the tip dialog appears.
        binding.chartMsg.constraintElse.setOnClickListener {
            if (!checkNotificationPermission(
                    getString(
                        R.string.message_notify_of_else
                    ),
                    binding.chartMsg.constraintElse.id
                )
            ) {
                return@setOnClickListener
            }
            ARouter.getInstance().build("/app/activity/watch_other_msg_setting")
                .navigation()
        }
        // TA806 and TA900 watches hide the extra app rows
        if (bondDevice.name.contains("TA806") || bondDevice.name.contains("TA900")) {
            binding.chartMsg.constraintDing.visibility = View.GONE
            binding.chartMsg.constraintWeibo.visibility = View.GONE
            binding.chartMsg.constraintTiktok.visibility = View.GONE
            binding.chartMsg.constraintElse.visibility = View.GONE
        }
        // These watches hide the phone row and ask for the call permissions right away
        else if (bondDevice.name.contains("TA700") || bondDevice.name.contains("TA3000")|| bondDevice.name.contains("TA3700")){
            binding.chartMsg.constraintPhone.visibility = View.GONE
            if (!PermissionUtils.hasSelfPermissions(this, "android.permission.READ_PHONE_STATE",
                    "android.permission.READ_CALL_LOG", "android.permission.READ_CONTACTS")) {
                MessageSettingUtils.readPhoneStateAllowWithPermissionCheck(this)
                // The answer-call check runs only when the first group is already granted, so one
                // visit to the page requests at most one group.
                return
            }
            if (!PermissionUtils.hasSelfPermissions(this, "android.permission.ANSWER_PHONE_CALLS")) {
                answerPhoneCallWithPermissionCheck()
                return
            }
        }
    }

    /**
     * Turning the switch on re-runs its listener, which checks both permission groups again before
     * enabling phone notifications.
     */
    fun readPhoneStateAllow() {
        binding.chartMsg.switchPhone.isChecked = true
    }

    /**
     * Turning the switch off fires its listener, which posts the phone close message and stores
     * false.
     */
    fun onPhonePermissionDenied() {
        binding.chartMsg.switchPhone.isChecked = false
        showToast(getString(R.string.phone_permisiion_request_denied))

    }

    /**
     * Checks and requests ANSWER_PHONE_CALLS by hand. It does nothing when the permission is
     * already granted; otherwise it asks either after a rationale dialog or directly.
     */
    private fun answerPhoneCallWithPermissionCheck() {
        if (!PermissionUtils.hasSelfPermissions(
                this,
                *PERMISSION_ANSWERPHONECALLALLOW)
        ) {
            // When a rationale is due, the dialog is shown and button type 1 makes the request. Any
            // button type other than 1 shows the denial toast.
            if (PermissionUtils.shouldShowRequestPermissionRationale(
                    this,
                    *PERMISSION_ANSWERPHONECALLALLOW)
            ) {
                // The dialog opens on the application's current top activity, and the !! throws if
                // none is recorded.
                val topActivity = KApplication.kApplication.topActivity!!
                KDialogHelper.showConfirmDialog(
                    topActivity, getString(R.string.access_request),
                    getString(
                        R.string.phone_permisiion_request_tip,
                        getString(R.string.message_notify_of_call)
                    ),
                    listener = object : OnDialogButtonClickListener {
                        override fun onClick(dialog: Dialog, type: Int, param: String) {
                            if (type != 1) {
                                showToast(getString(R.string.phone_permisiion_request_denied))
                            } else {
                                ActivityCompat.requestPermissions(
                                    this@GuideActivity,
                                    PERMISSION_ANSWERPHONECALLALLOW,
                                    REQUEST_ANSWERPHONECALLALLOW)
                            }
                        }

                    })
            } else {
                // No rationale is due, so the system prompt appears straight away with request
                // code 3.
                ActivityCompat.requestPermissions(
                    this,
                    PERMISSION_ANSWERPHONECALLALLOW,
                    REQUEST_ANSWERPHONECALLALLOW)
            }
        }
    }

    /**
     * Returns true when notification listener access is already present. Otherwise it shows the
     * tip dialog and returns false so the caller can reset its switch. The dialog is titled with
     * the app type when one is given, uses a generic title when type is null, and is tagged with
     * the row id.
     */
    private fun checkNotificationPermission(type: String?, id: Int): Boolean {
        if (hasNotificationPermission()) {
            return true
        }
        val title = if (type == null) getString(R.string.permisiion_request_tip) else
            getString(
                R.string.notifiy_permisiion_request_tip,
                type
            )
        showTipDialog(title, id)
        return false
    }
    /**
     * Reads the secure setting that lists enabled notification listeners as colon-separated
     * flattened component names. It returns true when any entry belongs to this package; for
     * "a.b/.X:c.d/.Y" it compares against packages a.b and c.d.
     */
    private fun hasNotificationPermission(): Boolean {
        val settingVal =
            Settings.Secure.getString(KApplication.kApplication.contentResolver, "enabled_notification_listeners")
        // A missing setting counts as no listener enabled.
        settingVal ?: return false
        if (!TextUtils.isEmpty(settingVal)) {
            val vals = settingVal.split(":")
            vals.forEach {
                ComponentName.unflattenFromString(it)
                    ?.let { cn ->
                        if (TextUtils.equals(cn.packageName, packageName)) {
                            return true
                        }
                    }
            }
        }
        return false
    }

     /**
      * Opens the notification-access settings, then polls every 500 ms in an IO coroutine until
      * access is present and checks the switch for the row id on main. The coroutine belongs to
      * lifecycleScope, so it stops when the activity is destroyed and keeps polling until then.
      */
     fun requestNotificationListenerPermission(id: Int) {
         startActivity(Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"))
         // Poll until the user grants notification access
         lifecycleScope.launch(Dispatchers.IO) {
             while (!hasNotificationPermission()) {
                 delay(500)
             }
             withContext(Dispatchers.Main) {
                 setNotificationSwitchChecked(id)
             }

         }
    }
    /**
     * The dialog listener receives the row id and, for PermissionsDispatcher rationales, the
     * pending request.
     */
    private fun showTipDialog(content: String, id: Int, request: PermissionRequest? = null) {
        KDialogHelper.showConfirmDialog(
            this, getString(R.string.access_request), content,
            listener = TipDialogClickListener(id, request, this)
        )
    }

    /**
     * Starts the listener service with a named action that enables SMS and phone notifications,
     * and starts the music service alongside it.
     */
    private fun startNotify() {
        startService(Intent(this, NotifyListenerService::class.java).setAction("SERVICE_ACTION_ENABLE_SMS_PHONE_NOTIFY"))
        startService(Intent(this, MusicService::class.java))
    }


    //手机权限
    @OnPermissionDenied(Manifest.permission.READ_PHONE_STATE)
    fun onPhoneCallPermissionDenied() {
        // PermissionsDispatcher calls this when READ_PHONE_STATE is refused. The switch goes back
        // off and a toast is shown.
        binding.chartMsg.switchPhone.isChecked = false
        showToast(getString(R.string.phone_call_permissiion_request_denied))
    }

    /**
     * The generated WithPermissionCheck wrapper requests READ_PHONE_STATE and calls this only once
     * it is granted.
     */
    @NeedsPermission(Manifest.permission.READ_PHONE_STATE)
    fun readPhoneCallAllow() {
        binding.chartMsg.switchPhone.isChecked = true
    }

    @OnShowRationale(
        Manifest.permission.READ_PHONE_STATE
    )
    /**
     * The rationale for READ_PHONE_STATE reuses the tip dialog, passing the pending request so the
     * dialog can continue or cancel it.
     */
    fun showRationaleForPhone(request: PermissionRequest) {
        val tip =
            getString(R.string.phone_permisiion_request_tip, getString(R.string.message_notify_of_phone))
        showTipDialog(tip, binding.chartMsg.constraintPhone.id, request)
    }

    fun showRationaleForPhoneCall(request: PermissionRequest) {
        val tip =
            getString(R.string.phone_permisiion_request_tip, getString(R.string.message_notify_of_call))
        showTipDialog(tip, binding.chartMsg.constraintPhone.id, request)
    }

    //短信权限
    @OnPermissionDenied(Manifest.permission.READ_SMS)
    fun onSMSPermissionDenied() {
        // READ_SMS was refused, so the message switch returns to off.
        binding.chartMsg.switchMessage.isChecked = false
        showToast(getString(R.string.sms_permisiion_request_denied))
    }

    /**
     * Reached through the generated wrapper only after READ_SMS is granted.
     */
    @NeedsPermission(Manifest.permission.READ_SMS)
    fun readSMSAllow() {
        binding.chartMsg.switchMessage.isChecked = true
    }

    @OnShowRationale( Manifest.permission.READ_SMS)
    fun showRationaleForSMS(request: PermissionRequest) {
        val tip =
            getString(R.string.sms_permisiion_request_tip, getString(R.string.message_notify_of_msg))
        showTipDialog(tip, binding.chartMsg.constraintMessage.id, request)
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
    /**
     * The rationale dialog is posted on a new main-thread scope rather than on lifecycleScope.
     */
    fun showRationaleForLocation(request: PermissionRequest) {
        CoroutineScope(Dispatchers.Main).launch {
            showRationaleDialog(getString(R.string.permission_rationale_for_location), request)
        }
    }

    /**
     * The dialog cannot be dismissed without a choice, so the request always gets proceed or
     * cancel. A failure to show it is only logged.
     */
    private fun showRationaleDialog(message: String, request: PermissionRequest) {
        try {
            AlertDialog.Builder(this@GuideActivity)
                .setPositiveButton(getString(R.string.yes)) { _, _ -> request.proceed() }
                .setNegativeButton(getString(R.string.no)) { _, _ -> request.cancel() }
                .setCancelable(false).setMessage(message).show()
        } catch (e: Exception) {
            Log.e("MainActivity", "showRationaleDialog异常:$e")
        }


    }


    /**
     * Fills the classic sleep labels in an IO coroutine. When the user query returns result 1, the
     * stored weekday times are used, falling back to 21:00 and 08:00. Otherwise bedtime is the
     * next whole hour: 14:xx gives "15:00", 23:xx keeps the hour at "23:00", and 9:xx gives
     * "10:00".
     */
    private fun inflateSleepSettingUI() {
        launchIO {
            val userInfoData = userViewModel.query()
            if (userInfoData.result == 1) {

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
                if (curHourIndex in 0..22) curHourIndex += 1
                userSelectedSleepTime = "$curHourIndex:00"
                userSelectedWakeUpTime = "08:00"
            }
            // The labels and their click listeners are set on main once the times are known.
            launchMain {
                showSleepSettingTimes()

                sleepSetting()
            }
        }

    }

    /**
     * Both labels open the same picker, and selectType tells its listeners which label and field
     * to update.
     */
    private fun sleepSetting() {
        binding.chartSleepSetting.tvSleepSettingSleepTime.setOnClickListener {
            selectType = 1
            showNotifyTimePickerView()
        }
        binding.chartSleepSetting.tvSleepSettingWakeUpTime.setOnClickListener {
            selectType = 2
            showNotifyTimePickerView()
        }

    }

    //同步睡眠时间到服务器
    suspend fun uploadSleepSetting() {
        // Copies the chosen classic times onto the cached user info and syncs it. The sync is
        // called even when no user info is cached.
        val userInfo = userViewModel.getCurrentUserInfo()
        if (userInfo != null) {
            userInfo.weekdaysSleepTime = userSelectedSleepTime
            userInfo.weekdaysWakeUpTime = userSelectedWakeUpTime
        }
        userViewModel.syncUserInfo(userInfo)
    }


    //写入睡眠时间到手环
    suspend fun writeSleepSetting() {
        // Only hours are written to the watch and minutes are dropped. An unparsable hour falls
        // back to 20 for sleep and 8 for wake-up.
        val sleepData = SleepSettingData()
        sleepData.startTime = userSelectedSleepTime.substringBefore(":").toIntOrNull() ?: 20
        sleepData.endTime = userSelectedWakeUpTime.substringBefore(":").toIntOrNull() ?: 8
        // Sleep length in hours, wrapping past midnight. From 22:30 to 06:00 gives 6 + 24 - 22 =
        // 8, which is accepted. From 23:00 to 02:00 gives 3, which is under 4, so a toast appears
        // and the wizard stays on this page.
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

            try {
                //向手表同步睡眠时间
                if (bondDevice.name.contains("TA600") || bondDevice.name.contains("TA610")) {
                    if (BleDeviceManager.checkDeviceConnectState(bondDevice)) {
                        if (bondDevice.watchVersion.isGreaterThan(
                                "V1.0.3B4"
                            )
                        ) {
                            (bondDevice as Watch900).syncSleepSetting(sleepData)
                        }
                    }
                } else if (bondDevice.name.contains("TA2000")) {

                    if (BleDeviceManager.checkDeviceConnectState(bondDevice)) {
                        if (BleDeviceManager.checkDeviceConnectState(bondDevice)) {
                            if (bondDevice.watchVersion.isGreaterThan(
                                    "V1.0.5B1"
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


                // Moves to data transmission once the time range is accepted, whether or not the
                // write reached the watch.
                displayDataTransmissionPage()

            }
        }
    }


    /**
     * Built on the first call and reused. Scrolling writes the time straight into the active
     * label, and confirming stores it in the matching field and dismisses the picker. Because both
     * listeners read selectType when they fire, one picker serves both labels.
     */
    private fun showNotifyTimePickerView() {
        if (notifyTimePicker != null) {
            notifyTimePicker?.show()
        } else {
            val pickerOptions = PickerOptions(-1).apply {
                context = this@GuideActivity
                timeSelectChangeListener = OnTimeSelectChangeListener { date, time ->
                    if (selectType == 1) {
                        binding.chartSleepSetting.tvSleepSettingSleepTime.text = time
                    } else if (selectType == 2) {
                        binding.chartSleepSetting.tvSleepSettingWakeUpTime.text = time
                    }
                }
                timeSelectListener = OnTimeSelectListener { date, time, view ->
                    if (selectType == 1) {
                        this@GuideActivity.userSelectedSleepTime = time!!
                    } else if (selectType == 2) {
                        this@GuideActivity.userSelectedWakeUpTime = time!!
                    }
                    notifyTimePicker?.dismiss()
                }
            }
            notifyTimePicker = NotifyTimePickerView(pickerOptions)
            notifyTimePicker?.let {
                // The dialog container is pinned to the bottom at full width and lifted by the
                // navigation bar height.
                it.dialogContainerLayout?.let { rootLayout ->
                    val params = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        Gravity.BOTTOM
                    )
                    params.leftMargin = 0
                    params.rightMargin = 0
                    params.bottomMargin = AppUtils.getNavigationBarHeight(rootLayout.context)
                    rootLayout.layoutParams = params
                }
                // curHourIndex is applied only here, at creation; later openings do not reapply
                // it.
                it.setSelectedItem(curHourIndex)
                it.show()
            }
        }
    }

    /**
     * Wires the two 700-page sleep switches so that at most one stays on. Turning one on turns the
     * other off, which fires the other's listener. For example, turning regular on sets automatic
     * off, and automatic's off branch sees regular checked and shows the regular tip. When the
     * second switch goes off as well, the no-sleep tip appears.
     */
    fun changeSwitch() {
        // Posted to main because inflateSleepSetting700UI calls this from an IO coroutine.
        launchMain {
            //常规睡眠开关
            binding.chartSleepSetting700.switchRegularSleep.setOnCheckedChangeListener { buttonView, isChecked ->
                if (isChecked) {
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

    /**
     * Runs only for the 700 group and only when the watch is connected; otherwise the labels keep
     * their current text. It reads the sleep window stored on the watch first, then falls back to
     * the user info or the clock.
     */
    private fun inflateSleepSetting700UI() {
        if (bondDevice.name.contains("TA700") || bondDevice.name.contains("TA3000") || bondDevice.name.contains(
                "TA3700"
            )
        ) {
            if (BleDeviceManager.checkDeviceConnectState(bondDevice)) {
                launchIO {
                    try {
                        changeSwitch()
                        val sleepTime700 = (bondDevice as Watch2000).getSleepTime700()
                        if (sleepTime700 != null) {
                            // The watch reports minutes since midnight. startTime 1350 becomes
                            // "22:30" and endTime 450 becomes "07:30", each part padded to two
                            // digits.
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
                            launchMain {
                                binding.chartSleepSetting700.tvSleepSettingSleepTime700.text = startTime
                                binding.chartSleepSetting700.tvSleepSettingWakeUpTime700.text = endTime
                            }
                        } else {
                            // With no window on the watch, the stored weekday times are used, else
                            // 21:00 and 08:00. When the query fails, bedtime is the next whole
                            // hour as on the classic page, so 14:xx gives "15:00".
                            val userInfoResult = userViewModel.query()
                            if (userInfoResult.result == 1) {
                                userSelectedSleepTime700 = userInfoResult.info?.weekdaysSleepTime ?: "21:00"
                                userSelectedWakeUpTime700 = userInfoResult.info?.weekdaysWakeUpTime ?: "08:00"
                            } else {
                                // 当前小时
                                curHourIndex700 = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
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

    /**
     * Same label-to-picker wiring as sleepSetting, using selectType700.
     */
    private fun sleepSetting700() {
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
     * Like uploadSleepSetting, but with the 700-page times.
     */
    suspend fun uploadSleepSetting700() {
        val userInfo = userViewModel.getCurrentUserInfo()
        userInfo?.run {
            weekdaysSleepTime = userSelectedSleepTime700
            weekdaysWakeUpTime = userSelectedWakeUpTime700
        }
        userViewModel.syncUserInfo(userInfo)
    }


    /**
     * 写入睡眠设置至设备
     */
    suspend fun writeSleepSetting700() {
        // Converts both times to minutes since midnight, so "22:30" gives 22 × 60 + 30 = 1350. A
        // part that does not parse as a number falls back to 20.
        val sleepData700 = SleepSettingData700()
        //开始结束时间只需要到分钟即可
        val startTime = (userSelectedSleepTime700.substringBefore(":").toIntOrNull() ?: 20) * 60 + (userSelectedSleepTime700.substringAfter(":").toIntOrNull() ?: 20)
        val endTime = (userSelectedWakeUpTime700.substringBefore(":").toIntOrNull() ?: 20) * 60 + (userSelectedWakeUpTime700.substringAfter(":").toIntOrNull() ?: 20)
        sleepData700.apply {
            this.startTime = startTime
            this.endTime = endTime
            // The switch states are sent to the watch together with the times.
            this.timeSleepMode =  binding.chartSleepSetting700.switchRegularSleep.isChecked
            this.autoSleepMode =  binding.chartSleepSetting700.switchAutomaticSleep.isChecked
        }
        var longTime = 0

        // Whole hours of the window, wrapping past midnight. From 22:30 to 06:15 gives (375 + 1440
        // - 1350) / 60 = 465 / 60 = 7. Integer division drops the remainder, so 3 h 59 min counts
        // as 3.
        if (sleepData700.endTime < sleepData700.startTime) {
            // 如果结束时间早于开始时间，说明睡眠跨越了第二天
            // 计算逻辑：(结束 + 1440) - 开始
            longTime = (sleepData700.endTime + 24 * 60 - sleepData700.startTime) / 60
        } else {
            // 否则为正常的当天睡眠
            longTime = (sleepData700.endTime - sleepData700.startTime) / 60
        }
        // With regular sleep off, the length is not checked: the setting is written and the wizard
        // moves on. With it on, a window under 4 whole hours shows a toast and stays on the page.
        if (!sleepData700.timeSleepMode) {
            //同步睡眠设置信息
            try {
                // Written only for the 700 group and only when connected. Failures are logged and
                // the wizard still moves on.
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

        } else {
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

    /**
     * Same build-once picker as showNotifyTimePickerView, for the 700 page.
     */
    private fun showNotifyTimePicker700View() {
        notifyTimePicker700?.let {
            it.show()
            return
        }

        val pvCustomOptions = PickerOptions(-1).apply {
            // 设置上下文
            this.context = this@GuideActivity

            // 滚动时实时显示所选时间
            this.timeSelectChangeListener =
                OnTimeSelectChangeListener { date, time ->
                    when (selectType700) {
                        1 -> {
                            binding.chartSleepSetting700.tvSleepSettingSleepTime700.text = time
                        }

                        2 -> {
                            binding.chartSleepSetting700.tvSleepSettingWakeUpTime700.text = time
                        }
                    }

                }
            this.timeSelectListener = OnTimeSelectListener { date, time, view ->
                when(selectType700) {
                    1 -> userSelectedSleepTime700 = time!!
                    2 -> userSelectedWakeUpTime700 = time!!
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

        // Applied only right after creation, because the early return above skips it on later
        // openings.
        notifyTimePicker700?.setSelectedItem(curHourIndex700)
        notifyTimePicker700?.show()
    }

    /**
     * Disconnects and releases the device off the main thread, then dismisses the loading view on
     * main.
     */
    private fun disconnectDevice() {
        launchIO {
            bondDevice.disconnect()
            bondDevice.releaseResources()
            launchMain {
                disconnectFinished(this@GuideActivity)
            }
        }
    }


    /**
     * Shows the monthly sport record dialog only while a master device exists; failures are
     * logged.
     */
    @KSubscriber(tag = EventMessage.EVENT_SPORT_MONTH_DIALOG)
    fun onShowSportMonthDialog(userInfo: UserInfo){
        if (BoundDeviceManager.getMasterDevice() != null) {
            lifecycleScope.launch {
                try {
                    DialogManager.showSportRecordDialog(
                        this@GuideActivity,
                        userInfo.userAvatar,
                        userInfo.userName,
                        SportReportItemClickListener(this@GuideActivity),
                    )
                } catch (e: Exception) {
                    Log.e(TAG, "月报弹框出现异常:" + e.message)
                }
            }
        }

    }

    /**
     * While isBack is true, which lasts until the data-transmission page, the header back button
     * does nothing.
     */
    override fun onLeftBackPress() {
        if (isBack) return
        super.onLeftBackPress()
    }

    /**
     * The same block applies to the system back action.
     */
    override fun onBackPressed() {
        if (isBack) return
        super.onBackPressed()
    }

    /**
     * The report dialogs are dismissed before the activity goes away.
     */
    override fun onDestroy() {
        DialogManager.dismissAnnualDialog()
        DialogManager.dismissRecordDialog()
        super.onDestroy()
    }


    /**
     * Shows the annual report dialog only while a master device is set. This handler reads the
     * masterDevice property, where the monthly handler calls getMasterDevice.
     */
    @KSubscriber(tag = EventMessage.EVENT_ANNUAL_REPORT_DIALOG)
    fun onShowAnnualReportDialog(userInfo: UserInfo) {
        if (BoundDeviceManager.masterDevice != null) {
            lifecycleScope.launch {
                try {
                    DialogManager.showAnnualRecordDialog(
                        this@GuideActivity, AnnualReportItemClickListener(this@GuideActivity))
                } catch (e: Exception) {
                    Log.e(TAG, "年报弹框出现异常:" + e.message)
                }
            }
        }
    }

    /**
     * Both sleep buttons save to the server first and then write to the watch in the same IO
     * coroutine. So the server copy is updated even when the length check then rejects the times.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_guide_sleep_setting_finish -> {
                launchIO {
                    uploadSleepSetting()
                    writeSleepSetting()
                }
            }
            R.id.btn_guide_sleep_setting_next_700 -> {
                launchIO {
                    uploadSleepSetting700()
                    writeSleepSetting700()
                }
            }
        }
    }

    /**
     * The firmware prompt ends the wizard: the sync state is cleared and the details screen opens.
     */
    @KSubscriber(tag = EventMessage.EVENT_FIRMWARE_DIALOG)
    fun onShowFirmwareDialog(index: Int) {
        CoroutineScope(Dispatchers.IO + Job()).launch {
            bondDevice.apply {
                progress = 0
                isSyncing = false
            }
            gotoDeviceDetails()
        }
    }

    override fun initData() {}

    /**
     * Used by the No button: binds without changing the master, then goes to data transmission
     * unless the bind failed.
     */
    private suspend fun addWatchAndShowTransmission(){
        addWatchToListAndDatabase()
        if (bindFailed) return
        withMain {
            displayDataTransmissionPage()
        }
    }

    /**
     * Used by the Yes button. The previous master is saved before setDeviceAsMaster demotes it. If
     * the bind then fails, that device is flagged master again in memory and in the database.
     * Otherwise the system permission page follows.
     */
    private suspend fun setUpMasterWatch() {
        val oldMaster = BoundDeviceManager.masterDevice
        setDeviceAsMaster()
        addWatchToListAndDatabase()
        if (bindFailed) {
            if (oldMaster != null) {
                oldMaster.master = true
                BoundDeviceManager.masterDevice = oldMaster
                AppDatabase.bleDeviceDao.queryDeviceBy(oldMaster.name ?: "", oldMaster.address ?: "")?.let {
                    it.isMaster = true
                    AppDatabase.bleDeviceDao.update(it)
                }
            }
            return
        }
        withMain {
            displaySystemPermissionPage()
        }
    }

    /** 显示系统权限页面 */
    private fun showSystemPermissionPage() {
        displaySystemPermissionPage()
    }

    /**
     * Copies the classic times into the labels.
     */
    private fun showSleepSettingTimes() {
        binding.chartSleepSetting.tvSleepSettingSleepTime.text = userSelectedSleepTime
        binding.chartSleepSetting.tvSleepSettingWakeUpTime.text = userSelectedWakeUpTime
    }

    private fun showSleepSetting700Times() {
        binding.chartSleepSetting700.tvSleepSettingSleepTime700.text = userSelectedSleepTime
        binding.chartSleepSetting700.tvSleepSettingWakeUpTime700.text = userSelectedWakeUpTime
    }

    /**
     * Checks the switch for a row once notification access is granted. The checked switch's
     * listener then runs its access check, which now passes. Ids of other rows leave every switch
     * unchanged.
     */
    private fun setNotificationSwitchChecked(id: Int) {
        when (id) {
            R.id.constraint_qq -> {
                binding.chartMsg.switchQq.isChecked = true
            }

            R.id.constraint_wechat -> {
                binding.chartMsg.switchWechat.isChecked = true
            }

            R.id.constraint_ding -> {
                binding.chartMsg.switchDing.isChecked = true
            }

            R.id.constraint_weibo -> {
                binding.chartMsg.switchWeibo.isChecked = true
            }

            R.id.constraint_tiktok -> {
                binding.chartMsg.switchTiktok.isChecked = true
            }
        }
    }

    // The system-permission page is done: the model check picks the next page.
    private fun finishSystemPermissionSettingTask(activity: GuideActivity): suspend CoroutineScope.() -> Unit = {
        DeviceModelChecker(activity).check()
    }

    // After the message page, TA700 / TA3000 / TA3700 go on to their own sleep page.
    private suspend fun msgFinishTa700() {
        // Switches to main because msgFinishTa700 runs in an IO coroutine.
        withMain { displaySleepSettingPage700() }
    }

    /**
     * The caller has already launched this on main.
     */
    private fun msgFinishTa3000() {
        displaySleepSettingPage700()
    }

    // Opens the details of the bound device and closes the wizard.
    private fun gotoDeviceDetailsTask(deviceIndex: Int, activity: GuideActivity): suspend CoroutineScope.() -> Unit = {
        ARouter.getInstance().build("/app/activity/device_details")
            .withInt("PARAM_DEVICE_INDEX", deviceIndex)
            .navigation()
        activity.finish()
    }

    // A failed bind has disconnected the watch: the loading view goes away.
    private fun disconnectFinished(activity: GuideActivity) {
        // Dismisses the loading view once the device has been released after a failed bind.
        activity.dismissLoading()
    }
}
