/*
 * Sign-in screen for SMS-code login, with links to password login and to QQ or WeChat login
 * through ShareSDK. initView wires the click handlers and the code field, and onClick sends each
 * view to its own flow. SMS login, password login, QQ and WeChat first pass checkAgreement.
 * Requesting a code and opening the policy page do not. initData observes UserViewModel, and a
 * successful serverResultUserInfo leads to the main screen or to profile completion. A
 * navigationCallback then finishes this activity. onResume uses loginReason to choose between a
 * kick-off notice and the privacy agreement dialog. onDestroy cancels the 60-second SMS countdown
 * and closes the dialogs.
 */
package com.velretra.beidou.watch.activity.account

import android.app.Dialog
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.tencent.qq.QQ
import cn.sharesdk.wechat.friends.Wechat
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavigationCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
import com.velretra.base.BaseActivity
import com.velretra.base.KApplication
import com.velretra.base.view.dialog.KDialogHelper
import com.velretra.beidou.watch.App
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.ble.BoundDeviceManager
import com.velretra.beidou.watch.constkey.CommonConst
import com.velretra.beidou.watch.data.model.SmsLoginInfo
import com.velretra.beidou.watch.data.model.ThirdLoginInfo
import com.velretra.beidou.watch.databinding.ActivityLoginBinding
import com.velretra.beidou.watch.global.GlobalObject
import com.velretra.beidou.watch.helper.ErrorCodeUtils
import com.velretra.beidou.watch.helper.LogUtils
import com.velretra.beidou.watch.helper.SpannableUtils
import com.velretra.beidou.watch.helper.URLUtils
import com.velretra.beidou.watch.message.EventMessage
import com.velretra.beidou.watch.viewmodel.UserViewModel
import com.velretra.common.message.KSubscriber
import com.velretra.common.utils.CommonUtils
import com.velretra.common.utils.SharedPreferenceUtils
import com.mob.MobSDK
import java.util.HashMap
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Implements View.OnClickListener itself, so every view registered in initView reports to the
 * single onClick below.
 */
class LoginActivity : BaseActivity<ActivityLoginBinding>(), View.OnClickListener {

    /**
     * The factory's one initializer builds UserViewModel with no arguments. The instance is
     * activity-scoped, so the observers in initData see the results of the calls made from onClick
     * and loginListener.
     */
    private val userViewModel: UserViewModel by viewModels {
        InitializerViewModelFactoryBuilder().apply {
            addInitializer(UserViewModel::class) { UserViewModel() }
        }.build()
    }

    /**
     * Read in onResume and set to null once one of its two recognised values is handled, so the
     * kick-off notice shows only once. Any other value, the default included, leads to the
     * agreement check.
     */
    @JvmField
    var loginReason:String? = ""
    /**
     * Read again from the input field on each SMS-login or get-code tap, before requestSmsCode
     * uses it.
     */
    var phoneNumber:String=""
    private var countDownTimer: CountDownTimer? = null
    /**
     * True from the moment a code is requested until the countdown's onFinish. While it is true,
     * further get-code taps are ignored.
     */
    private var isRequestSms = false
    /**
     * Kept so showAgreementDialog can refuse to stack a second copy and onDestroy can dismiss it.
     */
    private var agreementDialog: Dialog? = null

    companion object {
        const val TAG = "LoginActivity"
    }

    override fun initView() {
        ImmersionBar.with(this)
            .transparentStatusBar()
            .init()
        val i_agree = getString(R.string.i_agree)
        // The highlighted span runs from the opening bracket through the closing one. The end is
        // passed as rightBracketPos + 1 because it is exclusive. For example, brackets at 5 and 14
        // give the range 5 to 15.
        val leftBracketPos = i_agree.indexOf('《')
        val rightBracketPos = i_agree.indexOf('》')
        binding.policyView.text =
            SpannableUtils.getSpannableString(
                getColor(R.color.app_light_green),
                13,
                "harmonyosmedium",
                i_agree,
                leftBracketPos,
                rightBracketPos + 1
            )

        binding.btnLoginBySms.setOnClickListener(this)
        binding.tvGetSmsCode.setOnClickListener(this)
        binding.tvLoginByPsw.setOnClickListener(this)
        binding.policyView.setOnClickListener(this)
        binding.loginByQQView.setOnClickListener(this)
        binding.loginByWechatView.setOnClickListener(this)
        // Only afterTextChanged does any work; the other two callbacks are required by
        // TextWatcher.
        binding.etSmsCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                // Re-evaluated on every edit. Five characters leave the login button disabled, six
                // or more enable it, and deleting back below six disables it again.
                binding.btnLoginBySms.isEnabled = s.length >= 6
                binding.btnLoginBySms.setTextColor(getColor(R.color.white))
                binding.btnLoginBySms.background =
                    resources.getDrawable(R.drawable.bg_item_stroke_white_13)
            }
        })
    }

    override fun initData() {
        // Only failures are reported here. On success the countdown started in requestSmsCode is
        // the only feedback.
        userViewModel.serverResultRequestSMSCode.observe(this) {
            // A failed result without a result code shows the prefix alone.
            if (!it.isSuccess) {
                Toast.makeText(
                    this, resources.getString(R.string.sms_sent_failed) +
                            ErrorCodeUtils.showNetErrorMessage(this, it.result), Toast.LENGTH_SHORT
                ).show()
            }
        }

        userViewModel.serverResultUserInfo.observe(this) {
            // Closes the loading dialog shown by the QQ or WeChat flow before either branch runs.
            KDialogHelper.dismissLoadingDialog()
            if (it.isSuccess && it.info != null) {
                if (it.info!!.isInfoComplete()) {
                    // Launched without being awaited, so navigation starts at once while
                    // saveUserInfo runs on an IO thread.
                    CoroutineScope(Dispatchers.IO).launch {
                        saveUserInfo()
                    }
                    // navigationCallback finishes this activity once the main screen arrives, so
                    // Back from there does not return here.
                    ARouter.getInstance().build("/app/activity/main")
                        .withBoolean("PARAM_ON_LOGIN_SUCCESS", true)
                        .navigation(this, navigationCallback)
                } else {
                    // An incomplete profile goes to the completion page instead, and this activity
                    // closes the same way.
                    ARouter.getInstance().build("/app/activity/personal_info_perfect")
                        .navigation(this, navigationCallback)
                }
            } else {
                Toast.makeText(
                    this,
                    getString(R.string.login_failed) +
                            ErrorCodeUtils.showNetErrorMessage(this, it.result), Toast.LENGTH_SHORT
                ).show()
            }
        }

    }

    override fun onResume() {
        super.onResume()
        Log.d(TAG, "onResume, loginReason=$loginReason")
        // A token-expiry reason shows the kick-off notice. Clearing the reason means the next
        // resume takes the agreement branch.
        if("PARAM_LOGIN_REASON_TOKEN_EXPIRE" == loginReason) {
            KDialogHelper.showNoteDialog(this,"",getString(R.string.tips_kick_off))
            loginReason = null
        } else if("PARAM_LOGIN_REASON_LOGOUT" == loginReason) {
            loginReason = null
        } else {
            // Only when nothing has reached this branch does the privacy preference decide; false
            // shows the agreement dialog.
            if(!SharedPreferenceUtils.getBoolean(this, "KEY_AGREE_PRIVACY", false)) {
                showAgreementDialog()
            }
        }
    }

    override fun onClick(v: View) {
        // Matches the clicked view against the binding's views; a view not listed does nothing.
        when(v) {
            binding.btnLoginBySms ->{
                // Order is agreement, then phone format, then a non-empty code. An invalid phone
                // returns from onClick before the code is read.
                if(checkAgreement()) {
                    phoneNumber = binding.phoneNumberEditText.text.toString()
                    if( !CommonUtils.isPhoneNumberValid(phoneNumber)) {
                        Toast.makeText(this,getString(R.string.invalid_phone_number),Toast.LENGTH_SHORT).show()
                        return
                    }
                    val smsCode = binding.etSmsCode.text.toString()
                    if(isSMSCodeValid(smsCode)) {
                        val info = SmsLoginInfo()
                        info.phone = phoneNumber
                        info.smsCode = smsCode
                        info.setDeviceInfo()
                        userViewModel.loginBySMSCode(info)
                    }
                }
            }
            binding.tvGetSmsCode -> {
                // Not gated on the agreement, and ignored while a countdown is running.
                if(!isRequestSms) {
                    phoneNumber = binding.phoneNumberEditText.text.toString()
                    if( !CommonUtils.isPhoneNumberValid(phoneNumber)) {
                        Toast.makeText(this,getString(R.string.invalid_phone_number),Toast.LENGTH_SHORT).show()
                        return
                    }
                    requestSmsCode()
                }
            }
            binding.tvLoginByPsw -> {
                if(checkAgreement()) {
                    ARouter.getInstance().build("/app/activity/login_by_account").navigation()
                }
            }
            binding.policyView -> { //用户协议
                // The same URL is built from the agreement dialog's link. The token is null when
                // no user is stored, and lang is the default locale's language code.
                val language = Locale.getDefault().language
                val nightMode = App.application.isNightModeActive(this)
                val params = mapOf(
                    "token" to GlobalObject.userInfo?.token,
                    "theme" to nightMode,
                    "lang" to language
                )
                val url = URLUtils.buildUrlWithParams(CommonConst.URL_PRIVACY_AGREEMENT, params)
                ARouter.getInstance().build("/app/activity/privacy_policy")
                    .withString("PARAM_URL", url)
                    .navigation()
            }
            binding.loginByQQView -> { //QQ
                loginByQQ()
            }
            binding.loginByWechatView -> { //微信
                loginByWechat()
            }
        }
    }

    private fun requestSmsCode() {
        // Set before the request goes out, so a second tap before any reply is ignored. Only
        // onFinish clears it, so a failed request still waits out the full minute.
        isRequestSms = true
        userViewModel.requestSMSCode(phoneNumber,"login")
        binding.tvGetSmsCode.setTextColor(resources.getColor(R.color.color2, null))

        // The timer is created once and reused; start() restarts it. Ticks are 1000 ms apart over
        // 60000 ms. Remaining milliseconds are shown as whole seconds, so 59999 displays as 59.
        if (countDownTimer == null) {
            countDownTimer = object : CountDownTimer(60000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    binding.tvGetSmsCode.text =
                        resources.getString(R.string.request_sms_code_after_xs, (millisUntilFinished / 1000))
                }

                override fun onFinish() {
                    isRequestSms = false
                    binding.tvGetSmsCode.text = resources.getString(R.string.request_sms_code_again)
                    binding.tvGetSmsCode.setTextColor(resources.getColor(R.color.white, null))
                    binding.tvGetSmsCode.isEnabled = true
                }
            }
        }
        countDownTimer?.start()
    }

    private fun isSMSCodeValid(smsCode: String?): Boolean {
        // A null code counts as length 0 and is rejected, and so is an empty one. Any non-empty
        // code passes this check.
        val length = smsCode?.length ?: 0
        return length != 0
    }

    private fun loginByQQ() {
        // Returns before the loading dialog is shown if the agreement is not accepted.
        if(!checkAgreement()) return

        KDialogHelper.showLoadingDialog(this,getString(R.string.logining))
        val qq = ShareSDK.getPlatform(QQ.NAME)
        qq.setPlatformActionListener(loginListener)
        // The result is delivered to loginListener, which this activity shares with the WeChat
        // flow.
        qq.showUser(null)
    }

    private fun loginByWechat() {
        // Mirrors loginByQQ, differing only in the platform taken from ShareSDK.
        if(!checkAgreement()) return

        KDialogHelper.showLoadingDialog(this,getString(R.string.logining))
        val wechat = ShareSDK.getPlatform(Wechat.NAME)
        wechat.setPlatformActionListener(loginListener)
        wechat.showUser(null)
    }

    private val loginListener = object : PlatformActionListener {
        // Closes the first loading dialog whatever the action. Only ACTION_USER_INFOR goes on to a
        // server login.
        override fun onComplete(platform: Platform?, action: Int,info: HashMap<String, Any?>?) {
            Log.i(TAG, "Login onComplete(${platform?.name}), arg1=$action, info=$info")
            KDialogHelper.dismissLoadingDialog()
            if (platform != null) {
                val db = platform.db
                db?.exportData()
                // The platform is sent as a string: QQ as "1", WeChat as "0", and any other as
                // "-1".
                val platformType = when (platform.name) {
                    QQ.NAME -> { 1 }
                    Wechat.NAME-> { 0 }
                    else ->{ -1 }
                }
                when(action) {
                    Platform.ACTION_USER_INFOR -> {
                        val gender = platform.db?.userGender ?: ""
                        // Only "m" maps to 1. Any other value, an empty or missing gender
                        // included, maps to 0.
                        val userGender = if( gender == "m") 1 else 0
                        val userAvatar = platform.db?.userIcon ?: ""
                        val userId = platform.db?.userId ?: ""
                        val userName = platform.db?.userName ?: ""

                        Log.i(TAG, "loginByThirdPlatform(userId=$userId, userName=$userName, userAvatar=$userAvatar, userGender=$userGender)")
                        // An empty userId ends the flow quietly, with the dialog already closed.
                        // Otherwise a second loading dialog stays up until the
                        // serverResultUserInfo observer closes it.
                        if (userId.isNotEmpty()) {
                            KDialogHelper.showLoadingDialog(this@LoginActivity,resources.getString(R.string.logining))
                            val thirdLoginInfo = ThirdLoginInfo()
                            thirdLoginInfo.userPlatForm = platformType.toString()
                            thirdLoginInfo.thirdId = userId
                            thirdLoginInfo.userName = userName
                            thirdLoginInfo.userAvatar = userAvatar
                            thirdLoginInfo.userSex = userGender
                            thirdLoginInfo.setDeviceInfo()
                            userViewModel.loginByThirdPlatform(thirdLoginInfo)
                        }
                    }
                    else -> {}
                }
            }
        }

        override fun onError(platform: Platform?, arg1: Int, arg2: Throwable?) {
            // Errors and cancels only close the loading dialog and log; the user sees no message.
            KDialogHelper.dismissLoadingDialog()
            LogUtils.e(TAG, "Login onError(${platform?.name}), arg1=$arg1, arg2=$arg2")
        }

        override fun onCancel(platform: Platform?, arg1: Int) {
            KDialogHelper.dismissLoadingDialog()
            Log.w(TAG, "Login onCancel(${platform?.name}), arg1=$arg1")
        }
    }

    /**
     * The repository has already stored the user in Room; here it becomes the current user and
     * the watches bound to it are loaded, as after a password login.
     */
    private suspend fun saveUserInfo() {
        // Reads the LiveData's current value when the coroutine runs, not the value that triggered
        // the observer.
        GlobalObject.userInfo = userViewModel.serverResultUserInfo.value?.info
        BoundDeviceManager.initData()
    }

    /**检测手机中是否安装微信应用*/
    private fun checkWechatInstalled() :Boolean {
        val packageManager: PackageManager = packageManager
        val installed: List<ApplicationInfo> = if (GlobalObject.appInstalled.isEmpty()) {
            packageManager.getInstalledApplications(0)
        } else {
            GlobalObject.appInstalled
        }
        GlobalObject.appInstalled = installed

        installed.forEach {
            if("com.tencent.mm" == it.packageName ) {
                return true
            }
        }
        return false
    }

    private fun checkAgreement(): Boolean {
        // When the box is checked, the policy grant is reported to MobSDK on every call. When it
        // is unchecked, the dialog opens, and the false result makes each caller abort.
        val agree = binding.agreementCheckBox.isChecked
        if(agree) {
            MobSDK.submitPolicyGrantResult(true, null)
        } else {
            showAgreementDialog()
        }
        return agree
    }

    /**
     * Runs on the main dispatcher because it inflates views and shows a dialog. Any note dialog is
     * closed first.
     */
    private fun showAgreementDialog() = CoroutineScope(Dispatchers.Main).launch{
        KDialogHelper.dismissNoteDialog()
        // An agreement dialog that is still showing is left as it is rather than replaced.
        if(agreementDialog != null && agreementDialog!!.isShowing) return@launch
        val view = LayoutInflater.from(this@LoginActivity).inflate(R.layout.dialog_agreement, null)
        view.findViewById<Button>(R.id.dialogButtonLeft).apply {
            // The left button unchecks the box and the right one checks it. Neither saves the
            // choice, so onResume may show the dialog again.
            setOnClickListener {
                binding.agreementCheckBox.isChecked = false
                agreementDialog?.dismiss()
            }
            // The focused button turns bold and loses bold when focus leaves.
            setOnFocusChangeListener { _, hasFocus ->
                setTypeface(
                    if (hasFocus) Typeface.defaultFromStyle(Typeface.BOLD) else Typeface.defaultFromStyle(
                        Typeface.NORMAL
                    )
                )
            }
        }
        view.findViewById<Button>(R.id.dialogButtonRight).apply {
            setOnClickListener {
                binding.agreementCheckBox.isChecked = true
                agreementDialog?.dismiss()
            }
            setOnFocusChangeListener { _, hasFocus ->
                setTypeface(
                    if (hasFocus) Typeface.defaultFromStyle(Typeface.BOLD) else Typeface.defaultFromStyle(
                        Typeface.NORMAL
                    )
                )
            }
        }
        // Opens the same privacy page as the policy text on the main screen, built with the same
        // parameters.
        view.findViewById<AppCompatTextView>(R.id.userPrivacyAgreementTextViewInDialog).apply {
            setOnClickListener {
                val language = Locale.getDefault().language
                val nightMode = App.application.isNightModeActive(this@LoginActivity)
                val params = mapOf(
                    "token" to GlobalObject.userInfo?.token,
                    "theme" to nightMode,
                    "lang" to language
                )
                val url = URLUtils.buildUrlWithParams(CommonConst.URL_PRIVACY_AGREEMENT, params)
                ARouter.getInstance().build("/app/activity/privacy_policy")
                    .withString("PARAM_URL", url)
                    .navigation()
            }

        }

        agreementDialog = Dialog(this@LoginActivity, com.velretra.base.R.style.base_Theme_Dialog)
        agreementDialog!!.setContentView(view)
        // With both cancel routes disabled, the user must press one of the two buttons.
        agreementDialog!!.setCancelable(false)
        agreementDialog!!.setCanceledOnTouchOutside(false)
        agreementDialog!!.show()

        agreementDialog!!.window?.let {
            it.setGravity(Gravity.CENTER)
            // The width is a fixed 500 pixels, centred, and the height wraps the content.
            it.attributes?.width = 500
            it.attributes?.height = WindowManager.LayoutParams.WRAP_CONTENT
            // Assigning the attributes back after show() is what makes the window apply the
            // changed size.
            it.attributes = it.attributes
        }
    }

    /**按返回键时关闭应用*/
    override fun onBackPressed() {
        // Asks the application to shut down before the activity's normal Back handling runs.
        KApplication.kApplication.shutdownApp()
        super.onBackPressed()
    }

    /**
     * Only onArrival acts. The activity finishes after the target screen opens, and a lost or
     * interrupted route leaves it open.
     */
    val navigationCallback = object : NavigationCallback {
        override fun onFound(postcard: Postcard?) {}

        override fun onLost(postcard: Postcard?) {}

        override fun onArrival(postcard: Postcard?) { finish() }

        override fun onInterrupt(postcard: Postcard?) {}

    }

    override fun onDestroy() {
        KDialogHelper.dismissNoteDialog()
        agreementDialog?.dismiss()
        agreementDialog = null
        // Cancelled so that no later tick or onFinish writes to the views after the activity is
        // destroyed.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroy()
    }

    /**
     * Called through the EVENT_LOGIN subscription, and closes this screen whatever isSuccess
     * holds.
     */
    @KSubscriber(tag = EventMessage.EVENT_LOGIN)
    fun login(isSuccess: Boolean) {
        finish()
    }
}
