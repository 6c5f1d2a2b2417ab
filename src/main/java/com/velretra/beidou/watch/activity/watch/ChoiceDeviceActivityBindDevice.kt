/*
 * Finishes binding the chosen watch: listed models are told binding succeeded, then loading is
 * hidden and the guide opens; any exception instead hides loading and disconnects.
 */
package com.velretra.beidou.watch.activity.watch

import android.util.Log
import com.velretra.beidou.watch.ble.devicemodule.Watch2000

/**
 * 绑定设备
 */
internal suspend fun ChoiceDeviceActivity.bindDeviceAndGoToGuide() {
    try {
        val deviceProductName = bondDevice.name
        // A name containing none of these skips the success message and the loading indicator.
        if (deviceProductName.contains("TA2000") || deviceProductName.contains("TA700")|| deviceProductName.contains("TA3000") || deviceProductName.contains("TA3700")) {
            launchMain {
                showLoading()
            }
            (bondDevice as Watch2000).sendBoundSucceed()
        }
        launchMain {
            dismissLoading()
        }
        goToGuidePage()

    } catch (e: Exception) {
        Log.e("ChoiceDeviceActivity", "BUTTON_RIGHT:$e")
        launchMain {
            dismissLoading()

        }
        disconnectDevice()
    }
}
