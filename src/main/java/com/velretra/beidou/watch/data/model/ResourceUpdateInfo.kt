/*
 * Pairs a new-version flag and a resource address with the firmware info they refer to. equals and
 * hashCode use all three fields, comparing updateInfo through FirmwareInfo's own equals and
 * hashCode.
 */
package com.velretra.beidou.watch.data.model

/**
 * Describe : 是否有新数据
 */
data class ResourceUpdateInfo(
    var hasNewVersion: Boolean = false,
    val resourceAddress: Int,
    val updateInfo: FirmwareInfo
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ResourceUpdateInfo) return false

        if (hasNewVersion != other.hasNewVersion) return false
        if (resourceAddress != other.resourceAddress) return false
        if (updateInfo != other.updateInfo) return false

        return true
    }

    override fun hashCode(): Int {
        // hasNewVersion is a var, so flipping it changes the hash of an instance already held in a
        // hash-based collection.
        var result = hasNewVersion.hashCode()
        result = 31 * result + resourceAddress.hashCode()
        result = 31 * result + updateInfo.hashCode()
        return result
    }

    override fun toString(): String {
        return "ResourceUpdateInfo(hasNewVersion=$hasNewVersion, resourceAddress=$resourceAddress, updateInfo=$updateInfo)"
    }
}
