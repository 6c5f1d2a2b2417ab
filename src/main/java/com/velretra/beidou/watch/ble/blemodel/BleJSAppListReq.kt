/*
 * Reads an app list reply: a count byte followed by that many 518-byte records, each parsed by
 * BleJSAppInfo.
 */
package com.velretra.beidou.watch.ble.blemodel

import com.velretra.beidou.watch.ble.model.IBleData

class BleJSAppListReq : IBleData() {
    var count=0
    var list: MutableList<BleJSAppInfo> =ArrayList()
    override fun parseBleObject(bytes: ByteArray, deviceName: String): IBleData {
        if (bytes.isEmpty()){
            return this
        }
        count=bytes[0].toInt()
        // A count of 2 needs at least 1037 bytes; a shorter reply adds no apps and leaves isError
        // unchanged.
        if (bytes.size<(count*518+1)){
            return this
        }
        for (i in 0 until count){
            val app=BleJSAppInfo()
            // Record i starts at 1+i*518, so the second record spans bytes 519 until 1037.
            app.parseBleObject(bytes.copyOfRange(1+i*518,1+(i+1)*518),deviceName)
            list.add(app)
        }

        isError = false
        return this
    }
    override var responseCode: Int?=71
    override var requestCode: Int?=71
}
