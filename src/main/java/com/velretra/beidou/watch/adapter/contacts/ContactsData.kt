/*
 * Holds one contact's name, number and number type code, plus a section letter and a selection
 * flag that lists set after creation. Equality, hashing and parceling use only the three
 * constructor fields. So two contacts with different firstChar or selection still compare equal,
 * and a parcel round trip resets firstChar to "" and the flag to false.
 */
package com.velretra.beidou.watch.adapter.contacts

import android.os.Parcel
import android.os.Parcelable

data class ContactsData(
    var contactName: String,
    var contactNumber: String,
    var numberType: String// 1 家庭 2 手机 其余为其他
) :
    Parcelable {

    var firstChar = ""
    var isSkinSelected = false

    /**
     * Alias for isSkinSelected; both read and write the same field.
     */
    var isSelect: Boolean
        get() = isSkinSelected
        set(isSelected) {
            isSkinSelected = isSelected
        }

    override fun toString(): String {
        return "contactName=$contactName,contactNumber=$contactNumber,numberType=$numberType,firstChar=$firstChar"
    }

    override fun describeContents(): Int = 0
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContactsData) return false
        if (contactName != other.contactName) return false
        if (contactNumber != other.contactNumber) return false
        return numberType == other.numberType
    }

    override fun hashCode(): Int {
        var result = contactName.hashCode()
        result = 31 * result + contactNumber.hashCode()
        result = 31 * result + numberType.hashCode()
        return result
    }

    companion object CREATOR : Parcelable.Creator<ContactsData> {
        override fun createFromParcel(parcel: Parcel): ContactsData {
            // Reads the fields in the same order writeToParcel writes them. A null string here
            // throws instead of building a contact.
            val contactName = parcel.readString()!!
            val contactNumber = parcel.readString()!!
            val numberType = parcel.readString()!!
            return ContactsData(contactName, contactNumber, numberType)
        }

        override fun newArray(size: Int): Array<ContactsData?> = arrayOfNulls(size)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(contactName)
        dest.writeString(contactNumber)
        dest.writeString(numberType)
    }

}
