/*
 * Passes one NFC card's attributes between Android components through a Parcel. CREATOR rebuilds
 * the object by reading the fields in exactly the order writeToParcel writes them.
 */
package com.velretra.beidou.watch.ble.model3000

import android.os.Parcel
import android.os.Parcelable

/**
 * Each Int defaults to -1 and name to empty, and CREATOR starts from this state before it
 * overwrites every field.
 */
class NfcCardInfo(var id: Int = -1,
                  var type: Int = -1,
                  var category: Int = -1,
                  var defaultFlag: Int = -1,
                  var encryptAttr: Int = -1,
                  var timestamp: Int = -1,
                  var name: String = "",
                  var deviceIndex: Int = -1
): Parcelable {

    override fun toString(): String {
        // deviceIndex is not part of this text.
        return "id=$id, type=$type, category=$category, defaultFlag=$defaultFlag, encryptAttr=$encryptAttr, timestamp=$timestamp, name=$name"
    }

    override fun describeContents(): Int = 0

    /**
     * Writes seven ints and one string. Any change to this order must be matched in
     * createFromParcel, or values land in the wrong properties.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeInt(type)
        dest.writeInt(category)
        dest.writeInt(defaultFlag)
        dest.writeInt(encryptAttr)
        dest.writeInt(timestamp)
        dest.writeString(name)
        dest.writeInt(deviceIndex)
    }

    companion object CREATOR : Parcelable.Creator<NfcCardInfo> {
        override fun createFromParcel(parcel: Parcel): NfcCardInfo {
            val nfcCardInfo = NfcCardInfo()
            nfcCardInfo.id = parcel.readInt()
            nfcCardInfo.type = parcel.readInt()
            nfcCardInfo.category = parcel.readInt()
            nfcCardInfo.defaultFlag = parcel.readInt()
            nfcCardInfo.encryptAttr = parcel.readInt()
            nfcCardInfo.timestamp = parcel.readInt()
            // The !! would throw on a null string, which writeToParcel never writes because name
            // is non-null.
            nfcCardInfo.name = parcel.readString()!!
            nfcCardInfo.deviceIndex = parcel.readInt()
            return nfcCardInfo
        }

        /**
         * Returns an array of nulls of the requested size.
         */
        override fun newArray(size: Int): Array<NfcCardInfo?> = arrayOfNulls(size)
    }
}
