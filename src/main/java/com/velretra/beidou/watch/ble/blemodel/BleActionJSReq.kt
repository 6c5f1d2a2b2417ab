/*
 * Builds the outgoing payload that installs or uninstalls a JS app. It is one action byte and the
 * package name forced to exactly 128 bytes. Only for install, md5, the data length and the raw
 * data bytes follow.
 */
package com.velretra.beidou.watch.ble.blemodel

import com.velretra.beidou.watch.ble.model.IBleData
import com.velretra.beidou.watch.helper.toByteArray

class BleActionJSReq : IBleData() {
    companion object {
        const val ACTION_INSTALL_APP=0
        const val ACTION_UNINSTALL_APP=1
    }
    var action=0
    var packageName=""
    var md5=0
    var jsData=null as ByteArray?
    override fun getBleBytes(deviceName: String): ByteArray {
        val bleBytes=ArrayList<Byte>()
        bleBytes.add(action.toByte())
        var appNameBytes=packageName.toByteArray()
        // Names longer than 128 bytes are cut. Shorter names are zero-padded, so a 20-byte name
        // gets 108 zero bytes.
        if (appNameBytes.size>128){
            bleBytes.addAll(appNameBytes.slice(0 until 128))
        }else{
            bleBytes.addAll(appNameBytes.toMutableList())
            bleBytes.addAll(ByteArray(128-appNameBytes.size).toMutableList())
        }
        // An uninstall payload ends after the name field, at 129 bytes in total.
        if (action==ACTION_INSTALL_APP){
            bleBytes.addAll(md5.toByteArray().toMutableList())
            // A null jsData is sent as length 0 with no data bytes after it.
            bleBytes.addAll((jsData?.size?:0).toByteArray().toMutableList())
            bleBytes.addAll(jsData?.toMutableList()?:ArrayList<Byte>())
        }

        return bleBytes.toByteArray()
    }

    override var requestCode: Int?=72
    override var responseCode: Int?=72
}
