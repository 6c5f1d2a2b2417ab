/*
 * Listens for system Bluetooth broadcasts and turns adapter on/off and watch bonding events into
 * tagged messages posted through KMessageCenter, while headset connection changes and other bond
 * states are only logged. Each broadcast is routed by its action to one branch, which reads the
 * state extra and picks a case; unmatched states, such as the adapter turning on or off, fall
 * through with no effect.
 */
package com.velretra.beidou.watch.ble.receiver

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothHeadset
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log

import com.velretra.beidou.watch.ble.BleDeviceManager
import com.velretra.beidou.watch.helper.LogUtils
import com.velretra.beidou.watch.message.EventMessage
import com.velretra.common.message.KMessageCenter

class BLEStatusReceiver : BroadcastReceiver() {

    val TAG = "BLEStatusReceiver"

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            BluetoothAdapter.ACTION_STATE_CHANGED -> {
                // A missing state extra reads as 0, which matches neither case, so the broadcast
                // is dropped.
                when (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0)) {
                    BluetoothAdapter.STATE_ON -> {
                        Log.e(TAG, "BLE state on.")
                        KMessageCenter.buildMessage()
                            .setTag(EventMessage.EVENT_BLE_ON)
                            .setData(true).post()
                    }
                    BluetoothAdapter.STATE_OFF -> {
                        Log.e(TAG, "BLE state off.")
                        KMessageCenter.buildMessage()
                            .setTag(EventMessage.EVENT_BLE_OFF)
                            .setData(true).post()
                    }
                }
            }
            BluetoothDevice.ACTION_BOND_STATE_CHANGED -> {
                val bluetoothDevice = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
                // A device with no name is tested as an empty string; only devices accepted by
                // BleDeviceManager.isBDWatch go on to the bond-state switch.
                if(bluetoothDevice != null && BleDeviceManager.isBDWatch(bluetoothDevice.name ?: "")){
                    when(bluetoothDevice.bondState){
                        BluetoothDevice.BOND_BONDING -> {
                            Log.d(TAG, "Bonding Watch....")
                        }
                        BluetoothDevice.BOND_BONDED -> {
                            Log.d(TAG, "Bonded BD Watch!")
                            // Only a completed bond is posted, with the device's address as data;
                            // bonding and unbonding are only logged.
                            KMessageCenter.buildMessage()
                                .setTag(EventMessage.EVENT_BLE_BOND_STATE_CHANGE)
                                .setData(bluetoothDevice.address).post()
                        }
                        BluetoothDevice.BOND_NONE -> {
                            Log.d(TAG, "Cancel bond BD Watch")
                        }
                    }
                }
            }
            BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED -> {
                // A missing state extra defaults to disconnected, so such a broadcast is logged as
                // a disconnect.
                when (intent.getIntExtra(BluetoothHeadset.EXTRA_STATE, BluetoothHeadset.STATE_DISCONNECTED)) {
                    BluetoothHeadset.STATE_CONNECTED -> {
                        LogUtils.d(TAG, "Headset已连接！")
                    }
                    BluetoothHeadset.STATE_DISCONNECTED -> {
                        LogUtils.d(TAG, "Headset已断开连接！")
                    }
                }
            }
        }
    }
}
