/*
 * Splits outgoing BLE packets into MTU-sized slices and writes them one at a time to the GATT
 * characteristic for each channel, and builds protobuf requests (bind code, time sync, user
 * profile, key) for this watch model. sendSliceTask fills dataWriteQueue with the slices of one
 * task, and startNextWriteTask sends one slice per call through writeData. A coroutine timeout
 * timer resends the whole sliced task until retries run out, then reports failure to the task
 * callback. The queue, counters and current task are shared mutable state, so the methods that
 * touch them are synchronized.
 */
package com.velretra.beidou.watch.ble.devicemodule

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.util.Log
import com.velretra.base.getString
import com.velretra.beidou.watch.App
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.ble.BaseDeviceInfo
import com.velretra.beidou.watch.ble.cons.DeviceState
import com.velretra.beidou.watch.ble.dispatch.BleSliceTask
import com.velretra.beidou.watch.ble.dispatch.BleWriteTask
import com.velretra.beidou.watch.ble.model.BleChannelType
import com.velretra.beidou.watch.ble.model.IBleData
import com.velretra.beidou.watch.ble.model.SimpleBleData
import com.velretra.beidou.watch.ble.modelProtoBuf.TimeData2000
import com.velretra.beidou.watch.ble.util.HexUtil
import com.velretra.beidou.watch.data.model.UserInfo
import com.velretra.beidou.watch.global.GlobalObject
import com.velretra.beidou.watch.helper.LogUtils
import com.velretra.beidou.watch.proto.BleResponseOuterClass
import com.velretra.common.utils.DeviceTools
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.ConcurrentLinkedQueue
import kotlin.math.ceil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Write pipeline for one watch connection; the connection state, device name and MTU it reads are
 * inherited from BaseDeviceInfo.
 */
class Watch2000 : BaseDeviceInfo() {

    val TAG = this::class.java.simpleName
    private var bluetoothGatt: BluetoothGatt? = null

    private var isConnected = false

    /**
     * One characteristic per BleChannelType; writeData picks among these, and any that is still
     * null makes writes on its channel do nothing.
     */
    private var character: BluetoothGattCharacteristic? = null
    private var writeCharacter: BluetoothGattCharacteristic? = null
    private var readCharacter: BluetoothGattCharacteristic? = null
    private var atCharacter: BluetoothGattCharacteristic? = null

    /**
     * Holds only the slices of the task being sent, because sendSliceTask clears it before
     * queueing new slices.
     */
    @Volatile
    private var dataWriteQueue= ConcurrentLinkedQueue<BleWriteTask>()
    /**
     * 同一时间段只允许一个发送任务
     */
    @Volatile
    private var preWriteTask: BleWriteTask? = null
    /**
     * Whole task being sent; the timeout timer resends it and sends failures to its callback.
     */
    @Volatile
    private var preSliceTask: BleSliceTask? = null

    /**
     * Reset to zero for every sliced send and on reset.
     */
    @Volatile
    private var responseCount = 0

    /**
     * Counts timer rounds; it is not reset by sendSliceTask, only by resetWriteData.
     */
    @Volatile
    private var waitCounts = 0

    private var isWaitWriteCallBack = false

    private val repeatCounts =3


    private var responseByteArray = byteArrayOf()


    /**
     * Starts as a bare Job so stopOutTimer can cancel it before any timer has run.
     */
    private var outTimerJob: Job = Job()


    /**
     * Runs at most repeatCounts rounds, each waiting the task timeout (3000 ms if none is set).
     * From waitCounts 0, rounds 1 and 2 resend the task and round 3 reports send_timeout. If the
     * state leaves READYSEND, the round fails the task and clears everything instead.
     */
    @Synchronized
    private fun startOutTimer( ) {
        // Cancels any earlier timer so that only one retry loop runs at a time.
        stopOutTimer()
        Log.d(TAG, "startOutTimer")
        val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        outTimerJob = scope.launch {
            // 超时后重发分片任务，达到重试次数则回调失败
            repeat(repeatCounts) {
                if (state != DeviceState.READYSEND) {
                    LogUtils.e(TAG, "断开连接")
                    if (preSliceTask?.callback != null) {
                        preSliceTask?.let {
                            it.callback?.onFail(
                                getString(
                                    R.string.send_timeout,
                                )
                            )
                        }
                    }
                    resetWriteData()
                    clearWriteQueue()
                    return@launch
                }
                waitCounts++
                val repeatNeed = preSliceTask?.data?.timeout ?: 3000L
                delay(repeatNeed)
                if (waitCounts >= repeatCounts) {
                    if (preSliceTask?.callback != null) {
                        preSliceTask?.let {
                            it.callback?.onFail(getString(R.string.send_timeout))
                        }
                        LogUtils.e(TAG, "发送超时,正常1")
                    } else {
                        LogUtils.e(TAG, "发送超时,无法回调1")
                    }

                    clearWriteQueue()
                    return@launch
                } else {
                    preSliceTask?.let {
                        sendSliceTask(it)
                        LogUtils.e(TAG, "【超时再次发送】：${preSliceTask}")
                    }
                }
            }


        }
    }

    @Synchronized
    private fun stopOutTimer(){
        Log.d(TAG, "stopOutTimer")
        outTimerJob.cancel()
    }


    /**
     * Splits the task bytes by currentBleMtu. For example, 50 bytes with an MTU of 20 gives
     * ceil(2.5)=3 slices of 20, 20 and 10 bytes, with sliceId 1 to 3 and sliceCounts 3. Empty data
     * gives zero slices, so nothing is sent.
     */
    @Synchronized
    private fun sendSliceTask(data: BleSliceTask){
        // Drops leftover slices so that a resend starts again from slice 1.
        dataWriteQueue.clear()
        val context = data.data.getBleBytes(name)
        val size = context.size
        val count = ceil(size.toFloat() / currentBleMtu).toInt()
        Log.d(TAG, "size=$size, count=$count")
        repeat(count) {
            val sliceBytes = when {
                // Only the last slice is shorter; it holds whatever remains after the full slices.
                it == count - 1 -> {
                    ByteArray(size - currentBleMtu * it)
                }
                else -> {
                    ByteArray(currentBleMtu)
                }
            }
            System.arraycopy(
                context,
                it * currentBleMtu,
                sliceBytes,
                0,
                sliceBytes.size
            )
            // Each slice keeps the channel type and the request and response codes of the original
            // data, so writeData routes every slice the same way.
            val bleData = SimpleBleData(data.data.type, sliceBytes, data.data.requestCode, data.data.responseCode)
            val writeData = BleWriteTask(bleData, name, data.callback)
            writeData.sliceCounts = count
            writeData.sliceId =it+1
            dataWriteQueue.add(writeData)
            Log.d(
                TAG,
                "BleWriteTask:" +
                        "sliceCounts=${writeData.sliceCounts}," +
                        "sliceId=${writeData.sliceId}," +
                        HexUtil.formatHexString(writeData.data.getBleBytes(name), true)
            )
        }
        responseCount=0
        isWaitWriteCallBack=true
        startNextWriteTask()
    }

    /**
     * Sends one slice per call, so later slices go out only when this is called again. If the
     * device is not READYSEND, the task fails with disconnect_tip and the queue is emptied.
     */
    @Synchronized
    private fun startNextWriteTask() {
        if (state != DeviceState.READYSEND) {
            preSliceTask?.let {
                it.callback?.onFail(getString(R.string.disconnect_tip))
            }
            resetWriteData()
            clearWriteQueue()
            return
        }
        if (!dataWriteQueue.isEmpty()) {
            // The polled slice becomes preWriteTask, the slice now in flight.
            preWriteTask = dataWriteQueue.poll()
            Log.d(TAG, "startNextWriteTask:$preWriteTask")
            val data = preWriteTask!!.data
            writeData(data)
        }
    }

    /**
     * Routes the bytes to the characteristic that matches the data channel. An unknown type, or a
     * characteristic that is null, writes nothing and reports nothing.
     */
    @Synchronized
    fun writeData(senData: IBleData) {
        val senBytes: ByteArray = senData.getBleBytes(name)
        when (senData.type) {
            BleChannelType.UART -> {
                character?.let {
                    onCharacteristicWrite(it, senBytes)
                }
            }

            BleChannelType.WRITE -> {
                writeCharacter?.let {
                    onCharacteristicWrite(it, senBytes)
                }
            }
            BleChannelType.READ -> {
                readCharacter?.let {
                    onCharacteristicWrite(it, senBytes)
                }
            }

            BleChannelType.AT -> {
                atCharacter?.let {
                    onCharacteristicWrite(it, senBytes)
                }
            }
            else->{

            }

        }
    }

    /**
     * Sets the characteristic value and then asks the GATT to write it. Exceptions are logged and
     * dropped, and the return value of writeCharacteristic is not checked.
     */
    @Synchronized
    private fun onCharacteristicWrite(
        characteristic: BluetoothGattCharacteristic,
        data: ByteArray
    ) {
        try {
            characteristic.value = data
            bluetoothGatt?.writeCharacteristic(characteristic)
        } catch (e: Exception) {
            Log.e(TAG, "onControlCharacteristicWrite: ${e.stackTraceToString()}")
        }
    }


    /**
     * Stops the timer first so that no retry fires after the queue is cleared, then reports
     * clear_data to the current task callback.
     */
    @Synchronized
    fun clearWriteQueue() {
        stopOutTimer()
        preSliceTask?.let {
            it.callback?.onFail(getString(R.string.clear_data))
        }
        resetWriteData()
        Log.d(TAG, "clearWriteQueue")

    }

    /**
     * Resets the counters and the response buffer and empties the queue, but leaves preSliceTask
     * and preWriteTask set.
     */
    @Synchronized
    private fun resetWriteData() {
        Log.d(TAG, "resetWriteData :  $preSliceTask")
        isConnected = false
        responseByteArray = byteArrayOf()
        waitCounts = 0
        responseCount = 0
        dataWriteQueue.clear()
    }


    /**
     * Sends the random bind number in a request with requestCode 0.
     */
    suspend fun sendBoundCode(randomNum: Int) {
        val bleResponse = BleResponseOuterClass.BleResponse.newBuilder()
        bleResponse.requestCode = 0
        bleResponse.boundCode = randomNum
        val response = bleResponse.build()
        sendProtoBufData(response)
    }

    /**
     * Sends seconds since 2000 and the time zone from TimeData2000 without waiting for a reply.
     * The 500 ms delay spaces this write from the next one, and any failure is only logged.
     */
    suspend fun syncTimeNoCallback() {
        try {
            val timeData = TimeData2000(name)
            timeData.netTime = 0
            val bleResponse = BleResponseOuterClass.BleResponse.newBuilder()
            bleResponse.requestCode = 1
            val timeValue = BleResponseOuterClass.BleResponse.TimeValue.newBuilder()
            timeValue.timeSec = timeData.utcFrom2000.toInt()
            timeValue.timezone = timeData.timeZone.toInt()
            bleResponse.timeValue = timeValue.build()
            val response = bleResponse.build()
            sendProtoBufDataNoCallBack(response)
            delay(500)
        }catch (e: Exception) {
            Log.e(TAG, "时间同步失败:$e")
        }
    }


    /**
     * Packs the profile into a requestCode 3 request, stamped with the current epoch seconds.
     */
    suspend fun writeUserInfo(userInfo: UserInfo) {

        val calendar: Calendar = Calendar.getInstance()
        val time = calendar.timeInMillis / 1000
        val pb = BleResponseOuterClass.BleResponse.newBuilder()
        pb.requestCode = 3
        val info = BleResponseOuterClass.BleResponse.UserInfo.newBuilder()
        info.id = userInfo.userId.toLong()
        info.gender = userInfo.userGender2000
        info.height = userInfo.userHeight ?: 0
        // The float weight is preferred and truncated; for example, 65.7 becomes 65 here, while
        // newWeight below keeps 65.7. If it is null, the int weight or 0 is used.
        info.weight = userInfo.userWeightFloat?.toInt() ?: userInfo.userWeight ?: 0

        info.stepLen = userInfo.stepWidth ?:0
        info.targetStep = userInfo.dailyTargetStep
        info.targetCal = userInfo.dailyTargetCost
        info.birthdayYear = userInfo.getBirthdayValue(userInfo.userBirthday, 1)
        info.birthdayMonth = userInfo.getBirthdayValue(userInfo.userBirthday, 2)
        info.birthdayDay = userInfo.getBirthdayValue(userInfo.userBirthday, 3)
        info.setTime = time.toInt()
        info.phoneType = 2
        // An empty cached IMEI falls back to reading the device id from DeviceTools.
        info.phoneID= if(GlobalObject.IMEI=="") {
            DeviceTools.getIMEIDeviceId(App.application)
        }else{
            GlobalObject.IMEI
        }
        info.newWeight=
            userInfo.userWeightFloat ?: 0.0f
        // Maps the language as zh to 1, en to 2 and ja to 3. Any other locale also maps to 1.
        when (Locale.getDefault().language) {
            "zh" -> {
                info.language =1
            }
            "en" -> {
                info.language =2
            }
            "ja" -> {
                info.language =3
            }
            else -> {
                info.language =1
            }
        }
        info.targetSportMin = userInfo.userTargetSportStrength
        pb.userInfo = info.build()
        val response = pb.build()
        sendProtoBufData(response)
    }
    /**
     * Sends the given key string in a requestCode 10 request.
     */
    suspend fun sendGoMoreKey(gomoerkey:String) {
        val bleResponse = BleResponseOuterClass.BleResponse.newBuilder()
        bleResponse.requestCode = 10
        bleResponse.gomoreKey = gomoerkey
        val response = bleResponse.build()
        sendProtoBufData(response)
    }

}
