/*
 * For devices whose name matches one of four models, runs a Bluetooth operation that uploads the
 * nickname and language index on connect, and sends the bond-succeeded message. It then dismisses
 * loading and opens the guide page. Any exception dismisses loading and disconnects instead.
 */
package com.velretra.beidou.watch.activity.watch

import android.util.Log
import com.velretra.beidou.watch.ble.devicemodule.Watch2000

/**
 * TA2000、TA700、TA3000、TA3700用到的绑定信息，增加上传昵称到设备的流程
 */
suspend fun SearchDeviceActivity.modifyUserNameAfterBond() {
    try {
        // A null device or null name counts as no match, so the flow goes straight to dismissing
        // loading.
        if (bondDevice?.name?.let {
                it.contains("TA2000") ||
                        it.contains("TA700") ||
                        it.contains("TA3000") ||
                        it.contains("TA3700")
            } == true) {
            launchMain {
                CMBleManager.getInstance().doBlueOperation(120000, object : BlueOperation {
                    override fun connect() {
                        // Only connect() does work here, and the upload runs in a launched
                        // coroutine.
                        launch {
                            (bondDevice as? Watch2000)?.sendUserNameSateliteEachSatelite(
                                UserInfo.getInstance(BaseApplication.appInstance).appUserNice,
                                AppLanguageUtils.getSysLanguage().sysLanguageIndex
                            )
                        }
                    }

                    override fun connectResult() {
                    }

                    override fun send() {

                    }

                    override fun sendResult() {
                    }
                })
            }
            (bondDevice as Watch2000).sendBoundSucceed()
        }
        launchMain {
            dismissLoading()
        }
        goToGuidePage()
    } catch (e: Exception) {
        Log.e(TAG, "BUTTON_RIGHT:" + e)
        // The guide page is not opened on this path.
        launchMain {
            dismissLoading()
        }
        disconnectDevice()
    }
}
