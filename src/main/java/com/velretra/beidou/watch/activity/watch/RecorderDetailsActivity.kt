/*
 * Shows one recording's details and, depending on the page type, either plays the local audio file
 * with a seekable progress bar or pulls the file off the bound watch over BLE and saves it on the
 * phone. During playback, AudioManagerUtils plays the sound while a 100 ms Timer advances
 * secondTime and posts it to mHandler, which moves the seek bar and the time label. mHandler
 * resets everything to stopped once the recording's duration is reached. Seeking pauses the ticks,
 * restarts playback at the chosen offset and sets secondTime to that offset. A transfer sets
 * isDownloading first, and both back paths stay blocked until the transfer listener or the error
 * path clears it.
 */
package com.velretra.beidou.watch.activity.watch

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.SeekBar
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.velretra.base.BaseHeaderActivity
import com.velretra.base.KApplication
import com.velretra.base.view.dialog.KDialogHelper
import com.velretra.base.view.dialog.OnDialogButtonClickListener
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.ble.BaseDeviceInfo
import com.velretra.beidou.watch.ble.BleDeviceManager
import com.velretra.beidou.watch.ble.BoundDeviceManager
import com.velretra.beidou.watch.ble.IProgressListener
import com.velretra.beidou.watch.ble.devicemodule.Watch2000
import com.velretra.beidou.watch.ble.model700.FileActionInfo
import com.velretra.beidou.watch.ble.model700.RecorderData
import com.velretra.beidou.watch.databinding.ActivityRecorderDetailsBinding
import com.velretra.beidou.watch.helper.AppUtils
import com.velretra.beidou.watch.helper.AudioManagerUtils
import com.velretra.beidou.watch.message.EventMessage
import com.velretra.common.message.KMessageCenter
import com.velretra.common.utils.DateUtils
import com.velretra.common.utils.FileUtils
import com.youth.banner.util.LogUtils
import java.io.File
import java.util.Timer
import java.util.TimerTask

class RecorderDetailsActivity : BaseHeaderActivity<ActivityRecorderDetailsBinding>() {

    /**
     * Filled from the PARAM_RECORDER_INFO extra. Its path, its duration text in HH:mm:ss and its
     * start times feed every action on this page.
     */
    @JvmField
    @Autowired(name = "PARAM_RECORDER_INFO")
    var audioInfo: RecorderData? = null

    /**
     * Set in initView only when index is within boundDeviceList, otherwise it stays null. A null
     * value makes the Watch2000 cast in the transfer throw into that block's catch.
     */
    var bondDevice: BaseDeviceInfo? = null

    /**
     * True from just before a transfer starts until fileListener700's onError or onFinish, or the
     * transfer's catch, sets it back. onLeftBackPress and onBackPressed both read it.
     */
    public var isDownloading: Boolean = false

    /**
     * Playback position in milliseconds, whatever the name says. Each tick adds 100, a seek
     * overwrites it with the target offset, and stopTimeTask(true) sets it back to 0.
     */
    var secondTime = 0
    private var timer: Timer? = null
    private var timerTask: TimerTask? = null
    /**
     * True while audio is playing. The delete button stays disabled the whole time, and its
     * handler also returns early.
     */
    var isPlay = false

    /**
     * A value of 1 shows the player. Any other value shows the transfer-to-phone button instead.
     */
    @JvmField
    @Autowired(name = "PARAM_RECORDER_PAGETYPE")
    var audioType: Int = 1

    /**
     * Position in BoundDeviceManager.boundDeviceList. The default of -1 matches no device.
     */
    @JvmField
    @Autowired(name = "PARAM_DEVICE_INDEX")
    var index: Int = -1

    /**
     * True only between the start and the end of a drag. Progress set by mHandler arrives with
     * fromUser false and so never recomputes the label here.
     */
    var isUserSeeking = false

    override fun initView() {
        super.initView()
        title = getString(R.string.audio_details)
        setRightViewVisibility(View.GONE)
        setRightDrawableVisibility(View.GONE)

        // The range check keeps -1 or an out-of-date index from throwing.
        if (index in BoundDeviceManager.boundDeviceList.indices) {
            bondDevice = BoundDeviceManager.boundDeviceList[index]
        }

        if (audioType == 1) {
            binding.constraintAudioPlay.visibility = View.VISIBLE
            binding.tvTransferToPhone.visibility = View.GONE
        } else {
            binding.constraintAudioPlay.visibility = View.GONE
            binding.tvTransferToPhone.visibility = View.VISIBLE
        }

        // 设置初始时间显示
        binding.tvSeekBarProgress.text = "00:00:00"
        binding.tvSeekBarDuration.text = audioInfo?.duration ?: ""
        binding.tvAudioDetailsDuration.text = audioInfo?.duration ?: ""
        binding.tvAudioDetailsStartTime.text = audioInfo?.startTime ?: ""



        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // 只在用户拖动时更新进度显示
                if (fromUser && isUserSeeking) {
                    // 计算当前进度对应的时间
                    val totalDuration = DateUtils.getTime("HH:mm:ss", audioInfo?.duration)
                    // Maps the bar position onto the total length. For example, progress 50 of max
                    // 100 with a total of 120000 gives 60000, which times() shows as 00:01:00.
                    val currentTime = (progress.toFloat() / seekBar!!.max * totalDuration).toInt()

                    // 更新中间显示
                    val curTime = times(currentTime.toLong())
                    binding.tvSeekBarProgress.text = curTime
                }
            }

            // stopTimeTask(false) only stops the ticks and drops queued ones, keeping secondTime
            // and the audio, so the bar does not jump under the finger.
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                // 开始拖动，标记用户开始操作
                isUserSeeking = true
                // 暂停自动进度更新
                stopTimeTask(false)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // 停止拖动，标记用户结束操作
                isUserSeeking = false

                // 计算用户选择的进度对应的时间（毫秒）
                val totalDurationMs = DateUtils.getTime("HH:mm:ss", audioInfo?.duration)
                // Uses the same mapping as onProgressChanged, taken from the final bar position,
                // to get the offset playback restarts from.
                val targetTimeMs = (seekBar!!.progress.toFloat() / seekBar.max * totalDurationMs).toInt()

                // 停止当前播放
                AudioManagerUtils.pauseMp3()
                stopTimeTask(false)



                // 跳转到对应位置并继续播放
                try {
                    val filePath = audioInfo?.path ?: ""
                    val file = File(filePath)

                    // 使用AudioManagerUtils提供的跳转方法
                    AudioManagerUtils.playMp3ByPosition(
                        this@RecorderDetailsActivity,
                        file,
                        targetTimeMs
                    )


                    // 更新播放状态
                    isPlay = true
                    // Clearing isPause puts the play button back in fresh-start mode after a seek.
                    isPause = false
                    binding.ivPlayOrStop.setImageResource(R.drawable.ic_stop_audio)

                    binding.ivAudioDelete.isEnabled = false

                    // 重新启动定时器（每100ms更新一次）
                    initTimeTask()

                    // 更新计时器（毫秒）
                    secondTime = targetTimeMs
                } catch (e: Exception) {
                    // On failure the page returns to the fully stopped state. stopTimeTask(true)
                    // also zeroes secondTime and calls stopRecord(true).
                    Log.e(TAG, "跳转播放位置异常：${e.message}")
                    showToast("跳转播放失败")
                    stopTimeTask(true)
                    binding.ivPlayOrStop.setImageResource(R.drawable.ic_play_audio)
                    isPlay = false
                    isPause = false
                    binding.ivAudioDelete.isEnabled = true
                    binding.seekBar.progress = 0
                    binding.tvSeekBarProgress.text = "00:00:00"
                }
            }
        })

        // Toggles play and pause. Pausing keeps secondTime, so counting resumes from the same
        // position on the next play.
        binding.ivPlayOrStop.setOnClickListener {
            if (isPlay) {
                binding.ivPlayOrStop.setImageResource(R.drawable.ic_play_audio)
                isPlay = false
                isPause = true
                binding.ivAudioDelete.isEnabled = true
                AudioManagerUtils.pauseMp3()
                stopTimeTask(false)
            } else {
                binding.ivPlayOrStop.setImageResource(R.drawable.ic_stop_audio)
                isPlay = true
                binding.ivAudioDelete.isEnabled = false
                try {
                    val filePath = audioInfo?.path ?: ""
                    val file = File(filePath)
                    // The third argument is true for a fresh start and false when resuming after a
                    // pause. isPause is not cleared on this path.
                    AudioManagerUtils.playMp3(this@RecorderDetailsActivity, file, !this.isPause)
                    initTimeTask()
                } catch (e: Exception) {
                    stopTimeTask(true)
                    // The reset is posted to the main thread and only applies if isPlay is still
                    // true when it runs.
                    launchMain {
                        if (isPlay) {
                            isPlay = false
                            isPause = false
                            binding.ivPlayOrStop.setImageResource(R.drawable.ic_play_audio)
                            binding.ivAudioDelete.isEnabled = true
                            stopTimeTask(true)
                            binding.seekBar.progress = 0
                            binding.tvSeekBarProgress.text = "00:00:00"
                        }
                    }
                    Log.e(TAG, "播放异常: ${e.message}")
                    showToast("播放异常")
                    e.printStackTrace()
                }
            }
        }

        // Before deleting the local file, the handler requires the BLE check on bondDevice to pass
        // and refuses while playing. On success it posts EVENT_AUDIO_CHANGE with true and closes
        // the page.
        binding.ivAudioDelete.setOnClickListener {
            if (BleDeviceManager.checkBleValid(bondDevice, this, true).not()) {
                return@setOnClickListener
            }
            if (isPlay) return@setOnClickListener
            try {
                val filePath = audioInfo?.path ?: ""
                val file = File(filePath)
                val isDeleted = FileUtils.deleteFile(file)
                if (isDeleted) {
                    KMessageCenter.buildMessage<Boolean>()
                        .setTag(EventMessage.EVENT_AUDIO_CHANGE)
                        .setData(true)
                        .post()
                    showToast(getString(R.string.delete_success))
                    finish()
                } else {
                    showToast(getString(R.string.delete_fail))
                }
            } catch (e: Exception) {
                Log.e(TAG, "===删除音频文件异常(${audioInfo?.path}):\n$e")

            }
        }

        // Any exception from sharing is only logged.
        binding.ivAudioShare.setOnClickListener {
            try {
                val filePath = audioInfo?.path ?: ""
                shareAudioFile(filePath)
            } catch (e: Exception) {
                Log.e(TAG, "===分享音频文件异常(${audioInfo?.path}):$e")

            }
        }

        binding.tvTransferToPhone.setOnClickListener {
            // The transfer runs in an IO coroutine, and every view change in it is posted with
            // launchMain.
            launchIO {
                try {
                    // Only an exact empty string is rejected here. A null path or null audioInfo
                    // passes and fails at the !! below, landing in the catch.
                    if (audioInfo?.path == "") {
                        launchMain {
                            showToast(getString(R.string.empty_file_path))
                        }
                        return@launchIO
                    }

                    launchMain {
                        binding.tvTransferToPhone.visibility = View.GONE
                        binding.constraintAudioPlay.visibility = View.GONE
                        binding.constraintAudioProgress.visibility = View.VISIBLE
                    }

                    // Set before the transfer. Both back handlers refuse to leave until
                    // fileListener700 clears it in onError or onFinish, or the catch below does.
                    isDownloading = true
                    // The transfer needs the bound device to be a Watch2000. Any other type or
                    // null throws into the catch below, which logs and resets the transfer state.
                    val watch = bondDevice as Watch2000
                    // The chunk progress and errors of the read are forwarded to fileListener700.
                    // Its own onFinish does nothing, and completion is signalled after the call
                    // returns.
                    val packageData = watch.sendPackageData(
                        fileInfo = FileActionInfo(
                            0,
                            audioInfo!!.path
                        ),
                        readCmd = 48,
                        fileExpand = FileActionInfo(
                            0,
                            audioInfo!!.path
                        ),
                        fileType = 498,
                        isAbort = true,
                        fileListener = object : IProgressListener {
                            override fun onTip(msg: String) {
                            }

                            override fun onProgress(progress: Float) {
                                fileListener700.onProgress(progress)
                            }

                            override fun onError(msg: String) {
                                // The device's message is replaced by the generic
                                // read_file_failure text.
                                fileListener700.onError(getString(R.string.read_file_failure))
                            }

                            override fun onFinish() {

                            }

                        },
                    )
                    // Forces 100 percent and finishes before checking the data. Even an empty
                    // result therefore clears isDownloading, hides the panels and posts
                    // EVENT_AUDIO_CHANGE.
                    fileListener700.onProgress(100f)
                    fileListener700.onFinish()
                    // Empty data only shows a toast, and no file is written.
                    if (packageData.fileData.isEmpty()) {
                        launchMain {
                            showToast(getString(R.string.empty_file))
                        }
                        return@launchIO
                    }
                    // Saved under /record as name_originStartTime.mp3. A null device name becomes
                    // the text null in the file name.
                    val filePath = FileUtils.saveFileToAppFolder(
                        KApplication.getApplicationContext(),
                        "/record",
                        bondDevice?.name + "_" + audioInfo!!.originStartTime + ".mp3",
                        packageData.fileData
                    )
                    val msg = String.format(
                        baseContext.resources.getString(R.string.file_path),
                        filePath
                    )
                    // Pressing the dialog's button closes the page.
                    KDialogHelper.showNoteDialog(
                        this@RecorderDetailsActivity,
                        message = msg,
                        buttonText = getString(R.string.got_it),
                        listener = object : OnDialogButtonClickListener {
                            override fun onClick(
                                dialog: Dialog,
                                button: Int,
                                data: String
                            ) {
                                finish()
                            }
                        })

                } catch (e: Exception) {
                    // Resets isDownloading and hides the progress panel, so the back handlers work
                    // again.
                    LogUtils.e(e.toString())
                    launchMain {
                        isDownloading = false
                        binding.progressAudioValue.progress = 0
                        binding.constraintAudioProgress.visibility = View.GONE
                    }
                }
            }
        }

    }

    private fun shareAudioFile(audioPath: String) {
        if (TextUtils.isEmpty(audioPath)) return

        val audioFile = File(audioPath)

        AppUtils.shareFileIntent(
            this, audioFile.absolutePath,
            "audio/*"
        )
    }

    override fun initData() {
        return
    }

    /**
     * Each tick increments secondTime on the main thread through runOnUiThread. A value the caller
     * sets right after this call on the main thread, as the seek handler does, is therefore in
     * place before the first tick.
     */
    private fun initTimeTask() {
        timer = Timer()
        timerTask = (object : TimerTask() {
            override fun run() {
                runOnUiThread(Runnable {
                    val message = Message()
                    secondTime += 100
                    message.what = secondTime
                    mHandler.sendMessage(message)
                })
            }
        })
        timer?.schedule(timerTask, 0, 100)
    }


    /**
     * With doRelease false, this acts as a pause that keeps the position. With true, it also
     * zeroes secondTime and calls stopRecord(true). Removing pending messages keeps an already
     * queued tick from moving the bar after the stop.
     */
    fun stopTimeTask(doRelease: Boolean) {
        if (timer != null) {
            timer?.cancel()
            timer = null
        }

        if (timerTask != null) {
            timerTask?.cancel()
            timerTask = null
        }
        mHandler.removeCallbacksAndMessages(null)
        if (doRelease) {
            secondTime = 0
            AudioManagerUtils.stopRecord(true)
        }
    }

    /**
     * Carries transfer progress into the progress panel. Each update runs inside launchMain, so
     * callers may report from any thread.
     */
    private val fileListener700 = object : IProgressListener {
        override fun onProgress(progress: Float) {
            launchMain {
                binding.progressAudioValue.progress = progress.toInt()
                // The raw float progress is formatted into the transmitting string, while the bar
                // gets its integer part.
                binding.tvAudioProgress.text = String.format(getString(R.string.transmitting), progress)
                binding.tvAudioTip.text = getString(R.string.transmitting_tip)
            }
        }

        override fun onError(msg: String) {
            launchMain {
                isDownloading = false
                binding.progressAudioValue.progress = 0
                binding.constraintAudioProgress.visibility = View.GONE
                binding.tvAudioTip.text = ""
                showToast(msg)
            }
        }

        override fun onTip(msg: String) {

        }
        // Hides the transfer, player and progress panels together. The EVENT_AUDIO_CHANGE post
        // runs at once, outside launchMain.
        override fun onFinish() {
            launchMain {
                isDownloading = false
                binding.progressAudioValue.progress = 0
                binding.tvAudioProgress.text = ""
                binding.constraintAudioProgress.visibility = View.GONE

                binding.tvTransferToPhone.visibility = View.GONE
                binding.constraintAudioPlay.visibility = View.GONE
            }
            KMessageCenter.buildMessage<Boolean>()
                .setTag(EventMessage.EVENT_AUDIO_CHANGE)
                .setData(true)
                .post()
        }

    }

    /**
     * Turns milliseconds into HH:mm:ss with two-digit fields. For example, 3725000 gives 3725
     * seconds, which is hour 1, minute 2 and second 5, so the result is "01:02:05". A value of 100
     * hours or more shows the hours in three digits.
     */
    fun times(time: Long): String {
        val hour = time / 1000 / 3600
        val minute = time / 1000 % 3600 / 60
        val second = time / 1000 % 60
        val hourText = if (hour < 10) "0$hour" else hour.toString()
        val secondText = if (second < 10) "0$second" else second.toString()
        val minuteText = if (minute < 10) "0$minute" else minute.toString()
        return if (hourText != "00") {
            "$hourText:$minuteText:$secondText"
        } else "00:$minuteText:$secondText"
    }

    /**
     * Set only when the user pauses. Seeking, reaching the end and the play error path clear it.
     */
    var isPause: Boolean = false

    @SuppressLint("HandlerLeak")
    private val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val duration = DateUtils.getTime("HH:mm:ss", audioInfo?.duration)
            // At or past the duration, playback is switched to stopped and the bar and label are
            // reset through stopTimeTask(true).
            if (msg.what.toLong() >= duration) {
                launchMain {
                    isPlay = false
                    isPause = false
                    binding.ivPlayOrStop.setImageResource(R.drawable.ic_play_audio)
                    binding.ivAudioDelete.isEnabled = true
                    stopTimeTask(true)
                    binding.seekBar.progress = 0
                    binding.tvSeekBarProgress.text = "00:00:00"
                }
            }
            binding.seekBar.progress = (msg.what.toFloat() / duration.toFloat() * binding.seekBar.max).toInt()
            val curTime = times(msg.what.toLong())
            binding.tvSeekBarProgress.text = curTime
        }
    }


    /**
     * While a transfer runs, the header's back button only shows a note dialog instead of leaving.
     */
    override fun onLeftBackPress() {
        if (isDownloading) {
            KDialogHelper.showNoteDialog(
                this,
                message = getString(R.string.audio_downloading_deny_tips)
            )
        } else {
            super.onLeftBackPress()
        }
    }

    /**
     * Same guard as onLeftBackPress, for the system back action.
     */
    override fun onBackPressed() {
        if (isDownloading) {
            KDialogHelper.showNoteDialog(
                this,
                message = getString(R.string.audio_downloading_deny_tips)
            )
        } else {
            super.onBackPressed()
        }
    }


    /**
     * Stops the ticks, zeroes the position and releases the audio before the activity is
     * destroyed.
     */
    override fun onDestroy() {
        stopTimeTask(true)
        AudioManagerUtils.releaseAudio(true)
        super.onDestroy()
    }

    companion object {
        /**
         * Tag used for the Log calls on this page.
         */
        val TAG = "RecorderActivity"
    }


}
