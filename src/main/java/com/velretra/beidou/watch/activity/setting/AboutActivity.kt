/*
 * Shows the about screen: the installed version name, a red dot when the server reports a newer
 * version code, and a set of tappable rows. initView sets up the header and registers the activity
 * as click listener for every row. initData attaches an observer to the upgrade view model before
 * starting the check, and keeps the last successful result in upgradeAppInfo. onClick reads that
 * result to choose between the upgrade route and a latest-version toast. Other rows open the store
 * listing, ARouter web-page routes carrying a URL, the clipboard plus an external app, or the
 * dialer.
 */
package com.velretra.beidou.watch.activity.setting

import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import com.alibaba.android.arouter.launcher.ARouter
import com.velretra.base.BaseHeaderActivity
import com.velretra.beidou.watch.App
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.constkey.CommonConst
import com.velretra.beidou.watch.data.model.AppInfo
import com.velretra.beidou.watch.databinding.ActivityAboutBinding
import com.velretra.beidou.watch.global.GlobalObject
import com.velretra.beidou.watch.helper.URLUtils
import com.velretra.beidou.watch.viewmodel.UpgradeViewModel
import com.velretra.common.utils.DeviceTools
import java.util.Locale

class AboutActivity : BaseHeaderActivity<ActivityAboutBinding>(),View.OnClickListener {

    /**
     * Holds the info from the latest successful upgrade check; it stays null until one arrives,
     * and onClick treats null as no upgrade available.
     */
    private var upgradeAppInfo: AppInfo? = null
    /**
     * The factory builds UpgradeViewModel with its no-argument constructor, and viewModels scopes
     * it to this activity so it survives configuration changes.
     */
    private val upgradeViewModel: UpgradeViewModel by viewModels {
        InitializerViewModelFactoryBuilder().apply {
            addInitializer(UpgradeViewModel::class) { UpgradeViewModel() }
        }.build()
    }

    override fun initView() {
        super.initView()
        setTitle(resources.getString(R.string.about))
        setRightViewVisibility(View.GONE)
        setBackViewVisibility(View.VISIBLE)
        initOnclickListeners()
        binding.appVersionView.text = DeviceTools.getVersionName(this)
    }

    private fun initOnclickListeners() {
        binding.praiseView.setOnClickListener(this)
        binding.appUpgradeView.setOnClickListener(this)
        binding.appVersionView.setOnClickListener(this)
        binding.appBrandView.setOnClickListener(this)
        binding.userPrivacyAgreementTextView.setOnClickListener(this)
        binding.officialAccount.setOnClickListener(this)
        binding.hotline.setOnClickListener(this)
    }

    override fun initData() {
        // Failed results are ignored, so the red dot and upgradeAppInfo keep their previous
        // values; a success with null info stores null but leaves the dot unchanged.
        upgradeViewModel.serverResultAppInfo.observe(this){
            if (it.isSuccess){
                upgradeAppInfo = it.info
                it.info?.let { info ->
                    binding.redPointView.visibility = if (info.versionCode > DeviceTools.getVersionCode(this)){
                        View.VISIBLE
                    } else {
                        View.INVISIBLE
                    }
                }
            }
        }
        // Started after observe so that the result reaches the observer above.
        upgradeViewModel.checkAppUpgrade()
    }

    override fun onClick(v: View) {
        if (v == binding.praiseView) {
            val uri: Uri = Uri.parse("market://details?id=$packageName")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // A null resolveActivity result means no installed app handles the market scheme, so a
            // toast replaces a startActivity call that would throw.
            if (intent.resolveActivity(packageManager) != null) {
                startActivity(intent)
            } else {
                showToast(getString(R.string.no_app_store_installed))
            }
        } else if (v == binding.appUpgradeView || v == binding.appVersionView) {
            // Uses the same strictly-greater test as the red dot, so a missing result (for example
            // before the check completes) counts as up to date.
            if (upgradeAppInfo == null || upgradeAppInfo!!.versionCode <= DeviceTools.getVersionCode(this)){
                showToast(getString(R.string.watch_system_is_latest))
                return
            }
            ARouter.getInstance().build("/app/activity/upgrade/app_upgrade").navigation()

        } else if (v == binding.appBrandView) {
            // Reuses the web-page route, passing the brand URL in PARAM_URL.
            ARouter.getInstance().build("/app/activity/privacy_policy")
                .withString("PARAM_URL", CommonConst.APP_BRAND_URL).navigation()
        } else if (v == binding.userPrivacyAgreementTextView) {
            val language = Locale.getDefault().getLanguage()
            val theme = App.getApplication().isNightModeActive(this)
            val userInfo = GlobalObject.getUserInfo()
            // token is null when getUserInfo returns null; how a null value ends up in the query
            // is decided by URLUtils.buildUrlWithParams.
            val params = mapOf( "token" to userInfo?.token,
                "theme" to theme,
                "lang" to language)
            val url = URLUtils.buildUrlWithParams(CommonConst.URL_PRIVACY_AGREEMENT,params)
            ARouter.getInstance().build("/app/activity/privacy_policy").withString("PARAM_URL", url).navigation()
        } else if (v == binding.officialAccount) {
            val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // Label and text are both the release app name, which the toast below asks the user to
            // search for once it is on the clipboard.
            var clip = ClipData.newPlainText(resources.getString(R.string.app_name_release), resources.getString(R.string.app_name_release))
            clipboard.setPrimaryClip(clip)
            try {
                // The toast and clipboard copy happen before the launch, so they still take effect
                // if startActivity throws (for example when the target app is not installed); that
                // failure is only logged.
                showToast(resources.getString(R.string.search_in_wechat))
                val intent = Intent(Intent.ACTION_MAIN)
                val comp = ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI")
                intent.component = comp
                // NEW_TASK starts the external app in its own task rather than on top of this one.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent.action = Intent.ACTION_MAIN
                intent.addCategory(Intent.CATEGORY_LAUNCHER)
                startActivity(intent)

            } catch (e: Exception) {
                Log.e("跳转微信", e.toString())
            }
        } else if (v == binding.hotline){
            // ACTION_DIAL only fills the number into the dialer without placing the call, so no
            // call permission is involved.
            startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:02812345678")))
        }
    }
}
