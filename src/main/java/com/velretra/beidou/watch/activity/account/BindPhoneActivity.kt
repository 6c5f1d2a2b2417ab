/*
 * Lets the user bind a phone number by entering the number and an SMS verification code. Taps go
 * through onClick: a code request checks the number, asks the view model to send the code and
 * starts a one-minute countdown on the request button, while binding shows a loading dialog and
 * calls bindPhone. Results return through two LiveData observers registered in initData. Failures
 * show a toast built from the error result, and a successful bind closes the screen. The countdown
 * timer is cancelled and cleared in onDestroy.
 */
package com.velretra.beidou.watch.activity.account

import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import com.velretra.base.BaseHeaderActivity
import com.velretra.base.view.dialog.KDialogHelper
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.databinding.ActivityBindPhoneBinding
import com.velretra.beidou.watch.helper.ErrorCodeUtils
import com.velretra.beidou.watch.viewmodel.UserViewModel
import com.velretra.common.utils.CommonUtils

/**
 * 绑定Phone
 */
class BindPhoneActivity : BaseHeaderActivity<ActivityBindPhoneBinding>(), View.OnClickListener {

    private var countDownTimer: CountDownTimer? = null
    /**
     * The factory builds UserViewModel with no arguments, and viewModels keeps that one instance
     * for the life of this activity.
     */
    private val userViewModel by viewModels<UserViewModel> {
        val builder = InitializerViewModelFactoryBuilder()
        builder.addInitializer(UserViewModel::class) { UserViewModel() }
        builder.build()
    }

    override fun initView() {
        super.initView()
        // Alpha zero in ARGB, so the header is fully transparent.
        setHeaderBackgroundColor(0x00000000)
        setTitle(getString(R.string.bind_phone))
        binding.bindButton.setOnClickListener(this)
        binding.requestSmsCodeView.setOnClickListener(this)
        binding.clearPhoneNumberView.setOnClickListener(this)
        binding.phoneNumberEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // The clear button is visible only while the number field holds text, so clearing also
            // hides it.
            override fun afterTextChanged(s: Editable?) {
                binding.clearPhoneNumberView.visibility = if (s.isNullOrEmpty()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }

        })


    }

    override fun initData() {
        // Only failures are reported, because on success the countdown started in requestSMSCode
        // is already the feedback.
        userViewModel.serverResultRequestSMSCode.observe(this, Observer { response ->
            if (!response.isSuccess) {
                showToast(
                    ErrorCodeUtils.showNetErrorMessage(
                        this@BindPhoneActivity,
                        response.result!!
                    )
                )
            }
        })
        userViewModel.serverResultBindPhone.observe(this, Observer { response ->
            KDialogHelper.dismissLoadingDialog()
            if(response.isSuccess){
                finish()
            } else{
                showToast(
                    ErrorCodeUtils.showNetErrorMessage(
                        this@BindPhoneActivity,
                        response.result!!
                    )
                )
            }
        })
    }

    override fun onClick(v: View) {
        when (v) {
            binding.bindButton -> {
                val phoneNumber = binding.phoneNumberEditText.text.toString()
                val smsCode = binding.smsCodeEditText.text.toString()
                KDialogHelper.showLoadingDialog(this, getString(R.string.commiting))
                userViewModel.bindPhone(phoneNumber, smsCode)

            }
            binding.requestSmsCodeView -> {
                requestSMSCode()
            }
            binding.clearPhoneNumberView -> {
                binding.phoneNumberEditText.setText("")
            }
        }

    }

    private fun requestSMSCode() {
        val phoneNumber = binding.phoneNumberEditText.text.toString()
        if (!CommonUtils.isPhoneNumberValid(phoneNumber)) {
            showToast(getString(R.string.invalid_phone_number))
            return
        }
        userViewModel.requestSMSCode(phoneNumber, "bind_phone")
        // The button is disabled before the timer starts and is turned back on only in onFinish,
        // which blocks repeated requests during the countdown.
        binding.requestSmsCodeView.isEnabled = false
        // The timer is created once and reused, and calling start again restarts the full 60
        // seconds.
        if(countDownTimer == null){
            countDownTimer = object: CountDownTimer(60000, 1000){
                override fun onTick(millisUntilFinished: Long) {
                    // Integer division drops the remainder, so 59,400 ms left shows as "59 s".
                    binding.requestSmsCodeView.text = "${millisUntilFinished/1000} s"
                }

                override fun onFinish() {
                    binding.requestSmsCodeView.text = resources.getString(R.string.request_sms_code)
                    binding.requestSmsCodeView.isEnabled = true
                }

            }
        }
        countDownTimer?.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops onTick and onFinish from touching the binding after the activity is
        // destroyed.
        countDownTimer?.cancel()
        countDownTimer = null
    }

}
