/*
 * Holds one challenge entry's sixteen values and flattens them into an Android Parcel and rebuilds
 * them from it, with the field order shared by the write and read sides.
 */
package com.velretra.beidou.watch.data.model.challenge

import android.os.Parcel
import android.os.Parcelable

/**
 * The String fields are nullable because Parcel.readString can return null, even though each
 * defaults to an empty string.
 */
data class ChallengeItemInfo(
    var attribute: Int=0 ,
    var banner: String?="",
    var challengeId: Int=0,
    var endDate: String?="",
    var medal1: String?="",
    var medal2: String?="",
    var medal3: String?="",
    var name: String?="",
    var participantNum: Int=0,
    var rank: Int=0,
    var stage: Int=0,
    var startDate: String?="",
    var target: Int=0,
    var totalData: Int=0,
    var totalTime: Int=0,
    var userChallengeId: Int=0
):Parcelable
{
    override fun toString(): String {
        // Only name, userChallengeId and medal1 appear in the text, so two entries that differ in
        // other fields print the same.
        return "name=$name"+",userChallengeId="+userChallengeId+",medal1="+medal1
    }

    override fun describeContents(): Int {
        return 0
    }
    // The write order must match the read order in createFromParcel exactly; adding or moving one
    // field on only one side shifts every later read onto the wrong value.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(attribute)
        dest.writeString(banner)
        dest.writeInt(challengeId)
        dest.writeString(endDate)
        dest.writeString(medal1)
        dest.writeString(medal2)
        dest.writeString(medal3)
        dest.writeString(name)
        dest.writeInt(participantNum)
        dest.writeInt(rank)
        dest.writeInt(stage)
        dest.writeString(startDate)
        dest.writeInt(target)
        dest.writeInt(totalData)
        dest.writeInt(totalTime)
        dest.writeInt(userChallengeId)
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChallengeItemInfo> = object : Parcelable.Creator<ChallengeItemInfo> {
            override fun createFromParcel(parcel: Parcel): ChallengeItemInfo {
                // These positional reads fill the constructor parameters in declaration order,
                // which is the same order writeToParcel uses.
                return ChallengeItemInfo(
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt())
            }
            override fun newArray(size: Int): Array<ChallengeItemInfo?> {
                // The array's slots all start as null.
                return arrayOfNulls(size)
            }
        }
    }
}
