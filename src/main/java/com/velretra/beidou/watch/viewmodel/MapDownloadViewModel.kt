/*
 * Downloads a map archive for a bounding box from the server, unzips it and writes every unpacked
 * file to the watch over BLE, all inside one IO coroutine. Progress goes to serverProgress on one
 * scale: the server download fills the first tenth, and the file writes fill the rest, split by
 * each file's share of the total bytes. The outcome is posted to either serverSuccess or
 * serverFailure. The finally block closes the write session and restores slow BLE speed whether
 * the work succeeds or throws.
 */
package com.velretra.beidou.watch.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.baidu.mapapi.model.LatLng
import com.velretra.base.KApplication
import com.velretra.base.getString
import com.velretra.base.reactive.BaseReactiveViewModel
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.ble.IProgressListener
import com.velretra.beidou.watch.ble.blemodel.FileActionBleModel
import com.velretra.beidou.watch.ble.devicemodule.Watch2000
import com.velretra.beidou.watch.data.repository.IDownloadListener
import com.velretra.beidou.watch.data.repository.MapRepository
import com.velretra.beidou.watch.helper.LogUtils
import com.velretra.common.utils.FileUtils
import kotlin.math.ceil
import kotlin.math.floor

class MapDownloadViewModel : BaseReactiveViewModel() {

    /**
     * Combined download and transfer progress, posted from the IO coroutine with postValue.
     */
    private val _serverProgress = MutableLiveData<Double>()
    val serverProgress: LiveData<Double> = _serverProgress

    private val _serverFailure = MutableLiveData<String?>()
    val serverFailure: LiveData<String?> = _serverFailure

    /**
     * Carries no data; each fresh object only signals that every file was written.
     */
    private val _serverSuccess = MutableLiveData<Any>()
    val serverSuccess: LiveData<Any> = _serverSuccess

    fun downloadMapToWatch(device: Watch2000, northWestLatLng: LatLng, southEastLatLng: LatLng, mapType: Int) {
        // Widens the box to whole degrees, and min/max accept the corners in either order:
        // longitudes 116.3 and 116.7 give minX 116 and maxX 117.
        val floatArrayOf = doubleArrayOf(northWestLatLng.longitude, southEastLatLng.longitude)
        val minX = floor(floatArrayOf.min()).toInt()
        val maxX = ceil(floatArrayOf.max()).toInt()

        val floatArrayOf1 = doubleArrayOf(northWestLatLng.latitude, southEastLatLng.latitude)
        val minY = floor(floatArrayOf1.min()).toInt()
        val maxY = ceil(floatArrayOf1.max()).toInt()

        val model = FileActionBleModel()
        model.device = device
        launchIO {
            try {
                try {
                    val fileName = "map.zip"
                    MapRepository.getInstance().download(
                        fileName, minX, maxX, minY, maxY, mapType,
                        object : IDownloadListener {
                            override fun onProgress(progress: Int) {
                                // Scaled by 0.1, so a server progress of 100 shows as 10 and the
                                // transfer phase starts from there.
                                _serverProgress.postValue(progress * 0.1)
                            }
                        })
                    val mapZip = FileUtils.getFile(KApplication.getApplicationContext(), "map", fileName)
                    val mapFolder = FileUtils.getFile(KApplication.getApplicationContext(), "map", "map")
                    // A failed unzip throws, and the catch below turns that into a serverFailure
                    // post.
                    if (!FileUtils.unzipFile(mapZip.path, mapFolder.path)) {
                        LogUtils.e(
                            TAG,
                            getString(R.string.file_decompression_failure) // 地图压缩包解压失败
                        )
                        throw Exception(getString(R.string.file_decompression_failure))
                    } else {
                        // 获取所有的地图文件
                        val files = FileUtils.getAllFilesInDirectory(mapFolder)
                        // The total byte count is the denominator for both the finished-files
                        // share and each file's ratio.
                        var sumFileLength = 0L
                        for (f in files) {
                            sumFileLength += f.length()
                        }
                        var fileSendLength = 0L // 文件发送完成每次累加变量
                        // Switched to fast speed only for the transfer; the finally block switches
                        // it back.
                        device.setBleSpeedFast()
                        // 开始写文件
                        model.startWriteFile(
                            0,  // fileSn
                            files.size, // tolFiles 总文件数
                        )
                        // 循环发送每个文件
                        for (f in files) {
                            if (f.isFile()) {
                                // Swaps the local folder prefix for "/user", so mapFolder/a/b.bin
                                // is written as /user/a/b.bin.
                                var mapsName = f.path.replace(mapFolder.path, "/user")
                                val mapByte = f.readBytes()
                                LogUtils.d(
                                    TAG, "地图路径 fileName: $mapsName，size: " + mapByte.size
                                )
                                // fileSn 第几次写文件
                                // 当前文件比例
                                val fileRatio = f.length() / sumFileLength.toDouble()

                                model.writeFile(
                                    mapsName,
                                    mapByte,
                                    0,
                                    0,
                                    object : IProgressListener {
                                        override fun onProgress(progress: Float) {
                                            super.onProgress(progress)
                                            // On a 0–100 progress scale, with files of 300 and 700
                                            // bytes, halfway through the second file gives 10 +
                                            // 90·300/1000 + 50·0.9·0.7 = 68.5.
                                            _serverProgress.postValue(
                                                10 + 90.0 * fileSendLength / sumFileLength + progress * 0.9 * fileRatio
                                            )
                                        }
                                    }
                                )
                                // 当前文件发送成功后总进度
                                fileSendLength += f.length()
                            }
                        }
                        _serverSuccess.postValue(Any())
                    }
                } catch (e: Exception) {
                    // A null message is logged as empty text but posted as null.
                    LogUtils.e(TAG, e.message ?: "")
                    _serverFailure.postValue(e.message)
                }
            } finally {
                // Runs after unzip or download failures too, so endWriteFile can be called without
                // a matching startWriteFile.
                model.endWriteFile(0)
                device.setBleSpeedSlow()
            }
        }
    }
}
