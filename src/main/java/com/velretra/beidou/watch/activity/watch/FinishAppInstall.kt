/*
 * Finishes an app install. It swaps the progress view for the uninstall view, cancels any running
 * install job, adds the app to the drag list, and sends the drag and add lists to the watch as
 * command 27 on an IO coroutine. If the reply succeeds, it picks the next step on the main thread
 * by app index. Indexes 28 and 31 ask for notification-listener permission, 24 opens water
 * settings, and all others open the app list; those last two cases close this screen. An error
 * reply or an exception shows a failure toast.
 */
package com.velretra.beidou.watch.activity.watch

import android.util.Log
import android.view.View

import com.alibaba.android.arouter.launcher.ARouter
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.adapter.drag.DragInfo
import com.velretra.beidou.watch.ble.devicemodule.Watch2000
import com.velretra.beidou.watch.ble.model2000.BleStatus2000
import com.velretra.beidou.watch.ble.model700.WatchSetSend
import com.velretra.beidou.watch.helper.LogUtils

suspend fun AppDescActivity.finishAppInstall() {
    binding.constraintAppProgress.visibility = View.GONE
    binding.constaintAppUninstall.visibility = View.VISIBLE
    // Cancelling and clearing the job before sending stops the install job from updating progress
    // after the views have switched.
    installJob?.cancel()
    installJob = null
    isUpdating = false
    // 将内置应用添加到管理列表并且启动
    dragList.add(DragInfo(appIndex))
    launchIO {
        try {
            LogUtils.e(AppDescActivity.TAG, "菜单管理发送数据 dragList = ${dragList.size}")
            val watch2000 = bondDevice as Watch2000
            // Each list's size is read when the message is built, so dragList's count includes the
            // app just added.
            val sendData = WatchSetSend(2, dragList.size, dragList, addList.size, addList)
            // A bondDevice that is not a Watch2000 fails here and is logged, with a failure toast.
            val receiveData = watch2000.sendPackageData(BleStatus2000(), 27, sendData)
            if (!receiveData.isError) {
                launchMain {
                    if (appIndex == 28 || appIndex == 31) {
                        requestNotificationListenerPermission() //开启消息推送获取权限
                    } else if (appIndex == 24) {
                        showToast(getString(R.string.save_successful))
                        ARouter.getInstance().build("/app/activity/water_setting").withInt("PARAM_DEVICE_INDEX", index)
                                .navigation()
                        finish()
                    } else {
                        showToast(getString(R.string.save_successful))
                        ARouter.getInstance().build("/app/activity/app_list").withInt("PARAM_DEVICE_INDEX", index)
                                .navigation()
                        finish()
                    }
                }
            } else {
                launchMain {
                    showToast(getString(R.string.save_failed))
                }
            }
        } catch (e: Exception) {
            Log.e(AppDescActivity.TAG, "菜单管理发送至手表失败")
            launchMain {
                showToast(getString(R.string.save_failed))
            }
        }
    }
}
