/*
 * Lets the user turn call, SMS and per-app notification forwarding to a bound watch on or off, and
 * obtains the Android permissions each channel needs. initView restores every switch from
 * SharedPreferences and then attaches the listeners. Each listener checks permissions first, then
 * tells NotifyListenerService or KMessageCenter about the change, and finally saves the new state.
 * Runtime permissions go through PermissionsDispatcher-annotated methods, whose results come back
 * through onRequestPermissionsResult. Notification-listener access is granted in system settings:
 * the activity polls for it, then reopens itself and replays the click the user made.
 */
package com.velretra.beidou.watch.activity.watch

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.ComponentName
import android.content.Intent
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.velretra.base.BaseHeaderActivity
import com.velretra.base.KApplication
import com.velretra.base.view.dialog.KDialogHelper
import com.velretra.base.view.dialog.OnDialogButtonClickListener
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.ble.BaseDeviceInfo
import com.velretra.beidou.watch.ble.BoundDeviceManager
import com.velretra.beidou.watch.constkey.CommonConst
import com.velretra.beidou.watch.databinding.ActivityMessageSettingBinding
import com.velretra.beidou.watch.message.EventMessage
import com.velretra.beidou.watch.service.NotifyListenerService
import com.velretra.common.message.KMessageCenter
import com.velretra.common.message.KSubscriber
import com.velretra.common.utils.SharedPreferenceUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.OnShowRationale
import permissions.dispatcher.PermissionRequest
import permissions.dispatcher.PermissionUtils

/**
 * msg notify settings
 */
class MessageSettingActivity : BaseHeaderActivity<ActivityMessageSettingBinding>() {

    val TAG = "MessageSettingActivity"
    /**
     * Request code passed to both direct ActivityCompat.requestPermissions calls for
     * ANSWER_PHONE_CALLS.
     */
    private val REQUEST_ANSWERPHONECALLALLOW = 3

    //permissions to deny or allow to answer phone call
    private val PERMISSION_ANSWERPHONECALLALLOW = arrayOf(Manifest.permission.ANSWER_PHONE_CALLS)

    /**
     * Injected by ARouter from the route extras. It keeps -1 when the caller passes none, and is
     * used only if it is a valid position in BoundDeviceManager.boundDeviceList.
     */
    @Autowired
    @JvmField
    var index: Int = -1

    /**
     * Stays null when index is out of range. Every name check below then yields false, so no
     * device-specific row hiding or phone-permission prompt happens.
     */
    var bondDevice: BaseDeviceInfo? = null

    /**
     * Order matters. The notification-listener prompt comes first, saved switch states are applied
     * before any listener is attached, and the model-specific block runs last because its branches
     * may return from this method early.
     */
    override fun initView() {
        super.initView()
        setTitle(resources.getString(R.string.message_notification))
        setRightViewVisibility(View.GONE)
        setBackViewVisibility(View.VISIBLE)

        //prompt for notification listener permission if missing
        this.checkNotificationPermission(null, binding.viewOfQQNotify.id)

        // Bounds check: with 2 bound devices, only index 0 or 1 selects a device, and -1 or 2
        // leaves bondDevice null.
        if (index >= 0 && index < BoundDeviceManager.boundDeviceList.size) {
            bondDevice = BoundDeviceManager.boundDeviceList[index]

            // The phone tip button is shown only for names containing TA700, TA3000 or TA3700; any
            // other name, or no device, hides it.
            binding.tipPhoneButton.visibility = when {
                bondDevice?.name?.contains("TA700") == true -> View.VISIBLE
                bondDevice?.name?.contains("TA3000") == true  -> View.VISIBLE
                bondDevice?.name?.contains("TA3700") == true  -> View.VISIBLE
                else -> View.GONE
            }

            //pair with the bound device
            launchIO {
                // Runs on an IO coroutine; a missing name or address is passed as an empty string.
                bondDevice?.btManager?.pairDevice(bondDevice?.name ?: "", bondDevice?.address ?: "")
            }
        }

        // No change listener is attached yet, so restoring the checked state here starts no
        // service, posts no event and requests no permission.
        SharedPreferenceUtils.getBoolean(this, "KEY_NOTIFY_CALL", false).also {
            binding.switchOfPhone.isChecked = it
        }
        SharedPreferenceUtils.getBoolean(this, "KEY_NOTIFY_MESSAGE", false).also {
            binding.switchOfMsg.isChecked = it
        }
        SharedPreferenceUtils.getBoolean(this, "KEY_NOTIFY_QQ", false).also {
            binding.switchOfQQ.isChecked = it
        }
        SharedPreferenceUtils.getBoolean(this, "KEY_NOTIFY_WECHAT", false).also {
            binding.switchOfWechat.isChecked = it
        }
        SharedPreferenceUtils.getBoolean(this, "KEY_NOTIFY_DING", false).also {
            binding.switchOfDing.isChecked = it
        }
        SharedPreferenceUtils.getBoolean(this, "KEY_NOTIFY_WEIBO", false).also {
            binding.switchOfWeibo.isChecked = it
        }
        SharedPreferenceUtils.getBoolean(this, "KEY_NOTIFY_TIKTOK", false).also {
            binding.switchOfTiktok.isChecked = it
        }

        // Both tip buttons open the same routed page and differ only in the PARAM_URL they pass.
        binding.tipMsgButton.setOnClickListener {
            ARouter.getInstance().build("/app/activity/privacy_policy")
                .withString("PARAM_URL", CommonConst.MESSAGE_URL).navigation()
        }

        binding.tipPhoneButton.setOnClickListener {
            ARouter.getInstance().build("/app/activity/privacy_policy")
                .withString("PARAM_URL", CommonConst.CALL_URL).navigation()
        }


        // Turning the switch on needs READ_PHONE_STATE, READ_CALL_LOG and READ_CONTACTS, then
        // ANSWER_PHONE_CALLS. Only when all are held does it start the service and save true.
        binding.switchOfPhone.setOnCheckedChangeListener { compoundButton, b ->
            when {
                b -> {
                    when {
                        !PermissionUtils.hasSelfPermissions(
                            this,
                            Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.READ_CALL_LOG,
                            Manifest.permission.READ_CONTACTS
                        ) -> {
                            // Unchecking inside the listener fires it again with b = false, so the
                            // close-phone event is posted and false is saved before the permission
                            // request starts.
                            compoundButton.isChecked = false
                            // If the grant succeeds, readPhoneStateAllow checks the switch again,
                            // which re-enters this listener. It then either moves on to the
                            // ANSWER_PHONE_CALLS check or reaches startNotify.
                            readPhoneStateAllowWithPermissionCheck()
                            return@setOnCheckedChangeListener
                        }

                        else -> {
                            when (PermissionUtils.hasSelfPermissions(
                                this,
                                Manifest.permission.ANSWER_PHONE_CALLS
                            )) {
                                false -> {
                                    compoundButton.isChecked = false
                                    answerPhoneCallWithPermissionCheck()
                                    return@setOnCheckedChangeListener
                                }
                                else -> {}
                            }
                        }
                    }
                    // Reached only with every phone permission held.
                    startNotify()
                    SharedPreferenceUtils.putBoolean(this, "KEY_NOTIFY_CALL", b)
                }
                else -> {
                    // The event carries a placeholder Any(); subscribers react to the tag alone.
                    KMessageCenter.buildMessage()
                        .setTag(EventMessage.EVENT_MSG_NOTIFY_CLOSE_PHONE)
                        .setData(Any())
                        .post()
                    SharedPreferenceUtils.putBoolean(this, "KEY_NOTIFY_CALL", b)
                }
            }
        }
        // Enabling needs READ_SMS. Without it, the switch is reverted and a dialog explains why;
        // pressing its button 1 starts the SMS permission flow.
        binding.switchOfMsg.setOnCheckedChangeListener { compoundButton, b ->

            if (b) {
                when {
                    !PermissionUtils.hasSelfPermissions(
                        this,
                        Manifest.permission.READ_SMS
                    ) -> {
                        // Reverting fires this listener with b = false, which posts the SMS event
                        // with false and saves false.
                        compoundButton.isChecked = false
                        val title = resources.getString(R.string.permission_reminder)
                        val message = String.format(
                            getString(R.string.sms_permisiion_request_tip),
                            getString(R.string.message_notify_of_msg)
                        )
                        val negative = resources.getString(R.string.set_later)
                        val positive = resources.getString(R.string.set_now)

                        KDialogHelper.showConfirmDialog(
                            this, title, message, negative, positive,
                            SmsPermissionDialogListener(this)
                        )
                        return@setOnCheckedChangeListener
                    }
                }
                // Only enabling starts the service; the event below is posted for both states.
                startNotify()
            }


            // Posted on every change with the new state as data, so true also announces enabling
            // despite the CLOSE tag.
            KMessageCenter.buildMessage()
                .setTag(EventMessage.EVENT_MSG_NOTIFY_CLOSE_SMS)
                .setData(b)
                .post()
            SharedPreferenceUtils.putBoolean(this, "KEY_NOTIFY_MESSAGE", b)
        }
        // Needs notification-listener access when enabling. Without it, a tip dialog is shown and
        // the switch is reverted; the revert re-enters with false, which disables the flag and
        // saves false.
        binding.switchOfQQ.setOnCheckedChangeListener { compoundButton, b ->

            if (b && !this.checkNotificationPermission(
                    this.getString(R.string.message_notify_of_qq),
                    binding.viewOfQQNotify.id
                )
            ) {
                compoundButton.isChecked = false
                return@setOnCheckedChangeListener
            }
            // The service-side flag is updated before the preference, so both agree once the
            // listener returns.
            NotifyListenerService.run {
                setQqNotifyEnable(b)
            }
            SharedPreferenceUtils.putBoolean(this, "KEY_NOTIFY_QQ", b)
        }
        // Same rule as the switch above: enabling requires notification-listener access.
        binding.switchOfWechat.setOnCheckedChangeListener { compoundButton, b ->
            if (b && !this.checkNotificationPermission(
                    this.getString(R.string.message_notify_of_wechat),
                    binding.viewOfWechatNotify.id
                )
            ) {
                compoundButton.isChecked = false
                return@setOnCheckedChangeListener
            }
            NotifyListenerService.run {
                setWechatNotifyEnable(b)
            }
            SharedPreferenceUtils.putBoolean(this, "KEY_NOTIFY_WECHAT", b)
        }
        // Same rule as the switch above: enabling requires notification-listener access.
        binding.switchOfDing.setOnCheckedChangeListener { compoundButton, b ->
            if (b && !this.checkNotificationPermission(
                    this.getString(R.string.message_notify_of_ding),
                    binding.viewOfDingNotify.id
                )
            ) {
                compoundButton.isChecked = false
                return@setOnCheckedChangeListener
            }
            NotifyListenerService.run {
                setDingNotifyEnable(b)
            }
            SharedPreferenceUtils.putBoolean(this, "KEY_NOTIFY_DING", b)
        }
        // Same rule as the switch above: enabling requires notification-listener access.
        binding.switchOfWeibo.setOnCheckedChangeListener { compoundButton, b ->
            if (b && !this.checkNotificationPermission(
                    this.getString(R.string.message_notify_of_weibo),
                    binding.viewOfWeiboNotify.id
                )
            ) {
                compoundButton.isChecked = false
                return@setOnCheckedChangeListener
            }
            NotifyListenerService.run {
                setWeiboNotifyEnable(b)
            }
            SharedPreferenceUtils.putBoolean(this, "KEY_NOTIFY_WEIBO", b)
        }
        // Same rule as the switch above: enabling requires notification-listener access.
        binding.switchOfTiktok.setOnCheckedChangeListener { compoundButton, b ->
            if (b && !this.checkNotificationPermission(
                    this.getString(R.string.message_notify_of_tiktok),
                    binding.viewOfTiktokNotify.id
                )
            ) {
                compoundButton.isChecked = false
                return@setOnCheckedChangeListener
            }
            NotifyListenerService.run {
                setTiktokNotifyEnable(b)
            }
            SharedPreferenceUtils.putBoolean(this, "KEY_NOTIFY_TIKTOK", b)
        }
        // This row has no switch. It opens the other-apps settings page only when access is
        // already granted; otherwise the tip dialog offers to open system settings.
        binding.viewOfElseNotify.setOnClickListener {
            if (this.checkNotificationPermission(
                    this.getString(R.string.message_notify_of_else),
                    binding.viewOfElseNotify.id
                )
            ) {
                ARouter.getInstance()
                    .build("/app/activity/watch_other_msg_setting")
                    .navigation()
            }
        }

        when {
            // Only the first matching branch runs, so a name containing both TA806 and TA700 is
            // treated as TA806.
            bondDevice?.name?.contains("TA806") == true -> {
                binding.viewOfDingNotify.visibility = View.GONE
                binding.viewOfWeiboNotify.visibility = View.GONE
                binding.viewOfTiktokNotify.visibility = View.GONE
                binding.viewOfElseNotify.visibility = View.GONE
            }

            bondDevice?.name?.contains("TA900") == true -> {
                binding.viewOfDingNotify.visibility = View.GONE
                binding.viewOfWeiboNotify.visibility = View.GONE
                binding.viewOfTiktokNotify.visibility = View.GONE
                binding.viewOfElseNotify.visibility = View.GONE
            }

            // For these models the phone row is hidden, and the phone permissions are requested as
            // soon as the screen opens.
            bondDevice?.name?.contains("TA700") == true -> {
                binding.viewOfPhoneNotify.visibility = View.GONE

                when {
                    !PermissionUtils.hasSelfPermissions(
                        this,
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.READ_CALL_LOG,
                        Manifest.permission.READ_CONTACTS
                    ) -> {
                        readPhoneStateAllowWithPermissionCheck()
                        // Leaves initView, but this block is the last statement, so nothing after
                        // it is skipped.
                        return
                    }

                    else -> {
                        when (PermissionUtils.hasSelfPermissions(
                            this,
                            Manifest.permission.ANSWER_PHONE_CALLS
                        )) {
                            false -> {
                                answerPhoneCallWithPermissionCheck()
                                return
                            }
                            else -> {}
                        }
                    }
                }
            }

            bondDevice?.name?.contains("TA3000") == true -> {
                binding.viewOfPhoneNotify.visibility = View.GONE

                when {
                    !PermissionUtils.hasSelfPermissions(
                        this,
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.READ_CALL_LOG,
                        Manifest.permission.READ_CONTACTS
                    ) -> {
                        readPhoneStateAllowWithPermissionCheck()
                        return
                    }

                    else -> {
                        when (PermissionUtils.hasSelfPermissions(
                            this,
                            Manifest.permission.ANSWER_PHONE_CALLS
                        )) {
                            false -> {
                                answerPhoneCallWithPermissionCheck()
                                return
                            }
                            else -> {}
                        }
                    }
                }
            }

            bondDevice?.name?.contains("TA3700") == true -> {
                binding.viewOfPhoneNotify.visibility = View.GONE

                when {
                    !PermissionUtils.hasSelfPermissions(
                        this,
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.READ_CALL_LOG,
                        Manifest.permission.READ_CONTACTS
                    ) -> {
                        readPhoneStateAllowWithPermissionCheck()
                        return
                    }

                    else -> {
                        when (PermissionUtils.hasSelfPermissions(
                            this,
                            Manifest.permission.ANSWER_PHONE_CALLS
                        )) {
                            false -> {
                                answerPhoneCallWithPermissionCheck()
                                return
                            }
                            else -> {}
                        }
                    }
                }
            }

        }
    }

    override fun initData() {
    }

    /**
     * Does nothing if ANSWER_PHONE_CALLS is already held. Otherwise it shows a rationale dialog or
     * requests the permission directly, under request code 3.
     */
    fun answerPhoneCallWithPermissionCheck() {
        if (!PermissionUtils.hasSelfPermissions(
                this,
                *PERMISSION_ANSWERPHONECALLALLOW
            )
        ) {
            // When a rationale is due, only the dialog is shown; its button 1 makes the request.
            if (PermissionUtils.shouldShowRequestPermissionRationale(
                    this,
                    *PERMISSION_ANSWERPHONECALLALLOW
                )
            ) {
                // The dialog is attached to the application's current top activity rather than to
                // this.
                KDialogHelper.showConfirmDialog(
                    KApplication.getKApplication().topActivity!!,
                    getString(R.string.access_request),
                    getString(
                        R.string.phone_permisiion_request_tip,
                        getString(R.string.message_notify_of_call)
                    ),
                    listener = object : OnDialogButtonClickListener {
                        override fun onClick(dialog: Dialog, button: Int, data: String) {
                            when (button) {
                                // Button 1 requests the permission; every other button shows
                                // the denied toast.
                                1 -> ActivityCompat.requestPermissions(
                                    this@MessageSettingActivity,
                                    PERMISSION_ANSWERPHONECALLALLOW,
                                    REQUEST_ANSWERPHONECALLALLOW
                                )
                                else -> showToast(getString(R.string.phone_permisiion_request_denied))
                            }
                        }
                    })

                return
            }
            //request answer phone call permission
            ActivityCompat.requestPermissions(
                this,
                PERMISSION_ANSWERPHONECALLALLOW,
                REQUEST_ANSWERPHONECALLALLOW
            )
        }

    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        onRequestPermissionsResult(
            requestCode,
            grantResults
        )
    }

    //region notification

    fun checkNotificationPermission(type: String?, id: Int): Boolean {
        //1.check notification listener permission
        if (hasNotificationPermission()) {
            return true
        }

        //tip user
        var message: String? = null
        // A null type comes from the startup check in initView; the switches and the else row pass
        // a localized app name.
        when {
            null == type -> message = getString(R.string.permisiion_request_tip)
            else -> message = getString(R.string.notifiy_permisiion_request_tip, type)
        }

        showTipDialog(message!!, id)

        return false
    }

    /**
     * Reads the secure setting of enabled listeners, a colon-separated list of flattened component
     * names. For "a.b/a.b.Svc:c.d/c.d.Svc", the entries parse to packages a.b and c.d, and true is
     * returned only if either matches this app's package.
     */
    fun hasNotificationPermission(): Boolean {
        // check notification listener permission
        val notificationListenerPkgs = Settings.Secure.getString(
            KApplication.getKApplication().getContentResolver(),
            "enabled_notification_listeners"
        )
        // <pkg_path/>/<notification_class>:<pkg_path/>/<notification_class>
        if (!TextUtils.isEmpty(notificationListenerPkgs)) {
            // A null or empty setting skips the loop and gives false.
            val arr = notificationListenerPkgs.split(":")
            for (cn in arr) {
                val componentName = ComponentName.unflattenFromString(cn)
                // Entries that fail to parse come back null and are skipped.
                if (componentName != null && TextUtils.equals(componentName.packageName, packageName)) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Opens the system listener settings, then polls until access appears and returns the user
     * here.
     */
    private fun requestNotificationListenerPermission(itemId: Int) {
        //guide user to open listener permission
        startActivity(Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS))
        //keep listen to result

        lifecycleScope.launch(Dispatchers.IO) {
            // Checks every 500 ms on an IO thread. The coroutine belongs to lifecycleScope, so
            // destroying the activity ends the loop.
            while (!hasNotificationPermission()) {
                delay(500)
            }

            // Starts this activity again with the original extras, such as index, to bring the
            // user back from settings.
            startActivity(Intent(this@MessageSettingActivity, this@MessageSettingActivity.javaClass).putExtras(this@MessageSettingActivity.intent))

            // Views must be touched on the main thread. Only the QQ switch and the else row are
            // replayed; any other id only returns the user to this screen.
            withContext(Dispatchers.Main) {
                when (itemId) {
                    binding.viewOfQQNotify.id -> {
                        // performClick toggles the switch, so one that was off is now turned on,
                        // with the access check passing.
                        binding.switchOfQQ.performClick()
                    }
                    binding.viewOfElseNotify.id -> {
                        binding.viewOfElseNotify.performClick()
                    }
                }
            }
        }
    }

    /**
     * request is non-null only for runtime-permission rationales; for notification-listener access
     * it is null.
     */
    private fun showTipDialog(
        message: String,
        id: Int,
        request: PermissionRequest? = null
    ) {
        KDialogHelper.showConfirmDialog(
            this,
            getString(R.string.access_request),
            message,
            listener = ShowTipDialogListener(id, request, this)
        )
    }

    /**
     * A named listener that receives the activity explicitly. Its button 1 either continues the
     * runtime request or opens listener settings for the given row id.
     */
    private class ShowTipDialogListener(
        private val id: Int,
        private val request: PermissionRequest? = null,
        private val activity: MessageSettingActivity,
    ) : OnDialogButtonClickListener {

        override fun onClick(dialog: Dialog, button: Int, data: String) {
            when (button) {
                1 -> {
                    when {
                        null != request -> {
                            request.proceed()
                        }
                        else -> {
                            activity.requestNotificationListenerPermission(id)
                        }
                    }
                }
                else -> {
                    // Cancelling a rationale request makes PermissionsDispatcher call the matching
                    // denied method. With no request, dismissing does nothing.
                    request?.cancel()
                }
            }
        }
    }
    //endregion

    fun startNotify() {
        // Started whenever phone or SMS forwarding is enabled; the action string tells the service
        // which feature to turn on.
        Intent(this, NotifyListenerService::class.java)
            .also {
                it.action =
                    "SERVICE_ACTION_ENABLE_SMS_PHONE_NOTIFY"
                startService(it)
            }
    }

    /**
     * Called by the generated readPhoneStateAllowWithPermissionCheck once all three permissions
     * are granted. Checking the switch re-enters its listener, which then checks
     * ANSWER_PHONE_CALLS.
     */
    @SuppressLint("NeedOnRequestPermissionsResult")
    @NeedsPermission(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_CONTACTS)
    fun readPhoneStateAllow() {

        binding.switchOfPhone.isChecked = true
    }

    /**
     * The revert also fires the phone listener with false, so the close event is posted and false
     * is saved.
     */
    @OnPermissionDenied(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_CONTACTS)
    fun onPhonePermissionDenied() {
        binding.switchOfPhone.isChecked = false
        showToast(getString(R.string.phone_permisiion_request_denied))
    }

    /**
     * Proceeding from the tip dialog resumes the system request; any other button ends in
     * onPhonePermissionDenied.
     */
    @OnShowRationale(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_CONTACTS)
    fun showRationaleForPhone(request: PermissionRequest) {

        showTipDialog(
            getString(
                R.string.phone_permisiion_request_tip,
                getString(R.string.message_notify_of_phone)
            ), binding.viewOfMsgNotify.id, request
        )
    }

    /**
     * Checking the switch re-runs its listener, which now finds every permission present and
     * starts the service.
     */
    @SuppressLint("NeedOnRequestPermissionsResult")
    @NeedsPermission(Manifest.permission.ANSWER_PHONE_CALLS)
    fun readPhoneCallAllow() {

        binding.switchOfPhone.isChecked = true
    }

    /**
     * Only shows a toast; the switch state is left as it is.
     */
    @SuppressLint("NeedOnRequestPermissionsResult")
    @OnPermissionDenied(Manifest.permission.READ_CONTACTS)
    fun onContactsPermissionDenied() {

        showToast(getString(R.string.contacts_permission_denied))
    }

    /**
     * Reverting the switch posts the close-phone event and saves false through its listener.
     */
    @OnPermissionDenied(Manifest.permission.ANSWER_PHONE_CALLS)
    fun onPhoneCallPermissionDenied() {
        binding.switchOfPhone.isChecked = false
        showToast(getString(R.string.phone_call_permissiion_request_denied))
    }

    /**
     * Uses the same call-related tip text as the rationale in answerPhoneCallWithPermissionCheck.
     */
    @SuppressLint("NeedOnRequestPermissionsResult")
    @OnShowRationale(Manifest.permission.ANSWER_PHONE_CALLS)
    fun showRationaleForPhoneCall(request: PermissionRequest) {

        showTipDialog(
            getString(
                R.string.phone_permisiion_request_tip,
                getString(R.string.message_notify_of_call)
            ), binding.viewOfMsgNotify.id, request
        )
    }

    /**
     * Checking the switch re-enters its listener, which now passes the READ_SMS check, starts the
     * service and saves true.
     */
    @SuppressLint("NeedOnRequestPermissionsResult")
    @NeedsPermission(Manifest.permission.READ_SMS)
    fun readSMSAllow() {

        binding.switchOfMsg.isChecked = true
    }

    /**
     * Reverting fires the SMS listener with false, so the event carries false and false is saved.
     */
    @OnPermissionDenied(Manifest.permission.READ_SMS)
    fun onSMSPermissionDenied() {

        binding.switchOfMsg.isChecked = false
        showToast(getString(R.string.sms_permisiion_request_denied))
    }

    @OnShowRationale(Manifest.permission.READ_SMS)
    fun showRationaleForSMS(request: PermissionRequest) {

        showTipDialog(
            getString(
                R.string.sms_permisiion_request_tip,
                getString(R.string.message_notify_of_msg)
            ), binding.viewOfMsgNotify.id, request
        )
    }

    /**
     * Receives the headset-failure event through KMessageCenter and shows the dialog on the main
     * thread. Button 1 opens the keep-alive settings page.
     */
    @KSubscriber(tag = EventMessage.EVENT_BT_HEADSET_FAIL)
    fun onHeadSetFailed(state: Int) {

        launchMain {
            KDialogHelper.showConfirmDialog(
                this@MessageSettingActivity,
                getString(R.string.title_telephone_set),
                getString(R.string.tip_bt_headset_fail),
                getString(R.string.cancel),
                getString(R.string.keep_alive_set),
                HeadSetFailedListener(this@MessageSettingActivity)
            )
        }
    }

    /**
     * Button 1 starts the generated READ_SMS flow, which leads to readSMSAllow,
     * showRationaleForSMS or onSMSPermissionDenied; other buttons leave the switch off.
     */
    private class SmsPermissionDialogListener(private val activity: MessageSettingActivity) : OnDialogButtonClickListener {
        override fun onClick(dialog: Dialog, button: Int, data: String) {
            when (button) {
                1 -> {
                    activity.readSMSAllowWithPermissionCheck()
                }
            }
        }
    }

    /**
     * Only button 1 acts; any other button just lets the dialog close.
     */
    private class HeadSetFailedListener(private val activity: MessageSettingActivity) : OnDialogButtonClickListener{
        override fun onClick(dialog: Dialog, button: Int, data: String) {
            when(button) {
                1 -> {
                    ARouter.getInstance().build("/app/activity/watch_keep_alive_setting").navigation()
                }
            }
        }
    }
}
