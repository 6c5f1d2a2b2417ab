package com.velretra.beidou.watch.bt

import android.util.Log
import com.velretra.base.getString
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.ble.BaseDeviceInfo
import com.velretra.beidou.watch.ble.IProgressListener
import com.velretra.beidou.watch.bt.model.BtAckData
import com.velretra.beidou.watch.bt.model.BtPackage
import com.velretra.beidou.watch.helper.LogUtils
import kotlinx.coroutines.delay
import kotlin.math.ceil

class BtManager {

    /**
     * 重复次数
     */
    val repeatCounts: Int
    val TAG: String

    private var dynamicDelayMs: Long

    private val FAST_SEND_NUM_RESP: Int

    suspend fun sendPackageData(
        device: BaseDeviceInfo,
        cmd: Int,
        data: ByteArray,
        packageCount: Int,
        delayTime: Long,
        startNum: Int,
        onWriteProgressListener: IProgressListener?,
        onReadProgressListener: IProgressListener?
    ): Pair<String?, ByteArray> {
        if (!isConnectBt()) {
            onWriteProgressListener?.onError(getString(R.string.disconnect_tip))
            throw Exception(getString(R.string.disconnect_tip))
        }
        
        val isFastSend = isBtFastSend(device, cmd)
        
        // 重置动态延迟
        resetDynamicDelay()

        val packages = ArrayList<BtPackage>()
        // Rounds up so a short remainder gets its own package: 10 bytes with packageCount 4 gives
        // 3 packages of 4, 4 and 2 bytes. Empty data is forced to 1, so one empty package is still
        // sent.
        var subCount = ceil(data.size.toDouble() / packageCount).toInt()                    // 分包个数
        if (subCount == 0) {
            subCount = 1
        }
        // 分包
        for (i in 0 until subCount) {
            val isLastPackage = i == (subCount - 1)
            val newValue =
                if (i == (subCount - 1))
                    data.copyOfRange(i * packageCount, data.size)
                else
                    data.copyOfRange(i * packageCount, i * packageCount + packageCount)

            val btPackage = BtPackage().apply {
                count = subCount
                num = i + 1
                packageData = newValue
                requestCode = cmd
                // 中间包的响应码
                responseCode = if (isLastPackage) cmd else 172
                
                // 快速发送时，中间包只在特定位置等待响应
                if (isFastSend) {
                    // num is 1-based, so the modulo counts package numbers, not indexes. The last
                    // two packages always wait for an ack whatever their number.
                    isWaitResponse = isLastPackage || 
                        i == subCount - 2 ||  // 倒数第二个包也等待响应
                        ((num % FAST_SEND_NUM_RESP) == 0)  // 每FAST_SEND_NUM_RESP包等待一次
                }
            }
            packages.add(btPackage)
        }
        // 记录最后一次确认成功的包号，快速发送出错时据此回退
        var i = startNum
        var currentSuccessNum = startNum
        var errorCount = 0
        var currentProgress = 0f
        
        // 发送除最后一包外的所有分包数据
        while (true) {
            // Stops before the last package because that package's reply carries the response data
            // and is handled by the next loop.
            if (i >= subCount - 1) {
                break
            }
            if (!isConnectBt()) {
                LogUtils.e(TAG, "蓝牙BT断开连接!")
                onWriteProgressListener?.onError("蓝牙BT断开连接!")
                throw Exception("蓝牙BT断开连接!")
            }
            // 异常次数达到上限，中断
            if (errorCount >= repeatCounts) {
                LogUtils.e(TAG, "蓝牙BT数据接收超时！")
                onWriteProgressListener?.onError("蓝牙BT数据接收超时！")
                throw Exception(getString(R.string.data_receive_timeout))
            }
            val packet = packages[i]
            
            try {
                delay(delayTime)
                val resp = sendDataByCheck(
                    device,
                    packet,
                    BtAckData().apply { responseCode = cmd }
                )
                
                // Packages that need no ack advance without looking at resp.
                if (!packet.isWaitResponse) {
                    i++
                    errorCount = 0
                    delay(dynamicDelayMs)
                } else if (isFastSend) {
                    Log.d(TAG, "发送数据收到的ackData(快速发送) = $resp")
                    if (resp.ackNum == packet.num && resp.ackCount == packet.count && resp.status == 0) {
                        // 调整延迟，加快速度
                        adjustDynamicDelay(true)
                        currentSuccessNum = resp.ackNum
                        i++
                        errorCount = 0
                    } else {
                        // 调整延迟，增加稳定性
                        adjustDynamicDelay(false)
                        // 发送错误，按设备确认的进度回退，重新发送
                        i = if (resp.ackNum == 0) {
                            0
                        } else if (resp.ackNum <= packet.count && resp.ackCount == packet.count) {
                            resp.ackNum - 1
                        } else {
                            currentSuccessNum - 1
                        }
                        errorCount++
                    }
                } else if (resp.ackNum == packet.num && resp.ackCount == packet.count && resp.status == 0) {
                    i++
                    errorCount = 0
                } else {
                    // i is unchanged, so the same package is resent after the pause.
                    delay(40)
                    errorCount++
                    LogUtils.e(TAG, "发送数据:$packet,收到的ackData异常:$resp")
                }
            } catch (e: Exception) {
                // In fast mode an exception also lengthens the dynamic delay. i stays put and the
                // package is retried.
                adjustDynamicDelay(false)
                delay(40)
                errorCount++
                LogUtils.e(TAG, "BT发送数据:$packet,接收异常:${e.message}")
                continue
            }
            // A rollback can lower i, so progress is reported only when it rises and the listener
            // never sees it go backwards.
            val buffProgress = (i.toFloat() / subCount) * 100
            if (currentProgress < buffProgress) {
                currentProgress = buffProgress
                onWriteProgressListener?.onProgress(buffProgress)
            }
        }
        errorCount = 0
        var lastResponse = ByteArray(0)
        var dCount = 1
        var next = 1
        val lastPackage = packages.last()

        // 发送最后一包，并读取返回的第一包数据
        while (true) {
            // Counted before the limit check, so the last package gets one attempt fewer than
            // repeatCounts: with 3, only two sends are made before throwing.
            errorCount++
            if (!isConnectBt()) {
                LogUtils.e(TAG, "蓝牙BT断开连接!")
                onWriteProgressListener?.onError("蓝牙BT断开连接!")
                throw Exception("蓝牙BT断开连接!")
            }

            // 异常次数达到上限，中断
            if (errorCount >= repeatCounts) {
                LogUtils.e(TAG, "蓝牙BT数据接收超时！")
                onWriteProgressListener?.onError("蓝牙BT数据接收超时！")
                throw Exception("蓝牙BT数据接收超时!")
            }
            try {
                delay(delayTime)
                val respPackage = BtPackage().apply { responseCode = cmd }
                delay(dynamicDelayMs)
                val resp = sendDataByCheck(
                    device,
                    lastPackage,
                    respPackage
                )
                onWriteProgressListener?.onProgress(100f)
                lastResponse += resp.packageData
                // The device states the total reply package count in its first reply package.
                dCount = resp.count
                break
            } catch (e: Exception) {
                delay(40)
                LogUtils.e(TAG,"BT发送最后一包数据$lastPackage,接收异常:${e.message}")
                continue
            }
        }
        if (dCount <= 1) {
            // 单包直接返回最后一包的数据
            val resultPair: Pair<String?, ByteArray> = Pair(
                null,
                lastResponse
            )
            return resultPair
        }
        // 逐包回复 ACK，读取剩余的分包数据
        while (next < dCount) {
            val ackData = BtAckData().apply {
                ackNum = next
                ackCount = dCount
                status = 0
                // Uses the same code 172 given to intermediate packages as their response code.
                requestCode = 172
                responseCode = cmd
            }
            errorCount = 0
            while (true) {
                if (!isConnectBt()) {
                    LogUtils.e(TAG, "蓝牙BT断开连接!")
                    onWriteProgressListener?.onError("蓝牙BT断开连接!")
                    throw Exception("蓝牙BT断开连接!")
                }
                if (errorCount >= repeatCounts) {
                    LogUtils.e(TAG, "蓝牙BT数据接收超时！")
                    onWriteProgressListener?.onError("蓝牙BT数据接收超时！")
                    throw Exception(getString(R.string.data_receive_timeout))
                }
                errorCount++
                try {
                    val resp = sendDataByCheck(
                        device,
                        ackData,
                        BtPackage().apply { responseCode = cmd }
                    )
                    // The reply must be exactly the package after the one just acknowledged. Any
                    // other number retries the same ack and counts as an error.
                    if (ackData.ackNum + 1 == resp.num) {
                        delay(delayTime)
                        lastResponse += resp.packageData
                        // Uses next before it is incremented, so with 4 reply packages this
                        // reports 25, 50 and 75 but never 100.
                        onReadProgressListener?.onProgress(100 * (next.toFloat() / dCount))
                        break
                    }
                    LogUtils.e(TAG, "BT包序号异常，出现丢包： ack:$ackData, package:$resp")
                } catch (e: Exception) {
                    LogUtils.e(TAG, "发送数据ack:$ackData,接收数据异常:${e.message}")
                    delay(40)
                }
            }
            next++
        }
        val resultPair: Pair<String?, ByteArray> = Pair(
            null,
            lastResponse
        )
        return resultPair
    }

}
