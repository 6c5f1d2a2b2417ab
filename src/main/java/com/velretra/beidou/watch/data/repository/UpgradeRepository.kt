/*
 * Checks the server for app, firmware and resource upgrades and downloads an upgrade file into the
 * app's private files directory. The check methods pass UpgradeWebService method names and
 * arguments to the inherited execute on the IO dispatcher and cast its result. downloadFile keeps
 * the running Call in downloadCall so cancelDownload can stop it. It then streams the body through
 * saveToFile, which reports progress, completion or errors to the optional IDownloadListener.
 */
package com.velretra.beidou.watch.data.repository

import android.content.Context
import android.util.Log
import com.velretra.base.KApplication
import com.velretra.base.data.repository.BaseRepository
import com.velretra.base.model.ServerResultData
import com.velretra.beidou.watch.data.model.AppInfo
import com.velretra.beidou.watch.data.model.FirmwareInfo
import com.velretra.common.utils.RetrofitUtils
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import retrofit2.Call

/**
 * 检测升级 Repository
 */
class UpgradeRepository private constructor() : BaseRepository() {
    internal val webService: UpgradeWebService = RetrofitUtils.retrofit.create(UpgradeWebService::class.java)

    companion object {
        const val TAG = "UpgradeRepository"

        private var INSTANCE: UpgradeRepository? = null
        val instance: UpgradeRepository @JvmName("instance") get() = getInstance()

        // Creates the single instance lazily; the second null check inside the lock stops two
        // threads that both passed the first check from each creating an instance.
        fun getInstance(): UpgradeRepository {
            if (INSTANCE == null) {
                synchronized(this) {
                    if (INSTANCE == null) {
                        INSTANCE = UpgradeRepository()
                    }
                }
            }
            return INSTANCE!!
        }
    }

    suspend fun checkAppUpgrade(): ServerResultData<AppInfo> = withContext(Dispatchers.IO) {
        // The string must match a method name in UpgradeWebService; "1" fills its appType field.
        execute(webService, "checkAppUpgrade", "1") as ServerResultData<AppInfo>
    }

    suspend fun checkFirmwareUpgrade(model: String, mcuId: String = ""): ServerResultData<FirmwareInfo> = withContext(Dispatchers.IO) {
        // The MCU id is upper-cased before sending, so "ab12" goes out as "AB12".
        execute(webService, "checkFirmwareUpgrade", model, mcuId.uppercase()) as ServerResultData<FirmwareInfo>
    }

    suspend fun checkSourceUpgrade(model: String, version: String): ServerResultData<FirmwareInfo> = withContext(Dispatchers.IO) {
        execute(webService, "checkSourceUpgrade", model, version) as ServerResultData<FirmwareInfo>
    }

    /**
     * Does nothing if no download has started; cancelling makes the blocked execute or body read
     * fail, and that failure reaches the listener's onError.
     */
    fun cancelDownload() {
        downloadCall?.cancel()
    }

    internal var downloadCall: Call<ResponseBody>? = null

    suspend fun downloadFile(fileUrl: String, fileName: String, listener: IDownloadListener?): Boolean = withContext(Dispatchers.IO) {
        val start = System.nanoTime()
        listener?.onStart()
        // Any earlier file of the same name is removed first, so a failed download leaves no old
        // copy behind.
        val filesDir = File(KApplication.applicationContext.filesDir, fileName)
        if (filesDir.exists()) {
            filesDir.delete()
        }
        var body: ResponseBody? = null
        try {
            downloadCall = webService.downloadFile(fileUrl)
            // execute blocks this IO thread; a missing body becomes an IOException so it follows
            // the same onError path as a network failure, leaving body null and the result false.
            body = downloadCall?.execute()?.body() ?: throw IOException("downloadFile empty response")
        } catch (ex: Exception) {
            Log.e(TAG, "downloadFile exception", ex)
            listener?.onError(ex)
        }
        val result = if (body != null) saveToFile(body, fileName, listener) else false
        Log.i(TAG, "saveToFile $result use ${(System.nanoTime() - start) / 1000000}ms")
        result
    }

    internal fun saveToFile(responseBody: ResponseBody, fileName: String, listener: IDownloadListener?): Boolean {
        Log.i(TAG, "saveToFile($fileName), ${Thread.currentThread().name}")
        val ins = responseBody.byteStream()
        val outs = KApplication.applicationContext.openFileOutput(fileName, Context.MODE_PRIVATE)

        try {
            val bytes = ByteArray(2048)
            var sumSize = 0
            val contentLength = responseBody.contentLength()
            var percent = 0
            var ins_len = ins.read(bytes)
            while (ins_len != -1) {
                outs.write(bytes, 0, ins_len)
                sumSize += ins_len
                // contentLength is -1 when the size is unknown, so percent then stays 0; with
                // 1,000,000 bytes, percent is 50 after 500,000 bytes have been read.
                if (contentLength > 0) percent = (sumSize / contentLength.toFloat() * 100).toInt()
                listener?.onProgress(percent)
                ins_len = ins.read(bytes)
            }
            outs.flush()

            listener?.onFinish(fileName)
        } catch (ex: Exception) {
            Log.e(TAG, "writeResponseBodyToDisk failed.", ex)
            listener?.onError(ex)
            return false
        } finally {
            // Runs on success, on failure and after the early return false, so both streams are
            // closed in every case.
            ins.close()
            outs.close()
        }

        return true
    }
}
