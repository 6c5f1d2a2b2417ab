/*
 * Forwards phone notifications, incoming calls and SMS changes to the bound watch over BLE, and
 * acts on answer or hang-up commands sent back by the watch. Posted notifications flow through
 * handleMsg, which applies the per-app switches and picks a message type code, then through
 * sendMsgToWatch, which picks the send path by device type. Both send paths run on IO coroutines
 * and share the last-sent title, message and time gap, checked under one mutex to drop repeats.
 * The switches live in the companion and are loaded in onCreate. Call and SMS listeners are
 * registered only by the enabling start action and removed in onDestroy or by the close events.
 */
package com.velretra.beidou.watch.service

import android.app.Dialog
import android.app.Notification
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.provider.ContactsContract
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import android.telecom.TelecomManager
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Log
import android.widget.Toast

import androidx.core.app.ActivityCompat

import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber
import com.google.i18n.phonenumbers.geocoding.PhoneNumberOfflineGeocoder
import com.velretra.base.KApplication
import com.velretra.base.view.dialog.KDialogHelper
import com.velretra.base.view.dialog.OnDialogButtonClickListener
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.ble.BoundDeviceManager
import com.velretra.beidou.watch.ble.DeviceType
import com.velretra.beidou.watch.ble.cons.DeviceState
import com.velretra.beidou.watch.ble.devicemodule.Watch2000
import com.velretra.beidou.watch.ble.devicemodule.Watch900
import com.velretra.beidou.watch.ble.flash.FlashManager
import com.velretra.beidou.watch.ble.model.DealWithWatchRequest
import com.velretra.beidou.watch.ble.model.MsgNotification
import com.velretra.beidou.watch.ble.model2000.MsgData2000
import com.velretra.beidou.watch.ble.modelProtoBuf.TimeData2000
import com.velretra.beidou.watch.ble.response.BleResponse
import com.velretra.beidou.watch.global.GlobalObject
import com.velretra.beidou.watch.helper.LogUtils
import com.velretra.beidou.watch.message.EventMessage
import com.velretra.beidou.watch.model.AppInfo
import com.velretra.beidou.watch.proto.BleResponseOuterClass
import com.velretra.common.message.KMessageCenter
import com.velretra.common.message.KSubscriber
import com.velretra.common.utils.SharedPreferenceUtils

import java.lang.reflect.Method
import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

import permissions.dispatcher.PermissionUtils

import unnamed.AppInfoManager

/**
 * A NotificationListenerService that the system binds once notification access is granted. The
 * call and SMS listeners are added on top of that binding, through onStartCommand.
 */
class NotifyListenerService : NotificationListenerService() {
    /**
     * The switches are static, so one value is shared by every instance and can be changed from
     * outside the service without holding a reference to it.
     */
    companion object {
        const val TAG = "NotifyListenerService"

        /**
         * handleMsg matches these against the notification's package name. The two TRAVEL names
         * share one branch, and each named app gets its own fixed type code there.
         */
        const val WECHAT_PACKAGE_NAME = "com.tencent.mm"         //微信包名
        const val QQ_PACKAGE_NAME = "com.tencent.mobileqq"        //QQ包名
        const val DING_PACKAGE_NAME = "com.alibaba.android.rimet"
        const val WEIBO_PACKAGE_NAME = "com.sina.weibo"
        const val TIKTOK_PACKAGE_NAME = "com.ss.android.ugc.aweme"
        const val ADVANCED_MESSAGE_NAME = "com.android.mms"
        const val ELE_PACKAGE_NAME = "me.ele"
        const val TRAVEL_SKY_NAME = "com.umetrip.android.msky.app"
        const val TRAVEL_SKY_PRO_NAME = "com.umetrip.android.msky.huawei"

        /**
         * Gates any package without a named branch. It also gates the ELE and TRAVEL packages, but
         * only for TA610, TA600 and TA2000 devices.
         */
        var elseNotifyEnable = false
        var smsNotifyEnable = false
        /**
         * The JvmName renames the generated property setter, so its JVM signature does not clash
         * with the explicit setQqNotifyEnable function below. The same pattern repeats for the
         * other four switches.
         */
        @set:JvmName("qqNotifyEnableValue")
        var qqNotifyEnable = false
        fun setQqNotifyEnable(value: Boolean) { qqNotifyEnable = value }
        @set:JvmName("wechatNotifyEnableValue")
        var wechatNotifyEnable = false
        fun setWechatNotifyEnable(value: Boolean) { wechatNotifyEnable = value }
        @set:JvmName("dingNotifyEnableValue")
        var dingNotifyEnable = false
        fun setDingNotifyEnable(value: Boolean) { dingNotifyEnable = value }
        @set:JvmName("weiboNotifyEnableValue")
        var weiboNotifyEnable = false
        fun setWeiboNotifyEnable(value: Boolean) { weiboNotifyEnable = value }
        @set:JvmName("tiktokNotifyEnableValue")
        var tiktokNotifyEnable = false
        fun setTiktokNotifyEnable(value: Boolean) { tiktokNotifyEnable = value }
        /**
         * Keyed by package name and read only in handleMsg's fallback branch. An entry's
         * isEnableNotif can forward an app even while elseNotifyEnable is off, and its appName is
         * prefixed to the title.
         */
        var NOTIFY_SWITCH_DICS = HashMap<String, AppInfo>()
    }

    /**
     * Both are nullable so that onStartCommand registers each listener at most once, and so the
     * teardown code can tell whether anything is registered.
     */
    private var smsContentObserver: SmsContentObserver? = null
    private var phoneStateListener: PhoneStateListener? = null

    /**
     * This handler is passed to SmsContentObserver. A message with what equal to 1 and a
     * MsgNotification object is forwarded with index 0. Returning true marks every message as
     * handled, including ones that are ignored.
     */
    private val handler: Handler = Handler(Looper.getMainLooper(),
        Handler.Callback {
            if (it.what == 1 && it.obj != null) {
                val msg = it.obj as MsgNotification
                sendMsgToWatch(msg.title, "", msg.message, msg.msgType, 0)
            }
            true
        })

    /**
     * Column 0 is the name that readName reads, and data1 is the number column filtered in
     * getCursor's selection.
     */
    private var projection = arrayOf("display_name", "data1")
    /**
     * Title and message of the last notification actually sent to the watch. They are written only
     * after a successful send, inside notifyMutex.
     */
    var preTitle = ""
    var preMessage = ""
    /**
     * postTime in milliseconds of the previously posted notification. It starts at 0, so the first
     * gap computed is very large and never counts as a repeat.
     */
    var preTime: Long = 0
    var timeDiff: Long = 0
    // Both notify paths check and write preTitle and preMessage under this lock.
    private val notifyMutex = Mutex()
    /**
     * Registering with KMessageCenter lets the KSubscriber methods below receive events. Each
     * switch defaults to false when its preference key is absent.
     */
    override fun onCreate() {
        super.onCreate()
        KMessageCenter.default.register(this)
        smsNotifyEnable =
            SharedPreferenceUtils.getBoolean(
                this,
                "KEY_NOTIFY_MESSAGE",
                false
            )
        qqNotifyEnable =
            SharedPreferenceUtils.getBoolean(this, "KEY_NOTIFY_QQ", false)
        wechatNotifyEnable =
            SharedPreferenceUtils.getBoolean(
                this,
                "KEY_NOTIFY_WECHAT",
                false
            )
        dingNotifyEnable =
            SharedPreferenceUtils.getBoolean(this, "KEY_NOTIFY_DING", false)
        weiboNotifyEnable =
            SharedPreferenceUtils.getBoolean(this, "KEY_NOTIFY_WEIBO", false)
        tiktokNotifyEnable =
            SharedPreferenceUtils.getBoolean(this, "KEY_NOTIFY_TIKTOK", false)
        elseNotifyEnable =
            SharedPreferenceUtils.getBoolean(this, "KEY_NOTIFY_ELSE", false)

        // 检查权限并加载应用列表
        checkPermissionAndLoadApps()
    }

    /**
     * 检查权限并加载应用列表
     */
    private fun checkPermissionAndLoadApps() {
        // The app list is loaded only when a watch is bound and QUERY_ALL_PACKAGES is granted.
        // Otherwise nothing is loaded here.
        if (BoundDeviceManager.masterDevice != null && PermissionUtils.hasSelfPermissions(
                this,
                android.Manifest.permission.QUERY_ALL_PACKAGES,
            )
        ) {
            val appInfoManager = AppInfoManager(this)
            appInfoManager.getInstalledApps()
        }
    }

    /**
     * START_STICKY makes the system recreate the service after it is killed, but with a null
     * intent. The action check then fails, so the SMS and call listeners stay unregistered until
     * this action is sent again.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Only this action registers anything. Any other start request just returns START_STICKY.
        if (intent?.action == "SERVICE_ACTION_ENABLE_SMS_PHONE_NOTIFY") {
            if (PermissionUtils.hasSelfPermissions(
                    this,
                    android.Manifest.permission.READ_SMS
                ) && smsContentObserver == null
            ) {
                // 监听短信消息
                val observer = SmsContentObserver(this, handler)
                // The field is set before registration, which is what keeps a repeated start
                // action from adding a second observer.
                smsContentObserver = observer
                contentResolver.registerContentObserver(Uri.parse("content://sms"), true, observer)
            } else {
                LogUtils.e(TAG, "未开启权限：READ_SMS")
            }
            if (PermissionUtils.hasSelfPermissions(
                    this,
                    android.Manifest.permission.READ_PHONE_STATE,
                    android.Manifest.permission.READ_CALL_LOG
                ) && phoneStateListener == null
            ) {
                // One listener handles all three call states. It reports idle and off-hook to the
                // watch and turns ringing into a type 1 notification.
                phoneStateListener = object : PhoneStateListener() {
                    override fun onCallStateChanged(state: Int, incomingNumber: String?) {
                        // On idle, the watch is told the call ended. TA600 and TA610 names get
                        // sendCallPhoneRequest(false). TA2000 names get a MsgData2000 whose fourth
                        // value is 2, the same message that onBleDealCall sends after hanging up.
                        if (state == TelephonyManager.CALL_STATE_IDLE) {
                            try {
                                // Devices are picked by substring of the device name, with TA600
                                // and TA610 tested before TA2000. A failed cast to Watch900
                                // throws, and the catch below logs it.
                                if (BoundDeviceManager.masterDevice?.name?.contains("TA600") == true
                                    || BoundDeviceManager.masterDevice?.name?.contains("TA610") == true
                                ) {
                                    (BoundDeviceManager.masterDevice as Watch900).sendCallPhoneRequest(
                                        false
                                    )
                                } else if (BoundDeviceManager.masterDevice?.name?.contains("TA2000") == true) {
                                    // The TA2000 send is launched on IO. The try around it only
                                    // covers starting the coroutine.
                                    CoroutineScope(Dispatchers.IO).launch {
                                        val mTimeData = TimeData2000(BoundDeviceManager.masterDevice?.name!!)
                                        val utc = mTimeData.getUTCFrom2000().toInt()
                                        notifyToWatchForTA2000(
                                            MsgData2000(1,utc, 0, 2, "", "", "")
                                        )
                                    }
                                }
                            } catch (e: Exception) {
                                LogUtils.e(TAG, "【挂断电话失败】" + e)
                            }
                        } else if (state == TelephonyManager.CALL_STATE_RINGING) {
                            // On ringing, a display name and a region description are built for
                            // the watch. If anything fails, both fall back to the raw number and
                            // an empty region.
                            val phoneNum = incomingNumber ?: ""
                            var phoneName: String
                            var phoneNumAreaCode: String
                            try {
                                val number = if (incomingNumber != null) incomingNumber else ""
                                // With region CN, a number without a country prefix is read as a
                                // Chinese number. An empty or null incoming number makes parse
                                // throw, so the outer catch gives name "" and region "".
                                val phoneNumber: Phonenumber.PhoneNumber =
                                    PhoneNumberUtil.getInstance().parse(number, Locale.CHINA.country) //number：输入的电话号码(String);
                                val phoneNumberAreaCode: PhoneNumberOfflineGeocoder =
                                    PhoneNumberOfflineGeocoder.getInstance()
                                phoneNumAreaCode =
                                    phoneNumberAreaCode.getDescriptionForNumber(
                                        phoneNumber,
                                        Locale.CHINA
                                    ) //客户归属地
                                // The contact name wins only when the lookup returns text. An
                                // empty result or an exception falls back to the raw number.
                                phoneName = try {
                                    val name: String =
                                        queryContactNameByPhoneNumber(incomingNumber)
                                    if (!TextUtils.isEmpty(name)) {
                                        name
                                    } else {
                                        phoneNum
                                    }
                                } catch (e: java.lang.Exception) {
                                    LogUtils.e(TAG, "【电话响起异常】" + e)
                                    phoneNum
                                }
                            } catch (e: Exception) {
                                LogUtils.e(TAG, "【电话响起异常】" + e)
                                phoneName = phoneNum
                                phoneNumAreaCode = ""
                            }
                            LogUtils.d(TAG, "【电话响起】")
                            // Both device groups send type 1 with index 0. For TA906,
                            // sendMsgToWatch then returns without sending, and any other device
                            // type is only logged.
                            when (BoundDeviceManager.masterDevice?.deviceType) {
                                DeviceType.TA806,
                                DeviceType.TA900,
                                DeviceType.TA610,
                                DeviceType.TA600 -> sendMsgToWatch(
                                    phoneName,
                                    phoneNumAreaCode,
                                    "",
                                    1,
                                    0
                                )

                                DeviceType.TA2000,DeviceType.TA906 -> sendMsgToWatch(
                                    phoneName,
                                    phoneNumAreaCode,
                                    "",
                                    1,
                                    0
                                )
                                else -> {
                                    Log.d(TAG, "不支持")
                                }
                            }
                        }
                        // Off-hook is checked in its own if, not an else, but the call states are
                        // distinct values, so at most one branch runs. The watch gets
                        // sendCallPhoneRequest(true), or value 3 for TA2000, matching what
                        // onBleDealCall sends after answering.
                        if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
                            try {
                                if (BoundDeviceManager.masterDevice?.name?.contains("TA600") == true
                                    || BoundDeviceManager.masterDevice?.name?.contains("TA610") == true
                                ) {
                                    (BoundDeviceManager.masterDevice as Watch900).sendCallPhoneRequest(
                                        true
                                    )
                                } else if (BoundDeviceManager.masterDevice?.name?.contains("TA2000") == true) {
                                    CoroutineScope(Dispatchers.IO).launch {
                                        val mTimeData = TimeData2000(BoundDeviceManager.masterDevice?.name!!)
                                        val utc = mTimeData.getUTCFrom2000().toInt()
                                        notifyToWatchForTA2000(
                                            MsgData2000(1,utc, 0, 3, "", "", "")
                                        )
                                    }
                                }
                            } catch (e: Exception) {
                                LogUtils.e(TAG, "【接听电话失败】" + e)
                            }
                        }
                    }
                }
                val manager = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                // LISTEN_CALL_STATE limits callbacks to onCallStateChanged.
                manager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE)
            } else {
                LogUtils.d(TAG, "未开启权限：READ_PHONE_STATE,READ_CALL_LOG")
            }
        }
        return START_STICKY
    }


    /**
     * Delegating to super is required, because the base class returns the binder the system uses
     * to deliver notifications. The override only adds a log line when the system binds.
     */
    override fun onBind(intent: Intent): IBinder? {
        if (NotificationListenerService.SERVICE_INTERFACE == intent.action) {
            Log.i(TAG, "onBind: Bind by system")
        }
        return super.onBind(intent)
    }

    /**
     * Unregistering from KMessageCenter stops event delivery to this instance once it is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        KMessageCenter.default.unregister(this)
        // The SMS observer and the call listener are both removed here.
        if (smsContentObserver != null) {
            contentResolver.unregisterContentObserver(smsContentObserver!!)
        }
        // LISTEN_NONE stops callbacks for this listener. Nulling the field afterwards lets a later
        // start action register a fresh one.
        phoneStateListener?.let {
            (getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).listen(it, PhoneStateListener.LISTEN_NONE)
        }
        phoneStateListener = null
        Log.e(TAG, "onDestroy")
    }

    //接收到通知的是否回调
    override fun onNotificationPosted(sbn: StatusBarNotification?) {
        super.onNotificationPosted(sbn)
        // A null notification is dropped before any timing state is touched.
        if (sbn == null) return
        handleMsg(sbn)
    }

    /**
     * Maps the package to a type code: WECHAT 2, QQ 3, SMS app 4, DING 5, WEIBO 6, TIKTOK 7, other
     * apps 8, TRAVEL 9, ELE 10. Each named branch returns early when its switch is off. Branches
     * that finish their own send return, so that only the named cases reach the final send.
     */
    fun handleMsg(sbn: StatusBarNotification) {
        val content = getNotificationTitleContent(sbn)
        if (content.size >= 2) {
            var title = content[0]
            val contentBody = content[1]
            // The notification id is sent as the message index on the TA2000 path. On the SMS
            // branch it is compared with GlobalObject.smsIndex, and a match is skipped.
            val detailIndex = sbn.id
            var index = 0
            when (sbn.packageName) {
                QQ_PACKAGE_NAME -> {
                    if (!qqNotifyEnable) return
                    index = 3
                }

                WECHAT_PACKAGE_NAME -> {
                    if (!wechatNotifyEnable) return
                    index = 2
                }

                ADVANCED_MESSAGE_NAME -> {
                    if (!smsNotifyEnable) return
                    if (PermissionUtils.hasSelfPermissions(
                            this,
                            android.Manifest.permission.READ_SMS
                        )
                    ) {
                        if (detailIndex == GlobalObject.smsIndex) {
                            return
                        }
                        index = 4
                    } else {
                        LogUtils.e(TAG, "未开启权限：READ_SMS")
                        return
                    }
                }

                WEIBO_PACKAGE_NAME -> {
                    if (!weiboNotifyEnable) return
                    index = 6
                }

                DING_PACKAGE_NAME -> {
                    if (!dingNotifyEnable) return
                    index = 5
                }

                TIKTOK_PACKAGE_NAME -> {
                    if (!tiktokNotifyEnable) return
                    index = 7
                }

                // There are three outcomes by device type. TA806, TA900 and TA906 drop it. TA610,
                // TA600 and TA2000 send it as type 8, gated by elseNotifyEnable. Any other type,
                // including no bound device, falls through with type 10 and no switch check.
                ELE_PACKAGE_NAME -> {
                    when (BoundDeviceManager.masterDevice?.deviceType) {
                        DeviceType.TA806,
                        DeviceType.TA900,
                        DeviceType.TA906 -> {
                            return
                        }

                        DeviceType.TA610,
                        DeviceType.TA600,
                        DeviceType.TA2000 -> {
                            if (!elseNotifyEnable) return
                            index = 8
                            sendMsgToWatch(title, "", contentBody, index, detailIndex)
                            return
                        }

                        else -> {
                            index = 10
                        }
                    }
                }

                // Follows the same rule as the ELE branch, but the fall-through type is 9 instead
                // of 10.
                TRAVEL_SKY_NAME,TRAVEL_SKY_PRO_NAME -> {
                    when (BoundDeviceManager.masterDevice?.deviceType) {
                        DeviceType.TA806,
                        DeviceType.TA900,
                        DeviceType.TA906 -> {
                            return
                        }

                        DeviceType.TA610,
                        DeviceType.TA600,
                        DeviceType.TA2000 -> {
                            if (!elseNotifyEnable) return
                            index = 8
                            sendMsgToWatch(title, "", contentBody, index, detailIndex)
                            return
                        }

                        else -> {
                            index = 9
                        }
                    }
                }
                "com.elecspn.sxsb"->{
                    // Notifications from this package are never forwarded.
                    return
                }

                else -> {
                    // 其他应用：按该应用的通知开关或“其他”开关转发，标题前加应用名
                    val info = NOTIFY_SWITCH_DICS[sbn.packageName ?: ""]
                    // Forwarded when the global switch is on or this app's entry is enabled. With
                    // no entry and the switch off, the notification is dropped.
                    if (!elseNotifyEnable && (info == null || !info.isEnableNotif)) return

                    if (info != null) {
                        val appName = info.appName
                        // The prefix is skipped when the title already holds the app name. With
                        // appName "Mail", title "Bob" becomes "Mail:Bob", while "Mail update"
                        // stays unchanged.
                        if (appName != null && !title.contains(appName)) {
                            title = appName + ":" + title
                        }
                    }
                    index = 8
                    sendMsgToWatch(title, "", contentBody, index, detailIndex)
                    return
                }
            }

            // Reached only by the seven named branches that set index without sending, and this is
            // their only send.
            sendMsgToWatch(title, "", contentBody, index, detailIndex)
        }
    }

    /**
     * Nothing is sent without a bound device. TA806, TA900, TA610 and TA600 use the Watch900 path,
     * and TA906 is dropped. Every other type, including TA2000 and any unlisted type, takes the
     * Watch2000 path. The index argument is used only on that last path.
     */
    fun sendMsgToWatch(title: String, subTitle: String = "", message: String, msgType: Int, index: Int) {
        if (BoundDeviceManager.masterDevice != null) {
            when (BoundDeviceManager.masterDevice?.deviceType) {
                DeviceType.TA806, DeviceType.TA900,DeviceType.TA610,DeviceType.TA600 -> {
                    notifyToWatchForTA900(
                        MsgNotification(
                            msgType,
                            title,
                            subTitle,
                            message
                        )
                    )
                }

                DeviceType.TA906 -> {
                    return
                }

                else -> {
                    // An empty name is used when the device is gone. toInt keeps only the low 32
                    // bits of the value returned by getUTCFrom2000.
                    val mTimeData = TimeData2000(BoundDeviceManager.masterDevice?.name ?: "")
                    val utc = mTimeData.getUTCFrom2000().toInt()
                    notifyToWatchForTA2000(MsgData2000(msgType,utc, index, 0, title, subTitle, message))
                }
            }
        }
    }

    /**
     * Asks the system to reconnect this listener after it is unbound, so notifications keep
     * arriving.
     */
    override fun onListenerDisconnected() {
        requestRebind(
            ComponentName(
                this,
                NotifyListenerService::class.java,
            ),
        )
    }

    /**
     * Always returns exactly two entries, the cleaned title and the text. It also updates the
     * timing fields as a side effect for every posted notification.
     */
    private fun getNotificationTitleContent(sbn: StatusBarNotification): ArrayList<String> {
        var arrayList = ArrayList<String>()
        // Seconds between this notification and the previous one; e.g. 5300 ms
        // gives 5. It is updated for every posted notification, including ones later filtered out,
        // and the duplicate checks in both notify paths read it.
        timeDiff = (sbn.postTime - preTime) / 1000
        preTime = sbn.postTime
        // getCharSequence returns the "" default when the key is missing or mapped to null, so
        // neither entry is ever null.
        var title = sbn.notification.extras.getCharSequence(Notification.EXTRA_TITLE, "").toString()
        // Cuts at the first "(", so "Alice(3)" becomes "Alice", and a title starting with "("
        // becomes empty.
        if (title.contains("(")) {
            title = title.substring(0, title.indexOf("("))
        }
        arrayList.add(title)
        arrayList.add(sbn.notification.extras.getCharSequence(Notification.EXTRA_TEXT, "").toString())
        return arrayList
    }

    /**
     * Handles answer and reject commands from the watch. TA600 and TA610 send a BleResponse parsed
     * by DealWithWatchRequest, and get sendCallPhoneResponse after the action. TA2000 sends a
     * protobuf MsgInfo, and the resulting state is reported back as MsgData2000. Any other data
     * type is ignored.
     */
    @KSubscriber(tag = EventMessage.EVENT_BLE_DEAL_CALL)
    fun onBleDealCall(data: Any?) {
        if (BoundDeviceManager.masterDevice?.name?.contains("TA600") == true|| BoundDeviceManager.masterDevice?.name?.contains("TA610") == true) {
            if (data is BleResponse) {
                if (BoundDeviceManager.masterDevice != null) {
                    val dealWithWatchRequest = DealWithWatchRequest()
                    val `object` =
                        dealWithWatchRequest.parseBleObject(data.result, BoundDeviceManager.masterDevice!!.name)
                    if (`object` != null) {
                        if ((`object` as DealWithWatchRequest).isAnswer) {
                            answerPhoneCall()
                            (BoundDeviceManager.masterDevice as Watch900).sendCallPhoneResponse()
                        } else {
                            killPhoneCall()
                            (BoundDeviceManager.masterDevice as Watch900).sendCallPhoneResponse()
                        }
                    }
                }
            }
        } else if (BoundDeviceManager.masterDevice?.name?.contains("TA2000") == true) {
            if (data is BleResponseOuterClass.BleResponse.MsgInfo) {
                // Only type 1 is acted on. Action 2 hangs up and action 3 answers, each echoed
                // back with the same value.
                if (data.action == 2 && data.type==1) {
                    killPhoneCall()
                    CoroutineScope(Dispatchers.IO).launch {
                        val mTimeData = TimeData2000(BoundDeviceManager.masterDevice?.name!!)
                        val utc = mTimeData.getUTCFrom2000().toInt()
                        notifyToWatchForTA2000(MsgData2000(1, utc, 0, 2, "", "", ""))
                    }
                } else if (data.action == 3 && data.type==1) {
                    answerPhoneCall()
                    CoroutineScope(Dispatchers.IO).launch {
                        val mTimeData = TimeData2000(BoundDeviceManager.masterDevice?.name!!)
                        val utc = mTimeData.getUTCFrom2000().toInt()
                        notifyToWatchForTA2000(MsgData2000(1, utc, 0, 3, "", "", ""))
                    }
                }
            }
        }
    }

    /**
     * Tries the TelecomManager route first, then answers again by reflection through getITelephony
     * and answerRingingCall. Both attempts run, and an exception from the reflective step is only
     * logged.
     */
    private fun answerPhoneCall() {
        try {
            tryAnswerCall()
            val tm = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            val tmClass = Class.forName(tm.javaClass.name)
            val mGetITelephone = tmClass.getDeclaredMethod("getITelephony")
            mGetITelephone.isAccessible = true
            val iTelephone = mGetITelephone.invoke(tm)
            val iTelephoneClass = Class.forName(iTelephone!!.javaClass.name)
            val mAccept: Method = iTelephoneClass.getDeclaredMethod("answerRingingCall")
            mAccept.invoke(iTelephone)
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "answerPhoneCall hangupPhoneCall: $e")
        }
    }

    /**
     * When ANSWER_PHONE_CALLS is missing, this starts the permission flow and returns without
     * answering, so this call cannot answer. acceptRingingCall is reached only with the permission
     * granted.
     */
    private fun tryAnswerCall() {
        try {
            val telecomManager = getSystemService(Context.TELECOM_SERVICE) as TelecomManager
            if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ANSWER_PHONE_CALLS) !=
                PackageManager.PERMISSION_GRANTED
            ) {
                answerPhoneCallWithPermissionCheck()
                return
            }
            telecomManager.acceptRingingCall()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 挂断电话
     *
     * @return 是否通过反射挂断成功
     */
    private fun killPhoneCall(): Boolean {
        // Returns true only when the reflective endCall runs without throwing. The outcome of
        // tryEndCall has no effect on the result.
        try {
            tryEndCall()

            val tm = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            val tmClass = Class.forName(tm.javaClass.name)
            val mGetITelephone = tmClass.getDeclaredMethod("getITelephony")
            mGetITelephone.isAccessible = true
            val iTelephone = mGetITelephone.invoke(tm)
            val iTelephoneClass = Class.forName(iTelephone!!.javaClass.name)
            val mEndCall: Method = iTelephoneClass.getDeclaredMethod("endCall")
            mEndCall.invoke(iTelephone)
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "killPhoneCall hangupPhoneCall: $e")
        }
        return false
    }

    /**
     * Mirrors tryAnswerCall. TelecomManager.endCall also needs ANSWER_PHONE_CALLS, so without it
     * the permission flow starts instead.
     */
    private fun tryEndCall() {
        try {
            val telecomManager = getSystemService(Context.TELECOM_SERVICE) as TelecomManager
            if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ANSWER_PHONE_CALLS) !=
                PackageManager.PERMISSION_GRANTED
            ) {
                answerPhoneCallWithPermissionCheck()
                return
            }
            telecomManager.endCall()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The request code is passed to requestPermissions. The result is delivered to the top
     * activity, not to this service.
     */
    private val REQUEST_ANSWERPHONECALLALLOW = 1
    private val PERMISSION_ANSWERPHONECALLALLOW =
        arrayOf(
            android.Manifest.permission.ANSWER_PHONE_CALLS,
        )

    /**
     * A service cannot request permissions itself, so this works through the current top activity.
     * When a rationale is due, it shows a confirm dialog, and a button other than 1 shows the
     * denied toast. Otherwise it requests the permission directly. Nothing happens when the
     * permission is already granted.
     */
    fun answerPhoneCallWithPermissionCheck() {
        if (!PermissionUtils.hasSelfPermissions(
                this,
                *PERMISSION_ANSWERPHONECALLALLOW
            )
        ) {
            // Should we show an explanation?
            if (PermissionUtils.shouldShowRequestPermissionRationale(
                    KApplication.kApplication.topActivity,
                    *PERMISSION_ANSWERPHONECALLALLOW
                )
            ) {

                val msg: String = getString(
                    R.string.phone_permisiion_request_tip,
                    getString(R.string.message_notify_of_call)
                )
                KDialogHelper.showConfirmDialog(
                    KApplication.kApplication.topActivity!!,
                    getString(R.string.access_request),
                    msg,
                    listener = object : OnDialogButtonClickListener {
                        override fun onClick(dialog: Dialog, button: Int, data: String) {
                            if (button != 1) {
                                Toast.makeText(
                                    KApplication.kApplication.topActivity,
                                    getString(R.string.phone_permisiion_request_denied),
                                    Toast.LENGTH_SHORT,
                                )
                                    .show()
                            }
                        }
                    },
                )
            } else {
                // No explanation needed; request the permission
                ActivityCompat.requestPermissions(
                    KApplication.kApplication.topActivity!!,
                    PERMISSION_ANSWERPHONECALLALLOW,
                    REQUEST_ANSWERPHONECALLALLOW,
                )
            }
        }
    }

    /**
     * Returns true only when every condition allows sending: the bound device state is READYSEND,
     * isSyncing and isWriteFlash are both false, and the text is not the find-phone prompt, a
     * call-in-progress notice or this app's own connection-status notification. With no bound
     * device the state test fails, so the result is false.
     */
    fun isAllownNtification(title: String, message: String): Boolean {
        //是否正在寻找手机
        var isFindingPhone =
            title == "寻找手机" && message == "手表正在寻找您的手机，请进入APP关闭"
        //视频通话中判断
        var isInVideoCall =
            message == "视频通话中, 轻击以继续" || message == "正在视频通话" || message == "语音通话中, 轻击以继续" || message == "正在语音通话"
        //是否为设备连接状态通知
        var isBleServiceOn =
            title == GlobalObject.getShowBoundName(
                BoundDeviceManager?.masterDevice?.name ?: getString(
                    R.string.app_name_release
                )
            ) &&
                    (message == getString(R.string.device_unconnected_tip)
                            || message == getString(R.string.device_state_connected)
                            || message == getString(R.string.not_connected))

        //本地通知判断
        var isSyncing = BoundDeviceManager?.masterDevice?.isSyncing
        // These locals only feed the log lines. The final test reads the device fields again, and
        // a null isSyncing or isWriteFlash counts as blocking because null is not false.
        var isState = BoundDeviceManager?.masterDevice?.state == DeviceState.READYSEND
        var isWriteFlash = BoundDeviceManager?.masterDevice?.isWriteFlash
        Log.d(TAG, "是否正在同步=${isSyncing}(false:可通知)," +
                "连接状态=${isState}(true:可通知)," +
                "是否正在操作flash=${isWriteFlash}(false:可通知)")

        Log.d(TAG, "是否正在寻找手机=${isFindingPhone}(false:可通知)," +
                "是否在视频=${isInVideoCall}(false可通知)," +
                "是否在BLE服务=${isBleServiceOn}(false:可通知)")

        if((BoundDeviceManager?.masterDevice?.state == DeviceState.READYSEND && BoundDeviceManager?.masterDevice?.isSyncing == false
                        && BoundDeviceManager?.masterDevice?.isWriteFlash == false && isFindingPhone == false && isInVideoCall == false
                        && isBleServiceOn == false))
        {
            return true
        }else{
            return false
        }
    }

    /**
     * Runs on an IO coroutine. The allow check happens before taking the lock, and the rest runs
     * inside it. Leaving the block with return@launch or an exception still releases the mutex.
     * Type 1 call messages skip the repeat check.
     */
    private fun notifyToWatchForTA900(msg: MsgNotification) {
        CoroutineScope(Dispatchers.IO).launch {
            if (!isAllownNtification(msg.title, msg.message)) {
                return@launch
            }
            try {
                notifyMutex.withLock {
                val msgType = msg.msgType
                val title = msg.title
                val context = msg.message
                //类型2~8的空通知或2秒内重复的通知不发送
                if (msgType == 2 || msgType == 3 || msgType == 4 || msgType == 5 || msgType == 6 || msgType == 7 || msgType == 8) {
                    // timeDiff is in whole seconds. Identical text posted 1500 ms after the
                    // previous notification gives 1 and is dropped, while 3200 ms gives 3 and is
                    // sent. The gap is measured between posted notifications, not between sends.
                    if ((title.isEmpty() && context.isEmpty()) || (preTitle == title && preMessage == context && timeDiff <= 2)) {
                        return@launch
                    }
                }
                //TA806、TA900不发送类型5~8的通知
                if (BoundDeviceManager.masterDevice?.name?.contains("TA806") == true || BoundDeviceManager.masterDevice?.name?.contains(
                        "TA900"
                    ) == true
                ) {
                    // For TA806 and TA900 names, types 5 to 8 are dropped after the repeat check
                    // and before anything is sent.
                    if (msgType == 5 || msgType == 6 || msgType == 7 || msgType == 8) {
                        return@launch
                    }
                }
                (BoundDeviceManager.masterDevice as Watch900).notifyToWatch(msg)
                // For TA600 and TA610 names, modifyConnectionInterval(false) is called after each
                // sent message.
                val flashManager = FlashManager()
                if (BoundDeviceManager.masterDevice?.name?.contains("TA600") == true|| BoundDeviceManager.masterDevice?.name?.contains("TA610") == true) {
                    flashManager.modifyConnectionInterval(false, BoundDeviceManager.masterDevice)
                }
                preTitle = title
                preMessage = context
                }
            } catch (e: Exception) {
                LogUtils.e(TAG, "【消息通知发送错误】" + e)
            }
        }
    }

    /**
     * Shares the allow check, lock, repeat rule and last-sent fields with the TA900 path.
     * Call-state messages from the listener and onBleDealCall also come through here, as type 1
     * with empty text, so only the allow check can block them.
     */
    internal fun notifyToWatchForTA2000(msg: MsgData2000) {
        CoroutineScope(Dispatchers.IO).launch {
            if (!isAllownNtification(msg.title, msg.content)) {
                return@launch
            }
            try {
                notifyMutex.withLock {
                val msgType = msg.dataType
                val title = msg.title
                val context = msg.content
                LogUtils.d(
                    TAG, "APP消息通知:type=" + msg.dataType + "-" + msg.title
                )
                //类型2~8的空通知或2秒内重复的通知不发送
                if (msgType == 2 || msgType == 3 || msgType == 4 || msgType == 5 || msgType == 6 || msgType == 7 || msgType == 8) {
                    if ((title.isEmpty() && context.isEmpty()) || (preTitle == title && preMessage == context && timeDiff <= 2)) {
                        return@launch
                    }
                }
                // Names containing TA2000 use 244, and any other device routed here uses 498.
                // sendMsgToWatch sends every non-listed device type down this path.
                val index = if (BoundDeviceManager.masterDevice?.name?.contains("TA2000") == true)
                    244
                else
                    498

                (BoundDeviceManager.masterDevice as Watch2000).sendPackageDataNoCallBack(
                    23,
                    msg, index
                )
                preTitle = title
                preMessage = context
                }
            } catch (e: Exception) {
                LogUtils.e(TAG, "【TA2000消息通知发送错误】" + e)
            }
        }
    }

    private fun queryContactNameByPhoneNumber(phoneNumber: String?): String {
        return if (phoneNumber == null || TextUtils.isEmpty(
                phoneNumber
            ) || phoneNumber.length < 11 //数据少于11位基本就不会去查询
        ) {
            ""
        } else {
            val queryUri: Uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI
            var name: String = readName(getCursor(queryUri, phoneNumber))
            if (!TextUtils.isEmpty(name)) {
                return name
            }
            val parse: Uri = Uri.parse("content://icc/adn")
            name = readName(getCursor(parse, phoneNumber))
            name
        }
    }

    /**
     * 按电话号码的几种写法查询联系人
     * @param queryUri uri
     * @param phoneNumber 电话号码
     * @return  查询游标
     */
    private fun getCursor(queryUri: Uri, phoneNumber: String): Cursor? {
        // The caller guarantees at least 11 characters. The two variants use only the first 11, so
        // "12345678901" also matches stored "123 4567 8901" or "123-4567-8901". Matching is exact
        // string equality on data1.
        val phoneNum1 = StringBuffer(phoneNumber.subSequence(0, 3)).append(" ").append(phoneNumber.substring(3, 7)).append(" ").append(phoneNumber.substring(7, 11)).toString()
        val phoneNum2 = StringBuffer(phoneNumber.subSequence(0, 3)).append("-").append(phoneNumber.substring(3, 7)).append("-").append(phoneNumber.substring(7, 11)).toString()
        return contentResolver.query(
                queryUri,
                projection, "data1 in(?,?,?)",
                arrayOf(phoneNumber, phoneNum1, phoneNum2), null)
    }

    /**
     * 从游标里读取名字
     * @param cursor  游标
     * @return 名字
     */
    private fun readName(cursor: Cursor?): String {
        // Returns the first non-empty name and closes the cursor on both exits. A null cursor or
        // no match gives "".
        if (cursor != null) {
            while (cursor.moveToNext()) {
                val nameFieldIndex = cursor.getColumnIndex(projection[0])
                if (nameFieldIndex > -1) {
                    val name = cursor.getString(nameFieldIndex)
                    if (!TextUtils.isEmpty(name)) {
                        cursor.close()
                        return name
                    }
                }
            }
            cursor.close()
        }
        return ""
    }

    /**
     * 关闭电话通知监听
     */
    @KSubscriber(tag = EventMessage.EVENT_MSG_NOTIFY_CLOSE_PHONE)
    fun onClosePhoneNotify(data: Any?) {
        // Stops call-state callbacks and clears the field, so a later enabling start action can
        // register a new listener.
        val manager = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        phoneStateListener?.let { manager.listen(it, PhoneStateListener.LISTEN_NONE) }
        phoneStateListener = null
    }

    /**
     * 关闭短信通知监听
     */
    @KSubscriber(tag = EventMessage.EVENT_MSG_NOTIFY_CLOSE_SMS)
    fun onCloseSMSNotify(data: Any?) {
        // Only false removes the observer. True just sets the switch, and the observer is
        // registered again only by the enabling start action. A non-Boolean value throws at the
        // cast.
        val isEnable = data as Boolean
        if (!isEnable) {
            if (smsContentObserver != null) {
                contentResolver.unregisterContentObserver(smsContentObserver!!)
            }
            smsContentObserver = null
        }
        smsNotifyEnable = isEnable
    }
}
