package com.velretra.beidou.watch.activity.guide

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
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.ble.BaseDeviceInfo
import com.velretra.beidou.watch.ble.BleDeviceManager
import com.velretra.beidou.watch.ble.BoundDeviceManager
import com.velretra.beidou.watch.constkey.CommonConst
import com.velretra.beidou.watch.databinding.ActivityGuideBinding
import com.velretra.beidou.watch.global.GlobalObject
import com.velretra.beidou.watch.helper.MessageSettingUtils
import com.velretra.beidou.watch.helper.PermissionUtils
import com.velretra.beidou.watch.helper.URLUtils
import com.velretra.common.message.KSubscriber
import java.util.Locale

class GuideActivity : BaseHeaderActivity<ActivityGuideBinding>(), View.OnClickListener {

    private lateinit var bondDevice: BaseDeviceInfo

    private var ecgPro: Double = 0.0

    fun gotoDeviceDetails() {
        // bondDevice must be assigned before this is called, or the lateinit access throws.
        val deviceIndex = BoundDeviceManager.getDeviceIndex(bondDevice)
        launchMain(gotoDeviceDetailsTask(deviceIndex, this))
    }

    @KSubscriber(tag = 276)
    private fun dataTransmissionTip1(process: Int) {
        // The bar always moves to the reported value. The text below only changes for the exact
        // stages listed, and any other value leaves the previous text in place.
        binding.chartDataTransmission.progressGuideDataTransmission.progress = process
        when (process) {
            0 -> {
                binding.chartDataTransmission.tvGuideSportNumTip.visibility = View.INVISIBLE
                binding.chartDataTransmission.tvGuideDataTransmissionTip.text = ""
            }
            5 -> {
                binding.chartDataTransmission.tvGuideSportNumTip.visibility = View.INVISIBLE
                binding.chartDataTransmission.tvGuideDataTransmissionTip.text =
                    getString(R.string.data_transmission_tip2)
            }
            10 -> {
                binding.chartDataTransmission.tvGuideSportNumTip.visibility = View.INVISIBLE
                binding.chartDataTransmission.tvGuideDataTransmissionTip.text = String.format(
                    getString(R.string.data_transmission_tip),
                    getString(R.string.time)
                )
            }
            20 -> {
                binding.chartDataTransmission.tvGuideSportNumTip.visibility = View.INVISIBLE
                binding.chartDataTransmission.tvGuideDataTransmissionTip.text = String.format(
                    getString(R.string.data_transmission_tip),
                    getString(R.string.weather)
                )
            }
            30 -> {
                binding.chartDataTransmission.tvGuideSportNumTip.visibility = View.INVISIBLE
                binding.chartDataTransmission.tvGuideDataTransmissionTip.text = String.format(
                    getString(R.string.data_transmission_tip),
                    getString(R.string.user_info)
                )
            }
            // This stage leaves the count tip's visibility unchanged, so a count shown by tag 281
            // stays visible during this stage.
            40 -> {
                binding.chartDataTransmission.tvGuideDataTransmissionTip.text = String.format(
                    getString(R.string.data_transmission_tip),
                    getString(R.string.activity_data)
                )
            }
            55 -> {
                binding.chartDataTransmission.tvGuideSportNumTip.text = ""
                binding.chartDataTransmission.tvGuideSportNumTip.visibility = View.INVISIBLE
                binding.chartDataTransmission.tvGuideDataTransmissionTip.text = String.format(
                    getString(R.string.data_transmission_tip),
                    getString(R.string.daily_monitoring_info)
                )
            }
            60 -> {
                binding.chartDataTransmission.tvGuideSportNumTip.text = ""
                binding.chartDataTransmission.tvGuideSportNumTip.visibility = View.INVISIBLE
                binding.chartDataTransmission.tvGuideDataTransmissionTip.text = String.format(
                    getString(R.string.data_transmission_tip),
                    getString(R.string.sleep_info)
                )
            }
            65 -> {
                binding.chartDataTransmission.tvGuideSportNumTip.text = ""
                binding.chartDataTransmission.tvGuideSportNumTip.visibility = View.INVISIBLE
                binding.chartDataTransmission.tvGuideDataTransmissionTip.text = String.format(
                    getString(R.string.data_transmission_tip),
                    getString(R.string.ecg_data)
                )
            }
            // The count text is cleared, but its visibility is left as is.
            70 -> {
                binding.chartDataTransmission.tvGuideSportNumTip.text = ""
                binding.chartDataTransmission.tvGuideDataTransmissionTip.text = String.format(
                    getString(R.string.data_transmission_tip),
                    getString(R.string.gnss_data)
                )
            }
            80 -> {
                binding.chartDataTransmission.tvGuideSportNumTip.text = ""
                binding.chartDataTransmission.tvGuideSportNumTip.visibility = View.INVISIBLE
                binding.chartDataTransmission.tvGuideDataTransmissionTip.text = String.format(
                    getString(R.string.data_transmission_tip),
                    getString(R.string.other_data)
                )
            }
            100 -> {
                binding.chartDataTransmission.tvGuideSportNumTip.text = ""
                binding.chartDataTransmission.tvGuideSportNumTip.visibility = View.INVISIBLE
                binding.chartDataTransmission.tvGuideDataTransmissionTip.text = String.format(
                    getString(R.string.data_transmission_success)
                )
            }
            else -> {
            }
        }
    }

    @KSubscriber(tag = 281)
    private fun dataTransmissionTip2(process: Pair<Int, Int>) {
        binding.chartDataTransmission.tvGuideSportNumTip.visibility = View.VISIBLE
        binding.chartDataTransmission.tvGuideSportNumTip.text =
            String.format("%d/%d", process.second, process.first)
    }

    @KSubscriber(tag = 288)
    private fun dataTransmissionTip3(process: Double) {
        ecgPro = process
        // ECG progress fills the band from 70 to 80 on the bar. A value of 45.5 gives 70 +
        // (4.55).toInt() = 74, and the fraction is cut off, not rounded.
        binding.chartDataTransmission.progressGuideDataTransmission.progress = 70 + (ecgPro * 0.1).toInt()
        binding.chartDataTransmission.tvGuideSportNumTip.visibility = View.VISIBLE
        // Shows the raw value with two decimals and a literal percent sign, so 45.5 becomes
        // "45.50%".
        binding.chartDataTransmission.tvGuideSportNumTip.text = String.format("%1\$.2f%%", process)
    }

    private fun systemPermissionSetting() {
        binding.chartSystemPermission.tvLaunchManagerSet.setOnClickListener {
            gotoLaunchManager()
        }
        binding.chartSystemPermission.tvBatteryOptimizationSet.setOnClickListener {
            val powerManager = getSystemService(POWER_SERVICE) as PowerManager
            // If the app is already exempt, only a toast is shown and no settings screen opens.
            val hasIgnored: Boolean = powerManager.isIgnoringBatteryOptimizations(packageName)
            if (!hasIgnored) {
                try {
                    val intent = Intent()
                    intent.action = Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
                    intent.data = Uri.parse("package:$packageName")
                    startActivity(intent)
                } catch (e: Exception) {
                    Log.e(TAG, e.message.toString())
                    startActivity(Intent(Settings.ACTION_SETTINGS).also {
                        this.intent = it
                    })
                }
            } else {
                showToast(getString(R.string.opened))
            }
        }

        binding.chartSystemPermission.tvKeepAliveSet.setOnClickListener {
            val language: String = Locale.getDefault().language
            val theme: String =
                App.application.isNightModeActive(BleDeviceManager.context)
            val url: String = CommonConst.URL_KEEP_ALIVE
            val params =
                mapOf(
                    "token" to GlobalObject.userInfo?.token,
                    "theme" to theme,
                    "lang" to language
                )
            val awesomeUrl: String = URLUtils.buildUrlWithParams(url, params)
            // The keep-alive page opens in the route's web view with theme, language and token
            // attached as query parameters.
            ARouter.getInstance()
                .build("/app/activity/privacy_policy")
                .withString("PARAM_URL", awesomeUrl)
                .navigation()
        }
        binding.chartSystemPermission.tvLocationSet.setOnClickListener {
            // 去系统中开启定位权限
            PermissionUtils.openSetting()
        }
        binding.chartSystemPermission.btnSystemPermissionSettingFinish.setOnClickListener {
            // Finishing runs on the IO dispatcher, not on the main thread.
            launchIO(finishSystemPermissionSettingTask(this))
        }
    }

    private val TAG = "GuideActivity"

    /**
     * 自启动
     */
    fun gotoLaunchManager() {
        val manufacturer = Build.MANUFACTURER
        val launchIntent = Intent()
        var component: ComponentName? = null
        try {
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // Manufacturer names are matched exactly and are case-sensitive, so "xiaomi" falls
            // through to the default branch.
            if ("Xiaomi" == manufacturer) {
                component = ComponentName(
                    "com.miui.securitycenter",
                    "com.miui.permcenter.autostart.AutoStartManagementActivity"
                )
            } else if ("Letv" == manufacturer) {
                // Letv is reached by action only, so component stays null for it.
                launchIntent.setAction("com.letv.android.permissionautoboot");
            } else if ("samsung" == manufacturer) {
                // A class name starting with "." is resolved relative to the package before the
                // slash.
                component = ComponentName.unflattenFromString(
                    "com.samsung.android.sm/.app.dashboard.SmartManagerDashBoardActivity"
                )
            } else if ("HUAWEI" == manufacturer) {
                component = ComponentName.unflattenFromString(
                    "com.huawei.systemmanager/com.huawei.systemmanager.mainscreen.MainScreenActivity"
                )
            } else if ("vivo" == manufacturer) {
                component = ComponentName.unflattenFromString(
                    "com.vivo.permissionmanager/.activity.BgStartUpManagerActivity"
                )
            } else if ("Meizu" == manufacturer) {
                component = ComponentName.unflattenFromString(
                    "com.meizu.safe/.permission.SmartBGActivity"
                )
            } else {
                // An unknown maker gets this app's details page in system settings.
                launchIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                launchIntent.setData(Uri.fromParts("package", packageName, null))
            }
            // For the Letv and default branches, component is null, so the intent resolves by
            // action alone.
            launchIntent.setComponent(component)
            startActivity(launchIntent)
        } catch (e: Exception) {
            // A missing vendor screen lands here. The general settings screen opens and a toast
            // explains the jump.
            Log.e(TAG, "自启动异常:" + e.message)
            startActivity(Intent(Settings.ACTION_SETTINGS))
            showToast(getString(R.string.jump_tip))
        }
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The result is passed on after the base class has handled it, so message-setting
        // permission requests get their grant results here.
        MessageSettingUtils.onRequestPermissionsResult(this, requestCode, grantResults)
    }
}
