package com.velretra.beidou.watch.activity.watch

import android.util.Log
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.ble.devicemodule.Watch2000
import com.velretra.beidou.watch.ble.model2000.BleStatus2000
import com.velretra.beidou.watch.ble.model700.WatchSetSend

/**
 * 保存副屏设置: the shown cards, in order, and the hidden ones go to the watch as WatchSetSend(1)
 * (cmd 0x1B), the set SecondaryScreenActivity read with WatchSetRead(1).
 */
internal suspend fun SecondaryScreenActivity.saveScreen() {
    launchMain { showLoading() }
    try {
        val watch = bondDevice as Watch2000
        val response = watch.sendPackageData(
            BleStatus2000(), 27, WatchSetSend(1, dragList.size, dragList, addList.size, addList)
        )
        launchMain {
            dismissLoading()
            if (!response.isError) {
                isSelect = false
                showToast(getString(R.string.save_successful))
                finish()
            } else {
                showToast(getString(R.string.save_failed))
            }
        }
    } catch (e: Exception) {
        Log.e(TAG, "副屏设置发送至手表失败:$e")
        launchMain {
            dismissLoading()
            showToast(getString(R.string.save_failed))
        }
    }
}
