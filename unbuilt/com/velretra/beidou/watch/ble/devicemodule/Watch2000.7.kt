/*
 * Drives one watch's BLE link: it sizes outgoing slices from the negotiated MTU, writes requests,
 * matches notifications to the pending write, and reassembles packets that the watch sends on its
 * own. The send path is startSendData or startSendDataNoResp, then slicing, then writes. The
 * receive path runs onCharacteristicChanged, which either feeds onBleReadDataResponse for the
 * pending write task or feeds receivePackageData for watch-initiated frames. Replies reach callers
 * through the task callback, and watch requests are posted to KMessageCenter under numeric tags.
 * responseCount, preWriteTask and preSliceTask are shared across these synchronized entry points,
 * so responseCount must be reset before each new request is sent.
 */
package com.velretra.beidou.watch.ble.devicemodule

import android.bluetooth.BluetoothGattCharacteristic
import android.util.Log
import com.google.protobuf.InvalidProtocolBufferException
import com.velretra.beidou.watch.App
import com.velretra.beidou.watch.ble.BaseDeviceInfo
import com.velretra.beidou.watch.ble.BleDeviceManager
import com.velretra.beidou.watch.ble.blemodel.MusicPlayBleReq
import com.velretra.beidou.watch.ble.cons.BleConstant
import com.velretra.beidou.watch.ble.cons.DeviceState
import com.velretra.beidou.watch.ble.dispatch.BleSliceTask
import com.velretra.beidou.watch.ble.dispatch.BleWriteTask
import com.velretra.beidou.watch.ble.dispatch.IBleResponseCallBack
import com.velretra.beidou.watch.ble.model.BleChannelType
import com.velretra.beidou.watch.ble.model.IBleData
import com.velretra.beidou.watch.ble.model.SimpleBleData
import com.velretra.beidou.watch.ble.model2000.BleAckData
import com.velretra.beidou.watch.ble.model2000.BlePackage
import com.velretra.beidou.watch.ble.response.BleResponse
import com.velretra.beidou.watch.ble.util.CRC8
import com.velretra.beidou.watch.ble.util.HexUtil
import com.velretra.beidou.watch.data.retrofit.alipay.util.AlipaySocketConnector
import com.velretra.beidou.watch.data.util.NetworkUtils
import com.velretra.beidou.watch.helper.LogUtils
import com.velretra.beidou.watch.proto.BleResponseOuterClass
import com.velretra.common.message.KMessageCenter
import com.velretra.common.utils.toUnsignedInt
import kotlin.math.ceil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class Watch2000 : BaseDeviceInfo() {

    val TAG = "Watch2000"

    private var character: BluetoothGattCharacteristic? = null

    private var writeCharacter: BluetoothGattCharacteristic? = null

    private var readCharacter: BluetoothGattCharacteristic? = null

    //AT指令代收通道
    private var atCharacter: BluetoothGattCharacteristic? = null

    /**
     * The write task whose reply is awaited; notifications are only routed to a caller while this
     * is non-null.
     */
    @Volatile
    private var preWriteTask: BleWriteTask? = null

    /**
     * Counts notification chunks for the current request; onBleReadDataResponse completes only
     * when it equals the task's sliceCounts.
     */
    @Volatile
    private var responseCount = 0

    @Volatile
    private var preSliceTask: BleSliceTask? = null

    /**
     * Prefix joined to the current chunk before the reply is handed to the callback.
     */
    private var responseByteArray = ByteArray(0)

    private var alipayConnector = AlipaySocketConnector()

    /**
     * Accumulates a multi-packet message from the watch until its isCompleted flag is set, then it
     * is replaced by a fresh BlePackage.
     */
    private var beforeRevPackage = BlePackage()

    /**
     * Set to 4 on a successful MTU change, which puts it outside both failure branches in
     * onMtuChanged (below 3 and exactly 3).
     */
    private var mtuCount = 0;
    private var isWaitWriteCallBack = false


    private fun onMtuChanged(mtu: Int, status: Int) {
        Log.e(TAG, "onMtuChanged name=$name mtu=$mtu status=$status (0 is success)")
        if (status == 0) {
            // 减去ATT头的3字节
            currentBleMtu = mtu - 3
            // With mtuCount at 4, any later failed MTU callback neither re-requests nor posts tag
            // 265.
            mtuCount = 4
            // Time sync and the READYSEND update run off the callback thread; a failed sync is
            // only logged, and the state is still updated after the one-second delay.
            CoroutineScope(Dispatchers.IO).launch {
                state = DeviceState.READYSEND
                try {
                    syncTimeNoCallback()
                } catch (e: Exception) {
                    Log.e(TAG, "$name Characters初始化失败,同步时间失败：$e")
                }
                delay(1000)
                updateState(DeviceState.READYSEND)
            }
            return
        }
        // On failure, another MTU request is issued while mtuCount is below 3; at exactly 3, tag
        // 265 is posted with true instead.
        if (mtuCount < 3) {
            requestMTU(packageCount)
        }
        if (mtuCount == 3) {
            KMessageCenter.buildMessage()
                .setTag(265)
                .setData(true)
                .post()
        }
    }

    private fun getAllCharacter(): MutableList<BluetoothGattCharacteristic?> {
        // Entries may be null when a characteristic has not been assigned.
        return mutableListOf(character, writeCharacter, readCharacter, atCharacter)
    }

    /**回调**/
    @Synchronized
    fun onCharacteristicWrite(status: Int) {
        // Clears the wait flag before anything else so the next queued write may be issued.
        isWaitWriteCallBack = false;
        Log.d(TAG, "onCharacteristicWrite success,preWriteTask = " + preWriteTask)
        // For names containing the listed model strings, a slice task that expects no reply is
        // completed on the write acknowledgement itself, by feeding a zero-filled 200-byte buffer
        // as the reply.
        val preSliceTask = this.preSliceTask
        if (preSliceTask != null
            && (name.contains("TA700") || name.contains("TA3000") || name.contains("TA3700") )
            && !preSliceTask.data.isWaitResponse
        ) {
            preWriteTask?.let { onBleReadDataResponse(ByteArray(200), it) }
        }
        if (preWriteTask != null) startNextWriteTask()
    }

    @Synchronized
    fun onCharacteristicChanged(characteristic: BluetoothGattCharacteristic) {
        try {
            var result = characteristic.value
            Log.d(TAG, "app收到数据onCharacteristicChanged [${HexUtil.formatHexString(result, true)}]")
            // Empty notifications are dropped before any routing or counting.
            if (result.isEmpty()) {
                return;
            }
            // Data on the read characteristic is always treated as a reply chunk for the pending
            // write, and is ignored when none is pending.
            if (characteristic.uuid == BleConstant.UUID_OF_READ_CHARACTERISTIC_2000) {
                preWriteTask?.let {
                    responseCount++
                    onBleReadDataResponse(result, it);
                }
                return;
            }
            // AT-channel data is posted under tag 2600 only while a write task is pending;
            // otherwise it is discarded.
            if (characteristic.uuid == BleConstant.UUID_OF_AT_CHARACTERISTIC) {
                if (preWriteTask == null) {
                    return
                }
                KMessageCenter.buildMessage()
                    .setTag(2600)
                    .setData(result)
                    .post()
                return
            }

            // Frames are validated per model name. For TA2000, a frame that passes the check loses
            // its first 5 header bytes; for the other listed names it loses 6. A failed check
            // drops the frame.
            if (name.contains("TA2000")){
                val checkResult = CRC8.checkBleFor2000(result)
                if (!checkResult.first){
                    Log.e(TAG,"result.second=${checkResult.second}")
                    return
                }
                result = result.copyOfRange(5,result.size)
                // third marks a frame the watch sent on its own; such frames go to reassembly and
                // never count toward the pending reply.
                if (checkResult.third){
                    Log.e(TAG,"是否手表主动请求:${checkResult.third} ")
                    //手表数据接收处理
                    receivePackageData(result,checkResult.third)
                    return
                }
            }else if (name.contains("TA700") || name.contains("TA3000") || name.contains("TA3700")){
                val checkResult = CRC8.checkBleFor700(result)
                if (!checkResult.first){
                    Log.e(TAG,"result.second=${checkResult.second}")
                    return
                }
                result = result.copyOfRange(6,result.size)
                if (checkResult.third){
                    Log.e(TAG,"是否手表主动请求:${checkResult.third} ")
                    //手表数据接收处理
                    receivePackageData(result,checkResult.third)
                    return
                }
            }

            val preWriteTask = this.preWriteTask ?: return
            // Remaining frames count as a reply only for a UART task that waits for a response.
            if (preWriteTask.data.type == BleChannelType.UART && preWriteTask.data.isWaitResponse) {
                responseCount++
                onBleReadDataResponse(result, preWriteTask)
            }
        } catch (e: Exception) {
            // Exceptions are logged and swallowed, so a malformed notification never reaches the
            // callback.
            LogUtils.e(TAG, "【app收到数据onCharacteristicChanged异常】$e")
        }
    }

    @Synchronized
    private fun onBleReadDataResponse(result: ByteArray, data: BleWriteTask) {
        // The result is built before the completeness check, so a partial reply returns without
        // side effects.
        val result2 = responseByteArray + result;
        if (data.data.isWaitResponse) {
            //如果分片包没有接收完毕，直接返回，不处理

            if (data.sliceCounts == responseCount) {

                if (data.data.responseCode != null) {
                    // Only the first byte of the latest chunk is checked; either the expected code
                    // or 0xAC passes. On a mismatch the function returns without resetting, so the
                    // task stays pending.
                    if ((toUnsignedInt(result.first()) != data.data.responseCode
                        ) && toUnsignedInt(result.first()) != 0xAC
                    ) {
                        Log.e(TAG, "responseCode检验错误，${toUnsignedInt(result.first())}")
                        return
                    }
                }
                Log.d(
                    TAG,
                    "收到返回数据onBleReadDataResponse, ${HexUtil.formatHexString(result2, true)}"
                );
                data.callback?.onSuccess(BleResponse(result2))
                // The write state is reset and the queue cleared after the callback, so a reply
                // ends the whole pending exchange.
                resetWriteData()
                clearWriteQueue()
            }
        } else {
            data.callback?.onSuccess(BleResponse(result2))
            resetWriteData()
            clearWriteQueue()
        }
    }

    @Throws(InvalidProtocolBufferException::class)
    fun receivePackageData(data: ByteArray, isThird:Boolean) {
        // Packets flagged isError are logged and then dropped without an ACK.
        val bp = BlePackage().parseBleObject(data,name) as BlePackage
        val packageData = bp.packageData
        val count = bp.count
        val num = bp.num
        val responseCode = bp.responseCode
        Log.e(TAG,
            "手表请求数据的第" + num + "/" + count + " 包，${bp.isError}：" + HexUtil.formatHexString(
                packageData,
                true
            )
        )

        if (bp.isError){
            return
        }

        // A packet with the same responseCode as the one being accumulated has its data appended
        // and its num, count and completion copied over. A different code discards any partial
        // message and starts over from this packet.
        if (bp.responseCode == beforeRevPackage.responseCode){
            beforeRevPackage.responseCode = bp.responseCode
            beforeRevPackage.num = bp.num
            beforeRevPackage.count = bp.count
            beforeRevPackage.isCompleted = bp.isCompleted
            beforeRevPackage.packageData += bp.packageData
        }else{
            beforeRevPackage = bp
        }


        if (beforeRevPackage.isCompleted) {
            // This shadows the single-packet data, so the handlers below receive the full
            // reassembled payload.
            val packageData = beforeRevPackage.packageData
            when (responseCode) {
                1 ->{
                    /**此处为手表上下发不同的CMD命令，这里有需要才处理，与联动联网不同**/
                    val response = BleResponseOuterClass.BleResponse.parseFrom(packageData)
                    LogUtils.d(TAG, name + "手表主动请求:" + response.requestCode)
                    when (response.requestCode) {
                        5 -> {
                            KMessageCenter.buildMessage()
                                .setTag(279)
                                .setData(response.msgInfo)
                                .post()
                        }
                        33 -> {
                            KMessageCenter.buildMessage()
                                .setTag(2593)
                                .setData(response.contactsInfo)
                                .post()
                        }
                        21 -> {
                            LogUtils.d(TAG, name + "请求AI语音")
                            KMessageCenter.buildMessage()
                                .setTag(290)
                                .setData(0)
                                .post()
                        }
                        15 -> {
                            LogUtils.d(TAG, name + "请求位置信息")
                            KMessageCenter.buildMessage()
                                .setTag(280)
                                .setData(0)
                                .post()
                        }
                        14 -> {
                            App.getApplication().onBleFindPhone(response, this@Watch2000)
                        }
                        27 -> {
                            App.getApplication().stopShowPhoneAlert()
                        }
                        else -> {
                        }
                    }
                }
                // Codes 38 to 41 bind alipayConnector to this device before each use, so its
                // replies go out through this watch.
                38 -> {
                    val isNetworkAvailable = NetworkUtils.isNetworkAvailable(BleDeviceManager.context)
                    alipayConnector.setDevice(this@Watch2000)
                    alipayConnector.sendNetState(isNetworkAvailable)
                }
                39 -> {
                    alipayConnector.setDevice(this@Watch2000)
                    alipayConnector.handleAlipyHost(packageData);
                }
                40 -> {
                    alipayConnector.setDevice(this@Watch2000)
                    alipayConnector.handleAlipyConn(packageData);
                }
                41 -> {
                    alipayConnector.setDevice(this@Watch2000)
                    alipayConnector.handleBleAlipayRev(packageData);
                }
                42 -> {
                    alipayConnector.disconnect()
                }
                65 -> {
                    KMessageCenter.buildMessage()
                        .setTag(2601)
                        .setData(toUnsignedInt(packageData[0]))
                        .post()
                }
                69 -> {
                    // A parse error is logged and no message is posted.
                    val req = MusicPlayBleReq()
                    req.parseBleObject(packageData, name)
                    if (!req.isError) {
                        KMessageCenter.buildMessage()
                            .setTag(2612)
                            .setData(req)
                            .post()
                    } else {
                        LogUtils.e(TAG, "接收手表音乐控制指令错误")
                    }
                }
            }
            // Resets the accumulator so the next message starts empty.
            beforeRevPackage = BlePackage();
        } else {
            //未收完，回复ACK包
            val ackData = BleAckData()
            ackData.ackNum = num
            ackData.ackCount = count
            ackData.status = 0
            // respCmd falls back to 0 when responseCode is null.
            ackData.respCmd = responseCode ?: 0
            ackData.responseCode = responseCode
            startSendDataNoResp(ackData)
            Log.e(TAG,"手表主动发送回复ACK包")
        }
    }

    @Synchronized
    fun startSendData(data: IBleData, isAgin: Boolean, callback: IBleResponseCallBack) {
        // A slice task still in flight is failed with an empty message before it is replaced, so
        // each caller gets exactly one outcome.
        if (preSliceTask != null) {
            preSliceTask!!.callback?.onFail("")
        }
        val bleBytes = data.getBleBytes(name)

        Log.d(
            TAG,
            "startSendData: ${HexUtil.formatHexString(bleBytes, true)}"
        )
        val sliceMax = currentBleMtu
        // Slice count is the byte length divided by the payload size, rounded up. For example, an
        // MTU of 247 gives 244 payload bytes, and 500 bytes need ceil(500/244) = 3 slices.
        val sliceCount = ceil((bleBytes.size.toFloat() / sliceMax)).toInt();
        preSliceTask = BleSliceTask(data, name, sliceCount, callback);
        // The timeout timer is started only when isAgin is true.
        if (isAgin) {
            startOutTimer()
        }
        // Reset before sending so chunks from an earlier request cannot complete this one.
        responseCount = 0;
        sendSliceTask(preSliceTask!!)
    }

    @Synchronized
    fun startSendDataNoResp(data: IBleData) {
        val bleBytes = data.getBleBytes(name);
        Log.d(TAG, "startSendDataNoResp: ${HexUtil.formatHexString(bleBytes, true)}")
        val sliceMax = currentBleMtu
        val sliceCount = ceil((bleBytes.size.toFloat() / sliceMax)).toInt();
        // The task is built with no callback, so no reply is matched; the method is used for ACKs,
        // and it leaves preSliceTask and responseCount untouched.
        val task = BleSliceTask(data, name, sliceCount, null);

        val tempBytes = task.data.getBleBytes(name);
        Log.d(TAG, "startSendDataNoResp ${task}, ${HexUtil.formatHexString(tempBytes, true)}")
        val tempSize = tempBytes.size
        val count = ceil((tempSize.toFloat() / currentBleMtu)).toInt()
        Log.d(TAG, "startSendDataNoResp:size=$tempSize, count=$count")
        for (index in 0 until count) {
            // All slices but the last are full MTU payloads, and the last holds the remainder.
            // With a payload of 244 and 500 bytes, the slices are 244, 244 and 12 bytes.
            val sliceData =
                if (index == count - 1) ByteArray(tempSize - currentBleMtu * index) else ByteArray(
                    currentBleMtu
                );
            System.arraycopy(tempBytes, currentBleMtu * index, sliceData, 0, sliceData.size)
            // Each slice is written directly as a SimpleBleData carrying the original type and
            // requestCode.
            writeData(SimpleBleData(task.data.type, sliceData, task.data.requestCode))
        }
    }

}
