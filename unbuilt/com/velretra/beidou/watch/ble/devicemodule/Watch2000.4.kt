/*
 * Sends a request to a watch over BLE through the inherited sendPackageData transport and turns
 * the reply bytes into a result object. The generic path serializes an IBleData payload, parses
 * the reply with the response entity's parseBleObject and keeps trying only while the device is in
 * READYSEND. The protobuf path builds a BleResponse carrying just a request code, sends it as
 * command 1 and accepts a reply only if its request code matches. Both paths wait 100 ms between
 * attempts and throw once their attempt limit is reached.
 */
package com.velretra.beidou.watch.ble.devicemodule

import android.util.Log
import com.velretra.base.getString
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.ble.BaseDeviceInfo
import com.velretra.beidou.watch.ble.IProgressListener
import com.velretra.beidou.watch.ble.cons.DeviceState
import com.velretra.beidou.watch.ble.model.IBleData
import com.velretra.beidou.watch.ble.util.HexUtil
import com.velretra.beidou.watch.helper.LogUtils
import com.velretra.beidou.watch.proto.BleResponseOuterClass
import kotlinx.coroutines.delay
import kotlin.text.toHexString

class Watch2000 : BaseDeviceInfo() {
    private val TAG = Watch2000::class.java.simpleName
    /**
     *
     * @param cmd Int 发送命令
     * @param resp T 接收结果实体类
     * @param packageCount Int 每包大小
     * @param timeOut Long 返回超时时间
     * @param delayTime Long 每包延时时间
     * @param startNum Int 开始包应答响应
     * @param isFastSend Boolean 是否快速发送
     * @param isEnableBt Boolean   是否启用通知属性
     * @param onWriteProgressListener (IProgressListener?)? 写回调
     * @param onReadProgressListener (IProgressListener?)? 读回调
     * @return T 接收结果实体
     */
    suspend fun <T : IBleData> sendPackageData(
        resp: T,
        cmd: Int, //发送命令
        data: IBleData, //发送的数据
        packageCount: Int, //每包大小
        timeOut: Long, //返回超时时间
        delayTime: Long, //每包延时时间
        startNum: Int, //开始包应答响应
        isFastSend: Boolean, //是否快速发送
        isEnableBt: Boolean, //是否启用通知属性
        onWriteProgressListener: IProgressListener?, //写回调
        onReadProgressListener: IProgressListener?, //读回调
    ): T? {
        //重发次数
        var retry = 0
        // The loop only runs while the state is READYSEND, so a device in any other state is never
        // written to. A state change between attempts falls through to the disconnect error below.
        while (getState() == DeviceState.READYSEND) {
            retry++
            val bytes = data.getBleBytes(getName())
            try {
                val resultJson = sendPackageData(
                    cmd,
                    bytes,
                    packageCount,
                    timeOut,
                    delayTime,
                    startNum,
                    isFastSend,
                    isEnableBt,
                    onWriteProgressListener,
                    onReadProgressListener
                )
                val response = resultJson.second
                val result = resp.parseBleObject(response, getName()) as T
                // When timeOut is 0 the parsed reply is not checked here, and the branch at the
                // end of the loop returns instead.
                if (timeOut > 0) {
                    if (!result.isError()) {
                        return result
                    }
                    //解析出错
                    LogUtils.e(
                        TAG,
                        "数据解析异常：result = $result, bytes = ${response.toHexString()}"
                    )
                    if (bytes.size > 1024) {
                        onWriteProgressListener?.onError("数据解析异常")
                        // This throw sits inside the try, so the catch below logs it and flow
                        // continues to the attempt checks. The listener has already received
                        // onError.
                        throw Exception(getString(R.string.data_error))
                    }
                }
            } catch (e: Exception) {
                LogUtils.e(TAG, "发送失败：error:${e.message}")
            }
            // With timeOut 0 the first attempt always returns, whatever the send did. The result
            // is what parseBleObject gives for a 300-byte zeroed buffer.
            if (timeOut == 0L) {
                val resp = resp.parseBleObject(ByteArray(300), getName()) as T
                return resp
            }
            // The first failure leaves retry at 1 and waits 100 ms. The second failure reaches 2
            // and throws, so there are at most two sends.
            if (retry >= 2) {
                //发送连续出错达到2次，结束本次发送
                onWriteProgressListener?.onError("发送失败，结束本次发送")
                throw Exception("发送失败，结束本次发送")
            }
            delay(100)
        }
        //未连接
        onWriteProgressListener?.onError(getString(R.string.disconnect_tip))
        throw Exception(getString(R.string.disconnect_tip))
    }

    /**
     * 发送命令读protobuf数据
     * @param requestCode Int  命令对应值
     * @param isEnableBt Boolean  是否启用通知属性
     * @return BleResponse 返回数据
     */
    suspend fun sendProtoBufData(
        requestCode: Int,
        isEnableBt: Boolean = false
    ): BleResponseOuterClass.BleResponse {
        //重发次数
        var retry = 0
        // The loop ends only by returning a matching reply or by throwing.
        while (true) {
            retry++
            try {
                val builder = BleResponseOuterClass.BleResponse.newBuilder()
                builder.requestCode = requestCode
                val build =  builder.build()
                val bytes = build.toByteArray()
                Log.d(TAG, "protobuf发送:build=$build, "+HexUtil.formatHexString(bytes))
                // The current MTU is used as the per-packet size.
                val packageCount = getCurrentBleMtu(); //每包大小
                val resultJson = sendPackageData(
                    cmd = 1,
                    bytes,
                    packageCount,
                    isEnableBt = isEnableBt
                )
                val response= resultJson.second
                val bleResponse = BleResponseOuterClass.BleResponse.parseFrom(response)
                //requestCode===回复命令值,做一次校验
                if(bleResponse.requestCode==requestCode){
                    return bleResponse
                }
                // A mismatched reply does not throw by itself, but it still advances retry. The
                // limit is checked only in the catch block, so a mismatch followed by one
                // exception already ends the loop.
                LogUtils.e(TAG,"命令requestCode异常")
            } catch (e: Exception) {
                // The first exception (retry 1) is swallowed and retried after the delay. Any
                // later one throws a generic exception, and the original message is only logged.
                if(retry >= 2){
                    LogUtils.e(TAG, "【protobuf发送(requestCode)异常】$e")
                    throw Exception("protobuf发送异常")
                }
            }
            delay(100)
        }
    }

}
