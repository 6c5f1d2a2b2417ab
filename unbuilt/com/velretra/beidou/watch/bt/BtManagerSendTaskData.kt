package com.velretra.beidou.watch.bt

import android.util.Log
import com.velretra.base.getString
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.ble.response.BleResponse
import com.velretra.beidou.watch.bt.dispatch.BtWriteTask
import com.velretra.beidou.watch.helper.LogUtils
import kotlin.text.toHexString

@OptIn(ExperimentalStdlibApi::class)
private suspend fun BtManager.sendTaskDataBody(taskData: BtWriteTask) {
    try {
        if (!isConnectBt()) {
            onFailResp(R.string.disconnect_tip.getString())
            return
        }
        val txBuffer = taskData.data.getBleBytes(taskData.deviceName)
        // 写入数据
        outputStream?.write(txBuffer)
        Log.d(TAG, "BT outputStream写入成功")
    } catch (e: Exception) {
        LogUtils.e(TAG, "BT发送数据失败: ${e.message}")
        // Only errors that shouldDisconnect accepts drop the link; other write errors keep the
        // connection.
        if (shouldDisconnect(e)) {
            disconnect()
            onFailResp(R.string.disconnect_tip.getString())
        } else {
            onFailResp(R.string.communication_failure.getString())
        }
        // After a failed write no read is attempted.
        return
    }
    if (taskData.data.isWaitResponse) {
        try {
            //指令发后立即读取
            outputStream?.flush()
            // 2. 立即读取响应（不加延迟）
            Log.d(TAG, "BT开始接收数据")

            // The response comes from one read call of at most 1024 bytes.
            val buffer = ByteArray(1024)
            val readCount = inputStream?.read(buffer) ?: -1

            // Zero bytes or -1 (including a null inputStream) are reported as a data error.
            if (readCount > 0) {
                Log.d(TAG, "BT读取到数据")
                // Trims to the bytes actually read, so parsing ignores the unused buffer tail.
                val responseData = buffer.copyOfRange(0, readCount)
                Log.d(TAG, "BT接收到：${responseData.toHexString()}")
                val response: BleResponse? = handleReceiveData(responseData)
                if (response != null) {
                    // Success needs the response to parse into respData without the error flag.
                    val data = taskData.respData.parseBleObject(response.result, taskData.deviceName)
                    if (!data.isError)//数据满足要求，也就是发送的数据能否得到想要得到的结果
                    {
                        Log.d(TAG, "BT读取成功")
                        onSuccessResp(response)
                    } else {
                        LogUtils.e(
                            TAG,
                            "BT数据不满足要求\nBT发送的数据：reqData:$taskData\nBT接收到数据：${responseData.toHexString()}\nBT接收数据解析后：respData:$data"
                        )
                        onFailResp(R.string.data_error.getString())
                    }
                } else {
                    LogUtils.e(TAG, "BT数据为空")
                    onFailResp(R.string.data_error.getString())
                }
            } else {
                LogUtils.e(TAG, "BT数据为空")
                onFailResp(R.string.data_error.getString())
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "BT读取数据失败,error=$e")
            // Read failures always report a communication failure, whether or not the link is
            // dropped.
            if (shouldDisconnect(e)) {
                disconnect()
            }
            onFailResp(R.string.communication_failure.getString())
        }
    } else {//发送即不需要响应，所以发送成功则直接回调成功
        Log.d(TAG, "BT数据不需要响应")
        // Commands that expect no reply succeed with an empty-payload response.
        onSuccessResp(BleResponse(byteArrayOf()))
    }
}
