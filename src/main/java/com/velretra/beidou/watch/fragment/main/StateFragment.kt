/*
 * Shows the home status screen as a card list and drives the full data sync between the phone and
 * the bound watch. A sync can start from initData, pull-to-refresh, a 4-hour timer, permission and
 * Bluetooth results, or bus events. startSyncAllData checks preconditions and runs DataInteraction
 * on an IO coroutine stored as the master device's syncJob. Every finished, failed or refused run
 * goes through endSync, which clears the device flags and posts EVENT_SYNC_ALL_DATA_FINISH.
 * isSyncing, isWriteFlash, progress and syncJob live on BoundDeviceManager.masterDevice, so each
 * entry point checks them before acting. refreshUI rebuilds the cards from two SharedPreferences
 * files and two DragInfo lists, and the data-change handlers call it after updating
 * homeBasicDataNew or heightValue.
 */
package com.velretra.beidou.watch.fragment.main

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.velretra.base.BaseFragment
import com.velretra.base.view.dialog.KDialogHelper
import com.velretra.base.view.dialog.OnDialogButtonClickListener
import com.velretra.beidou.watch.App
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.adapter.HomeStateAdapter
import com.velretra.beidou.watch.adapter.StateDetail
import com.velretra.beidou.watch.adapter.drag.DragInfo
import com.velretra.beidou.watch.adapter.drag.EditInfo
import com.velretra.beidou.watch.ble.BaseDeviceInfo
import com.velretra.beidou.watch.ble.BleDeviceManager
import com.velretra.beidou.watch.ble.BoundDeviceManager
import com.velretra.beidou.watch.ble.blemodel.DataInteraction
import com.velretra.beidou.watch.ble.blemodel.HomeBleModel
import com.velretra.beidou.watch.ble.cons.DeviceState
import com.velretra.beidou.watch.ble.devicemodule.Watch2000
import com.velretra.beidou.watch.ble.devicemodule.Watch900
import com.velretra.beidou.watch.ble.modelProtoBuf.TimeData2000
import com.velretra.beidou.watch.data.model.HomeBasicDataNew
import com.velretra.beidou.watch.data.model.water.WaterUploadInfo
import com.velretra.beidou.watch.data.repository.HomeDataRepository
import com.velretra.beidou.watch.database.AppDatabase
import com.velretra.beidou.watch.databinding.FragmentStateBinding
import com.velretra.beidou.watch.ecg.MeasureInfo
import com.velretra.beidou.watch.global.GlobalObject
import com.velretra.beidou.watch.helper.LogUtils
import com.velretra.beidou.watch.message.EventMessage
import com.velretra.beidou.watch.service.LocationService
import com.velretra.beidou.watch.viewmodel.AppViewModel
import com.velretra.beidou.watch.viewmodel.UpgradeViewModel
import com.velretra.beidou.watch.viewmodel.UserViewModel
import com.velretra.common.message.KMessageCenter
import com.velretra.common.message.KSubscriber
import com.velretra.common.utils.DateUtils
import com.velretra.common.utils.DeviceTools
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.listener.OnMultiListener
import java.lang.reflect.Type
import java.util.Calendar
import java.util.Date
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StateFragment : BaseFragment<FragmentStateBinding>(), View.OnClickListener {

    companion object {
        const val TAG = "StateFragment"
    }

    private lateinit var sportAbilityPrefs: SharedPreferences
    private lateinit var routineInspectionPrefs: SharedPreferences

    private lateinit var routineInspectionEditor: SharedPreferences.Editor
    private lateinit var sportAbilityEditor: SharedPreferences.Editor

    private var sendNum = 0

    private val REQUEST_BLUETOOTH_CONNECT = 1744170119

    /**
     * Each of the three view models is scoped to this fragment and built by a factory whose only
     * initializer calls the no-argument constructor.
     */
    private val upgradeViewModel: UpgradeViewModel by viewModels {
        InitializerViewModelFactoryBuilder().apply {
            addInitializer(UpgradeViewModel::class) {
                UpgradeViewModel()
            }
        }.build()
    }

    private val appViewModel: AppViewModel by viewModels {
        InitializerViewModelFactoryBuilder().apply {
            addInitializer(AppViewModel::class) {
                AppViewModel()
            }
        }.build()
    }

    private val userViewModel: UserViewModel by viewModels {
        InitializerViewModelFactoryBuilder().apply {
            addInitializer(UserViewModel::class) {
                UserViewModel()
            }
        }.build()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentStateBinding {
        return FragmentStateBinding.inflate(inflater, container, false)
    }

    /**
     * The context falls back to App.application when the fragment is not attached, so the prefs
     * and the layout manager can still be built. The call order matters. readSharedPreferences
     * must fill the card lists before refreshUI runs. The adapter must exist before
     * initWatchConnState or refreshUI touch it, because adapter is lateinit.
     */
    override fun initView() {
        super.initView()
        // Each prefs file is opened twice, once for reads and once for an editor. Both refer to
        // the same named file, so values put through the editor are seen by later reads.
        routineInspectionEditor = (context ?: App.application).getSharedPreferences("CARD_LIST1_NEW1", Context.MODE_PRIVATE).edit()
        routineInspectionPrefs = (context ?: App.application).getSharedPreferences("CARD_LIST1_NEW1", Context.MODE_PRIVATE)
        sportAbilityEditor = (context ?: App.application).getSharedPreferences("CARD_LIST2_NEW1", Context.MODE_PRIVATE).edit()
        sportAbilityPrefs = (context ?: App.application).getSharedPreferences("CARD_LIST2_NEW1", Context.MODE_PRIVATE)
        adapter = HomeStateAdapter()
        with(binding.stateRecyclerView) {
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            layoutManager = LinearLayoutManager(context ?: App.application)
            adapter = this@StateFragment.adapter
        }
        // Both views route to onClick, which tells them apart by reference identity.
        binding.boundTextView.setOnClickListener(this)
        binding.deviceImageView.setOnClickListener(this)
        readSharedPreferences()
        initSwipeRefreshLayout()
        initWatchConnState()
        showBoundDialog()
        refreshUI()
        binding.tipBleTextView.setOnClickListener {
            ARouter.getInstance().build("/app/activity/privacy_policy")
                .withString("PARAM_URL", "https://service.vendor.example/portal_web/view/article.html?id=4")
                .navigation()
        }
    }

    /**
     * startSyncAllData runs before the periodic timer is scheduled. Both observers use the
     * fragment itself as the lifecycle owner.
     */
    override fun initData() {
        super.initData()
        try {
            startSyncAllData()
            syncEveryThreeHours()
            // checkAppUpgrade is called at the start of every startSyncAllData, so this observer
            // can fire after each sync request. It opens the upgrade screen only when the server
            // versionCode is strictly greater: server 120 against installed 118 navigates, 118
            // against 118 does not.
            upgradeViewModel.serverResultAppInfo.observe(this) {
                if (it.isSuccess) {
                    it.info?.let { serverApp ->
                        if (serverApp.versionCode > DeviceTools.getVersionCode(requireContext())) {
                            ARouter.getInstance().build("/app/activity/upgrade/app_upgrade").navigation()
                        }
                    }
                }
            }

            appViewModel.uploadWaterSuccess.observe(this) {

                if (it) {
                    // A full sync runs again on an IO thread.
                    CoroutineScope(Dispatchers.IO).launch {
                        startSyncAllData()
                    }
                }
            }
        } catch (e: Exception) {
            // A failure in any setup step is only logged, and the steps after it are skipped.
            Log.e(TAG, "initData异常:$e")
        }

    }

    /**
     * Reuses the master device's syncTimer when the property picked one up at construction;
     * otherwise it makes a new Timer. The task first runs 3600000 × 4 = 14,400,000 ms (4 hours)
     * after scheduling, then every 4 hours on the timer's own thread.
     */
    private fun syncEveryThreeHours() {
        try {

            if (backstageTimer == null) {
                backstageTimer = Timer()
            }
            backstageTimer!!.schedule(object : TimerTask() {
                override fun run() {
                    val hour = this@StateFragment.hour
                    // A sync starts only when the local hour is 8 or later (08:00 to 23:59) and
                    // the master device is READYSEND, not syncing and not writing flash. With a
                    // null master device each ?. comparison is false, so nothing runs.
                    if (hour >= 8 && BoundDeviceManager.masterDevice?.state == DeviceState.READYSEND && BoundDeviceManager.masterDevice?.isSyncing == false && BoundDeviceManager.masterDevice?.isWriteFlash == false) {

                        this@StateFragment.startSyncAllData()

                    }
                }
            }, 3600000L * 4, 3600000L * 4)

        } catch (e: Exception) {
            Log.e(TAG, "每4h更新异常:$e")
        }

    }

    /**
     * The dialog appears only when no device is bound, and it is posted to the main thread.
     */
    private fun showBoundDialog() {
        if (BoundDeviceManager.boundDeviceList.isEmpty()) {
            CoroutineScope(Dispatchers.Main).launch {
                KDialogHelper.showConfirmDialog(context ?: App.application, getString(R.string.bind_device), getString(R.string.bind_device_ask),
                    getString(R.string.no),
                    getString(R.string.yes),
                    StateFragmentShowBoundDialogListener()
                )
            }
        }
    }

    /**
     * Reads the hour of day, 0 to 23, from a Calendar in the default time zone. For example, 07:59
     * gives 7 and 08:00 gives 8.
     */
    private val hour: Int
        get() {
            val c = Calendar.getInstance()
            c.timeInMillis = System.currentTimeMillis()
            return c[Calendar.HOUR_OF_DAY]
        }

    /**
     * Acts only while the app is in the foreground and the master device is READYSEND and neither
     * syncing nor writing flash. If syncTime is null, nothing happens.
     */
    @KSubscriber(tag = EventMessage.EVENT_FOREGROUND_SYNC)
    private fun requestSync(data: Boolean) {
        if (GlobalObject.isAppForeground) {
            if (BoundDeviceManager.masterDevice?.state == DeviceState.READYSEND) {

                if (BoundDeviceManager.masterDevice?.isSyncing == true || BoundDeviceManager.masterDevice?.isWriteFlash == true) {
                    return
                }
                if (BoundDeviceManager.masterDevice?.syncTime != null) {
                    val time: Long? = BoundDeviceManager.masterDevice?.syncTime?.toLong()
                    val currentTime = System.currentTimeMillis()

                    Log.d(TAG, "lastSyncTime:$time,currentTime:$currentTime")
                    // syncTime is treated as epoch milliseconds because it is subtracted from
                    // System.currentTimeMillis(). The limit is 3600 × 1000 = 3,600,000 ms: a gap
                    // of 3,700,000 ms starts a sync, 3,500,000 does not.
                    if (time != null && currentTime - time > 3600 * 1000) {
                        LogUtils.e(TAG, "APP进入前台，且上次同步超过1小时，开始同步")
                        startSyncAllData()
                    }
                }
            }
        }
    }


    @KSubscriber(tag = EventMessage.EVENT_BLE_LOCATION)
    fun sendLocationToDevice(isApp: Int) {
        // Restarts LocationService by stopping it and then starting it on the main thread.
        // requireContext throws if the fragment is detached by the time the coroutine runs.
        CoroutineScope(Dispatchers.Main).launch {
            requireContext().stopService(Intent(requireContext(), LocationService::class.java))
            requireContext().startService(Intent(requireContext(), LocationService::class.java))
        }
    }


    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // If any permission in the BLE request is denied, the user is sent back through
        // checkBlePermission and the method stops. A sync starts only when every entry is granted.
        // An empty grantResults array skips the loop and also starts a sync.
        if (requestCode == BleDeviceManager.REQUEST_BLE_ALLOW) {
            for (i in grantResults.indices) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    BleDeviceManager.checkBlePermission(activity as Activity)
                    return
                }
            }
            startSyncAllData()
        }

    }


    /**
     * Hides the three upgrade red dots on the main thread. Separately, on an IO thread, it loads
     * the current user into GlobalObject.userInfo before choosing which views to apply. The two
     * coroutines are launched independently, so their relative order is not fixed.
     */
    private fun initWatchConnState() {
        try {
            CoroutineScope(Dispatchers.Main).launch {
                with(binding) {
                    ivFragmentDeviceFirmwareRedPoint.visibility = View.GONE
                    ivGnssRedPoint.visibility = View.GONE
                    ivResourceRedPoint.visibility = View.GONE
                }
            }
            CoroutineScope(Dispatchers.IO).launch {
                val userInfoDao = AppDatabase.getUserInfoDao()
                val currentUserInfo = userInfoDao.getCurrentUserInfo()
                GlobalObject.userInfo = currentUserInfo
                if (BoundDeviceManager.boundDeviceList.isNotEmpty()) {
                    // With bound devices, applyConnectionViews runs on the view lifecycle scope
                    // after 200 ms. If the view is already gone, viewLifecycleOwnerLiveData holds
                    // no value and nothing is launched. If the view is destroyed during the delay,
                    // the work is cancelled with the scope.
                    viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch {
                        delay(200)
                        applyConnectionViews()
                    }
                } else {
                    // With no bound device, applyBoundViews runs on the main thread. refreshUI
                    // then rebuilds the list with no master device, and the device image is dimmed
                    // to 0.6 alpha.
                    withContext(Dispatchers.Main) {
                        applyBoundViews()
                        refreshUI()
                        binding.deviceImageView.alpha = 0.6f
                    }
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "initWatchConnState异常:$e")
        }

    }

    /**
     * Picks the device icon from substrings of the master device name, tested in order, so the
     * first matching branch wins. For TA900 and TA2000 names the model field then swaps in a
     * variant, and an unlisted model keeps the branch's generic icon. The icon change is posted to
     * the view lifecycle scope, while the alpha below is set at once.
     */
    fun setWatchIcon() {
        viewLifecycleOwner.lifecycleScope.launch {
            if (BoundDeviceManager.masterDevice?.name?.contains("TA806") == true) {
                binding.deviceImageView.setImageResource(R.mipmap.icon_syntime1_small)
            } else if (BoundDeviceManager.masterDevice?.name?.contains("TA900") == true) {
                binding.deviceImageView.setImageResource(R.mipmap.icon_syntime2_small)

                when (BoundDeviceManager.masterDevice?.model) {
                    "TA900" -> {
                        binding.deviceImageView.setImageResource(R.mipmap.icon_syntime2_small)
                    }

                    "TA903" -> {
                        binding.deviceImageView.setImageResource(R.mipmap.icon_syntime2_small_white)

                    }

                    "TA907" -> {
                        binding.deviceImageView.setImageResource(R.mipmap.icon_syntime2_small_jl)

                    }
                }
            } else if (!BoundDeviceManager.isExitWatch() && BoundDeviceManager.ecg902Device != null) {
                binding.deviceImageView.setImageResource(R.mipmap.icon_ecg_small)
            } else if (BoundDeviceManager.masterDevice?.name?.contains("TA600") == true) {
                binding.deviceImageView.setImageResource(R.mipmap.icon_astrolink_small)
            } else if (BoundDeviceManager.masterDevice?.name?.contains("TA610") == true) {
                binding.deviceImageView.setImageResource(R.mipmap.icon_astrolink2_small)
            } else if (BoundDeviceManager.masterDevice?.name?.contains("TA2000") == true) {
                binding.deviceImageView.setImageResource(R.mipmap.icon_syntime3_small)

                when (BoundDeviceManager.masterDevice?.model) {
                    "TA2000" -> {
                        binding.deviceImageView.setImageResource(R.mipmap.icon_syntime3_small)
                    }

                    "TA2003" -> {
                        binding.deviceImageView.setImageResource(R.mipmap.icon_syntime3_small_white)
                    }
                }
            } else if (BoundDeviceManager.masterDevice?.name?.contains("TA700S") == true) {
                binding.deviceImageView.setImageResource(R.mipmap.icon_astrolink_s_small)
            } else if (BoundDeviceManager.masterDevice?.name?.contains("TA700G") == true) {
                binding.deviceImageView.setImageResource(R.mipmap.icon_astrolink_g_small)
            } else if (BoundDeviceManager.masterDevice?.name?.contains("TA3000") == true) {
                binding.deviceImageView.setImageResource(R.mipmap.icon_syntime5_small)
            } else if (BoundDeviceManager.masterDevice?.name?.contains("TA3700") == true) {
                binding.deviceImageView.setImageResource(R.mipmap.icon_astrolink_s_small)
            } else {
                // Any other name, and a null master device with no ECG match, gets this icon.
                binding.deviceImageView.setImageResource(R.mipmap.icon_syntime5_small)
            }
        }

        // Only DISCONNECTED and DISCONNECTING dim the icon to 0.6. Every other state, and a null
        // master device, gives full alpha 1.
        if (BoundDeviceManager.masterDevice?.state == DeviceState.DISCONNECTED || BoundDeviceManager.masterDevice?.state == DeviceState.DISCONNECTING) {
            binding.deviceImageView.alpha = 0.6f
        } else {
            binding.deviceImageView.alpha = 1f
        }
    }

    /**
     * Set by initSwipeRefreshLayout and used by endSync and onBleOff to stop the refresh spinner.
     * It stays null until initView has run.
     */
    var refreshLayout: SmartRefreshLayout? = null

    private fun initSwipeRefreshLayout() {
        val swipeRefreshLayout = binding.swipeRefreshLayout
        refreshLayout = swipeRefreshLayout
        // Only onRefresh does work; the other OnMultiListener callbacks are empty bodies the
        // interface requires.
        swipeRefreshLayout?.setOnMultiListener(object : OnMultiListener {
            // Every pull starts a sync first. If checkDeviceConnectState returns true, the spinner
            // stops, fireVibrate runs and the method returns. Otherwise the spinner stops and,
            // when a master device exists, the reconnect timer starts with 2.
            override fun onRefresh(refreshLayout: RefreshLayout) {
                LogUtils.e(TAG, "手动下拉，开始同步")
                startSyncAllData()
                if (BleDeviceManager.checkDeviceConnectState(BoundDeviceManager.masterDevice, false)) {
                    refreshLayout.finishRefresh()
                    fireVibrate()
                    return
                }
                refreshLayout.finishRefresh()
                if (BoundDeviceManager.masterDevice != null) {
                    BleDeviceManager.startReconnectTimer(2)
                }
            }

            override fun onFooterFinish(footer: RefreshFooter?, success: Boolean) {}

            override fun onFooterMoving(footer: RefreshFooter?, isDragging: Boolean, percent: Float, offset: Int, footerHeight: Int, maxDragHeight: Int) {}

            override fun onFooterReleased(footer: RefreshFooter?, footerHeight: Int, maxDragHeight: Int) {}

            override fun onFooterStartAnimator(footer: RefreshFooter?, footerHeight: Int, maxDragHeight: Int) {}

            override fun onHeaderFinish(header: RefreshHeader?, success: Boolean) {}

            override fun onHeaderMoving(header: RefreshHeader?, isDragging: Boolean, percent: Float, offset: Int, headerHeight: Int, maxDragHeight: Int) {}

            override fun onHeaderReleased(header: RefreshHeader?, headerHeight: Int, maxDragHeight: Int) {}

            override fun onHeaderStartAnimator(header: RefreshHeader?, headerHeight: Int, maxDragHeight: Int) {}

            override fun onLoadMore(refreshLayout: RefreshLayout) {}

            override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {}
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other result for this request does nothing.
        if (requestCode == BleDeviceManager.ENABLE_BLE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // Shows the bluetooth_turned_on toast, then starts the sync that startSyncAllData
            // ended while Bluetooth was off.
            Toast.makeText(requireContext(), getString(R.string.bluetooth_turned_on), Toast.LENGTH_SHORT).show()
            startSyncAllData()
        }
    }

    /**
     * The device image opens device details with the index of the master device. Without a master,
     * it uses the ECG device's index when isExitWatch() is false; with neither device, index 0 is
     * sent. The bind text opens device search.
     */
    override fun onClick(v: View) {
        if (v === binding.deviceImageView) {
            var index = 0
            if (BoundDeviceManager.masterDevice != null) {
                index = BoundDeviceManager.getDeviceIndex(BoundDeviceManager.masterDevice)
            } else if (!BoundDeviceManager.isExitWatch() && BoundDeviceManager.ecg902Device != null) {
                index = BoundDeviceManager.getDeviceIndex(BoundDeviceManager.ecg902Device)
            }

            ARouter.getInstance().build("/app/activity/device_details")
                .withInt("PARAM_DEVICE_INDEX", index)
                .navigation()
        } else if (v === binding.boundTextView) {
            ARouter.getInstance()
                .build("/app/activity/search_device")
                .navigation()
        }
    }

    @KSubscriber(tag = EventMessage.EVENT_MSG_ECG_MEASURE_INFO)
    private fun displayEcgMeasureInfo(measureInfo: MeasureInfo?) {

        // The ECG timer card is shown only when an ECG device is bound and measureInfo reports a
        // measurement. Null info or no ECG device hides it. The click listener is set again on
        // every visible update.
        if (BoundDeviceManager.ecg902Device != null) {
            if (measureInfo != null && measureInfo.isMeasure()) {
                binding.cvEcgTip2.visibility = if (measureInfo.isMeasure()) View.VISIBLE else View.GONE
                val time = measureInfo.getTime()
                // getTime() is split into hours, minutes and seconds, each padded to two digits.
                // For 3725: 3725/3600 = 1, 3725%3600/60 = 2 and 3725%60 = 5, shown as 01:02:05.
                // Hours above 99 print with three digits.
                binding.tvEcgMeasureTime.text = "${String.format("%02d", time / 3600)}:${String.format("%02d", time % 3600 / 60)}:${String.format("%02d", time % 60)}"
                binding.cvEcgTip2.setOnClickListener {
                    ARouter.getInstance().build("/app/activity/ecg_info").navigation()
                }
            } else {
                binding.cvEcgTip2.visibility = View.GONE
            }
        } else {
            binding.cvEcgTip2.visibility = View.GONE
        }
    }


    /**
     * Asks ActivityManager for the single top task and returns true only when its top activity's
     * full class name is MainActivity. An empty task list gives false.
     */
    fun isCurrentagPe(context: Context): Boolean {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val runningTaskInfos = manager.getRunningTasks(1)
        if (runningTaskInfos.size > 0) {
            val cmpNameTemp = runningTaskInfos[0].topActivity
            if (cmpNameTemp!!.className == "com.velretra.beidou.watch.activity.base.MainActivity") {

                return true
            }
        }

        return false
    }

    /**
     * Returns true when any running process has this app's package name as its process name,
     * ignoring case, with IMPORTANCE_FOREGROUND. A null process list gives false.
     */
    private fun isRunningForeground(context: Context): Boolean {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val appProcesses = am.runningAppProcesses ?: return false
        val packageName = context.applicationInfo.packageName
        for (appProcess in appProcesses) {
            if (packageName.equals(appProcess.processName, ignoreCase = true) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true
            }
        }
        return false
    }

    override fun onResume() {
        super.onResume()
        // Marks the fragment as visible to the user each time it resumes.
        setUserVisibleHint(true)
    }

    override fun onPause() {

        super.onPause()
    }

    override fun onDestroyView() {
        Log.d(TAG, "onDestroyView")
        // Cancels the master device's sync job and the periodic timer before super.onDestroyView
        // and clears both references. A later initData therefore finds backstageTimer null and
        // creates a fresh Timer.
        if (BoundDeviceManager.masterDevice?.syncJob != null) {
            BoundDeviceManager.masterDevice?.syncJob?.cancel()
            BoundDeviceManager.masterDevice?.syncJob = null
        }
        backstageTimer?.cancel()
        backstageTimer = null
        super.onDestroyView()
    }

    /**
     * Starts as the master device's syncTimer if one exists when the fragment is constructed.
     * syncEveryThreeHours creates a Timer only when this is null.
     */
    var backstageTimer: Timer? = BoundDeviceManager.masterDevice?.syncTimer

    private lateinit var adapter: HomeStateAdapter


    /**
     * Passed to the adapter as newestHeight; it is 0 when no user height is known.
     */
    var heightValue = 0
    var homeBasicDataNew = HomeBasicDataNew()
    /**
     * The card sequence handed to the adapter. refreshUI either replaces it or clears and refills
     * it on each call.
     */
    private var newList: MutableList<StateDetail> = mutableListOf()


    /**
     * The shared end path for every sync, whether it finished, failed or was refused by a
     * precondition. Device progress and isSyncing are reset on the calling thread and the UI work
     * is posted to the main thread. The sync job is then cancelled and cleared, and
     * EVENT_SYNC_ALL_DATA_FINISH is posted with isError.
     */
    fun endSync(isError: Boolean = false) {
        LogUtils.d(TAG, "同步结束，isError=$isError")
        if (BoundDeviceManager.masterDevice != null) {
            BoundDeviceManager.masterDevice!!.progress = 0
        }

        if (BoundDeviceManager.masterDevice != null) {
            BoundDeviceManager.masterDevice!!.isSyncing = false
        }
        MainScope().launch {
            // Any error while hiding the progress bar or stopping the spinner is logged and
            // otherwise ignored.
            try {
                binding.syncProgressView.visibility = View.GONE
                refreshLayout?.finishRefresh()
            } catch (e: Exception) {
                LogUtils.e(TAG, "endSync error:$e")
            }
        }
        if (BoundDeviceManager.masterDevice?.syncJob != null) {
            BoundDeviceManager.masterDevice?.syncJob?.cancel()
            BoundDeviceManager.masterDevice?.syncJob = null
        }


        KMessageCenter.buildMessage()
            .setTag(EventMessage.EVENT_SYNC_ALL_DATA_FINISH)
            .setData(isError)
            .post()
    }

    /**
     * Every call checks for an app upgrade and shows the progress bar at 0 before any guard, even
     * when it then returns because a sync is already running. With a master device the guards run
     * in order: permission, Bluetooth on, GPS before Android 12, firmware and upgrade flags, then
     * flash writing. Each failing guard calls endSync.
     */
    private fun startSyncAllData(syncType: Int = 0) {
        upgradeViewModel.checkAppUpgrade()
        MainScope().launch {
            binding.syncProgressView.visibility = View.VISIBLE
            binding.syncProgressView.progress = 0
        }

        if (BoundDeviceManager.masterDevice != null && BoundDeviceManager.masterDevice!!.isSyncing) {
            return
        }
        if (BoundDeviceManager.masterDevice != null) {
            if (!BleDeviceManager.checkBlePermission(activity as Activity)) {
                endSync()
                return
            }
            // With Bluetooth off, an enable request is started and this sync ends.
            // onActivityResult starts a new sync for ENABLE_BLE_REQUEST_CODE.
            if (!BleDeviceManager.isEnable()) {
                BleDeviceManager.enableBluetooth(activity as Activity)
                endSync()
                return
            }
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S && !BleDeviceManager.checkGPSLocationEnable(activity as Activity)) {
                endSync()
                return
            }
            if (App.isFirmwareTest || App.isBleNeedUpgrade || App.isUseWifiToUpgrade) {
                endSync()
                return
            }
            if (BoundDeviceManager.masterDevice != null && BoundDeviceManager.masterDevice!!.isWriteFlash) {
                endSync()
                return
            }
        }

        if (BoundDeviceManager.masterDevice != null) {
            // isSyncing is set inside the job, not before the launch. The job is kept as syncJob
            // so that onDestroyView and endSync can cancel it. syncType reaches
            // DataInteraction.startSync unchanged.
            BoundDeviceManager.masterDevice!!.syncJob = CoroutineScope(Dispatchers.IO).launch {
                if (BoundDeviceManager.masterDevice != null) {
                    BoundDeviceManager.masterDevice!!.isSyncing = true
                }
                try {
                    val interaction = DataInteraction(requireContext(), BoundDeviceManager.masterDevice!!)
                    interaction.startSync(syncType)
                    if (BoundDeviceManager.masterDevice?.name?.contains("TA600") == true || BoundDeviceManager.masterDevice?.name?.contains("TA610") == true) {
                        // This job set isSyncing to true at its start, so this check passes only
                        // if other code has cleared it since, such as onWatchSyncProgress at 100
                        // or onBleOff. If the watch then reports page status 1, the list is
                        // rebuilt on the main thread.
                        if (BoundDeviceManager.masterDevice?.state == DeviceState.READYSEND && BoundDeviceManager.masterDevice?.isSyncing == false && BoundDeviceManager.masterDevice?.isWriteFlash == false) {
                            if ((BoundDeviceManager.masterDevice as Watch900).requestWatchPageStatus() == 1) {
                                CoroutineScope(Dispatchers.Main).launch {
                                    refreshUI()
                                }
                            }
                        }
                    } else if (BoundDeviceManager.masterDevice?.name?.contains("TA700") == true) {
                        if (BoundDeviceManager.masterDevice?.state == DeviceState.READYSEND && BoundDeviceManager.masterDevice?.isSyncing == false && BoundDeviceManager.masterDevice?.isWriteFlash == false) {
                            if ((BoundDeviceManager.masterDevice as Watch2000).getCurrentPage() == 2) {
                                CoroutineScope(Dispatchers.Main).launch {
                                    refreshUI()
                                }
                            }
                        }


                    }

                } catch (e: java.lang.Exception) {
                    LogUtils.e(TAG, "手表同步异常：$e")
                    // After a caught failure endSync runs once, posting true on tag 771.
                    endSync(true)
                    return@launch
                }
                endSync()
            }
        } else {
            // Without a master device, the sync runs against a new BaseDeviceInfo. It is not
            // stored as any syncJob and does not set isSyncing.
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    val interaction = DataInteraction(requireContext(), BaseDeviceInfo())
                    interaction.startSync(syncType)

                } catch (e: Exception) {
                    LogUtils.e(TAG, "手表同步异常:$e")
                    endSync(true)
                    return@launch
                }

                endSync()
            }
        }
        // Reached only when no guard returned early. It refreshes the icon and connection views
        // right after the job is launched, without waiting for the job to finish.
        initWatchConnState()
    }

    @KSubscriber(tag = EventMessage.EVENT_GET_HOME_DATA_SUCCESS_WITH_SERVER)
    fun onRefreshHomeData(data: HomeBasicDataNew) {
        // Server home data replaces homeBasicDataNew whole. The height comes from the cached user
        // info, or 0 if it is unknown.
        homeBasicDataNew = data
        heightValue = GlobalObject.userInfo?.userHeight ?: 0
        refreshUI()
    }


    @KSubscriber(tag = EventMessage.EVENT_GET_EDIT_LIST)
    private fun editCardResponse(editInfo: EditInfo) {
        // The edit type says which list the event carries. Type 1 takes the routine list from the
        // event and reloads the sport list from prefs; type 2 does the reverse. Any other type
        // changes neither list and only rebuilds the UI.
        val type = editInfo.editType
        when (type) {
            1 -> {
                routineInspectionList = editInfo.dragInfoList

                val sportListString = sportAbilityPrefs.getString("DRAG_SPORT_ABILITY_LIST_NEW1", "")

                val gson1 = Gson()
                val type1 = object : TypeToken<MutableList<DragInfo?>?>() {}.type
                // An empty stored string leaves the current sport list unchanged.
                if ("" != sportListString) {
                    sportAbilityList = gson1.fromJson(sportListString, type1)
                }
            }

            2 -> {
                val routineListString = routineInspectionPrefs.getString("DRAG_ROUTINE_INSPECTION_LIST_NEW1", "")
                val gson = Gson()
                val type = object : TypeToken<MutableList<DragInfo?>?>() {}.type
                if ("" != routineListString) {
                    routineInspectionList = gson.fromJson(routineListString, type)
                }
                sportAbilityList = editInfo.dragInfoList
            }
        }

        refreshUI()
    }

    private fun readCard1ListAll(i: Int) {
        // Maps the card at position i of routineInspectionList to the value stored for its
        // dragContentIndex, 0 to 4. These prefs hold the StateDetail type for each slot: index 3
        // reads "water", which the defaults set to 14. An index outside 0 to 4 adds nothing, and a
        // missing key gives StateDetail(0).
        when (routineInspectionList[i].dragContentIndex) {
            0 -> {
                newList.add(StateDetail(routineInspectionPrefs.getInt("hr_sleep", 0)))
            }

            1 -> {
                newList.add(StateDetail(routineInspectionPrefs.getInt("ecg_bo", 0)))
            }

            2 -> {
                newList.add(StateDetail(routineInspectionPrefs.getInt("power_body_stress", 0)))
            }

            3 -> {
                newList.add(StateDetail(routineInspectionPrefs.getInt("water", 0)))
            }

            4 -> {
                newList.add(StateDetail(routineInspectionPrefs.getInt("health", 0)))
            }
        }
    }


    private fun readCard2ListAll(i: Int) {
        // Does the same mapping for the sport list, with indices 0 to 3. For example, index 0
        // reads "max_vo_body_level", which the defaults set to 7.
        when (sportAbilityList[i].dragContentIndex) {
            0 -> {
                newList.add(StateDetail(sportAbilityPrefs.getInt("max_vo_body_level", 0)))
            }

            1 -> {
                newList.add(StateDetail(sportAbilityPrefs.getInt("training_load_body_age", 0)))
            }

            2 -> {
                newList.add(StateDetail(sportAbilityPrefs.getInt("lt_grade_forecast", 0)))
            }

            3 -> {
                newList.add(StateDetail(sportAbilityPrefs.getInt("training_status", 0)))
            }
        }
    }

    /**
     * Rebuilds newList and pushes it, together with homeBasicDataNew and heightValue, to the
     * adapter. The layout depends on whether either DragInfo list has entries and on the master
     * device name.
     */
    fun refreshUI() {
        // With both lists empty, a fixed default order is used. TA806 names get three items; every
        // other case gets 13 items: 0 to 5, then 14, 15, then 6 to 10.
        if (sportAbilityList.isEmpty() && routineInspectionList.isEmpty()) {
            if (BoundDeviceManager.masterDevice?.name?.contains("TA806") == true) {

                newList = mutableListOf(StateDetail(0), StateDetail(11), StateDetail(12))
            } else {
                newList = mutableListOf(StateDetail(0))

                newList.add(StateDetail(1))
                newList.add(StateDetail(2))
                newList.add(StateDetail(3))
                newList.add(StateDetail(4))
                newList.add(StateDetail(5))
                newList.add(StateDetail(14))
                newList.add(StateDetail(15))
                newList.add(StateDetail(6))
                newList.add(StateDetail(7))
                newList.add(StateDetail(8))
                newList.add(StateDetail(9))
                newList.add(StateDetail(10))
            }

        } else {
            // "!= false" is true when the name contains TA806, and also when the master device or
            // its name is null. So with any bound device but no master name, the three-item layout
            // is chosen here.
            if (BoundDeviceManager.masterDevice?.name?.contains("TA806") != false && BoundDeviceManager.boundDeviceList.isNotEmpty()) {

                newList = mutableListOf(StateDetail(0), StateDetail(11), StateDetail(12))
            } else {
                newList.clear()
                // The custom order is fixed items 0, 1 and 2, then the routine cards, then item 6,
                // then the sport cards.
                newList.add(StateDetail(0))
                newList.add(StateDetail(1))
                newList.add(StateDetail(2))
                var routineInspectionSize = routineInspectionPrefs.getInt("DRAG_ROUTINE_INSPECTION_LIST_SIZE_NEW1", 0)
                // A stored size of 0 adds default DragInfo entries and writes the slot values 3,
                // 4, 5, 14 and 15, the same numbers the default layout uses. apply updates the
                // in-memory prefs at once, so readCard1ListAll reads these values in the loop
                // right below.
                if (routineInspectionSize == 0) {
                    routineInspectionList.add(DragInfo(0))
                    routineInspectionList.add(DragInfo(1))
                    routineInspectionList.add(DragInfo(2))
                    routineInspectionList.add(DragInfo(3))
                    routineInspectionList.add(DragInfo(4))
                    routineInspectionEditor.putInt("hr_sleep", 3)
                    routineInspectionEditor.putInt("ecg_bo", 4)
                    routineInspectionEditor.putInt("power_body_stress", 5)
                    routineInspectionEditor.putInt("water", 14)
                    routineInspectionEditor.putInt("health", 15)
                    routineInspectionEditor.apply()
                    routineInspectionSize = 4
                }

                for (i in 0 until routineInspectionSize) {
                    readCard1ListAll(i)
                }
                newList.add(StateDetail(6))
                var sportAbilitySize = sportAbilityPrefs.getInt("DRAG_SPORT_ABILITY_LIST_SIZE_NEW1", 0)
                // The same default step for the sport slots, writing the values 7 to 10.
                if (sportAbilitySize == 0) {
                    sportAbilityList.add(DragInfo(0))
                    sportAbilityList.add(DragInfo(1))
                    sportAbilityList.add(DragInfo(2))
                    sportAbilityList.add(DragInfo(3))

                    sportAbilityEditor.putInt("max_vo_body_level", 7)
                    sportAbilityEditor.putInt("training_load_body_age", 8)
                    sportAbilityEditor.putInt("lt_grade_forecast", 9)
                    sportAbilityEditor.putInt("training_status", 10)
                    sportAbilityEditor.apply()
                    sportAbilitySize = 4
                }
                for (i in 0 until sportAbilitySize) {
                    readCard2ListAll(i)
                }
            }


        }
        // homeDataNew and newestHeight are set before notifyDataSetChanged, so every row rebinds
        // with the current data.
        adapter.setList(newList)
        adapter.homeDataNew = homeBasicDataNew
        adapter.newestHeight = heightValue
        adapter.notifyDataSetChanged()
    }

    @KSubscriber(tag = EventMessage.EVENT_SPORT_CHANGE)
    fun onSportDeleteCallBack(any: Any?) {
        // Refetches today's home data, keyed by the date as yyyy-MM-dd and the master device's
        // address and name, or empty strings when there is no master. A null info keeps the old
        // data, and the list is rebuilt on the main thread either way.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val data = HomeDataRepository.getInstance().getHomeDataByServerNew(DateUtils.getTimeText("yyyy-MM-dd", Date()), BoundDeviceManager.masterDevice?.address ?: "", BoundDeviceManager.masterDevice?.name ?: "")

                if (data.info != null) {
                    homeBasicDataNew = data.info!!
                }
                MainScope().launch {
                    refreshUI()
                }
            } catch (e: Exception) {
                Log.e(TAG, "最新运动记录请求异常:$e")
            }
        }
    }


    @KSubscriber(tag = EventMessage.EVENT_WATER_INFO_CHANGE_NET)
    fun onWaterInfoNetChangeCallBack(value: Int) {
        // The water count changes only when waterDaily exists; the list is rebuilt regardless.
        homeBasicDataNew.waterDaily?.waterCount = value

        refreshUI()
    }

    @KSubscriber(tag = EventMessage.EVENT_WATER_INFO_CHANGE)
    fun onWaterInfoChangeCallBack(value: WaterUploadInfo) {
        // Uploads the new value through appViewModel, rebuilds the list, then forwards the count
        // to the watch only for names containing TA700, TA3000 or TA3700. When uploadWaterSuccess
        // turns true, the observer in initData also starts a full sync.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                appViewModel.uploadWater(value.date, value.waterCount, value.waterTarget)

                CoroutineScope(Dispatchers.Main).launch {
                    refreshUI()
                }

                // Returns when the name contains none of the three substrings or when there is no
                // master device.
                if (!(BoundDeviceManager.masterDevice?.name?.contains("TA700") == true) && !(BoundDeviceManager.masterDevice?.name?.contains(
                        "TA3000"
                    ) == true) && !(BoundDeviceManager.masterDevice?.name?.contains(
                        "TA3700"
                    ) == true)
                    || BoundDeviceManager.masterDevice == null
                ) {
                    return@launch
                }

                // The timestamp sent with the count comes from TimeData2000, with netTime set to 0
                // before getUTCFrom2000. The Long result is narrowed to Int.
                val timeData = TimeData2000(BoundDeviceManager.masterDevice!!.name)
                timeData.netTime = 0L
                val utcFrom2000 = timeData.getUTCFrom2000().toInt()
                // Nothing is sent when checkBleValid fails or while the device is writing flash.
                if (BleDeviceManager.checkBleValid(BoundDeviceManager.masterDevice, requireContext(), false)) {
                    if (BoundDeviceManager.masterDevice?.isWriteFlash != true) {
                        //手表值最大显示为9900
                        val waterCount = if (value.waterCount > 9900) {
                            9900
                        } else if (value.waterCount < 0) {

                            0
                        } else {
                            value.waterCount
                        }
                        (BoundDeviceManager.masterDevice as Watch2000).sendWaterDrink(waterCount, utcFrom2000)
                    }
                }
            } catch (e: Exception) {
                Log.e(TAG, "喝水量变化发送异常:$e")
            }

        }
    }

    @KSubscriber(tag = EventMessage.EVENT_WEIGHT_INFO_CHANGE_NET)
    fun onWeightInfoChangeCallBack(value: Float) {
        // Sets the weight on the current data when a weight object exists. It then takes the
        // user's height from userViewModel.query(), or 0 if missing, before rebuilding the list on
        // the main thread.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                homeBasicDataNew.weight?.weight = value
                val info = userViewModel.query()
                heightValue = info.info?.userHeight ?: 0
                CoroutineScope(Dispatchers.Main).launch {
                    refreshUI()
                }
            } catch (e: Exception) {
                Log.e(TAG, "体重请求用户信息异常:$e")
            }
        }
    }

    @KSubscriber(tag = EventMessage.EVENT_HEIGHT_INFO_CHANGE_NET)
    fun onHeightInfoChangeCallBack(value: Int) {
        CoroutineScope(Dispatchers.IO).launch {
            try {

                // The server fetch is used only for its weight, which replaces the current weight
                // and becomes null if info is null. The height comes from the event value.
                val data = HomeDataRepository.getInstance().getHomeDataByServerNew(DateUtils.getTimeText("yyyy-MM-dd", Date()), BoundDeviceManager.masterDevice?.address ?: "", BoundDeviceManager.masterDevice?.name ?: "")
                homeBasicDataNew.weight = data.info?.weight
                heightValue = value
                CoroutineScope(Dispatchers.Main).launch {
                    refreshUI()

                }
            } catch (e: Exception) {
                Log.e(TAG, "身高请求用户信息异常:$e")
            }
        }
    }


    @KSubscriber(tag = EventMessage.EVENT_REFRESH_DEVICE_LIST)
    fun onRefreshDeviceList(data: Any?) {
        // With neither a master nor an ECG device, the whole connection state is reapplied.
        // Otherwise only the icon and its alpha are updated.
        if (BoundDeviceManager.masterDevice == null && BoundDeviceManager.ecg902Device == null) {
            initWatchConnState()
        } else {
            setWatchIcon()
        }

    }


    @KSubscriber(tag = EventMessage.EVENT_WATCH_DISCONNECTED)
    fun onWatchDisconnected(receiveIndex: Int) {

        // Ignores the event unless its index matches the master device's index from
        // getDeviceIndex. endSync then clears the sync state and posts the finish event.
        if (receiveIndex != BoundDeviceManager.getDeviceIndex(BoundDeviceManager.masterDevice)) {

            return
        }
        if (BoundDeviceManager.masterDevice == null) {

            initWatchConnState()
        }

        endSync()
    }


    @KSubscriber(tag = EventMessage.EVENT_BLE_ON)
    fun onBleOn(data: Any?) {

        initWatchConnState()
    }


    /**
     * Clears the sync flags and the spinner as endSync does, but leaves the progress bar and
     * syncJob as they are. It always posts false on EVENT_SYNC_ALL_DATA_FINISH.
     */
    @KSubscriber(tag = EventMessage.EVENT_BLE_OFF)
    fun onBleOff(data: Any?) {
        if (BoundDeviceManager.masterDevice != null) {
            BoundDeviceManager.masterDevice!!.isSyncing = false
        }
        if (BoundDeviceManager.masterDevice != null) {
            BoundDeviceManager.masterDevice!!.progress = 0
        }

        CoroutineScope(Dispatchers.Main).launch {
            refreshLayout?.finishRefresh()
        }
        KMessageCenter.buildMessage()
            .setTag(EventMessage.EVENT_SYNC_ALL_DATA_FINISH)
            .setData(false)
            .post()
        initWatchConnState()
    }


    @KSubscriber(tag = EventMessage.EVENT_WATCH_CONNECTED)
    fun onWatchConnected(data: Any?) {
        initWatchConnState()
    }

    @KSubscriber(tag = EventMessage.EVENT_GATT_ALL_READY)
    fun onWatchReady(data: Any?) {
        // Starts a sync as soon as the GATT services are ready, but only while the app is in the
        // foreground.
        if (GlobalObject.isAppForeground) {
            LogUtils.e(TAG, "设备已连接，开始同步")
            startSyncAllData()
        }
    }
    @KSubscriber(tag = EventMessage.EVENT_JOIN_TRAIN_PLAN_HAS_UPDATE)
    fun onJoinTrainPlan(data: Any?) {
        try {
            if (BoundDeviceManager.masterDevice != null) {
                CoroutineScope(Dispatchers.IO).launch {
                    // The master device is checked again inside the IO coroutine because it can be
                    // cleared between the launch and the run. Exceptions thrown inside the
                    // coroutine are not caught by the outer try.
                    if (BoundDeviceManager.masterDevice != null) {
                        HomeBleModel(requireContext(), BoundDeviceManager.masterDevice!!).upDateHomeData()
                    }
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "加入运动计划异常:$e")
        }


    }

    @KSubscriber(tag = EventMessage.EVENT_WATCH_SYNC_PROGRESS)
    fun onWatchSyncProgress(progress: Int) {

        // The bar shows only while the master device is syncing. Reaching 100 hides the bar and
        // clears isSyncing directly, without endSync, so no finish event is posted from here.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                if (BoundDeviceManager.masterDevice?.isSyncing == true) {
                    binding.syncProgressView.visibility = View.VISIBLE
                    binding.syncProgressView.progress = progress
                    if (progress == 100) {
                        binding.syncProgressView.visibility = View.GONE
                        BoundDeviceManager.masterDevice?.isSyncing = false
                    }
                } else {
                    binding.syncProgressView.visibility = View.GONE
                }
            } catch (e: Exception) {
                Log.e(TAG, "进度条异常:$e")
            }
        }

    }

    @KSubscriber(tag = EventMessage.EVENT_FIRMWARE_VERSION)
    fun onFirmwareVersion(version: String) {
        // A firmware version report re-picks the device icon and its alpha.
        setWatchIcon()

    }

    @KSubscriber(tag = EventMessage.EVENT_FIRMWARE_UPGRADE_CHANGE)
    fun onFirmwareUpgradeChange(isNewUpgrade: Boolean) {
        // The flag and the red dot change only while a master device exists; without one the event
        // is dropped.
        if (BoundDeviceManager.masterDevice != null) {
            isFirmwareUpgrade = isNewUpgrade
            binding.ivFragmentDeviceFirmwareRedPoint.visibility = if (isFirmwareUpgrade) View.VISIBLE else View.GONE
        }
    }

    @KSubscriber(tag = EventMessage.EVENT_GNSS_UPGRADE_TIP)
    fun onGnssUpgradeTip(gnssStatus: Boolean) {
        if (gnssStatus) {
            try {
                // requireContext throws when the fragment is detached; that case is caught and
                // logged.
                Toast.makeText(requireContext(), getString(R.string.sync_gnss_tip), Toast.LENGTH_SHORT).show()
            } catch (e: Exception) {
                Log.e(TAG, "星历toast异常:$e")
            }

        }

    }

    @KSubscriber(tag = EventMessage.EVENT_GNSS_UPGRADE_CHANGE)
    fun onGnssUpgradeChange(gnssStatus: Boolean) {
        with(binding) {
            ivGnssRedPoint.visibility = if (gnssStatus) View.VISIBLE else View.GONE
        }

    }

    @KSubscriber(tag = EventMessage.EVENT_SOURCE_UPGRADE_CHANGE)
    fun onResourceUpgradeChange(isUpgrade: Boolean) {
        with(binding) {
            ivResourceRedPoint.visibility = if (isUpgrade) View.VISIBLE else View.GONE
        }

    }

    @KSubscriber(tag = EventMessage.EVENT_WATCH_REQUEST_SYNC)
    fun watchRequestSync(data: Int) {

        // The event's integer is passed on as syncType to DataInteraction.startSync.
        startSyncAllData(data)

    }


    /**
     * Holds the last value from EVENT_FIRMWARE_UPGRADE_CHANGE; the firmware red dot mirrors it.
     */
    private var isFirmwareUpgrade = false

    /**
     * Ordered card slots for the two sections. They are filled from prefs JSON at start, replaced
     * by edit events, and given defaults by refreshUI when a stored size is 0.
     */
    var routineInspectionList: MutableList<DragInfo> = ArrayList()
    var sportAbilityList: MutableList<DragInfo> = ArrayList()

    /**
     * 读取共享偏好设置
     */
    private fun readSharedPreferences() {
        // 读取日常检测索引列表
        val routineInspectionIndexString = routineInspectionPrefs.getString("DRAG_ROUTINE_INSPECTION_LIST_NEW1", "")
        val gson = Gson() // 创建Gson实例
        val routineInspectionIndexType: Type = object : TypeToken<MutableList<DragInfo?>?>() {}.type // 定义类型
        // 如果索引字符串不为空，则解析并存储到列表中
        if ("" != routineInspectionIndexString) {
            // Gson builds a new list from the JSON and it replaces the old one. When the key is
            // missing, the list stays an empty ArrayList; if the sport list is empty too,
            // refreshUI takes its fixed default layout.
            routineInspectionList = gson.fromJson(routineInspectionIndexString, routineInspectionIndexType) // 从JSON转换为列表
        }

        // 读取运动能力索引列表
        val sportAbilityIndexString = sportAbilityPrefs.getString("DRAG_SPORT_ABILITY_LIST_NEW1", "")
        val gson1 = Gson() // 创建另一个Gson实例
        val sportAbilityIndexType: Type = object : TypeToken<MutableList<DragInfo?>?>() {}.type // 定义类型
        // 如果索引字符串不为空，则解析并存储到列表中
        if ("" != sportAbilityIndexString) {
            sportAbilityList = gson1.fromJson(sportAbilityIndexString, sportAbilityIndexType) // 从JSON转换为列表
        }
    }
}
