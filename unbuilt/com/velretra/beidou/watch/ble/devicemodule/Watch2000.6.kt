/*
 * Drives the setup and teardown of one BLE watch connection held in bluetoothGatt. initCharacters
 * runs first. After a short delay, initCharacteristics looks up the configuration characteristic
 * and, depending on the device name, either write and read characteristics or an AT
 * characteristic. Then enableNotification switches notifications on for every characteristic the
 * base class returns. On success an MTU request follows, with its size chosen by name; on failure
 * the link is dropped and the manager's reconnect timer is started. Bluetooth calls are guarded by
 * a runtime check of BLUETOOTH_SCAN and BLUETOOTH_CONNECT on API level 31 and above.
 */
package com.velretra.beidou.watch.ble.devicemodule

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import android.content.pm.PackageManager
import android.util.Log
import androidx.core.content.ContextCompat
import com.velretra.beidou.watch.ble.BaseDeviceInfo
import com.velretra.beidou.watch.ble.BleDeviceManager
import com.velretra.beidou.watch.ble.cons.BleConstant
import com.velretra.beidou.watch.ble.cons.EventCode
import com.velretra.beidou.watch.helper.LogUtils
import com.velretra.common.message.KMessageCenter
import kotlinx.coroutines.delay

class Watch2000: BaseDeviceInfo(){
    private val TAG = Watch2000::class.java.simpleName
    private var allServices: MutableList<BluetoothGattService>? = null
    var character: BluetoothGattCharacteristic? = null
    var atCharacter: BluetoothGattCharacteristic? = null
    /**
     * Must be assigned before initCharacters is called, since that passes it to
     * initCharacteristics, which returns false when it is null.
     */
    var bluetoothGatt: BluetoothGatt? = null
    private var writeCharacter: BluetoothGattCharacteristic? = null
    private var readCharacter: BluetoothGattCharacteristic? = null
    /**
     * Compared against MTU_MAX_COUNT in mtuIsChanged to decide whether another MTU request is sent
     * or a message is posted instead.
     */
    private var mtuCount = 0

    /**
     * Release resources related to the device.
     */
    override fun releaseResources(){
        // On API 31 and above, a missing BLUETOOTH_SCAN or BLUETOOTH_CONNECT grant makes the
        // method return at once, so neither the base release nor the disconnect and close below
        // run, and the GATT handle stays set.
        if (android.os.Build.VERSION.SDK_INT >= 31) {
            val permList = arrayOf(
                android.Manifest.permission.BLUETOOTH_SCAN,
                android.Manifest.permission.BLUETOOTH_CONNECT
            )
            permList.forEach { permission ->
                val isExist =
                    ContextCompat.checkSelfPermission(
                        BleDeviceManager.context, permission
                    ) == PackageManager.PERMISSION_GRANTED
                if (!isExist) {
                    Log.e(TAG, "Bluetooth permission not granted")
                    return
                }
            }
        }
        Log.e(TAG, "释放资源：releaseResources()")
        super.releaseResources()
        // disconnect comes before close, and the handle and characteristics are nulled afterwards
        // so later calls through the safe-call operators do nothing.
        bluetoothGatt?.disconnect()
        bluetoothGatt?.close()
        bluetoothGatt = null
        character = null

        writeCharacter = null
        readCharacter = null
    }

    /**
     * Initialize BLE characteristics and request the MTU; on failure disconnect and start the reconnect timer.
     */
    suspend fun initCharacters() {
        // initCharacteristics reads the bluetoothGatt field, so that field must be set before this
        // runs.
        var isInit = initCharacteristics(bluetoothGatt)
        if (isInit) {
            // The MTU request is only issued after notifications were enabled, and the caller
            // resumes only one second after the request is sent.
            requestMTU(packageCount)
            delay(1000)
        } else {
            // disconnect runs before the permission check, so the link is dropped even when the
            // reconnect timer is then skipped for lack of permission.
            disconnect()
            if (android.os.Build.VERSION.SDK_INT >= 31) {
                val permList = arrayOf(
                    android.Manifest.permission.BLUETOOTH_SCAN,
                    android.Manifest.permission.BLUETOOTH_CONNECT
                )
                permList.forEach { permission ->
                    val isExist =
                        ContextCompat.checkSelfPermission(
                            BleDeviceManager.context, permission
                        ) == PackageManager.PERMISSION_GRANTED
                    if (!isExist) {
                        Log.e(TAG, "Bluetooth permission not granted")
                        return
                    }
                }
            }
            BleDeviceManager.startReconnectTimer()
            Log.e(TAG,"Characters初始化失败，断开连接")
        }
    }

    /**
     * Initialize characteristics for the BLE device.
     * @param gatt BluetoothGatt instance.
     * @return True if characteristics are successfully initialized, false otherwise.
     */
    suspend fun initCharacteristics(gatt: BluetoothGatt?): Boolean {
        // Suspends half a second before reading the service list.
        delay(500)
        Log.d(TAG, "initCharacteristics by gatt[$gatt]")

        gatt ?: return false

        // Services are only logged here; the lookups below go through getService by UUID and yield
        // null when a service or characteristic is absent.
        allServices = gatt.services
        if (!allServices.isNullOrEmpty()) {
            val servicesSize = allServices!!.size
            for (i in 0 until servicesSize) {
                Log.d(TAG, "allServices[$i].uuid=${allServices!![i].uuid}")
            }
        }

        // Set the configuration characteristic
        character = gatt.getService(BleConstant.UUID_OF_NRF_SERVICE_2000)
            ?.getCharacteristic(BleConstant.UUID_OF_CONFIG_CHARACTERISTIC_2000)
        // A missing configuration characteristic leaves character null without failing the method;
        // the result depends only on enableNotification.
        character?.writeType = BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE

        // Name matching is by substring, and the TA2000 branch is tested first. Names with TA3000
        // or TA3700 but not TA2000 get only atCharacter, and any other name gets neither, leaving
        // writeCharacter, readCharacter and atCharacter as they were.
        if (name.contains("TA2000")) {
            writeCharacter = gatt.getService(BleConstant.UUID_OF_BLE_SERVICE_2000)
                ?.getCharacteristic(BleConstant.UUID_OF_WRITE_CHARACTERISTIC_2000)
            writeCharacter?.writeType = BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE

            readCharacter = gatt.getService(BleConstant.UUID_OF_BLE_SERVICE_2000)
                ?.getCharacteristic(BleConstant.UUID_OF_READ_CHARACTERISTIC_2000)
        } else {
            if (name.contains("TA3000") || name.contains("TA3700")) {
                atCharacter = gatt.getService(BleConstant.UUID_OF_NRF_SERVICE_2000)
                    ?.getCharacteristic(BleConstant.UUID_OF_AT_CHARACTERISTIC)
                atCharacter?.writeType = BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE
            }
        }

        return enableNotification(gatt, true)
    }

    /**
     * Enable notifications for BLE characteristics.
     * @param gatt BluetoothGatt instance.
     * @param enable True to enable notifications, false to disable.
     * @return True if notifications are successfully enabled or disabled, false otherwise.
     */
    suspend fun enableNotification(gatt: BluetoothGatt?, enable: Boolean): Boolean {
        Log.d(TAG, "start enableNotification")
        gatt ?: let {
            Log.e(TAG, "enableNotification is fail, bluetoothGatt is null.")
            return false
        }

        if (android.os.Build.VERSION.SDK_INT >= 31) {
            val permList = arrayOf(
                android.Manifest.permission.BLUETOOTH_SCAN,
                android.Manifest.permission.BLUETOOTH_CONNECT
            )
            permList.forEach { permission ->
                val isExist =
                    ContextCompat.checkSelfPermission(
                        BleDeviceManager.context, permission
                    ) == PackageManager.PERMISSION_GRANTED
                if (!isExist) {
                    Log.e(TAG, "Bluetooth permission not granted")
                    return false
                }
            }
        }
        return try {
            // Null entries from getAllCharacter are skipped by the safe call; each non-null one
            // gets notifications set, and every descriptor is passed to enableGattDescriptor.
            for (i in getAllCharacter()) {
                i?.apply {
                    gatt.setCharacteristicNotification(i, enable)
                    i.descriptors?.forEach { descriptor ->
                        enableGattDescriptor(gatt, descriptor!!, enable)
                    }
                }
            }
            LogUtils.d(TAG, "enableNotification is success.")
            true
        } catch (e: Exception) {
            LogUtils.e(TAG, "enableNotification is error. $e")
            false
        }
    }

    /**
     * Request Maximum Transmission Unit (MTU) for the BLE device.
     * @param newMtu New MTU value.
     */
    private fun requestMTU(newMtu: Int) {
        if (android.os.Build.VERSION.SDK_INT >= 31) {
            val permList = arrayOf(
                android.Manifest.permission.BLUETOOTH_SCAN,
                android.Manifest.permission.BLUETOOTH_CONNECT
            )
            permList.forEach { permission ->
                val isExist =
                    ContextCompat.checkSelfPermission(
                        BleDeviceManager.context, permission
                    ) == PackageManager.PERMISSION_GRANTED
                if (!isExist) {
                    Log.e(TAG, "Bluetooth permission not granted")
                    return
                }
            }
        }

        if (name.contains("TA2000")) {
            // The accepted range is 24 up to 511 inclusive, so 24 and 511 are requested, while 23
            // or 512 are reported through mtuIsChanged with -1 and MTU_CHANGE_ILLEGAL.
            if (MTU_MIN <= newMtu && newMtu < MTU_MAX) {
                bluetoothGatt?.requestMtu(newMtu)
                LogUtils.d(TAG, "requestMTU: $newMtu")
            } else {
                Log.e(TAG, "无效mtu值: $newMtu")
                mtuIsChanged(-1, EventCode.MTU_CHANGE_ILLEGAL)
            }
        } else {
            // Names without TA2000 always request 517, ignoring newMtu.
            bluetoothGatt?.requestMtu(517)
            LogUtils.d(TAG, "requestMTU: 517")
        }
    }

    /**
     * Handle MTU change event.
     * @param mtu New MTU value.
     * @param status Status of the MTU change.
     */
    private fun mtuIsChanged(mtu: Int, status: Int) {
        Log.e(TAG, "mtuIsChanged name=$name mtu=$mtu  status=$status (0 is success)")
        // For TA700, TA3000 and TA3700 names, an MTU below 500 is not forwarded. For example, 247
        // with mtuCount 0 sends a new request of packageCount, and when mtuCount equals
        // MTU_MAX_COUNT a message with tag 265 and data true is posted instead. An MTU of 500 or
        // more, or any other name, goes to onMtuChanged with the status unchanged.
        if (name.contains("TA700") || name.contains("TA3000")
            || name.contains("TA3700")
        ) {
            if (mtu < 500) {
                if (mtuCount < MTU_MAX_COUNT) {
                    requestMTU(packageCount)
                }
                if (mtuCount == MTU_MAX_COUNT) {
                    KMessageCenter.buildMessage().setTag(265).setData(true).post()
                }
            } else {
                onMtuChanged(mtu, status)
            }
        } else {
            onMtuChanged(mtu, status)
        }
    }

    companion object {
        /**
         * These are the bounds for the TA2000 range check in requestMTU; MTU_MAX itself is
         * excluded.
         */
        private const val MTU_MIN = 24
        private const val MTU_MAX = 512
        private const val MTU_MAX_COUNT = 3
    }

}
