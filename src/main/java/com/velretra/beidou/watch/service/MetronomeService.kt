/*
 * Runs a vibration metronome as a foreground service. Each start intent reads the BPM, posts
 * foreground notification 1, and restarts a self-rescheduling runnable on a main-thread handler
 * that vibrates for 50 ms per beat. The isMetronomePlaying flag and the handler's queue together
 * control the loop, and onDestroy clears both to stop it.
 */
package com.velretra.beidou.watch.service

import android.app.Notification
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import androidx.core.app.NotificationCompat
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.activity.sport.SportActivity

class MetronomeService: Service() {
    private lateinit var vibrator: Vibrator
    /**
     * Beats per minute; the beat interval is 60000 / metronomeBPM in integer milliseconds, so 120
     * gives 500 ms and 90 gives 666 ms.
     */
    private var metronomeBPM = 120
    private var isMetronomePlaying = false
    /**
     * Uses the main looper, so every beat and vibration runs on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private lateinit var runnable: Runnable


    override fun onCreate() {
        super.onCreate()
        vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent leaves the metronome idle; otherwise the "BPM" extra replaces the rate,
        // with 120 when it is absent.
        intent?.let {
            metronomeBPM = it.getIntExtra("BPM", 120)
            isMetronomePlaying = true
            startForeground(1, createInvisibleNotification())
            startMetronome()
        }
        return START_STICKY
    }

    override fun onDestroy() {
        super.onDestroy()
        stopMetronome()
        stopForeground(true)
    }

    private fun startMetronome() {
        runnable = object : Runnable {
            override fun run() {
                // The flag is checked on every beat, so clearing it ends the loop even if a beat
                // is already queued.
                if (isMetronomePlaying) {
                    vibrate()
                    handler.postDelayed(this, (60000 / metronomeBPM).toLong())
                }
            }
        }
        // Drops any loop from an earlier start command, so a new BPM never runs alongside the old
        // one.
        handler.removeCallbacksAndMessages(null)
        handler.post(runnable)
    }

    private fun stopMetronome() {
        isMetronomePlaying = false
        // Removing every queued callback stops the next beat right away instead of waiting one
        // interval.
        handler.removeCallbacksAndMessages(null)
    }

    private fun vibrate() {
        vibrator.vibrate(VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE))
    }

    private fun createInvisibleNotification(): Notification {
        val context = this
        val intent = Intent(context, SportActivity::class.java)
        val pendingIntent = PendingIntent.getActivity(
            context,
            0,
            intent,
            PendingIntent.FLAG_IMMUTABLE
        )

        // Posts on channel id "sport_notification_id"; this service creates no channel itself.
        val builder = NotificationCompat.Builder(context, "sport_notification_id")
            .setContentTitle("节拍器") // 通知标题
            .setContentText("节拍器使用") // 通知内容
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentIntent(pendingIntent)
            .setPriority(NotificationCompat.PRIORITY_MIN) // 设置最低优先级
            .setOngoing(true) // 确保通知持久显示

        return builder.build()
    }
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }
}
