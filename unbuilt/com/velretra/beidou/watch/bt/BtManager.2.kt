package com.velretra.beidou.watch.bt

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothSocket
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import androidx.core.content.ContextCompat
import com.velretra.beidou.watch.ble.BleDeviceManager
import com.velretra.beidou.watch.ble.cons.BleConstant
import com.velretra.beidou.watch.helper.LogUtils
import java.io.BufferedOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.lang.reflect.Method
import android.bluetooth.BluetoothDevice
import kotlinx.coroutines.delay

class BtManager {
    private val BT_SOCKET_DATE_LENGTH = 2048
    private var isBleConnected: Boolean = false
    private var device:BluetoothDevice? = null
    private var mSocket: BluetoothSocket? = null
    private var bufferedOutput: BufferedOutputStream?=null
    internal var inputStream: InputStream? = null
    internal var outputStream: OutputStream?=null
    internal val TAG = javaClass.simpleName
    @Volatile
    private var deviceMac:String = ""
    suspend fun unpairDevice(address: String): Boolean {
        LogUtils.d(TAG, "BT开始取消配对")
        deviceMac = address
        val bluetoothManager =
            BleDeviceManager.context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        val bluetoothAdapter = bluetoothManager.adapter

        // From Android 12 both runtime permissions are required. The return exits the whole
        // function from inside forEach, so the first missing permission yields false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val permissions = arrayOf(
                Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT
            )
            permissions.forEach { permission ->
                if (ContextCompat.checkSelfPermission(
                        BleDeviceManager.context,
                        permission
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    Log.d(TAG, "Bluetooth permission not granted")
                    return false
                }
            }
        }

        val bondedDevices = bluetoothAdapter.bondedDevices
        // 解除已配对设备
        for (bondedDevice in bondedDevices) {
            if (bondedDevice.address == address) {
                LogUtils.d(TAG, "BT解除配对中")
                try {
                    // removeBond is not public API, so it is reached by reflection. Any failure is
                    // only logged, and the loop moves on to the next bonded device.
                    val removeBond: Method = bondedDevice.javaClass.getMethod("removeBond")
                    val invoke = removeBond.invoke(bondedDevice) as Boolean
                    // On P and below, the address is also removed from the adapter's bond records.
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                        val removeBondedDevice: Method =
                            bluetoothAdapter.javaClass.getMethod(
                                "removeBondedDevice",
                                String::class.java
                            )
                        removeBondedDevice.invoke(bluetoothAdapter, address)
                    }
                    if (invoke) {
                        LogUtils.e(TAG, "BT解除配对成功")
                    } else {
                        LogUtils.e(TAG, "BT解除配对失败")
                    }
                } catch (e: Exception) {
                    LogUtils.e(TAG, "BT解绑异常:$e")
                }
            }
        }
        // Suspends 500 ms between the per-device unbond and the adapter record cleanup.
        delay(500)
        // 通过反射清除适配器中的配对记录
        try {
            LogUtils.d(TAG, "BT清除缓存中")
            val removeBond: Method?
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                removeBond = bluetoothAdapter.javaClass.getMethod(
                    "removeBondedDevice",
                    String::class.java
                )
                removeBond.invoke(bluetoothAdapter, address)

            }

        } catch (e: Exception) {
            LogUtils.e(TAG, "BT解绑异常:$e")
        }
        disconnectHeadSet()
        // Returns true even when unbonding failed. Only a missing permission returns false.
        return true
    }
    fun closeTcpDelay() {
        try {
            // 通过反射开启TCP_NODELAY，禁用Nagle算法
            val tcpNoDelay = mSocket!!.javaClass
                .getDeclaredField("mSocket")
            tcpNoDelay.isAccessible = true
            val tcpsocket = tcpNoDelay[mSocket]
            Class
                .forName("android.net.LocalSocket")
                .getDeclaredMethod(
                    "setTcpNoDelay",
                    Boolean::class.javaPrimitiveType
                )
                .invoke(tcpsocket, java.lang.Boolean.TRUE)
        } catch (e: java.lang.Exception) {
            LogUtils.e(TAG,"BT设置TCP_NODELAY异常:$e")
        }
    }

    fun connectDevice(address: String):Boolean {
        try {
            // Closes any previous socket and clears its streams before the fields are replaced.
            disconnect()
            LogUtils.d(TAG, "BT开始连接")
            val bluetoothManager =
                BleDeviceManager.context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
            val bluetoothAdapter = bluetoothManager.adapter
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                val permissions = arrayOf(
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT
                )
                permissions.forEach { permission ->
                    if (ContextCompat.checkSelfPermission(
                            BleDeviceManager.context,
                            permission
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        Log.d(TAG, "Bluetooth permission not granted")
                        return false
                    }
                }
            }
            bluetoothAdapter.startDiscovery()
            val device = bluetoothAdapter.getRemoteDevice(address)
            // Discovery is cancelled before connect() because an active discovery slows down
            // connection setup.
            bluetoothAdapter.cancelDiscovery()
            deviceMac = address

            mSocket =
                device.createInsecureRfcommSocketToServiceRecord(BleConstant.UUID_OF_BT_SPP)
            // Blocks until the RFCOMM link is up or throws. On a throw, the catch below resets all
            // fields.
            mSocket?.connect()
            inputStream = mSocket?.inputStream
            outputStream = mSocket?.outputStream
            // Buffer of 2048 * 11 = 22528 bytes wrapping the raw output stream.
            bufferedOutput = BufferedOutputStream(outputStream, BT_SOCKET_DATE_LENGTH * 11)
            LogUtils.d(TAG, "BT连接成功")
            // Bonding is requested only after the socket is connected. A bond failure is logged
            // and does not fail the connection.
            if(device.bondState != BluetoothDevice.BOND_BONDED){
                try {
                    LogUtils.d(TAG, "BT开始配对")
                    val invoke = device.createBond()
                    LogUtils.d(TAG, "BT配对&" + if (invoke) "成功" else "失败")
                }catch (e:Exception){
                    e.printStackTrace()
                    LogUtils.d(TAG, "BT配对失败,$e")
                }

            }else{
                LogUtils.d(TAG, "BT已配对")
            }
            return true
        }catch (e:Throwable){
            LogUtils.e(TAG, "BT连接失败:$e")
            disconnect()
        }
        return false
    }
    fun disconnect() {
        LogUtils.d(TAG, "BT关闭")
        try {
            inputStream?.close()
            outputStream?.close()
            bufferedOutput?.close()
            mSocket?.close()
        }catch (e:Throwable){
            LogUtils.e(TAG, "BT关闭socket失败:$e")
        }finally {
            inputStream = null
            outputStream = null
            bufferedOutput = null
            mSocket = null
            deviceMac = ""
        }
    }
    fun isConnectBt():Boolean{
        // Reports connected only when the socket is connected, isBleConnected is true and both
        // streams are set.
        if(mSocket!=null && mSocket!!.isConnected && isBleConnected){
            if(outputStream!=null && inputStream!=null){
                return true
            }
        }
        return false
    }

}
