/*
 * Keeps a foreground service alive with an ongoing, silent, low-importance notification that shows
 * the bound master device's name and connection state. onCreate registers the instance with
 * KMessageCenter, creates the channel and posts notification 102. Each EVENT_BLE_SERVICE message
 * makes changeNotification rebuild that notification from the current BoundDeviceManager state and
 * repost it under the same id. onDestroy removes the notification and, through cancelNotification,
 * unregisters the subscriber.
 */
package com.velretra.beidou.watch.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.velretra.base.KApplication
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.activity.base.SplashActivity
import com.velretra.beidou.watch.ble.BoundDeviceManager
import com.velretra.beidou.watch.ble.cons.DeviceState
import com.velretra.beidou.watch.global.GlobalObject
import com.velretra.beidou.watch.message.EventMessage
import com.velretra.common.message.KMessageCenter
import com.velretra.common.message.KSubscriber

class BleForegroundService :Service(){

    /**
     * Shared by the channel in createNotificationChannel and by the notification builder, so both
     * must use the same value for the notification to land on this channel.
     */
    val BLUETOOTH_CHANNEL_ID= "BLUETOOTH_CHANNEL_ID"


    override fun onCreate() {
        super.onCreate()
        // Registered first so EVENT_BLE_SERVICE messages reach changeNotification for the whole
        // service lifetime; cancelNotification undoes this.
        KMessageCenter.getDefault().register(this)
        // The channel has to exist before startForeground posts a notification on it.
        createNotificationChannel()
        // Id 102 is reused by changeNotification and cancelNotification, so each repost replaces
        // this notification instead of adding another.
        startForeground(102,buildForegroundNotification())
    }

    override fun onDestroy() {
        stopForeground(true)
        cancelNotification()
        super.onDestroy()
    }

    override fun onBind(intent: Intent?): IBinder? {
        TODO("Not yet implemented")
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // START_STICKY asks the system to recreate the service after it is killed; the intent
        // itself is not read.
        return START_STICKY
    }
    private fun createNotificationChannel() {
        val channel = NotificationChannel(
                BLUETOOTH_CHANNEL_ID,"蓝牙扫描服务",NotificationManager.IMPORTANCE_LOW
        )
        // Public lock-screen visibility with vibration and sound turned off keeps each repost from
        // changeNotification silent.
        channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
        channel.enableVibration(false)
        channel.setSound(null, null)
        channel.description = "用于持续监测蓝牙设备"
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(channel)
    }

    fun buildForegroundNotification(): Notification {
        val context = this
        // A tap opens a new instance of whichever activity class is on top, or SplashActivity when
        // there is none.
        val contentIntent: PendingIntent = if (KApplication.kApplication.topActivity==null){
            PendingIntent.getActivity(context, 0, Intent(context, SplashActivity::class.java),
                PendingIntent.FLAG_IMMUTABLE)
        } else {
            PendingIntent.getActivity(context, 0, Intent(context, KApplication.kApplication.topActivity!!::class.java),
                PendingIntent.FLAG_IMMUTABLE)
        }

        // Three outcomes: with no master device, the unconnected tip is used; with state CONNECTED
        // or READYSEND, connected; with any other state, not connected.
        var stateTxt = getString(R.string.device_unconnected_tip)
        if (BoundDeviceManager.masterDevice!=null){
            if (BoundDeviceManager.masterDevice?.state==DeviceState.CONNECTED||BoundDeviceManager.masterDevice?.state==DeviceState.READYSEND){
                stateTxt = getString(R.string.device_state_connected)
            } else {
                stateTxt = getString(R.string.not_connected)
            }
        }

        // The app name is used when there is no device or its name is null; otherwise GlobalObject
        // formats the name with the model, passing an empty string for a null model.
        val deviceName = if (BoundDeviceManager.masterDevice?.name==null) getString(R.string.app_name_release) else GlobalObject.getShowBoundNameNoMac(BoundDeviceManager.masterDevice?.name?:"",BoundDeviceManager.masterDevice?.model?:"")

        val builder = NotificationCompat.Builder(context, BLUETOOTH_CHANNEL_ID)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(deviceName)
            .setContentText(stateTxt)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC) // public 在锁屏上显示
            .setContentIntent(contentIntent)
            .setSound(null)
            .setOngoing(true)
        return builder.build()
    }

    fun cancelNotification() {
        // Unregistering here means any call to cancelNotification also stops further notification
        // updates.
        KMessageCenter.getDefault().unregister(this)
        val manager = NotificationManagerCompat.from(this)
        manager.cancel(102)
    }

    /**
     * The Boolean payload is ignored; every message rebuilds the notification and reposts it under
     * id 102.
     */
    @KSubscriber(tag = EventMessage.EVENT_BLE_SERVICE)
    fun changeNotification(data: Boolean){
        startForeground(102,buildForegroundNotification())
    }
}
