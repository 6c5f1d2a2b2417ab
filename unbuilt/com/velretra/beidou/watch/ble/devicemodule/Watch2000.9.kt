/*
 * Sends commands to a watch by building BleResponse protobuf messages and passing them to the
 * inherited sendProtoBufData. Each message carries an integer requestCode and, when needed, a
 * nested payload such as location, sleep time, device info or connection parameters. Weather and
 * temperature go through sendPackageData instead, with a new BleStatus2000 and the current package
 * count. The speed overrides first run the base behaviour and then choose by deviceType: TA2000
 * requests an Android GATT connection priority, and every other type sends a requestCode 13
 * message to the watch.
 */
package com.velretra.beidou.watch.ble.devicemodule

import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothGatt
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import androidx.core.content.ContextCompat
import com.velretra.beidou.watch.ble.BaseDeviceInfo
import com.velretra.beidou.watch.ble.BleDeviceManager
import com.velretra.beidou.watch.ble.DeviceType
import com.velretra.beidou.watch.ble.cons.BleConstant
import com.velretra.beidou.watch.ble.model.SleepSettingData
import com.velretra.beidou.watch.ble.model2000.BleStatus2000
import com.velretra.beidou.watch.ble.modelProtoBuf.LocationInfo2000
import com.velretra.beidou.watch.ble.modelProtoBuf.SleepSettingData700
import com.velretra.beidou.watch.data.model.Weather
import com.velretra.beidou.watch.helper.LogUtils
import com.velretra.beidou.watch.proto.BleResponseOuterClass
import kotlinx.coroutines.delay

class Watch2000 : BaseDeviceInfo() {

    /**
     * Log tag shared by the Log and LogUtils calls below.
     */
    private val TAG = "2000<<<"

    
    /**
     * Only setSystemBleConn reads this; the safe call there means that when it is null no priority
     * request is made and only the delay runs.
     */
    private var bluetoothGatt: BluetoothGatt? = null

    /**
     * Synchronize latitude/longitude/altitude to the watch.
     */
    suspend fun syncLocationInfo(locationInfo: LocationInfo2000) {
        // The run block must end with this so that build() is called on the builder and not on the
        // Unit of the last assignment; every sender below repeats this pattern.
        BleResponseOuterClass.BleResponse.newBuilder().run {
            requestCode = 16
            val location = BleResponseOuterClass.BleResponse.LocationInfo.newBuilder().apply {
                latitude = locationInfo.latitude
                longitude = locationInfo.longitude
                altitude = locationInfo.altitude
            }.build()
            // The three coordinates are copied unchanged, with no unit conversion or range check.
            locInfo = location
            this
        }.build().let {
            sendProtoBufData(it)
        }
    }

    //成功绑定
    suspend fun sendBoundSucceed() {
        BleResponseOuterClass.BleResponse.newBuilder().run {
            // Only the requestCode is set; the message has no payload.
            requestCode = 17
            this
        }.build().let {
            sendProtoBufData(it)
        }
    }

    /**
     * Synchronize sleep schedule settings.
     */
    suspend fun syncSleepSetting(sleepTime: SleepSettingData) {
        // Shares requestCode 18 with syncSleepSetting700 but sets only start and end, so both mode
        // fields stay at the builder's defaults.
        BleResponseOuterClass.BleResponse.newBuilder().run {
            requestCode = 18
            val sleep = BleResponseOuterClass.BleResponse.SleepTime.newBuilder().apply {
                startTime = sleepTime.startTime
                endTime = sleepTime.endTime
            }.build()
            this.sleepTime = sleep
            this
        }.build().let {
            sendProtoBufData(it)
        }
    }

    /**
     * Synchronize sleep schedule settings (700).
     */
    suspend fun syncSleepSetting700(sleepTime: SleepSettingData700) {
        BleResponseOuterClass.BleResponse.newBuilder().run {
            requestCode = 18
            val sleep = BleResponseOuterClass.BleResponse.SleepTime.newBuilder().apply {
                startTime = sleepTime.startTime
                endTime = sleepTime.endTime
                // These two mode fields are what set this variant apart from syncSleepSetting.
                timeSleepMode = sleepTime.timeSleepMode
                autoSleepMode = sleepTime.autoSleepMode
            }.build()
            this.sleepTime = sleep
            this
        }.build().let {
            sendProtoBufData(it)
        }
    }

    /**
     * Send device model.
     */
    suspend fun sendModel(newModel: String) {
        BleResponseOuterClass.BleResponse.newBuilder().run {
            requestCode = 26
            // Only model is set on the DeviceInfo; sendSN, syncActiveTime and sendEmcVersion each
            // fill a single different field of the same message type.
            deviceInfo = BleResponseOuterClass.BleResponse.DeviceInfo.newBuilder().apply {
                model = newModel
            }.build()
            this
        }.build().let {
            sendProtoBufData(it)
        }
    }

    /**
     * Send SN.
     */
    suspend fun sendSN(newSN: String) {
        BleResponseOuterClass.BleResponse.newBuilder().run {
            requestCode = 24
            deviceInfo = BleResponseOuterClass.BleResponse.DeviceInfo.newBuilder().apply {
                sn = newSN
            }.build()
            this
        }.build().let {
            sendProtoBufData(it)
        }
    }

    /**
     * Synchronize activation time.
     */
    suspend fun syncActiveTime(time: String) {
        BleResponseOuterClass.BleResponse.newBuilder().run {
            requestCode = 25
            deviceInfo = BleResponseOuterClass.BleResponse.DeviceInfo.newBuilder().apply {
                activeTime = time
            }.build()
            this
        }.build().let {
            sendProtoBufData(it)
        }
    }

    /**
     * Request the system BLE connection priority (2000).
     */
    @SuppressLint("MissingPermission")
    suspend fun setSystemBleConn(fast: Boolean = true) {
        // On Android 12 and above, a missing scan or connect permission logs and returns before
        // any GATT call or delay, so the caller gets no error. Below that level there is no
        // runtime check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val permissions = arrayOf(
                Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT
            )
            for (permission in permissions) {
                if (ContextCompat.checkSelfPermission(
                        BleDeviceManager.context,
                        permission
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    Log.e(TAG, "Bluetooth permission not granted")
                    return
                }
            }
        }

        Log.e(
            TAG,
            "2000修改蓝牙连接间隔:${this.name}-${fast} (true:快，false:慢)"
        )
        // fast=true maps to CONNECTION_PRIORITY_HIGH and false maps to
        // CONNECTION_PRIORITY_LOW_POWER.
        bluetoothGatt?.requestConnectionPriority(if (fast) BluetoothGatt.CONNECTION_PRIORITY_HIGH else BluetoothGatt.CONNECTION_PRIORITY_LOW_POWER)
        // The caller is suspended for 1000 ms on every call that passes the permission check, even
        // when bluetoothGatt is null.
        delay(1000)
    }

    /**
     * Set Bluetooth connection interval (700).
     */
    suspend fun setSystemBleConn700(type: Int = 0, delayTime: Long = 100) {
        // Any exception from building, sending or delaying is logged and swallowed, so
        // setBleSpeedSlow and setBleSpeedFast never see a failure here.
        try {
            LogUtils.d(
                TAG,
                "700修改蓝牙连接间隔:${this.name}-${type} (0:高,1:中,2:低,3:更低)"
            )
            val response = BleResponseOuterClass.BleResponse.newBuilder().run {
                requestCode = 13
                bleConnParam = BleResponseOuterClass.BleResponse.BleConnParam.newBuilder().apply {
                    // type is passed unchecked into speed; the log above lists 0 to 3.
                    speed = type //0:高,1:中,2:低,3:更低
                }.build()
                this
            }.build()
            // 使用sendProtoBufDataNoCallBack而不是sendProtoBufData
            sendProtoBufDataNoCallBack(response)
            // Only BLE_SPEED_LOWER waits the caller's delayTime, which defaults to 100 ms. Every
            // other type waits a fixed 500 ms, so setBleSpeedFast suspends for 500 ms on
            // non-TA2000 devices.
            if (type == BleConstant.BLE_SPEED_LOWER) {
                delay(delayTime)
            } else {
            delay(500)
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "700修改蓝牙连接间隔失败:${e}")
        }
    }

    /**
     * Set slow Bluetooth speed.
     */
    override suspend fun setBleSpeedSlow() {
        // The base implementation runs before the model-specific switch.
        super.setBleSpeedSlow()
        // Only TA2000 uses the system GATT priority; any other deviceType sends BLE_SPEED_LOWER as
        // a protobuf command.
        when (deviceType) {
            DeviceType.TA2000 -> setSystemBleConn(false)
            else -> setSystemBleConn700(BleConstant.BLE_SPEED_LOWER)
        }
    }

    /**
     * Set fast Bluetooth speed.
     */
    override suspend fun setBleSpeedFast() {
        super.setBleSpeedFast()
        // Mirrors setBleSpeedSlow, with fast=true for TA2000 and BLE_SPEED_FAST for the rest.
        when (deviceType) {
            DeviceType.TA2000 -> setSystemBleConn(true)
            else -> setSystemBleConn700(BleConstant.BLE_SPEED_FAST)
        }
    }

    /**
     * Delete GNSS data.
     */
    suspend fun sendGnssDelete() {
        BleResponseOuterClass.BleResponse.newBuilder().run {
            requestCode = 42
            this
        }.build().let {
            // This is the only sender here that passes a second argument, 5000; all the others use
            // the default.
            sendProtoBufData(it, 5000)
        }
    }

    /**
     * Get MPE status value.
     */
    suspend fun sendMPEStatus() {
        BleResponseOuterClass.BleResponse.newBuilder().run {
            // Only the requestCode is set; no payload is attached.
            requestCode = 44
            this
        }.build().let {
            sendProtoBufData(it)
        }
    }

    /**
     * Send eMMC value.
     */
    suspend fun sendEmcVersion(emmcValue: Int) {
        BleResponseOuterClass.BleResponse.newBuilder().run {
            requestCode = 45
            deviceInfo = BleResponseOuterClass.BleResponse.DeviceInfo.newBuilder().apply {
                // The Int is sent as given in the emmcVersion field.
                emmcVersion = emmcValue
            }.build()
            this
        }.build().let {
            sendProtoBufData(it)
        }
    }

    /**
     * Send weather info.
     */
    suspend fun syncWeather(w: Weather) {
        // The Weather object goes through the package path with code 11, a fresh BleStatus2000 and
        // the package count read at call time.
        sendPackageData(
            BleStatus2000(),
            11,
            w,
            getSendPackageCount()
        )
    }

    /**
     * Send temp info.
     */
    suspend fun syncTemp(tempBytes: ByteArray) {
        // Same package path as syncWeather, but with code 12 and the raw byte array sent as given.
        sendPackageData(
            BleStatus2000(),
            12,
            tempBytes,
            getSendPackageCount()
        )
    }
}
