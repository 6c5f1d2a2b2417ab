/*
 * Mirrors the phone's current media playback to a bound watch over BLE and carries out music
 * commands sent from the watch. onCreate registers for message-center events, starts volume
 * listening and obtains MediaSessionManager; initMediaSessionManager must be called afterwards to
 * subscribe to active media sessions. Session changes are debounced, then one controller is chosen
 * and its callbacks, together with volume changes, feed musicInfoChanged. That method builds a
 * snapshot, drops it if unchanged from the companion copy, notifies callBack and pushes it to the
 * watch only while isPlayPhone holds. Watch commands arrive at musicBleAction and become media key
 * events or volume changes.
 */
package com.velretra.beidou.watch.service

import android.app.Service
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.media.MediaMetadata
import android.media.session.MediaController
import android.media.session.MediaSessionManager
import android.media.session.PlaybackState
import android.os.Binder
import android.os.IBinder
import android.util.Log
import android.view.KeyEvent

import com.velretra.beidou.watch.ble.BoundDeviceManager
import com.velretra.beidou.watch.ble.blemodel.MusicInfoBleReq
import com.velretra.beidou.watch.ble.blemodel.MusicPlayBleModel
import com.velretra.beidou.watch.ble.blemodel.MusicPlayBleReq
import com.velretra.beidou.watch.ble.cons.DeviceState
import com.velretra.beidou.watch.global.GlobalObject
import com.velretra.beidou.watch.helper.LogUtils
import com.velretra.beidou.watch.message.EventMessage
import com.velretra.beidou.watch.model.VolumeChangeListener
import com.velretra.beidou.watch.model.VolumeManager
import com.velretra.common.message.KMessageCenter
import com.velretra.common.message.KSubscriber

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MusicService : Service() {
    private lateinit var mediaSessionManager: MediaSessionManager
    /**
     * Replaced wholesale on each refresh, never merged; onDestroy unregisters the callback from
     * every entry.
     */
    private var activeSessions: List<MediaController> = listOf()

    /**
     * The only controller whose callback is registered at a time; null when no session is active.
     */
    var mediaController: MediaController? = null
    var metadata: MediaMetadata? = null
    var isPlaying = false
    lateinit var volumeManager: VolumeManager
    lateinit var volumeChangeListener: VolumeChangeListener

    /**
     * Set true only after initMediaSessionManager gets through listener registration and the first
     * session query without throwing.
     */
    var isEnableMusicNotif: Boolean = false

    val TAG: String = "MusicService"

    /**
     * Renames the generated setter so it does not clash on the JVM with setCallBack below, which
     * has the same signature.
     */
    @set:JvmName("callBackValue")
    var callBack: MusicPlayerCallback? = null
    fun setCallBack(value: MusicPlayerCallback?) { callBack = value }

    /**
     * Pending debounced session refresh; cancelled by every new session change and in onDestroy.
     */
    var job: Job? = null

    private val musicBleModel = MusicPlayBleModel()
    val bleSendScope = CoroutineScope(Dispatchers.IO + Job())
    /**
     * Gates BLE sends: set by any watch command, cleared when the bound device is missing or not
     * ready, or set from a channalType command.
     */
    var isPlayPhone: Boolean = false

    companion object {
        val pauseStatusValue = 0
        val playStatusValue = 1
        /**
         * Last accepted snapshot, shared through the companion; used for de-duplication, as the
         * BLE payload and by the volume listener.
         */
        var musicInfoBleReq = MusicInfoBleReq()
    }

    inner class MusicBinder : Binder() {
        fun getService(): MusicService = this@MusicService
    }

    override fun onBind(intent: Intent): IBinder {
        return MusicBinder()
    }

    override fun onCreate() {
        super.onCreate()
        LogUtils.d(TAG, "音乐服务已启动")

        KMessageCenter.default.register(this)

        // 初始化音量监听和媒体会话管理器
        initVolumeManager()
        // Assigned after initVolumeManager; initMediaSessionManager and onDestroy both read this
        // lateinit, so it must be set first.
        mediaSessionManager = getSystemService(Context.MEDIA_SESSION_SERVICE) as MediaSessionManager
    }

    fun initMediaSessionManager() {
        try {
            // Session queries are made on behalf of this notification listener component.
            val componentName = ComponentName(this, NotifyListenerService::class.java)
            mediaSessionManager.addOnActiveSessionsChangedListener(
                sessionListener,
                componentName
            )
            // Read once up front because the listener only reports later changes.
            activeSessions = mediaSessionManager.getActiveSessions(componentName)
            registerSessionCallbacks()

            isEnableMusicNotif = true
        } catch (e: Exception) {
            LogUtils.e(TAG, "MediaSessionManager异常：" + e.message)
            isEnableMusicNotif = false
        }
    }

    /**
     * 初始化音量监听
     */
    fun initVolumeManager() {
        try {
            volumeManager = VolumeManager(this)
            volumeChangeListener = VolumeChangeListener(this)

            // 开始监听音量变化
            volumeChangeListener.startListening { volume ->
                if (musicInfoBleReq.isPlaying) {
                    // Volume changes are pushed only while the last stored snapshot says playing,
                    // so adjustments made while paused wait for the next metadata or state event.
                    musicInfoChanged()
                }
            }
        } catch (e: Exception) {
            LogUtils.d(TAG, "初始化音量错误" + e.message)
        }
    }


    private val sessionListener =
        MediaSessionManager.OnActiveSessionsChangedListener { controllers ->
            LogUtils.d(TAG, "音乐会话发生变化，活跃的会话数量：${controllers?.size}")
            // Debounce: each change cancels the waiting job, so three changes within one second
            // lead to a single refresh two seconds after the last.
            job?.cancel()
            job = CoroutineScope(Dispatchers.IO).launch {
                delay(2000)
                CoroutineScope(Dispatchers.Main).launch {
                    val componentName =
                        ComponentName(
                            this@MusicService,
                            NotifyListenerService::class.java
                        )
                    // The list is queried again here rather than taken from the listener argument,
                    // so it reflects sessions after the delay.
                    activeSessions = mediaSessionManager.getActiveSessions(componentName)
                    registerSessionCallbacks()
                }
            }
        }

    /**
     * One shared callback object, so unregisterCallback with the same reference detaches it from
     * the previous controller.
     */
    private val mediaControllerCallback = object : MediaController.Callback() {
        override fun onMetadataChanged(metadata: MediaMetadata?) {
            this@MusicService.metadata = metadata
            musicInfoChanged()
        }

        override fun onPlaybackStateChanged(state: PlaybackState?) {
            state?.let {
                // Paused, buffering, stopped and every other non-playing state count as not
                // playing.
                isPlaying = it.state == PlaybackState.STATE_PLAYING
                Log.d(TAG, "播放状态: $isPlaying")
                musicInfoChanged()
            }
        }
    }

    internal fun registerSessionCallbacks() {
        // 打印会话列表
        for (activeSession in activeSessions) {
            Log.d(TAG, activeSession.packageName)
        }

        // 取消注册之前的回调
        mediaController?.unregisterCallback(mediaControllerCallback)

        // 选择播放状态正在播放的媒体控制器
        mediaController = null
        // The last playing controller in list order wins; with none playing the first session is
        // used. For [A paused, B playing, C playing] C is chosen; for [A paused, B stopped], A.
        for (controller in activeSessions) {
            val playbackState = controller.playbackState?.state ?: PlaybackState.STATE_STOPPED
            if (playbackState == PlaybackState.STATE_PLAYING) {
                mediaController = controller
            }
        }
        if (mediaController == null) {
            mediaController = activeSessions.firstOrNull()
        }

        // 注册新的MediaController回调
        mediaController?.registerCallback(mediaControllerCallback)
        // Current values are copied in so the snapshot reflects the newly chosen controller at
        // once.
        metadata = mediaController?.metadata
        val state = mediaController?.playbackState?.state ?: PlaybackState.STATE_STOPPED
        isPlaying = state == PlaybackState.STATE_PLAYING

        // 更新其他状态
        musicInfoChanged()
    }

    // 播放控制方法示例
    private fun sendMediaKeyEvent(keyCode: Int) {
        // A down then up pair forms one key press, dispatched through AudioManager rather than
        // through mediaController.
        val audioManager = getSystemService(AUDIO_SERVICE) as AudioManager
        audioManager.dispatchMediaKeyEvent(
            KeyEvent(
                KeyEvent.ACTION_DOWN,
                keyCode
            )
        )
        audioManager.dispatchMediaKeyEvent(
            KeyEvent(
                KeyEvent.ACTION_UP,
                keyCode
            )
        )
    }

    /**
     * A toggle, so the outcome depends on the player's current state.
     */
    fun playPauseMusic() {
        sendMediaKeyEvent(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE)
    }

    fun playNextMusic() {
        sendMediaKeyEvent(KeyEvent.KEYCODE_MEDIA_NEXT)
    }

    fun playPreviousMusic() {
        sendMediaKeyEvent(KeyEvent.KEYCODE_MEDIA_PREVIOUS)
    }

    /**
     * In the foreground the target is set directly; otherwise the volume is stepped one unit at a
     * time toward it.
     */
    fun adjustVolume(newIndex: Int) {
        val currentVolume = volumeManager.getCurrentVolume()
        targetVolumeIndex = newIndex
        if (currentVolume != targetVolumeIndex) {
            try {
                if (GlobalObject.isAppForeground) {
                    // 应用在前台，直接设置目标音量
                    volumeManager.setVolume(targetVolumeIndex, true)
                } else {
                    // 应用不在前台，逐步调整音量直到达到目标值
                    val direction =
                        if (currentVolume > targetVolumeIndex) AudioManager.ADJUST_LOWER else AudioManager.ADJUST_RAISE

                    // Stops on reaching the target, the maximum or zero. With max 15, current 5
                    // and target 8, it raises to 6, 7, 8 and stops because 8 is not below 8.
                    do {
                        volumeManager.adjustVolume(direction, true)
                        // 重新获取当前音量，以检查是否已经达到目标值
                        val newCurrentVolume = volumeManager.getCurrentVolume()
                    } while (newCurrentVolume != volumeManager.getMaxVolume()
                        && newCurrentVolume != 0
                        && (direction != AudioManager.ADJUST_LOWER || newCurrentVolume > targetVolumeIndex)
                        && (direction != AudioManager.ADJUST_RAISE || newCurrentVolume < targetVolumeIndex)
                    )
                }
            } catch (e: SecurityException) {
                e.printStackTrace()
                LogUtils.e(TAG, "请授予音频控制权限")
            }
        }
    }

    /**
     * Message-center registration is dropped first so no watch command arrives while listeners and
     * callbacks are torn down.
     */
    override fun onDestroy() {
        super.onDestroy()

        // 取消注册所有观察者
        KMessageCenter.default.unregister(this)

        volumeChangeListener.stopListening()

        // 取消注册媒体会话监听器
        mediaSessionManager.removeOnActiveSessionsChangedListener(sessionListener)
        job?.cancel()
        job = null

        // 取消注册媒体控制器回调
        mediaController?.unregisterCallback(mediaControllerCallback)
        activeSessions.forEach { it.unregisterCallback(mediaControllerCallback) }

        this.callBack = null
        mediaController = null
    }

    fun musicInfoChanged() {
        val musicInfoBleReq = MusicInfoBleReq()

        val volume = volumeManager.getCurrentVolume()
        val maxVolume = volumeManager.getMaxVolume()
        // 计算当前音量相对于最大音量的百分比
        val volumePercentage = (volume * 100) / maxVolume

        musicInfoBleReq.playVolume = volumePercentage
        musicInfoBleReq.playStatus = if (isPlaying) playStatusValue else pauseStatusValue
        // Position in milliseconds becomes seconds; no playback state yields 0.
        musicInfoBleReq.playCurrentTime = (mediaController?.playbackState?.position ?: 0L) / 1000
        // Milliseconds to seconds; without metadata 1 / 1000 gives 0.
        musicInfoBleReq.trackAttributelDDuration = (metadata?.getLong(MediaMetadata.METADATA_KEY_DURATION) ?: 1L) / 1000
        musicInfoBleReq.trackAttributelDTitle = metadata?.getString(MediaMetadata.METADATA_KEY_TITLE) ?: "未知标题"
        musicInfoBleReq.trackAttributelDArtist = metadata?.getString(MediaMetadata.METADATA_KEY_ARTIST) ?: "未知艺术家"
        musicInfoBleReq.trackAttributelDAlbum = metadata?.getString(MediaMetadata.METADATA_KEY_ALBUM) ?: "未知专辑"
        musicInfoBleReq.isPlaying = isPlaying

        // Equality rests on toString, so only fields that toString includes take part; an
        // identical snapshot skips both the callback and the BLE send.
        if (musicInfoBleReq.toString() == MusicService.musicInfoBleReq.toString()) {
            Log.d(TAG, "音乐信息未变化")
            return
        }
        // Stored before sending because sendMusicInfoToWatch transmits the companion copy, not the
        // local one.
        MusicService.musicInfoBleReq = musicInfoBleReq

        // The callback fires even when isPlayPhone is false; only the BLE send is gated.
        callBack?.onMusicPlayChangeed(musicInfoBleReq)
        sendMusicInfoToWatch()
    }

    /**
     * Synchronized accessors because adjustVolume may run on different threads.
     */
    @get:Synchronized
    @set:Synchronized
    var targetVolumeIndex = 0

    /**
     * A missing or not-ready device clears isPlayPhone, so sending stops until another watch
     * command turns it back on; syncing or flash writing only skips this one update.
     */
    fun sendMusicInfoToWatch() {
        if (!isPlayPhone) {
            Log.d(TAG, "手表音乐未切换为手机播放")
            return
        }
        if (null == BoundDeviceManager.masterDevice) {
            isPlayPhone = false
            return
        }
        if (BoundDeviceManager.masterDevice?.state != DeviceState.READYSEND) {
            Log.d(TAG, "设备未连接")
            isPlayPhone = false
            return
        }
        if (BoundDeviceManager.masterDevice?.isSyncing == true || BoundDeviceManager.masterDevice?.isWriteFlash == true) {
            Log.d(TAG, "设备正在同步")
            return
        }
        // Runs on the IO scope; any exception, including a failed non-null assertion on the
        // device, is only logged.
        bleSendScope.launch {
            try {
                Log.d(TAG, "发送音乐信息")
                musicBleModel.sendMusicInfo(
                    BoundDeviceManager.masterDevice?.toWatch2000()!!,
                    musicInfoBleReq
                )
            } catch (e: Exception) {
                LogUtils.e(TAG, "蓝牙音乐控制异常：" + e.message)
            }
        }
    }

    // 蓝牙控制手机音乐
    @KSubscriber(tag = EventMessage.EVENT_BT_MUSIC_ACTION)
    fun musicBleAction(data: MusicPlayBleReq) {
        // Delivered by KMessageCenter for the EVENT_BT_MUSIC_ACTION tag once onCreate has
        // registered this service.
        LogUtils.d(
            TAG,
            "收到蓝牙指令：action=${data.action.toInt()}, volume=${data.volume.toInt()}"
        )
        // Any command enables sending, so the watch gets the resulting state; channalType may
        // override this below.
        isPlayPhone = true
        when (data.action) {
            // Play and pause both send the same toggle key.
            MusicPlayBleReq.play -> {
                playPauseMusic()
            }

            MusicPlayBleReq.pause -> {
                playPauseMusic()
            }

            MusicPlayBleReq.nextPlay -> {
                playNextMusic()
            }

            MusicPlayBleReq.previousPlay -> {
                playPreviousMusic()
            }

            MusicPlayBleReq.reduceVolume -> {
                val volume = data.volume
                // Percent to index: max 15 and volume 40 give 600 / 100 = 6; both volume actions
                // compute an absolute target and adjustVolume picks the direction.
                adjustVolume(volumeManager.getMaxVolume() * volume / 100) // 使用protocol的音量，阶梯音量不精确
            }

            MusicPlayBleReq.increaseVolume -> {
                val volume = data.volume
                adjustVolume(volumeManager.getMaxVolume() * volume / 100)
            }

            MusicPlayBleReq.channalType -> {
                // Switching to phone playback pushes the current snapshot straight away; switching
                // away only clears the flag.
                isPlayPhone = data.isPlayPhone
                if (isPlayPhone) {
                    sendMusicInfoToWatch()
                }
            }
        }
    }
}
