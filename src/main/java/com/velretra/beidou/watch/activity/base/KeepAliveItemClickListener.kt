package com.velretra.beidou.watch.activity.base

import com.alibaba.android.arouter.launcher.ARouter
import com.velretra.beidou.watch.App
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.dialog.OnKeepAliveItemClickListener
import com.velretra.common.utils.SharedPreferenceUtils

/**
 * 主页保活弹框的按钮监听，与设备页的保活弹框相同：设置跳转系统权限页，两个按钮都不再弹出
 */
class KeepAliveItemClickListener : OnKeepAliveItemClickListener {
    override fun onKeepAliveItemClick(keepAliveItemId: Int) {
        if (keepAliveItemId == R.id.btn_keep_alive_set) {
            SharedPreferenceUtils.putBoolean(App.application, "KEY_KEEP_ALIVE_SETTING2", false)
            ARouter.getInstance().build("/app/activity/system_permission").navigation()
        } else if (keepAliveItemId == R.id.btn_ignore_keep_alive) {
            SharedPreferenceUtils.putBoolean(App.application, "KEY_KEEP_ALIVE_SETTING2", false)
        }
    }
}
