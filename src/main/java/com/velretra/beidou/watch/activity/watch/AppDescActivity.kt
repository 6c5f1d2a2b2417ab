/*
 * Shows the detail page of one watch app, fetched by jsId, and lets the user install or uninstall
 * it on a bound watch. initData asks AppViewModel for the descriptor and fills the page when
 * loadLiveData turns true. Meanwhile initView reads the watch's shown and hidden menu lists in the
 * background. The install button needs those lists. It checks the device and the list sizes, then
 * runs appDescInitViewTimer on an IO coroutine kept in installJob; onDestroy cancels that job.
 * While isUpdating is set, back navigation is blocked. The notification helpers check listener
 * access and per-package notification state, and send the user to the system settings screens.
 */
package com.velretra.beidou.watch.activity.watch

import android.app.AppOpsManager
import android.app.Dialog
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.velretra.base.BaseHeaderActivity
import com.velretra.base.KApplication
import com.velretra.base.view.dialog.KDialogHelper
import com.velretra.base.view.dialog.OnDialogButtonClickListener
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.adapter.app.AppIcon
import com.velretra.beidou.watch.adapter.app.AppIconAdapter
import com.velretra.beidou.watch.adapter.drag.DragInfo
import com.velretra.beidou.watch.ble.BaseDeviceInfo
import com.velretra.beidou.watch.ble.BleDeviceManager
import com.velretra.beidou.watch.ble.BoundDeviceManager
import com.velretra.beidou.watch.ble.devicemodule.Watch2000
import com.velretra.beidou.watch.ble.model700.WatchSetRead
import com.velretra.beidou.watch.databinding.ActivityAppDescBinding
import com.velretra.beidou.watch.helper.GlideEngine
import com.velretra.beidou.watch.message.EventMessage
import com.velretra.beidou.watch.viewmodel.AppViewModel
import com.velretra.common.message.KMessageCenter
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AppDescActivity: BaseHeaderActivity<ActivityAppDescBinding>() {

    /**
     * Built by a factory that calls the no-argument constructor; its loadLiveData and appDescData
     * drive everything initData shows.
     */
    private val appViewModel: AppViewModel by viewModels {
        viewModelFactory {
            initializer { AppViewModel() }
        }
    }
    /**
     * Sent as a string to queryJsDesc, and passed on as PARAM_APP_ID when the settings screen is
     * opened.
     */
    @JvmField
    var jsId = 0

    /**
     * Collects, in order, the URL of every entry parsed from jsLogo; this is the list handed to
     * the horizontal icon adapter.
     */
    var logoList: MutableList<String> = mutableListOf()

    /**
     * Taken from info.appId, or 0 when that is null. Value 24 enables the header settings button;
     * 28 and 31 select which package names the notification checks use.
     */
    var appIndex = 0
    /**
     * Set to true when an install starts; while true, both back paths show a note dialog instead
     * of leaving the screen.
     */
    internal var isUpdating = false
    /**
     * Kept so onDestroy can cancel the install coroutine, which runs in a scope not tied to this
     * activity.
     */
    internal var installJob: Job? = null
    /**
     * Position in BoundDeviceManager's list; a value outside the list leaves bondDevice
     * unassigned.
     */
    @JvmField
    var index = 0
    /**
     * Read in initData to choose between the install button and the uninstall section.
     */
    @JvmField
    var isInstalled = false
    /**
     * Assigned only when index is inside the bound-device list, which is why the install handler
     * tests isInitialized first.
     */
    internal lateinit var bondDevice: BaseDeviceInfo

    /**
     * Replaced by showList and hideList from the watch's reply; the install check needs the two
     * lists together to hold at least 12 entries.
     */
    var dragList: MutableList<DragInfo> = mutableListOf()
    var addList: MutableList<DragInfo> = mutableListOf()

    companion object {
        val TAG: String = AppDescActivity::class.java.simpleName
    }

    override fun initView() {
        super.initView()

        setTitle("")

        // The header's right view only does something for appIndex 24: it opens the settings route
        // with the device index, the app id and type 1, then closes this screen.
        setRightClickListener {
            if (appIndex == 24){
                ARouter.getInstance()
                    .build("/app/activity/water_setting")
                    .withInt("PARAM_DEVICE_INDEX", index)
                    .withInt("PARAM_APP_ID", jsId)
                    .withInt("PARAM_APP_TYPE", 1)
                    .navigation()
                finish()
            }

        }

        if (index >= 0 && index < BoundDeviceManager.getBoundDeviceList().size) {
            bondDevice = BoundDeviceManager.getBoundDeviceList()[index]
        }

        // Reads the menu from the watch on an IO coroutine by sending WatchSetRead(2) with 26. An
        // error reply leaves both lists unchanged. Any exception, including the cast when the
        // device is not a Watch2000, is only logged.
        launchIO {
            try {
                Log.e(TAG, "菜单管理准备数据")
                val watch = (bondDevice as Watch2000).sendPackageData(
                    WatchSetRead(2),
                    26,
                    WatchSetRead(2)
                )
                if (!watch.isError) {
                    dragList = watch.showList
                    addList = watch.hideList
                }
            }catch (e: Exception){
                Log.e(TAG, "菜单管理读取失败:$e")
            }
        }



        // The settings event is posted before any check, so it goes out even when the install does
        // not start.
        binding.btnAppInstall.setOnClickListener {
            KMessageCenter
                .buildMessage()
                .setTag(EventMessage.EVENT_APP_SEND_SETTING)
                .setData(true)
                .post()
            // Needs a bound device that checkBleValid accepts. The third argument true is passed
            // on as given.
            if (::bondDevice.isInitialized && BleDeviceManager.checkBleValid(bondDevice, this, true)){
                // Example: 7 shown plus 4 hidden gives 11, so a toast with "12" appears and
                // nothing else changes.
                if (dragList.size + addList.size < 12) {
                    showToast(String.format(getString(R.string.select_least), "12"))
                    return@setOnClickListener
                }

                // The progress view is shown before the job starts, and isUpdating now blocks back
                // navigation.
                isUpdating = true
                binding.btnAppInstall.visibility = View.INVISIBLE
                binding.constraintAppProgress.visibility = View.VISIBLE

                installJob = CoroutineScope(Dispatchers.IO).launch {
                    appDescInitViewTimer()
                }
            }
        }

        binding.constraintAppUninstallIcon.setOnClickListener {
            KMessageCenter
                .buildMessage()
                .setTag(EventMessage.EVENT_APP_SEND_SETTING)
                .setData(true)
                .post()
            // The listener gets this activity, so the confirm button can act on this screen.
            KDialogHelper.showConfirmDialog(this, null, getString(R.string.confirm_uninstall_tip), getString(
                R.string.cancel), getString(R.string.confirm), AppDescUninstallDialogListener(this))
        }
    }

    override fun initData() {
        // Acts only when the value is true. If appDescData or info is null, only the loading view
        // is dismissed. A response without success shows the failure toast.
        appViewModel.loadLiveData.observe(this){
            if (it) {
                dismissLoading()
                appViewModel.appDescData?.let {
                    if (it.isSuccess) {
                        it.info?.let {
                            appIndex = it.appId?.toInt()?: 0

                            //显示图标logo
                            val listIconType = object : TypeToken<List<AppIcon>>() {}.type
                            // appIcon is a JSON array string. The !! throws if Gson returns null,
                            // as it does for null or empty input. Only the first icon's URL is
                            // loaded.
                            val iconBean = Gson().fromJson<List<AppIcon>>(it.appIcon, listIconType)!!
                            if (iconBean.isNotEmpty()) {
                                GlideEngine.createGlideEngine().loadImage(this, iconBean[0].url, binding.ivAppDescIcon)
                            }

                            val lang = Locale.getDefault().language

                            //content logo
                            val listLogoType = object : TypeToken<List<AppIcon>>() {}.type
                            // Same parsing as the icon above, applied to jsLogo; every parsed URL
                            // is appended to logoList.
                            val logoBean = Gson().fromJson<List<AppIcon>>(it.jsLogo, listLogoType)!!
                            if (logoBean.isNotEmpty()) {
                                for (i in logoBean.indices) {
                                    logoList.add(logoBean[i].url)
                                }
                            }

                            // A horizontal LinearLayoutManager is set up each time this branch
                            // runs, and logoList is passed to the adapter.
                            val adapter = AppIconAdapter()
                            binding.recyclerAppDescIcon.let {
                                val manager = LinearLayoutManager(this)
                                manager.orientation = LinearLayoutManager.HORIZONTAL
                                it.layoutManager = manager
                                it.adapter = adapter
                            }
                            adapter.setList(logoList)
                            adapter.notifyDataSetChanged()

                            binding.tvAppSize.text = it.formatSize.toString()
                            binding.tvAppVersionValue.text = it.jsVersion
                            binding.tvAppSupportDevice.text = it.supportDeviceMap.toString()
                            // The name and description come from the zh fields for Chinese and
                            // the en fields otherwise.
                            if (lang == "zh") {
                                binding.tvAppDescName.text = it.jsName
                                binding.tvAppDescDesc.text = it.jsDescription
                            } else {
                                binding.tvAppDescName.text = it.jsNameEn
                                binding.tvAppDescDesc.text = it.jsDescriptionEn
                            }

                            // An installed app shows the uninstall section. The settings drawable
                            // in the header appears only when the app is installed and appIndex is
                            // 24.
                            if (isInstalled) {
                                binding.btnAppInstall.visibility = View.INVISIBLE
                                binding.constaintAppUninstall.visibility = View.VISIBLE
                                binding.constraintAppProgress.visibility = View.GONE

                                if (appIndex == 24) {
                                    setRightViewVisibility(View.VISIBLE)
                                    setRightDrawableVisibility(View.VISIBLE)
                                    setRightText("")
                                    setRightDrawableRes(R.drawable.ic_setting2)
                                } else {
                                    setRightViewVisibility(View.GONE)
                                    setRightDrawableVisibility(View.GONE)
                                }
                            } else {
                                binding.btnAppInstall.visibility = View.VISIBLE
                                binding.constaintAppUninstall.visibility = View.GONE
                                binding.constraintAppProgress.visibility = View.GONE

                                setRightViewVisibility(View.GONE)
                                setRightDrawableVisibility(View.GONE)
                            }

                            // Whether this watch's model and version can run the app (JudgeVersion).
                            launchIO {
                                judgeVersion(it)
                            }
                        }
                    } else {
                        showToast(getString(R.string.acquisition_failure))
                    }
                }
            }
        }

        // The loading view stays up until the observer above receives true.
        showLoading()
        appViewModel.queryJsDesc(jsId.toString())
    }

    /**
     * 通过包名判断是否已经安装
     * @param context
     * @param packageName
     * @return
     */
    private fun checkMapAppsIsExist(context: Context, packageName: String): Boolean {
        // getPackageInfo throws when the package is absent, so any exception here means false.
        var packageInfo: PackageInfo?
        try {
            packageInfo = context.packageManager.getPackageInfo(packageName, 0)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            packageInfo = null
        }
        return if (packageInfo == null) false else true
    }

    /**
     * 显示提示用户打开通知的对话框
     */
    internal fun showTipDialog() {
        // Only button 1 acts. For appIndex 28 it checks two package names in order and uses the
        // first one installed. If that package's notifications are not allowed, it opens that
        // package's notification settings. If neither package is installed, a toast is shown. For
        // appIndex 31 only one package is checked. Any other index does nothing.
        KDialogHelper.showConfirmDialog(this,
            getString(R.string.enable_notification),
            getString(R.string.notification_tip),
            listener = object: OnDialogButtonClickListener{
                override fun onClick(dialog: Dialog, button: Int, data: String) {
                    if (button == 1) {
                        if (appIndex == 28) {
                            if (checkMapAppsIsExist(this@AppDescActivity,
                                    "com.umetrip.android.msky.app")) {
                                if (!isNotificationEnabled(this@AppDescActivity,
                                        "com.umetrip.android.msky.app")) {
                                    gotoNotificationSetting("com.umetrip.android.msky.app")
                                }
                            } else if (checkMapAppsIsExist(this@AppDescActivity,
                                    "com.umetrip.android.msky.huawei")) {
                                if (!isNotificationEnabled(this@AppDescActivity,
                                        "com.umetrip.android.msky.huawei")) {
                                    gotoNotificationSetting("com.umetrip.android.msky.huawei")
                                }
                            } else {
                                showToast(String.format(getString(R.string.app_not_installed), getString(R.string.umetrip)))
                            }
                        }
                        if (appIndex == 31) {
                            if (checkMapAppsIsExist(this@AppDescActivity, "me.ele")) {
                                if (!isNotificationEnabled(this@AppDescActivity, "me.ele")) {
                                    gotoNotificationSetting("me.ele")
                                }
                            } else {
                                showToast(String.format(getString(R.string.app_not_installed), getString(R.string.eleme)))
                            }
                        }
                    }
                }
            })
    }

    /**
     * 打开该App的通知权限设置界面
     *
     * @param packageName
     */
    fun gotoNotificationSetting(packageName: String) {
        try {
            val intent = Intent()
            // NEW_TASK is added so the settings screen opens in its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            intent.putExtra("android.provider.extra.APP_PACKAGE", packageName)
            // The intent is started only when some activity can handle it, and any exception is
            // printed instead of thrown.
            if (intent.resolveActivity(this.packageManager) != null) {
                startActivity(intent)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 请求通知权限
     */
    internal fun requestNotificationListenerPermission() {
        // If this app already has listener access, the per-app check runs. It shows the tip dialog
        // when notifications are not allowed, and the success toast when they are. If there is no
        // access, the listener settings are opened instead.
        if (hasNotificationPermission()) {
            if (appIndex == 28) {
                if (checkMapAppsIsExist(this,
                        "com.umetrip.android.msky.app")) {
                    if (!isNotificationEnabled(this, "com.umetrip.android.msky.app")) {
                        showTipDialog()
                    } else {
                        showToast(getString(R.string.save_successful))
                    }
                } else if (checkMapAppsIsExist(this,
                        "com.umetrip.android.msky.huawei")) {
                    if (!isNotificationEnabled(this, "com.umetrip.android.msky.huawei")) {
                        showTipDialog()
                    } else {
                        showToast(getString(R.string.save_successful))
                    }
                } else {
                    showToast(String.format(getString(R.string.app_not_installed), getString(R.string.umetrip)))
                }
            }
            if (appIndex == 31) {
                if (checkMapAppsIsExist(this, "me.ele")) {
                    if (!isNotificationEnabled(this, "me.ele")) {
                        showTipDialog()
                    } else {
                        showToast(getString(R.string.save_successful))
                    }
                } else {
                    showToast(String.format(getString(R.string.app_not_installed), getString(R.string.eleme)))
                }
            }
        } else {
            val intent = Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS")
            startActivity(intent)
            // Polls every 500 ms until access is granted. It then starts a new copy of this screen
            // with the same extras, and finishes this one on the main thread.
            launchIO {
                while (!hasNotificationPermission()) {
                    delay(1000 / 2)
                }

                startActivity(Intent(this@AppDescActivity, AppDescActivity::class.java).putExtras(this@AppDescActivity.intent))
                launchMain {
                    finish()
                }
            }
        }
    }

    /**
     * 判断是否已经对该App设置了通知权限
     * @param context
     * @param packageName
     * @return true 表示已经设置了
     */
    fun isNotificationEnabled(context: Context, packageName: String?): Boolean {
        val mAppOps: AppOpsManager = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        try {
            // Needs the target package's uid, because the op check is keyed on uid plus package
            // name.
            val ai = context.packageManager.getPackageUid(packageName!!, 0)
            val clazz = Class.forName(AppOpsManager::class.java.name)
            // checkOpNoThrow and OP_POST_NOTIFICATION are found by reflection. The field is
            // static, so the object passed to get is ignored.
            val checkOp = clazz.getMethod("checkOpNoThrow", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java)
            val field = clazz.getDeclaredField("OP_POST_NOTIFICATION")
            val value = field[Int::class.java] as Int
            // True only for MODE_ALLOWED; an absent package gives false through the catch below.
            return ((checkOp.invoke(mAppOps, value, ai, packageName) as Int)
                    == AppOpsManager.MODE_ALLOWED)
        } catch (e: PackageManager.NameNotFoundException) {
            return false
        }
    }

    private fun isNotificationEnabled(context: Context): Boolean {
        return try {
            NotificationManagerCompat.from(context).areNotificationsEnabled()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * 判断是否已经赋予通知使用权限
     * @return true 表示已对设置了通知使用权限
     */
    fun hasNotificationPermission(): Boolean {
        var hasPermission = false
        val pkgName = packageName
        // The setting holds flattened component names separated by colons, for example
        // "a.b/.S:c.d/c.d.L", which gives two entries.
        val flat = Settings.Secure.getString(KApplication.kApplication.contentResolver, "enabled_notification_listeners")
        if (!TextUtils.isEmpty(flat)) {
            val names = flat!!.split(":").toTypedArray()
            for (i in names.indices) {
                // Entries that cannot be parsed count as no match. The loop stops at the first
                // component whose package equals this app's package.
                val cn = ComponentName.unflattenFromString(names[i])
                hasPermission = if (cn != null) {
                    TextUtils.equals(cn.packageName, pkgName)
                } else {
                    false
                }
                if (hasPermission) {
                    break
                }
            }
        }
        return hasPermission
    }

    /**
     * Header back follows the same rule as the system back below, so an install in progress cannot
     * be left by either path.
     */
    override fun onLeftBackPress() {
        if (isUpdating) {
            KDialogHelper.showNoteDialog(this, message = getString(R.string.watch_skin_downloading_deny_tips))
        } else {
            super.onBackPressed()
        }
    }

    override fun onBackPressed() {
        if (isUpdating) {
            KDialogHelper.showNoteDialog(this, message = getString(R.string.watch_skin_downloading_deny_tips))
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        // Cancelling here stops the install coroutine once the screen is gone; the reference is
        // cleared afterwards.
        installJob?.cancel()
        installJob = null
        super.onDestroy()
    }
}
