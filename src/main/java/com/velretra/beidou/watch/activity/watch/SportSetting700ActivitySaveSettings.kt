/*
 * Sends the sport lists to the bonded watch, then shows loading, followed by a success toast that
 * closes the screen or a failure toast; UI steps run through launchMain.
 */
package com.velretra.beidou.watch.activity.watch

import android.util.Log
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.ble.devicemodule.Watch2000
import com.velretra.beidou.watch.ble.model2000.BleStatus2000
import com.velretra.beidou.watch.ble.model700.WatchSetSend

/**
 * 将运动设置发送至手表
 */
internal suspend fun SportSetting700Activity.sendSportSettings() {
    try {
        // 列表总数不足 6 项时不发送
        if (dragList.size + addList.size < 6) {
            // Returning here happens before the loading indicator, so the user sees nothing.
            return
        }

        launchMain {
            showSaveLoading()
        }

        // A device that is not a Watch2000 throws ClassCastException here, and the catch below
        // logs it and reports a failed save.
        val watch = bondDevice as Watch2000
        // Both lists go in one WatchSetSend, each list after its size, dragged items first.
        val response = watch.sendPackageData(
            BleStatus2000(), 27, WatchSetSend(
                0,
                dragList.size,
                dragList,
                addList.size,
                addList
            )
        )

        // An error response and a thrown exception both end in showSaveFailure, which keeps the
        // screen open.
        if (!response.isError) {
            launchMain {
                showSaveSuccess()
            }
        } else {
            launchMain {
                showSaveFailure()
            }
        }
    } catch (e: Exception) {
        Log.e(SportSetting700Activity.TAG, "运动设置发送至手表失败")
        launchMain {
            showSaveFailure()
        }
    }
}


/**
 * 保存中显示
 */
private fun SportSetting700Activity.showSaveLoading() {
    showLoading()
}

/**
 * 保存成功提示
 */
private fun SportSetting700Activity.showSaveSuccess() {
    showToast(getString(R.string.save_successful))
    dismissLoading()
    // The activity closes only on success, after the loading indicator is dismissed.
    finish()
}

/**
 * 保存失败提示
 */
private fun SportSetting700Activity.showSaveFailure() {
    showToast(getString(R.string.save_failed))
    dismissLoading()
}
