/*
 * Screen for choosing which installed apps' notifications are forwarded, plus an "other apps"
 * switch. initView sets up the list and that switch, then checks the app-list permission. With the
 * permission, installed apps load on an IO coroutine and are handed to the adapter on the main
 * thread. Without it, a rationale dialog requests the permission, and onRequestPermissionsResult
 * either loads the list or points the user to system settings. The "other apps" flag lives both in
 * shared preferences under "KEY_NOTIFY_ELSE" and in NotifyListenerService's in-memory field, and
 * every change here writes both.
 */
package com.velretra.beidou.watch.activity.watch

import androidx.recyclerview.widget.LinearLayoutManager
import com.velretra.base.BaseHeaderActivity
import android.app.Dialog
import com.velretra.base.view.dialog.KDialogHelper
import com.velretra.base.view.dialog.OnDialogButtonClickListener
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.adapter.app.OtherMsgAdapter
import com.velretra.beidou.watch.databinding.ActivityOtherMsgSettingBinding
import com.velretra.beidou.watch.helper.LogUtils
import com.velretra.beidou.watch.model.AppInfo
import com.velretra.beidou.watch.model.AppListPermissionManager
import com.velretra.beidou.watch.service.NotifyListenerService
import com.velretra.common.utils.SharedPreferenceUtils
import com.luck.picture.lib.tools.ToastUtils
import unnamed.AppInfoManager

class OtherMsgSettingActivity : BaseHeaderActivity<ActivityOtherMsgSettingBinding>() {

    val TAG : String = this::class.java.simpleName

    override fun initView() {
        super.initView()
        setTitle(resources.getString(R.string.message_notification))
        appInfoManager = AppInfoManager(this)
        permissionManager = AppListPermissionManager(this)

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter

        adapter.setOnSwitch { _, _, index ->
            changeSwitch(index)
        }

        // The initial state comes from the service's in-memory field, not from the stored
        // preference.
        binding.switchOfElse.isChecked = NotifyListenerService.elseNotifyEnable
        binding.switchOfElse.setOnCheckedChangeListener { _, isChecked ->
            SharedPreferenceUtils.putBoolean(this, "KEY_NOTIFY_ELSE", isChecked)
            NotifyListenerService.elseNotifyEnable = isChecked
            // Every row is rebound when the flag changes, not only one.
            adapter.notifyDataSetChanged()
        }

        checkPermissionAndLoadApps()
    }

    private lateinit var permissionManager: AppListPermissionManager

    /**
     * Flips the app's flag and saves that app. If the "other apps" switch is on, it is turned off
     * in both stores and all rows redraw; otherwise only the touched row redraws.
     */
    fun changeSwitch(index: Int) {
        appList[index].isEnableNotif = !appList[index].isEnableNotif
        appInfoManager.saveAppInfo(appList[index])
        // Toggling a single app turns the "other apps" switch off
        if (NotifyListenerService.elseNotifyEnable) {
            SharedPreferenceUtils.putBoolean(this, "KEY_NOTIFY_ELSE", false)
            NotifyListenerService.elseNotifyEnable = false
            // Setting isChecked here also fires the listener from initView, which repeats the same
            // writes.
            binding.switchOfElse.isChecked = false
            adapter.notifyDataSetChanged()
        } else {
            adapter.notifyItemChanged(index)
        }
    }

    override fun onResume() {
        super.onResume()
        // The emptiness check stops a loaded list from reloading on every resume, and picks up a
        // permission granted from system settings. On a first start with permission, this can run
        // alongside loadAppList, because appList stays empty until a load finishes.
        if (permissionManager.hasAppListPermission() && appList.isEmpty()) {
            launchIO {
                // Only the first element of the returned pair is used.
                appList = appInfoManager.getInstalledApps().first
                withMain { adapter.setList(appList) }
            }
        }
    }

    override fun initData() {

    }

    val adapter = OtherMsgAdapter()
    /**
     * Replaced wholesale on each load; changeSwitch indexes into this list, so it must match the
     * order given to the adapter.
     */
    var appList:List<AppInfo> = ArrayList()

    private lateinit var appInfoManager: AppInfoManager

    private fun checkPermissionAndLoadApps() {
        if (permissionManager.hasAppListPermission()) {
            loadAppList()
        } else {
            showPermissionRationaleDialog()
        }
    }

    private fun showPermissionRationaleDialog() {
        LogUtils.d(TAG, "显示权限解释对话框")
        KDialogHelper.showConfirmDialog(
            this,
            "需要应用列表权限",
            "为了显示已安装的应用程序列表，我们需要获取查看应用信息的权限。请允许此权限以继续使用功能。",
            listener = object : OnDialogButtonClickListener {
                override fun onClick(dialog: Dialog, button: Int, data: String) {
                    // Only button 1 requests the permission; other buttons do nothing here.
                    if (button == 1) {
                        permissionManager.requestAppListPermission()
                    }
                }
            }
        )
    }

    private fun loadAppList() {
        launchIO {
            appList = appInfoManager.getInstalledApps().first
            withMain {
                // An empty result is treated as a denial, yet the empty list is still passed to
                // the adapter.
                if (appList.isEmpty()) {
                    LogUtils.d(TAG, "权限被拒绝")
                    showGoToSettingsDialog()
                }
                adapter.setList(appList)
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The first lambda runs on grant, the second on denial.
        permissionManager.handlePermissionResult(requestCode, permissions, grantResults,
            {
                LogUtils.d(TAG, "权限已授予，加载应用列表")
                loadAppList()
            },
            {
                LogUtils.d(TAG, "权限被拒绝，无法显示应用列表")
                ToastUtils.s(this, "权限被拒绝，无法显示应用列表")
                showGoToSettingsDialog()
            }
        )
    }

    /**
     * Reached after a denial or an empty load. Button 1 opens app settings, and onResume loads the
     * list once the user comes back with the permission.
     */
    fun showGoToSettingsDialog() {
        KDialogHelper.showConfirmDialog(
            this,
            "权限被拒绝",
            "应用列表权限已被拒绝，且不再提示。请前往应用设置页面手动授予权限。",
            buttonTextRight = "去设置",
            listener = object : OnDialogButtonClickListener {
                override fun onClick(dialog: Dialog, button: Int, data: String) {
                    if (button == 1) {
                        permissionManager.openAppSettings()
                    }
                }
            }
        )
    }
}
