/*
 * Handles JSON requests to download, install, uninstall and list JS apps on a Watch2000. Each
 * public method reads its fields from the JsonObject and may reject bad input at once. It then
 * does its work in a new IO coroutine and posts the result to its listener on the main dispatcher.
 * All methods share `device` and `jsAppBleModel`. GetAppInfo reads the cached `device.jsAppList`
 * and only asks the watch for the list when that cache is null. Result codes are 0 for success, 1
 * for failure, and 2 when the downloaded file is empty.
 */
package com.velretra.beidou.watch.lanneTec.watchconnectkitapp.service

import android.util.Log
import com.google.gson.JsonObject
import com.velretra.base.KApplication
import com.velretra.beidou.watch.ble.IProgressListener
import com.velretra.beidou.watch.ble.blemodel.JSAppBleModel
import com.velretra.beidou.watch.ble.devicemodule.Watch2000
import com.velretra.beidou.watch.data.repository.IDownloadListener
import com.velretra.beidou.watch.data.repository.UpgradeRepository
import com.velretra.beidou.watch.helper.FileManager
import com.velretra.beidou.watch.lanneTec.bridge.bean.AppInfo
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AppStoreManagerService(device: Watch2000) {
    /**
     * Starts as a new Watch2000 and is replaced in init by the constructor argument, so every BLE
     * call targets the device that was passed in.
     */
    var device: Watch2000 = Watch2000()
    var jsAppBleModel = JSAppBleModel()
    private val TAG = "AppStoreManagerService"

    init {
        this.device = device
    }

    /**
     * Progress reported through this listener runs from 0 to 100 across both phases: 0–10 covers
     * the download and 10–100 covers the transfer to the watch.
     */
    interface DownloadListener {
        fun onComplete(code: Int, msg: String)
        fun onProgress(progress: Long)
    }

    fun downloadApp(optParam: JsonObject, listener: DownloadListener?) {
        Log.i(TAG, "DownloadAppService::下载应用服务启动:param:$optParam")
        // Gson's get returns null for an absent key, so a missing field throws here in the
        // caller's thread, before any listener callback. fileSize is only logged.
        val url = optParam.get("url").asString
        val packageName = optParam.get("packageName").asString
        val fileName = optParam.get("fileName").asString
        val fileSize = optParam.get("fileSize").asBigInteger

        if (url.isEmpty() || packageName.isEmpty() || fileName.isEmpty()) {
            Log.e(TAG, "DownloadAppService::DownloadApp, url/packageName is not set!!!")
            listener?.onComplete(1, "url/packageName is not set!!!")
            return
        }

        // Rejects names that resolve outside filesDir, because the same name is later used to
        // build the path that is read back.
        if (!isInFilesDir(fileName)) {
            Log.e(TAG, "DownloadAppService::DownloadApp, fileName is invalid!!!")
            listener?.onComplete(1, "fileName is invalid!!!")
            return
        }

        Log.i(TAG, "DownloadAppService::DownloadApp, fileSize:$fileSize")
        Log.i(TAG, "DownloadAppService::DownloadApp, url:$url")

        // Each call creates its own scope, and this class never cancels it.
        val scope = CoroutineScope(Dispatchers.IO + Job())
        scope.launch {
            try {
                val ret = UpgradeRepository.getInstance().downloadFile(url, fileName, object :
                    IDownloadListener {
                    override fun onProgress(progress: Int) {
                        launch(Dispatchers.Main) {
                            // Integer math maps download progress 0–100 onto 0–10, so 55 becomes
                            // 550/100 = 5.
                            listener?.onProgress(progress.toLong() * 10 / 100)
                        }

                    }
                })
                if (!ret) {
                    Log.e(TAG, "DownloadAppService::DownloadApp, 下载失败!!!")
                    launch(Dispatchers.Main) {
                        listener?.onComplete(1, "Download failed!!!")
                    }
                    return@launch
                }
                // Reads back the file the download was given, using the same filesDir and fileName
                // that isInFilesDir checked.
                val file = File(KApplication.getApplicationContext().filesDir, fileName)
                val fileData: ByteArray = FileManager.getFileBytes(
                    KApplication.getApplicationContext(),
                    file.path
                )
                // An empty byte array gets code 2 and stops before any BLE transfer.
                if (fileData.isEmpty()) {
                    Log.e(TAG, "InstallAppService::文件为空!!!")
                    launch(Dispatchers.Main) {
                        listener?.onComplete(2, "app install file is not exist!!!")
                    }
                    return@launch
                }
                // Success is reported only after installJSApp returns without throwing.
                jsAppBleModel.installJSApp(device, packageName, fileData,object :IProgressListener{
                    override fun onProgress(progress: Float) {
                        launch(Dispatchers.Main) {
                            // The float is truncated before scaling, so 50.7 becomes 50, then
                            // 50*90/100 = 45, and the listener receives 55.
                            listener?.onProgress(10 + progress.toLong()*90/100)
                        }
                    }
                })
                Log.e(TAG, "DownloadAppService::DownloadApp, 下载成功!!!")
                launch(Dispatchers.Main) {
                    listener?.onComplete(0, "Download success!!")
                }
            } catch (e: Exception) {
                Log.e(TAG, "DownloadAppService::DownloadApp, 下载失败!!! error=${e.message}")
                launch(Dispatchers.Main) {
                    listener?.onComplete(1, "Download failed!!! error=${e.message}")
                }
            }
        }
    }

    /**
     * canonicalFile resolves "." and ".." segments, so "../x" lands outside base and fails the
     * prefix test. Appending the separator stops a sibling such as "files2" from matching, and
     * rejects a name that resolves to base itself.
     */
    private fun isInFilesDir(fileName: String): Boolean {
        val base = KApplication.getApplicationContext().filesDir.canonicalFile
        val target = File(base, fileName).canonicalFile
        return target.path.startsWith(base.path + File.separator)
    }

    interface InstallAppListener {
        fun onInstallAppResult(code: Int, msg: String)
    }

    /**
     * Checks that url, fileName and packageName are non-empty. appName appears only in the result
     * messages.
     */
    fun installApp(optParam: JsonObject, listener: InstallAppListener?) {
        Log.i(TAG, "InstallAppService::安装JS应用： param:$optParam")
        val url = optParam.get("url").asString
        val appName = optParam.get("appName").asString
        val fileName = optParam.get("fileName").asString
        val packageName = optParam.get("packageName").asString

        if (url.isEmpty() || fileName.isEmpty() || packageName.isEmpty()) {
            Log.e(TAG, "InstallAppService::installApp, url/fileName is not set!!!")
            listener?.onInstallAppResult(1, "url/fileName is not set!!!")
            return
        }

        val scope = CoroutineScope(Dispatchers.IO + Job())
        scope.launch {
            try {
                // After waiting one second, this posts code 0 with the app name.
                delay(1000)
                Log.e(TAG, "InstallAppService::安装成功!!!")
                launch(Dispatchers.Main) {
                    listener?.onInstallAppResult(0, "install app($appName) success.")
                }
            } catch (e: Exception) {
                Log.e(TAG, "InstallAppService::安装失败!!! error:${e.message}")
                launch(Dispatchers.Main) {
                    listener?.onInstallAppResult(1, "install app($appName) failed.")
                }
            }
        }
    }

    interface UninstallAppListener {
        fun onUninstallAppResult(code: Int, msg: String)
    }

    /**
     * No empty-field check is done here. packageName goes straight to uninstallJSApp, and any
     * exception from it yields code 1.
     */
    fun uninstallApp(optParam: JsonObject, listener: UninstallAppListener?) {
        val appName = optParam.get("appName").asString
        val packageName = optParam.get("packageName").asString
        Log.i(TAG, "UninstallAppService::卸载应用 param:$optParam")
        val scope = CoroutineScope(Dispatchers.IO + Job())
        scope.launch {
            try {
                jsAppBleModel.uninstallJSApp(device, packageName)
                Log.i(TAG, "UninstallAppService::卸载应用成功!!!")
                launch(Dispatchers.Main) {
                    listener?.onUninstallAppResult(0, "uninstall app($appName) success.")
                }
            } catch (e: Exception) {
                Log.i(TAG, "UninstallAppService::卸载应用失败!!! error:${e.message}")
                launch(Dispatchers.Main) {
                    listener?.onUninstallAppResult(1, "uninstall app($appName) failed. error=${e.message}")
                }
            }
        }
    }


    interface ReadAppInfoListener {
        fun onGetAppInfoResult(info: AppInfo)
    }

    interface ReadAllJSAppListener {
        fun onReadAppInfo(list: List<AppInfo>)
    }

    /**
     * optParam is not read. Every entry returned by the watch is marked with status 10.
     */
    fun getAllInstalledAppInfo(optParam: JsonObject?, listener: ReadAllJSAppListener) {
        Log.i(TAG, "GetAllInstalledAppInfoService::读取安装的应用列表")
        val scope = CoroutineScope(Dispatchers.IO + Job())
        scope.launch {
            try {
                val list = arrayListOf<AppInfo>()
                val ret = jsAppBleModel.readJSAppList(device)
                for (item in ret.list) {
                    val appInfo = AppInfo().apply {
                        name = item.appName
                        packageName = item.packageName
                        versionName = item.versionName
                        versionCode = item.versionCode
                        status = 10 // 已安装
                    }
                    list.add(appInfo)
                }
                Log.i(
                    TAG,
                    "GetAllInstalledAppInfoService::返回安装的应用列表，共" + list.size + "个"
                )
                launch(Dispatchers.Main) {
                    // Passes a read-only copy rather than the ArrayList built above.
                    listener.onReadAppInfo(list.toList())
                }
            } catch (e: Exception) {
                Log.i(
                    TAG,
                    "GetAllInstalledAppInfoService::返回安装的应用列表失败，error:" + e.message
                )
                // On failure the listener receives an empty list, so a failed read looks the same
                // as a watch with no apps.
                launch(Dispatchers.Main) {
                    listener.onReadAppInfo(listOf())
                }
            }
        }
    }

    /**
     * Only reads from the watch when device.jsAppList is null. The value returned by readJSAppList
     * is discarded, and the lookup below uses device.jsAppList. If the read throws, the list stays
     * null and the not-installed result is sent.
     */
    fun GetAppInfo(param: JsonObject, listener: ReadAppInfoListener) {
        Log.i(TAG, "GetAppInfoService::请求应用安装信息")
        val packageName = param.get("packageName").asString
        val scope = CoroutineScope(Dispatchers.IO + Job())
        scope.launch {
            if (device.jsAppList == null) {
                try {
                    jsAppBleModel.readJSAppList(device)
                } catch (e: Exception) {
                    Log.i(TAG, "GetAppInfoService::read app list failed, error:" + e.message)
                }
            }
            // The first entry whose packageName matches wins. return@launch then skips the
            // not-installed result below.
            device.jsAppList?.forEach {
                if (it.packageName == packageName) {
                    Log.i(TAG, "GetAppInfoService::已安装应用$packageName")
                    val info = AppInfo(
                        it.appName, packageName, it.versionName, it.versionCode.toInt(), 10
                    )
                    launch(Dispatchers.Main) {
                        listener.onGetAppInfoResult(info)
                    }
                    return@launch
                }
            }
            Log.i(TAG, "GetAppInfoService::未安装应用$packageName")
            // For an app that is not installed, the name and version are empty strings, and
            // versionCode and status are both 0.
            val info = AppInfo("", packageName, "", 0, 0)
            launch(Dispatchers.Main) {
                listener.onGetAppInfoResult(info)
            }
        }
    }


}
