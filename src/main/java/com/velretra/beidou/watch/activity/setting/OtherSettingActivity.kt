/*
 * Settings screen that sends taps on its rows to other screens, to a cache-clearing confirmation,
 * or to logout. initView points every clickable view at the single onClick, shows the saved theme
 * mode and shows or hides the WeChat sport row by the master device's name. initData observes
 * logout results and cache size from two activity-scoped view models and then starts the size
 * calculation. The screen closes itself after a successful logout result, or when a message with
 * the theme-change tag arrives.
 */
package com.velretra.beidou.watch.activity.setting

import android.app.Dialog
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import com.alibaba.android.arouter.launcher.ARouter
import com.velretra.base.BaseHeaderActivity
import com.velretra.base.message.BaseEventMessage
import com.velretra.base.view.dialog.KDialogHelper
import com.velretra.base.view.dialog.OnDialogButtonClickListener
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.ble.BleDeviceManager
import com.velretra.beidou.watch.ble.BoundDeviceManager
import com.velretra.beidou.watch.databinding.ActivityOtherSettingBinding
import com.velretra.beidou.watch.message.EventMessage
import com.velretra.beidou.watch.viewmodel.CacheDataViewModel
import com.velretra.beidou.watch.viewmodel.UserViewModel
import com.velretra.common.message.KMessageCenter
import com.velretra.common.message.KSubscriber
import unnamed.ThemeManager

class OtherSettingActivity : BaseHeaderActivity<ActivityOtherSettingBinding>(), View.OnClickListener {
    companion object {
        const val TAG = "OtherSettingActivity"
    }

    /**
     * Each view model is built by an initializer factory that calls its no-argument constructor,
     * and it is kept in this activity's ViewModelStore.
     */
    private val userViewModel by viewModels<UserViewModel> {
        InitializerViewModelFactoryBuilder().apply {
            addInitializer(UserViewModel::class) { UserViewModel() }
        }.build()
    }
    private val cacheDataViewModel by viewModels<CacheDataViewModel> {
        InitializerViewModelFactoryBuilder().apply {
            addInitializer(CacheDataViewModel::class) { CacheDataViewModel() }
        }.build()
    }

    override fun initView() {
        super.initView()
        setTitle(resources.getString(R.string.setting))
        setRightViewVisibility(View.GONE)
        setBackViewVisibility(View.VISIBLE)
        binding.accountBindView.setOnClickListener(this)
        binding.wechatSportView.setOnClickListener(this)
        binding.cleanCacheView.setOnClickListener(this)
        binding.cacheSizeView.setOnClickListener(this)
        binding.logoutButton.setOnClickListener(this)
        binding.constraintSystem.setOnClickListener(this)
        binding.tvThemeSet.setOnClickListener(this)
        // The when is used as a value and has no else branch, so it must cover every ThemeMode
        // value, and adding a mode stops this line from compiling.
        binding.tvThemeMode.text = when (ThemeManager.getSavedThemeMode()) {
            ThemeManager.ThemeMode.FOLLOW_SYSTEM -> getString(R.string.theme_default)
            ThemeManager.ThemeMode.DARK -> getString(R.string.theme_dark)
            ThemeManager.ThemeMode.LIGHT -> getString(R.string.theme_light)
        }
        // The WeChat sport entry is shown only for supported watch models
        binding.wechatSportView.visibility = if (BoundDeviceManager.getMasterDevice()?.name?.contains("TA806") == true ||
            BoundDeviceManager.getMasterDevice()?.name?.contains("TA900") == true ||
            BoundDeviceManager.getMasterDevice()?.name?.contains("TA600") == true
            || BoundDeviceManager.getMasterDevice()?.name?.contains("TA2000") == true
            || BoundDeviceManager.getMasterDevice()?.name?.contains("TA610") == true
        ) View.VISIBLE else View.GONE
    }

    override fun initData() {
        // Loading is shown on every result and dismissed again; only a true result posts the logout
        // reason under tag 1 and closes this screen.
        userViewModel.serverResultLogout.observe(this) {
            showLoading(resources.getString(R.string.exit))
            // The logout result is delivered here after userViewModel.logout() is called from the
            // logout button.
            if (it) {
                launchMain {
                    dismissLoading()
                    KMessageCenter.buildMessage().setTag(BaseEventMessage.EVENT_LOGIN_OFF).setData("PARAM_LOGIN_REASON_LOGOUT").post()
                    finish()
                }
            } else {
                dismissLoading()
            }
        }
        // cacheDataSize already holds display text, so it is put straight into the size view
        // without formatting.
        cacheDataViewModel.cacheDataSize.observe(this) {
            binding.cacheSizeView.text = it
        }
        // The observer is registered first, and the computed size reaches the view only through
        // cacheDataSize.
        cacheDataViewModel.getTotalCacheSize(this)
    }

    override fun onClick(v: View) {
        // Views are matched against the binding's fields, and a view not listed here falls through
        // with no action.
        when (v) {
            binding.accountBindView -> {
                ARouter.getInstance().build("/app/activity/account_bind").navigation()
            }
            binding.wechatSportView -> {
                // The tap does nothing unless BleDeviceManager reports the master device as
                // connected.
                if (BleDeviceManager.checkDeviceConnectState(BoundDeviceManager.getMasterDevice())) {
                    ARouter.getInstance().build("/app/activity/wechat_sport").navigation()
                }
            }
            // The clean-cache row and the size text both open the same confirmation dialog.
            binding.cleanCacheView, binding.cacheSizeView -> {
                KDialogHelper.showConfirmDialog(
                    this,
                    message = getString(R.string.clear_cache_tip),
                    listener = object : OnDialogButtonClickListener {
                        override fun onClick(dialog: Dialog, button: Int, data: String) {
                            // Only button value 1 clears the cache, and any other value does
                            // nothing in this listener.
                            if (button == 1) {
                                // The qualified this is needed because a plain this here would be
                                // the listener object, not the activity.
                                cacheDataViewModel.clearAllCache(this@OtherSettingActivity)
                            }
                        }
                    },
                )
            }
            binding.logoutButton -> {
                launchIO {
                    // Every connection is closed before the bound list is emptied and the master
                    // and ECG device references are set to null.
                    BleDeviceManager.disconnectAll()
                    BoundDeviceManager.getBoundDeviceList().clear()
                    BoundDeviceManager.setMasterDevice(null)
                    BoundDeviceManager.setEcg902Device(null)
                }
                userViewModel.logout()
            }

            binding.constraintSystem -> {
                ARouter.getInstance().build("/app/activity/system_permission").navigation()
            }

            binding.tvThemeSet -> {
                ARouter.getInstance().build("/app/activity/setting/theme_set").navigation()
            }
        }
    }

    /**
     * This method runs for messages posted with the theme-change tag and closes the screen without
     * checking the data.
     */
    @KSubscriber(tag = EventMessage.EVENT_THEME_CHANGE)
    fun themeChange(data: Any?) {
        Log.d("MainActivity", "主题变化")
        finish()
    }
}
