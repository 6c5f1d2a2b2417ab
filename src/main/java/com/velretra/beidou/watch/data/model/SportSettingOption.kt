/*
 * Describes one sport setting row as a multi-type list item that can pass through a Parcel. The
 * int type selects the row kind through itemType. writeToParcel and the Creator must keep the same
 * field order.
 */
package com.velretra.beidou.watch.data.model

import android.os.Parcel
import android.os.Parcelable

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * The type field is fixed at construction. The other fields are mutable and can change after the
 * item is built.
 */
class SportSettingOption(val type:Int,var name:String = "",var value:String = "",var raw:Int = 0,var optionType:Int = -1) :
    MultiItemEntity, Parcelable {
    /**
     * A multi-item adapter reads this value to choose the row layout, so it always equals one of
     * the TYPE_ constants.
     */
    override val itemType: Int get() {
        return type
    }

    companion object {
        const val TYPE_HEARTRATE_WARNING = 0
        const val TYPE_SPEED = 1
        const val TYPE_DISTANCE = 2
        const val TYPE_AUTO_CYCLE = 3
        const val TYPE_CYCLE_NOTICE = 4
        const val TYPE_ENERGY_COST = 5
        const val TYPE_TIME = 6
        const val TYPE_HEIGHT = 7
        const val TYPE_WHEEL_DIAMETER = 8

        const val TYPE_NONE = -1

        @JvmField
        val CREATOR: Parcelable.Creator<SportSettingOption> = Creator()
    }

    class Creator : Parcelable.Creator<SportSettingOption> {
        /**
         * This reads type, name, value, raw and optionType in exactly the order writeToParcel
         * writes them. A mismatched order would assign values to the wrong fields.
         */
        override fun createFromParcel(parcel: Parcel): SportSettingOption {
            return SportSettingOption(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<SportSettingOption?> {
            return arrayOfNulls(size)
        }
    }


    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(type)
        dest.writeString(name)
        dest.writeString(value)
        dest.writeInt(raw)
        dest.writeInt(optionType)
    }

    override fun describeContents(): Int {
        return 0
    }

}
