/*
 * Splits a command payload into numbered BLE packages and sends them, then sends the final package
 * to get the device's reply and gathers the remaining reply packages by acknowledging each one. If
 * the command supports it, it first tries the classic Bluetooth path through btManager and falls
 * back to BLE when that throws. Every send attempt is preceded by a READYSEND state check. Three
 * consecutive failures raise an exception that is also reported to the write listener. Upload
 * progress goes to the write listener and download progress to the read listener.
 */
package com.velretra.beidou.watch.ble.devicemodule

import android.util.Log
import com.velretra.base.getString
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.ble.BaseDeviceInfo
import com.velretra.beidou.watch.ble.IProgressListener
import com.velretra.beidou.watch.ble.cons.BleConstant
import com.velretra.beidou.watch.ble.cons.DeviceState
import com.velretra.beidou.watch.ble.model2000.BleAckData
import com.velretra.beidou.watch.ble.model2000.BlePackage
import com.velretra.beidou.watch.helper.LogUtils
import kotlinx.coroutines.delay

class Watch2000 : BaseDeviceInfo() {
    private val TAG = Watch2000::class.java.simpleName

    /**
     * 分包发送数据，并接收返回的数据
     * @param cmd Int
     * @param data ByteArray
     * @param packageCount Int
     * @param timeOut Long
     * @param delayTime Long
     * @return Pair<String?, ByteArray>
     */
    private suspend fun sendPackageData(cmd: Int,
                            data:ByteArray,
                            packageCount: Int = 1,
                            timeOut:Long =getBleResponseTimeout(),
                            delayTime: Long,
                            startNum:Int  = 0,
                            isFastSend:Boolean=false,
                            isEnableBt:Boolean=false,
                            onWriteProgressListener: IProgressListener? =null,
                            onReadProgressListener: IProgressListener? = null,
    ):Pair<String?, ByteArray> {
        // In fast mode only selected packages wait for an ack, and the rest are written without a
        // response.
        val isBleFast = isBleFastSend(cmd)
        val fastSendNum = getFastSendNum()
        // 不等待响应的包之间的发送间隔
        val packageGap = if(fastSendNum==10) 40L else 7L
        //去蓝牙管理器完成传输
        if (timeOut>0){
            // The BT path is tried only when the caller expects a reply, and btManager is always
            // called with timeOut 0L whatever the caller passed.
            try {
                if (btManager.supportBtSend(this,cmd)) {
                    return  btManager.sendPackageData(this,
                        cmd,
                        data,
                        timeOut = 0L,
                        startNum = startNum,
                        onWriteProgressListener = onWriteProgressListener,
                        onReadProgressListener = onReadProgressListener)
                }
            }catch (e :Exception){
                LogUtils.e(TAG,"BT发送失败切换为BLE发送：${e.message}")
                // After a BT failure the BLE connection speed is switched to fast before the same
                // data is sent over BLE.
                setSystemBleConn700(BleConstant.BLE_SPEED_FAST)
            }
        }
        // Disconnection is checked before any packaging, and the same message goes to the listener
        // and the exception.
        if (getState()!= DeviceState.READYSEND){
            onWriteProgressListener?.onError("${getString(R.string.disconnect_tip)}")
            throw Exception("${getString(R.string.disconnect_tip)}")
        }
        //发送征求包
        val sendDataList =ArrayList<BlePackage>()
        val itemSize =  getPackageItemSize(packageCount)

        // Example: 450 bytes with itemSize 200 gives ceil(2.25) = 3 packages covering bytes 0–200,
        // 200–400 and 400–450.
        var writeCount = Math.ceil(data.size.toDouble() / itemSize).toInt()

        Log.d(TAG,"数据组包：itemSize=$itemSize,writeCount=$writeCount")
        // Empty data would give zero packages. Forcing one means an empty last package is still
        // sent, so the device's reply can be read.
        if (writeCount==0){
            writeCount =1
        }
        for (i in 0 until writeCount){
            // The last package takes whatever remains, so it may be shorter than itemSize.
            val itemData = if(i==writeCount-1) data.copyOfRange(i * itemSize, data.size) else data.copyOfRange(i * itemSize, (i + 1) * itemSize)
            val adv = BlePackage().apply {
                var num  = if (i==writeCount-1) writeCount  else i + 1
                this.count = writeCount //单个数据的总包数
                this.num =i+1
                this.packageData = itemData
                this.requestCode =cmd
                this.timeout = timeOut
                // Intermediate packages expect response code 0xAC, while the last one expects the
                // command's own code.
                responseCode = if (i==writeCount-1) cmd else 0xAC // 征求包
                if(isBleFast){
                    // Example: 25 packages with fastSendNum 10 wait on numbers 10, 20, 24 and 25.
                    // Package 25 is the last one and is sent separately below.
                    this.isWaitResponse = i==writeCount-1  || i==writeCount-2 ||(num%fastSendNum==0)
                }
                // A zero timeout means no package waits for a response.
                if(timeOut==0L){
                    this.isWaitResponse = false
                }
            }
            //添加到发送队列
            sendDataList.add(adv)
        }

        // writeNum is an index into sendDataList, and startNum lets a transfer begin partway
        // through the list.
        var writeNum =startNum
        var thisEventNumFactor = 0f
        var failNum=0
        var lastAckNum = startNum
        // 最后一包单独发送，用于获取返回的数据
        while (writeNum < writeCount - 1){
            if (getState()!= DeviceState.READYSEND){
                LogUtils.e(TAG,"蓝牙断开连接!")
                onWriteProgressListener?.onError("蓝牙断开连接!")
                throw Exception("蓝牙断开连接!")
            }
            // failNum is reset on every success, so only three consecutive failures abort.
            if (failNum>=3){
                LogUtils.e(TAG,"蓝牙数据接收超时!")
                onWriteProgressListener?.onError("蓝牙数据接收超时!")
                throw Exception("蓝牙数据接收超时!")
            }
            val sendAdv = sendDataList[writeNum]
            try {
                delay(delayTime)
                if (sendAdv.isWaitResponse){
                    val bleResultData = sendData(sendAdv, BleAckData())
                    if (isBleFast){
                        Log.d(TAG,"发送数据收到的ackData(快速发送) = $bleResultData")
                        // An ack is accepted only if its number and count match the package sent
                        // and its status is 0.
                        if(bleResultData.ackNum==sendAdv.num&&bleResultData.ackCount==sendAdv.count&&bleResultData.status==0 ){
                            lastAckNum = bleResultData.ackNum
                            writeNum += 1
                            failNum = 0
                        }else{
                            // On a bad ack the index is rewound. If ackNum is 0 it restarts from
                            // index 0. If ackNum is within range and the count matches, it resumes
                            // at index ackNum−1, so ack 7 resends from package 7. Otherwise it
                            // falls back to the last good ack.
                            Log.e(TAG,"快速发送，发送数据:$sendAdv,收到的ackData异常:$bleResultData")
                            // 按设备回复的包序号回退重发
                            writeNum = if (bleResultData.ackNum==0) 0
                                else if (bleResultData.ackNum<=sendAdv.count&&bleResultData.ackCount==sendAdv.count) bleResultData.ackNum - 1
                                else lastAckNum - 1
                            failNum += 1
                        }
                    }else{
                        if(bleResultData.ackNum==sendAdv.num&&bleResultData.ackCount==sendAdv.count&&bleResultData.status==0 ){
                            writeNum += 1
                            failNum = 0
                        }else{
                            // In normal mode the same package is retried after 500 ms.
                            delay(500)
                            failNum += 1
                            LogUtils.e(TAG,"发送数据:$sendAdv,收到的ackData异常:$bleResultData")
                        }
                    }
                }else{
                    // Packages that need no response advance at once, with a 40 ms gap when
                    // fastSendNum is 10 and 7 ms otherwise.
                    startSendDataNoResp(sendAdv)
                    writeNum += 1
                    failNum = 0
                    delay(packageGap)
                }
            }catch (e :Exception){
                // An exception counts as a failure, and the same index is retried.
                failNum += 1
                delay(500)
                LogUtils.e(TAG,"发送数据:$sendAdv,接收异常:${e.message}")
            }

            // Example: writeNum 5 of 20 gives 25. Only increases are reported, so after a rewind
            // nothing is sent until progress passes the earlier peak.
            val fProgress =  100 * (writeNum.toFloat() / writeCount)//发送的进度(0-100)
            if (thisEventNumFactor<fProgress) {
                //此时进行事件的传递
                onWriteProgressListener?.onProgress(fProgress)
                thisEventNumFactor = fProgress
            }
        }

        var readData = ByteArray(0)
        // The last package is always sent here, never in the loop above.
        val lastAdv = sendDataList.last()
        var readCount = 0
        var isResend = true
        failNum = 0
        while (isResend){
            if (getState()!= DeviceState.READYSEND){
                LogUtils.e(TAG,"蓝牙断开连接!")
                onWriteProgressListener?.onError("蓝牙断开连接!")
                throw Exception("蓝牙断开连接!")
            }
            if (failNum>=3){
                LogUtils.e(TAG,"蓝牙数据接收超时！")
                onWriteProgressListener?.onError("蓝牙数据接收超时！")
                throw Exception("蓝牙数据接收超时!")
            }
            // failNum is incremented before each attempt, so at most three attempts are made
            // before the timeout exception.
            failNum += 1
            try {
                delay(delayTime)
                // With a zero timeout the last package is written without waiting, and the method
                // returns an empty array.
                if (timeOut==0L){
                    startSendDataNoResp(lastAdv)
                    delay(40)
                    return Pair(null,readData)
                }
                // The first reply package carries count, the total number of reply packages.
                val firstData = sendData(lastAdv, BlePackage())
                onWriteProgressListener?.onProgress(100f)
                readData += firstData.packageData
                readCount = firstData.count
                isResend = false
            }catch (e :Exception){
                delay(500)
                LogUtils.e(TAG,"发送最后一包数据$lastAdv,接收异常:${e.message}")
            }
        }

        // 逐包回复ack，接收剩余的数据包
        for (i in 1 until readCount){
            // Acks are numbered 1 to readCount−1, and the data returned for each is appended in
            // order. A readCount of 0 or 1 sends no acks.
            val ackData = BleAckData()
            ackData.ackNum = i
            ackData.ackCount = readCount
            ackData.status = 0
            ackData.respCmd = cmd
            ackData.responseCode = cmd
            Log.d(TAG,"接收数据后回复ack($i)=$ackData")
            failNum = 0
            isResend = true
            while (isResend){
                if (getState()!= DeviceState.READYSEND){
                    onWriteProgressListener?.onError("蓝牙断开连接!")
                    throw Exception("蓝牙断开连接!")
                }
                if (failNum>=3){
                    onWriteProgressListener?.onError("蓝牙数据接收超时！")
                    throw Exception("蓝牙数据接收超时!")
                }
                failNum += 1
                try {
                    delay(delayTime)
                    val itemData = sendData(ackData, BlePackage())
                    readData += itemData.packageData
                    isResend = false
                }catch (e :Exception){
                    delay(500)
                    LogUtils.e(TAG,"发送数据ack:$ackData,接收数据异常:${e.message}")
                }
                // Read progress is reported after every attempt. For example, i = 2 with readCount
                // 4 gives 50.
                onReadProgressListener?.onProgress(i.toFloat() / readCount * 100)
            }
        }
        // On the BLE path the first element of the pair is always null.
        return Pair(null,readData)
    }


}
