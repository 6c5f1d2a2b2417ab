/*
 * Records the screen to an MP4 file from a foreground service. onStartCommand reads the
 * "resultCode", "path" and "data" extras, posts notification 103, builds a MediaProjection from
 * the result, and then calls startRecording. startRecording prepares a MediaRecorder sized to the
 * real display and mirrors the screen into its surface through a virtual display. stopRecording
 * releases the recorder, the virtual display and the projection, then stops the service; on API 34
 * and above, a projection callback also triggers it when the system ends the projection.
 * isScreenRecoding makes repeated start and stop calls do nothing.
 */
package com.velretra.beidou.watch.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.hardware.display.DisplayManager
import android.hardware.display.VirtualDisplay
import android.media.MediaRecorder
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.util.DisplayMetrics
import android.util.Log
import android.view.WindowManager
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import java.io.IOException

class ScreenRecordService: Service() {
    val TAG = javaClass.simpleName
    private var mMediaProjection: MediaProjection? =null
    private var mMediaRecorder: MediaRecorder? =null
    private var mVirtualDisplay: VirtualDisplay? = null
    private var projectionManager: MediaProjectionManager? = null
    private var NOTIFICATION_CHANNEL_ID = "id"
    private var NOTIFICATION_CHANNEL_NAME = "channel"
    private var NOTIFICATION_CHANNEL_DESC = "desc"
    /**
     * Set to true only after the recorder has started; it guards both startRecording and
     * stopRecording.
     */
    private var isScreenRecoding = false
    private var mMediaProjectionCallback: MediaProjection.Callback? = null
    /**
     * Set at the top of onStartCommand; startNotification builds its intent and notification from
     * it, so it must be set before that call.
     */
    private var mContext:Context? =null

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        mContext = this
        // Defaults to -1 when the extra is missing; it is null only when the whole intent is null.
        val resultCode = intent?.getIntExtra("resultCode", -1)
        val path = intent?.getStringExtra("path")
        val dataIntent = intent?.getParcelableExtra<Intent>("data")

        // Both branches post the notification before asking for the projection. API 34 and above
        // returns START_STICKY, older versions return the superclass result.
        if (Build.VERSION.SDK_INT >= 34) {
            startNotification()
            // Without both a result code and data, any earlier projection is kept here, while the
            // older-version branch resets it to null.
            if (resultCode != null && dataIntent != null) {
                projectionManager = getSystemService(MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
                mMediaProjection = projectionManager?.getMediaProjection(resultCode, dataIntent)
            }
            if (path != null) {
                startRecording(path)
            }
            return START_STICKY
        } else {
            startNotification()
            projectionManager = getSystemService(MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
            // A missing result gives a null projection, and createVirtualDisplay below then yields
            // null.
            mMediaProjection = if (resultCode != null && dataIntent != null) {
                projectionManager?.getMediaProjection(resultCode, dataIntent)
            } else null
            if (path != null) {
                startRecording(path)
            }
        }
        return super.onStartCommand(intent, flags, startId)
    }

    private fun startNotification() {
        val intent = Intent(mContext, ScreenRecordService::class.java)
        // Above Android 11 (R), FLAG_IMMUTABLE is used alone; at or below it, FLAG_ONE_SHOT is
        // added.
        val pendingIntent = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) PendingIntent.getActivity(
            this,
            0,
            intent,
            PendingIntent.FLAG_IMMUTABLE
        ) else PendingIntent.getActivity(
            this,
            0,
            intent,
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        )

        // The notification is null if mContext is unset, which onStartCommand rules out by
        // assigning it first.
        val notification = mContext?.let {
            NotificationCompat.Builder(it, NOTIFICATION_CHANNEL_ID)
                .setContentTitle("start record")
                .setContentText("=== start record ===")
                .setContentIntent(pendingIntent).build()
        }

        // The channel is created on every start, just before startForeground needs it.
        val channel = NotificationChannel(
            NOTIFICATION_CHANNEL_ID, NOTIFICATION_CHANNEL_NAME,
            NotificationManager.IMPORTANCE_DEFAULT
        )
        channel.description = NOTIFICATION_CHANNEL_DESC
        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.createNotificationChannel(channel)
        // Id 103 matches the one cancelled in cancelNotification.
        startForeground(103, notification)
    }

    private fun startRecording(path: String) {
        if (!isScreenRecoding) {
            try {
                val windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val windowDisplay = windowManager.defaultDisplay
                val windowMetrics = DisplayMetrics()
                // Real metrics cover the full physical display, system bars included, so the video
                // and the virtual display share one size.
                windowDisplay.getRealMetrics(windowMetrics)

                // MediaRecorder requires this call order: source, format, file, size and encoder
                // settings, then prepare. The surface only becomes usable after prepare.
                // Kept in the field before prepare, so a failing prepare still releases it below.
                mMediaRecorder = MediaRecorder()
                mMediaRecorder?.apply {
                    setVideoSource(MediaRecorder.VideoSource.SURFACE)
                    setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                    setOutputFile(path)
                    val width = windowMetrics.widthPixels
                    val height = windowMetrics.heightPixels
                    setVideoSize(width, height)
                    setVideoEncoder(MediaRecorder.VideoEncoder.H264)
                    // A fixed 1920 * 1080 * 3 = 6,220,800 bits per second, whatever the actual
                    // display size.
                    setVideoEncodingBitRate(1920 * 1080 * 3)
                    setVideoFrameRate(30)
                    prepare()
                }
                // On API 34 and above, the platform requires a registered callback before
                // createVirtualDisplay is called, so this step must come first.
                if (Build.VERSION.SDK_INT >= 34) {
                    mMediaProjectionCallback = object : MediaProjection.Callback() {
                        override fun onStop() {
                            stopRecording()
                        }
                    }
                    mMediaProjection?.registerCallback(
                        mMediaProjectionCallback!!,
                        Handler(mainLooper)
                    )
                }
                // Auto-mirror copies the default display into the recorder's input surface, which
                // prepare has already made valid.
                mVirtualDisplay = mMediaProjection?.createVirtualDisplay(
                    "ScreenRecord",
                    windowMetrics.widthPixels,
                    windowMetrics.heightPixels,
                    windowMetrics.densityDpi,
                    DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
                    mMediaRecorder?.surface,
                    null,
                    null
                )
                // Started only after the virtual display feeds the surface, and the flag is set
                // only once start has returned.
                mMediaRecorder?.start()
                isScreenRecoding = true
            } catch (e: Exception) {
                Log.e(TAG, "录屏失败: ${e.message}")
                e.printStackTrace()
                // After any failure, the display and recorder are released and the flag stays
                // false, so a later call can try again.
                mVirtualDisplay?.release()
                mVirtualDisplay = null
                mMediaRecorder?.release()
                mMediaRecorder = null
            }
        }
    }

    fun stopRecording() {
        if (isScreenRecoding) {
            try {
                // MediaRecorder.stop throws a RuntimeException when no valid data was recorded;
                // catching it here lets the releases below still run.
                try {
                    mMediaRecorder?.stop()
                } catch (e: RuntimeException) {
                    Log.e(TAG, "停止录屏失败: ${e.message}")
                }
                mMediaRecorder?.reset()
                mMediaRecorder?.release()
                mMediaRecorder = null
                mVirtualDisplay?.release()
                // The onStop callback comes through the main-looper handler, so it runs after this
                // call and finds the flag already false.
                mMediaProjection?.stop()
                isScreenRecoding = false
                if (Build.VERSION.SDK_INT >= 34) {
                    mMediaProjectionCallback?.let { mMediaProjection?.unregisterCallback(it) }
                    mMediaProjectionCallback = null
                }
                // Ends the service; the resulting onDestroy calls stopRecording again, which the
                // cleared flag turns into a no-op.
                stopForeground(true)
                stopSelf()
            } catch (e: Exception) {
                Log.e(TAG, "停止录屏失败: ${e.message}")
                e.printStackTrace()
            }
        }
    }

    fun cancelNotification() {
        val manager = NotificationManagerCompat.from(this)
        manager.cancel(103)
    }

    override fun onDestroy() {
        Log.e(TAG,"停止录屏")
        // This does nothing if recording already stopped or never started.
        stopRecording()
        cancelNotification()
        super.onDestroy()
    }
}
