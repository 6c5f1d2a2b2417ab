/*
 * Builds the contact-write request as a count byte followed by count 48-byte records, in the same
 * layout that ContactsReadInfo decodes.
 */
package com.velretra.beidou.watch.ble.model700

import com.velretra.beidou.watch.adapter.contacts.ContactsData
import com.velretra.beidou.watch.ble.model.BleChannelType
import com.velretra.beidou.watch.ble.model.IBleData

import java.util.ArrayList

class ContactsWriteInfo(
    var count:Int,
    var contactList:ArrayList<ContactsData>
) : IBleData() {

    companion object {
        val TAG: String = ContactsWriteInfo::class.java.simpleName
    }

    override var requestCode: Int? = 28

    override var responseCode: Int? = null

    override var isError: Boolean = true;

    override fun getBleBytes(deviceName: String): ByteArray {
        // The size depends on count, not on contactList.size, and unused bytes in each record stay
        // zero.
        val dataLength = 1 + 48 * count
        val bytes = ByteArray(dataLength)
        bytes[0] = count.toByte()
        for (index in 0 until count) {
            // numberType is held as text and parsed back to an integer here, so it must contain
            // digits.
            bytes[1 + index * 48] = contactList[index].numberType.toInt().toByte()
            var numberByte = contactList[index].contactNumber.toByteArray()
            if (numberByte.size > 16) {
                numberByte = numberByte.copyOfRange(0,16)
            }
            bytes[2 + index * 48] = numberByte.size.toByte()
            // The number bytes start at record offset 2 and are capped at 16 bytes.
            numberByte.copyInto(bytes,3 + 48 * index)
            var nameByte = contactList[index].contactName.toByteArray()
            // Names are cut to 20 bytes, so the field, which starts at record offset 19, ends
            // before the next record at offset 48; the cut is by byte count, not by character.
            if (nameByte.size > 20) {
                nameByte = nameByte.copyOfRange(0,20)
            }
            nameByte.copyInto(bytes,20 + 48 * index)
            bytes[19 + index * 48] = nameByte.size.toByte()
        }
        return bytes
    }

    override fun parseBleObject(bytes: ByteArray, deviceName: String): IBleData {
        // The reply content is not inspected, so any response counts as success.
        isError = false
        return this
    }

    override val type: BleChannelType get() {
        return BleChannelType.UART
    }
}
