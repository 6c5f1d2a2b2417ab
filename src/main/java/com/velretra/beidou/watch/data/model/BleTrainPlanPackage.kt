/*
 * Holds one packet of a training plan transfer, its target address and payload, with equality and
 * hashing based on the payload's content rather than array identity.
 */
package com.velretra.beidou.watch.data.model

data class BleTrainPlanPackage(
    var address: Int = 0,
    var packageContent: ByteArray,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as BleTrainPlanPackage
        if (address != other.address) return false
        if (!packageContent.contentEquals(other.packageContent)) return false
        return true
    }

    override fun hashCode(): Int {
        var result = address
        result = 31 * result + packageContent.contentHashCode()
        return result
    }
}
