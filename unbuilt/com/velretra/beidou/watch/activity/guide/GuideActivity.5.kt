package com.velretra.beidou.watch.activity.guide

import android.app.Dialog
import android.content.ComponentName
import android.content.Intent
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.velretra.base.BaseHeaderActivity
import com.velretra.base.KApplication
import com.velretra.base.view.dialog.KDialogHelper
import com.velretra.base.view.dialog.OnDialogButtonClickListener
import com.velretra.beidou.watch.App
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.ble.BaseDeviceInfo
import com.velretra.beidou.watch.ble.BleDeviceManager
import com.velretra.beidou.watch.constkey.CommonConst
import com.velretra.beidou.watch.databinding.ActivityGuideBinding
import com.velretra.beidou.watch.global.GlobalObject
import com.velretra.beidou.watch.helper.MessageSettingUtils
import com.velretra.beidou.watch.helper.URLUtils
import com.velretra.beidou.watch.service.MusicService
import com.velretra.beidou.watch.service.NotifyListenerService
import com.velretra.common.message.KMessageCenter
import com.velretra.common.utils.SharedPreferenceUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import permissions.dispatcher.PermissionRequest
import permissions.dispatcher.PermissionUtils

class GuideActivity : BaseHeaderActivity<ActivityGuideBinding>(), View.OnClickListener {
    lateinit var bondDevice: BaseDeviceInfo
    private val REQUEST_ANSWERPHONECALLALLOW: Int
    private val PERMISSION_ANSWERPHONECALLALLOW: Array<String>

    private fun msgSetting() {
        // Shows the access dialog with the generic title when notification-listener access is
        // missing. The result is ignored here, so the screen still loads.
        checkNotificationPermission(null, binding.chartMsg.constraintWechat.id)
        // Saved states are restored before any listener is attached, so these assignments post no
        // messages and write nothing back.
        binding.chartMsg.switchPhone?.isChecked = SharedPreferenceUtils.getBoolean(this, "KEY_NOTIFY_CALL", false)
        binding.chartMsg.switchMessage?.isChecked= SharedPreferenceUtils.getBoolean(this, "KEY_NOTIFY_MESSAGE", false)
        binding.chartMsg.switchQq?.isChecked = SharedPreferenceUtils.getBoolean(this, "KEY_NOTIFY_QQ",  false)
        binding.chartMsg.switchWechat?.isChecked = SharedPreferenceUtils.getBoolean(this, "KEY_NOTIFY_WECHAT" , false)
        binding.chartMsg.switchDing?.isChecked = SharedPreferenceUtils.getBoolean(this, "KEY_NOTIFY_DING",  false)
        binding.chartMsg.switchWeibo?.isChecked = SharedPreferenceUtils.getBoolean(this, "KEY_NOTIFY_WEIBO", false)
        binding.chartMsg.switchTiktok?.isChecked = SharedPreferenceUtils.getBoolean(this, "KEY_NOTIFY_TIKTOK", false)
        binding.chartMsg.tvMsgSet.setOnClickListener {
            val languageCode = java.util.Locale.getDefault().language
            val isKeepOpen =  App.application.isNightModeActive(BleDeviceManager.context)
            val map = mapOf(
                "token" to (GlobalObject.getUserInfo()?.token ?: null),
                "theme" to isKeepOpen,
                "lang" to languageCode.toString(),
            )
            val url= URLUtils.buildUrlWithParams(CommonConst.URL_KEEP_ALIVE, map)
            ARouter.getInstance().build("/app/activity/privacy_policy")
                .withString("PARAM_URL", url)
                .navigation()
        }
        // Reverting a switch inside its own listener fires the listener again with false. For this
        // switch that posts tag 1025 and stores false.
        binding.chartMsg.switchPhone.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                // Permissions are requested in two stages: first phone state, call log and
                // contacts, then answering calls. Each stage reverts the switch and stops.
                if (!PermissionUtils.hasSelfPermissions(this, "android.permission.READ_PHONE_STATE",
                        "android.permission.READ_CALL_LOG", "android.permission.READ_CONTACTS")) {
                    buttonView.isChecked = false
                    // When this stage is granted, readPhoneStateAllow checks the switch again, and
                    // the listener moves on to the answer-calls check.
                    MessageSettingUtils.readPhoneStateAllowWithPermissionCheck(this)
                    return@setOnCheckedChangeListener
                }
                if (!PermissionUtils.hasSelfPermissions(this, "android.permission.ANSWER_PHONE_CALLS")) {
                    buttonView.isChecked = false
                    answerPhoneCallWithPermissionCheck()
                    return@setOnCheckedChangeListener
                }

                // Stores true only once both permission stages pass.
                startNotify()
                SharedPreferenceUtils.putBoolean(this, "KEY_NOTIFY_CALL", true )
                return@setOnCheckedChangeListener

            }
            KMessageCenter.buildMessage().setTag(1025).setData(Object()).post()
            SharedPreferenceUtils.putBoolean(this, "KEY_NOTIFY_CALL", false)
        }
        // When permission is missing, the revert re-enters this listener with false, so the off
        // path below posts 1026 and stores false.
        binding.chartMsg.switchMessage.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                if (!PermissionUtils.hasSelfPermissions(this, android.Manifest.permission.READ_SMS)) {
                    buttonView.isChecked=false
                    val title = resources.getString(R.string.permission_reminder)
                    var message =
                        getString(R.string.sms_permisiion_request_tip)
                    message = String.format(
                        message,
                        getString(R.string.message_notify_of_msg)
                    )
                    val cancelTxt = resources.getString(R.string.set_later)
                    val confirmTxt = resources.getString(R.string.set_now)
                    KDialogHelper.showConfirmDialog(
                        this,
                        title,
                        message,
                        cancelTxt,
                        confirmTxt, msgSettingListener(this)
                    )
                    return@setOnCheckedChangeListener
                }
                // Falls through after starting the services, so the enabled state is also posted
                // and stored.
                startNotify()
            }
            KMessageCenter.buildMessage().setTag(1026).setData(isChecked).post()
            SharedPreferenceUtils.putBoolean(this, "KEY_NOTIFY_MESSAGE", isChecked)

        }

        binding.chartMsg.switchQq.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                // Without listener access, a dialog titled for this app opens, and the revert
                // re-enters the listener with false. That disables the service flag and stores
                // false.
                if (!checkNotificationPermission(
                        getString(
                            R.string.message_notify_of_qq
                        ),
                        binding.chartMsg.constraintQq.id
                    )
                ) {
                    buttonView.isChecked=false
                    return@setOnCheckedChangeListener
                }
            }
            NotifyListenerService.setQqNotifyEnable(isChecked)
            SharedPreferenceUtils.putBoolean(this, "KEY_NOTIFY_QQ", isChecked)
        }
        binding.chartMsg.switchWechat.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                if (!checkNotificationPermission(
                        getString(
                            R.string.message_notify_of_wechat
                        ),
                        binding.chartMsg.constraintWechat.id
                    )
                ) {
                    buttonView.isChecked=false
                    return@setOnCheckedChangeListener
                }
            }
            NotifyListenerService.setWechatNotifyEnable(isChecked)
            SharedPreferenceUtils.putBoolean(this, "KEY_NOTIFY_WECHAT", isChecked)
        }

        binding.chartMsg.switchDing.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                if (!checkNotificationPermission(
                        getString(
                            R.string.message_notify_of_ding
                        ),
                        binding.chartMsg.constraintDing.id
                    )
                ) {
                    buttonView.isChecked=false
                    return@setOnCheckedChangeListener
                }
            }
            NotifyListenerService.setDingNotifyEnable(isChecked)
            SharedPreferenceUtils.putBoolean(this, "KEY_NOTIFY_DING", isChecked)
        }

        binding.chartMsg.switchWeibo.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                if (!checkNotificationPermission(
                        getString(
                            R.string.message_notify_of_weibo
                        ),
                        binding.chartMsg.constraintWeibo.id
                    )
                ) {
                    buttonView.isChecked=false
                    return@setOnCheckedChangeListener
                }
            }
            NotifyListenerService.setWeiboNotifyEnable(isChecked)
            SharedPreferenceUtils.putBoolean(this, "KEY_NOTIFY_WEIBO", isChecked)
        }

        binding.chartMsg.switchTiktok.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                if (!checkNotificationPermission(
                        getString(
                            R.string.message_notify_of_tiktok
                        ),
                        binding.chartMsg.constraintTiktok.id
                    )
                ) {
                    buttonView.isChecked=false
                    return@setOnCheckedChangeListener
                }
            }
            NotifyListenerService.setTiktokNotifyEnable(isChecked)
            SharedPreferenceUtils.putBoolean(this, "KEY_NOTIFY_TIKTOK", isChecked)
        }

        // Navigates only when listener access is already granted. Otherwise only the access dialog
        // is shown.
        binding.chartMsg.constraintElse.setOnClickListener {
            if (!checkNotificationPermission(
                    getString(
                        R.string.message_notify_of_else
                    ),
                    binding.chartMsg.constraintElse.id
                )
            ) {
                return@setOnClickListener
            }
            ARouter.getInstance().build("/app/activity/watch_other_msg_setting")
                .navigation()
        }
        // TA806 and TA900 watches hide the extra app rows
        if (bondDevice.name.contains("TA806") || bondDevice.name.contains("TA900")) {
            binding.chartMsg.constraintDing.visibility = View.GONE
            binding.chartMsg.constraintWeibo.visibility = View.GONE
            binding.chartMsg.constraintTiktok.visibility = View.GONE
            binding.chartMsg.constraintElse.visibility = View.GONE
        }
        // These watches hide the phone row and ask for the call permissions right away
        else if (bondDevice.name.contains("TA700") || bondDevice.name.contains("TA3000")|| bondDevice.name.contains("TA3700")){
            binding.chartMsg.constraintPhone.visibility = View.GONE
            // These models have no phone row, so the call permissions are requested as soon as the
            // screen is set up.
            if (!PermissionUtils.hasSelfPermissions(this, "android.permission.READ_PHONE_STATE",
                    "android.permission.READ_CALL_LOG", "android.permission.READ_CONTACTS")) {
                MessageSettingUtils.readPhoneStateAllowWithPermissionCheck(this)
                return
            }
            if (!PermissionUtils.hasSelfPermissions(this, "android.permission.ANSWER_PHONE_CALLS")) {
                answerPhoneCallWithPermissionCheck()
                return
            }
        }
    }

    /**
     * Setting true fires the phone switch listener, which re-runs both permission checks. No
     * callback fires if the switch is already true.
     */
    fun readPhoneStateAllow() {
        binding.chartMsg.switchPhone.isChecked = true
    }

    /**
     * If the switch was on, this fires the off branch, which posts tag 1025 and stores false.
     */
    fun onPhonePermissionDenied() {
        binding.chartMsg.switchPhone.isChecked = false
        showToast(getString(R.string.phone_permisiion_request_denied))

    }

    private fun answerPhoneCallWithPermissionCheck() {
        if (!PermissionUtils.hasSelfPermissions(
                this,
                *PERMISSION_ANSWERPHONECALLALLOW)
        ) {
            // When a rationale is due, only the dialog is shown and no request is made here. Any
            // button type other than 1 shows the denial toast.
            if (PermissionUtils.shouldShowRequestPermissionRationale(
                    this,
                    *PERMISSION_ANSWERPHONECALLALLOW)
            ) {
                // Throws if no top activity is recorded.
                val topActivity = KApplication.kApplication.topActivity!!
                KDialogHelper.showConfirmDialog(
                    topActivity, getString(R.string.access_request),
                    getString(
                        R.string.phone_permisiion_request_tip,
                        getString(R.string.message_notify_of_call)
                    ),
                    listener = object : OnDialogButtonClickListener {
                        override fun onClick(dialog: Dialog, type: Int, param: String) {
                            if (type != 1) {
                                showToast(getString(R.string.phone_permisiion_request_denied))
                            }
                        }

                    })
            } else {
                ActivityCompat.requestPermissions(
                    this,
                    PERMISSION_ANSWERPHONECALLALLOW,
                    REQUEST_ANSWERPHONECALLALLOW)
            }
        }
    }

    /**
     * Returns true with no UI when access exists. Otherwise it shows the tip dialog and returns
     * false. A null type gives the generic title instead of one naming the app.
     */
    private fun checkNotificationPermission(type: String?, id: Int): Boolean {
        if (hasNotificationPermission()) {
            return true
        }
        val title = if (type == null) getString(R.string.permisiion_request_tip) else
            getString(
                R.string.notifiy_permisiion_request_tip,
                type
            )
        showTipDialog(title, id)
        return false
    }
    /**
     * The secure setting holds flattened component names joined by ':', for example
     * "pkg.a/.Svc:pkg.b/.Other". Any component in this package counts as granted. Entries that
     * fail to parse are skipped, and a null or empty setting means no access.
     */
    private fun hasNotificationPermission(): Boolean {
        val settingVal =
            Settings.Secure.getString(KApplication.kApplication.contentResolver, "enabled_notification_listeners")
        settingVal ?: return false
        if (!TextUtils.isEmpty(settingVal)) {
            val vals = settingVal.split(":")
            vals.forEach {
                ComponentName.unflattenFromString(it)
                    ?.let { cn ->
                        if (TextUtils.equals(cn.packageName, packageName)) {
                            return true
                        }
                    }
            }
        }
        return false
    }

     /**
      * Opens the system listener-access screen, then waits for the grant without blocking the UI.
      */
     fun requestNotificationListenerPermission(id: Int) {
         startActivity(Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"))
         // Poll until the user grants notification access
         lifecycleScope.launch(Dispatchers.IO) {
             // Checks every 500 ms and has no timeout. lifecycleScope cancels the loop at the
             // delay when the activity is destroyed. Each call starts another poller.
             while (!hasNotificationPermission()) {
                 delay(500)
             }
             // grantNotificationListenerPermission touches UI, so it runs on the main thread.
             withContext(Dispatchers.Main) {
                 grantNotificationListenerPermission(id, this@GuideActivity)
             }

         }
    }
    /**
     * Without a request, the dialog listener gets only the row id to act on.
     */
    private fun showTipDialog(content: String, id: Int, request: PermissionRequest? = null) {
        KDialogHelper.showConfirmDialog(
            this, getString(R.string.access_request), content,
            listener = tipDialogClickListener(id, request, this)
        )
    }

    /**
     * Starts the listener service with the SMS/phone notify action, plus MusicService. Disabling a
     * switch never stops either service here.
     */
    private fun startNotify() {
        startService(Intent(this, NotifyListenerService::class.java).setAction("SERVICE_ACTION_ENABLE_SMS_PHONE_NOTIFY"))
        startService(Intent(this, MusicService::class.java))
    }

}
