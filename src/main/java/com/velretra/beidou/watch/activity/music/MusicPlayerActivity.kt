/*
 * Binds to MusicService and, once the connection arrives, wires the volume bar, the play, previous
 * and next buttons and the track progress bar to that service. Progress reaches the screen two
 * ways: a main-thread Handler loop polls the service's media controller every second, and the
 * service's callback pushes track info into showMusicInfo. musicService is only assigned in
 * onServiceConnected, so every setup and display method must run after binding completes.
 * onDestroy stops the polling loop before releasing the binding.
 */
package com.velretra.beidou.watch.activity.music

import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.media.AudioManager
import android.media.MediaMetadata
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.widget.SeekBar

import com.velretra.base.BaseHeaderActivity
import com.velretra.beidou.watch.ble.blemodel.MusicInfoBleReq
import com.velretra.beidou.watch.ble.blemodel.MusicPlayBleModel
import com.velretra.beidou.watch.databinding.ActivityMusicPlayerBinding
import com.velretra.beidou.watch.service.MusicPlayerCallback
import com.velretra.beidou.watch.service.MusicService

class MusicPlayerActivity : BaseHeaderActivity<ActivityMusicPlayerBinding>() {

    /**
     * Assigned only in onServiceConnected; any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var musicService: MusicService
    private val musicBleModel = MusicPlayBleModel()
    /**
     * Holds bindService's result, so onDestroy only unbinds when a binding was actually
     * registered.
     */
    private var isServiceBound = false
    /**
     * Tied to the main looper, so the polling runnable runs on the UI thread and can touch views
     * directly.
     */
    private val progressHandler = Handler(Looper.getMainLooper())

    override fun initData() {}


    override fun initView() {
        super.initView()

        bindMusicService()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Without this the self-reposting progress runnable would keep firing and touching views
        // after the activity is gone.
        progressHandler.removeCallbacksAndMessages(null)

        if (isServiceBound) {
            unbindService(serviceConnection)
            isServiceBound = false
        }
    }

    /**
     * 绑定播放服务
     */
    private fun bindMusicService() {
        val intent = Intent(this, MusicService::class.java)
        // Binding is asynchronous: a true result only means the request was accepted, and the
        // service arrives later in onServiceConnected.
        isServiceBound = bindService(intent, serviceConnection, BIND_AUTO_CREATE)
    }

    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            // A null binder or any other binder type makes this cast throw.
            val binder = service as MusicService.MusicBinder
            musicService = binder.getService()
            isServiceBound = true

            setupVolumeControls()
            setupMusicControls()
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            // The binding stays registered after a disconnect, so onDestroy still unbinds it.
        }
    }

    private fun setupVolumeControls() {
        // Routes the hardware volume keys to the music stream, which is the stream the seek bar
        // shows.
        setVolumeControlStream(AudioManager.STREAM_MUSIC)
        binding.voiceSeekBar.max = musicService.volumeManager.getMaxVolume()
        binding.voiceSeekBar.progress = musicService.volumeManager.getCurrentVolume()

        binding.voiceSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    // The fromUser check keeps code-driven updates, such as the one in
                    // showMusicInfo, from being written back as volume changes.
                    musicService.volumeManager.setVolume(progress, true)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
    }

    private fun setupMusicControls() {
        musicService.callBack =
            object : MusicPlayerCallback {
                override fun onMusicPlayChangeed(musicInfo: MusicInfoBleReq?) {
                    // Null track info is ignored, leaving the current display unchanged.
                    showMusicInfo(musicInfo ?: return)
                }
            }
        binding.btnMusicPlay.setOnClickListener { musicService.playPauseMusic() }
        binding.btnMusicBefore.setOnClickListener { musicService.playPreviousMusic() }
        binding.btnMusicNext.setOnClickListener { musicService.playNextMusic() }
        setupProgressTracking(binding.musicSeekBar)

        // 初始化媒体控制
        musicService.initMediaSessionManager()
    }

    /**显示当前音乐播放进度*/
    fun showMusicProgress() {
        launchMain {

            // 获取当前播放位置（单位：毫秒）
            val currentPosition = musicService.mediaController?.playbackState?.position ?: 0L
            // 获取音乐总时长（单位：毫秒）
            val duration = musicService.metadata?.getLong(MediaMetadata.METADATA_KEY_DURATION) ?: 1L

            // 同步更新SeekBar进度
            if (duration > 0) {
                // Progress is a percentage: a position of 30000 ms in a 120000 ms track gives 25.
                binding.musicSeekBar.progress = (currentPosition * 100 / duration).toInt()
            }
        }
    }

    /**设置音乐信息*/
    fun showMusicInfo(musicInfo: MusicInfoBleReq) {
        launchMain {
            if (musicInfo.isPlaying) {
                binding.btnMusicPlay.text = "暂停"
            } else {
                binding.btnMusicPlay.text = "播放"
            }
            binding.tvMusicInfo.text = "当前音乐：${musicInfo.trackAttributelDTitle}"

            binding.voiceSeekBar.progress = musicService.volumeManager.getCurrentVolume()

            // 更新进度条
            val playCurrentTime = musicInfo.playCurrentTime
            val trackAttributelDDuration = musicInfo.trackAttributelDDuration
            if (trackAttributelDDuration > 0) {
                // Uses the same percentage formula with the Bluetooth-supplied times. A duration
                // of zero or less skips the update instead of dividing by zero.
                binding.musicSeekBar.progress = (playCurrentTime * 100 / trackAttributelDDuration).toInt()
            }
        }
    }


    private fun setupProgressTracking(seekBar: SeekBar) {
        // The runnable reposts itself every second whether or not music is playing, but it only
        // refreshes the bar while playing.
        val updateProgress = object : Runnable {
            override fun run() {
                if (musicService.isPlaying) {
                    showMusicProgress()
                }
                progressHandler.postDelayed(this, 1000) // 每秒更新一次
            }
        }

        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    val duration = musicService.metadata?.getLong(MediaMetadata.METADATA_KEY_DURATION) ?: 1L
                    // Converts the percentage back to milliseconds: 25 on a 240000 ms track seeks
                    // to 60000. Without metadata the duration falls back to 1, so any drag seeks
                    // to 0.
                    val seekPosition = (progress * duration) / 100
                    musicService.mediaController?.transportControls?.seekTo(seekPosition)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                // Polling pauses while the thumb is dragged, so it cannot pull the thumb back
                // mid-gesture.
                progressHandler.removeCallbacks(updateProgress)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // Resumes polling immediately once the drag ends.
                progressHandler.post(updateProgress)
            }
        })

        // 启动进度更新
        progressHandler.post(updateProgress)
    }

}
