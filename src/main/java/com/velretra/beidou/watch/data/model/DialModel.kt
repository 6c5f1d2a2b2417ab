package com.velretra.beidou.watch.data.model

import android.os.Parcel
import android.os.Parcelable

data class DialModel(

        var createTime: String? = "",

        var file: String? = "",

        var id: Int? = 0,

        var img: String? = "",

        var imgApp: String? = "",

        var supportWatch: String? = "",

        var updateTime: String? = "",

        var dialType: Int = 0,

        var height: Int = 0,

        var width: Int = 0,

        var note: String? = "",

        var xml: String? = ""
) : Parcelable {
    /**
     * Describe the kinds of special objects contained in this Parcelable
     * instance's marshaled representation. For example, if the object will
     * include a file descriptor in the output of [.writeToParcel],
     * the return value of this method must include the
     * [.CONTENTS_FILE_DESCRIPTOR] bit.
     *
     * @return a bitmask indicating the set of special object types marshalled
     * by the Parcelable.
     */
    override fun describeContents(): Int {
        // No file descriptors are written, so no special content bits are reported.
        return 0
    }

    /**
     * Flatten this object in to a Parcel.
     *
     * @param dest  The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written.
     * May be 0 or [.PARCELABLE_WRITE_RETURN_VALUE].
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(createTime)
        dest.writeString(file)
        // id is written as a presence flag (0 = null, 1 = present), followed by the value only
        // when present. This means a null id takes one int and a set id takes two.
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(id!!)
        }
        dest.writeString(img)
        dest.writeString(imgApp)
        dest.writeString(supportWatch)
        dest.writeString(updateTime)

        dest.writeInt(dialType)
        dest.writeInt(height)
        dest.writeInt(width)

        dest.writeString(note)
        dest.writeString(xml)
    }


    class Creator : Parcelable.Creator<DialModel> {
        override fun createFromParcel(parcel: Parcel): DialModel {
            // Reads must follow the exact order and types used in writeToParcel. Moving, adding or
            // removing a field on one side only shifts every later value. For id, the flag is read
            // first and the value is read only if the flag is nonzero.
            return DialModel(

                    createTime = parcel.readString(),
                    file = parcel.readString(),
                    id = if (parcel.readInt() == 0) null else parcel.readInt(),
                    img = parcel.readString(),
                    imgApp = parcel.readString(),
                    supportWatch = parcel.readString(),
                    updateTime = parcel.readString(),

                    dialType = parcel.readInt(),
                    height = parcel.readInt(),
                    width = parcel.readInt(),

                    note = parcel.readString(),
                    xml = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<DialModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DialModel> = Creator()
    }
}
