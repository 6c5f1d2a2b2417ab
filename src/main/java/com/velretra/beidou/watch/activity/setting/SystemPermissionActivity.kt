/*
 * Lets the user reach the system settings that affect running in the background: auto-start
 * management, battery optimization exemption, a keep-alive help page and app permission settings.
 * initData hides the finish button, shows a back arrow that closes the screen, then calls
 * systemPermissionSetting to wire one click handler per row. The battery and auto-start handlers
 * fall back to the general Settings screen when their specific intent fails. The help page row
 * goes through ARouter, and the permission row is handed to PermissionUtils. No state is kept
 * between clicks; each tap rereads what it needs.
 */
package com.velretra.beidou.watch.activity.setting

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.PowerManager
import android.provider.Settings
import android.util.Log
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.velretra.base.BaseHeaderActivity
import com.velretra.beidou.watch.App
import com.velretra.beidou.watch.ble.BleDeviceManager
import com.velretra.beidou.watch.constkey.CommonConst
import com.velretra.beidou.watch.databinding.ItemGuideSystemPermissionBinding
import com.velretra.beidou.watch.global.GlobalObject
import com.velretra.beidou.watch.helper.PermissionUtils
import com.velretra.beidou.watch.helper.URLUtils
import java.util.Locale

class SystemPermissionActivity : BaseHeaderActivity<ItemGuideSystemPermissionBinding>() {
    val TAG: String = this.javaClass.simpleName
    override fun initData() {
        binding.btnSystemPermissionSettingFinish.visibility = View.GONE
        binding.ivSystemBack.visibility = View.VISIBLE
        binding.ivSystemBack.setOnClickListener{
            finish()
        }
        systemPermissionSetting()
    }

    private fun systemPermissionSetting(){

        binding.tvLaunchManagerSet.setOnClickListener {
            gotoLaunchManager()
        }
        binding.tvBatteryOptimizationSet.setOnClickListener {

            val powerManager = getSystemService(POWER_SERVICE) as PowerManager
            // isIgnoringBatteryOptimizations is true when the app is already exempt, in which case
            // only a toast is shown and no request is made.
            val hasIgnored = powerManager.isIgnoringBatteryOptimizations(packageName)
            //  判断当前APP是否有加入电池优化的白名单，如果没有，弹出加入电池优化的白名单的设置对话框。
            if (!hasIgnored) {
                try {
                    val intent = Intent()
                    // This action asks the user directly to exempt the package named in the data
                    // URI; if starting it throws, the catch opens the general Settings screen
                    // instead.
                    intent.action = Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS;
                    intent.data = Uri.parse("package:$packageName")
                    startActivity(intent)
                } catch (e: java.lang.Exception) {
                    Log.e(TAG, e.message.toString())
                    intent = Intent(Settings.ACTION_SETTINGS)
                    startActivity(intent)
                }

            }else{
                showToast("已关闭");
            }

        }
        binding.tvKeepAliveSet.setOnClickListener {
            val language = Locale.getDefault().getLanguage()
            // Builds the same token, theme and lang query as the about screen's privacy link, but
            // against the keep-alive URL.
            val theme = App.getApplication().isNightModeActive(BleDeviceManager.getContext())
            val userInfo = GlobalObject.getUserInfo()
            val params = mapOf( "token" to userInfo?.token,
                "theme" to theme,
                "lang" to language)
            val url = URLUtils.buildUrlWithParams(CommonConst.URL_KEEP_ALIVE,params)
            ARouter.getInstance().build("/app/activity/privacy_policy").withString("PARAM_URL",url).navigation()
        }
        binding.tvLocationSet.setOnClickListener {
            PermissionUtils.openSetting()
        }
    }
    /**
     * Picks an auto-start screen by matching Build.MANUFACTURER exactly against a few vendor
     * strings. The match is case-sensitive, so a value differing only in case falls to the else
     * branch, which opens this app's details page in system settings.
     */
    fun gotoLaunchManager() {

        val manufacturer = Build.MANUFACTURER
        // Declared without an initializer; every when branch assigns it exactly once, with null
        // for branches that rely on an action instead of a component.
        val componentName: ComponentName?
        val intent = Intent()
        try {
            // Set before the branch so the flag applies to every target.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            when (manufacturer) {
                "Xiaomi" ->  componentName = ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity")
                "Letv" ->  {
                    intent.action = "com.letv.android.permissionautoboot"
                    componentName = null
                }
                "samsung" ->  componentName = ComponentName.unflattenFromString("com.samsung.android.sm/.app.dashboard.SmartManagerDashBoardActivity")
                "HUAWEI" ->  componentName = ComponentName.unflattenFromString("com.huawei.systemmanager/com.huawei.systemmanager.mainscreen.MainScreenActivity")
                "vivo" ->  componentName = ComponentName.unflattenFromString("com.vivo.permissionmanager/.activity.BgStartUpManagerActivity")
                "Meizu" ->  componentName = ComponentName.unflattenFromString("com.meizu.safe/.permission.SmartBGActivity")
                else ->   {
                    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    intent.data = Uri.fromParts("package", packageName, null)
                    componentName = null
                }
            }
            // A non-null component makes the intent explicit; for null branches the action and
            // data alone select the target.
            intent.component = componentName
            // A vendor screen that is missing or not exported makes this throw, which sends
            // control to the catch.
            startActivity(intent)
        } catch (e: Exception) {
            // On any failure the general Settings screen opens, and a toast hints at what to
            // search for there.
            Log.e(TAG, "自启动异常:" + e.message)
            startActivity(Intent(Settings.ACTION_SETTINGS))
            showToast("请搜索\"应用启动管理\"进行设置")

        }

    }
}
