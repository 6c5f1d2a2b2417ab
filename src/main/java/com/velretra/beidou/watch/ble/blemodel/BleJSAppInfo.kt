/*
 * Reads one fixed 518-byte app record. It holds a 2-byte menu id, a 128-byte package name, a
 * 4-byte version code, a 128-byte version name and a 256-byte app name, with control characters
 * removed from each string.
 */
package com.velretra.beidou.watch.ble.blemodel

import com.velretra.beidou.watch.ble.model.IBleData
import com.velretra.beidou.watch.helper.toInt
import com.velretra.beidou.watch.helper.removeControlChars

class BleJSAppInfo : IBleData() {
    var menuId=0
    var packageName=""
    var versionCode=0
    var versionName=""
    var appName=""

    override fun parseBleObject(bytes: ByteArray, deviceName: String): IBleData {
        // Shorter input leaves every field at its default and does not touch isError.
        if (bytes.size<518){
            return this
        }
        menuId=bytes.copyOfRange(0,2).toInt()
        packageName=String(bytes.copyOfRange(2,130)).removeControlChars()
        versionCode=bytes.copyOfRange(130,134).toInt()
        versionName=String(bytes.copyOfRange(134,262)).removeControlChars()
        appName=String(bytes.copyOfRange(262,518)).removeControlChars()
        isError = false
        return this
    }
}
