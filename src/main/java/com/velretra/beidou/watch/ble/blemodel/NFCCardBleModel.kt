/*
 * Reads and changes NFC card data on the watch given at construction. readNFCInfo sends command
 * 0x42 with an empty NfcListData and returns the parsed list. actionNFCInfo sends an NfcActionData
 * as 0x43 and returns the BleStatus2000 reply.
 */
package com.velretra.beidou.watch.ble.blemodel

import com.velretra.beidou.watch.ble.devicemodule.Watch2000
import com.velretra.beidou.watch.ble.model2000.BleStatus2000
import com.velretra.beidou.watch.ble.model3000.NfcActionData
import com.velretra.beidou.watch.ble.model3000.NfcListData

class NFCCardBleModel(val device: Watch2000) {
    val TAG = "NFCCardBleModel"

    suspend fun readNFCInfo(): NfcListData {
        return device.sendPackageData(
            resp = NfcListData(),
            cmd = 0x42,
            data = NfcListData()
        )
    }

    suspend fun actionNFCInfo(nfcData: NfcActionData): BleStatus2000 {
        return device.sendPackageData(
            resp = BleStatus2000(),
            cmd = 0x43,
            data = nfcData,
            packageCount = device.getSendPackageCount(2),
        )
    }
}
