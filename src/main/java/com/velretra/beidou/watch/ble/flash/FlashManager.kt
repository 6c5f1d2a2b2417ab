/*
 * Reads, erases and writes the watch's flash over BLE. Each address range is split into packets of
 * currentMTU minus 17 bytes, and the packets go one at a time through the Watch900 calls, with
 * bounded retries and progress sent to a FlashProgressListener. Reads build a queue of chunks,
 * which covers two ranges when the span wraps, and join the replies in order. Writes first erase
 * the target in 64K blocks and only then send write chunks. The volatile isStopSend flag is
 * cleared when a read or write starts and checked before each chunk, so stop() only halts a
 * transfer already running.
 */
package com.velretra.beidou.watch.ble.flash

import android.util.Log
import com.velretra.beidou.watch.ble.BaseDeviceInfo
import com.velretra.beidou.watch.ble.devicemodule.Watch900
import com.velretra.beidou.watch.ble.dispatch.IBleResponseCallBack
import com.velretra.beidou.watch.ble.response.BleResponse
import com.velretra.beidou.watch.ble.response.ResponseOfFlashWrite
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.math.ceil

/**
 * Flash读取，写入，擦除
 */
class FlashManager {
    val TAG = "FlashManager"
    @Volatile
    private var isStopSend = false //是否停止发送
    val limitSize = 10000L
    /**
     * Set only by modifyConnectionInterval, and only when the watch reports no error.
     */
    var isOpenFastConn = false //是否开启了快速连接

    /**
     * 读取字库数据
     * @param readBack        轮循
     * @param startAddress    起始地址
     * @param endAddress      结束地址
     * @param device          手表信息
     * @param boundaryStartAddress地址都是从小到大，如果起始地址大于结束地址，则认为地址在边界上，需要另传边界起始地址和结束地址
     * @param boundaryEndAddress
     * @return 读取结果数据和异常信息
     */
    suspend fun readFlashData(
        readBack: Int,
        startAddress: Int,
        endAddress: Int,
        device: BaseDeviceInfo?,
        boundaryStartAddress: Int? = null,
        boundaryEndAddress: Int? = null,
        callBack: FlashProgressListener? = null,
        isCheckValid: Boolean = true
    ): Pair<ByteArray, Exception?> {
        isStopSend = false
        try {
            var totalData = byteArrayOf()
            val task = initReadFlashQueue(
                readBack, device, startAddress,
                endAddress, boundaryStartAddress, boundaryEndAddress
            )
            // Chunks are read strictly in queue order, so totalData grows in ascending address
            // order within each range. The stop flag is tested before each request, never during
            // one.
            task.forEachIndexed { index, flashReadData ->
                if (isStopSend) {
                    return Pair(byteArrayOf(), null)
                }
                var responseData = flashReadData
                var times = 0
                // One first read plus up to four retries of the original request, five attempts in
                // all. If all five fail, the result is an empty array with a null error, the same
                // as a stop.
                responseData = readFlash(responseData, device)
                while (!responseData.isSuccess) {
                    if (++times < 5) {
                        responseData = readFlash(flashReadData, device)
                    } else {
                        return Pair(byteArrayOf(), null)
                    }
                }
                // Min and max both equal to 0xFF means every byte in the chunk is 0xFF. Reading
                // ends there and returns the data gathered before this chunk, with progress forced
                // to 1. An empty chunk has no min, so it fails the test and is appended.
                if (isCheckValid && responseData.data.run { this.asUByteArray().minOrNull()
                        ?.toInt() == 0XFF && this.asUByteArray().maxOrNull()?.toInt() == 0XFF }) {
                    Log.e(TAG, "onFail -> 数据全部为0xFF")
                    callBack?.onFlashProgress(1f)
                    return Pair(totalData, null)
                } else {
                    totalData += responseData.data
                    callBack?.onFlashProgress((index + 1).toFloat() / task.size)
                }
            }
            return Pair(totalData, null)
        } catch (e: Exception) {
            Log.e(TAG, "onFail ---> ${e.printStackTrace()}")
            return Pair(byteArrayOf(), e)
        }
    }

    /**
     * 读取Flash，组装读取队列
     * 地址都是从小到大，如果起始地址大于结束地址，则认为地址在边界上，需要另传边界起始地址和结束地址
     * @param readBack
     * @param device
     * @param startAddress
     * @param endAddress
     * @param boundryStartAddress
     * @param boundryEndAddress
     * @return
     */
    private fun initReadFlashQueue(
        readBack: Int,
        device: BaseDeviceInfo?,
        startAddress: Int,
        endAddress: Int,
        boundryStartAddress: Int? = null,
        boundryEndAddress: Int? = null
    ): ArrayList<FlashReadData> {
        val task = ArrayList<FlashReadData>()
        // Ranges are end-exclusive. A wrapping request such as start 0x3F000, end 0x1000, boundary
        // 0x0..0x40000 reads 0x3F000 to 0x40000 and then 0x0 to 0x1000. Equal addresses, or a wrap
        // without both boundaries, yield an empty queue.
        if (startAddress < endAddress) {
            return addReadFlashQueue(readBack, device, startAddress, endAddress)
        } else if (startAddress > endAddress && boundryStartAddress != null && boundryEndAddress != null) {
            task.addAll(
                addReadFlashQueue(
                    readBack,
                    device,
                    startAddress,
                    boundryEndAddress
                )
            )
            task.addAll(
                addReadFlashQueue(
                    readBack,
                    device,
                    boundryStartAddress,
                    endAddress
                )
            )
        }
        return task
    }

    private fun addReadFlashQueue(
        readBack: Int,
        device: BaseDeviceInfo?,
        startAddress: Int,
        endAddress: Int
    ): ArrayList<FlashReadData> {
        // With an MTU of 247 each chunk holds 230 bytes. For totalLength 500 that gives count 3:
        // chunks at start, start+230 and start+460, the last one 40 bytes long.
        val totalLength = endAddress - startAddress
        val gattSize = (device as Watch900).currentMTU - 17
        val count = ceil(totalLength.toDouble() / gattSize).toInt()
        val queues = ArrayList<FlashReadData>()
        if (totalLength > 0) {
            for (i in 0 until count) {
                val beginFlashAddr = startAddress + i * gattSize
                val flashData = FlashReadData(readBack, device, beginFlashAddr)
                if (i == count - 1) {
                    flashData.length = (totalLength - i * gattSize)
                } else {
                    flashData.length = (gattSize)
                }
                queues.add(flashData)
            }
        }
        return queues
    }

    /**
     * 读取
     * @param readData        对象
     * @param device          手表信息
     * @return readData       对象
     */
    private suspend fun readFlash(readData: FlashReadData, device: BaseDeviceInfo?): FlashReadData {
        return (device as Watch900).flashRead(readData)
    }

    /**
     * 写字库操作
     * @param readBack 轮循
     * @param startAddress 起始地址
     * @param data 需要写的数据
     * @param device 手表信息
     * @param callBack 写的进度
     * @param isReverse 是否逆序写
     * @return Boolean 是否成功
     */
    suspend fun writeFlashData(
        readBack: Int,
        startAddress: Int,
        data: ByteArray,
        device: BaseDeviceInfo?,
        callBack: FlashProgressListener? = null,
        isReverse: Boolean = false
    ): Boolean {
        isStopSend = false
        // Raised for the whole erase-and-write sequence and cleared before each return.
        device?.isWriteFlash = true
        //1、开始写字库时，先擦除所需空间
        if (eraseFlashData(readBack, startAddress, data.size, device)) {
            //开始写字库
            //2、组装写字库的队列
            val gattSize = (device as Watch900).currentMTU - 17
            val count = ceil(data.size.toDouble() / gattSize).toInt()
            val task = ArrayList<FlashWriteData>()
            // Same chunking as the read queue. Each chunk gets its index i as its first argument,
            // while the caller's readBack is passed only to the erase step.
            for (i in 0 until count) {
                val beginFlashAddr = startAddress + i * gattSize
                val endPos = if (i == count - 1) data.size else gattSize * (i + 1)
                task.add(
                    FlashWriteData(
                        i,
                        device,
                        beginFlashAddr,
                        data.copyOfRange(i * gattSize, endPos)
                    )
                )
            }
            // Only the send order changes. Each chunk keeps its own address and index.
            if (isReverse) task.reverse()
            task.forEachIndexed { index, it ->
                if (isStopSend) {
                    device.isWriteFlash = false
                    return false
                }
                var checkTime = 0
                // Each chunk waits 40 ms before it is sent, and each failed write adds 100 ms
                // before the next attempt.
                delay(40)
                if (writeFlash(it, device)) {
                } else {
                    // A failed first write is followed by up to five retries, six writes in all,
                    // before the method gives up and returns false.
                    delay(100)
                    if (checkTime >= 5) {
                        device.isWriteFlash = false
                        return false //写字库失败
                    }
                    checkTime++
                    while (!writeFlash(it, device)) {
                        delay(100)
                        if (checkTime >= 5) {
                            device.isWriteFlash = false
                            return false
                        }
                        checkTime++
                    }
                }
                // Reported after the chunk succeeds, using its queue position. With 3 chunks the
                // listener sees 0, 1/3 and 2/3.
                callBack?.onFlashProgress(index.toFloat() / task.size)
            }
            device.isWriteFlash = false
            return true
        } else {
            device?.isWriteFlash = false
            return false //Flash 擦除失败，阻止写字库
        }
    }

    /**
     * 写
     * @param writeData
     * @param device
     * @return Boolean 是否成功
     */
    private suspend fun writeFlash(writeData: FlashWriteData, device: BaseDeviceInfo?): Boolean {
        // Turns the callback-based flashWrite into a suspend call that resumes with true or false.
        return suspendCancellableCoroutine { continuation ->
            (device as Watch900).flashWrite(writeData, object : IBleResponseCallBack {
                override fun onSuccess(response: BleResponse) {
                    // A success reply counts only if its readBack echoes the one in the chunk just
                    // sent.
                    if (ResponseOfFlashWrite(response.result).run {
                            this.isSuccess() && this.readBack == writeData.readBack
                        }) {
                        // The isActive check means a late or repeated callback after cancellation
                        // or an earlier resume does nothing.
                        if (continuation.isActive) continuation.resume(true)
                    } else {
                        if (continuation.isActive) continuation.resume(false)
                    }
                }

                override fun onFail(error: String) {
                    if (continuation.isActive) continuation.resume(false)
                }
            })
        }
    }


    /**
     * 擦除
     * @param readBack 轮循
     * @param startAddress 起始地址
     * @param size 长度
     * @param device 手表信息
     * @return Boolean 是否擦除成功
     */
    suspend fun eraseFlashData(
        readBack: Int,
        startAddress: Int,
        size: Int,
        device: BaseDeviceInfo?,
        callBack: FlashProgressListener? = null
    ): Boolean {
        // For size 100000, count is 2: 65536 bytes at startAddress, then 34464 bytes at
        // startAddress+65536. A size of 0 erases nothing and returns true.
        val count = ceil(size / 65536.0).toInt() //每次擦除64K
        for (i in 0 until count) {
            val beginFlashAddr = startAddress + i * 65536
            var checkTime = 0
            val eraseSize = if (i == count - 1) size - i * 65536 else 65536
            val eraseData = FlashEraseData(readBack, beginFlashAddr, eraseSize)
            if (eraseFlash(eraseData, device)) {
                checkTime = 0
            } else {
                // After a failed first erase the retries run with no delay, up to five attempts
                // per block. If a block still fails, the erase stops and returns false.
                checkTime++
                while (!eraseFlash(eraseData, device)) {
                    checkTime++
                    if (checkTime >= 5) {
                        return false
                    }
                }
            }
            // Fraction of 64K blocks erased so far; the last block reports 1.
            callBack?.onFlashProgress((i + 1).toFloat() / count)
        }
        return true //擦除成功，允许写字库
    }


    /**
     * 擦除
     * @param eraseData 擦除数据对象
     * @param device 手表信息
     * @return Boolean 是否擦除成功
     */
    private suspend fun eraseFlash(eraseData: FlashEraseData, device: BaseDeviceInfo?): Boolean {
        val erase = (device as Watch900).flashErase(eraseData)
        return erase.isSuccess
    }

    /**
     * 停止
     */
    @Synchronized
    fun stop() {
        // Has no effect on an erase in progress, and it is cleared by the next readFlashData or
        // writeFlashData call.
        isStopSend = true
    }

    /**
     * 修改蓝牙连接间隔
     * @param isFast
     */
    suspend fun modifyConnectionInterval(isFast: Boolean, device: BaseDeviceInfo?): Boolean {
        val data = (device as Watch900).modifyConnectionInterval(isFast)
        // isOpenFastConn follows the requested mode only when the change went through.
        if (!data.isError) {
            isOpenFastConn = isFast
        }
        // Returns the error flag, so true means the watch reported a failure.
        return data.isError
    }
}
