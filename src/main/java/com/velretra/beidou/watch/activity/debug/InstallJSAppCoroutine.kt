/*
 * Installs a JS app on the bound watch unless its package name is already listed, reporting
 * progress, completion and failure through the activity's fileListener700.
 */
package com.velretra.beidou.watch.activity.debug

import com.velretra.beidou.watch.ble.BoundDeviceManager
import com.velretra.beidou.watch.ble.blemodel.JSAppBleModel
import com.velretra.beidou.watch.ble.cons.BleConstant
import com.velretra.beidou.watch.ble.devicemodule.Watch2000
import com.luck.picture.lib.tools.ToastUtils

class InstallJSAppCoroutine(
    private val pkgName: String,
    private val jsData: ByteArray,
    private val activity: FileActionDebugActivity
) {

    suspend fun run() {
        // Flash-write mode is switched on before any transfer; finally switches it off on every
        // exit, including the early return.
        BoundDeviceManager.masterDevice?.setWriteFlash(true)
        try {
            (BoundDeviceManager.masterDevice as Watch2000).setSystemBleConn700(BleConstant.BLE_SPEED_FAST)
            val jsAppBleModel = JSAppBleModel()
            // Skip the install when the package is already on the watch
            jsAppBleModel.readJSAppList(BoundDeviceManager.masterDevice as Watch2000).list
                .forEach {
                    if (it.packageName == pkgName) {
                        ToastUtils.s(activity, "JSApp已安装！")
                        // Returns from run itself, so installJSApp and onFinish are skipped.
                        return
                    }
                }
            jsAppBleModel.installJSApp(BoundDeviceManager.masterDevice as Watch2000, pkgName, jsData, activity.fileListener700)
            activity.fileListener700.onFinish()
        } catch (e: Exception) {
            // A failed cast of masterDevice to Watch2000, including when it is null, also lands
            // here.
            activity.fileListener700.onError("JS安装失败！${e.message}")
        } finally {
            BoundDeviceManager.masterDevice?.setWriteFlash(false)
        }
    }
}
