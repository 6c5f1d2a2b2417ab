/*
 * Wraps file operations on the watch (read, write, delete, existence checks, directory and music
 * listings, storage info) as suspend calls over BLE. Each method logs, builds a request object,
 * and hands it to the shared `device` through `sendPackageData` or `sendProtoBufData`, then
 * returns a field of the typed reply. Writing is split into start, data and end methods, so
 * calling them in that order is left to the caller.
 */
package com.velretra.beidou.watch.ble.blemodel

import com.velretra.beidou.watch.ble.IProgressListener
import com.velretra.beidou.watch.ble.devicemodule.Watch2000
import com.velretra.beidou.watch.ble.model2000.BleStatus2000
import com.velretra.beidou.watch.ble.model2000.StartDfuReq2000
import com.velretra.beidou.watch.ble.model3000.MusicListInfo
import com.velretra.beidou.watch.ble.model700.FileActionInfo
import com.velretra.beidou.watch.ble.model700.FileWriteInfo
import com.velretra.beidou.watch.helper.LogUtils
import com.velretra.beidou.watch.proto.BleResponseOuterClass

class FileActionBleModel {
    companion object {
        /**
         * Inside a companion object `javaClass` is the companion's own class, so this tag is the
         * outer class name followed by `$Companion`.
         */
        val TAG: String = javaClass.name
    }

    /**
     * Every call in this class goes through this instance, and because it is a public `var`,
     * callers can swap in another connected watch.
     */
    var device: Watch2000 = Watch2000()

    /**
     * 读取文件
     */
    suspend fun readFile(
        filePath: String,
        startPos: Int = 0,
        onReadProgressListener: IProgressListener? = null
    ): ByteArray {
        LogUtils.d(TAG, "读取手表文件: $filePath")
        // A `startPos` of 0 starts a fresh read; any other value, negatives included, resumes from
        // that offset. For example, `startPos` 512 sends `readContinueCmd` with `startPos` 512.
        val data = if (startPos == 0) {
            FileActionInfo(
                action = FileActionInfo.readCmd,
                filePath = filePath
            )
        } else {
            FileActionInfo(
                action = FileActionInfo.readContinueCmd,
                filePath = filePath,
                startPos = startPos
            )
        }
        // The same request object is passed as both the reply template and the payload, with the
        // package count supplied by the device.
        val result = device.sendPackageData<FileActionInfo>(
            data,
            48,
            data,
            packageCount = device.getSendPackageCount(),
            onReadProgressListener = onReadProgressListener,
        )
        return result.fileData
    }

    /**
     * 启动写文件
     */
    suspend fun startWriteFile(
        type: Int = StartDfuReq2000.mp3Cmd,
        count: Int = 1,
        version: String = "V1.0.0B0"
    ): BleStatus2000 {
        LogUtils.d(TAG, "开始写入文件: $type")
        // Sends command 13 with `type` and the watch's reported version, and returns the status
        // object from the reply.
        return device.sendPackageData<BleStatus2000>(
            BleStatus2000(),
            13,
            StartDfuReq2000(type, 1, device.getWatchVersion()),
        )
    }

    /**
     * 写文件
     */
    suspend fun writeFile(
        filePath: String,
        fileData: ByteArray,
        delayTime: Long = 0,
        startNum: Int = 0,
        onWriteProgressListener: IProgressListener? = null
    ) {
        LogUtils.d(TAG, "写入文件信息: $filePath")
        // The path and total byte count are announced first under command 48, before the content
        // follows under command 49.
        val data = FileActionInfo(
            action = FileActionInfo.writeCmd,
            filePath = filePath,
            fileSize = fileData.size
        )
        device.sendPackageData<FileActionInfo>(
            data,
            48,
            data,
            packageCount = device.getSendPackageCount(2),
        )
        LogUtils.d(TAG, "写入文件")
        // The content goes out using the device's current `packageCount`, with optional pacing, a
        // start offset and progress reporting; the reply is discarded.
        device.sendPackageData<BleStatus2000>(
            BleStatus2000(),
            49,
            FileWriteInfo(fileData),
            packageCount = device.packageCount,
            delayTime = delayTime,
            startNum = startNum,
            onWriteProgressListener = onWriteProgressListener,
        )
    }

    /**
     * 写文件结束标志
     */
    suspend fun endWriteFile(
        type: Int = StartDfuReq2000.mp3Cmd,
    ) {
        LogUtils.d(TAG, "结束写入文件")
        // This is the closing step for the `type` that `startWriteFile` opened.
        device.sendPackageData<BleStatus2000>(
            BleStatus2000(),
            16,
            StartDfuReq2000(type),
        )
    }

    /**
     * 删除手表中的文件
     */
    suspend fun deleteFile(filePath: String) {
        LogUtils.d(TAG, "删除文件: $filePath")
        val data = FileActionInfo(
            action = FileActionInfo.deleteCmd,
            filePath = filePath
        )
        // The reply is not inspected, so the caller gets no signal of success.
        device.sendPackageData<FileActionInfo>(
            data,
            48,
            data,
        )
    }

    /**
     * 查询单个文件是否存在
     */
    suspend fun queryFileExist(filePath: String): Boolean {
        LogUtils.d(TAG, "查询文件: $filePath")
        val data = FileActionInfo(
            action = FileActionInfo.queryCmd,
            filePath = filePath
        )
        val result: FileActionInfo = device.sendPackageData(
            data,
            48,
            data,
        )
        // Only status 0 counts as present; every other status is read as absent.
        return result.status == 0
    }

    /**
     * 查询文件目录
     */
    suspend fun queryFileList(filePath: String): List<String> {
        LogUtils.d(TAG, "查询文件列表: $filePath")
        val data = FileActionInfo(
            action = FileActionInfo.queryListCmd,
            filePath = filePath
        )
        val result: FileActionInfo = device.sendPackageData(
            data,
            48,
            data,
        )
        LogUtils.d(TAG, "文件列表:${result.files}")
        // The files parsed from the reply, empty when the reply held none.
        return result.files
    }

    /**
     * 查询手表中的音乐列表
     */
    suspend fun queryMusicFileList(): MusicListInfo {
        val result: MusicListInfo = device.sendPackageData(
            MusicListInfo(),
            64,
            MusicListInfo(),
        )
        return result
    }

    /**
     * 获取手表存储空间
     */
    suspend fun queryMusicStorageInfo(): BleResponseOuterClass.BleResponse.WatchStorageInfo? {
        // A null reply yields null instead of a storage object.
        val result = device.sendProtoBufData(49)
        return result?.musicStorageInfo
    }
}
