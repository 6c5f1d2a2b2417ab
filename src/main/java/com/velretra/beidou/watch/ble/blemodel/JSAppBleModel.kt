/*
 * Manages JS apps on a Watch2000 over BLE by reading the installed list and the current install or
 * uninstall status, and by sending install and uninstall requests. Install and uninstall both send
 * command 72 with a BleActionJSReq whose action field picks the operation. Each then polls
 * readJSAppStatus once a second until the watch reports a final status for the same package name.
 * A failure or a timeout is thrown as an Exception, so callers must catch it.
 */
package com.velretra.beidou.watch.ble.blemodel

import com.velretra.beidou.watch.ble.IProgressListener
import com.velretra.beidou.watch.ble.devicemodule.Watch2000
import com.velretra.beidou.watch.ble.model2000.BleStatus2000
import com.velretra.beidou.watch.helper.LogUtils
import com.velretra.beidou.watch.helper.toMD5
import kotlinx.coroutines.delay
import java.security.NoSuchAlgorithmException

class JSAppBleModel {
    val TAG = "JSAppBleModel"

    /**
     * 读取JSAPP列表
     * @param device 手表
     * @return JSAPP列表
     */
    suspend fun readJSAppList(device: Watch2000): BleJSAppListReq {
        LogUtils.d(TAG, "读取JSAPP列表")
        // Sends command 71 with an empty payload, then copies the parsed list into
        // device.jsAppList before returning the response, so the device keeps the latest list.
        return device.sendPackageData(BleJSAppListReq(), 71, byteArrayOf()).also { res ->
            device.jsAppList = res.list
        }
    }

    /**
     * 读取JSAPP安装/卸载状态
     * @param device 手表
     * @return JSAPP安装/卸载状态
     */
    suspend fun readJSAppStatus(device: Watch2000): BleJSAppStatusResp {
        LogUtils.d(TAG, "读取JSAPP安装/卸载状态")
        // Sends command 73 with an empty payload; the install and uninstall loops call this once
        // per poll to get one package name and its status code.
        return device.sendPackageData(BleJSAppStatusResp(), 73, byteArrayOf())
    }

    /**
     * 安装JSAPP
     * @param device 手表
     * @param pkgName 包名
     * @param jsData JS文件
     * @param onProgressListener 安装进度监听
     */
    @Throws(NoSuchAlgorithmException::class)
    suspend fun installJSApp(
        device: Watch2000, pkgName: String, jsData: ByteArray,
        onProgressListener: IProgressListener
    ) {
        LogUtils.d(TAG, "安装JSAPP")
        val req = BleActionJSReq().also {
            it.action = 0
            it.packageName = pkgName
            // The MD5 is computed over exactly the bytes assigned to jsData on the next line.
            it.md5 = jsData.toMD5()
            it.jsData = jsData
        }
        // Transfer progress goes to onWriteProgressListener, but the returned BleStatus2000 is not
        // inspected, so the install outcome is known only from the polling below.
        device.sendPackageData(
            BleStatus2000(), 72, req,
            onWriteProgressListener = onProgressListener
        )
        // 每秒查询一次安装状态，最多10次
        var i = 0
        // The post-increment compares before adding, so the body runs for i = 0 to 9: ten polls,
        // about ten seconds in all. A status for another package, or any code not handled below,
        // is ignored and polling goes on.
        while (i++ < 10) {
            delay(1000)
            readJSAppStatus(device).let {
                LogUtils.d(TAG, "pkgName:${it.packageName}, 安装状态:${it.status}")
                if (it.packageName == pkgName) {
                    when (it.status) {
                        107 -> {
                            LogUtils.e(TAG, "应用安装数量超上限")
                            throw Exception("应用安装数量超上限")
                        }
                        101 -> onProgressListener.onTip("正在安装JS应用")
                        102 -> {
                            LogUtils.e(TAG, "JS应用安装完成")
                            onProgressListener.onTip("JS应用安装完成")
                            return
                        }
                        103 -> {
                            LogUtils.e(TAG, "JS应用安装失败")
                            throw Exception("JS应用安装失败")
                        }
                    }
                }
            }
        }
        LogUtils.e(TAG, "安装失败，安装超时")
        throw Exception("安装失败，安装超时")
    }

    /**
     * 卸载JSAPP
     * @param device 手表
     * @param pkgName 包名
     */
    suspend fun uninstallJSApp(device: Watch2000, pkgName: String) {
        LogUtils.d(TAG, "卸载JSAPP安装")
        val req = BleActionJSReq().also {
            it.action = 1
            it.packageName = pkgName
        }
        // Action 1 carries only the package name; no md5 or jsData is set.
        device.sendPackageData(BleStatus2000(), 72, req)
        // 每秒查询一次卸载状态，最多10次
        var i = 0
        while (i++ < 10) {
            delay(1000)
            readJSAppStatus(device).let {
                LogUtils.d(TAG, "pkgName:${it.packageName}, 安装状态:${it.status}")
                if (it.packageName == pkgName) {
                    when (it.status) {
                        104 -> LogUtils.d(TAG, "正在卸载JS应用")
                        105 -> {
                            LogUtils.d(TAG, "正在卸载JS应用")
                            return
                        }
                        106 -> {
                            LogUtils.e(TAG, "JS应用卸载失败")
                            throw Exception("JS应用卸载失败")
                        }
                    }
                }
            }
        }
        LogUtils.e(TAG, "卸载失败，超时")
        throw Exception("卸载失败，超时")
    }
}
