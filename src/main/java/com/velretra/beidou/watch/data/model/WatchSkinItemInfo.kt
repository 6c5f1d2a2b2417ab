/*
 * Holds one watch face record that fastjson fills by the annotated field names, and that Android
 * passes between components as a Parcelable. writeToParcel writes the eleven constructor
 * properties in declaration order, and createFromParcel reads them back in that same order, so the
 * two lists must change together. isDownload, isSkinSelected and the cached support map are not
 * parceled, so a recreated copy starts with both flags false and the map unparsed.
 * supportDeviceMap parses dialSupportWatch on first access and caches the result.
 */
package com.velretra.beidou.watch.data.model

import android.os.Parcel
import android.os.Parcelable
import com.alibaba.fastjson.annotation.JSONField
import com.velretra.base.getString
import com.velretra.beidou.watch.R

/**
 *   表盘信息
 */
data class WatchSkinItemInfo(
        /**
         * 表盘描述信息
         */
        @JSONField(name = "dialDescription") var dialDescription: String? = "",
        @JSONField(name = "dialDescriptionEn") var dialDescriptionEn: String? = "",
        /**
         * 下载次数
         */
        @JSONField(name = "dialDownloadCount") var dialDownloadCount: Int = 0,
        /**
         * 表盘文件下载路径
         */
        @JSONField(name = "dialFile") var dialFile: String? = "",
        /**
         * 表盘Id
         */
        @JSONField(name = "dialId") var dialId: Int = 0,
        /**
         * 表盘缩略图
         */
        @JSONField(name = "dialLogo") var dialLogo: String? = "",
        /**
         * 表盘中文名称
         */
        @JSONField(name = "dialName") var dialName: String? = "",
        /**
         * 表盘英文名称
         */
        @JSONField(name = "dialNameEn") var dialNameEn: String? = "",
        @JSONField(name = "dialPower") var dialPower: Int = 1,
        /**
         * 表盘大小 kb
         */
        @JSONField(name = "dialSize") var dialSize: Int = 0,
        /**
         * 当前表盘支持设备
         */
        @JSONField(name = "dialSupportWatch") var dialSupportWatch: String? = "",
) : Parcelable {
    /**
     * 是否下载完成
     */
    var isDownload = false

    /**
     * 是否已选择
     */
    var isSkinSelected = false
    /**
     * Alias for isSkinSelected, so both names always read and write the same flag.
     */
    var isSelect: Boolean
        get() = isSkinSelected
        set(select) {
            isSkinSelected = select
        }

    /**
     * 当前表盘支持的设备列表，key 是设备型号，value 是版本
     */
    private lateinit var supportMap: MutableMap<String, String>

    /**
     * Replaces the data-class toString and shows only the names and the download flag.
     */
    override fun toString(): String {
        return "dialName=$dialName,dialNameEn=$dialNameEn,isDownload=$isDownload"
    }

    /**
     * Parsed once and cached, so later changes to dialSupportWatch are not picked up. Each
     * comma-separated entry must hold exactly one colon, and parentheses are stripped from the
     * version. For example, "W1:(1.2),W2" gives {W1=1.2}, and "W2" is dropped. A null
     * dialSupportWatch yields an empty map that stays cached. A repeated model keeps its last
     * version.
     */
    val supportDeviceMap: Map<String, String> get() {
        if (::supportMap.isInitialized) return supportMap
        supportMap = mutableMapOf()
        dialSupportWatch?.split(",")
                ?.forEach {
                    val list = it.split(":")
                    if (list.size == 2) {
                        supportMap.put(list[0], list[1].replace("(", "").replace(")", ""))
                    }
                }
        return supportMap
    }

    val formatSize: String get() {
        return String.format(getString(R.string.size_kb), dialSize)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order must match the read order in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(dialDescription)
        parcel.writeString(dialDescriptionEn)
        parcel.writeInt(dialDownloadCount)
        parcel.writeString(dialFile)
        parcel.writeInt(dialId)
        parcel.writeString(dialLogo)
        parcel.writeString(dialName)
        parcel.writeString(dialNameEn)
        parcel.writeInt(dialPower)
        parcel.writeInt(dialSize)
        parcel.writeString(dialSupportWatch)
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Parcel looks up
     * when recreating the object.
     */
    companion object CREATOR : Parcelable.Creator<WatchSkinItemInfo> {
        override fun createFromParcel(parcel: Parcel): WatchSkinItemInfo {
            // Positional arguments follow constructor order, which is the same order writeToParcel
            // uses.
            return WatchSkinItemInfo(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<WatchSkinItemInfo?> {
            return arrayOfNulls(size)
        }
    }
}
