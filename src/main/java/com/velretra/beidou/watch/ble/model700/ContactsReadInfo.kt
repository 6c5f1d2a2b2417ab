/*
 * Decodes a contact list reply into ContactsData entries: the first byte gives the count, then
 * each contact fills a fixed 48-byte record whose type, number and name fields are read by offset.
 * Parsing stops early when the buffer is too short for the count or for a field, and isError stays
 * true. Only a full pass over every record clears isError.
 */
package com.velretra.beidou.watch.ble.model700

import com.velretra.beidou.watch.adapter.contacts.ContactsData
import com.velretra.beidou.watch.ble.model.BleChannelType
import com.velretra.beidou.watch.ble.model.IBleData
import com.velretra.beidou.watch.helper.pinyin.GetHeadPin
import com.velretra.common.utils.toUnsignedInt

import java.util.ArrayList
import java.util.Locale

class ContactsReadInfo() : IBleData() {

    companion object {
        val TAG: String = ContactsReadInfo::class.java.simpleName
    }

    override var requestCode: Int? = 29

    override var responseCode: Int? = null

    override var isError: Boolean = true;

    //联系人数量
    var contactsNum = 0;

    /**
     * Entries are appended and never cleared here, so parsing into the same instance twice adds to
     * the earlier results.
     */
    var contactList = ArrayList<ContactsData>()


    override fun getBleBytes(deviceName: String): ByteArray {
        return byteArrayOf()
    }

    override fun parseBleObject(bytes: ByteArray, deviceName: String): IBleData {
        if (bytes.isEmpty()) {
            return this
        }
        contactsNum = bytes[0].toUnsignedInt()
        // The buffer must hold the count byte plus one full record per contact; for example, 2
        // contacts need at least 97 bytes.
        if (bytes.size < 1 + contactsNum * 48) {
            return this
        }
        // Record i starts at byte 1 + 48*i, with the type at record offset 0, number length at 1,
        // number at 2, name length at 18 and name from 19; for i = 1 the name length sits at byte
        // 67.
        for (index in 0 until contactsNum){
            //每个联系人占48字节
            var dataIndex = index * 48

            //读进来联系人类型
            var numberType = bytes[dataIndex + 1].toUnsignedInt()

            //号码长度
            var numberLength = bytes[dataIndex + 2].toUnsignedInt()
            // Entries already added stay in contactList when a later length runs past the buffer.
            if (3 + dataIndex + numberLength > bytes.size) {
                return this
            }

            //拷贝字节数组
            var numberArray = bytes.copyOfRange(3 + dataIndex, 3 + dataIndex + numberLength)

            //变成号码字符串
            var numberStr = String(numberArray)

            //获取联系人名字长度
            var nameLength = bytes[dataIndex + 19].toUnsignedInt()
            if (20 + dataIndex + nameLength > bytes.size) {
                return this
            }

            //拷贝字节数组
            var nameArray = bytes.copyOfRange(20 + dataIndex, 20 + dataIndex + nameLength)

            //变成名字字符串
            var nameStr = String(nameArray)

            //添加到现有列表里
            var contactData = ContactsData(nameStr,numberStr,numberType.toString())
            // The first character of GetHeadPin's result is upper-cased and kept only if it is
            // A–Z; any other character becomes "#".
            contactData.firstChar = GetHeadPin.getPinYinHeadChar(nameStr).substring(0, 1).uppercase(
                Locale.ROOT).let {
                if (it.matches("[A-Z]".toRegex()))
                    return@let it
                else
                    return@let "#"
            }
            contactList.add(contactData)
        }
        isError = false
        return this
    }

    override val type: BleChannelType get() {
        return BleChannelType.UART
    }
}
