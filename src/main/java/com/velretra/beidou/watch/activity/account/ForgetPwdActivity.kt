/*
 * This page resets a password with an SMS code. initView prefills the number field from
 * phoneNumber and routes four views to onClick. requestSMSCode checks the number, asks
 * UserViewModel for a forget_pwd code and starts a 60-second countdown on the request button. The
 * OK button checks the number, password and code, shows a loading dialog, then calls resetPWD. The
 * serverResultResetPWD observer in initData dismisses that dialog and closes the page on success.
 * The one countDownTimer is reused between requests and cancelled in onDestroy.
 */
package com.velretra.beidou.watch.activity.account

import android.graphics.Color
import android.graphics.Typeface
import android.os.CountDownTimer
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import com.velretra.base.BaseHeaderActivity
import com.velretra.base.view.dialog.KDialogHelper
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.constkey.CommonConst
import com.velretra.beidou.watch.databinding.ActivityForgetPwdBinding
import com.velretra.beidou.watch.helper.ErrorCodeUtils
import com.velretra.beidou.watch.viewmodel.UserViewModel
import com.velretra.common.utils.CommonUtils

/**
 * 忘记密码: a code sent by SMS (type forget_pwd) sets a new password for the phone number
 * (UserViewModel.resetPWD). Opened from the password login with the typed number
 * (PARAM_PHONE_NUMBER) and from the account page to change the password.
 */
class ForgetPwdActivity : BaseHeaderActivity<ActivityForgetPwdBinding>(), View.OnClickListener {

    @JvmField
    var phoneNumber: String? = ""

    /**
     * This is null until the first code request and null again after onDestroy.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * The factory has a single initializer that builds UserViewModel with no arguments. The model
     * is created on first use and kept in this activity's ViewModelStore.
     */
    private val userViewModel: UserViewModel by viewModels {
        InitializerViewModelFactoryBuilder().apply {
            addInitializer(UserViewModel::class) { UserViewModel() }
        }.build()
    }

    override fun initView() {
        super.initView()
        setHeaderBackgroundColor(Color.TRANSPARENT)
        setTitle(getString(R.string.forget_pwd_title))

        binding.okButton.setOnClickListener(this)
        binding.requestSmsCodeView.setOnClickListener(this)
        binding.clearPhoneNumberView.setOnClickListener(this)
        binding.eyeView.setOnClickListener(this)
        binding.phoneNumberEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // The clear button shows only while the field holds text. The watcher is registered
            // before setText, so prefilling a number also shows the button.
            override fun afterTextChanged(s: Editable?) {
                binding.clearPhoneNumberView.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        })
        // A null phoneNumber becomes an empty field.
        binding.phoneNumberEditText.setText(phoneNumber ?: "")
    }

    override fun initData() {
        // Only failures are reported. On success the countdown started in requestSMSCode is the
        // only feedback.
        userViewModel.serverResultRequestSMSCode.observe(this) { response ->
            if (!response.isSuccess) {
                showToast(getString(R.string.sms_sent_failed) +
                        ErrorCodeUtils.showNetErrorMessage(this, response.result))
            }
        }
        userViewModel.serverResultResetPWD.observe(this) { response ->
            KDialogHelper.dismissLoadingDialog()
            if (response.isSuccess) {
                showToast(getString(R.string.reset_pwd_success))
                finish()
            } else {
                // A failure whose result code is null shows no toast.
                response.result?.let { code -> showToast(ErrorCodeUtils.showNetErrorMessage(this, code)) }
            }
        }
    }

    override fun onClick(v: View) {
        when (v) {
            binding.okButton -> {
                val phone = binding.phoneNumberEditText.text.toString()
                val smsCode = binding.smsCodeEditText.text.toString()
                val pwd = binding.pwdEditText.text.toString()
                // The checks run in order: number, then password length, then code. The first one
                // that fails stops the submit. For example, a valid number with the 5-character
                // password "12345" gets the invalid_pwd_length toast and no request is sent.
                if (!CommonUtils.isPhoneNumberValid(phone)) {
                    showToast(getString(R.string.invalid_phone_number))
                    return
                }
                // The same minimum as the password login.
                if (pwd.length < 6) {
                    showToast(getString(R.string.invalid_pwd_length))
                    return
                }
                if (smsCode.isEmpty()) return
                // The dialog appears only after every check passes, so each time it is shown, the
                // serverResultResetPWD observer later dismisses it.
                KDialogHelper.showLoadingDialog(this, getString(R.string.commiting))
                // The repository encrypts the new password before it is sent.
                userViewModel.resetPWD(phone, pwd, smsCode)
            }
            binding.requestSmsCodeView -> requestSMSCode()
            binding.clearPhoneNumberView -> binding.phoneNumberEditText.setText("")
            binding.eyeView -> {
                // Only the exact text-plus-visible-password combination counts as shown. Any other
                // inputType is treated as hidden, so that tap makes the password visible.
                if (binding.pwdEditText.inputType == InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                    binding.eyeView.setImageResource(R.drawable.ic_eye_close)
                    binding.pwdEditText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                } else {
                    binding.eyeView.setImageResource(R.drawable.ic_eye_open)
                    binding.pwdEditText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                }
                // The typeface is set after each inputType change so both states use the same
                // font.
                binding.pwdEditText.typeface = Typeface.MONOSPACE
                // This moves the caret to the end of the text, or to 0 when text is null.
                binding.pwdEditText.setSelection(binding.pwdEditText.text?.length ?: 0)
            }
        }
    }

    private fun requestSMSCode() {
        val phone = binding.phoneNumberEditText.text.toString()
        if (!CommonUtils.isPhoneNumberValid(phone)) {
            showToast(getString(R.string.invalid_phone_number))
            return
        }
        // The button is disabled right after the request, so another tap cannot send a second
        // request until onFinish enables it again.
        userViewModel.requestSMSCode(phone, CommonConst.SMS_TYPE_FORGET_PWD)
        // Stays disabled for the 60 s countdown, as on the bind-phone page.
        binding.requestSmsCodeView.isEnabled = false
        // The timer is built once, with 60000 ms in total and 1000 ms ticks. Calling start again
        // later restarts it from 60 s.
        if (countDownTimer == null) {
            countDownTimer = object : CountDownTimer(60000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    // Integer division floors the seconds. For example, 59400 ms left shows "59
                    // s".
                    binding.requestSmsCodeView.text = "${millisUntilFinished / 1000} s"
                }

                override fun onFinish() {
                    binding.requestSmsCodeView.text = getString(R.string.request_sms_code)
                    binding.requestSmsCodeView.isEnabled = true
                }
            }
        }
        countDownTimer?.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops onTick and onFinish from touching the binding after the page is
        // destroyed.
        countDownTimer?.cancel()
        countDownTimer = null
    }
}
