/*
 * Downloads map data for an x/y range and map type to a file under the app's "map" folder,
 * reporting start, progress, finish and errors to an optional IDownloadListener. One shared
 * instance keeps the in-flight Call in downloadCall, so cancelDownload can abort it from another
 * thread. download runs the blocking request on the IO dispatcher, then saveToFile streams the
 * body to disk. Failures go to the listener and are then rethrown wrapped in a new Exception.
 */
package com.velretra.beidou.watch.data.repository

import android.util.Log
import com.velretra.base.KApplication
import com.velretra.base.data.repository.BaseRepository
import com.velretra.beidou.watch.helper.LogUtils
import com.velretra.common.utils.FileUtils
import com.velretra.common.utils.RetrofitUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import java.io.File
import java.io.FileOutputStream

class MapRepository private constructor(): BaseRepository() {
    private val webService = RetrofitUtils.retrofit.create(MapWebService::class.java)

    /**
     * Volatile so a cancelDownload on another thread sees the Call set inside download; only the
     * latest call is held.
     */
    @Volatile
    var downloadCall: Call<ResponseBody>? = null

    companion object {
        const val TAG = "MapRepository"

        private var instance: MapRepository? = null

        fun getInstance(): MapRepository {
            // Double-checked creation: the lock is taken only while no instance exists yet.
            return instance ?: synchronized(this) {
                instance ?: MapRepository().also { instance = it }
            }
        }
    }

    fun cancelDownload() {
        downloadCall?.cancel()
    }

    /**
     * 下载地图数据
     */
    suspend fun download(fileName: String, xMin: Int, xMax: Int, yMin: Int, yMax: Int, mapType: Int, listener: IDownloadListener?) = withContext(Dispatchers.IO) {
        val beginTime = System.nanoTime()
        LogUtils.d("地图下载", "downloadFile $fileName, xMin $xMin, xMax $xMax, yMin $yMin, yMax $yMax, mapType $mapType")

        listener?.onStart()

        // Any previous file of the same name is removed first, so after a failure no older copy
        // remains.
        val file = FileUtils.getFile(KApplication.applicationContext, "map", fileName)

        //如果存在，先删除
        if (file.exists()) {
            file.delete()
        }

        var response: Response<ResponseBody>? = null
        var responseBody: ResponseBody? = null
        try {
            downloadCall = webService.download(xMin, xMax, yMin, yMax, mapType)
            // execute() blocks, which is why download runs on Dispatchers.IO; cancelling makes
            // this call or the later stream reads throw.
            response = downloadCall?.execute()
            val code = response?.code()
            // Only 429 is turned into an error. For other non-2xx codes body() is null, so
            // download returns false without calling onFinish or onError.
            if (code == 429) {
                throw Exception("地图数据下载超过每日下载次数，请明天重试！")
            }
            responseBody = response?.body()
        } catch (e: Exception) {
            Log.e("map", "downloadFile exception", e)
            listener?.onError(e)
            // The caller receives a new Exception whose cause is the original; the listener has
            // already had onError.
            throw Exception(e)
        }

        var result = false

        responseBody?.run {
            result = saveToFile(this, file, listener)
        }

        val endTime = System.nanoTime()
        LogUtils.d("地图下载", "saveToFile $result use ${(endTime - beginTime) / 1000000}ms")

        // True only when a body was present and fully written by saveToFile.
        result
    }

    /**
     * 保存到指定文件
     * @param body ResponseBody 返回的文件数据流
     * @param destinationFile File 目标文件
     */
    private fun saveToFile(body: ResponseBody, destinationFile: File, listener: IDownloadListener?): Boolean {
        val inputStream = body.byteStream()
        val outputStream = FileOutputStream(destinationFile)

        try {
            val fileReader = ByteArray(2048)
            // contentLength() is -1 when the server sends no length; the fileSize > 0 check below
            // then suppresses progress.
            val fileSize = body.contentLength()

            var fileSizeDownloaded = 0

            while (true) {
                val read = inputStream.read(fileReader)

                if (read == -1) {
                    break
                }

                outputStream.write(fileReader, 0, read)

                fileSizeDownloaded += read

                // Percentage of bytes written so far, truncated toward zero: 1024 of 4096 bytes
                // gives 25, and 4095 of 4096 gives 99.
                val progress: Int = (fileSizeDownloaded.toFloat() / fileSize * 100).toInt()
                if (fileSize > 0) listener?.run {
                    onProgress(progress)
                }
            }

            outputStream.flush()

            listener?.run {
                onFinish(destinationFile.absolutePath)
            }
            return true
        } catch (e: Exception) {
            LogUtils.e("Map", "writeResponseBodyToDisk failed." + e.message)

            listener?.run {
                onError(e)
            }

            throw Exception(e)
        } finally {
            inputStream.close()
            outputStream?.close()
        }
    }
}
