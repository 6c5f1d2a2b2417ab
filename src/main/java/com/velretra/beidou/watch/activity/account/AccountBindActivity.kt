/*
 * Shows the account binding screen with the phone number, password change, WeChat and QQ links and
 * account deletion. Each resume asks UserViewModel for binding info, and the observers set up in
 * initData store it in bindingInfo and redraw the rows through switchBindingState. Platform code
 * -1 is the phone row, 0 is WeChat and 1 is QQ. To bind a social account, ShareSDK's showUser
 * runs, and the shared listener passes that platform's user id and code to bindAccount; the reply
 * then redraws one row. Deleting the account goes through a confirm dialog and logoff, then clears
 * local device rows and posts a login-off message before finishing.
 */
package com.velretra.beidou.watch.activity.account

import android.app.Dialog
import android.content.DialogInterface
import android.view.View

import androidx.activity.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.tencent.qq.QQ
import cn.sharesdk.wechat.friends.Wechat

import com.alibaba.android.arouter.launcher.ARouter
import com.velretra.base.BaseHeaderActivity
import com.velretra.base.message.BaseEventMessage
import com.velretra.base.model.ServerResultData
import com.velretra.base.view.dialog.KDialogHelper
import com.velretra.base.view.dialog.OnDialogButtonClickListener
import com.velretra.base.viewmodel.ViewModelFactory
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.data.model.BindingInfo
import com.velretra.beidou.watch.database.AppDatabase
import com.velretra.beidou.watch.databinding.ActivityAccountBindBinding
import com.velretra.beidou.watch.global.GlobalObject
import com.velretra.beidou.watch.helper.SpannableUtils
import com.velretra.beidou.watch.viewmodel.UserViewModel
import com.velretra.common.message.KMessageCenter

import java.util.HashMap
import java.util.Locale

class AccountBindActivity : BaseHeaderActivity<ActivityAccountBindBinding>(), View.OnClickListener {
    /**
     * Latest binding state from the server. It is replaced on every info response, even a failed
     * one, and onClick ignores all taps while it is null.
     */
    private var bindingInfo: BindingInfo? = null;
    /**
     * The run block only returns the factory built inside it, which creates a plain UserViewModel;
     * viewModels keeps one instance for the activity across configuration changes.
     */
    private val userViewModel: UserViewModel by viewModels {
        ViewModelFactory.run {
            viewModelFactory {
                initializer {
                    UserViewModel()
                }
            }
        }
    }

    override fun initView() {
        super.initView()
        setTitle(resources.getString(R.string.account_bind))
        setRightViewVisibility(View.GONE)
        setBackViewVisibility(View.VISIBLE)

        val content = getString(R.string.delete_account_tip1)
        val language = Locale.getDefault().language
        // For a language other than zh or en, startIndex stays 0, so the highlight starts at index
        // 1. If the separator is missing, indexOf gives -1 and the +1 makes the highlight cover
        // the whole text from index 0.
        var startIndex = 0
        if (language == "zh") {
            // 中文
            startIndex = content.indexOf("，")
        } else if (language == "en") {
            // 英文
            startIndex = content.indexOf(",")
        }
        val endIndex = content.length
        // Colours everything after the first separator, up to the end of the tip, in red at size
        // 13 with the named font.
        binding.logoffTextView.text = SpannableUtils.getSpannableString(getColor(R.color.app_light_red), 13, "harmonyosmedium", content, startIndex + 1, endIndex)

        // Each label and its value view share this listener, so tapping either one acts the same.
        binding.telNumberLabel.setOnClickListener(this)
        binding.telNumberView.setOnClickListener(this)
        binding.changePWDLabel.setOnClickListener(this)
        binding.changePWDView.setOnClickListener(this)
        binding.wechatLabel.setOnClickListener(this)
        binding.wechatBindView.setOnClickListener(this)
        binding.qqLabel.setOnClickListener(this)
        binding.qqBindView.setOnClickListener(this)
        binding.logoffTextView.setOnClickListener(this)
    }

    override fun initData() {
        // Closes the loader opened in onResume. A failed result still overwrites bindingInfo with
        // whatever info it carries.
        userViewModel.serverResultBindingInfo.observe(this) { result: ServerResultData<BindingInfo> ->
            dismissLoading()
            bindingInfo = result.info
            if (result.isSuccess) {
                updateBindingInfo()
            } else {
                showToast(getString(R.string.server_error))
            }
        }
        // Handles bind and unbind replies. Only a successful reply with info changes state, and
        // only the row for its platformId is redrawn.
        userViewModel.serverResultBindingResult.observe(this) { result: ServerResultData<BindingInfo> ->
            dismissLoading()
            if (result.isSuccess) {
                result.info?.let {
                    bindingInfo = it
                    switchBindingState(it.platformId, it.isBound(it.platformId))
                }
            } else {
                result.remark?.let {
                    showToast(it)
                }
            }
        }
        // The logoff dialog was shown with KDialogHelper, so it is closed there rather than with
        // dismissLoading.
        userViewModel.serverResultLogout.observe(this) { success ->
            KDialogHelper.dismissLoadingDialog()
            if (success) {
                showLoading(resources.getString(R.string.logging_out))
                // Local device rows for the user are deleted before the login-off message is
                // posted and the screen closes; with no user info, the empty string is passed as
                // the id.
                launchMain {
                    AppDatabase.bleDeviceDao.deleteAll(GlobalObject.userInfo?.userId ?: "")
                    dismissLoading()
                    showToast(resources.getString(R.string.logout_success))
                    KMessageCenter.buildMessage().setTag(BaseEventMessage.EVENT_LOGIN_OFF).setData("PARAM_LOGIN_REASON_LOGOUT").post()
                    finish()
                }
            } else {
                showToast(resources.getString(R.string.logout_failure))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so coming back from the phone binding or password screens shows
        // fresh state.
        showLoading()
        userViewModel.getBindingInfo()
    }

    override fun onClick(v: View) {
        bindingInfo?.let {
            when (v) {
                binding.telNumberLabel, binding.telNumberView -> {
                    // Opens phone binding only while no phone is bound; once one is bound, the tap
                    // does nothing.
                    if (!it.isBound(-1)) {
                        val router = ARouter.getInstance().build("/app/activity/bind_phone")
                        router.navigation()
                    }
                }
                binding.changePWDLabel, binding.changePWDView -> {
                    // Changing the password needs a bound phone, so the tap is ignored until then.
                    if (!it.isBound(-1)) return
                    val router = ARouter.getInstance().build("/app/activity/forget_pwd")
                    router.navigation()
                }
                binding.wechatLabel, binding.wechatBindView -> {
                    // The current state picks the action: a bound account is unbound, an unbound
                    // one starts binding.
                    if (it.isBound(0)) {
                        unbindWechat()
                    } else {
                        bindWechat()
                    }
                }
                binding.qqLabel, binding.qqBindView -> {
                    if (it.isBound(1)) {
                        unbindQQ()
                    } else {
                        bindQQ()
                    }
                }
                binding.logoffTextView -> {
                    KDialogHelper.showConfirmDialog(this, getString(R.string.cancel_an_account), getString(R.string.cancel_an_account_tip), getString(R.string.confirm_cancel_an_account), getString(R.string.cancel), object : OnDialogButtonClickListener {
                        override fun onClick(dialog: Dialog, button: Int, data: String) {
                            // Only the positive button starts deletion; any other button just
                            // closes the dialog.
                            if (button == DialogInterface.BUTTON_POSITIVE) {
                                KDialogHelper.showLoadingDialog(this@AccountBindActivity, resources.getString(R.string.signing_out))
                                userViewModel.logoff()
                            }
                        }
                    })
                }
            }
        }
    }

    /**
     * Codes 0 and 1 update the WeChat and QQ rows. Any other code, including -1, updates the phone
     * and password rows, and only while bindingInfo is set.
     */
    private fun switchBindingState(type: Int, bound: Boolean) {
        when (type) {
            0 -> {
                binding.wechatBindView.text = getString(if (bound) R.string.unbind2 else R.string.bind2)
                binding.wechatBindView.setTextColor(getColor(if (bound) R.color.app_light_red else R.color.app_light_green))
            }
            1 -> {
                binding.qqBindView.text = getString(if (bound) R.string.unbind2 else R.string.bind2)
                binding.qqBindView.setTextColor(getColor(if (bound) R.color.app_light_red else R.color.app_light_green))
            }
            else -> {
                bindingInfo?.let {
                    if (bound) {
                        // Hides characters 3 to 6. For example, "13812345678" becomes
                        // "138****5678". This needs a non-null userPhone; one shorter than 7
                        // characters is shown as it is. Only the characters at those positions
                        // are masked.
                        val phone = it.userPhone!!
                        binding.telNumberView.text = if (phone.length >= 7) phone.replaceRange(3, 7, "*".repeat(4)) else phone
                        binding.telNumberView.setTextColor(getColor(R.color.secondary_text_color))
                        binding.changePWDView.text = getString(R.string.go_to_change_pwd)
                    } else {
                        // With no phone, the row invites binding in green, and the password row
                        // asks for a phone first.
                        binding.telNumberView.text = getString(R.string.bind)
                        binding.telNumberView.setTextColor(getColor(R.color.app_light_green))
                        binding.changePWDView.text = getString(R.string.bind_phone_first)
                    }
                }
            }
        }
    }

    private fun updateBindingInfo() {
        bindingInfo?.let {
            // Redraws all three rows from one response, with -1 standing for the phone.
            switchBindingState(-1, it.isBound(-1))
            switchBindingState(0, it.isBound(0))
            switchBindingState(1, it.isBound(1))
        }
    }

    private fun unbindWechat() {
        showLoading()
        // Unbinding needs no third-party login, so the server is called directly with the platform
        // code.
        userViewModel.unbindAccount(0)
    }

    private fun bindWechat() {
        // WeChat login is only tried when the app is installed. QQ gets no such check.
        if (!checkWechatInstalled()) {
            showToast(getString(R.string.install_wechat_first))
            return
        }

        showLoading()
        val platform = ShareSDK.getPlatform(Wechat.NAME)
        // Both platforms share one listener, which maps the platform name back to its code.
        platform.platformActionListener = listener
        platform.showUser(null)
    }

    private fun unbindQQ() {
        showLoading()
        userViewModel.unbindAccount(1)
    }

    private fun bindQQ() {
        showLoading()
        val platform = ShareSDK.getPlatform(QQ.NAME)
        platform.platformActionListener = listener
        platform.showUser(null)
    }

    private fun checkWechatInstalled(): Boolean {
        val packageManager = packageManager
        // Walks every installed application and compares its package name, stopping at the first
        // match.
        val applications = packageManager.getInstalledApplications(0)
        for (app in applications) {
            if ("com.tencent.mm" == app.packageName) {
                return true
            }
        }
        return false
    }

    companion object {
        private const val TAG = "AccountBindActivity"
    }

    private val listener: PlatformActionListener = object : PlatformActionListener {
        override fun onComplete(platform: Platform?, action: Int, data: HashMap<String, Any>?) {
            dismissLoading()
            if (platform != null) {
                platform.db?.exportData()
                // Any other platform name gives -1, which is also passed to bindAccount.
                val type = when (platform.name) {
                    QQ.NAME -> {
                        1
                    }
                    Wechat.NAME -> {
                        0
                    }
                    else -> {
                        -1
                    }
                }
                // 8: user info request
                if (action == 8) {
                    val token = platform.db?.userId ?: ""
                    // An empty id sends nothing, and the loader closed above stays closed.
                    if (token.isNotEmpty()) {
                        showLoading()
                        userViewModel.bindAccount(token, type)
                    }
                }
            }
        }

        override fun onError(platform: Platform?, action: Int, throwable: Throwable?) {

            // Errors and cancels only close the loader, with no message to the user, and the row
            // keeps its old state.
            dismissLoading()
        }

        override fun onCancel(platform: Platform?, action: Int) {

            dismissLoading()
        }
    }
}
