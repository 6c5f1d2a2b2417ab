/*
 * Serves as the app's home screen. It hosts four tab pages and starts the background services and
 * SDKs the app depends on. It also reacts to event-bus messages that drive watch features: AI
 * voice, contact-name lookup, report and firmware dialogs, theme change and login-off. The voice
 * path runs through several methods. The EVENT_AI_VOICE handler reads a recording from the watch,
 * converts it and feeds it to the speech recognizer. mRecognizerListener then passes each result
 * to printResult, which sends the finished text through volcViewModel; initData observes the
 * reply. initSTT must run before the voice handler. The handler sets the master device's
 * isWriteFlash flag, and the catch block or onAIErrorMessage clears it.
 */
package com.velretra.beidou.watch.activity.base

import android.Manifest
import android.app.Dialog
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.PowerManager
import android.provider.ContactsContract
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.alibaba.android.arouter.launcher.ARouter
import com.baidu.location.LocationClient
import com.baidu.mapapi.CoordType
import com.baidu.mapapi.SDKInitializer
import com.baidu.mapapi.common.BaiduMapSDKException
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.iflytek.cloud.ErrorCode
import com.iflytek.cloud.InitListener
import com.iflytek.cloud.RecognizerListener
import com.iflytek.cloud.RecognizerResult
import com.iflytek.cloud.SpeechConstant
import com.iflytek.cloud.SpeechError
import com.iflytek.cloud.SpeechRecognizer
import com.iflytek.cloud.SpeechUtility
import com.iflytek.cloud.ui.RecognizerDialog
import com.velretra.base.BaseActivity
import com.velretra.base.KApplication
import com.velretra.base.getString as getAppString
import com.velretra.base.message.BaseEventMessage
import com.velretra.base.view.dialog.KDialogHelper
import com.velretra.base.view.dialog.OnDialogButtonClickListener
import com.velretra.base.viewmodel.ViewModelFactory
import com.velretra.beidou.watch.App
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.adapter.contacts.ContactsData
import com.velretra.beidou.watch.ble.BleDeviceManager
import com.velretra.beidou.watch.ble.BoundDeviceManager
import com.velretra.beidou.watch.ble.cons.BleConstant
import com.velretra.beidou.watch.ble.cons.DeviceState
import com.velretra.beidou.watch.ble.devicemodule.Watch2000
import com.velretra.beidou.watch.ble.model700.ContactsNameInfo
import com.velretra.beidou.watch.ble.model700.VoiceReadInfo
import com.velretra.beidou.watch.constkey.CommonConst
import com.velretra.beidou.watch.data.model.JsonParser
import com.velretra.beidou.watch.data.model.UserInfo
import com.velretra.beidou.watch.data.repository.UserRepository
import com.velretra.beidou.watch.database.AppDatabase
import com.velretra.beidou.watch.data.retrofit.volc.data.MessageParam
import com.velretra.beidou.watch.data.retrofit.volc.data.VolcRequestData
import com.velretra.beidou.watch.data.retrofit.volc.viewmodel.VolcViewModel
import com.velretra.beidou.watch.databinding.ActivityMainBinding
import com.velretra.beidou.watch.dialog.DialogHelper
import com.velretra.beidou.watch.dialog.DialogManager
import com.velretra.beidou.watch.dialog.OnAnnualReportClickListener
import com.velretra.beidou.watch.dialog.OnReportClickListener
import com.velretra.beidou.watch.fragment.main.DeviceFragment
import com.velretra.beidou.watch.fragment.main.MineFragment
import com.velretra.beidou.watch.fragment.main.SportFragment
import com.velretra.beidou.watch.fragment.main.StateFragment
import com.velretra.beidou.watch.global.GlobalObject
import com.velretra.beidou.watch.helper.FucUtil
import com.velretra.beidou.watch.helper.LogUtils
import com.velretra.beidou.watch.helper.MP3ToWAVConverter
import com.velretra.beidou.watch.helper.URLUtils
import com.velretra.beidou.watch.message.EventMessage
import com.velretra.beidou.watch.proto.BleResponseOuterClass
import com.velretra.beidou.watch.service.BleForegroundService
import com.velretra.beidou.watch.service.MusicService
import com.velretra.beidou.watch.service.NotifyListenerService
import com.velretra.beidou.watch.viewmodel.ReportViewModel
import com.velretra.beidou.watch.viewmodel.UpgradeViewModel
import com.velretra.common.message.KMessageCenter
import com.velretra.common.message.KSubscriber
import com.velretra.common.utils.DeviceTools
import com.velretra.common.utils.FileUtils
import com.velretra.common.utils.SharedPreferenceUtils
import com.tencent.bugly.crashreport.CrashReport
import java.io.File
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONException
import org.json.JSONObject
import permissions.dispatcher.PermissionRequest
import permissions.dispatcher.PermissionUtils

/**
 * Most methods tagged with KSubscriber run on event-bus messages. Many of them reach the watch
 * through BoundDeviceManager.getMasterDevice() and check for null each time, because the master
 * device can be cleared at any moment by loginOff.
 */
class MainActivity : BaseActivity<ActivityMainBinding>() {
    companion object {
        const val TAG = "MainActivity"
    }

    /**
     * Assigned only in onServiceConnected. Read only while isMusicServiceBound is true, so it is
     * never touched before the binding completes.
     */
    private lateinit var musicService: MusicService
    /**
     * True from onServiceConnected until onServiceDisconnected or onDestroy; onResume uses it to
     * decide whether musicService may be read.
     */
    private var isMusicServiceBound: Boolean = false
    /**
     * Set as soon as bindService is called, even if the connection has not yet arrived, so that
     * onDestroy unbinds exactly once for every bind request.
     */
    private var isMusicServiceBindRequested: Boolean = false
    /**
     * The first back press sets this for 2000 ms; a second press inside that window exits the app.
     */
    private var isShowExitTips: Boolean = false  //标识再按一次是否显示
    /**
     * Public flag; in this class it is only ever cleared, in onNewIntent.
     */
    var onLoginSuccess: Boolean = false
    var syncJob: Job? = null
    private var syncProgress: ProgressBar? = null
    /**
     * Insertion order defines the tab order and must match the fragments list and the position
     * switches in the tab listener. Keys are tab titles, so two equal titles would collapse into
     * one entry. Position 0 starts with its selected icon because the first tab is selected at
     * start. The night or day set is chosen once, at construction; themeChange recreates the
     * activity so the map is rebuilt.
     */
    val tabMap: LinkedHashMap<String, Int> =
        if (App.application.isNightMode(BleDeviceManager.context)) {
            linkedMapOf(
                getAppString(R.string.state) to R.drawable.ic_tab_home_night_selected,
                getAppString(R.string.sports) to R.drawable.ic_tab_sport_night,
                getAppString(R.string.device) to R.drawable.ic_tab_device_night,
                getAppString(R.string.mine) to R.drawable.ic_tab_mine_night
            )
        } else {
            linkedMapOf(
                getAppString(R.string.state) to R.drawable.ic_tab_home_selected,
                getAppString(R.string.sports) to R.drawable.ic_tab_sport,
                getAppString(R.string.device) to R.drawable.ic_tab_device,
                getAppString(R.string.mine) to R.drawable.ic_tab_mine
            )
        }
    /**
     * Returns the fragment instances created with the fragments list rather than new ones.
     * Although fragments is declared later, it is only read when the pager queries the adapter,
     * after construction finishes.
     */
    private val adapter = object : FragmentStateAdapter(this) {
        override fun getItemCount(): Int = fragments.size

        override fun createFragment(position: Int): Fragment = fragments[position]
    }
    /**
     * Created lazily on first access through the factory and kept across configuration changes by
     * the ViewModel store.
     */
    private val upgradeViewModel by viewModels<UpgradeViewModel> {
        ViewModelFactory.build {
            UpgradeViewModel()
        }
    }
    /**
     * printResult sends the chat request through this model, and initData observes its volcRes
     * reply.
     */
    private val volcViewModel by viewModels<VolcViewModel> {
        ViewModelFactory.build {
            VolcViewModel()
        }
    }
    /**
     * The report dialogs call updateReportState with 0 for the monthly dialog and 1 for the annual
     * dialog.
     */
    val reportViewModel by viewModels<ReportViewModel> {
        ViewModelFactory.build {
            ReportViewModel()
        }
    }
    /**
     * Kept so onDestroy can stop the same service. It stays null when the service was never
     * started, for example while the notification permission is pending or after it was denied.
     */
    var bleForegroundService: Intent? = null

    /**
     * Request code matched in onRequestPermissionsResult to tell the notification permission apart
     * from other requests.
     */
    val NOTIFICATION_PERMISSION_CODE = 1745310126
    /**
     * Order must match tabMap. Index 1 is the sport page, which onRedirectSportFragment selects by
     * position.
     */
    val fragments: MutableList<Fragment> =
        mutableListOf(
            StateFragment(),
            SportFragment(),
            DeviceFragment(),
            MineFragment()
        )

    /**
     * Setup runs in this order: status bar, app and BLE init, music binding, notification-listener
     * check, battery dialog, a background load of saved state, foreground service, SDKs, speech,
     * location and finally the tabs.
     */
    override fun initView() {
        //状态栏透明
        transparentStatusBar()
        //初始化应用
        App.application.initApp()
        //蓝牙模块初始化
        BleDeviceManager.init(application)
        //绑定音乐播放通知栏服务
        bindMusicService()
        //没有通知权限跳转至通知权限
        requestNotifyPermission()
        //跳转至忽略电池优化设置
        gotoSystem()
        // Launched in lifecycleScope, so the load is cancelled if the activity is destroyed first;
        // it runs alongside the rest of initView.
        lifecycleScope.launch(Dispatchers.IO) {
            loadInitialState()
        }
        // On API 33 and above the foreground service starts here only if notifications are already
        // allowed. Otherwise it starts from onRequestPermissionsResult once the user grants the
        // permission.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                    NOTIFICATION_PERMISSION_CODE
                )
            } else {
                // 启动前台服务
                bleForegroundService = Intent(this, BleForegroundService::class.java)
                startService(bleForegroundService)
            }
        } else {
            // 对于Android 13以下版本，无需请求权限，直接启动前台服务
            bleForegroundService = Intent(this, BleForegroundService::class.java)
            startService(bleForegroundService)
        }
        // The action string tells NotifyListenerService which behavior to enable when it receives
        // this start command.
        val intent = Intent(this, NotifyListenerService::class.java)
        intent.action = "SERVICE_ACTION_ENABLE_SMS_PHONE_NOTIFY"
        this.startService(intent)
        //百度SDK定位初始化
        try {
            // The privacy flags are set before initialize is called. Only BaiduMapSDKException is
            // caught, so any other exception from these calls, crash reporting included,
            // propagates out of initView.
            SDKInitializer.setAgreePrivacy(App.application, true)
            LocationClient.setAgreePrivacy(true)
            SDKInitializer.initialize(App.application)
            // 坐标类型设为国测GCJ02
            SDKInitializer.setCoordType(CoordType.GCJ02)
            // 初始化腾讯崩溃包
            CrashReport.initCrashReport(
                applicationContext,
                "YOUR_BUGLY_APP_ID",
                false
            )
        } catch (e: BaiduMapSDKException) {
            //百度地图启动失败
            LogUtils.e(TAG, "百度地图启动失败 $e")
        }
        // Must run before any EVENT_AI_VOICE message arrives, because the voice handler
        // dereferences STT with !!.
        initSTT()

        // Location is only fetched when a master device is bound; any failure is logged and
        // swallowed.
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                if (BoundDeviceManager.getMasterDevice() != null) {//绑定设备则获取定位数据
                    startLocation()
                }
            } catch (e: Exception) {
                LogUtils.e(TAG, "定位异常:$e")
            }
        }
        initTabView()
    }

    fun initTabView(){
        // Swiping is disabled, so pages change only through tab taps or code; an offscreen limit
        // of 4 keeps all four pages alive once created.
        binding.pagerMain.isUserInputEnabled = false
        //设置预加载页面数量
        binding.pagerMain.offscreenPageLimit = 4
        binding.pagerMain.adapter = adapter
        // Sets each tab's title and initial icon from tabMap by position when the mediator
        // attaches.
        TabLayoutMediator(binding.tabLayoutMain, binding.pagerMain) { tab, position ->
            val title: String = tabMap.keys.elementAt(position)
            tab.text = title
            tab.setIcon(tabMap[title]!!)
        }.attach()
        // Assumes the TabLayout's first child is a LinearLayout holding one view per tab. It runs
        // after attach so the tab views exist; returning true consumes long presses so they do
        // nothing.
        val tabStrip = binding.tabLayoutMain.getChildAt(0) as LinearLayout
        for (tabIndex in 0 until tabStrip.childCount) {
            tabStrip.getChildAt(tabIndex).setOnLongClickListener { true }
        }
        // Swaps each tab between its selected and plain icon. Positions 0 to 3 are hard-coded, so
        // adding a tab needs a branch in both callbacks.
        binding.tabLayoutMain.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    // Night mode is checked again on every selection, so icons follow the current
                    // theme even though tabMap was chosen at construction.
                    if (App.application.isNightMode(BleDeviceManager.context)) {
                        when (it.position) {
                            0 -> {
                                tab.setIcon(R.drawable.ic_tab_home_night_selected)
                            }

                            1 -> {
                                tab.setIcon(R.drawable.ic_tab_sport_night_selected)
                            }

                            2 -> {
                                tab.setIcon(R.drawable.ic_tab_device_night_selected)
                            }

                            3 -> {
                                tab.setIcon(R.drawable.ic_tab_mine_night_selected)
                            }
                        }
                    } else {
                        when (it.position) {
                            0 -> {
                                tab.setIcon(R.drawable.ic_tab_home_selected)
                            }

                            1 -> {
                                tab.setIcon(R.drawable.ic_tab_sport_selected)
                            }

                            2 -> {
                                tab.setIcon(R.drawable.ic_tab_device_selected)
                            }

                            3 -> {
                                tab.setIcon(R.drawable.ic_tab_mine_selected)
                            }
                        }
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.let {
                    val position = it.position
                    val title = tabMap.keys.elementAt(position)
                    // Also restores the title from tabMap by position when a tab loses selection.
                    it.text = title
                    if (App.application.isNightMode(BleDeviceManager.context)) {
                        when (position) {
                            0 -> {
                                tab.setIcon(R.drawable.ic_tab_home_night)
                            }

                            1 -> {
                                tab.setIcon(R.drawable.ic_tab_sport_night)
                            }

                            2 -> {
                                tab.setIcon(R.drawable.ic_tab_device_night)
                            }

                            3 -> {
                                tab.setIcon(R.drawable.ic_tab_mine_night)
                            }
                        }
                    } else {
                        when (position) {
                            0 -> {
                                tab.setIcon(R.drawable.ic_tab_home)
                            }

                            1 -> {
                                tab.setIcon(R.drawable.ic_tab_sport)
                            }

                            2 -> {
                                tab.setIcon(R.drawable.ic_tab_device)
                            }

                            3 -> {
                                tab.setIcon(R.drawable.ic_tab_mine)
                            }
                        }
                    }
                }
            }

            // Reselecting the current tab does nothing.
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
        BleDeviceManager.init(application)
    }

    private fun bindMusicService(){
        // BIND_AUTO_CREATE creates MusicService if it is not running. The service is used only
        // after onServiceConnected delivers it.
        val intent = Intent(this, MusicService::class.java)
        bindService(intent, musicServiceConnection, BIND_AUTO_CREATE)
        isMusicServiceBindRequested = true
        // Makes the hardware volume keys adjust the music stream while this activity is in front.
        volumeControlStream = AudioManager.STREAM_MUSIC
    }

    override fun onResume() {
        super.onResume()
        // Covers a user who comes back from settings after granting notification-listener access:
        // the media session manager is started only if the service is bound, music notifications
        // are off and access is granted.
        if (isMusicServiceBound) {
            if (!musicService.isEnableMusicNotif && isNLServiceEnabled()) {
                musicService.initMediaSessionManager()
            }
        }
        // Runs refreshOnResume in a new scope that is not tied to the activity lifecycle, so it is
        // not cancelled when the activity goes away.
        CoroutineScope(Dispatchers.IO).launch {
            refreshOnResume()
        }
        // The privacy-agreement flag is written on every resume.
        SharedPreferenceUtils.putBoolean(this, "KEY_AGREE_PRIVACY", true)
    }

    /**
     * 讯飞AI语音
     * */
    @KSubscriber(tag = EventMessage.EVENT_AI_VOICE)
    fun aiVoiceWithIFlyTek(data:Any?){
        // Only masters whose name contains TA700 or TA3000 are handled. A ready device runs the
        // full voice flow; a device that is not ready gets sendStatus(3) instead.
        if (BoundDeviceManager.getMasterDevice()?.name?.contains("TA700") == true || BoundDeviceManager.getMasterDevice()?.name?.contains("TA3000") == true) {
            val masterDevice = BoundDeviceManager.getMasterDevice()
            if (masterDevice != null && masterDevice.state == DeviceState.READYSEND   							//设备准备好可以发送数据
                && (null != masterDevice && !masterDevice.isSyncing)			//设备当前不处于同步中
                && (null != masterDevice && !masterDevice.isWriteFlash)		//设备当前不处于写固件过程中
            ) {
                // isWriteFlash is set first so that a second voice event arriving mid-flow fails
                // the readiness check and takes the else branch. The catch block and
                // onAIErrorMessage clear it again.
                CoroutineScope(Dispatchers.IO).launch {
                    try {
                        BoundDeviceManager.getMasterDevice()?.run {
                            this.isWriteFlash = true
                        }
                        // The hard cast throws ClassCastException if the master is not a
                        // Watch2000; that exception lands in the catch below, which uses safe
                        // casts.
                        with(BoundDeviceManager.getMasterDevice() as Watch2000) {
                            this.sendStatus(0)
                        }
                        with(BoundDeviceManager.getMasterDevice() as Watch2000) {
                            this.setSystemBleConn700(BleConstant.BLE_SPEED_FAST)
                        }
                        LogUtils.d(TAG, "开始请求AI语音")
                        // Cleared because printResult concatenates every stored segment, so
                        // leftovers from the previous session would be prepended otherwise.
                        STT_Results?.clear()
                        // Parameters are reset first and the audio source and language are set
                        // after, so the reset cannot undo them.
                        sttParamsInit()
                        // 设置音频来源为外部文件
                        STT!!.setParameter(SpeechConstant.AUDIO_SOURCE, "-1")
                        // 设置语言
                        STT!!.setParameter(
                            SpeechConstant.LANGUAGE, "zh_cn"
                        )
                        //读取手表录音数据
                        val vr = BoundDeviceManager.getMasterDevice() as Watch2000
                        // Uses the device's package request with command 35. The reply's fileData
                        // holds the recording bytes that are saved next.
                        val voice = vr.sendPackageData(
                            VoiceReadInfo(), 35,
                            VoiceReadInfo()
                        )
                        //保存语音文件
                        val path = FileUtils.saveFileToAppFolder(
                            KApplication.getApplicationContext(),
                            "/user/",
                            "voice.mp3",
                            voice.fileData
                        )
                        //将MP3文件转换为PCM
                        val wavPath = MP3ToWAVConverter.convertMp3ToPcm(path)
                        val audioFile = File(wavPath)
                        // 启动语音听写
                        resultCode = STT!!.startListening(
                            mRecognizerListener
                        )
                        if (resultCode != ErrorCode.SUCCESS) {
                            LogUtils.e(TAG, "识别失败,错误码:" + resultCode)
                            throw IllegalStateException("识别失败,错误码:" + resultCode)
                        } else {
                            // 读取PCM文件的字节数据
                            val audioData = audioFile.readBytes()
                            if (audioData.isNotEmpty()) {
                                // The third argument is a third of the buffer length; for 96000
                                // bytes it is 32000. For fewer than 3 bytes it is 0.
                                val data = FucUtil.splitBuffer(
                                    audioData,
                                    audioData.size,
                                    audioData.size / 3
                                )
                                // Chunks are written in order. stopListening then ends the input
                                // so the recognizer delivers its final result to
                                // mRecognizerListener.
                                for (i in data.indices) {
                                    STT!!.writeAudio(
                                        data[i],
                                        0,
                                        data[i].size
                                    )
                                }
                                // 停止录音
                                STT!!.stopListening()
                            } else {
                                // 取消本次会话，快速退出
                                STT!!.cancel()
                                Log.e(TAG, "读取音频流失败")
                                throw IllegalStateException("读取音频流失败")
                            }

                        }

                    } catch (e: Exception) {
                        // Undoes the setup made before the flow: isWriteFlash is cleared, status 1
                        // replaces the status 0 sent at start, and the link speed drops back from
                        // fast to lower.
                        BoundDeviceManager.getMasterDevice()?.run {
                            this.isWriteFlash = false
                        }
                        (BoundDeviceManager.getMasterDevice() as? Watch2000)?.run {
                            this.sendStatus(1)
                        }
                        (BoundDeviceManager.getMasterDevice() as? Watch2000)?.run {
                            this.setSystemBleConn700(BleConstant.BLE_SPEED_LOWER)
                        }
                        LogUtils.e(TAG, "AI语音通信异常:$e")
                    }
                }
            }else{
                // Sent when the device is busy or not ready; a cast failure here is caught and
                // logged.
                CoroutineScope(Dispatchers.IO).launch {
                    try {
                        with(BoundDeviceManager.getMasterDevice() as Watch2000) {
                            this.sendStatus(3)
                        }
                    } catch (e: Exception) {
                        LogUtils.e(TAG, "提示音频写入异常:" + e.message)
                    }
                }
            }
        }
    }

    /**
     * Keyed by each result's sn field, with insertion order kept so concatenation follows arrival
     * order. A null key appears when a result's JSON fails to parse.
     */
    private var STT_Results: HashMap<String?, String>? = null
    private var STT_Dialog: RecognizerDialog? = null
    /**
     * Holds the return code of the last startListening call.
     */
    private var resultCode = 0
    // 语音听写对象
    private var STT: SpeechRecognizer? = null
    /**
     * Only logs a failed init code; there is no retry.
     */
    private val mInitListener =
        InitListener { code: Int ->
            if (code != ErrorCode.SUCCESS) {
                Log.e(TAG, "ERROR:$code")
            }
        }
    /**
     * Results go to printResult. Errors show a toast and post EVENT_VOICE_EXCEPTION_MESSAGE, which
     * onAIErrorMessage handles by clearing isWriteFlash and sending status 3 to the watch.
     */
    private val mRecognizerListener: RecognizerListener = object : RecognizerListener {
        override fun onBeginOfSpeech() {
        }
        override fun onEndOfSpeech() {
        }
        // The isLast argument is not used here; printResult reads the ls field from the JSON
        // instead.
        override fun onResult(results: RecognizerResult?, isLast: Boolean) {
            if (results != null) {
                printResult(results)
            } else {
                LogUtils.d(TAG, "结果为空")
            }
        }
        override fun onError(error: SpeechError) {
            Toast.makeText(
                this@MainActivity,
                error.getPlainDescription(true),
                Toast.LENGTH_SHORT
            ).show()
            KMessageCenter.buildMessage()
                .setTag(EventMessage.EVENT_VOICE_EXCEPTION_MESSAGE)
                .setData("请求异常，请检查手机网络。").post()
            LogUtils.e(TAG, "讯飞转文本异常:${error.getPlainDescription(true)}")
        }
        override fun onEvent(eventType: Int, arg1: Int, arg2: Int, obj: Bundle?) {
            if (20001 == eventType && obj != null) {
                obj.getString("session_id")
            }
        }
        // Logs the volume on every callback while audio is being fed.
        override fun onVolumeChanged(volume: Int, data: ByteArray?) {
            LogUtils.e(TAG, "当前正在说话，音量大小：$volume")
        }
    }

    fun initSTT() {
        // If any step throws, the failure is only logged and STT may stay null; the voice handler
        // then throws at its first STT!! and goes to its catch.
        try {
            // 讯飞注册
            SpeechUtility.createUtility(this, SpeechConstant.APPID + "=" + GlobalObject.XFSpeechAppID)
            // 1.创建SpeechRecognizer对象
            STT = SpeechRecognizer.createRecognizer(this, mInitListener)
            // 2.设置Speech语音识别参数
            sttParamsInit()
            // 初始化Speech结构
            STT_Results = LinkedHashMap()
            STT_Dialog = RecognizerDialog(this, mInitListener)
        } catch (e:Exception){
            LogUtils.e(TAG, "initSTT初始化失败:$e")
        }
    }
    /**
     * Each partial result is stored under its sn, and a repeated sn replaces the earlier text. All
     * stored texts are then joined in order and the full-width stop is stripped. For example,
     * {1:"今天天气", 2:"怎么样。"} gives "今天天气怎么样". If the JSON cannot be parsed, sn stays null and isLast
     * false, so the text is stored but no request is sent.
     */
    private fun printResult(results: RecognizerResult) {
        LogUtils.d(TAG, "识别结果：" + results.resultString)
        val text = JsonParser.parseIatResult(results.resultString)
        var sn: String? = null
        var isLast = false
        // 读取json结果中的sn字段
        try {
            val resultJson = JSONObject(results.resultString)
            sn = resultJson.optString("sn")
            isLast = resultJson.getBoolean("ls")
        } catch (e: JSONException) {
            e.printStackTrace()
            LogUtils.e(TAG, "语音识别错误：ERROR:$e")
        }
        STT_Results!![sn] = text
        val resultBuffer = StringBuffer()
        for (key in STT_Results!!.keys) {
            resultBuffer.append(STT_Results!![key])
        }
        //拼接识别内容
        val stt = resultBuffer.toString().replace("。", "".trim())
        // Only the result whose ls is true triggers a request, carrying a system prompt plus the
        // recognized text with a length-limit suffix.
        if (isLast) {
            //最后一条语音识别结果后，发请求到火山引擎获取回答
            val message = mutableListOf(
                MessageParam(
                    "system",
                    "你是小北，是北斗手表团队开发的AI智能助手，由【火山引擎】提供技术支持！"
                ),
                MessageParam("user", stt + "，限制300字以内")
            )
            val volcRequest =  VolcRequestData()
            // The model id, streaming flag, token cap and messages are set before Gson serializes
            // the request.
            with(volcRequest){
                this.model = "YOUR_VOLC_BOT_ID"
                this.stream = true
                this.max_tokens = 4096
                this.messages = message
            }
            val data = Gson().toJson(volcRequest)
            CoroutineScope(Dispatchers.IO).launch {
                volcViewModel.getVolcResult(data)
            }
        }
    }

    /**
     * 参数设置
     */
    fun sttParamsInit() {
        // 清空参数
        STT?.setParameter(SpeechConstant.CLOUD_GRAMMAR, null)
        // Every call uses ?., so this does nothing while STT is null. The voice handler calls it
        // at the start of each session and then overrides the audio source.
        STT?.setParameter(SpeechConstant.SUBJECT, null)
        STT?.setParameter(SpeechConstant.PARAMS, null)
        // 设置听写引擎
        STT?.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_CLOUD)
        // 设置返回结果格式
        STT?.setParameter(SpeechConstant.RESULT_TYPE, "json")
        STT?.setParameter(SpeechConstant.LANGUAGE, "zh_cn")
        // 设置语言区域
        STT?.setParameter(SpeechConstant.ACCENT, "mandarin")
        // 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
        STT?.setParameter(SpeechConstant.VAD_BOS, "4000")
        // 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入，
        // 自动停止录音
        STT?.setParameter(SpeechConstant.VAD_EOS, "1000")
        // 设置标点符号,设置为"0"返回结果无标点,设置为"1"返回结果有标点
        STT?.setParameter(SpeechConstant.ASR_PTT, "1")
        //超时时间
        STT?.setParameter("timeout", "30000")
    }

    override fun onPause() {
        super.onPause()
        // Runs whenever the activity leaves the foreground, including when the user opens another
        // screen from that dialog.
        DialogManager.dismissAliveDialog() // 关闭保活弹窗
    }

    fun gotoSystem() {
        val packageName = packageName
        val pm = getSystemService(Context.POWER_SERVICE) as PowerManager
        // The keep-alive dialog appears only while the app is not exempt from battery
        // optimizations.
        if (!pm.isIgnoringBatteryOptimizations(packageName)) {
            DialogManager.showKeepAliveDialog(this, KeepAliveItemClickListener())
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Every result is first handed to the helper's onRequestPermissionsResult extension; only
        // the notification code is handled here as well.
        with(com.velretra.beidou.watch.helper.PermissionUtils) { this@MainActivity.onRequestPermissionsResult(requestCode, grantResults) }
        if (requestCode == NOTIFICATION_PERMISSION_CODE) {
            // An empty result array, as on a cancelled request, counts as a denial and opens the
            // settings guide.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 权限被授予，启动前台服务
                bleForegroundService = Intent(this, BleForegroundService::class.java)
                startService(bleForegroundService)
            } else {
                // 权限被拒绝，显示设置指南
                showPermissionGuide()
            }
        }
    }

    /**
     * 定位权限被拒绝后，执行此代码
     */
    fun onLocationPermissionDenied() {
        Toast.makeText(this, getString(R.string.fine_location_permission_denied), Toast.LENGTH_SHORT)
            .show()
    }

    fun showPermissionGuide() {
        // 指导用户手动开启通知权限
        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
        // Opens the notification settings page for this package so the user can enable
        // notifications by hand.
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
        startActivity(intent)
    }

    /**
     * 定位权限被拒绝后，提示用户，并解释需要此权限的理由。用于库没有提供默认提示的场景。
     *
     * @param request 包含用户是否允许或拒绝此权限的结果。
     */
    fun showRationaleForLocation(request: PermissionRequest) {
        // Posted to the main dispatcher because the dialog must be built on the UI thread whatever
        // thread calls this.
        CoroutineScope(Dispatchers.Main).launch {
            showRationaleDialog(
                getString(R.string.permission_rationale_for_location),
                request
            )
        }
    }

    private fun showRationaleDialog(message: String, request: PermissionRequest) {
        try {
            // The dialog cannot be dismissed by tapping outside, so the user must choose: yes
            // continues the pending permission request and no cancels it.
            AlertDialog.Builder(this)
                .setPositiveButton(
                    getString(R.string.yes)
                ) { _, _ -> request.proceed() }
                .setNegativeButton(
                    getString(R.string.no)
                ) { _, _ -> request.cancel() }
                .setCancelable(false)
                .setMessage(message)
                .show()
        } catch (e: Exception) {
            Log.e(TAG, "showRationaleDialog异常:$e")
        }
    }

    fun startLocation() {
        // Runs in a new IO scope; any exception, including the cancellation raised when permission
        // is missing, is logged.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                startLocationToGetCity()
            } catch (e: Exception) {
                Log.e(TAG, "位置权限获取失败：$e")
            }
        }
    }

    //获取当前位置逻辑，先请求权限，权限回调里位置信息后进行后续操作
    private suspend fun startLocationToGetCity(): String = suspendCancellableCoroutine { continuation ->
        if (!PermissionUtils.hasSelfPermissions(
                BleDeviceManager.context,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        ) {
            // Without location permission the request is started and the continuation cancelled,
            // so the caller gets a CancellationException and no city this time. With permission,
            // the call suspends until LocationCityListener resumes or cancels the continuation.
            with(com.velretra.beidou.watch.helper.PermissionUtils) { this@MainActivity.requestLocationAllowWithPermissionCheck() }
            continuation.cancel()
        } else {
            GlobalObject.startMyLocation(listener = LocationCityListener(continuation))
        }
    }

    fun requestNotifyPermission() {
        // Without listener access, the prompt is shown only when a master device is bound. With
        // access, the listener component is toggled instead.
        if (!isNLServiceEnabled()) {
            if (null != BoundDeviceManager.getMasterDevice()) {
                showOpenNotifyDialog()
            }
        } else {
            toggleNotificationListenerService()
        }
    }

    private fun showOpenNotifyDialog() {
        KDialogHelper.showConfirmDialog(
            this,
            resources.getString(R.string.permission_reminder),
            resources.getString(R.string.permisiion_request_tip),
            resources.getString(R.string.set_later),
            resources.getString(R.string.set_now),
            object :
                OnDialogButtonClickListener {
                override fun onClick(
                    dialog: Dialog,
                    whichButton: Int,
                    inputContent: String
                ) {
                    // Only whichButton 1 opens the listener settings; any other button just closes
                    // the dialog.
                    if (whichButton == 1) {
                        requestNotificationListenerPermission()
                    }
                }
            })
    }

    private fun showOpenSettingDialog(content: String) {
        // Same prompt layout as the notify dialog, but with caller-supplied content and
        // OpenSettingDialogClickListener handling the buttons.
        KDialogHelper.showConfirmDialog(
            this,
            resources.getString(R.string.permission_reminder),
            content,
            resources.getString(R.string.set_later),
            resources.getString(R.string.set_now),
            OpenSettingDialogClickListener()
        )
    }

    private fun requestNotificationListenerPermission() {
        val intent = Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS)
        startActivity(intent)
    }

    private fun toggleNotificationListenerService() {
        // Disable and re-enable the notification listener service
        val pm = packageManager
        // Disabling and then re-enabling the component makes the system drop and re-create its
        // binding to the listener. DONT_KILL_APP keeps the app process running through both
        // changes.
        pm.setComponentEnabledSetting(
            ComponentName(
                this,
                NotifyListenerService::class.java
            ), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP
        )
        pm.setComponentEnabledSetting(
            ComponentName(
                this,
                NotifyListenerService::class.java
            ), PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP
        )
    }

    private fun isNLServiceEnabled(): Boolean {
        val pkgNames =
            NotificationManagerCompat.getEnabledListenerPackages(this)
        // Checks at package level, so any enabled listener in this package counts.
        return pkgNames.contains(packageName)
    }

    private fun transparentStatusBar() {
        ImmersionBar.with(this).statusBarColor(R.color.window_background)
            .navigationBarColor(R.color.item_background).init()
        // In day mode the light-status-bar flag gives dark status icons on the light bar; in night
        // mode the flag is cleared to the default.
        if (KApplication.getKApplication().isNightMode(window.context)) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        } else {
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }

    override fun initData() {
        // The server profile loads in a new IO scope, independent of the local load started in
        // initView.
        CoroutineScope(Dispatchers.IO).launch {
            loadInitData()
        }
        upgradeViewModel.serverResultAppInfo.observe(this) {
            if (it.isSuccess) {
                it.info?.let { data ->
                    if (data.versionCode > DeviceTools.getVersionCode(this)) {
                        ARouter.getInstance().build("/app/activity/upgrade/app_upgrade")
                            .navigation()
                    }
                }
            }
        }
        // Each chat reply is wrapped in a StringBuffer and handled on IO by printResultClosed.
        volcViewModel.volcRes.observe(this){
            CoroutineScope(Dispatchers.IO).launch{
                printResultClosed(StringBuffer(it))
            }
        }
        // Called after the observer is registered, so the check's result goes to the observer
        // above.
        upgradeViewModel.checkAppUpgrade()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so later getIntent calls and the ARouter injection read the
        // new extras.
        setIntent(intent)
        //注入 ARouter 参数
        ARouter.getInstance().inject(this)
        if (onLoginSuccess) {
            onLoginSuccess = false
        }
    }

    override fun onBackPressed() {
        if (isShowExitTips) {
            isShowExitTips = false
            // The app shutdown runs before the default back handling finishes the activity.
            KApplication.getKApplication().shutdownApp()
            super.onBackPressed()
        } else {
            isShowExitTips = true
            Toast.makeText(this, getString(R.string.press_again_to_exit_app), Toast.LENGTH_SHORT)
                .show()
            // lifecycleScope cancels this reset if the activity is destroyed within the 2000 ms
            // window.
            lifecycleScope.launch {
                delay(2000)
                isShowExitTips = false
            }
        }
    }

    override fun onDestroy() {
        //解绑MusicServer
        if (isMusicServiceBindRequested) {
            unbindService(musicServiceConnection)
            isMusicServiceBindRequested = false
            isMusicServiceBound = false
        }
        //关闭蓝牙前台服务
        bleForegroundService?.let {
            // Recreation, for example from themeChange, also passes here, so the service is
            // stopped and the new instance's initView starts it again.
            stopService(it)
        }
        DialogManager.dismissAnnualDialog() // 关闭年报弹窗
        //关闭月报弹窗
        DialogManager.dismissRecordDialog()
        // Clears the sync flag so no sync state outlives this screen.
        BoundDeviceManager.getMasterDevice()?.run {
            this.isSyncing = false
        }

        // Releases only the speech objects, in a new scope that is not cancelled with the
        // activity.
        CoroutineScope(Dispatchers.IO).launch {
            releaseResources()
        }
        super.onDestroy()
    }

    /**
     * app退出登陆或被踢下线
     */
    @KSubscriber(tag = BaseEventMessage.EVENT_LOGIN_OFF)
    fun loginOff(reason: String) {
        // All bound-device and global state is cleared before the login screen is opened on the
        // main thread.
        CoroutineScope(Dispatchers.IO).launch {
            BleDeviceManager.disconnectAll()
            //清空绑定设备数据
            BoundDeviceManager.getBoundDeviceList().clear()
            BoundDeviceManager.setMasterDevice(null)
            BoundDeviceManager.setEcg902Device(null)
            GlobalObject.clear()
            BleDeviceManager.stopReconnectTimer()
            CoroutineScope(Dispatchers.Main).launch {
                showLoginOffTips(this@MainActivity, reason)
            }
        }
    }

    @KSubscriber(tag = EventMessage.EVENT_FIRMWARE_DIALOG)
    fun onShowFirmwareDialog(index: Int) {
        // Passing false ends the sync without cancelling its job; the 1000 ms delay runs before
        // the firmware screen opens with the device index.
        CoroutineScope(Dispatchers.IO + Job()).launch {
            //先结束同步，延迟一下再执行跳转
            onSyncDataFinish(false)
            delay(1000)
            ARouter.getInstance().build("/app/activity/upgrade/dfu_upgrade").withInt("PARAM_DEVICE_INDEX", index).navigation()
        }
    }

    @KSubscriber(tag = EventMessage.EVENT_SPORT_MONTH_DIALOG)
    fun onShowSportMonthDialog(userInfo: UserInfo) {
        // Shown only while a master device is bound. Both buttons set report state 0 and dismiss
        // the dialog; browse also opens the report list.
        if (BoundDeviceManager.getMasterDevice() != null) {
            try {
                DialogManager.showSportRecordDialog(this, userInfo.userAvatar,
                    userInfo.userName, object : OnReportClickListener {
                        override fun onReportClickListener(reportItemId: Int) {
                            if (reportItemId == R.id.btn_sport_report_browse) {
                                reportViewModel.updateReportState(0)
                                DialogManager.dismissRecordDialog()
                                val lang = Locale.getDefault().language
                                val theme = App.application.isNightModeActive(BleDeviceManager.context)
                                // Token, theme and language are passed as a map and encoded by
                                // URLUtils; the annual report builds its query by hand instead.
                                val urlParams = mapOf("token" to GlobalObject.userInfo?.token, "theme" to theme, "lang" to lang)
                                val url = URLUtils.buildUrlWithParams(CommonConst.URL_REPORT_NEW_SPORT_LIST, urlParams)
                                ARouter.getInstance().build("/app/activity/privacy_policy")
                                    .withString("PARAM_URL", url).navigation()
                            } else {
                                if (reportItemId == R.id.btn_sport_report_cancel) {
                                    reportViewModel.updateReportState(0)
                                    DialogManager.dismissRecordDialog()
                                }
                            }
                        }
                    })
            } catch (e: Exception) {
                Log.e(TAG, "月报弹框出现异常:${e.message}")
            }
        }
    }

    @KSubscriber(tag = EventMessage.EVENT_ANNUAL_REPORT_DIALOG)
    fun onShowAnnualReportDialog(userInfo: UserInfo) {
        // Shown only with a master device. Both buttons dismiss the dialog and set report state 1;
        // browse also opens the yearly report.
        if (BoundDeviceManager.getMasterDevice() != null) {
            lifecycleScope.launch {
                try {
                    DialogManager.showAnnualRecordDialog(this@MainActivity, object : OnAnnualReportClickListener {
                        override fun onAnnualReportClickListener(reportItemId: Int) {
                            if (reportItemId == R.id.iv_annual_report_browse) {
                                DialogManager.dismissAnnualDialog()
                                reportViewModel.updateReportState(1)
                                val globalUserInfo = GlobalObject.userInfo
                                val token = globalUserInfo?.token
                                // Query order is token, lang, then theme, which is day or night
                                // according to the current mode.
                                val uri =
                                    StringBuilder()
                                        .append(CommonConst.URL_REPORT_SPORT_YEAR) // 请求地址 + 页面地址
                                        .append("?token=$token")
                                val language = Locale.getDefault().language
                                uri.append("&lang=").append(language)
                                App.application.let {
                                    if (it.isNightModeActive(BleDeviceManager.context)) {
                                        uri.append("&theme=night") // 黑夜模式
                                    } else {
                                        uri.append("&theme=day") // 白天模式
                                    }
                                }
                                ARouter.getInstance().build("/app/activity/privacy_policy")
                                    .withString("PARAM_URL", uri.toString()).navigation()
                            } else if (reportItemId == R.id.btn_annual_report_cancel) {
                                DialogManager.dismissAnnualDialog()
                                reportViewModel.updateReportState(1)
                            }
                        }
                    })
                } catch (e: Exception) {
                    Log.e(TAG, "年报弹框出现异常:${e.message}")
                }
            }
        }
    }

    /*
     *   弹出手机蓝牙异常提示框
     * */
    @KSubscriber(tag = EventMessage.EVENT_BLE_STATE_257)
    fun onShowBluetoothAbnormalDialog(show:Boolean) {
        // Shows a fixed-text dialog; the show argument is not read.
        DialogHelper.showNoteWithImageDialog(this, getString(R.string.can_not_connect),
            getString(R.string.phone_bluetooth_abnormal), getString(R.string.phone_bluetooth_abnormal_tip))
    }

    /*
     *   弹出手机蓝牙协商异常提示框
     * */
    @KSubscriber(tag = EventMessage.EVENT_MTU_EXCEPTION)
    fun onShowMtuExceptionDialog(show:Boolean) {
        DialogHelper.showNoteWithImageDialog(this, getString(R.string.communication_exception),
            getString(R.string.communication_abnormal), getString(R.string.phone_bluetooth_abnormal_tip))
    }

    /*
     *   重定向到运动页面
     * */
    @KSubscriber(tag = EventMessage.EVENT_REDIRECT_SPORT_FRAGMENT)
    fun onRedirectSportFragment(show:Boolean) {
        // Index 1 is the sport tab in both fragments and tabMap; selecting it fires the icon swap
        // in the tab listener.
        val tab = binding.tabLayoutMain.getTabAt(1)
        tab?.select()
    }

    @KSubscriber(tag = EventMessage.EVENT_SYNC_ALL_DATA_FINISH)
    fun onSyncDataFinish(isFailed:Boolean) {
        // A failed sync also cancels and clears the running sync job. In every case isSyncing is
        // cleared, which also happens when onShowFirmwareDialog calls this directly.
        if (isFailed){
            BoundDeviceManager.getMasterDevice()?.run {
                this.syncJob?.let {
                    this.syncJob?.cancel()
                    this.syncJob = null
                }
            }
        }
        BoundDeviceManager.getMasterDevice()?.run {
            this.isSyncing = false
        }
    }

    @KSubscriber(tag = EventMessage.EVENT_VOICE_EXCEPTION_MESSAGE)
    fun onAIErrorMessage(voiceMessage:String){
        // Cleared first so the next voice event can pass the readiness check even if the status
        // write below fails.
        BoundDeviceManager.getMasterDevice()?.run {
            this.isWriteFlash = false
        }
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // Status 3 is sent only when the BLE check passes and the master is a TA700 or
                // TA3000; exceptions are logged.
                if (BleDeviceManager.checkBleValid(BoundDeviceManager.getMasterDevice(), this@MainActivity, false) ) {
                    if (BoundDeviceManager.getMasterDevice()?.name?.contains("TA700") == true) {
                        with(BoundDeviceManager.getMasterDevice() as Watch2000) {
                            this.sendStatus(3)
                        }
                    }else if(BoundDeviceManager.getMasterDevice()?.name?.contains("TA3000") == true){
                        with(BoundDeviceManager.getMasterDevice() as Watch2000) {
                            this.sendStatus(3)
                        }
                    }
                }
            } catch (e: Exception) {
                LogUtils.e(TAG, "音频写入异常:" + e.message)
            }
        }
    }

    /**
     * 查询通讯录中名称或者未保存的电话号码
     * */
    @KSubscriber(tag = EventMessage.EVENT_CONTACTS)
    fun readContacts(data:Any?){
        // Collects every phone number of every contact with spaces removed, then looks for an
        // exact match with the number the watch sent. For example, "138 0000 0000" becomes
        // "13800000000". The first match wins; with no match the name stays empty. A missing
        // contacts permission throws inside the try and is only logged.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val contacts = ArrayList<ContactsData>()
                val cursor = contentResolver.query(
                    ContactsContract.Contacts.CONTENT_URI,
                    null, null, null, null
                )
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        val displayName =
                            cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME))
                        val id =
                            cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID))
                        val phoneCursor = contentResolver.query(
                            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                            null,
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                            arrayOf<String>(id),
                            null
                        )
                        if (phoneCursor != null) {
                            while (phoneCursor.moveToNext()) {
                                val phoneNumber =
                                    phoneCursor.getString(phoneCursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER))
                                val filtrationNumber = phoneNumber.replace(" ", "")
                                contacts.add(ContactsData(displayName, filtrationNumber, ""))
                            }
                            phoneCursor.close()
                        }
                    }
                    cursor.close()
                }
                var name = ""
                // When data is not a ContactsInfo the contacts are still read, but nothing is sent
                // back.
                if (data is BleResponseOuterClass.BleResponse.ContactsInfo){
                    for (i in contacts){
                        if (i.contactNumber == data.phone){
                            name = i.contactName
                            break
                        }
                    }
                    LogUtils.e(TAG, "查询电话号码:name:$name,phone:${data.phone},phoneSize=${data.phone.length}")
                    // Replies with command 43 carrying the number's length, the number and the
                    // found name.
                    with(BoundDeviceManager.getMasterDevice() as Watch2000) {
                        this.sendPackageDataNoCallBack(
                            43,
                            ContactsNameInfo(data.phone.length, data.phone, name)
                        )
                    }
                }

            } catch (e:Exception){
                LogUtils.e(TAG, "查询电话号码异常:$e")
            }
        }
    }

    /**
     * 执行日夜间模式切换
     */
    @KSubscriber(tag = EventMessage.EVENT_THEME_CHANGE)
    fun themeChange(data: Any?) {
        Log.d(TAG, "主题变化")
        // Recreation runs the whole setup again, so tabMap, tab icons and status bar colors are
        // rebuilt for the new theme.
        recreate()
    }

    /**
     * 读取本地保存的当前用户和已绑定的设备，登录后直接进入主页时也有这些状态
     */
    private suspend fun loadInitialState() {
        // Loads the stored current user into GlobalObject before BoundDeviceManager loads its
        // device data; any failure is only logged.
        try {
            AppDatabase.getUserInfoDao().getCurrentUserInfo()?.let { GlobalObject.userInfo = it }
            BoundDeviceManager.initData()
        } catch (e: Exception) {
            LogUtils.e(TAG, "loadInitialState异常:$e")
        }
    }

    /**
     * 从服务器读取用户资料 (user/userInfo/query)，供各页面使用
     */
    private suspend fun loadInitData() {
        try {
            val result = UserRepository.getInstance().query()
            // The global profile is replaced only on success; a failure keeps the previous value.
            if (result.isSuccess()) {
                GlobalObject.userInfoNet = result.info
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "loadInitData异常:$e")
        }
    }

    /**
     * 释放本页的语音识别资源；蓝牙连接在页面重建时保持
     */
    private fun releaseResources() {
        // cancel stops any running recognition session before the references are dropped.
        STT?.cancel()
        STT = null
        STT_Dialog = null
        STT_Results?.clear()
    }

    /**
     * 退出登录或被踢下线后回到登录页，登录页按原因显示提示
     */
    private fun showLoginOffTips(activity: MainActivity, reason: String) {
        // CLEAR_TOP with NEW_TASK opens the login screen with the reason, and this activity then
        // finishes itself.
        ARouter.getInstance().build("/app/activity/login")
            .withString("PARAM_LOGIN_REASON", reason)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
            .navigation(activity)
        activity.finish()
    }

    private val musicServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName?, service: IBinder?) {
            // The binder is cast to MusicBinder to reach the service instance; the flag is set
            // before the media session manager is started.
            val binder = service as MusicService.MusicBinder
            musicService = binder.getService()
            isMusicServiceBound = true
            if (isNLServiceEnabled())
                musicService.initMediaSessionManager()
        }

        override fun onServiceDisconnected(arg0: ComponentName?) {
            // Only the flag is cleared; musicService keeps its old reference but is not read while
            // the flag is false.
            isMusicServiceBound = false
        }
    }
}
