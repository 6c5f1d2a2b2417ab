/*
 * Carries a sport summary (type, distance, duration, speed, steps and calories) between Android
 * components as a Parcelable. writeToParcel writes the six fields in constructor order, and
 * Creator.createFromParcel reads them back in the same order and types, so the two must change
 * together. Reading a null sportType throws because of the !! assertion.
 */
package com.velretra.beidou.watch.data.model

import android.os.Parcel
import android.os.Parcelable

class LockSportData(val sportType: String, val distance: Int, val duration: Long, val speed: Int, val stepCount: Int, val calories: Int) : Parcelable {


    override fun toString(): String {
        return "sportType = " + this.sportType + ", distance = " + this.distance + ", duration = " + this.duration + ", speed = " + this.speed + ", stepCount = " + this.stepCount + ", calories = " + this.calories
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(sportType)
        writeInt(distance)
        writeLong(duration)
        writeInt(speed)
        writeInt(stepCount)
        writeInt(calories)
    }

    class Creator : Parcelable.Creator<LockSportData> {
        override fun createFromParcel(parcel: Parcel): LockSportData = LockSportData(parcel.readString()!!, parcel.readInt(), parcel.readLong(), parcel.readInt(), parcel.readInt(), parcel.readInt())
        override fun newArray(size: Int): Array<LockSportData?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LockSportData> = Creator()
    }
}
