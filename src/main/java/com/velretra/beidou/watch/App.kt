/*
 * Application subclass that holds process-wide state and runs the watch "find phone" alert. A
 * Bluetooth payload passed to onBleFindPhone can start the alert: ringtone, looping vibration,
 * notification 100 and a note dialog on the top activity. stopShowPhoneAlert tears all of these
 * down again. isShowDialog is the shared flag that stops a second alert from stacking, and it is
 * cleared whenever the alert stops, including each time an activity resumes. onCreate must run
 * before anything reads the static application reference; initApp is a separate step that sets up
 * Retrofit and the Bluetooth status receiver.
 */
package com.velretra.beidou.watch

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothHeadset
import android.content.Intent
import android.content.IntentFilter
import android.media.Ringtone
import android.media.RingtoneManager
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.Log

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ProcessLifecycleOwner

import com.velretra.base.KApplication
import com.velretra.base.view.dialog.KDialogHelper
import com.velretra.base.view.dialog.OnDialogButtonClickListener
import com.velretra.beidou.watch.ble.BaseDeviceInfo
import com.velretra.beidou.watch.ble.devicemodule.Watch2000
import com.velretra.beidou.watch.ble.devicemodule.Watch900
import com.velretra.beidou.watch.ble.model.BleFindPhoneRequest
import com.velretra.beidou.watch.ble.receiver.BLEStatusReceiver
import com.velretra.beidou.watch.ble.response.BleResponse
import com.velretra.beidou.watch.dialog.DialogManager
import com.velretra.beidou.watch.helper.AppLifecycleObserver
import com.velretra.beidou.watch.message.EventMessage
import com.velretra.beidou.watch.net.RetInterceptor
import com.velretra.beidou.watch.net.TokenInterceptor
import com.velretra.beidou.watch.proto.BleResponseOuterClass
import com.velretra.common.message.KMessageCenter
import com.velretra.common.utils.RetrofitUtils
import com.lannetec.watch.engine.WatchConnectEngine

import okhttp3.Interceptor

class App : KApplication() {

    /**
     * Obtained once in onCreate from the user's default ringtone URI, so a later change of default
     * is not picked up; it may be null, so it is always used through safe calls.
     */
    private var ringtone: Ringtone? = null

    private var vibrator: Vibrator? = null

    companion object {

        private const val TAG = "App"

        /**
         * lateinit, so reading application or getApplication() before onCreate assigns it throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var app: App

        /**
         * A property named application would compile to getApplication(), clashing with the
         * function below, so Java sees this getter as applicationOf(); both return the same
         * instance.
         */
        @get:JvmName("applicationOf")
        val application: App
            get() = app

        fun getApplication(): App = app

        const val SYNC_DATA_NOTIFICATION_CHANNEL_ID = "SYNC_DATA_NOTIFICATION_CHANNEL_ID"

        /**
         * Registered again on every showFindPhoneNotification call; re-creating a channel with an
         * existing id does not reset its importance.
         */
        const val FIND_PHONE_NOTIFICATION_CHANNEL_ID = "FIND_PHONE_NOTIFICATION_CHANNEL_ID"

        var isBleNeedUpgrade: Boolean = false

        //是否使用 WiFi 升级
        var isUseWifiToUpgrade: Boolean = false

        //固件测试模式
        var isFirmwareTest: Boolean = false

        //蓝牙模式
        var bleMode: Boolean = false

        /**
         * Delegates to the property reference, so reads and writes share storage with
         * isBleNeedUpgrade; both setters would compile to setBleNeedUpgrade, hence the renamed
         * setter.
         */
        @set:JvmName("bleNeedUpgradeAlias") var bleNeedUpgrade by ::isBleNeedUpgrade
        @set:JvmName("useWifiToUpgradeAlias") var useWifiToUpgrade by ::isUseWifiToUpgrade
        @set:JvmName("firmwareTestAlias") var firmwareTest by ::isFirmwareTest
    }

    override fun onCreate() {
        super.onCreate()
        Log.d(TAG, "App启动 onCreate")
        app = this
        ringtone = RingtoneManager.getRingtone(this, RingtoneManager.getActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE))
        vibrator = application.getSystemService(VIBRATOR_SERVICE) as Vibrator?
        initNotificationChannel()
        //App生命周期观察者
        ProcessLifecycleOwner.get().lifecycle.addObserver(AppLifecycleObserver())
        KMessageCenter.getDefault().register(this)
        isFirmwareTest = false
    }

    /**
     * One engine per resolved service package name; a second service from the same package
     * replaces the first entry, and an engine is stored even when init returns false.
     */
    val kits: MutableMap<String, WatchConnectEngine> = HashMap()

    /**
     * Resolves every service that answers the OH_WATCH_CONNECT_ACTION intent and creates and
     * initializes a WatchConnectEngine for each.
     */
    private fun initWatchConnectKit() {
        val pm = packageManager
        Intent().apply {
            action = "OH_WATCH_CONNECT_ACTION"
            val resolveInfoList = pm.queryIntentServices(this, 0)
            for (serviceInfo in resolveInfoList) {
                Log.i("App", "MainActivity test serviceInfo.package name:" + serviceInfo.serviceInfo.packageName)
                val kit = WatchConnectEngine()
                val isSuccess = kit.init("YOUR_APP_ID", "YOUR_AUTH_ID")
                if (isSuccess) {
                    Log.i("test-kitDemo", "App -> WatchConnectEngine init packageName(" + serviceInfo.serviceInfo.packageName + ") success.")
                } else {
                    Log.e("test-kitDemo", "App -> WatchConnectEngine init packageName(" + serviceInfo.serviceInfo.packageName + ") fail.")
                }
                kits[serviceInfo.serviceInfo.packageName] = kit
            }
        }
    }

    /**
     * Returns null when no service from that package was resolved or initWatchConnectKit has not
     * run.
     */
    fun getWatchConnectEngine(packageName: String): WatchConnectEngine? {
        return kits[packageName]
    }

    /**
     * True from the start of an alert until stopShowPhoneAlert; read by onBleFindPhone and
     * showFindPhoneAlert to block a second alert.
     */
    var isShowDialog = false

    override fun onActivityResumed(activity: Activity) {
        super.onActivityResumed(activity)
        Log.d(TAG, "App恢复onActivityResumed")
        // Any activity resuming ends a ringing alert; for example, tapping the find-phone
        // notification brings its activity back and stops sound, vibration and dialog.
        stopShowPhoneAlert()
    }

    fun initApp() {
        val baseUrl = "https://service.vendor.example:4443/api_service/"
        RetrofitUtils.init(this, baseUrl, mutableListOf<Interceptor>(TokenInterceptor(), RetInterceptor()))
        // Each call registers a new receiver, so calling initApp twice delivers every Bluetooth
        // broadcast twice; RECEIVER_NOT_EXPORTED blocks broadcasts from other apps but still
        // receives system ones.
        initBleReceiver()
    }

    private fun initBleReceiver() {
        val bleReceiverFilter = IntentFilter()
        bleReceiverFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
        bleReceiverFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
        bleReceiverFilter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)
        bleReceiverFilter.addAction("android.bluetooth.BluetoothAdapter.STATE_OFF")
        bleReceiverFilter.addAction("android.bluetooth.BluetoothAdapter.STATE_ON")
        ContextCompat.registerReceiver(baseContext, BLEStatusReceiver(), bleReceiverFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    /**
     * A BleResponse carries an explicit start flag, while a protobuf BleResponse always counts as
     * a start; any other type, including null, matches no branch and does nothing.
     */
    fun onBleFindPhone(data: Any?, device: BaseDeviceInfo?) {
        // While a dialog is showing, only a BleResponse is processed, so a stop request still gets
        // through; a repeated start is ignored in showFindPhoneAlert.
        if (!isShowDialog || data is BleResponse) {
            try {
                when(data) {
                    is BleResponse -> {
                        // For example, start=false while ringing leads to stopShowPhoneAlert; if
                        // the parsed object is not a BleFindPhoneRequest, the cast throws and the
                        // catch below logs it.
                        val start = (BleFindPhoneRequest().parseBleObject(data.result, "") as BleFindPhoneRequest).start
                        showFindPhoneAlert(start, device)
                    }
                    is BleResponseOuterClass.BleResponse -> {
                        showFindPhoneAlert(true, device)
                    }
                }
            } catch (e: Exception) {
                Log.e(TAG, "onBleFindPhone异常:$e")
            }
        }
    }

    /**
     * Undoes everything showFindPhoneAlert starts: both dialog kinds, the flag, the ringtone, the
     * vibration and notification 100.
     */
    fun stopShowPhoneAlert() {
        DialogManager.dismissWatchSearchDialog()
        KDialogHelper.dismissNoteDialog()
        isShowDialog = false
        ringtone?.stop()
        vibrator?.cancel()
        stopFindPhoneNotification()
    }

    override fun onActivityStarted(activity: Activity) {
        super.onActivityStarted(activity)
        // Posted on every activity start, not only the first.
        KMessageCenter.buildMessage().setTag(EventMessage.EVENT_BLE_SERVICE).setData(true).postSticky()
    }

    private fun showFindPhoneAlert(start: Boolean, device: BaseDeviceInfo?) {
        if (start) {
                // Returns with no effect on a repeated start or when there is no top activity to
                // host the dialog; in that case no sound, vibration or notification is started
                // either.
                if (isShowDialog || getTopActivity() == null) return
                isShowDialog = true
                ringtone?.play()
                // Timings alternate off and on, so this is 500 ms of silence, then 500 ms of
                // vibration, repeated from index 0 until vibrator.cancel() in stopShowPhoneAlert.
                vibrator?.vibrate(VibrationEffect.createWaveform(longArrayOf(500, 500), 0))
                showFindPhoneNotification()
                KDialogHelper.showNoteDialog(
                    getTopActivity()!!,
                    message = getString(R.string.find_phone_tips),
                    buttonText = getString(R.string.find_phone_confirm),
                    listener = object : OnDialogButtonClickListener {
                        override fun onClick(dialog: Dialog, button: Int, data: String) {
                            try {
                                // The device name chooses the reply: TA806, TA900, TA600 and TA610
                                // are cast to Watch900 and sent sendFindPhoneResponse, while
                                // TA700, TA3000 and TA3700 are cast to Watch2000 and sent
                                // foundWatchOrPhone; a null device or unmatched name sends nothing
                                // but still stops the alert.
                                if (device?.name?.contains("TA806") == true) {
                                    (device as Watch900).sendFindPhoneResponse()
                                }
                                //TA900
                                else if (device?.name?.contains("TA900") == true) {
                                    (device as Watch900).sendFindPhoneResponse()
                                }
                                // TA600
                                else if (device?.name?.contains("TA600") == true) {
                                    (device as Watch900).sendFindPhoneResponse()
                                }
                                // TA610
                                else if (device?.name?.contains("TA610") == true) {
                                    (device as Watch900).sendFindPhoneResponse()
                                }
                                // TA700
                                else if (device?.name?.contains("TA700") == true) {
                                    (device as Watch2000).foundWatchOrPhone()
                                }
                                // TA3000
                                else if (device?.name?.contains("TA3000") == true) {
                                    (device as Watch2000).foundWatchOrPhone()
                                }
                                //TA3700
                                else if (device?.name?.contains("TA3700") == true) {
                                    (device as Watch2000).foundWatchOrPhone()
                                }
                                stopShowPhoneAlert()
                            } catch (e: Exception) {
                                // A failed cast or send still ends the alert, so the phone does
                                // not keep ringing after the user confirms.
                                isShowDialog = false
                                Log.e(TAG, "确认发现手机异常:$e")
                                stopShowPhoneAlert()
                            }
                        }
                    }
                )
        } else {
            // The watch sent a stop, so the alert ends without the user confirming.
            stopShowPhoneAlert()
        }
    }

    @SuppressLint("WrongConstant")
    fun showFindPhoneNotification() {
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(
            NotificationChannel(
                FIND_PHONE_NOTIFICATION_CHANNEL_ID,
                resources.getString(R.string.find_phone),
                NotificationManager.IMPORTANCE_DEFAULT
            ).apply {
                lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                enableLights(true)
                enableVibration(false)
            }
        )
        if (getTopActivity() == null) return
        // The intent targets whatever activity is on top at posting time, and SINGLE_TOP reuses
        // that instance if it is still on top, so a tap resumes it and onActivityResumed stops the
        // alert.
        val pi = PendingIntent.getActivity(
            this,
            0,
            Intent(this, getTopActivity()!!.javaClass).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP),
            PendingIntent.FLAG_IMMUTABLE
        )
        val notification = NotificationCompat.Builder(this, FIND_PHONE_NOTIFICATION_CHANNEL_ID)
            .setContentTitle(resources.getString(R.string.find_phone))
            .setContentText(resources.getString(R.string.find_phone_tips2))
            .setSmallIcon(R.mipmap.ic_launcher)
            .setAutoCancel(true)
            .setContentIntent(pi)
            .setOnlyAlertOnce(true)
            .build()
        // Id 100 must match the cancel(100) in stopFindPhoneNotification, or the notification
        // would outlive the alert.
        notificationManager.notify(100, notification)
    }

    fun stopFindPhoneNotification() {
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancel(100)
    }

    /**
     * Creates the low-importance sync channel once at startup, with no badge, no lights and
     * content hidden on the lock screen.
     */
    private fun initNotificationChannel() {
        val channel = NotificationChannel(
            SYNC_DATA_NOTIFICATION_CHANNEL_ID,
            getString(R.string.sync_data_notification_channel_name),
            NotificationManager.IMPORTANCE_LOW
        )
        channel.setShowBadge(false)
        channel.enableLights(false)
        channel.lockscreenVisibility = Notification.VISIBILITY_SECRET
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(channel)
    }

}
