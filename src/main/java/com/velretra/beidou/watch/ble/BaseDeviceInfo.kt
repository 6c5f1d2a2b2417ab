/*
 * Holds the state of one BLE wearable plus the connection, sizing and speed rules its subclasses
 * share. connectDevice moves the state to CONNECTING and arms a 40-second timer. updateState
 * records every change, posts a sticky service event and stops that timer on READYSEND. For the
 * master device, it also posts the all-ready event and may open a classic Bluetooth link. If the
 * timer fires first, disconnect and releaseResources run on an IO coroutine. The sizing and speed
 * helpers choose their results from the name prefix, the current MTU and version strings, while
 * the send and disconnect methods have empty bodies here.
 */
package com.velretra.beidou.watch.ble

import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.content.pm.PackageManager
import android.util.Log

import androidx.core.app.ActivityCompat

import com.velretra.base.KApplication
import com.velretra.beidou.watch.ble.cons.DeviceState
import com.velretra.beidou.watch.ble.devicemodule.Ecg902
import com.velretra.beidou.watch.ble.devicemodule.Watch2000
import com.velretra.beidou.watch.ble.devicemodule.Watch900
import com.velretra.beidou.watch.ble.dispatch.IBleResponseCallBack
import com.velretra.beidou.watch.ble.model.IBleData
import com.velretra.beidou.watch.bt.BtManager
import com.velretra.beidou.watch.data.model.DeviceInfo
import com.velretra.beidou.watch.data.model.isGreaterThan
import com.velretra.beidou.watch.message.EventMessage
import com.velretra.beidou.watch.proto.BleResponseOuterClass
import com.velretra.common.message.KMessageCenter

import java.util.Timer
import java.util.TimerTask

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@SuppressLint("MissingPermission")
open class BaseDeviceInfo : Comparable<BaseDeviceInfo> {
    open var rssi: Int = -1
    /**
     * The JvmName on the getter keeps it from clashing with the explicit getName() below; the same
     * pattern is used for the other renamed accessors.
     */
    @get:JvmName("nameValue")
    var name: String = ""
    fun getName(): String = name
    open var address: String = ""
    open var model: String? = ""
    open var type: Int = 0
    open var device: BluetoothDevice? = null
    open var state: DeviceState = DeviceState.DISCONNECTED
    open var syncTime: String? = ""
    open var master: Boolean = false
    open var isBound: Boolean = false
    open var isGnssUpdate: Boolean = false
    open var isSourceUpdate: Boolean = false
    /**
     * Delegates to isSourceUpdate, so both names read and write the same field.
     */
    @set:JvmName("sourceUpdateValue")
    var sourceUpdate: Boolean by this::isSourceUpdate
    open var isWatchUpdate: Boolean = false
    @set:JvmName("watchUpdateValue")
    var watchUpdate: Boolean by this::isWatchUpdate
    @get:JvmName("isWriteFlashValue") @set:JvmName("writeFlashValue")
    var isWriteFlash: Boolean = false
    fun isWriteFlash(): Boolean = isWriteFlash
    fun setWriteFlash(writeFlash: Boolean) { isWriteFlash = writeFlash }
    /**
     * Alias for isWriteFlash; writing either name changes the same backing field.
     */
    @set:JvmName("writeFlashAlias")
    var writeFlash: Boolean get() = isWriteFlash
        set(value) { isWriteFlash = value }
    @get:JvmName("isSyncingValue")
    var isSyncing: Boolean = false
    fun isSyncing(): Boolean = isSyncing
    /** Bound and synced at least once (syncTime is set when a sync ends). */
    fun isBoundAndSyncDataSuccess(): Boolean = isBound && !syncTime.isNullOrEmpty()
    open var syncJob: Job? = null
    open var battery: Int? = 0
    @get:JvmName("watchVersionValue")
    var watchVersion: String = ""
    fun getWatchVersion(): String = watchVersion
    open var firmwareVersion: String? = ""
    /**
     * Default used until something overwrites it.
     */
    open var packageCount: Int = 247
    open var deviceInfo: DeviceInfo = DeviceInfo()
    open var stateListen: DeviceStateListen? = null
    var connectTimer: Timer? = null
    open var syncTimer: Timer? = null
    open var pageTimer: Timer? = null
    /**
     * Default MTU that getPackageItemSize subtracts from until a different value is stored.
     */
    var currentBleMtu: Int = 244
    var progress: Int = 0
    open var gnssValideTime: Long = 0
    open var isTokenInvalid = false
    /** Whether the annual-report reminder stays on (set from the guide page's dialog). */
    var annualReportStatus: Boolean = false
    open var deviceInfo2000: BleResponseOuterClass.BleResponse.DeviceInfo? = null
    /**
     * One instance per device; updateState keeps its isBleConnected flag matching the READYSEND
     * state.
     */
    val btManager: BtManager = BtManager()

    override fun toString(): String {
        return "syncJob = $syncJob,device = ${device?.address},state = $state,extInfo = $syncTime,master = $master,isWriteFlash = $isWriteFlash，isSyncing = $isSyncing,name = $name,address = $address,model = $model"
    }

    /**
     * Sorts by descending rssi, so the strongest signal comes first; e.g. -40 sorts before -70,
     * and equal values compare as 0.
     */
    override fun compareTo(other: BaseDeviceInfo): Int {
        if (rssi < other.rssi) {
            return 1
        } else if (rssi > other.rssi) {
            return -1
        }
        return 0
    }

    /**
     * Synchronized so that, for concurrent callers, the state check and the switch to CONNECTING
     * happen as one step; the timer is later cleared only by reaching READYSEND or by calling
     * stopConnectTimer.
     */
    @Synchronized
    open fun connectDevice() {
        // 如果设备正在连接或已经连接，则不执行
        if (state == DeviceState.CONNECTING || state == DeviceState.CONNECTED) {
            return
        }
        updateState(DeviceState.CONNECTING)
        startConnectTimer()
    }

    open fun sendData(data: IBleData, isAgain: Boolean, callback: IBleResponseCallBack?) {

    }

    open fun sendData(data: IBleData, callback: IBleResponseCallBack?) {

    }

    /**
     * Returns without touching the descriptor if BLUETOOTH_CONNECT is not granted; with a null
     * gatt the value is set but no write is requested.
     */
    suspend fun enableGattDescriptor(
        gatt: BluetoothGatt?,
        descriptor: BluetoothGattDescriptor,
        enable: Boolean
    ) {
        Log.d("BaseDeviceInfo", "enableGattDescriptor = ${descriptor.uuid}, enable = $enable")
        if (ActivityCompat.checkSelfPermission(
                KApplication.getApplicationContext(), Manifest.permission.BLUETOOTH_CONNECT
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // Nothing is written without the connect permission
            return
        }
        descriptor.value = if (enable) {
            BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
        } else {
            BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE
        }
        gatt?.writeDescriptor(descriptor)
        Log.d("BaseDeviceInfo", "enableGattDescriptor成功")
        // Suspends 500 ms after an enable, which spaces out callers that enable several
        // descriptors in a row.
        if (enable) {
            delay(500)
        }
    }

    open suspend fun setBleSpeedFast() {}
    open suspend fun setBleSpeedSlow() {}
    open suspend fun disconnect() {}
    open fun sendData(
        characteristic: BluetoothGattCharacteristic, data: ByteArray
    ) {

    }

    open fun updateState(state: DeviceState) {
        // The state is stored before any event or listener runs, so all of them observe the new
        // value.
        this.state = state
        KMessageCenter.buildMessage().setTag(EventMessage.EVENT_BLE_SERVICE).setData(true)
            .postSticky()

        if (state == DeviceState.READYSEND) {
            Log.e("BaseDeviceInfo", "DeviceState.READYSEND-连接成功，停止连接timer")
            stopConnectTimer()
        }
        // Only the master device posts the all-ready event and, for TA3000/TA3700 names, starts
        // the classic Bluetooth connection when it is not already connected.
        if (master) {
            if (state == DeviceState.READYSEND) {
                if ((name.contains("TA3000") || name.contains("TA3700"))) {
                    if (!btManager.isConnectBt) {
                        btManager.connectDevice(address)
                    }
                }
                KMessageCenter.buildMessage().setTag(EventMessage.EVENT_GATT_ALL_READY).setData(true)
                    .postSticky()
            }
        }


        // CONNECTED alone does not count as connected here; only READYSEND sets this flag to true.
        btManager.isBleConnected = state == DeviceState.READYSEND

        // The listener runs last, after the timer, events and btManager flag are already updated.
        stateListen?.onDeviceStateListener(state)
    }

    open fun releaseResources() {
        // Going through updateState also clears btManager.isBleConnected and notifies the
        // listener.
        updateState(DeviceState.DISCONNECTED)
    }

    private fun startConnectTimer() {
        // Cancelling first ensures only one timeout is ever pending for this object.
        stopConnectTimer() // Stop existing timer if any
        connectTimer = Timer()
        connectTimer?.schedule(object : TimerTask() {
            override fun run() {
                // The TimerTask runs on the Timer's own thread; a new IO coroutine is launched
                // because disconnect is a suspend function.
                CoroutineScope(Dispatchers.IO).launch {
                    Log.e("BaseDeviceInfo", "连接超时断开")
                    disconnect()
                    releaseResources()
                }
            }
        }, 40000)
    }


    fun stopConnectTimer() {
        connectTimer?.cancel()
        // Nulling the field means a later stop or start sees no live timer.
        connectTimer = null
    }

    @get:JvmName("currentMTUValue")
    val currentMTU: Int get() = currentBleMtu
    fun getCurrentMTU(): Int {
        return currentBleMtu
    }

    fun toEcg(): Ecg902? {
        // Returns this only when both the name and the runtime type match; otherwise it returns
        // null, and the two helpers below follow the same rule.
        return if (name.contains("TH90") && this is Ecg902) this else null
    }

    fun toWatch900(): Watch900? {
        return if ((name.contains("TA900") || name.contains("TA806") || name.contains("TA600") || name.contains(
                "TA610"
            )) && this is Watch900
        ) this else null
    }

    fun toWatch2000(): Watch2000? {
        return if ((name.contains("TA2000") || name.contains("TA700") || name.contains("TA3000") || name.contains(
                "TA3700"
            ))
            && this is Watch2000
        ) this else null
    }

    /**
     * With MTU 244, a TA2000 caps the size at 234, so 200 stays 200 and 300 becomes 234. A TA700
     * newer than V1.0.6B2 always gets 228 whatever size is asked, while an older one is capped at
     * 228. TA3700 names contain neither TA2000 nor TA700 nor TA3000, so they fall to the last
     * branch and always get 228.
     */
    fun getPackageItemSize(size: Int): Int {
        var tempSize = size
        if (name.contains("TA2000")) {
            if ((getCurrentMTU() - 10 < size)) {
                tempSize = getCurrentMTU() - 10
            }
        } else if (name.contains("TA700")) {
            if (watchVersion.isGreaterThan("V1.0.6B2")) {
                tempSize = getCurrentMTU() - 16
            } else {
                if ((getCurrentMTU() - 16 < size)) {
                    tempSize = getCurrentMTU() - 16
                }
            }
        } else if (name.contains("TA3000")) {
            if (watchVersion.isGreaterThan("V1.0.8B0")) {
                tempSize = getCurrentMTU() - 16
            } else {
                if ((getCurrentMTU() - 16 < size)) {
                    tempSize = getCurrentMTU() - 16
                }
            }
        } else {
            tempSize = getCurrentMTU() - 16
        }

        return tempSize
    }

    /**
     * For TA700/TA3000/TA3700 names, type 1 gives 256 and any other type gives 498; all other
     * names get 128 regardless of type.
     */
    fun getSendPackageCount(type: Int = 1): Int {
        if (name.contains("TA700") || name.contains("TA3000") || name.contains("TA3700")) {
            return if (type == 1) {
                256
            } else {
                498
            }
        }
        return 128
    }

    @get:JvmName("deviceTypeValue")
    val deviceType: DeviceType get() = getDeviceType()
    /**
     * Matches by prefix, unlike the contains checks elsewhere. A TA900 name counts as TA906 only
     * when model equals "TA906", and any unmatched name falls back to TA3000.
     */
    fun getDeviceType(): DeviceType {
        return when {
            name.startsWith("TA806") -> DeviceType.TA806
            name.startsWith("TA900") -> {
                if (model == "TA906") {
                    DeviceType.TA906
                } else {
                    DeviceType.TA900
                }
            }

            name.startsWith("TA600") -> DeviceType.TA600
            name.startsWith("TA2000") -> DeviceType.TA2000
            name.startsWith("TA610") -> DeviceType.TA610
            name.startsWith("TA700") -> DeviceType.TA700
            name.startsWith("TA3000") -> DeviceType.TA3000
            name.startsWith("TA3700") -> DeviceType.TA3700
            name.startsWith("TH902") -> DeviceType.TH902
            else -> DeviceType.TA3000
        }
    }

    /**
     * TA3000 firmware above V1.0.9B91, and TA700 above V1.0.6B2, send commands 0x07, 0x0a, 0x0e,
     * 0x12 and 0x31 fast. TA700 at or below that, but above V1.0.4B10, sends only 0x0e and 0x31
     * fast. Unknown names are treated as TA3000 through getDeviceType's fallback.
     */
    fun isBleFastSend(cmd: Int): Boolean {
        if (getDeviceType() == DeviceType.TA3000) {
            if (firmwareVersion.isGreaterThan("V1.0.9B91")) {
                if (cmd == 0x07 || cmd == 0x0a || cmd == 0x0e || cmd == 0x12 || cmd == 0x31) {
                    return true
                }
            }

        } else if (getDeviceType() == DeviceType.TA700) {
            if (firmwareVersion == "V1.0.6B2") {
                // This exact version never sends fast
            } else {
                if (firmwareVersion.isGreaterThan("V1.0.6B2")) {
                    if (cmd == 0x07 || cmd == 0x0a || cmd == 0x0e || cmd == 0x12 || cmd == 0x31) {
                        return true
                    }
                } else {
                    if (firmwareVersion.isGreaterThan("V1.0.4B10")) {
                        if (cmd == 0x0e || cmd == 0x31) {
                            return true
                        }
                    }
                }
            }
        }

        return false
    }

    /**
     * A TA700 at or below V1.0.6B2 gets 10, and every other case gets 50.
     */
    fun getFastSendNum(): Int {
        if (getDeviceType() == DeviceType.TA700) {
            if (firmwareVersion.isGreaterThan("V1.0.6B2")) {
                return 50
            }
            return 10
        }
        return 50
    }
}
