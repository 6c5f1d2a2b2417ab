/*
 * Manages a Bluetooth LE ECG chest device and turns its notification stream into ECG measurements,
 * battery readings and saved recordings. The GATT callback connects, discovers services, and then
 * initCharacters sets up the send, receive and version characteristics before sending three time
 * syncs and a battery request. Notifications go through addDatatoCache, which reassembles frames
 * starting with 0x55 0xAA, and then through a CRC check before dealReceivedData dispatches them by
 * command byte. The first ECG frame starts a measurement, with a 1.5 s watchdog and a 60 s battery
 * poll. While a save is active, sample bytes collect in saveEcgData until saveCount is reached,
 * and then they are written to a file, uploaded and forwarded to the watch.
 */
package com.velretra.beidou.watch.ble.devicemodule

import android.annotation.SuppressLint
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothProfile
import android.util.Log

import com.velretra.beidou.watch.ble.BaseDeviceInfo
import com.velretra.beidou.watch.ble.BleDeviceManager
import com.velretra.beidou.watch.ble.BoundDeviceManager
import com.velretra.beidou.watch.ble.cons.BleConstant
import com.velretra.beidou.watch.ble.cons.DeviceState
import com.velretra.beidou.watch.ble.util.HexUtil
import com.velretra.beidou.watch.data.model.ecg.EcgDataInfo
import com.velretra.beidou.watch.data.repository.EcgRepository
import com.velretra.beidou.watch.ecg.EcgDenoise.EcgDenoise
import com.velretra.beidou.watch.ecg.MeasureInfo
import com.velretra.beidou.watch.ecg.util.EcgUtils
import com.velretra.beidou.watch.global.GlobalObject
import com.velretra.beidou.watch.message.EventMessage
import com.velretra.common.message.KMessageCenter
import com.velretra.common.utils.FileUtils
import com.velretra.common.utils.toUnsignedInt

import java.nio.charset.Charset
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Timer
import java.util.TimerTask

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 902心电设备
 */
class Ecg902 : BaseDeviceInfo() {
    val TAG = "Ecg902"

    /**
     * Set by checkHostDrop after 300 consecutive raw samples of 0x3FF, and cleared by the next
     * other sample or by stopMeasure.
     */
    var isDrop = false
    /**
     * Counts consecutive 0x3FF raw samples, and goes back to 0 on any other value.
     */
    private var checkDropIndex = 0

    var snCharacter: BluetoothGattCharacteristic? = null

    // BLE
    var bluetoothGatt: BluetoothGatt? = null
    /**
     * Notification source: onCharacteristicChanged forwards only frames from this characteristic's
     * UUID to dealReceivedData.
     */
    var dataReceiveCharacter: BluetoothGattCharacteristic? = null
    var softRevCharCharacter: BluetoothGattCharacteristic? = null
    /**
     * Every command goes out through sendData on this characteristic, and commands are silently
     * skipped while it is null before initCharacteristics.
     */
    var dataSendCharacter: BluetoothGattCharacteristic? = null

    //ECG
    val ecgDenoise = EcgDenoise()
    var heartRate = 0

    var snListener: EcgSnListener? = null

    /**
     * Gets the heart rate only when the denoiser reports sq == 1.
     */
    var hrListener: EcgHrListener? = null
    var batteryListener: EcgBatteryListener? = null
    var saveListener: EcgSaveListener? = null
    var fallOffListener: EcgFallOffListener? = null

    /**
     * Volatile because the watchdog timer thread reaches stopSaveEcgData through stopMeasure while
     * BLE callbacks also read and write this flag.
     */
    @Volatile
    var isSaving = false
    /**
     * Raw sample bytes of the current save, two bytes per sample, including zero padding for
     * missing frames, and cleared at save start and after a finished save.
     */
    var saveEcgData: MutableList<Byte> = mutableListOf()
    /**
     * Copied from the last seen sequence number when a save starts, and posted with
     * EVENT_MSG_ECG_SN for every frame received while saving.
     */
    var startSaveSN: Long = 0

    @Volatile
    var isMeasuring = false

    /**
     * Watchdog timer; it is recreated by startMeasure after stopMeasure cancels it, because a
     * cancelled java.util.Timer cannot schedule again.
     */
    var outTimer: Timer? = null
    var batteryTimer: Timer? = null

    var preData: Int? = 0
    var startTime: String = ""//开始时间
    val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    var saveStartDate: Date? = null
    /**
     * Reassembly buffer for notification bytes, which holds a partial frame until its declared
     * length has arrived.
     */
    var cacheByte: MutableList<Byte> = mutableListOf()

    /**
     * Requested save length in seconds, passed to the upload and to snListener.
     */
    var time = 0
    /**
     * Target byte count of a save, equal to time * 256.
     */
    var saveCount = 0

    /**
     * After the first frame this holds the previous frame's sequence number rather than the first
     * one, and 0 means no frame has been seen yet.
     */
    var startMeasureSN: Long = 0
    var beforeIndex = 0
    /**
     * Incremented once per ECG frame, and the watchdog compares it with beforeIndex to detect a
     * stalled stream.
     */
    var index = 0

    /**
     * Elapsed seconds derived from the frame sequence number in dealEcgData.
     */
    var measureTime = 0

    /**
     * Previous denoised value, used as the start point of the four-step interpolation in
     * startMeasure.
     */
    var preDataOffline: Int = 0

    /**
     * 连接设备
     */
    @SuppressLint("MissingPermission")
    @Synchronized
    override fun connectDevice() {
        // Connects with autoConnect false, and all further progress arrives through mGattCallback.
        super.connectDevice()
        bluetoothGatt =
            device?.connectGatt(BleDeviceManager.context, false, mGattCallback)
        updateState(DeviceState.CONNECTING)
    }

    /**
     * Overwrites the last byte of data in place with the CRC, so every command array must reserve
     * a trailing placeholder byte.
     */
    override fun sendData(characteristic: BluetoothGattCharacteristic, data: ByteArray) {
        super.sendData(characteristic, data)
        data[data.size - 1] = EcgUtils.crcGenerator(data)
        characteristic.value = data
        writeCharacteristic(characteristic)
    }

    override fun updateState(state: DeviceState) {
        super.updateState(state)
        // Ending the measurement on disconnect also cancels both timers and finishes any save that
        // has already reached saveCount.
        if (state == DeviceState.DISCONNECTED) stopMeasure()
    }

    //手机本身断开连接或设备断开连接时执行
    override suspend fun disconnect() {
        Log.e(TAG, "Ecg disconnect.")
        // Does nothing when bluetoothGatt is already null, so the reassembly buffer is cleared
        // only on this path.
        bluetoothGatt?.apply {
            disconnect()
            close()
            cacheByte.clear()
        }
    }

    private val mGattCallback: BluetoothGattCallback = object : BluetoothGattCallback() {
        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
            super.onConnectionStateChange(gatt, status, newState)
            when (newState) {
                // Service discovery is the next step, and its result arrives in
                // onServicesDiscovered.
                BluetoothProfile.STATE_CONNECTED -> {
                    updateState(DeviceState.CONNECTED)
                    KMessageCenter.buildMessage().setTag(EventMessage.EVENT_WATCH_CONNECTED)
                        .setData(true).post()
                    Log.e(TAG, "[ECG蓝牙已连接]Connect to GATT server.")
                    val result = bluetoothGatt?.discoverServices()//启动发现服务
                    Log.e(TAG, "Start discovery services:$result")
                }
                BluetoothProfile.STATE_CONNECTING -> {
                    updateState(DeviceState.CONNECTING)
                }
                // bluetoothGatt is nulled before the coroutine runs, so the disconnect() inside it
                // skips its apply block, and the explicit gatt.close() and cacheByte.clear() do
                // the cleanup instead.
                BluetoothProfile.STATE_DISCONNECTED -> {
                    updateState(DeviceState.DISCONNECTED)
                    snCharacter = null
                    dataSendCharacter = null
                    softRevCharCharacter = null
                    bluetoothGatt = null
                    KMessageCenter.buildMessage().setTag(EventMessage.EVENT_WATCH_DISCONNECTED)
                        .setData(true).post()
                    CoroutineScope(Dispatchers.IO).launch {
                        disconnect()
                        gatt.close()
                        cacheByte.clear()
                    }
                }
                BluetoothProfile.STATE_DISCONNECTING -> {
                    updateState(DeviceState.DISCONNECTING)
                }
            }
        }

        // Setup runs in an IO coroutine because initCharacteristics suspends on delays between
        // GATT operations.
        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
            super.onServicesDiscovered(gatt, status)
            Log.e(
                TAG,
                (("onServicesDiscovered() status=" + status).toString() + "  currentThread: " + Thread.currentThread().name)
            )
            //设置characteristic值
            CoroutineScope(Dispatchers.IO).launch {
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    initCharacters()
                } else {
                    disconnect()
                }
            }
        }

        override fun onDescriptorWrite(
            gatt: BluetoothGatt,
            descriptor: BluetoothGattDescriptor,
            status: Int
        ) {
            super.onDescriptorWrite(gatt, descriptor, status)
            Log.d(TAG, "descriptor status: $status")
        }

        override fun onCharacteristicChanged(
            gatt: BluetoothGatt,
            characteristic: BluetoothGattCharacteristic?
        ) {
            super.onCharacteristicChanged(gatt, characteristic)
            val data = characteristic?.value
            Log.d(
                TAG,
                "onCharacteristicChanged：[" + HexUtil.formatHexString(
                    data,
                    true
                ) + "]"
            )
            when (characteristic?.uuid) {
                BleConstant.UUID_HELLO_DATA_RECEIVE_CHARACTERISTIC -> {
                    data?.let { dealReceivedData(it) }
                }
            }
        }

        override fun onCharacteristicWrite(
            gatt: BluetoothGatt,
            characteristic: BluetoothGattCharacteristic?,
            status: Int
        ) {
            super.onCharacteristicWrite(gatt, characteristic, status)
        }

        // Reads the software revision as UTF-8 text into watchVersion, and the PNP value's last
        // byte selects the max send length: 0x05 sets 201, 0x01 sets 20, and any other value
        // leaves it unchanged.
        override fun onCharacteristicRead(
            gatt: BluetoothGatt,
            characteristic: BluetoothGattCharacteristic?,
            status: Int
        ) {
            super.onCharacteristicRead(gatt, characteristic, status)
            if (status == BluetoothGatt.GATT_SUCCESS) {
                Log.d(TAG, characteristic?.uuid.toString())
                when (characteristic?.uuid) {
                    BleConstant.UUID_SOFTREV_CHAR_CHARACTERISTIC -> {
                        watchVersion = String(characteristic.value, Charset.forName("utf-8"))
                    }
                }
                //根据PNP信息设置单包最大发送长度
                if (characteristic?.uuid == BleConstant.UUID_PNP_CHARACTERISTIC) {
                    val pnp = characteristic.value
                    if (pnp[pnp.size - 1] == 0x05.toByte()) {
                        BleDeviceManager.BLE_SEND_DATA_LEN_MAX = 201
                    } else if (pnp[pnp.size - 1] == 0x01.toByte()) {
                        BleDeviceManager.BLE_SEND_DATA_LEN_MAX = 20
                    }
                }
            }
        }
    }

    /**
     * updateState(READYSEND) must come first, because sendTimeToEcg and sendToGetBattery both send
     * only in that state, and the 500 ms gaps separate the writes.
     */
    suspend fun initCharacters() {
        //第一步，初始化gatt类
        val initSuccess = initCharacteristics(bluetoothGatt)
        //第二步，更新状态，并向各个特征类发送数据
        if (initSuccess) {
            updateState(DeviceState.READYSEND)
            sendTimeToEcg()
            delay(500L)
            sendTimeToEcg()
            delay(500L)
            sendTimeToEcg()
            delay(500L)
            sendToGetBattery()
        } else {
            disconnect()
            Log.d(TAG, "Characters初始化失败，断开连接。")
        }
    }


    /**
     * 初始化所有的gatt类
     * @param gatt
     */
    suspend fun initCharacteristics(gatt: BluetoothGatt?): Boolean {
        // Returns false only when gatt is null, and otherwise returns true after about 2 s of
        // delays. The receive characteristic must exist, because it is dereferenced with !!.
        Log.d(TAG, "initCharacteristics by gatt[$gatt]")
        if (gatt == null) return false
        //心电数据发送
        delay(500L)
        dataSendCharacter =
            bluetoothGatt?.getService(BleConstant.UUID_HELLO_SERVICE)
                ?.getCharacteristic(BleConstant.UUID_HELLO_DATA_SEND_CHARACTERISTIC)?.apply {
                    writeType = BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
                }

        //读取软件版本
        delay(500L)
        softRevCharCharacter =
            bluetoothGatt?.getService(BleConstant.UUID_DEVICE_SERVICE)
                ?.getCharacteristic(BleConstant.UUID_SOFTREV_CHAR_CHARACTERISTIC)
        gatt.readCharacteristic(softRevCharCharacter)

        //初始化数据接收通道
        delay(500L)
        dataReceiveCharacter =
            gatt.getService(BleConstant.UUID_HELLO_SERVICE)
                ?.getCharacteristic(BleConstant.UUID_HELLO_DATA_RECEIVE_CHARACTERISTIC)
                ?.apply { writeType = BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT }
        enableNotification(dataReceiveCharacter!!, true)

        delay(500L)
        return true
    }

    /**
     * 启用服务端推送
     * @param characteristic
     */
    fun enableNotification(characteristic: BluetoothGattCharacteristic, enable: Boolean) {
        bluetoothGatt ?: return
        bluetoothGatt?.setCharacteristicNotification(characteristic, enable)

        val descriptor = characteristic.getDescriptor(
            BleConstant.UUID_CLIENT_CHARACTERISTIC_CONFIG
        )
        if (enable) {
            descriptor.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
        } else {
            descriptor.value = BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE
        }
        bluetoothGatt?.writeDescriptor(descriptor)
        Log.e(TAG, "enableNotification by gatt[$characteristic]")
    }

    /**
     * 向蓝牙gatt写入数据
     * @param gatt
     */
    private fun writeCharacteristic(gatt: BluetoothGattCharacteristic?) {
        gatt ?: return
        val bluetoothGatt = bluetoothGatt ?: return
        bluetoothGatt.writeCharacteristic(gatt)
        Log.d(TAG, "do Write CharacteristicWrite " + gatt.value.contentToString())
    }

    /**
     * Each denoised point is posted as four points stepping linearly from the previous point,
     * using integer division: previous 100 and current 200 post 125, 150, 175 and 200. The
     * watchdog first fires after 1500 ms and then every 1500 ms, and stops the measurement when no
     * frame has arrived since the previous tick. The battery poll fires at once and then every 60
     * s.
     */
    fun startMeasure() {
        ecgDenoise.ecgAnalysisListener = object : EcgDenoise.ECGAnalysisListener {
            override fun onECGAnalysisReceive(ecgData: Int, sq: Int, hr: Int) {
                for (i in 1..4) {
                    val chaZhiLv = ecgData - preDataOffline
                    val netData = preDataOffline + chaZhiLv * i / 4
                    KMessageCenter.buildMessage()
                        .setTag(EventMessage.EVENT_MSG_ECG_MEASURE_INFO)
                        .setData(MeasureInfo(netData.toFloat(), measureTime, isMeasuring))
                        .post()
                }
                preDataOffline = ecgData
                if (sq == 1) {
                    hrListener?.onEcgHrListener(hr, true)
                }
            }
        }
        ecgDenoise.ecgAnalysisPointInit()
        beforeIndex = 0
        index = 0
        if (outTimer == null) outTimer = Timer()
        if (batteryTimer == null) batteryTimer = Timer()
        outTimer!!.schedule(object : TimerTask() {
            override fun run() {
                if (beforeIndex == index) {
                    stopMeasure()
                } else {
                    beforeIndex = index
                }
            }
        }, 1500, 1500)
        batteryTimer!!.schedule(object : TimerTask() {
            override fun run() {
                sendToGetBattery()
            }
        }, 0, 60000)
    }

    /**
     * stopSaveEcgData finishes only a save that has reached saveCount, so an incomplete save keeps
     * isSaving and its buffer. After the reset, a zero point with isMeasuring false is posted.
     */
    fun stopMeasure() {
        Log.e(TAG, "停止测量")
        stopSaveEcgData()
        checkDropIndex = 0
        isDrop = false
        isMeasuring = false
        beforeIndex = 0
        index = 0
        startMeasureSN = 0
        outTimer?.cancel()
        outTimer = null
        batteryTimer?.cancel()
        batteryTimer = null

        KMessageCenter.buildMessage()
            .setTag(EventMessage.EVENT_MSG_ECG_MEASURE_INFO)
            .setData(MeasureInfo(0f, measureTime, isMeasuring))
            .post()
    }

    //开始保存ECG数据
    fun startSaveEcgData(time: Int) {
        if (isSaving || !isMeasuring) {
            return
        }
        saveStartDate = Date()
        startTime = format.format(saveStartDate)
        saveCount = time * 256//保存数据的字节数，即saveCount = time * 128 * 2
        saveEcgData.removeAll(saveEcgData)
        isSaving = true
        startSaveSN = startMeasureSN
        this.time = time
    }

    @Synchronized
    fun stopSaveEcgData() {
        if (!isSaving || saveEcgData.size < saveCount) {
            return
        }
        Log.d(TAG, "saveEcgData.size >= saveCount = " + (saveEcgData.size >= saveCount) + " ")
        isSaving = false
        startSaveSN = 0
        saveCount = 0
        val endTime = Date()
        val dateString = format.format(endTime)
        // The bytes are written synchronously before the buffer is cleared at the end. The upload
        // then runs in the background, and saveListener gets the new record id, or false and 0 on
        // failure.
        val filePath = FileUtils.saveFileToAppFolder(
            BleDeviceManager.context, "/user/", "心电数据.bin", saveEcgData.toByteArray()
        )
        if (filePath != "") {
            Log.e(TAG, "上传数据:fileName = 心电数据.bin")
            CoroutineScope(Dispatchers.IO).launch {
                val data = EcgRepository.getInstance().addEcgData(
                    "TH902",
                    time.toString(),
                    filePath,
                    dateString,
                    BoundDeviceManager.ecg902Device!!.address,
                    startTime
                )
                if (data.isSuccess) {
                    //ECG报告发送到手表侧
                    data.info?.let { dataInfo ->
                        ecgReportToWatch(dataInfo as EcgDataInfo)
                    }
                    saveListener?.onEcgSaveListener(true, (data.info as EcgDataInfo?)?.id ?: 0)
                } else {
                    saveListener?.onEcgSaveListener(false, 0)
                }
            }
        }
        saveEcgData.removeAll(saveEcgData)
    }

    /**
     * 处理接收到的数据
     * @param data 接收到的字节数据
     */
    fun dealReceivedData(data: ByteArray) {
        try {
            val frame = addDatatoCache(data)
            if (frame.size < 4) {
                return
            }
            val mCMD = frame[3]
            if (!EcgUtils.checkCRC(frame)) {
                return
            }
            when (mCMD) {
                0x17.toByte() -> {
                    dealEcgData(frame)
                }
                // Needs 4 header bytes, a 4-byte float voltage at bytes 4-7, and the CRC. The
                // percentage is capped at 100.
                0x20.toByte() -> {
                    if (frame.size < 9) {
                        return
                    }
                    val aByte = frame.copyOfRange(4, 8)
                    val power = EcgUtils.byte2float(aByte, 0)
                    battery = EcgUtils.voltage2Power(power).toInt()
                    if (battery!! > 100) battery = 100
                    Log.e(TAG, "$TAG  0x20 battery = $battery ")
                    batteryListener?.onEcgBatteryListener(battery, true)
                    KMessageCenter.buildMessage()
                        .setTag(EventMessage.EVENT_MSG_ECG_BATTERY)
                        .setData(battery ?: 1).post()
                }
                0x24.toByte() -> {
                    Log.e(TAG, "$TAG  0xa4 ECG时间同步成功 ")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Removes indices from until to (exclusive), and i compensates for the shift after each
     * removal: removeSub(0, 3) removes index 0 three times, dropping the first three elements.
     */
    fun MutableList<Byte>.removeSub(from: Int, to: Int) {
        var i = 0
        for (x in from..to - 1) {
            this.removeAt(x - i)
            i++
        }
    }

    /**
     * Returns one complete frame or an empty array. The total length is the length byte plus 3: a
     * length of 0x04 gives 7 bytes, which matches the battery command. The length byte is read
     * unsigned so values above 127 stay positive.
     */
    fun addDatatoCache(data: ByteArray): ByteArray {
        cacheByte.addAll(data.toList())
        val result = mutableListOf<Byte>()
        if (cacheByte.size < 4) {
            return result.toByteArray()
        }
        if (cacheByte[0] == 0x55.toByte() && cacheByte[1] == 0xAA.toByte()) {
            val length = (cacheByte[2].toUnsignedInt()) + 3
            if (cacheByte.size >= length) {
                result.addAll(cacheByte.subList(0, length))
                cacheByte.removeSub(0, length)
            }
        } else if (cacheByte.containsAll(listOf(0x55.toByte(), 0xAA.toByte()))) {
            val index1 = cacheByte.indexOf(0x55.toByte())
            val index2 = cacheByte.indexOf(0xAA.toByte())
            if (index1 == index2 - 1) {
                cacheByte.removeSub(0, index1)
                if (cacheByte.size <= 2) {
                    return result.toByteArray()
                }
                val length = (cacheByte[2].toUnsignedInt()) + 3
                if (cacheByte.size >= length) {
                    result.addAll(cacheByte.subList(0, length))
                    cacheByte.removeSub(0, length)
                }
            } else {
                cacheByte.clear()
            }
        } else {
            cacheByte.clear()
        }

        return result.toByteArray()
    }


    /**
     * 接收ECG数据的事件，内涵所有关于心电数据的计算等等。
     *
     * @param data ECG数据帧
     */
    @Synchronized
    fun dealEcgData(data: ByteArray?) {
        val dataStr = HexUtil.formatHexString(data, true)
        Log.d(TAG, "处理ECG数据：$dataStr)")
        data ?: return
        //标记
        if (isMeasuring == false) {
            isMeasuring = true
            startMeasure()
        }
        index++
        //=======================dealData==============================
        val sqbyte = data.copyOfRange(4, 8)
        val currentSN = EcgUtils.bytes2intLE(sqbyte).toLong()
        if (startMeasureSN == 0L) startMeasureSN = currentSN
        // Number of frames missing between this frame and the previous one: previous 10 and
        // current 13 give 2, a consecutive frame gives 0, and the first frame gives -1, so no
        // padding is added.
        val num = currentSN - startMeasureSN - 1
        startMeasureSN = currentSN
        //转化为成秒的单位
        measureTime = ((currentSN * 0.75) + 0.5).toInt()
        val dataEcg = data.copyOfRange(8, data.size - 1)
        //-------------------保存数据----------------------
        if (isSaving) {
            KMessageCenter.buildMessage()
                .setTag(EventMessage.EVENT_MSG_ECG_SN)
                .setData(startSaveSN)
                .post()
            // Each missing frame is filled with 192 zero bytes, capped so the padding never
            // exceeds the bytes still needed.
            if (num > 0) {
                val remaining = (saveCount - saveEcgData.size).toLong()
                val padding = minOf(192L * num, remaining)
                if (padding > 0) {
                    saveEcgData?.addAll(ByteArray(padding.toInt()).toMutableList())
                }
            }
            snListener?.onEcgSnListener(true, time, currentSN)
            saveEcgData?.addAll(dataEcg.toMutableList())
            if (isSaving && saveEcgData!!.size >= saveCount) {
                snListener?.onEcgSnListener(false, time, startSaveSN)
                stopSaveEcgData()
            }
        }

        Log.d(TAG, "receive offline data---- $currentSN")
        run {
            var i = 0
            while (i < dataEcg.size / 2) {
                val HHByte = dataEcg[i * 2]
                val LLByte = dataEcg[i * 2 + 1]
                // The first byte supplies the low 8 bits and the second byte's low 2 bits supply
                // the high bits, giving 0-1023: bytes 0x34 and 0x02 give 52 + 2 * 256 = 564.
                val netData = ((HHByte.toInt() and 0XFF) + (LLByte.toInt() and 0X03) * 256).toShort()
                var calData = EcgUtils.NeuroSkyUtils(netData)
                if (calData > 32767) calData = 32767
                if (calData < -32768) calData = -32768
                // Drop detection uses the raw 10-bit value, while the denoiser gets the converted
                // value clamped to the 16-bit range.
                checkHostDrop(netData.toInt())
                ecgDenoise.ecgAnalysisPoint(calData.toFloat())
                i++
            }
        }
    }

    /**
     * 连续300个采样值为0x3FF时视为脱落
     */
    @Synchronized
    private fun checkHostDrop(netData: Int) {
        if (netData == 0X3FF) {
            checkDropIndex++
            if (checkDropIndex >= 300 && !isDrop) {
                isDrop = true
                fallOffListener?.onEcgFallOffListener(isDrop)
            }
        } else {
            checkDropIndex = 0
            if (isDrop) {
                isDrop = false
                Log.e(TAG, "isDrop = $isDrop")
                fallOffListener?.onEcgFallOffListener(isDrop)
            }
        }
    }


    /**
     * A 7-byte command with length 4, command 0xA0 and a CRC placeholder. When not ready, it
     * reports the cached battery with false instead, including from the battery timer thread.
     */
    fun sendToGetBattery() {
        if (state == DeviceState.READYSEND) {
            val orderDeal = byteArrayOf(
                0x55.toByte(),
                0xAA.toByte(),
                0x04,
                0xA0.toByte(),
                0x00,
                0x00,
                0x00
            )
            dataSendCharacter?.let { sendData(it, orderDeal) }
        } else {
            batteryListener?.onEcgBatteryListener(battery, false)
        }
    }

    /**
     * ECG时间同步这个命令为获取设备时间请求。
     */
    fun sendTimeToEcg() {
        if (state == DeviceState.READYSEND) {
            val timeData = generateNowTimeCmd()
            Log.d(TAG, "$TAG timeData = ${timeData.contentToString()}")
            dataSendCharacter?.let { sendData(it, timeData) }
        }
    }

    /**
     * Layout: header, length 0x0C, command 0xA4, milliseconds little-endian (300 gives 0x2C then
     * 0x01), second, minute, hour, weekday, day, month (1-12), year minus 2000, 0x00, and the CRC
     * placeholder. The weekday maps Calendar values so Monday is 0 and Sunday (1) is 6.
     */
    fun generateNowTimeCmd(): ByteArray {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS")
        val curDate = Date(System.currentTimeMillis())
        val time = dateFormat.format(curDate)
        val calendar: Calendar = Calendar.getInstance()
        var dayOfWeek = calendar[Calendar.DAY_OF_WEEK]
        if (dayOfWeek == 1) {
            dayOfWeek = 6
        } else {
            dayOfWeek = dayOfWeek - 1 - 1
        }
        val timeList = time.split("-")
        return byteArrayOf(
            (85).toByte(),//0
            (0xaa).toByte(),//1
            (0x0C).toByte(),//2
            (0xA4).toByte(),//3
            (timeList[6].toInt() % 256).toByte(),
            (timeList[6].toInt() / 256).toByte(),
            timeList[5].toInt().toByte(),
            timeList[4].toInt().toByte(),
            timeList[3].toInt().toByte(),
            dayOfWeek.toByte(),
            timeList[2].toInt().toByte(),
            timeList[1].toInt().toByte(),
            (timeList[0].toInt() - 2000).toByte(),
            0x00,
            0x00
        )
    }

    /**
     * Forwards the report only when the master device is READYSEND and GlobalObject.isWriteFlash
     * is false, and any exception, including a failed cast to Watch900, is only logged.
     */
    private fun ecgReportToWatch(ecgDataInfo: EcgDataInfo) {
        Log.d(TAG, "Ecg报告发送中")
        CoroutineScope(Dispatchers.IO).launch {
            Log.d(
                TAG,
                "BoundDeviceManager.masterDevice?.state = " + BoundDeviceManager.masterDevice?.state.toString()
            )
            Log.d(TAG, "!GlobalObject.isWriteFlash = " + !GlobalObject.isWriteFlash)
            if (BoundDeviceManager.masterDevice?.state == DeviceState.READYSEND && !GlobalObject.isWriteFlash) {
                try {
                    //向手表返回ECG报告
                    ((BoundDeviceManager.masterDevice) as Watch900).ecgReportToWatch(ecgDataInfo)
                } catch (e: Exception) {
                    Log.d(TAG, "Ecg报告发送失败")
                    return@launch
                }
                Log.d(TAG, "Ecg报告发送成功")
            }
        }
    }
}
