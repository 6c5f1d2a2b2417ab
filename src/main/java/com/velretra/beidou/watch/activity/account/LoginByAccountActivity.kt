/*
 * Signs a user in with a phone number and password. Taps on the login button are validated, the
 * password is encrypted into a LoginInfo, and the request goes to UserViewModel.loginByAccount.
 * The serverResultUserInfo observer set up in initData receives the outcome. A failure shows a
 * toast. A success posts a login event and routes through ARouter to either profile completion or
 * the main screen. navigationCallback finishes this activity once either route arrives.
 */
package com.velretra.beidou.watch.activity.account

import android.graphics.Color
import android.graphics.Typeface
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavigationCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.velretra.base.BaseHeaderActivity
import com.velretra.base.view.dialog.KDialogHelper
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.ble.BoundDeviceManager
import com.velretra.beidou.watch.data.model.LoginInfo
import com.velretra.beidou.watch.databinding.ActivityLoginByAccountBinding
import com.velretra.beidou.watch.helper.ErrorCodeUtils
import com.velretra.beidou.watch.helper.encryptByAes
import com.velretra.beidou.watch.message.EventMessage
import com.velretra.beidou.watch.viewmodel.UserViewModel
import com.velretra.common.message.KMessageCenter

class LoginByAccountActivity : BaseHeaderActivity<ActivityLoginByAccountBinding>(),
    View.OnClickListener {

    /**
     * Created lazily and scoped to this activity, through a factory whose single initializer
     * builds UserViewModel with no arguments.
     */
    private val userViewModel: UserViewModel by viewModels {
        InitializerViewModelFactoryBuilder().apply {
            addInitializer(UserViewModel::class) { UserViewModel() }
        }.build()
    }

    override fun initView() {
        super.initView()
        window?.statusBarColor = getColor(R.color.window_background)

        setHeaderBackgroundColor(Color.TRANSPARENT)
        setTitle(getString(R.string.login_by_psw))

        binding.loginButton.setOnClickListener(this)
        binding.forgetPwdView.setOnClickListener(this)
        binding.clearPhoneNumberView.setOnClickListener(this)
        binding.eyeView.setOnClickListener(this)

        binding.phoneNumberEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // GONE rather than INVISIBLE, so the clear button takes no space while the phone
                // field is null or empty.
                binding.clearPhoneNumberView.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        })

        // Captured once, before any typing, so the password watcher can restore the button's
        // original look when it becomes disabled again.
        val defaultLoginTextColors = binding.loginButton.textColors
        val defaultLoginBackground = binding.loginButton.background
        binding.pwdEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                // Six characters is the threshold: five keeps the button disabled and six enables
                // it. onClick checks the same minimum again.
                binding.loginButton.setEnabled(s.length >= 6)
                if (binding.loginButton.isEnabled) {
                    binding.loginButton.setTextColor(getColor(R.color.text_color))
                    binding.loginButton.background = resources.getDrawable(R.drawable.bg_item_stroke_black_13)
                } else {
                    binding.loginButton.setTextColor(defaultLoginTextColors)
                    binding.loginButton.background = defaultLoginBackground
                }
            }
        })
    }

    override fun initData() {
        // Each emitted result first dismisses the loading dialog opened in onClick. Success
        // requires both isSuccess and a non-null info; otherwise the result code is turned into a
        // message after the login_failed prefix.
        userViewModel.serverResultUserInfo.observe(this) {
            KDialogHelper.dismissLoadingDialog()
            val userInfo = it.info
            if (!it.isSuccess || userInfo == null) {
                // A failure without a result code shows the prefix alone.
                val errorMessage = resources.getString(R.string.login_failed) + ErrorCodeUtils.showNetErrorMessage(context = this, it.result)
                showToast(errorMessage)
                return@observe
            }
            launchMain {
                // The login event is posted with data true before any navigation starts.
                KMessageCenter.buildMessage().setTag(EventMessage.EVENT_LOGIN).setData(true).post()
                // An incomplete profile goes to the completion page without calling
                // BoundDeviceManager.initData. A complete profile initializes it first and opens
                // the main screen with PARAM_ON_LOGIN_SUCCESS set to true.
                if (!userInfo.isInfoComplete()) {
                    ARouter.getInstance().build("/app/activity/personal_info_perfect").navigation(this@LoginByAccountActivity, navigationCallback)
                } else {
                    BoundDeviceManager.initData()
                    ARouter.getInstance().build("/app/activity/main").withBoolean("PARAM_ON_LOGIN_SUCCESS", true).navigation(this@LoginByAccountActivity, navigationCallback)
                }
            }
        }
    }

    /**
     * Dispatches by comparing the clicked view against each bound view in turn.
     */
    override fun onClick(v: View) {
        if (v == binding.loginButton) {
            val account = binding.phoneNumberEditText.text.toString()
            val pwd = binding.pwdEditText.text.toString()
            // The emptiness check runs before the length check, so an empty password gets the
            // account-or-password message rather than the length message.
            if (account.isEmpty() || pwd.isEmpty()) {
                showToast(getString(R.string.invalid_account_or_pwd))
                return
            }
            if (pwd.length < 6) {
                showToast(getString(R.string.invalid_pwd_length))
                return
            }

            KDialogHelper.showLoadingDialog(this, getString(R.string.logining))
            val loginInfo = LoginInfo().apply {
                this.phone = account
                // Only the encrypted form of the password is stored in LoginInfo; setDeviceInfo is
                // then applied to the same object before it is sent.
                this.pwd = pwd.encryptByAes()
                setDeviceInfo()
            }
            userViewModel.loginByAccount(loginInfo)
        } else if (v == binding.forgetPwdView) {
            // Passes along whatever phone text is currently entered. No navigationCallback is
            // given here, so this screen stays open underneath.
            ARouter.getInstance().build("/app/activity/forget_pwd").withString("PARAM_PHONE_NUMBER", binding.phoneNumberEditText.text.toString()).navigation()
        } else if (v == binding.clearPhoneNumberView) {
            binding.phoneNumberEditText.setText("")
        } else if (v == binding.eyeView) {
            // 145 is the visible-password text input type
            if (binding.pwdEditText.inputType == 145) {
                // A type of 145 switches back to hidden with the closed eye. Any other type,
                // including the field's starting type, switches to visible with the open eye.
                binding.eyeView.setImageResource(R.drawable.ic_eye_close)
                binding.pwdEditText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                // Both branches reapply MONOSPACE, so the font looks the same in either mode.
                binding.pwdEditText.typeface = Typeface.MONOSPACE
            } else {
                binding.eyeView.setImageResource(R.drawable.ic_eye_open)
                binding.pwdEditText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                binding.pwdEditText.typeface = Typeface.MONOSPACE
            }
            // Moves the cursor to the end of the text after the type change; null text gives
            // position 0.
            binding.pwdEditText.setSelection(binding.pwdEditText.text?.length ?: 0)
        }
    }

    /**
     * Passed to both post-login routes. Only onArrival acts: it finishes this screen so Back does
     * not return to the login form. Found, lost and interrupted navigations leave it open.
     */
    val navigationCallback = object : NavigationCallback {
        override fun onFound(postcard: Postcard?) {

        }

        override fun onLost(postcard: Postcard?) {

        }

        override fun onArrival(postcard: Postcard?) {
            finish()
        }

        override fun onInterrupt(postcard: Postcard?) {

        }

    }
}
