/*
 * Holds one custom dial record that is passed between Android components as a Parcelable. Only the
 * nine constructor fields take part in equality, hashing and parceling. The selection and download
 * flags sit outside that set, so they are ignored by equals and come back false after unparceling.
 * The dialSupportWatch text is parsed into an ordered map on first read and cached. CREATOR
 * rebuilds an instance by reading the fields in the order writeToParcel wrote them.
 */
package com.velretra.beidou.watch.data.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

/**
 * Lint's parcel-creator check is suppressed here because CREATOR is declared by hand in the
 * companion object.
 */
@SuppressLint("ParcelCreator")
data class WatchSkinCustomItemInfo constructor(
    var dialFile: String? = "",
    var dialId: Int = 0,
    var dialLogo: String? = "",
    var dialName: String? = "",
    var dialSize: Int = 0,
    var dialSupportWatch: String? = "",
    var dialType: Int = 0,
    var id: Int = 0,
    var userId: String? = ""
) : Parcelable {
    /**
     * This is not a constructor parameter, so it is left out of equals, hashCode and the parcel.
     */
    var isSkinSelected: Boolean = false

    var isDownload: Boolean = false

    /**
     * 一个皮肤可能支持多个表盘
     * 每一个表盘名称 + 表盘编号，多个使用","分割
     */
    private var supportMap: MutableMap<String, String>? = null
    override fun toString(): String {
        return "dialName=$dialName,dialId=$dialId"
    }

    /**
     * 按","分割 dialSupportWatch，每项按":"分为 key 与 value，value 去掉括号
     */
    val supportDeviceMap: Map<String, String> get() {
        // The map is built on the first read, and every later read returns that same cached
        // instance.
        if (supportMap != null)
            return supportMap!!
        supportMap = LinkedHashMap()
        val typeMap = dialSupportWatch?.split(",")
        // A null dialSupportWatch yields an empty map. An empty string splits into one blank item,
        // which the size check then drops.
        if (typeMap == null || typeMap.isEmpty())
            return supportMap!!
        for (type in typeMap) {
            val keyMap = type.split(":")
            // Items without exactly one ':' are skipped, such as "W1" or "W1:a:b".
            if (keyMap.size != 2)
                continue
            val keyName = keyMap[0]
            // For "W1:(12),W2:(34)" the map holds W1→"12" and W2→"34" in input order. A duplicate
            // key keeps the last value.
            val url = keyMap[1].replace("(", "").replace(")", "")
            supportMap?.put(keyName, url)
        }
        return supportMap!!
    }

    fun setSelect(isSelect: Boolean) {
        isSkinSelected = isSelect
    }

    fun isSelect(): Boolean {
        return isSkinSelected
    }

    /**
     * This checks the same nine fields that hashCode mixes, so equal objects always hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is WatchSkinCustomItemInfo) {
            return false
        }

        if (dialFile != other.dialFile) {
            return false
        }
        if (dialId != other.dialId) {
            return false
        }
        if (dialLogo != other.dialLogo) {
            return false
        }
        if (dialName != other.dialName) {
            return false
        }
        if (dialSize != other.dialSize) {
            return false
        }
        if (dialSupportWatch != other.dialSupportWatch) {
            return false
        }
        if (dialType != other.dialType) {
            return false
        }
        if (id != other.id) {
            return false
        }
        if (userId != other.userId) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        // A null string field contributes 0 to the hash.
        var result = dialFile?.hashCode() ?: 0
        result = 31 * result + dialId.hashCode()
        result = 31 * result + (dialLogo?.hashCode() ?: 0)
        result = 31 * result + (dialName?.hashCode() ?: 0)
        result = 31 * result + dialSize.hashCode()
        result = 31 * result + (dialSupportWatch?.hashCode() ?: 0)
        result = 31 * result + dialType.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + (userId?.hashCode() ?: 0)
        return result
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the read order in createFromParcel, or values would land in the
     * wrong fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(dialFile)
        dest.writeInt(dialId)
        dest.writeString(dialLogo)
        dest.writeString(dialName)
        dest.writeInt(dialSize)
        dest.writeString(dialSupportWatch)
        dest.writeInt(dialType)
        dest.writeInt(id)
        dest.writeString(userId)
    }

    class Creator : Parcelable.Creator<WatchSkinCustomItemInfo> {
        override fun createFromParcel(parcel: Parcel): WatchSkinCustomItemInfo {
            return WatchSkinCustomItemInfo(
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<WatchSkinCustomItemInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WatchSkinCustomItemInfo> = Creator()
    }
}
