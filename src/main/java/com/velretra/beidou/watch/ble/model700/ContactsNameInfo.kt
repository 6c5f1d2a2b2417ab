/*
 * Encodes a contact entry for the watch as a fixed-size packet with a phone-length byte, phone
 * bytes, a name-length byte and up to 20 bytes of UTF-8 name. The reply carries no data:
 * parseBleObject only clears isError.
 */
package com.velretra.beidou.watch.ble.model700

import com.velretra.beidou.watch.ble.model.BleChannelType
import com.velretra.beidou.watch.ble.model.IBleData

class ContactsNameInfo(
    var phoneSize: Int,
    var phone: String,
    var name: String) : IBleData() {
    override val type: BleChannelType
        get() {
            return BleChannelType.UART
        }
    override var requestCode: Int? = 0x2b
    override var responseCode: Int? = null
    override var isError = true

    override fun parseBleObject(bytes: ByteArray, deviceName: String): IBleData {
        isError = false
        return this
    }

    /**
     * The array is phoneSize + 22 bytes long, and phone.toByteArray() must not be longer than
     * phoneSize. For example, with phoneSize 11 and a 6-byte name, bytes [1..11] hold the phone,
     * [12] holds 6, [13..18] hold the name and [19..32] stay zero.
     */
    override fun getBleBytes(deviceName: String): ByteArray {
        val nameLength = phoneSize
        val bytes = ByteArray(nameLength + 22)
        bytes[0] = (nameLength and 0xFF).toByte()
        val nameBytes = phone.toByteArray()
        System.arraycopy(nameBytes, 0, bytes, 1, nameBytes.size)
        val data = name.toByteArray(Charsets.UTF_8)
        // The cut counts bytes rather than characters, so a multi-byte character at the 20-byte
        // boundary can be split.
        val payloadData = if (data.size >20){
            data.copyOfRange(0,20)
        }else{
            data
        }
        val payloadLength = payloadData.size
        bytes[nameLength + 1] = (payloadLength and 0xFF).toByte()
        System.arraycopy(payloadData, 0, bytes, nameLength + 2, payloadData.size)
        return bytes
    }

    companion object {
        val TAG: String = "ContactsNameInfo"
    }
}
