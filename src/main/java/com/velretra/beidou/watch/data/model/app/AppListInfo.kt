/*
 * Describes one app entry, filled from JSON through the fastjson field names and passed between
 * Android components as a Parcelable. writeToParcel flattens the twelve constructor fields in
 * declaration order, and Creator reads them back in that same order, so the two must change
 * together. Each nullable Int travels as a presence flag followed by its value. isInstalled is
 * kept out of JSON output and out of the parcel, so a copy read back by Creator starts with it
 * false.
 */
package com.velretra.beidou.watch.data.model.app

import android.os.Parcel
import android.os.Parcelable

import com.alibaba.fastjson.annotation.JSONField

/**
 * 应用信息
 */
data class AppListInfo(

    /**
     * 应用图标icon
     */
    @JSONField(name = "appIcon")
    var appIcon: String? = "",

    /**
     * 应用id
     */
    @JSONField(name = "appId")
    var appId: Int? = 0,

    /**
     * 应用描述
     */
    @JSONField(name = "jsDescription")
    var jsDescription: String? = "",

    @JSONField(name = "jsDescriptionEn")
    var jsDescriptionEn: String? = "",

    @JSONField(name = "jsFile")
    var jsFile: String? = "",

    @JSONField(name = "jsId")
    var jsId: Int? = 0,

    @JSONField(name = "jsIf")
    var jsIf: Int? = 0,

    /**
     * 应用logo
     */
    @JSONField(name = "jsLogo")
    var jsLogo: String? = "",

    /**
     * 应用名称
     */
    @JSONField(name = "jsName")
    var jsName: String? = "",

    @JSONField(name = "jsNameEn")
    var jsNameEn: String? = "",

    /**
     * 应用大小
     */
    @JSONField(name = "jsSize")
    var jsSize: Int? = 0,

    /**
     * 应用版本号
     */
    @JSONField(name = "jsVersion")
    var jsVersion: String? = ""
) : Parcelable {

    /**
     * 应用是否已安装
     */
    @JSONField(serialize = false)
    var isInstalled = false

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(appIcon)
        // A flag of 0 marks null; otherwise 1 is followed by the value, so appId 7 writes 1 then
        // 7, and a null appId writes only 0.
        if (appId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(appId!!)
        }
        dest.writeString(jsDescription)
        dest.writeString(jsDescriptionEn)
        dest.writeString(jsFile)
        if (jsId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(jsId!!)
        }
        if (jsIf == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(jsIf!!)
        }
        dest.writeString(jsLogo)
        dest.writeString(jsName)
        dest.writeString(jsNameEn)
        if (jsSize == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(jsSize!!)
        }
        dest.writeString(jsVersion)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which the Android parcel machinery looks up
         * by that name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<AppListInfo> = Creator()
    }

    class Creator : Parcelable.Creator<AppListInfo> {
        /**
         * Arguments are read in the exact write order, and each flag read decides whether the next
         * int is consumed, so a null appId takes one int instead of two.
         */
        override fun createFromParcel(parcel: Parcel): AppListInfo {
            return AppListInfo(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()
            )
        }

        /**
         * Every slot starts null until the caller fills it.
         */
        override fun newArray(size: Int): Array<AppListInfo?> {
            return arrayOfNulls(size)
        }
    }
}
