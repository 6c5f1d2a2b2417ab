/*
 * Runs the watch firmware upgrade screen for one bound device, which is picked by index. The view
 * model compares the watch's firmware with the server's, and the result sets an integer state. On
 * each tap the state first shows the offer and then starts an upgrade suited to the device model.
 * The device family is chosen from substrings of the device name (TA900/TA600/TA610, TA2000,
 * TA700, TA3000/TA3700), and each family gets its own transfer call, packet count and pre-checks.
 * Every transfer reports through one listener that hops to the main thread and ends in showSuccess
 * or showError. Back navigation is blocked during a forced or running upgrade, and event-bus
 * subscribers handle Bluetooth disconnects and a vibrating Wi-Fi countdown dialog.
 */
package com.velretra.beidou.watch.activity.watch

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.VibrationEffect
import android.os.Vibrator
import android.text.Spannable
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.viewModels
import com.alibaba.android.arouter.launcher.ARouter
import com.velretra.base.BaseHeaderActivity
import com.velretra.base.getString as getAppString
import com.velretra.base.view.dialog.KDialogHelper
import com.velretra.base.view.dialog.OnDialogButtonClickListener
import com.velretra.base.viewmodel.ViewModelFactory
import com.velretra.beidou.watch.App
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.ble.BaseDeviceInfo
import com.velretra.beidou.watch.ble.BleDeviceManager
import com.velretra.beidou.watch.ble.BoundDeviceManager
import com.velretra.beidou.watch.ble.devicemodule.Watch2000
import com.velretra.beidou.watch.ble.devicemodule.Watch900
import com.velretra.beidou.watch.ble.util.DeviceVersionUtils
import com.velretra.beidou.watch.constkey.CommonConst
import com.velretra.beidou.watch.data.model.FirmwareInfo
import com.velretra.beidou.watch.data.model.isGreaterThan
import com.velretra.beidou.watch.databinding.ActivityFirmwareUpgradeBinding
import com.velretra.beidou.watch.dialog.DialogHelper
import com.velretra.beidou.watch.global.GlobalObject
import com.velretra.beidou.watch.helper.AnimationUtils
import com.velretra.beidou.watch.helper.BDToastUtils
import com.velretra.beidou.watch.helper.LogUtils
import com.velretra.beidou.watch.helper.URLUtils
import com.velretra.beidou.watch.message.EventMessage
import com.velretra.beidou.watch.viewmodel.FirmwareUpgradeListener
import com.velretra.beidou.watch.viewmodel.FirmwareUpgradeViewModel
import com.velretra.beidou.watch.wifi.utils.WifiUtils
import com.velretra.common.message.KMessageCenter
import com.velretra.common.message.KSubscriber
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.util.Locale

/**
 * 手表系统升级
 */
class FirmwareUpgradeActivity : BaseHeaderActivity<ActivityFirmwareUpgradeBinding>() {
    private val TAG = "FirmwareUpgradeActivity"
    /**
     * Latest firmware from the server, or null when the check found nothing. With null, both
     * upgrade branches only switch the views and start no transfer.
     */
    private var newFirmware: FirmwareInfo? = null

    /**
     * Built through the shared factory and scoped to this activity, so the observers in initData
     * and the upgrade calls in syncUpgradeInfo use the same instance.
     */
    private val dfuViewModel: FirmwareUpgradeViewModel by viewModels {
        ViewModelFactory.build { FirmwareUpgradeViewModel() }
    }


    // 当前需要升级的设备信息,如果是多设备状态下,需要根据index进行区分
    var bondDevice: BaseDeviceInfo? = null

    /**
     * Set only when the user confirms leaving in showQuitDialog. showError checks it, so no
     * failure dialog opens on an activity that is finishing.
     */
    private var isFinished = false

    //手表当前版本
    private var oldApolloVersion = ""
    /**
     * The Wi-Fi tip dialog now shown. Each showWifiTipDialog call replaces it, and closeDialog
     * dismisses it.
     */
    private var dialog: Dialog? = null
    /**
     * Fetched in initView. The Wi-Fi tip dialog starts a repeating pattern on it, and the connect
     * button or closeDialog stops it.
     */
    private var vibrator: Vibrator? = null

    //升级状态 0:已是最新版本，1：有新版本，2、7：开始升级
    var state = 0

    // 升级选择的手表在已绑定设备列表中的下标
    var index = -1

    var file: File? = null

    //是否是强制升级
    private var isForce = false

    //是否处于升级状态
    private var isUpdating = false

    //wifi提示升级时的任务协程
    var updateJob: Job? = null


    /**
     * Resolves bondDevice from index before anything else reads it, so index must be set before
     * this runs. An out-of-range index, including the default -1, leaves bondDevice null, and
     * every later name check then simply fails.
     */
    override fun initView() {
        super.initView()
        if (index >= 0 && index < BoundDeviceManager.getBoundDeviceList().size) {
            bondDevice = BoundDeviceManager.getBoundDeviceList()[index]
        }
        // 添加下划线
        val spannableString = SpannableString(getString(R.string.app_alive))
        // The underline runs from 0 to the full length, so the whole tip looks like a link.
        spannableString.setSpan(UnderlineSpan(), 0, spannableString.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        binding.tvDfuUpgradeTip.text = spannableString
        // Opens the keep-alive page in the in-app web screen. The session token (null when there
        // is no user info), the night-mode flag and the device language are passed as URL
        // parameters.
        binding.tvDfuUpgradeTip.setOnClickListener {
            val locale = Locale.getDefault().language
            val isDarkModel = App.getApplication().isNightModeActive(BleDeviceManager.context)
            val params = mapOf(
                "token" to GlobalObject.getUserInfo()?.token,
                "theme" to isDarkModel,
                "lang" to locale,
            )
            val urlWithParams = URLUtils.buildUrlWithParams(CommonConst.URL_KEEP_ALIVE, params)
            ARouter.getInstance().build("/app/activity/privacy_policy")
                .withString("PARAM_URL", urlWithParams)
                .navigation()
        }
        setTitle(resources.getString(R.string.watch_system_upgrade))
        val ivDfuRefresh = binding.ivDfuRefresh
        // The icon spins while the server check runs. The serverFirmwareInfo observer stops it and
        // hides it.
        AnimationUtils.refreshStartAnimation(view = ivDfuRefresh)
        // Keeps the screen awake for the whole life of the window, so the display does not sleep
        // during a long transfer.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        vibrator =
            App.getApplication().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
        binding.ivDfuWatchIcon.setImageResource(GlobalObject.getWatchIcon(bondDevice))
        //去升级
        binding.tvBleAction.setOnClickListener {
            // Each tap acts on the current state. In state 1 it shows the offer and moves to 2,
            // and in state 2 the same call starts the transfer.
            syncUpgradeInfo()
        }
    }

    /**
     * All observers are registered before checkFirmwareUpgrade runs, so no result it publishes is
     * missed. The two device-info streams fill oldApolloVersion, which the state-1 branch compares
     * with the server version.
     */
    override fun initData() {
        dfuViewModel.bleFirmwareInfo.observe(this) {
            oldApolloVersion = it.applicationVersionCode
            binding.tvDfuCurrentVersion.text =
                getString(R.string.current_version, it.applicationVersionCode)
        }

        dfuViewModel.bleFirmwareInfo2000.observe(this) {
            // This stream carries a raw appVersion that getVersionString4 turns into display text.
            // The other stream already delivers a version string.
            oldApolloVersion = DeviceVersionUtils.getVersionString4(it.appVersion)
            binding.tvDfuCurrentVersion.text = getString(R.string.current_version, oldApolloVersion)
        }

        dfuViewModel.serverFirmwareInfo.observe(this) {
            // A forced server version sets isForce, which then blocks both back handlers. A later
            // non-forced result does not clear it here.
            if (it != null && it.force) {
                isForce = true
            }
            newFirmware = it
            // Any non-null result means an upgrade is offered. With null, state stays as it was,
            // so on the first check the screen shows the up-to-date text.
            if (it != null) {
                state = 1
            }
            val ivDfuRefresh = binding.ivDfuRefresh
            AnimationUtils.refreshIconStopAnimation(ivDfuRefresh)
            binding.ivDfuRefresh.visibility = View.GONE
            // Renders the result at once. For state 1 this also arms state 2, so the next tap on
            // tvBleAction starts the upgrade.
            syncUpgradeInfo()
        }
        dfuViewModel.checkFirmwareUpgrade(bondDevice)
    }

    /**
     * Acts on state. 0 shows the up-to-date view, 1 shows the offer and moves to 2, and 2 or 7
     * switch to the progress view and start the family's transfer. Families are tested in a fixed
     * order, and each branch returns after dispatching, so a name is handled by the first test it
     * matches. Exceptions thrown directly here go to upgradeListener.onError. Those thrown inside
     * launchIO blocks are handled only by the try blocks inside them.
     */
    fun syncUpgradeInfo() {
        try {
            when (state) {
                0 -> {
                    binding.tvDfuNewestVersion.text = getString(R.string.watch_system_is_latest)
                    // In this state the text comes from the view model rather than from a server
                    // record, since newFirmware may be null here.
                    binding.tvUpdateContent.text = dfuViewModel.getUpdateContent()
                    binding.linearDfuUpdate.background =
                        getDrawable(R.drawable.bg_item_stroke_dark_13)
                    binding.tvDfuUpdate.apply {
                        text = context.getString(R.string.no_update)
                        setTextColor(resources.getColor(R.color.tip_text_color))
                    }
                }
                1 -> {
                    newFirmware?.let {
                        // When isGreaterThan(server, watch) is false, "_patch" is appended to the
                        // server version. For example, a server value V1.0.5 with that check false
                        // is shown as V1.0.5_patch.
                        binding.tvDfuNewestVersion.text =
                            String.format(getString(R.string.newest_version),
                                if (isGreaterThan(
                                        it.apolloApplication,
                                        oldApolloVersion
                                    )
                                ) it.apolloApplication else it.apolloApplication + "_patch"
                            )
                    }
                    // Hides the status row and shows the row with the upgrade button.
                    binding.linearDfuUpdate.visibility = View.GONE
                    binding.constraintBleUpgrade.visibility = View.VISIBLE
                    binding.tvUpdateContent.text = newFirmware?.updateContent
                    //阿波罗的升级框增加提示手环版本 TA2000
                    if (bondDevice?.name?.contains("TA2000") == true) {
                        // The newest-version text is replaced on the main thread with the
                        // version the watch itself reports, and the next tap starts the upgrade.
                        launchIO {
                            // The cast assumes a TA2000 device is a Watch2000. If it is not, the
                            // exception is caught below and only logged, state stays 1, and the
                            // next tap shows the offer again.
                            try {
                                val deviceInfo = (bondDevice as Watch2000).getDeviceInfo()
                                // If the watch returns no info, nothing changes and state stays 1.
                                // The next tap then repeats this query instead of starting the
                                // upgrade.
                                deviceInfo?.let {
                                    val watchVersionString =
                                        DeviceVersionUtils.getVersionString4(it.appVersion)
                                    launchMain {
                                        binding.tvDfuNewestVersion.text =
                                            String.format(
                                                getString(R.string.newest_version),
                                                watchVersionString
                                            )
                                        state = 2
                                    }
                                }

                            } catch (e: Exception) {
                                Log.e(TAG, "TA2000升级显示异常:$e")
                            }
                        }
                        // Returns before the generic styling below. State becomes 2 only once the
                        // coroutine posts back to the main thread.
                        return
                    }

                    //TA700显示版本提示
                    if (bondDevice?.name?.contains("TA700") == true || bondDevice?.name?.contains(
                            "TA3700"
                        ) == true
                    ) {
                        // This test also matches TA3700 and then returns, so TA3700 devices always
                        // take this block and the later TA3000 test is reached only by other
                        // TA3000 names. The version text keeps the server value; only the button
                        // style changes once the watch answers.
                        launchIO {
                            try {
                                val deviceInfo = (bondDevice as Watch2000).getDeviceInfo()
                                if (deviceInfo != null) {
                                    launchMain {
                                        binding.constraintBleUpgrade.background =
                                            getDrawable(R.drawable.bg_item_rectangle_13_stroke_gray)
                                        binding.tvBleAction.setTextColor(
                                            binding.tvBleAction.resources.getColor(
                                                R.color.item_background
                                            )
                                        )
                                        state = 2
                                    }
                                }

                            } catch (e: Exception) {
                                Log.e(TAG, "TA700升级显示异常:$e")
                            }
                        }
                        return
                    }

                    //TA3000显示版本提示
                    if (bondDevice?.name?.contains("TA3000") == true || bondDevice?.name?.contains(
                            "TA3700"
                        ) == true
                    ) {
                        // As in the TA700 block, the device query only gates the move to state 2
                        // and the restyled button.
                        launchIO {
                            try {
                                val deviceInfo = (bondDevice as Watch2000).getDeviceInfo()
                                deviceInfo?.let {
                                    DeviceVersionUtils.getVersionString4(it.appVersion)
                                    launchMain {
                                        binding.constraintBleUpgrade.background =
                                            getDrawable(R.drawable.bg_item_rectangle_13_stroke_gray)
                                        binding.tvBleAction.setTextColor(
                                            binding.tvBleAction.resources.getColor(
                                                R.color.item_background
                                            )
                                        )
                                        state = 2
                                    }
                                }
                            } catch (e: Exception) {
                                Log.e(
                                    TAG, "TA3000升级显示异常:$e"
                                )
                            }
                        }
                        return
                    }
                    // Other families need no device query, so the button is restyled and state
                    // moves to 2 at once.
                    binding.constraintBleUpgrade.background =
                        getDrawable(R.drawable.bg_item_rectangle_13_stroke_gray)
                    binding.tvBleAction.setTextColor(
                        binding.tvBleAction.resources.getColor(
                            R.color.item_background
                        )
                    )
                    state = 2
                }
                2 -> {
                    //开始升级
                    isUpdating = true
                    // isUpdating was just set, so both back handlers refuse to leave. The offer
                    // rows give way to the progress panel and the upgrading tip, which is no
                    // longer clickable.
                    binding.linearDfuUpdate.visibility = View.GONE
                    binding.constraintBleUpgrade.visibility = View.GONE
                    binding.constraintFastUpgrade.visibility = View.GONE
                    binding.constraintDfuProgress.visibility = View.VISIBLE
                    binding.tvDfuUpgradeTip.text = getString(R.string.upgrading_tips)
                    binding.tvDfuUpgradeTip.isClickable = false
                    // With newFirmware null, only the view switch above happens. writeFlash is
                    // raised before dispatching, and each pre-check that aborts lowers it again
                    // before reporting the error.
                    newFirmware?.let { firmware ->
                        bondDevice?.writeFlash = true
                        //TA900,TA600,TA610的升级
                        if (bondDevice?.name?.contains("TA900") == true || bondDevice?.name?.contains(
                                "TA600"
                            ) == true || bondDevice?.name?.contains("TA610") == true
                        ) {
                            // TA900, TA600 and TA610 hand the download URL to the view model's DFU
                            // path, which reports through upgradeListener.
                            dfuViewModel.startDFUFor900(
                                firmware.downloadUrl,
                                bondDevice,
                                upgradeListener
                            )
                            return
                        }

                        //TA2000的升级
                        bondDevice?.run {
                            if (name?.contains("TA2000") == true) {
                                // The packet count comes from the device itself. This state passes
                                // isForce = true, while state 7 passes false.
                                val packageCount = bondDevice!!.getSendPackageCount()
                                dfuViewModel.startUpgradeFirmwareFor2000(
                                    firmware.downloadUrl,
                                    bondDevice,
                                    this@FirmwareUpgradeActivity,
                                    isForce = true,
                                    sendPackageCount = packageCount,
                                    upgradeListener = upgradeListener
                                )
                                return
                            }
                        }

                        bondDevice?.run {
                            if (name?.contains("TA700") == true) {
                                // The TA700 checks need round trips to the watch, so they run on
                                // the IO dispatcher and this branch returns at once.
                                launchIO {
                                    //获取当前手环版本
                                    val deviceInfo = (bondDevice as Watch2000).getDeviceInfo()
                                    var packageCount = 256
                                    if (deviceInfo != null) {
                                        if (isGreaterThan(bondDevice?.watchVersion, "V1.0.1.1")) {
                                            packageCount = 498
                                        }
                                    }
                                    //TA700要判断如果当前页面不是表盘页,给提示
                                    val currentPage = (bondDevice as Watch2000).getCurrentPage()
                                    // When isGreaterThan(watchVersion, "V1.0.3B7") holds, the
                                    // watch must report page 1, the watch face. Any other page, or
                                    // a null answer, aborts with the watch-face tip after lowering
                                    // writeFlash.
                                    if (isGreaterThan(
                                            bondDevice?.watchVersion,
                                            "V1.0.3B7"
                                        ) && (currentPage == null || currentPage != 1)
                                    ) {
                                        bondDevice?.writeFlash = false
                                        upgradeListener.onError(
                                            getAppString(R.string.watch_face_tips)
                                        )
                                        return@launchIO
                                    }
                                    // When isGreaterThan(watchVersion, "V1.0.4B10") holds, fast
                                    // send is used with a send delay of 40. Otherwise fast send is
                                    // off and the delay is 0.
                                    val isFastSend = isGreaterThan(
                                        bondDevice?.watchVersion, "V1.0.4B10"
                                    )
                                    Log.e(TAG, "isFastSend:$isFastSend")
                                    val sendDelayTime = if (isFastSend) {
                                        40L
                                    } else {
                                        0L
                                    }
                                    dfuViewModel.startUpgradeFirmwareFor700(
                                        firmware.downloadUrl,
                                        bondDevice,
                                        this@FirmwareUpgradeActivity,
                                        true,
                                        sendPackageCount = packageCount,
                                        sendDelayTime, isFastSend,
                                        upgradeListener = upgradeListener
                                    )
                                }
                                return
                            }
                        }

                        //TA3000的升级
                        if (bondDevice?.name?.contains("TA3000") == true || bondDevice?.name?.contains(
                                "TA3700"
                            ) == true
                        ) {
                            launchIO {
                                // TA3000 and TA3700 always use 498 packets and no delay. Unlike
                                // TA700, the watch-face page check applies whatever the firmware
                                // version.
                                val packageCount = 498
                                //获取当前手环版本
                                val deviceInfo = (bondDevice as Watch2000).getDeviceInfo()
                                //TA3000要判断如果当前页面不是表盘页,给提示
                                val currentPage = (bondDevice as Watch2000).getCurrentPage()
                                if (currentPage == null || currentPage != 1) {
                                    bondDevice?.writeFlash = false
                                    upgradeListener.onError(
                                        getAppString(R.string.watch_face_tips)
                                    )
                                    return@launchIO
                                }
                                if (deviceInfo != null) {
                                    // Fast send is chosen when isGreaterThan(appVersion string,
                                    // "V1.0.7B30") is false, the reverse of the TA700 rule.
                                    val isFastSend = !isGreaterThan(
                                        DeviceVersionUtils.getVersionString4(deviceInfo.appVersion),
                                        "V1.0.7B30"
                                    )
                                    dfuViewModel.startUpgradeFirmwareFor700(
                                        firmware.downloadUrl,
                                        bondDevice,
                                        this@FirmwareUpgradeActivity,
                                        true,
                                        sendPackageCount = packageCount,
                                        0L, isFastSend,
                                        upgradeListener = upgradeListener
                                    )
                                } else {
                                    // Missing device info aborts only after the page check has
                                    // passed. It lowers writeFlash and reports through the
                                    // listener.
                                    bondDevice?.writeFlash = false
                                    upgradeListener.onError("获取设备信息异常")
                                    LogUtils.e(TAG, "3000升级异常,获取设备信息异常")
                                }
                            }
                            return
                        }
                    }
                }
                // Repeats the state-2 view switch but passes false where state 2 passes true. It
                // uses 970 packets for TA700 and TA3000/TA3700 and has no TA900/TA600/TA610
                // branch.
                7 -> {
                    isUpdating = true
                    binding.linearDfuUpdate.visibility = View.GONE
                    binding.constraintBleUpgrade.visibility = View.GONE
                    binding.constraintFastUpgrade.visibility = View.GONE
                    binding.constraintDfuProgress.visibility = View.VISIBLE
                    binding.tvDfuUpgradeTip.text = getString(R.string.upgrading_tips)
                    binding.tvDfuUpgradeTip.isClickable = false
                    newFirmware?.let { firmware ->
                        bondDevice?.writeFlash = true
                        bondDevice?.run {
                            if (name?.contains("TA2000") == true) {
                                val packageCount = bondDevice!!.getSendPackageCount()
                                dfuViewModel.startUpgradeFirmwareFor2000(
                                    firmware.downloadUrl,
                                    bondDevice,
                                    this@FirmwareUpgradeActivity,
                                    isForce = false,
                                    sendPackageCount = packageCount,
                                    upgradeListener = upgradeListener
                                )
                                return
                            }
                        }

                        bondDevice?.run {
                            if (name?.contains("TA700") == true) {
                                launchIO {
                                    //获取当前手环版本
                                    val deviceInfo = (bondDevice as Watch2000).getDeviceInfo()
                                    //TA700要判断如果当前页面不是表盘页,给提示
                                    val currentPage = (bondDevice as Watch2000).getCurrentPage()
                                    // Here the fast-send values are computed before the null
                                    // check, and the watch-face page check runs only when device
                                    // info arrived.
                                    val isFastSend = isGreaterThan(
                                        bondDevice?.watchVersion, "V1.0.4B10"
                                    )
                                    val sendDelayTime = if (isFastSend) {
                                        40L
                                    } else {
                                        0L
                                    }
                                    if (deviceInfo != null) {
                                        if (isGreaterThan(
                                                bondDevice?.watchVersion,
                                                "V1.0.3B7"
                                            ) && (currentPage == null || currentPage != 1)
                                        ) {
                                            bondDevice?.writeFlash = false
                                            upgradeListener.onError(
                                                getAppString(R.string.watch_face_tips)
                                            )
                                            return@launchIO
                                        }
                                        dfuViewModel.startUpgradeFirmwareFor700(
                                            firmware.downloadUrl,
                                            bondDevice,
                                            this@FirmwareUpgradeActivity,
                                            false,
                                            sendPackageCount = 970,
                                            sendDelayTime, isFastSend,
                                            upgradeListener = upgradeListener
                                        )
                                    } else {
                                        bondDevice?.writeFlash = false
                                        upgradeListener.onError("获取设备信息异常")
                                        LogUtils.e(TAG, "700升级异常,获取设备信息异常")
                                    }
                                }
                                return
                            }
                        }

                        //TA3000的升级
                        if (bondDevice?.name?.contains("TA3000") == true || bondDevice?.name?.contains(
                                "TA3700"
                            ) == true
                        ) {
                            // In this state TA3000/TA3700 skip the device-info query and always
                            // send with fast send off and no delay.
                            launchIO {
                                //TA3000要判断如果当前页面不是表盘页,给提示
                                val currentPage = (bondDevice as Watch2000).getCurrentPage()
                                if (currentPage == null || currentPage != 1) {
                                    bondDevice?.writeFlash = false
                                    upgradeListener.onError(
                                        getAppString(R.string.watch_face_tips)
                                    )
                                    return@launchIO
                                }
                                dfuViewModel.startUpgradeFirmwareFor700(
                                    firmware.downloadUrl,
                                    bondDevice,
                                    this@FirmwareUpgradeActivity,
                                    false,
                                    sendPackageCount = 970,
                                    0L, false,
                                    upgradeListener = upgradeListener
                                )
                            }
                            return
                        }

                    }
                }
            }
        } catch (e: Exception) {
            // Feeds the same error path as the transfer callbacks, so a thrown exception resets
            // the screen just like a failed upgrade.
            Log.e(TAG, "升级失败:$e")
            upgradeListener.onError(e.message.toString())
        }

    }

    //连接手表wifi
    fun gotoConnectWifi() {
        // Does nothing without a bound device. A TA2000 device joins a network named after itself,
        // for example a device named TA2000-01 gives TA2000-01-WiFi. Every other family joins
        // TA3000_softAP.
        bondDevice?.let {
            launchIO {
                //当连接的是TA2000设备,需要连接设备自己的wifi
                val wifiName = if (bondDevice?.name?.contains("TA2000") == true) {
                    bondDevice!!.name + "-WiFi"
                } else {
                    "TA3000_softAP"
                }
                WifiUtils.connectToWifiNetwork(applicationContext, wifiName, "")
            }
        }
    }

    /**
     * Checks in order. A forced upgrade and a running upgrade each show a note instead of leaving.
     * An offered forced version in state 2 shows a toast. Only otherwise does the screen close.
     * onBackPressed repeats these rules for the system back key, so the two must be changed
     * together.
     */
    override fun onLeftBackPress() {
        if (isForce) {
            val msg = getString(R.string.force_downloading_deny_tips)
            KDialogHelper.showNoteDialog(this, message = msg)
        } else if (isUpdating) {
            val msg = getString(R.string.watch_system_updating_deny_tips)
            KDialogHelper.showNoteDialog(this, message = msg)
        } else if (newFirmware != null && state == 2) {
            if (newFirmware?.force == true) {
                val msg = getString(R.string.watch_system_force_update_tips)
                showToast(msg)
            } else {
                super.onLeftBackPress()
            }
        } else {
            super.onLeftBackPress()
        }
    }

    /**
     * Same order of checks as onLeftBackPress, applied to the system back key.
     */
    override fun onBackPressed() {
        if (isForce) {
            val msg = getString(R.string.force_downloading_deny_tips)
            KDialogHelper.showNoteDialog(this, message = msg)
        } else if (isUpdating) {
            val msg = getString(R.string.watch_system_updating_deny_tips)
            KDialogHelper.showNoteDialog(this, message = msg)
        } else if (newFirmware != null && state == 2) {
            if (newFirmware?.force == true) {
                val msg = getString(R.string.watch_system_force_update_tips)
                showToast(msg)
            } else {
                super.onBackPressed()
            }
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Stops the device side of a transfer by family. TA900/TA600/TA610 stop the view model's DFU,
     * clear the device write queue and, when reset is true, call dfuFail. The Watch2000 families
     * only clear the write queue and ignore reset. Other names are left untouched.
     */
    private fun cancelUpgrade(reset: Boolean) {
        if (bondDevice?.name?.contains("TA900") == true || bondDevice?.name?.contains("TA600") == true || bondDevice?.name?.contains(
                "TA610"
            ) == true
        ) {
            dfuViewModel.stopUpgrade()
            (bondDevice as Watch900).apply {
                clearWriteQueue()
                if (reset) {
                    // dfuFail runs off the main thread and its failures are only logged, so the
                    // caller goes on regardless.
                    launchIO {
                        try {
                            (bondDevice as Watch900).dfuFail()
                        } catch (e: Exception) {
                            Log.e(TAG, "$e")
                        }
                    }
                }
            }
            return
        }

        //阿波罗,TA2000
        if (bondDevice?.name?.contains("TA2000") == true ||
            bondDevice?.name?.contains("TA700") == true ||
            bondDevice?.name?.contains("TA3000") == true ||
            bondDevice?.name?.contains("TA3700") == true
        ) {
            (bondDevice as Watch2000).apply {
                clearWriteQueue()
            }
            return
        }
    }

    /**
     * With state back at 0, the next syncUpgradeInfo shows the up-to-date view until a new server
     * result sets state 1.
     */
    private fun resetIconAndProgressUI() {
        state = 0
        binding.progressDfuValue.progress = 0
        binding.constraintDfuProgress.visibility = View.GONE
    }

    //升级时返回监听提示
    fun showQuitDialog() {
        // Button 1 is handled as the confirm button on the right. Any other button leaves the
        // upgrade running.
        val message = getString(R.string.watch_system_updating_tips)
        val negative = getString(R.string.no)
        val confirm = getString(R.string.yes)
        KDialogHelper.showConfirmDialog(
            this,
            message = message,
            buttonTextLeft = negative,
            buttonTextRight = confirm,
            listener = object : OnDialogButtonClickListener {
                override fun onClick(dialog: Dialog, button: Int, data: String) {
                    // 确认退出
                    if (button == 1) {
                        // isFinished is set before cancelUpgrade, so an error later reported by
                        // the stopped transfer does not open a failure dialog on a finishing
                        // activity.
                        isFinished = true
                        if (isUpdating) {
                            cancelUpgrade(true)
                        }
                        finish()
                    }
                }
            }
        )
    }

    //重置升级状态
    private fun resetUpgrade() {
        // Returns the screen to its look before the check and re-runs checkFirmwareUpgrade. The
        // serverFirmwareInfo observer then sets state 1 again and shows the offer if a version is
        // still available.
        binding.view.keepScreenOn = false
        binding.tvDfuUpgradeTip.text = ""
        binding.tvDfuUpgradeTip.isClickable = false
        binding.linearDfuUpdate.visibility = View.GONE
        resetIconAndProgressUI()
        dfuViewModel.checkFirmwareUpgrade(bondDevice)
    }

    /**
     * Clears isUpdating so the back keys work again. It cancels the device transfer before the
     * isFinished check, so the device is stopped even when the user is already leaving. reset
     * defaults to true, which for the TA900 family also sends dfuFail.
     */
    internal fun showError(reason: String, reset: Boolean = true) {
        isUpdating = false
        binding.view.keepScreenOn = false
        cancelUpgrade(reset)
        if (isFinished) {
            return
        }
        binding.tvDfuUpgradeTip.text = getString(R.string.sorry_firmware_failed)
        binding.tvDfuUpgradeTip.isClickable = false
        // Any button on the failure dialog calls resetUpgrade, so the user lands back on a fresh
        // check.
        DialogHelper.showNoteWithImageDialog(
            this,
            getString(R.string.upgrade_failed),
            reason,
            getString(R.string.upgrade_failed_tip),
            listener = object : OnDialogButtonClickListener {
                override fun onClick(dialog: Dialog, button: Int, data: String) {
                    resetUpgrade()
                }
            }
        )
    }

    //升级成功
    internal fun showSuccess() {
        // Clears both blocking flags so finish is not intercepted and marks the device as no
        // longer needing an update. It then posts a sticky false under the firmware-change tag, so
        // subscribers that register later still receive it.
        isUpdating = false
        isForce = false
        binding.view.keepScreenOn = false
        bondDevice?.watchUpdate = false
        //发送升级显示状态消息
        KMessageCenter.buildMessage()
            .setTag(EventMessage.EVENT_FIRMWARE_UPGRADE_CHANGE)
            .setData(false)
            .postSticky()

        binding.tvDfuUpgradeTip.text = getString(R.string.upgrade_success_title_tips)
        binding.tvDfuUpgradeTip.isClickable = false
        resetIconAndProgressUI()
        bondDevice?.run {
            if (name?.contains("TA2000") == true) {
                binding.constraintFastUpgrade.visibility = View.GONE
            }
        }
        binding.linearDfuUpdate.visibility = View.GONE
        binding.constraintBleUpgrade.visibility = View.GONE
        binding.constraintDfuProgress.visibility = View.GONE

        // TA700, TA3000 and TA3700 get an image dialog built on the application context, since
        // this activity is about to finish. Other families get a custom toast. Both paths then
        // close the screen.
        if (bondDevice?.name?.contains(
                "TA700"
            ) == true || bondDevice?.name?.contains(
                "TA3000"
            ) == true || bondDevice?.name?.contains("TA3700") == true
        ) {
            DialogHelper.showNoteWithImageDialog(
                applicationContext,
                getString(R.string.upgrade_success),
                tip = getString(R.string.upgrade_success_title_tips2),
                image = R.drawable.ic_upgrade_succeed
            )
            finish()
            return
        }
        BDToastUtils.showWatchCustomToast(
            applicationContext,
            true,
            getString(R.string.upgrade_success)
        )
        finish()

    }

    //固件升级回调
    private val upgradeListener = object : FirmwareUpgradeListener {
        // The transfer may call these from any thread, so each callback posts to the main thread
        // before touching views. Progress is truncated, for example 57.9 becomes 57.
        override fun onProgress(p: Float) {
            launchMain {
                binding.progressDfuValue.progress = p.toInt()
            }
        }

        override fun onFinish() {
            launchMain {
                showSuccess()
            }
        }

        override fun onTip(tip: String) {
            launchMain {
                binding.tvDfuUpgradeTip.text = tip
            }
        }

        // Every failure ends in showError, whether it comes from the view model, a pre-check or
        // the catch in syncUpgradeInfo.
        override fun onError(error: String) {
            launchMain {
                showError(error)
            }
        }
    }

    //wifi升级提示弹框
    @SuppressLint("MissingPermission")
    fun showWifiTipDialog(context: Context?) {
        // A null context shows nothing and starts neither the vibration nor the countdown.
        if (context == null) {
            return
        }
        // The waveform is 500 ms off then 500 ms on, repeating from index 0 until cancelled. The
        // phone keeps vibrating until the connect button, closeDialog or onDestroy stops it.
        vibrator?.vibrate(VibrationEffect.createWaveform(longArrayOf(500, 500), 0))
        dialog = Dialog(context, R.style.UpdateDialog)
        val view = View.inflate(context, R.layout.dialog_wifi_tip, null)
        val progressBar = view.findViewById<ProgressBar>(R.id.progress_wifi_time)
        val tvTime = view.findViewById<TextView>(R.id.tv_connect_wifi_tip)
        // The countdown runs on IO and steps the bar from progressBar.max down to 0, one step per
        // second. A max of 30 gives 31 steps, so the dialog closes after about 31 seconds.
        // closeDialog cancels it sooner.
        updateJob = CoroutineScope(Dispatchers.IO).launch {
            // 倒计时,结束后关闭弹框
            val total = progressBar.max
            for (remain in total downTo 0) {
                withContext(Dispatchers.Main) {
                    progressBar.progress = remain
                }
                delay(1000)
            }
            withContext(Dispatchers.Main) {
                closeDialog()
            }
        }
        // Tapping connect stops the vibration and starts joining the watch network. The button is
        // hidden, and an invisible view takes no more clicks. The countdown keeps running.
        view.findViewById<Button>(R.id.btn_connect_wifi).setOnClickListener { it ->
            vibrator?.cancel()
            gotoConnectWifi()
            it.visibility = View.INVISIBLE
        }
        dialog?.run {
            setCancelable(true)
            setCanceledOnTouchOutside(false)

            setContentView(view)
            // The window is centered, stretched to the screen width and sized to the content's
            // measured height. measure(0, 0) uses unspecified specs, so the layout reports its
            // natural height.
            window?.let {
                it.setGravity(Gravity.CENTER)
                it.attributes.apply {
                    x = 0
                    y = 0
                    view.measure(0, 0)
                    it.attributes.width =
                        context.resources.displayMetrics.widthPixels
                    it.attributes.height = view.measuredHeight
                    it.attributes.alpha = 9f //设置本身透明度
                    it.attributes = this
                }
            }
            show()
        }
    }

    //关闭提示弹框
    fun closeDialog() {
        // Every step is null-safe, so this can run when no dialog was ever shown, as it does from
        // onDestroy and on the -1 Wi-Fi event.
        updateJob?.cancel()
        updateJob = null
        vibrator?.cancel()
        dialog?.dismiss()
    }

    //蓝牙连接断开
    @KSubscriber(tag = EventMessage.EVENT_WATCH_DISCONNECTED)
    fun onWatchDisconnected(receiveIndex: Int) {
        // Only disconnects for this screen's device index count. TA806, TA900, TA600, TA610 and
        // TA700 fail any running upgrade. TA2000 fails only during a Wi-Fi upgrade that needs no
        // Bluetooth step. TA3000/TA3700 fail unless the upgrade uses Wi-Fi.
        if (receiveIndex == index) {
            if (bondDevice?.name?.contains("TA806") == true || bondDevice?.name?.contains("TA900") == true || bondDevice?.name?.contains(
                    "TA600"
                ) == true || bondDevice?.name?.contains("TA610") == true || bondDevice?.name?.contains(
                    "TA700"
                ) == true
            ) {
                Log.d(TAG, "onWatchDisconnected, 固件升级失败")
                if (isUpdating) {
                    val reason = getString(R.string.firmware_upgrade_failed_because_of_ble_disconnect)
                    showError(reason)
                }
                return
            }

            //阿波罗在通过wifi升级且无需蓝牙升级时,蓝牙断开提示升级失败
            if (bondDevice?.name?.contains("TA2000") == true) {
                if (isUpdating && !App.isBleNeedUpgrade && App.isUseWifiToUpgrade) {
                    val reason = getString(R.string.firmware_upgrade_failed_because_of_ble_disconnect)
                    showError(reason)
                }
                return
            }

            //TA3000升级
            if (bondDevice?.name?.contains("TA3000") == true || bondDevice?.name?.contains(
                    "TA3700"
                ) == true
            ) {
                if (isUpdating && !App.isUseWifiToUpgrade) {
                    val reason = getString(R.string.firmware_upgrade_failed_because_of_ble_disconnect)
                    showError(reason)
                }
                return
            }
        }
    }

    @KSubscriber(tag = EventMessage.EVENT_MSG_WIFI_STATE)
    fun onFirmwareUpgradeChange(state: Int) {
        // -1 closes the Wi-Fi tip dialog and 0 opens it. Any other value is ignored.
        if (state == -1) {
            closeDialog()
        } else if (state == 0) {
            showWifiTipDialog(this)
        }
    }

    override fun onDestroy() {
        // Closing the dialog here cancels the countdown coroutine, which runs in its own scope and
        // would otherwise outlive the activity. It also stops the vibration.
        closeDialog()
        super.onDestroy()
    }

}
